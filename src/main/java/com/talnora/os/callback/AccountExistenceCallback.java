package com.talnora.os.callback;

public interface AccountExistenceCallback {
    void onSuccess(boolean isExists);
}
