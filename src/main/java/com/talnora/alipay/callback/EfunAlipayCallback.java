/*
 * Callback receiving the payment outcome as a success or failure result code.
 */
package com.talnora.alipay.callback;

public interface EfunAlipayCallback {
    public void onSuccess(String efunResultCode);

    public void onFail(String efunResultCode);
}
