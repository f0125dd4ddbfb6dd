package com.talnora.pay.lanrevan.callback;

/**
 * A PaymentCallback that also gets each raw result: code, description and where it comes from
 * ("efun" for the order, "Bluemobile" for the payment).
 */
public interface EfunPayParamCallback extends PaymentCallback {

    public void payParamCallback(String code, String desc, String source);
}
