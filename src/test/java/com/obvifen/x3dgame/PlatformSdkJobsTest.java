package com.obvifen.x3dgame;

import static com.talnora.core.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingTestAccount;
import com.talnora.core.res.EfunResConfiguration;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.aets.sea.wxapi.WXEntryActivity;
import com.talnora.interfaces.feature.share.util.EfunWechatShare;
import com.talnora.mmsdk.share.callback.EfunShareListenerManager;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.sdk.web.EfunWebPageActivity;
import com.talnora.stub.GamePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkJobsTest extends GameTestBase {

    private void pay(String ext2) {
        script(IBinderCall.Action_Qd_Open_Pay, "9", "60", "30", "1", "12", "3001", "pu1", "player", "S12",
                "gem", "10", "Hero", "extra", "", ext2, "");
    }

    @Test
    public void googlePayFailsUnpaidAndSucceedsWhenPaid() {
        enterServer();
        pay("A100|gem_60");
        assertTrue(received().contains("GameMain.payResult(1002)"));
        BillingTestAccount.pay("gem_60");
        pay("A101|gem_60");
        assertTrue(received().contains("GameMain.payResult(1000)"));
    }

    @Test
    public void roleInfoEntersServerOnceAndShowsPlatform() throws Exception {
        BillingTestAccount.addPromoOrder("promo-1");
        enterServer();
        assertEquals("u77", EfunResConfiguration.getCurrentEfunUserId(activity));
        assertEquals("tok77", EfunResConfiguration.getAccessToken(activity));
        assertTrue(received().contains("GameMain.google_pre_reward(1)"));
        activity.getWindow().getDecorView().findViewWithTag("efun_platform").performClick();
        Uri platform = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals("/platform/platform.shtml", platform.getPath());
        assertEquals("u77", platform.getQueryParameter("userId"));
        await(() -> GamePages.memberRoles.containsKey("u77@12") && GamePages.lostReports.contains("149/275/108")
                && GamePages.onlineRoles.contains("u77@12/3001"));
        assertEquals("3001/Hero/5", GamePages.memberRoles.get("u77@12"));
        enterServer();
        Thread.sleep(200);
        assertEquals(1, GamePages.lostReports.stream().filter("149/275/108"::equals).count());

        PlatformInterfaceManager.Instance().CallPlatformFunc("EVENT_NAME_GET_GOOGLE_REWARD", "", "rewardCb");
        idle();
        assertTrue(received().contains("GameMain.rewardCb(1)"));
        assertTrue(BillingClient.queryPromoOrders().isEmpty());
    }

    @Test
    public void logoutTellsTheScriptAndClearsTheSession() throws Exception {
        enterServer();
        await(() -> GamePages.onlineRoles.contains("u77@12/3001"));
        script(IBinderCall.Action_Qd_Logout, "player");
        assertTrue(received().contains("GameMain.logoutResult()"));
        assertEquals("", EfunResConfiguration.getCurrentEfunUserId(activity));
        await(() -> GamePages.onlineRoles.isEmpty());
        assertTrue(GamePages.onlineRoles.isEmpty());
        assertNull(activity.getWindow().getDecorView().findViewWithTag("efun_platform"));
    }

    private List<String> tracked() {
        List<String> names = new ArrayList<>();
        for (Map<String, String> event : GamePages.trackEvents) {
            names.add(event.get("eventName"));
        }
        return names;
    }

    private void statistic(String event, String param) {
        script(IBinderCall.Action_Qd_Send_Statistic, event, param);
    }

    @Test
    public void statisticsBecomeTrackingEvents() throws Exception {
        statistic("EVENT_NAME_MARRY", "{}");
        enterServer();
        String[][] events = {
                {"EVENT_NAME_FIRST_PAY", "{}"}, {"EVENT_NAME_MARRY", "{}"},
                {"EVENT_NAME_Activity_Level", "{\"EVENT_PARAM_Activity_Level\":\"3\"}"},
                {"EVENT_NAME_Join_Army", "{}"}, {"EVENT_NAME_MONTHLY_CARD", "{}"},
                {"EVENT_NAME_PERMANENT_CARD", "{}"}, {"EVENT_NAME_QUARTER_CARD", "{}"}, {"EVENT_NAME_SKIP", "{}"},
                {"EVENT_NAME_LOTTERY", "{\"EVENT_NAME_LOTTERY\":\"5\"}"}, {"EVENT_NAME_LOTTERY", "{}"},
                {"EVENT_NAME_UPGRADE_ROLE", "{\"EVENT_NAME_UPGRADE_ROLE\":\"30\"}"},
                {"EVENT_NAME_PAY_TOTAL", "{\"EVENT_NAME_PAY_TOTAL\":\"80\"}"},
                {"EVENT_NAME_PAY_TOTAL", "{\"EVENT_NAME_PAY_TOTAL\":\"250\"}"},
                {"EVENT_NAME_LOGIN_REWARD", "{\"EVENT_PARAM_LOGIN_REWARD\":\"7\"}"},
                {"EVENT_NAME_USE_NOBELCARD", "{}"}, {"EVENT_NAME_ANTI", "{}"}, {"EVENT_NAME_SDK_STATISTIC", "{\"a\":1}"},
                {"EVENT_NAME_CREATE_ROLE", "{}"},
                {"EVENT_NAME_LEVEL_CHANGE", "{\"server_name\":\"S12\",\"role_name\":\"Hero\",\"platform_id\":\"1\","
                        + "\"server_id\":\"12\",\"role_create_time\":\"1\",\"role_id\":\"3001\","
                        + "\"plat_user_name\":\"player\",\"role_level\":\"1\"}"}};
        for (String[] event : events) {
            statistic(event[0], event[1]);
        }
        enterServer();
        String[] expected = {"firstpurchase", "marry", "daily_3", "joinalliance", "monthly_card", "permanent_card",
                "quarter_card", "skip", "lottery5", "lottery", "upgradeRole_l30", "pay_0.99", "pay_250", "createdRole"};
        await(() -> GamePages.trackEvents.size() >= expected.length && GamePages.lostReports.contains("149/275/107"));
        // each upload is sent on its own thread, so they arrive in any order
        assertEquals(List.of(expected).stream().sorted().toList(), tracked().stream().sorted().toList());
        Map<String, String> first = GamePages.trackEvents.get(0);
        assertEquals("u77", first.get("userId"));
        assertEquals("Hero", first.get("roleName"));
        assertEquals("extraDataValue1", first.get("extraDataKey1"));
        assertTrue(GamePages.lostReports.contains("149/275/107"));
    }

    private String image() throws Exception {
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "{\"EVENT_PARAM_IMG_URL\":\"" + file.getPath() + "\"}";
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void sharesGoToTheAppOrToastWhenItIsMissing() throws Exception {
        String image = image();
        for (String share : new String[]{"EVENT_NAME_FACEBOOK_SHARE", "EVENT_NAME_WECHAT_SHARE", "EVENT_NAME_PYQ_SHARE",
                "EVENT_NAME_LINE_SHARE", "EVENT_NAME_WHATS_SHARE"}) {
            ShadowToast.reset();
            statistic(share, image);
            assertEquals(share, "The APP is not installed", ShadowToast.getTextOfLatestToast());
        }
        statistic("EVENT_NAME_LANGUAGE_TYPE", "{\"EVENT_PARAM_LANGUAGE_TYPE\":\"zh_CN\"}");
        statistic("EVENT_NAME_FACEBOOK_SHARE", image);
        assertEquals("未安装该应用，暂不能分享到该渠道", ShadowToast.getTextOfLatestToast());

        install("com.facebook.katana");
        int posts = EfunFacebookProxy.posts.size();
        statistic("EVENT_NAME_FACEBOOK_SHARE", image);
        assertEquals(posts + 1, EfunFacebookProxy.posts.size());
        install("com.tencent.mm");
        statistic("EVENT_NAME_WECHAT_SHARE", image);
        statistic("EVENT_NAME_PYQ_SHARE", image);
        assertNotNull(EfunShareListenerManager.getInstance().getEfunWechatShareListener());

        install("jp.naver.line.android");
        install("com.whatsapp");
        String[][] apps = {{"EVENT_NAME_LINE_SHARE", "jp.naver.line.android"}, {"EVENT_NAME_WHATS_SHARE", "com.whatsapp"}};
        for (String[] app : apps) {
            statistic(app[0], image);
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(app[1], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
        }
    }

    @Test
    public void wechatShareResultReachesTheShareCallback() {
        List<String> results = new ArrayList<>();
        EfunSDK.getInstance().efunShare(activity, EfunWechatShare.getWechatImageShareEntity(
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), EfunWechatShare.WxShareType.WxFriend,
                new EfunShareCallback() {
                    public void onShareSuccess(Bundle bundle) {
                        results.add("success");
                    }

                    public void onShareFail(Bundle msg) {
                        results.add("fail");
                    }
                }));
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // WeChat sends its result to the game's callback activity
        MMessageActV2.send(new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent fromWechat = shadowOf(activity.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat).setup().get();
        // no WeChat here: the request is refused at once; then the result WeChat sends back arrives
        assertEquals(List.of("fail", "success"), results);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void webPagesOpenAndReportTheirClose() {
        enterServer();
        statistic("EVENT_NAME_APP_COMMENT", "{}");
        Intent page = shadowOf(activity).getNextStartedActivity();
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertEquals("/platform/appComment.shtml", url.getPath());
        assertEquals("3001", url.getQueryParameter("roleId"));
        assertEquals("10", url.getQueryParameter("level"));

        statistic("EVENT_NAME_FACEBOOK_INVITATION", "{\"EVENT_PARAM_URL\":\"https://example.com/invite?x=1\"}");
        assertEquals("https://example.com/invite?x=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        boolean[] closed = {false};
        EfunSDK.getInstance().efunOpenWebPage(activity, EfunWebPageEntity.getWebPageEntityWithUrl("https://example.com", () -> closed[0] = true));
        ActivityController<EfunWebPageActivity> web = Robolectric.buildActivity(EfunWebPageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        web.get().finish();
        web.pause().stop().destroy();
        assertTrue(closed[0]);
    }
}
