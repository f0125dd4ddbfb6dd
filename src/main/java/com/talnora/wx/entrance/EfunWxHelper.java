package com.talnora.wx.entrance;

/**
 * 微信登录：授权码回调
 */
public class EfunWxHelper {

    public interface OnCodeCallBack {
        void onCode(String code);
    }

    private static OnCodeCallBack onCodeCallBack;

    public static OnCodeCallBack getOnCodeCallBack() {
        return onCodeCallBack;
    }
}
