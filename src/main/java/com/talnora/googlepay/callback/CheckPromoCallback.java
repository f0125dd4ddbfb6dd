package com.talnora.googlepay.callback;

/**
 * 推广订单查询结果
 */
public interface CheckPromoCallback {
    enum CheckPromoResult {
        query_success, query_failed
    }
}
