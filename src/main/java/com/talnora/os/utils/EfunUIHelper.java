package com.talnora.os.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 登录界面的屏幕尺寸、方向与文字大小
 */
public class EfunUIHelper {

    private final DisplayMetrics metrics;
    private final boolean portrait;

    private EfunUIHelper(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static EfunUIHelper getInstance(Context context) {
        return new EfunUIHelper(context);
    }

    public int getPxWidth() {
        return metrics.widthPixels;
    }

    public int getPxHeight() {
        return metrics.heightPixels;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /** 较短边的 4% */
    public float getTextSize() {
        return Math.min(metrics.widthPixels, metrics.heightPixels) * 0.04f;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
