/*
 * Collects device facts as strings, such as model, OS release, connection type, serial, a stored
 * client id and a MAC address, and each one falls back to "default" or another fixed text when the
 * real value is missing. One shared instance holds the Context given to getInstance(Context). That
 * call must come before getInstance() or any instance method that reads mContext, while the static
 * helpers need no instance. getDeviceInfo gathers seven values into a map. getDeviceId keeps its
 * result in the "PermissionDialog" preferences file through readPreferences and writePreferences,
 * so later calls return the stored value.
 */
package com.obvifen.commonsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class XQdDeviceInfo {
    private static final String TAG = XQdDeviceInfo.class.getName();
    /**
     * Set once by getInstance(Context) and never cleared; the no-argument getInstance relies on it
     * being set first.
     */
    private static XQdDeviceInfo instance = null;
    private Context mContext = null;    /* 保存Context */

    private XQdDeviceInfo(Context context) {
        this.mContext = context;
    }

    /**
     * 得到XQdDeviceInfo实例
     *
     * @return 实例
     */
    public static XQdDeviceInfo getInstance() {
        // Calling this before getInstance(Context) throws NullPointerException instead of
        // returning null, so the setup order is checked at run time.
        if (null == instance) {
            Log.e(TAG, "QdDeviceInfo has not been initialized!");
            throw new NullPointerException();
        }
        return instance;
    }

    /**
     * 获得实例，并初始化mContext
     *
     * @param context 上下文
     * @return 实例
     */
    public static XQdDeviceInfo getInstance(Context context) {
        // A second call keeps the first instance and its Context; the new context argument only
        // triggers the error log.
        if (null != instance) {
            Log.e(TAG, "QdDeviceInfo has been initialized!");
        } else {
            instance = new XQdDeviceInfo(context);
        }
        return instance;
    }

    /**
     * Each getter runs in turn, so this map inherits their needs: getDeviceId may read telephony
     * data and write preferences, and on API 23+ it yields "PermissionDenied" without
     * READ_PHONE_STATE.
     */
    public Map<String, String> getDeviceInfo() {
        Map<String, String> devInfoMap = new HashMap<String, String>();
        devInfoMap.put("device_type", getDevType());
        devInfoMap.put("system_version", getSystemVersion());
        devInfoMap.put("network_type", getNetworkType());
        devInfoMap.put("imei", getIMEI());
        devInfoMap.put("serialnumber", getSerialNumber());
        devInfoMap.put("client_uuid", getDeviceId());
        devInfoMap.put("mac_addr", getLocalMacAddress());
        return devInfoMap;
    }


    /**
     * 获取手机WIFI mac
     */
    public String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        Log.e("TESTMAC","mac:"+info.getMacAddress());
        // The Wi-Fi MAC is accepted only if it is non-null, non-empty and not one of the
        // placeholders 02:00:00:00:00:00, all zeros or ":::::". Otherwise the interface scan in
        // getMACAddress is used, and "default" is returned if that gives null or empty.
        return info.getMacAddress()!=null && !info.getMacAddress().equals("")&&!info.getMacAddress().equals("02:00:00:00:00:00")&&!info.getMacAddress().equals("00:00:00:00:00:00")&& !info.getMacAddress().equals(":::::")?info.getMacAddress():(getMACAddress() !=null && !getMACAddress().equals("")?getMACAddress():"default");
    }

    /**
     * 获取手机第一个可用的mac
     *
     * @return 字符串
     */
    public static String getMACAddress() {
        // This stays "default" when no interface has a hardware address, or when enumeration
        // throws before any address is formatted, because the exception is swallowed.
        String mac = "default";
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                byte[] macAddressBytes = networkInterface.getHardwareAddress();
                // Interfaces with no hardware address, such as loopback, are skipped.
                if ((macAddressBytes == null)) {
                    continue;
                }
                StringBuilder macAddressSB = new StringBuilder();
                for (int i = 0; i < macAddressBytes.length; i++) {
                    // %02X formats a negative Byte as unsigned, so the bytes {0x1A, -1} give
                    // "1A:FF:" before the trailing colon is removed.
                    macAddressSB
                            .append(String.format("%02X:", macAddressBytes[i]));
                }
                // A zero-length address leaves the builder empty, and this guard avoids
                // deleteCharAt(-1).
                if (macAddressSB.length() > 0) {
                    macAddressSB.deleteCharAt(macAddressSB.length() - 1);
                }
                mac = macAddressSB.toString();
                Log.e("getMACAddress", mac);
                // The loop stops at the first interface that yields a non-empty string; an empty
                // result moves it on to the next interface.
                if (!mac.equals(""))
                    break;
            }
        } catch (Exception ex) {
        }
        return mac;
    }

    /**
     * 获得系统版本
     *
     * @return 系统版本
     */
    public static String getSystemVersion() {
        String sysVersion = (Build.VERSION.RELEASE == null || Build.VERSION.RELEASE.equals(""))?"default":Build.VERSION.RELEASE;
        return sysVersion;
    }

    /**
     * 获得手机型号
     *
     * @return 手机型号
     */
    public static String getDevType() {
        String type = (Build.MODEL == null || Build.MODEL.equals("")) ? "default"
                : Build.MODEL;
        return type;
    }

    /**
     * 获得手机序列号
     *
     * @return 手机序列号
     */
    public static String getSerialNumber() {
        String serial = null;

        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection;
            // get(key, def) is static, so the receiver passed to invoke is ignored.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            serial = (String) get.invoke(clazz, "ro.serialno", "unknown");
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** 判断serial 是否为空 */
        if (null == serial) {
            return "default";
        }

        return serial;
    }

    /**
     * 读取存储数据
     *
     * @param context 上下文
     * @param prefkey key 值
     * @return 返回字符串
     */
    public static String readPreferences(Context context, String prefkey) {
        // Both preference helpers use the private "PermissionDialog" file through the application
        // context; a missing key reads as the empty string.
        SharedPreferences pref = context.getApplicationContext()
                .getSharedPreferences("PermissionDialog", Context.MODE_PRIVATE);
        return pref.getString(prefkey, "");
    }

    /**
     * 保存数据
     *
     * @param context 上下文
     * @param prefkey key值
     * @param prefval value值
     */
    public static void writePreferences(Context context, String prefkey,
                                        String prefval) {
        SharedPreferences pref = context.getApplicationContext()
                .getSharedPreferences("PermissionDialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(prefkey, prefval);
        // commit() writes synchronously, so the value is saved before the caller continues.
        editor.commit();
    }

    /**
     * 获得deviceid，首次生成后保存在本地
     *
     * @return deviceid
     */
    public String getDeviceId() {
        String uuid = readPreferences(mContext, "deviceid");
        // Once a non-empty id is stored, it is returned on every later call and the
        // telephony-based id is not rebuilt.
        if (uuid != null && !uuid.equals("")) {
            Log.d("Permissions", "oss get deviceid : " + uuid);
            return uuid;
        } else {
            Log.e("Permissions", "oss read deviceid but get a null value");
        }
        // From API 23 the permission is checked at run time. "PermissionDenied" is returned
        // without being stored, so a call made after the permission is granted still builds and
        // saves a real id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = mContext
                    .checkSelfPermission("android.permission.READ_PHONE_STATE");
            Log.d("Permissions", "Check READ_PHONE_STATE result: " + result);
            if (result != PackageManager.PERMISSION_GRANTED) {
                Log.e("Permissions",
                        "READ_PHONE_STATE is negative, oss will return with \"PermissionDenied\"");

            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                return "PermissionDenied";
            }
        }
        try {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String tmDevice, tmSerial, androidId;
            // Joining with "" turns a null result into the text "null", so hashCode below never
            // sees null.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = ""
                    + android.provider.Settings.Secure.getString(
                    mContext.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            // The UUID's high 64 bits are the ANDROID_ID hash, sign-extended, and its low 64 bits
            // hold the device-id hash in the top half and the SIM serial hash in the bottom half.
            // The 0xffffffffL mask blocks sign extension: without it, a serial hash of -1 would
            // become 64 one-bits and wipe out the device-id half when ORed.
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
            uuid = deviceUuid.toString();
            if (uuid != null && !uuid.equals("")) {
                // Only a built id is cached; "ErrorCatched" from the catch below is returned but
                // never stored.
                writePreferences(mContext, "deviceid", uuid);
                return uuid;
            } else {
                writePreferences(mContext, "deviceid", "default");
                return "default";
            }

        } catch (Exception ex) {
            Log.e("Permissions", "get deviceid error");
            return "ErrorCatched";
        }
    }

    // class:4G 可能是涉及电信（或者网通，联通）的第四代移动电话通信技术 ***************
    // class:3G 第三代移动通信技术（3rd Generation）
    // class:2G 第二代移动通信技术 (2nd Generation)
    /**
     * 获得手机网络方式
     *
     * @return 网络方式
     */
    public String getNetworkType() {
        // The result stays "default" when there is no active network or its type is neither Wi-Fi
        // nor mobile.
        String strNetworkType = "default";

        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Known mobile subtypes map to lowercase "2g", "3g" or "4g"; any other subtype
                // goes to the default branch.
                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        strNetworkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4g";
                        break;
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        String subTypeName = networkInfo.getSubtypeName();
                        // These subtype names give uppercase "3G", which differs from the
                        // lowercase "3g" above, so callers that compare strings must accept both.
                        // Any other non-empty name is returned as it is.
                        if ("TD-SCDMA".equalsIgnoreCase(subTypeName)
                                || "WCDMA".equalsIgnoreCase(subTypeName)
                                || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                            strNetworkType = "3G";
                        } else {
                            if (null != subTypeName && !subTypeName.equals("")) {
                                strNetworkType = subTypeName;
                            }
                        }
                        break;
                }
            }
        }
        return strNetworkType;
    }

    public boolean checkPermissions(String permission) {
        PackageManager packageManager = mContext.getPackageManager();
        // The check is made against this app's own package name, so it reports whether the
        // permission is granted to this app.
        boolean result = (PackageManager.PERMISSION_GRANTED == packageManager
                .checkPermission(permission, mContext.getPackageName()));
        return result;
    }

    public String getOperatorName() {
        String operatorName = "default";
        // Without READ_PHONE_STATE the telephony call is skipped and "default" is returned.
        if (checkPermissions("android.permission.READ_PHONE_STATE")) {
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            operatorName = tm.getSimOperatorName();
            if (operatorName == null || operatorName.equals("")) {
                operatorName = "default";
            }
        }

        return operatorName;
    }

    public String getPhoneResolution() {
        String resolution = "default";
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width comes first, then height, joined by "*"; for example, a 1080-pixel-wide portrait
        // display gives "1080*1920".
        resolution = new StringBuilder(String.valueOf(dm.widthPixels))
                .append("*").append(dm.heightPixels).toString();
        return resolution;
    }

    public String getAndroidId() {
        String androidId = android.provider.Settings.Secure.getString(
                mContext.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return null != androidId ? androidId : "default";
    }

    /*
     * 手机号码
     */
    public String getTel() {
        // Unlike the other getters, the line number is passed through without replacement, so a
        // null or empty result reaches the caller. "default" is returned only when the permission
        // check fails.
        if (checkPermissions("android.permission.READ_PHONE_STATE"))
            return ((TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getLine1Number();
        return "default";
    }

    // 获取扩展设备信息，型号|制造商|品牌
    public static String getDevTypeEx() {
        // Model, manufacturer and brand each fall back to "default" on their own, so the result
        // always has two "|" separators, for example "default|Maker|Brand".
        String model = (Build.MODEL == null || Build.MODEL.equals("")) ? "default"
                : Build.MODEL;
        String manufacturer = (Build.MANUFACTURER == null || Build.MANUFACTURER
                .equals("")) ? "default" : Build.MANUFACTURER;
        String brand = (Build.BRAND == null || Build.BRAND.equals("")) ? "default"
                : Build.BRAND;
        return new StringBuilder(String.valueOf(model)).append("|")
                .append(manufacturer).append("|").append(brand).toString();
    }

    public String getIMEI() {
            // No telephony lookup is made; every call returns this same fixed text.
            return "geogle do not allow";
    }
}
