package com.talnora.core.tools;

import android.content.Context;

/**
 * 按名称查找本应用的资源，找不到时 id 为 0、字符串为 ""
 */
public class EfunResourceUtil {

    private static int findIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String findStringByName(Context context, String name) {
        int id = findStringIdByName(context, name);
        return id == 0 ? "" : context.getResources().getString(id);
    }

    public static int findStringIdByName(Context context, String name) {
        return findIdByName(context, "string", name);
    }

    public static int findDrawableIdByName(Context context, String name) {
        return findIdByName(context, "drawable", name);
    }

    public static int findColorIdByName(Context context, String name) {
        return findIdByName(context, "color", name);
    }

    public static int findLayoutIdByName(Context context, String name) {
        return findIdByName(context, "layout", name);
    }

    public static int findViewIdByName(Context context, String name) {
        return findIdByName(context, "id", name);
    }

    public static int findArrayIdByName(Context context, String name) {
        return findIdByName(context, "array", name);
    }

    public static int findStyleIdByName(Context context, String name) {
        return findIdByName(context, "style", name);
    }
}
