package com.talnora.os.callback;

/**
 * 实名组登录：账号未绑定邮箱时回调 onNeedEmail
 */
public interface EsgLoginCallback extends LoginCallback {
    void onNeedEmail();
}
