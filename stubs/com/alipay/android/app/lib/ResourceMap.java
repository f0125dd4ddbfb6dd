package com.alipay.android.app.lib;

import android.content.Context;

/**
 * Stand-in, not the real thing: the Alipay SDK's resource lookup, which the SDK's own screens use.
 * The stand-in has no screens; init keeps the application context as the real one does.
 */
public class ResourceMap {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
