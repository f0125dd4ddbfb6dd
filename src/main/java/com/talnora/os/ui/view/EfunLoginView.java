/*
 * Builds the login form and a set of bottom buttons. The account input, password input, a hidden
 * captcha, the login button and a remember-password selector are added to the inherited
 * centerContainer in that order, and three buttons are built for the bottom row. Portrait stacks
 * the captcha and the button vertically, while landscape puts them side by side in one horizontal
 * row. initView fills the center fields and getBottomBtnList fills the bottom ones. Each getter
 * returns null, and the two input getters throw, until the method that sets its field has run.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BasePasswordEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.ui.view.base.BaseSelector;
import com.talnora.os.ui.view.base.CaptchaView;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :登陆界面
 */
public class EfunLoginView extends BaseRelativeLayout {
    private BaseEditText etAccount;
    private BasePasswordEditText etPassword;
    private BaseButton btnLogin;
    private BaseButton btnPassword;
    private BaseButton btnMember;
    private BaseButton btnProblem;
    private CaptchaView captchaView;
    private BaseSelector seRemember;


    public EfunLoginView(Context context) {
        super(context);
    }

    @Override
    public void initView() {

        // Inputs take a screen-width fraction for width and a ratio of that width for height,
        // truncated. For example, a 720-pixel screen, a factor of 0.6 and a ratio of 0.15 give 432
        // by 64, where 64.8 is truncated to 64.
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);

        // The login button uses its own table, so its size does not follow the inputs.
        int width2 = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        int height2 = (int) (width2 * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
        LinearLayout.LayoutParams layoutParams;
        // Portrait uses the short background variant and a six-text-size top margin above the
        // account input. Landscape uses the long variant with no top margin.
        if (isPortrait) {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_SHORT);
            etPassword = new BasePasswordEditText(mContext);
            etPassword.setBackgroundType(Constants.WidgetSign.EFUN_LOGIN_SHORT);
            etPassword.isShowPassword(false);

            captchaView=new CaptchaView(mContext);
            layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.topMargin = (int) (mTextSize * 6.0F);
        } else {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_LONG);
            etPassword = new BasePasswordEditText(mContext);
            etPassword.setBackgroundType(Constants.WidgetSign.EFUN_LOGIN_LONG);
            etPassword.isShowPassword(false);
            captchaView=new CaptchaView(mContext);
            layoutParams = new LinearLayout.LayoutParams(width, height);
        }
        // The captcha starts GONE, so it takes no space in either layout until a caller shows it
        // through getCaptchaView.
        captchaView.setVerifyCodePurpose("LOGIN");
        captchaView.setVisibility(View.GONE);
        etAccount.getEditText().setHint(getString("hint_enter_member_name"));
        centerContainer.addView(etAccount, layoutParams);
        // The password input matches the account input's size, with a half-text-size gap above it.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
        layoutParams1.topMargin = (int) (0.5 * mTextSize);
        etPassword.getEt().setHint(getString("hint_password"));
        centerContainer.addView(etPassword, layoutParams1);


        btnLogin = new BaseButton(mContext, false, true);
        btnLogin.setTextAndbackground(true);
        btnLogin.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        btnLogin.getTv().setText(getString("btn_login"));

        // Portrait adds the captcha and the login button as separate children, with the button
        // centered horizontally.
        if (isPortrait) {
            LinearLayout.LayoutParams layoutParamsLandCaptchaView = new LinearLayout.LayoutParams(width, height);
            layoutParamsLandCaptchaView.topMargin = (int) (0.5 * mTextSize);
            centerContainer.addView(captchaView, layoutParamsLandCaptchaView);
            LinearLayout.LayoutParams layoutParamsLogin = new LinearLayout.LayoutParams(width2, height2);
            layoutParamsLogin.gravity=Gravity.CENTER_HORIZONTAL;
            layoutParamsLogin.topMargin = (int) (0.5 * mTextSize);
            centerContainer.addView(btnLogin, layoutParamsLogin);
        } else {
            // Landscape groups the captcha and the button into one horizontal row. The captcha
            // gets 80 percent of the input width (432 becomes 345 in the example above) and the
            // button is centered vertically. The row wraps its width and takes the input height.
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setId(View.generateViewId());
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams((int) (width*0.8), height);
            linearLayout.addView(captchaView, linearLayoutParams);
            LinearLayout.LayoutParams linearLayoutParamsLogin = new LinearLayout.LayoutParams(width2, height2);
            linearLayoutParamsLogin.gravity=Gravity.CENTER_VERTICAL;
            linearLayout.addView(btnLogin, linearLayoutParamsLogin);
            LinearLayout.LayoutParams linearLayoutParamsRegister = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
            linearLayoutParamsRegister.topMargin = (int) (0.5 * mTextSize);
            centerContainer.addView(linearLayout, linearLayoutParamsRegister);
        }


        // Added last and centered, whatever the orientation.
        seRemember = new BaseSelector(mContext);
        seRemember.setDesc(getString("hint_remember_password"));
        LinearLayout.LayoutParams layoutParamsSelector = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsSelector.topMargin = (int) (0.5 * mTextSize);
        layoutParamsSelector.gravity = Gravity.CENTER;
        centerContainer.addView(seRemember, layoutParamsSelector);
    }

    /**
     * Returns the problem, member and password buttons in that order. Each call builds new buttons
     * and overwrites the fields, so the getters return the buttons from the latest call, and null
     * before the first one.
     */
    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> result = new ArrayList<>();

        btnProblem = new BaseButton(mContext, false, false);
        btnProblem.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        btnProblem.getTv().setText(getString("btn_problems"));
        result.add(btnProblem);

        // No icon is set on this button, unlike the other two.
        btnMember = new BaseButton(mContext, false, true);
        btnMember.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        btnMember.getTv().setText(getString("btn_become_memeber"));
        result.add(btnMember);

        btnPassword = new BaseButton(mContext, false, false);
        btnPassword.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        btnPassword.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_efun_password_retrieval_key"));
        btnPassword.getTv().setText(getString("btn_password_retrieval"));

        result.add(btnPassword);

        return result;
    }

    /**
     * Throws NullPointerException if called before initView, because etAccount is only assigned
     * there.
     */
    public EditText getEtAccount() {
        return etAccount.getEditText();
    }

    public EditText getEtPassword() {
        return etPassword.getEt();
    }

    public BaseButton getBtnLogin() {
        return btnLogin;
    }

    public BaseButton getBtnPassword() {
        return btnPassword;
    }

    public BaseButton getBtnMember() {
        return btnMember;
    }

    public BaseButton getBtnProblem() {
        return btnProblem;
    }

    public CaptchaView getCaptchaView() {
        return captchaView;
    }

    public BaseSelector getSeRemember() {
        return seRemember;
    }


}
