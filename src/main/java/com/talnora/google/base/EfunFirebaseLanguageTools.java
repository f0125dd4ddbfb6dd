package com.talnora.google.base;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunStringUtil;

import java.util.Locale;

/**
 * firebase主题用的语言
 */
public class EfunFirebaseLanguageTools {

    /** SDK设置的语言（如 "zh_HK"），未设置时取设备语言 */
    public static String efunLagFirebaseLanguage(Context context) {
        String language = EfunResConfiguration.getSDKLanguage(context);
        return EfunStringUtil.isNotEmpty(language) ? language : Locale.getDefault().toString();
    }
}
