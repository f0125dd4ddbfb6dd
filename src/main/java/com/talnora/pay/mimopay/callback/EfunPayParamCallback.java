package com.talnora.pay.mimopay.callback;

/**
 * 支付结果回调，另带结果码、结果信息与来源（"efun" 或 "Mimopay"）
 */
public interface EfunPayParamCallback extends PaymentCallback {

	public void payParamCallback(String code, String message, String from);
}
