package com.talnora.os.callback;

public interface LoginCallback {
    void onSuccess();

    void onNeedCaptcha();
}
