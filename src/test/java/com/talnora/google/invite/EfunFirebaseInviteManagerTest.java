package com.talnora.google.invite;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** EfunFirebaseInviteManager: the invite intent, its result, and an incoming invite link. */
@RunWith(RobolectricTestRunner.class)
public class EfunFirebaseInviteManagerTest {

    private Activity activity;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talnora.aets.sea.firebaseinitprovider");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void inviteBuildsLinkAndIncomingLinkNamesInviter() {
        EfunFirebaseInviteBean bean = new EfunFirebaseInviteBean();
        bean.setInviteTitle("Join me");
        bean.setInviteMessage("Sail with me");
        bean.setUserId("u1");
        bean.setServerCode("s1");
        bean.setRoleId("r1");
        bean.setOfficialUrl("https://sea.talnora.test/");
        bean.setDeepLinkUrl("https://talnorasea.page.link");
        EfunFirebaseInviteManager.getInstance().invite(activity, bean);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2013097, started.requestCode);
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", started.intent.getAction());
        String link = started.intent.getParcelableExtra("com.google.android.gms.appinvite.DEEP_LINK_URL").toString();
        assertEquals("https://sea.talnora.test/?invite=u1.s1.r1", Uri.parse(link).getQueryParameter("link"));

        // The link comes back to the invited player's start as Play services hands it over: its
        // deep link is the official URL, or a link that carries it.
        for (String deepLink : new String[]{Uri.parse(link).getQueryParameter("link"), link}) {
            ShadowLog.clear();
            Intent incoming = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(link, deepLink, 0, 0, null, null),
                    incoming, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
            String[] result = new String[1];
            EfunFirebaseInviteManager.getInstance().onCreate(activity, incoming, r -> result[0] = r);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("success", result[0]);
            assertTrue(logged("firebase邀请deepLink获得用户:u1.s1.r1"));
        }
    }

    @Test
    public void invitationIdsOrCancel() {
        Intent data = new Intent().putExtra("com.google.android.gms.appinvite.RESULT_INVITATION_IDS",
                new String[]{"inv-1", "inv-2"});
        EfunFirebaseInviteManager.getInstance().onActivityResult(activity, 2013097, Activity.RESULT_OK, data);
        assertTrue(logged("firebase邀请id:inv-1") && logged("firebase邀请id:inv-2"));

        EfunFirebaseInviteManager.getInstance().onActivityResult(activity, 2013097, Activity.RESULT_CANCELED, null);
        assertTrue(logged("firebase邀请失败，resultCode:0"));
    }

    @Test
    public void linkLookupWithoutPlayServicesReportsFailure() throws Exception {
        String[] result = new String[1];
        EfunFirebaseInviteManager.getInstance().onCreate(activity, new Intent(), r -> result[0] = r);
        await(() -> !ShadowLog.getLogsForTag("efun").isEmpty());
        assertEquals("firebase发现异常:17: API: DynamicLinks.API is not available on this device.",
                ShadowLog.getLogsForTag("efun").get(0).msg);
        assertNull(result[0]);
    }
}
