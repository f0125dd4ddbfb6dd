package com.talnora.wxpay.callback.listener;

/**
 * 微信支付结果
 */
public interface EfunWxPayCallback {
    void onSuccess(String result);

    void onFail(String result);
}
