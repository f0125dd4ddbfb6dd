package com.talnora.core.url;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 多渠道分发地址：取同名字符串资源，未配置时为 ""
 */
public class EfunDynamicUrl {

    public static String getDynamicUrl(Context context, String key) {
        return EfunResourceUtil.findStringByName(context, key);
    }
}
