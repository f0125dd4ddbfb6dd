package com.talnora.os.callback;

public interface WelcomeCallback {
    void onFinish();
}
