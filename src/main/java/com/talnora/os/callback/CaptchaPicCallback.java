package com.talnora.os.callback;

public interface CaptchaPicCallback {
    void onSuccess(byte[] picByte);
}
