package com.talnora.pay.fortumo.callback;

/**
 * 在 PaymentCallback 的基础上增加参数回调：下单失败或 Fortumo 计费状态返回时，回调结果码和说明
 */
public interface EfunPayParamCallback extends PaymentCallback {

    /**
     * @param code    结果码（下单结果或 Fortumo 的 billing_status）
     * @param message 结果码的说明，见 FortumoConstants.getResultMessage()
     * @param from    来源："efun" 或 "Fortumo"
     */
    public void payParamCallback(String code, String message, String from);
}
