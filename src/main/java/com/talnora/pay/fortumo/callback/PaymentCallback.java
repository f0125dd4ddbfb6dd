package com.talnora.pay.fortumo.callback;

import com.talnora.core.callback.EfunCallBack;

/**
 * 支付结果回调接口
 */
public abstract interface PaymentCallback extends EfunCallBack {

	
	/**
	 * 支付成功回调
	 * @param message
	 */
	public void onfinishSuccessPay(String message);
	
	/**
	 * 错误回调处理
	 */
    public void onfinishfailPay();
    
}
