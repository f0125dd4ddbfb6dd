package com.lanrevan.base.common;

import android.util.Log;

public class Logger {
    private static final String TAG = "LanreVan";

    public static void info(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void log(String msg) {
        Log.v(TAG, "" + msg);
    }

    public static void error(String msg) {
        Log.e(TAG, "" + msg);
    }
}
