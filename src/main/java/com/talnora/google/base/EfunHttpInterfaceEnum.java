package com.talnora.google.base;

import android.content.Context;

import com.talnora.core.res.EfunResConfiguration;

/**
 * firebase接口地址（旧的单一地址）：平台地址，以 "/" 结尾；未配置时为 "/"
 */
public enum EfunHttpInterfaceEnum {
    ADDRESS;

    public String getAddress(Context context) {
        String url = EfunResConfiguration.getEfunPlatformPreferredUrl(context);
        return url.endsWith("/") ? url : url + "/";
    }
}
