package com.talnora.os.callback;

public interface ChangePasswordCallback {
    void onSuccess(String newPassword);
}
