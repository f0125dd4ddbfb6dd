package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.EfunLogoutListener;

/**
 * 登出参数
 */
public class EfunLogoutEntity {
    private final EfunLogoutListener listener;

    public EfunLogoutEntity(EfunLogoutListener listener) {
        this.listener = listener;
    }

    public EfunLogoutListener getListener() {
        return listener;
    }
}
