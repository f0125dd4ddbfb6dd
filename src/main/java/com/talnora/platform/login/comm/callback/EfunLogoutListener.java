package com.talnora.platform.login.comm.callback;

/**
 * 登出完成后回调
 */
public interface EfunLogoutListener {
    void afterLogout();
}
