/*
 * Handles Firebase app invitations. invite builds an invitation intent, optionally carrying a
 * dynamic deep link whose target encodes the inviter as invite=userId.serverCode.roleId, and
 * launches it for a result. onActivityResult logs the outcome of that send. onCreate reads an
 * incoming dynamic link from the launching intent and extracts the inviter string, covering both
 * the bare-parameter form and a full web address with a query string. A single eagerly created
 * instance is exposed through getInstance, and it keeps no per-call state.
 */
package com.talnora.google.invite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talnora.core.tools.EfunLogUtil;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * firebase邀请
 */
public class EfunFirebaseInviteManager {

    /**
     * Created when the class loads, and getInstance always returns it. The public constructor
     * still lets other code make separate instances.
     */
    private static EfunFirebaseInviteManager manager = new EfunFirebaseInviteManager();
    /**
     * 动态链接字符串key
     */
    private final String Invite_Key = "invite";
    /**
     * Passed to startActivityForResult in invite; the host activity receives it as the request
     * code of the matching result.
     */
    private static final int requestCode = 2013097;

    public EfunFirebaseInviteManager() {

    }

    public static EfunFirebaseInviteManager getInstance() {
        return manager;
    }


    /**
     * 初始化
     *
     * @param activity
     * @param intent
     * @param callback
     */
    public void onCreate(final Activity activity, Intent intent, final EfunFirebaseInviteCallback callback) {
        // The listeners are registered with the activity, so they are removed if the activity
        // stops before the task completes.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData == null) {
                            EfunLogUtil.logI("firebase邀请未发现数据");
                            return;
                        }
                        // The callback is told success before the link is parsed, and inviteUser
                        // is never passed to it, so it only signals that a link arrived.
                        if (callback != null) {
                            callback.inviteSuccess("success");
                        }
                        Uri deepLink = pendingDynamicLinkData.getLink();
                        // A link query parameter inside the deep link takes precedence; without
                        // one, the whole deep link is treated as the payload.
                        String linkStr = deepLink.getQueryParameter("link");
                        if (linkStr == null) {
                            linkStr = deepLink.toString();
                        }
                        String inviteUser = "";
                        // Handles a bare payload. With the link invite=u1.s2.r3, spaces are
                        // removed and every invite= occurrence is deleted, leaving u1.s2.r3.
                        if (!linkStr.startsWith("http://")
                                && !linkStr.startsWith("https://")) {
                            inviteUser = linkStr
                                    .replace(" ", "")
                                    .replace(Invite_Key + "=", "");
                        } else {
                            // Handles a web address. Only the invite query parameter is read, and
                            // it is null if that parameter is absent.
                            Uri uri = Uri.parse(linkStr);
                            inviteUser = uri.getQueryParameter(Invite_Key);
                        }
                        EfunLogUtil.logI("firebase邀请deepLink:" + deepLink.toString());
                        EfunLogUtil.logI("firebase邀请deepLink获得数据:" + linkStr);
                        EfunLogUtil.logI("firebase邀请deepLink获得用户:" + inviteUser);
                        // Extract invite
                        FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(pendingDynamicLinkData);
                        if (invite != null) {
                            invite.getInvitationId();
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failure is only logged, and the callback receives nothing.
                        EfunLogUtil.logI("firebase发现异常:" + e.getMessage());
                    }
                });
    }

    /**
     * 邀请结果回调
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        //邀请成功
        if (resultCode == Activity.RESULT_OK) {
            // Get the invitation IDs of all sent messages
            String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
            // Each sent invitation id is logged, and the ids are not used for anything else.
            for (String id : ids) {
                EfunLogUtil.logI("firebase邀请id:" + id);
            }
        } else {
            // Any result other than RESULT_OK, including the user cancelling, is logged as an
            // error.
            EfunLogUtil.logE("firebase邀请失败，resultCode:" + resultCode);
        }
    }

    /**
     * 邀请
     *
     * @param activity
     * @param inviteBean
     */
    public void invite(Activity activity, EfunFirebaseInviteBean inviteBean) {

        AppInviteInvitation.IntentBuilder builder = new AppInviteInvitation.IntentBuilder(inviteBean.getInviteTitle());
        // The message is set unconditionally, while the image and the call-to-action text are
        // added only when they are non-null.
        builder.setMessage(inviteBean.getInviteMessage());
        if (inviteBean.getImageUri() != null) {
            builder.setCustomImage(inviteBean.getImageUri());
        }
        if (inviteBean.getDownloadText() != null) {
            builder.setCallToActionText(inviteBean.getDownloadText());
        }
        // A deep link is attached only when both the user id and the deep-link domain are set.
        // serverCode and roleId are not checked, so a null one appears as the text null in the
        // parameter.
        if (inviteBean.getUserId() != null && inviteBean.getDeepLinkUrl() != null) {
            FirebaseDynamicLinks mDynamicLinks = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder linkBuilder = mDynamicLinks.createDynamicLink();
            String link = inviteBean.getOfficialUrl();
            // For example, userId u1, serverCode s2 and roleId r3 give invite=u1.s2.r3. onCreate
            // reads this dot-joined form back as the inviter.
            String inviteParam = Invite_Key + "=" + inviteBean.getUserId() + "." + inviteBean.getServerCode() + "." + inviteBean.getRoleId();
            // With no official address, the link is the bare parameter, which onCreate handles in
            // its non-web branch. Otherwise a ? is added unless the address already ends with one.
            if (link == null || link.equals("")) {
                link = inviteParam;
            } else {
                if (link.endsWith("?")) {
                    link += inviteParam;
                } else {
                    link += ("?" + inviteParam);
                }
            }
            linkBuilder.setLink(Uri.parse(link));
            // The deep-link address becomes the dynamic link's domain prefix. The Android
            // parameters keep their defaults, which target the current app's package.
            linkBuilder.setDomainUriPrefix(inviteBean.getDeepLinkUrl());
            linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
            // iOS parameters are added only when a bundle id is given.
            if (inviteBean.getIosBundleId() != null) {
                linkBuilder.setIosParameters(new DynamicLink.IosParameters.Builder(inviteBean.getIosBundleId()).build());
            }
            // buildDynamicLink assembles the long link locally, without a network request.
            DynamicLink generateLink = linkBuilder.buildDynamicLink();
            Uri uri = generateLink.getUri();
            builder.setDeepLink(uri);
            EfunLogUtil.logI("firebase deepLink:" + uri.toString());
        }
        // The iOS client of the same project is targeted only when a client id is provided.
        if (inviteBean.getIosClientId() != null) {
            // 1: iOS平台
            builder.setOtherPlatformsTargetApplication(AppInviteInvitation.IntentBuilder.PlatformMode.PROJECT_PLATFORM_IOS,
                    inviteBean.getIosClientId());
        }
        activity.startActivityForResult(builder.build(), requestCode);
    }
}
