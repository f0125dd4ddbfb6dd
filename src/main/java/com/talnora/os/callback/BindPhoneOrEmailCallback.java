package com.talnora.os.callback;

public interface BindPhoneOrEmailCallback {
    void onSuccess(String email, String phone);
}
