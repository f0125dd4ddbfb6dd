package com.talnora.googlepay.callback;

/**
 * 推广订单领取结果：没有订单、领取失败、重复领取、领取成功
 */
public interface ConsumePromoCallback {
    enum ConsumePromoResult {
        no_order, consume_failed, repeat_consume, consume_success
    }
}
