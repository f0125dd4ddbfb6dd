package com.lanrevan.interfaceClass;

public interface PermissionCallback {
    void onError(String msg);

    void onGrant();

    void onCancel();
}
