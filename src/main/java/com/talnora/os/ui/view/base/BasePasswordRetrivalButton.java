package com.talnora.os.ui.view.base;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 找回密码方式的按钮：手机或邮箱图标加文字，文字颜色随 sign
 */
public class BasePasswordRetrivalButton extends BaseButton {

    public BasePasswordRetrivalButton(Context context, boolean isPhone, int sign) {
        super(context, false, false);
        getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(context,
                isPhone ? "efun_ui_phone_password_retrieval_key" : "efun_ui_efun_password_retrieval_key"));
        setTextColorSign(sign);
    }
}
