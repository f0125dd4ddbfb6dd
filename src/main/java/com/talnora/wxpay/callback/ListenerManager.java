package com.talnora.wxpay.callback;

import com.talnora.wxpay.callback.listener.EfunWxPayCallback;

/**
 * 保存当前的微信支付回调，WXPayEntryActivity 收到支付结果时通知它
 */
public class ListenerManager {

    private static final ListenerManager instance = new ListenerManager();
    private EfunWxPayCallback efunWxPayCallback;

    public static ListenerManager getInstance() {
        return instance;
    }

    public EfunWxPayCallback getEfunWxPayCallback() {
        return efunWxPayCallback;
    }
}
