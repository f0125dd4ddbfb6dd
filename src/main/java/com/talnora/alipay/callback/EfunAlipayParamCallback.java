/*
 * Adds a hook receiving the order-creation parameters as a PayConfig.
 */
package com.talnora.alipay.callback;

import com.talnora.alipay.bean.PayConfig;

public interface EfunAlipayParamCallback extends EfunAlipayCallback {

    //支付参数回调
    public void aliPayParamCallback(PayConfig config);
}
