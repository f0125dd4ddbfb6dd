package com.lanrevan.base.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences file, opened by init. putString stages a value; apply writes what is staged.
 */
public class PrefUtils {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void init(Context context, String file) {
        prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
    }

    public static void apply() {
        editor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }
}
