package com.obvifen.x3dgame;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 按名称取资源 id
 */
public class ResUtil {
    public static int getStringId(Context context, String name) {
        return EfunResourceUtil.findStringIdByName(context, name);
    }
}
