package com.talnora.service.callback;

import com.talnora.service.login.entity.LoginResultEntity;

/**
 * 登录结果回调，由游戏实现
 */
public interface OnLoginCallback {
    void onSuccess(LoginResultEntity result);

    /** 用户从登录界面返回，未登录 */
    void onBackPressed();
}
