package com.talnora.os.callback;

public interface BindAccountCallback {
    void onSuccess(String password);
}
