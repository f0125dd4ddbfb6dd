package com.talnora.os.callback;

public interface BindEmailCallback {
    void onSuccess();
}
