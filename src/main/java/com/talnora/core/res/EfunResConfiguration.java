package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * SDK 配置：服务器地址取自同名字符串资源（以 "/" 结尾），语言、登录方式与当前用户保存在 Efun.db
 */
public class EfunResConfiguration {

    private static final String FILE = "Efun.db";

    private static String url(Context context, String name) {
        return EfunResourceUtil.findStringByName(context, name);
    }

    public static String getEfunLoginPreferredUrl(Context context) {
        return url(context, "efunLoginPreferredUrl");
    }

    public static String getEfunLoginSpareUrl(Context context) {
        return url(context, "efunLoginSpareUrl");
    }

    public static String getEfunPayPreferredUrl(Context context) {
        return url(context, "efunPayPreferredUrl");
    }

    public static String getEfunPaySpareUrl(Context context) {
        return url(context, "efunPaySpareUrl");
    }

    public static String getEfunLogPreferredUrl(Context context) {
        return url(context, "efunLogPreferredUrl");
    }

    public static String getEfunLoginSwitchUrl(Context context) {
        return url(context, "efunLoginSwitchUrl");
    }

    public static String getEfunPlatformPreferredUrl(Context context) {
        return url(context, "efunPlatformPreferredUrl");
    }

    public static String getAppPlatform(Context context) {
        return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
    }

    /**
     * @param language 如 "zh_CH"、"en_US"
     */
    public static void setSDKLanguage(Context context, String language) {
        EfunDatabase.saveSimpleInfo(context, FILE, "sdk_language", language);
    }

    public static String getSDKLanguage(Context context) {
        return EfunDatabase.getSimpleString(context, FILE, "sdk_language");
    }

    public static String getSDKLanguageLower(Context context) {
        return getSDKLanguage(context).toLowerCase();
    }

    public static void storeLoginType(Context context, String loginType) {
        EfunDatabase.saveSimpleInfo(context, FILE, "login_type", loginType);
    }

    public static String getLoginType(Context context) {
        return EfunDatabase.getSimpleString(context, FILE, "login_type");
    }

    public static void setCurrentEfunUserId(Context context, String userId) {
        EfunDatabase.saveSimpleInfo(context, FILE, "current_user_id", userId);
    }

    public static String getCurrentEfunUserId(Context context) {
        return EfunDatabase.getSimpleString(context, FILE, "current_user_id");
    }

    public static void setAccessToken(Context context, String accessToken) {
        EfunDatabase.saveSimpleInfo(context, FILE, "access_token", accessToken);
    }

    public static String getAccessToken(Context context) {
        return EfunDatabase.getSimpleString(context, FILE, "access_token");
    }
}
