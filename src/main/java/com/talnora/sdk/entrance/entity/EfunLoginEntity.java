package com.talnora.sdk.entrance.entity;

import com.talnora.service.callback.OnLoginCallback;

/**
 * 登录参数：登录结果回调
 */
public class EfunLoginEntity {
    private final OnLoginCallback onLoginCallback;

    public EfunLoginEntity(OnLoginCallback onLoginCallback) {
        this.onLoginCallback = onLoginCallback;
    }

    public OnLoginCallback getOnLoginCallback() {
        return onLoginCallback;
    }
}
