package com.talnora.sdk.callback;

import com.talnora.googlepay.callback.ConsumePromoCallback;

import java.util.List;

/**
 * 领取（消耗）Google 推广订单的结果：领取的订单号
 */
public interface EfunConsumePromoCallback {
    void onConsumeFinish(ConsumePromoCallback.ConsumePromoResult result, List<String> orders);
}
