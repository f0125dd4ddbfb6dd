package com.talnora.os.callback;

public interface MacHasBindCallback {
    void onSuccess(boolean hasBound, String userName);
}
