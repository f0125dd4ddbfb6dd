package com.talnora.core.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与方向
 */
public class EfunScreenUtil {

    private static EfunScreenUtil instance;
    private final DisplayMetrics metrics;

    private EfunScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static synchronized EfunScreenUtil getInStance(Context context) {
        if (instance == null) {
            instance = new EfunScreenUtil(context.getApplicationContext());
        }
        return instance;
    }

    public int getPxWidth() {
        return metrics.widthPixels;
    }

    public int getPxHeight() {
        return metrics.heightPixels;
    }

    public boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isPhone(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
