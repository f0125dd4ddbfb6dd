package com.talnora.sdk.entrance.constant;

/**
 * 储值方式
 */
public enum EfunPayType {
    PAY_GOOGLE
}
