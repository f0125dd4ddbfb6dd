package com.talnora.os.callback;

public interface CaptchaCallback {
    void onSuccess();
}
