package com.talnora.os.callback;

public interface ResetPasswordCallback {
    void onSuccess(String password);
}
