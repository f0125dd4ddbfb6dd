package com.talnora.core.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以 SharedPreferences 保存的简单键值存储，file 为存储名（如 "Efun.db"）
 */
public class EfunDatabase {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void saveSimpleInfo(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).commit();
    }

    public static void saveSimpleInfo(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }

    public static void saveSimpleInteger(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).commit();
    }

    public static String getSimpleString(Context context, String file, String key) {
        return prefs(context, file).getString(key, "");
    }

    public static int getSimpleInteger(Context context, String file, String key) {
        return prefs(context, file).getInt(key, 0);
    }

    public static long getSimpleLong(Context context, String file, String key) {
        return prefs(context, file).getLong(key, 0);
    }

    public static boolean getSimpleBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }
}
