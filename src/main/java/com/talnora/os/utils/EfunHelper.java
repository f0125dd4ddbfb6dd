/*
 * Static helpers for the login screens: clipboard copy, language-prefixed string lookup, saving
 * and reading login details, checking email and password text, resolving the login type, hiding
 * the keyboard and choosing a logo name. Credentials are encrypted with EfunCipher on write and
 * decrypted on read. They live in the EFUN_FILE store under keys from Constants.DatabaseValue.
 * Each save method records the remember flag through EfunLoginUtils first and then writes the
 * fields, storing an empty password when remember is false.
 */
package com.talnora.os.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

public class EfunHelper {

    /**
     * 功能描述：  把要操作的字符串复制到粘贴板中
     *
     * @param msg 要复制的字符串
     */
    public static void copy(Context context, String msg) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip. "uuid" is only the clip's label, and msg is the
        // copied text.
        cmb.setPrimaryClip(ClipData.newPlainText("uuid", msg));
    }

    public static String getString(Context context, String resourcesName) {
        // Names are prefixed with the lowercased SDK language: "EN" with "hint_enter_vercode"
        // looks up "en_hint_enter_vercode". An empty language logs an error and yields "".
        String language = EfunResConfiguration.getSDKLanguage(context).toLowerCase();
        if (!TextUtils.isEmpty(language)) {
            return EfunResourceUtil.findStringByName(context, language
                    + "_" + resourcesName);
        } else {
            EfunLogUtil.logE("sdk has not set the value of language,please check it!");
            return "";
        }
    }

    /**
     * 保存邮箱方式登录方式的登录信息
     *
     * @param keyAndValues
     */
    public static void saveValuesByEfunDES(Context context, String[] keyAndValues, boolean remember) {
        // The flag is saved even when keyAndValues is null, in which case no credentials are
        // written.
        EfunLoginUtils.getInstance().saveRememberEfPassword(context, remember);

        if (keyAndValues != null) {
            // Expects [0] account name and [1] password. A shorter array throws
            // ArrayIndexOutOfBoundsException after the flag is already saved.
            String username = EfunCipher.encryptEfunData(keyAndValues[0]);
            // Without remember, "" is stored over any saved password, so getSavedEfunInfo later
            // returns "" for it.
            String password = remember ? EfunCipher.encryptEfunData(keyAndValues[1]) : "";
            EfunDatabase.saveSimpleInfo(context, Constants.DatabaseValue.EFUN_FILE,
                    Constants.DatabaseValue.LOGIN_USERNAME, username);
            EfunDatabase.saveSimpleInfo(context, Constants.DatabaseValue.EFUN_FILE,
                    Constants.DatabaseValue.LOGIN_PASSWORD, password);
        }
    }

    /**
     * 在数据库中获取邮箱登录方式的登录信息
     *
     * @return
     */
    public static String[] getSavedEfunInfo(Context context) {
        String[] data = new String[2];
        data[0] = EfunDatabase.getSimpleString(context, Constants.DatabaseValue.EFUN_FILE,
                Constants.DatabaseValue.LOGIN_USERNAME);
        data[1] = EfunDatabase.getSimpleString(context, Constants.DatabaseValue.EFUN_FILE,
                Constants.DatabaseValue.LOGIN_PASSWORD);
        // Null or empty entries come back as "" without reaching the cipher.
        return decryptEfunData(data);
    }

    /**
     * 保存手机方式登录方式的登录信息
     *
     * @param keyAndValues
     */
    public static void savePhoneValuesByEfunDES(Context context, String[] keyAndValues, boolean remember) {
        EfunLoginUtils.getInstance().saveRememberPhonePassword(context, remember);

        if (keyAndValues != null) {
            // Expects [0] area code, [1] phone number and [2] password, the same order that
            // getSavedPhoneInfo returns.
            String areaCode = EfunCipher.encryptEfunData(keyAndValues[0]);
            String phoneNumber = EfunCipher.encryptEfunData(keyAndValues[1]);
            String password = remember ? EfunCipher.encryptEfunData(keyAndValues[2]) : "";
            EfunDatabase.saveSimpleInfo(context, Constants.DatabaseValue.EFUN_FILE,
                    Constants.DatabaseValue.PHONE_COUNTRY_CODE, areaCode);
            EfunDatabase.saveSimpleInfo(context, Constants.DatabaseValue.EFUN_FILE,
                    Constants.DatabaseValue.PHONE_NUMBER, phoneNumber);
            EfunDatabase.saveSimpleInfo(context, Constants.DatabaseValue.EFUN_FILE,
                    Constants.DatabaseValue.PHONE_LOGIN_PASSWORD, password);
        }
    }


    /**
     * 在数据库中获取手机登录方式的登录信息
     *
     * @return
     */
    public static String[] getSavedPhoneInfo(Context context) {
        String[] data = new String[3];
        data[0] = EfunDatabase.getSimpleString(context, Constants.DatabaseValue.EFUN_FILE,
                Constants.DatabaseValue.PHONE_COUNTRY_CODE);
        data[1] = EfunDatabase.getSimpleString(context, Constants.DatabaseValue.EFUN_FILE,
                Constants.DatabaseValue.PHONE_NUMBER);
        data[2] = EfunDatabase.getSimpleString(context, Constants.DatabaseValue.EFUN_FILE,
                Constants.DatabaseValue.PHONE_LOGIN_PASSWORD);
        return decryptEfunData(data);
    }

    public static void updateSavedPwd(Context context, String newPwd) {
        // Writes only the phone password, always encrypted and regardless of the remember flag.
        // The email-login password is left as is.
        EfunDatabase.saveSimpleInfo(context, Constants.DatabaseValue.EFUN_FILE,
                Constants.DatabaseValue.PHONE_LOGIN_PASSWORD, EfunCipher.encryptEfunData(newPwd));
    }

    /**
     * 解密，空值返回空字符串
     *
     * @param password
     * @return
     */
    private static String decryptEfunData(String password) {
        // Null and empty both map to "", so the cipher is never called on empty input.
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        return EfunCipher.decryptEfunData(password);
    }

    /**
     * 解密 返回String[]
     *
     * @param encyptedPasswords 加密后的数据
     * @return
     */
    private static String[] decryptEfunData(String[] encyptedPasswords) {
        // Keeps the input length and order, so callers index the result the way they indexed what
        // they saved.
        String[] decyptedPasswords = new String[encyptedPasswords.length];
        for (int i = 0; i < encyptedPasswords.length; i++) {
            decyptedPasswords[i] = decryptEfunData(encyptedPasswords[i]);
        }
        return decyptedPasswords;
    }

    public static Integer getIntResByName(Context context, String resourcesName) {
        // getIdentifier returns 0 when no integer of that name exists, and getInteger(0) then
        // throws. The catch returns 0, so a missing resource looks the same as a real 0.
        int integerId = context.getResources().getIdentifier(
                resourcesName, "integer", context.getPackageName());
        try {
            return context.getResources().getInteger(integerId);
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "resourcesName:" + resourcesName);
            return 0;
        }
    }

    /**
     * 匹配邮箱
     *
     * @param email
     * @return
     */
    public static boolean matchEmailFormat(String email) {
        if (!TextUtils.isEmpty(email)) {
            String eMatch = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
            return email.matches(eMatch);
        }
        return false;
    }

    /**
     * 返回密码验证是否通过
     *
     * @param password 密码
     * @return boolean 验证是否通过
     */
    public static boolean vaildPassword(String password) {
        boolean result = false;
        // Length 6 to 16 inclusive, then only letters, digits and underscore: "abc_12" passes,
        // while "abc-12" and "abc12" fail. A null password throws NullPointerException.
        if (password.length() >= 6 && password.length() <= 16) {
            String eMatch = "^[a-zA-Z0-9_]+$";
            result = password.matches(eMatch);
        }
        return result;
    }

    /**
     * 获取渠道登录方式
     *
     * @param context Context
     * @return String 获取渠道登录方式
     */
    public static String getNativeLoginType(Context context) {
        String loginType = EfunResConfiguration.getLoginType(context);
        // Only for the configured type EFUN is the stored IS_PHONE_LOGIN flag read, defaulting to
        // false. True gives LOGIN_TYPE_PHONE and false gives EFUN. Any other type is returned
        // unchanged.
        if (Constants.EFUN.equals(loginType)) {
            return EfunDatabase.getSimpleBoolean(context, Constants.DatabaseValue.EFUN_FILE,
                    Constants.IS_PHONE_LOGIN, false) ? Constants.LoginType.LOGIN_TYPE_PHONE : Constants.EFUN;
        }
        return loginType;
    }

    public static void hideSoftKeyboard(Context context, IBinder binder) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard only while the input method is active. Any exception is logged at
            // debug level and swallowed.
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            EfunLogUtil.logD("hide soft keyboard error!");
        }
    }

    public static String getIcon(Context context) {
        String violation = EfunResourceUtil.findStringByName(context, "EFUN_VIOLATION");
        String region = EfunResourceUtil.findStringByName(context, "efunRegion");
        // Returns a drawable name, not an id. It gives the no-logo name when EFUN_VIOLATION is
        // exactly "YES" or efunRegion is exactly "REG_VN", and the logo name otherwise.
        return "YES".equals(violation) || "REG_VN".equals(region)
                ? "efun_ui_no_logo" : "efun_ui_logo";
    }
}
