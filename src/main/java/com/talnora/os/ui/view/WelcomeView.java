package com.talnora.os.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页：欢迎语、倒计时、立即登录按钮，底部为切换账号按钮
 */
public class WelcomeView extends BaseRelativeLayout {
    private TextView tvWelcome;
    private TextView tvCountdown;
    private BaseButton btnLogin;
    private BaseButton btnSwitch;

    public WelcomeView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        tvWelcome = new TextView(mContext);
        tvWelcome.setGravity(Gravity.CENTER);
        tvWelcome.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        LinearLayout.LayoutParams welcomeParams = new LinearLayout.LayoutParams(-2, -2);
        welcomeParams.topMargin = (int) (3 * mTextSize);
        centerContainer.addView(tvWelcome, welcomeParams);
        tvCountdown = new TextView(mContext);
        tvCountdown.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        centerContainer.addView(tvCountdown, new LinearLayout.LayoutParams(-2, -2));
        btnLogin = new BaseButton(mContext, false, true);
        btnLogin.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        btnLogin.getTv().setText(getString("btn_login"));
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(width,
                (int) (width * Constants.ViewSize.BUTTON_PROBLEM[index + 2]));
        loginParams.topMargin = (int) mTextSize;
        centerContainer.addView(btnLogin, loginParams);
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> list = new ArrayList<>();
        btnSwitch = new BaseButton(mContext, true, false);
        btnSwitch.getTv().setText(getString("btn_switch_account"));
        list.add(btnSwitch);
        return list;
    }

    public TextView getTvWelcome() {
        return tvWelcome;
    }

    public TextView getTvCountdown() {
        return tvCountdown;
    }

    public BaseButton getBtnLogin() {
        return btnLogin;
    }

    public BaseButton getBtnSwitch() {
        return btnSwitch;
    }
}
