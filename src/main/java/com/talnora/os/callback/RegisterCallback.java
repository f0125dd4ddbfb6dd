package com.talnora.os.callback;

import com.talnora.service.login.entity.LoginResultEntity;

public interface RegisterCallback {
    void onSuccess(LoginResultEntity result);

    void onNeedCaptcha();
}
