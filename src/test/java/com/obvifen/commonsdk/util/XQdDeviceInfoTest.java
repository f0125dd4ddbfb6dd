package com.obvifen.commonsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;
import java.util.UUID;

/** XQdDeviceInfo reads the device it runs on (here Robolectric's, set up as a phone on LTE). */
@RunWith(RobolectricTestRunner.class)
public class XQdDeviceInfoTest {

    @Test
    public void readsThisDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperatorName("Talnora Tel");
        shadowOf(tm).setLine1Number("+886900000001");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));

        XQdDeviceInfo info = XQdDeviceInfo.getInstance(app);
        assertSame(info, XQdDeviceInfo.getInstance());
        assertEquals("PermissionDenied", info.getDeviceId());

        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE");
        Map<String, String> map = info.getDeviceInfo();
        assertEquals(Build.MODEL, map.get("device_type"));
        assertEquals(Build.VERSION.RELEASE, map.get("system_version"));
        assertEquals("4g", map.get("network_type"));
        assertEquals("geogle do not allow", map.get("imei"));
        assertEquals("unknown", map.get("serialnumber"));
        assertEquals(XQdDeviceInfo.getMACAddress(), map.get("mac_addr"));
        String uuid = map.get("client_uuid");
        assertEquals("a1b2c3".hashCode(), UUID.fromString(uuid).getMostSignificantBits());
        assertEquals(uuid, XQdDeviceInfo.readPreferences(app, "deviceid"));
        assertEquals(uuid, info.getDeviceId());

        assertEquals("Talnora Tel", info.getOperatorName());
        assertEquals("+886900000001", info.getTel());
        assertEquals("a1b2c3", info.getAndroidId());
        assertTrue(info.getPhoneResolution().matches("\\d+\\*\\d+"));
        assertEquals(Build.MODEL + "|" + Build.MANUFACTURER + "|" + Build.BRAND, XQdDeviceInfo.getDevTypeEx());

        // A mobile network of a kind the code doesn't list, and with no name, stays "default".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_UNKNOWN, true, NetworkInfo.State.CONNECTED));
        assertEquals("default", info.getNetworkType());
    }
}
