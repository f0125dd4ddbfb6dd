package com.talnora.pay.mimopay.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 支付结果回调接口
 */
public interface PaymentCallback extends EfunCallBack {

	/**
	 * 支付成功回调
	 * @param message
	 */
	public void onfinishSuccessPay(String message);

	/**
	 * 支付失败回调
	 */
	public void onfinishfailPay();

	/**
	 * 错误回调处理
	 */
	public void onError();
}
