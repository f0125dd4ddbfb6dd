package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.googlepay.callback.CheckPromoCallback;
import com.talnora.googlepay.callback.ConsumePromoCallback;
import com.talnora.mmsdk.share.callback.EfunShareListenerManager;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.EfunLoginActivity;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunLanguageEnum;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunLoginAuthEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdk.web.EfunWebPageActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 入口：登录、登出、角色、储值、Google 推广订单、悬浮平台、分享、网页与埋点；各界面在游戏的 Activity 上打开
 */
public class EfunSDK {

    private static final String PLATFORM_TAG = "efun_platform";
    private static final Map<EfunShareType, String> SHARE_APPS = new HashMap<EfunShareType, String>();

    static {
        SHARE_APPS.put(EfunShareType.EFUN_SHARE_FACEBOOK, "com.facebook.katana");
        SHARE_APPS.put(EfunShareType.EFUN_SHARE_WECHAT, "com.tencent.mm");
        SHARE_APPS.put(EfunShareType.EFUN_SHARE_LINE, "jp.naver.line.android");
        SHARE_APPS.put(EfunShareType.EFUN_SHARE_WHATSAPP, "com.whatsapp");
    }

    private static EfunSDK instance;
    private EfunRoleEntity role;
    private EfunFacebookProxy facebookProxy;

    public static synchronized EfunSDK getInstance() {
        if (instance == null) {
            instance = new EfunSDK();
        }
        return instance;
    }

    /** 游戏 Activity 创建时调用；SDK 语言由游戏的平台SDK初始化时设定 */
    public void initial(Activity activity) {
        EfunLogUtil.logD("efun sdk initial " + activity.getLocalClassName());
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        EfunLogUtil.logD("efun sdk onCreate " + activity.getLocalClassName());
    }

    /** 设置SDK语言（登录界面的文字随之改变）；null 时不变 */
    public void efunSetLanguage(Activity activity, EfunLanguageEnum language) {
        if (language != null) {
            EfunResConfiguration.setSDKLanguage(activity, language.name());
        }
    }

    /** 打开登录界面；结果经实体的 OnLoginCallback 返回 */
    public void efunLogin(Activity activity, EfunLoginEntity entity) {
        ProxyManager.getInstance().setLoginCallback(entity.getOnLoginCallback());
        activity.startActivity(new Intent(activity, EfunLoginActivity.class));
    }

    /** 清除当前用户与凭证，然后通知 afterLogout */
    public void efunLogout(Activity activity, EfunLogoutEntity entity) {
        EfunResConfiguration.setCurrentEfunUserId(activity, "");
        EfunResConfiguration.setAccessToken(activity, "");
        entity.getListener().afterLogout();
    }

    /** 游戏回传的用户 id 与凭证，下次登录（欢迎页）使用 */
    public void efunSecurityPassBackSDK(Activity activity, EfunLoginAuthEntity entity) {
        EfunResConfiguration.setCurrentEfunUserId(activity, entity.getUserId());
        EfunResConfiguration.setAccessToken(activity, entity.getAccessToken());
    }

    /** 角色进入游戏：报给统计地址（efunLogPreferredUrl）的 roleLogin.shtml */
    public void efunRoleLogin(Activity activity, EfunRoleEntity entity) {
        role = entity;
        Map<String, String> params = roleParams(entity);
        params.put("serverName", entity.getServerName());
        post(EfunResConfiguration.getEfunLogPreferredUrl(activity) + "roleLogin.shtml", params);
    }

    /** 当前角色离开游戏：报给 roleLogout.shtml */
    public void efunRoleLogout(Activity activity) {
        if (role != null) {
            post(EfunResConfiguration.getEfunLogPreferredUrl(activity) + "roleLogout.shtml", roleParams(role));
            role = null;
        }
    }

    /** 在后台线程发送，不等回复 */
    private static void post(final String url, final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest.post(url, params);
            }
        }).start();
    }

    /** 把角色登记到会员中心（平台服务器 memberCenter.shtml），结果码 1 成功、0 失败，附服务器返回 */
    public void efunMemberCenter(final Activity activity, final EfunMemberCenterEntity entity) {
        final Map<String, String> params = roleParams(entity);
        params.put("serverName", entity.getServerName());
        params.put("vipLevel", entity.getVipLevel());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = HttpRequest.post(
                        EfunResConfiguration.getEfunPlatformPreferredUrl(activity) + "memberCenter.shtml", params);
                int code;
                try {
                    code = "1000".equals(new JSONObject(response).optString("code")) ? 1 : 0;
                } catch (JSONException e) {
                    code = 0;
                }
                final int result = code;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        entity.getCallback().onProcessFinished(result, response);
                    }
                });
            }
        }).start();
    }

    private static Map<String, String> roleParams(EfunRoleEntity entity) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", entity.getUserId());
        params.put("serverCode", entity.getServerCode());
        params.put("roleId", entity.getRoleId());
        params.put("roleName", entity.getRoleName());
        params.put("roleLevel", entity.getRoleLevel());
        return params;
    }

    /** Google Play 储值：买下商品则 onPaySuccess（带 Google 订单号），否则 onPayFailure */
    public void efunPay(Activity activity, EfunPayEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", entity.getOrderId());
        bundle.putString("productId", entity.getProductId());
        String googleOrderId = BillingClient.purchase(entity.getProductId());
        if (googleOrderId == null) {
            bundle.putString("message", "not paid");
            entity.getCallback().onPayFailure(bundle);
        } else {
            bundle.putString("googleOrderId", googleOrderId);
            entity.getCallback().onPaySuccess(bundle);
        }
    }

    public void checkGooglePromoPurchase(Activity activity, EfunCheckPromoOrdersEntity entity) {
        entity.getCallback().onCheckFinish(CheckPromoCallback.CheckPromoResult.query_success,
                BillingClient.queryPromoOrders());
    }

    /** 领取账户中全部推广订单；没有订单时 no_order */
    public void consumeGooglePromoPurchase(Activity activity, EfunConsumePromoOrdersEntity entity) {
        List<String> orders = BillingClient.queryPromoOrders();
        ConsumePromoCallback.ConsumePromoResult result = ConsumePromoCallback.ConsumePromoResult.no_order;
        for (String order : orders) {
            result = BillingClient.consumePromoOrder(order)
                    ? ConsumePromoCallback.ConsumePromoResult.consume_success
                    : ConsumePromoCallback.ConsumePromoResult.consume_failed;
        }
        entity.getCallback().onConsumeFinish(result, orders);
    }

    /** 在游戏上方显示悬浮平台入口，点击打开平台页面；已显示时替换 */
    public void efunShowPlatform(final Activity activity, EfunPlatformEntity entity) {
        efunDestoryPlatform(activity);
        Map<String, String> params = roleParams(entity);
        Uri.Builder page = Uri.parse(EfunResConfiguration.getEfunPlatformPreferredUrl(activity) + "platform.shtml").buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            page.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String url = page.build().toString();
        Button entry = new Button(activity);
        entry.setTag(PLATFORM_TAG);
        entry.setText(EfunResourceUtil.findStringIdByName(activity, "efun_platform_entry"));
        entry.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_platform_entry_bg"));
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                efunOpenWebPage(activity, EfunWebPageEntity.getWebPageEntityWithUrl(url, null));
            }
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(entry,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void efunDestoryPlatform(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View entry = decor.findViewWithTag(PLATFORM_TAG);
        if (entry != null) {
            decor.removeView(entry);
        }
    }

    /** 打开网页界面；关闭时回调 onFinish */
    public void efunOpenWebPage(Activity activity, EfunWebPageEntity entity) {
        EfunWebPageActivity.start(activity,
                entity.getUrl(EfunResConfiguration.getEfunPlatformPreferredUrl(activity)), entity.getCallback());
    }

    /** 埋点：发到统计地址（efunLogPreferredUrl）的 trackEvent.shtml */
    public void efunTrackEvent(Activity activity, EfunTrackingEventEntity entity) {
        Bundle bundle = entity.toParams();
        Map<String, String> params = new HashMap<String, String>();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.getString(key));
        }
        post(EfunResConfiguration.getEfunLogPreferredUrl(activity) + "trackEvent.shtml", params);
    }

    /** 该渠道的应用是否已安装 */
    public boolean shouldShareWithType(Activity activity, EfunShareType type) {
        try {
            activity.getPackageManager().getPackageInfo(SHARE_APPS.get(type), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static IWXAPI wxApi(Context context) {
        String appId = EfunResourceUtil.findStringByName(context, "efunWechatAppid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /** 分享：Facebook 经其代理，微信经微信 SDK（结果由 WXEntryActivity 转回），LINE、WhatsApp 以发送图片的 Intent 交给该应用 */
    public void efunShare(Activity activity, final EfunShareEntity entity) {
        final EfunShareCallback callback = entity.getCallback();
        final Bundle result = new Bundle();
        result.putString("shareType", entity.getShareType().name());
        switch (entity.getShareType()) {
            case EFUN_SHARE_FACEBOOK:
                facebookProxy(activity).fbSharePhotos(activity, entity.getBitmaps(),
                        new EfunFacebookProxy.EfunFbShareCallBack() {
                            @Override
                            public void onSuccess() {
                                callback.onShareSuccess(result);
                            }

                            @Override
                            public void onError(String message) {
                                result.putString("message", message);
                                callback.onShareFail(result);
                            }
                        });
                break;
            case EFUN_SHARE_WECHAT:
                EfunShareListenerManager.getInstance().setEfunWechatShareListener(
                        new EfunShareListenerManager.EfunWechatShareListener() {
                            @Override
                            public void shareOnSuccess() {
                                callback.onShareSuccess(result);
                            }

                            @Override
                            public void shareOnFailure() {
                                callback.onShareFail(result);
                            }
                        });
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "img" + System.currentTimeMillis();
                req.message = new WXMediaMessage(new WXImageObject(entity.getBitmaps()[0]));
                req.scene = entity.isWechatTimeline() ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                if (!wxApi(activity).sendReq(req)) {
                    callback.onShareFail(result);
                }
                break;
            default:
                if (!shouldShareWithType(activity, entity.getShareType())) {
                    Toast.makeText(activity, EfunResourceUtil.findStringIdByName(activity, "efun_share_app_not_installed"),
                            Toast.LENGTH_LONG).show();
                    callback.onShareFail(result);
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                        .setPackage(SHARE_APPS.get(entity.getShareType()))
                        .putExtra(Intent.EXTRA_SUBJECT, entity.getTitle())
                        .putExtra(Intent.EXTRA_TEXT, entity.getContent())
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                                activity.getPackageName() + ".efunshare", new File(entity.getLocalPath())))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(send);
                callback.onShareSuccess(result);
                break;
        }
    }

    public void onResume(Activity activity) {
        setPlatformVisibility(activity, View.VISIBLE);
    }

    public void onPause(Activity activity) {
        setPlatformVisibility(activity, View.GONE);
    }

    private static void setPlatformVisibility(Activity activity, int visibility) {
        View entry = activity.getWindow().getDecorView().findViewWithTag(PLATFORM_TAG);
        if (entry != null) {
            entry.setVisibility(visibility);
        }
    }

    public void onStart(Activity activity) {
        EfunLogUtil.logD("efun sdk onStart");
    }

    public void onStop(Activity activity) {
        EfunLogUtil.logD("efun sdk onStop");
    }

    public void onRestart(Activity activity) {
        EfunLogUtil.logD("efun sdk onRestart");
    }

    /** 游戏 Activity 销毁时移除悬浮平台 */
    public void onDestroy(Activity activity) {
        efunDestoryPlatform(activity);
    }

    /** 交给 Facebook 代理（分享、登录页面的返回） */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        facebookProxy(activity).onActivityResult(activity, requestCode, resultCode, data);
    }

    private EfunFacebookProxy facebookProxy(Activity activity) {
        if (facebookProxy == null) {
            facebookProxy = new EfunFacebookProxy(activity);
        }
        return facebookProxy;
    }
}
