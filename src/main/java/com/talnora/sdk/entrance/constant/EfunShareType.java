package com.talnora.sdk.entrance.constant;

/**
 * 分享渠道
 */
public enum EfunShareType {
    EFUN_SHARE_FACEBOOK, EFUN_SHARE_WECHAT, EFUN_SHARE_LINE, EFUN_SHARE_WHATSAPP
}
