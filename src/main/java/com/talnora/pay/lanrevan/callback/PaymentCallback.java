package com.talnora.pay.lanrevan.callback;

/**
 * 支付结果回调接口 (the same as Fortumo's: onfinishSuccessPay, onfinishfailPay)
 */
public interface PaymentCallback extends com.talnora.pay.fortumo.callback.PaymentCallback {
}
