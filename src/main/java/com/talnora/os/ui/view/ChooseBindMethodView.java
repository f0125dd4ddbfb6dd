package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会员账号或手机号：两个按钮
 */
public class ChooseBindMethodView extends BaseRelativeLayout {
    private BaseButton btnEfun;
    private BaseButton btnPhone;

    public ChooseBindMethodView(Context context, int sign) {
        super(context, sign);
    }

    @Override
    public void initView() {
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);
        btnEfun = new BaseButton(mContext, false, true);
        btnEfun.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        btnEfun.getTv().setText(getString("efun_login"));
        LinearLayout.LayoutParams efunParams = new LinearLayout.LayoutParams(width, height);
        efunParams.topMargin = (int) (isPortrait ? 6 * mTextSize : 2 * mTextSize);
        centerContainer.addView(btnEfun, efunParams);
        btnPhone = new BaseButton(mContext, false, true);
        btnPhone.setTextColorSign(Constants.WidgetSign.PHONE_LOGIN);
        btnPhone.getTv().setText(getString("phone_login"));
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(width, height);
        phoneParams.topMargin = (int) mTextSize;
        centerContainer.addView(btnPhone, phoneParams);
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        return new ArrayList<>();
    }

    public BaseButton getBtnEfun() {
        return btnEfun;
    }

    public BaseButton getBtnPhone() {
        return btnPhone;
    }
}
