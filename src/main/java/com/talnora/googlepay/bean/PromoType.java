package com.talnora.googlepay.bean;

/**
 * Google Play 推广订单类型
 */
public enum PromoType {
    PRE_REGISTRATION
}
