package com.talnora.sdk.callback;

/**
 * 会员中心处理结果：结果码与服务器返回
 */
public interface EfunMemberCenterCallback {
    void onProcessFinished(int code, Object result);
}
