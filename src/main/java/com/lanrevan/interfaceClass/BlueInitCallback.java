package com.lanrevan.interfaceClass;

/**
 * The end of Client.init: code "200" when the SDK is configured, "404" when it is not.
 */
public interface BlueInitCallback {
    void initComplete(String code, String desc);
}
