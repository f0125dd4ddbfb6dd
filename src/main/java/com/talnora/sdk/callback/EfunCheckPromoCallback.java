package com.talnora.sdk.callback;

import com.talnora.googlepay.callback.CheckPromoCallback;

import java.util.List;

/**
 * 查询 Google 推广（预注册）订单的结果：查到的订单号
 */
public interface EfunCheckPromoCallback {
    void onCheckFinish(CheckPromoCallback.CheckPromoResult result, List<String> orders);
}
