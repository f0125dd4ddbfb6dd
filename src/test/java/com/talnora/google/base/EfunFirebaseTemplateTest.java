package com.talnora.google.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.google.EfunFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** EfunFirebaseTemplate as a caller extends it (the README's example). */
@RunWith(RobolectricTestRunner.class)
public class EfunFirebaseTemplateTest {

    static class GameFirebase extends EfunFirebaseTemplate {
        public void loginIn(Context context, EfunFirebaseBean bean) {
            String topic = getLocalLanguage(context) + "_" + getLocalCacheByKey(context, "firebase", "type");
            subTopic(topic);
            saveLocalCache(context, "firebase", "topic", topic);
        }

        public void loginOut(Context context, EfunFirebaseBean bean) {
            unSubTopic(getLocalCacheByKey(context, "firebase", "topic"));
            removeLocalCache(context, "firebase");
        }

        public void changeLanguage(Context context, EfunFirebaseBean bean) {
            loginOut(context, bean);
            loginIn(context, bean);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final GameFirebase firebase = new GameFirebase();

    @Before
    public void startFirebase() {
        // What Android does at process start: the manifest's FirebaseInitProvider starts FirebaseApp.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talnora.aets.sea.firebaseinitprovider");
    }

    @Test
    public void topicsByLanguageAndTypeGoThroughFirebaseMessaging() {
        assertFalse(firebase.hasToken(context));
        Robolectric.buildService(EfunFirebaseMessagingService.class).create().get().onNewToken("t0k");
        assertTrue(firebase.hasToken(context));

        EfunResConfiguration.setSDKLanguage(context, "zh_HK");
        firebase.loginIn(context, new EfunFirebaseBean());
        EfunResConfiguration.setSDKLanguage(context, "en_US");
        firebase.changeLanguage(context, new EfunFirebaseBean());
        // FirebaseApp and its instance id live as long as the process: they keep the first test's context.
        String queue = FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "");
        assertEquals(",S!zh_HK_default,U!zh_HK_default,S!en_US_default", queue);
    }

    @Test
    public void requestUrlFromDistributionOrPlatformAddress() {
        assertEquals(Arrays.asList("http://127.0.0.1:17766/distribute/firebase/token",
                "http://127.0.0.1:17766/distribute/firebase/token"), firebase.getRequestUrl(context, "token"));

        Context platformOnly = new ContextWrapper(context) {
            public Resources getResources() {
                Resources res = super.getResources();
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    public int getIdentifier(String name, String type, String pkg) {
                        return name.startsWith("efunDistribute") ? 0 : super.getIdentifier(name, type, pkg);
                    }
                };
            }
        };
        assertEquals(Collections.singletonList("http://127.0.0.1:17766/platform/firebase/token"),
                firebase.getRequestUrl(platformOnly, "token"));
    }
}
