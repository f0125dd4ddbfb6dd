package com.talnora.os.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BasePasswordEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备账号绑定会员账号：说明、账号、密码、确定按钮
 */
public class BindEfunAccountView extends BaseRelativeLayout {
    private TextView tvDesc;
    private BaseEditText etAccount;
    private BasePasswordEditText etPassword;
    private BaseButton btnConfirm;

    public BindEfunAccountView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);
        tvDesc = new TextView(mContext);
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.8f);
        LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(width, -2);
        descParams.topMargin = (int) (isPortrait ? 5 * mTextSize : mTextSize);
        centerContainer.addView(tvDesc, descParams);
        etAccount = new BaseEditText(mContext, isPortrait ? 9 : 8);
        etAccount.getEditText().setHint(getString("hint_enter_member_name"));
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(width, height);
        accountParams.topMargin = (int) (0.5 * mTextSize);
        centerContainer.addView(etAccount, accountParams);
        etPassword = new BasePasswordEditText(mContext);
        etPassword.setBackgroundType(isPortrait ? Constants.WidgetSign.HELP_CENTER_SHORT : Constants.WidgetSign.HELP_CENTER_LONG);
        etPassword.isShowPassword(false);
        etPassword.getEt().setHint(getString("hint_password"));
        centerContainer.addView(etPassword, accountParams);
        btnConfirm = new BaseButton(mContext, false, true);
        btnConfirm.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnConfirm.getTv().setText(getString("btn_upgrade"));
        int width2 = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(width2,
                (int) (width2 * Constants.ViewSize.BUTTON_PROBLEM[index + 2]));
        confirmParams.topMargin = (int) mTextSize;
        centerContainer.addView(btnConfirm, confirmParams);
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        return new ArrayList<>();
    }

    public TextView getTvDesc() {
        return tvDesc;
    }

    public EditText getEtAccount() {
        return etAccount.getEditText();
    }

    public EditText getEtPassword() {
        return etPassword.getEt();
    }

    public BaseButton getBtnConfirm() {
        return btnConfirm;
    }
}
