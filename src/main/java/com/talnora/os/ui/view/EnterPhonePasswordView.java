/*
 * Builds a phone-login screen: initView adds, in order, the member phone-number line, a password
 * box, a captcha block that starts hidden, the login button and a remember-password selector.
 * Portrait stacks the captcha and login button vertically, while landscape puts them side by side
 * in one horizontal row. getBottomBtnList creates the problem and password-retrieval buttons, so
 * their getters return null until it has been called, and each call replaces both. Callers reach
 * every widget through the getters to read input and attach behavior.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BasePasswordEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.ui.view.base.BaseSelector;
import com.talnora.os.ui.view.base.CaptchaView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunUIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入手机密码的view
 * 包含 手机号码，密码输入框，忘记密码，登录按钮，验证码，登录按钮，常见问题按钮
 */
public class EnterPhonePasswordView extends BaseRelativeLayout {

    //手机号TextView
    private TextView tvPhoneNumber;
    //密码输入框
    private BasePasswordEditText etPassword;
    //登录按钮
    private BaseButton btnLogin;
    //忘记密码
    private BaseButton btnPassword;
    //常见问题
    private BaseButton btnProblem;
    //验证码布局
    private CaptchaView captchaView;
    //记住密码的选择框
    private BaseSelector seRemember;

    public EnterPhonePasswordView(Context context) {
        super(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initView() {
        //添加手机号码
        showMemberPhoneNumber();
        etPassword = newPhonePasswordEditText();
        btnLogin = newLoginButton();

        // The captcha input background follows orientation: the short variant in portrait and the
        // long one in landscape.
        String phoneBackground = "";
        if (EfunUIHelper.getInstance(mContext).isPortrait()) {
            phoneBackground = "efun_ui_inputview_phone_short_bg";
        } else {
            phoneBackground = "efun_ui_inputview_phone_long_bg";
        }
        captchaView = new CaptchaView(mContext);
        captchaView.setVerifyCodePurpose("LOGIN");
        captchaView.getRefreshBtn().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_refresh_phone"));
        captchaView.getCaptchaEt().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, phoneBackground));
        //默认是gone 
        captchaView.setVisibility(View.GONE);

        // 密码输入框和登录按钮的布局参数
        int etWidth = (int) (this.mScreenWidth * Constants.ViewSize.EDITTEXT_PHONE_PASSWORD[this.index]);
        // Height is derived from width, not from the screen: a 720 px screen with 0.8 gives 576
        // px, and a ratio of 0.18 then gives 103 px.
        int etHeight = (int) (etWidth * Constants.ViewSize.EDITTEXT_PHONE_PASSWORD[this.index + 2]);
        int btnWidth = (int) (this.mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[this.index]);
        int btnHeight = (int) (btnWidth * Constants.ViewSize.BUTTON_PROBLEM[this.index + 2]);

        LinearLayout.LayoutParams etWidthAndHeight = new LinearLayout.LayoutParams(etWidth, etHeight);
        // One params object serves the login button in both branches; only landscape adds vertical
        // centering to it.
        LinearLayout.LayoutParams loginLp = new LinearLayout.LayoutParams(btnWidth, btnHeight);


        if (isPortrait) {
            etWidthAndHeight.topMargin = (int) mTextSize;
            //输入密码
            centerContainer.addView(etPassword, etWidthAndHeight);

            // In portrait the captcha gets the same size as the password box and sits directly
            // beneath it.
            LinearLayout.LayoutParams captchaLp = new LinearLayout.LayoutParams(etWidth, etHeight);
            captchaLp.topMargin = (int) mTextSize;
            centerContainer.addView(captchaView, captchaLp);

            loginLp.topMargin = (int) mTextSize;
            centerContainer.addView(btnLogin, loginLp);
        } else {
            etWidthAndHeight.topMargin = (int) mTextSize;
            //输入密码
            centerContainer.addView(etPassword, etWidthAndHeight);

            //登录按钮
            loginLp.gravity = Gravity.CENTER_VERTICAL;
            // In landscape the captcha is narrowed to 80 percent of the password width, for
            // example 500 px becomes 400, leaving room in the same row for the login button.
            LinearLayout.LayoutParams captchaLp = new LinearLayout.LayoutParams((int) (0.8 * etWidth), etHeight);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Both dimensions are WRAP_CONTENT (-2), so the row takes the combined size of the
            // captcha and the button.
            LinearLayout.LayoutParams linearLayoutLp = new LinearLayout.LayoutParams(-2, -2);
            linearLayoutLp.topMargin = (int) mTextSize;
            linearLayout.addView(captchaView, captchaLp);
            linearLayout.addView(btnLogin, loginLp);
            centerContainer.addView(linearLayout, linearLayoutLp);
        }
        // The selector is added last, so it sits below the login controls with half a text height
        // of margin, centered.
        seRemember = new BaseSelector(mContext);
        seRemember.setDesc(getString("hint_remember_password"));
        seRemember.setSelectedImage(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_phone_agreement"));
        LinearLayout.LayoutParams selectorLp = new LinearLayout.LayoutParams(-2, -2);
        selectorLp.topMargin = (int) (mTextSize * 0.5);
        selectorLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        centerContainer.addView(seRemember, selectorLp);
    }

    /**
     * 创建登录按钮
     */
    private BaseButton newLoginButton() {
        BaseButton btn = new BaseButton(mContext, false, true);
        btn.getTv().setText(getString("btn_login"));
        btn.setTextColorSign(Constants.WidgetSign.PHONE_LOGIN);
        return btn;
    }

    /**
     * 创建手机界面的密码输入框
     */
    private BasePasswordEditText newPhonePasswordEditText() {
        BasePasswordEditText pwdEt = new BasePasswordEditText(mContext);
        // The short phone-login background is applied in both orientations, unlike the captcha
        // background, which changes with orientation.
        pwdEt.setBackgroundType(Constants.WidgetSign.PHONE_LOGIN_SHORT);
        pwdEt.isShowPassword(false);
        pwdEt.getEt().setHint(getString("hint_password"));
        return pwdEt;
    }

    /**
     * 显示用户的手机号码信息
     */
    private void showMemberPhoneNumber() {
        LinearLayout ll = new LinearLayout(mContext);
        // Portrait puts the label above the number, and landscape puts them on one line.
        if (isPortrait) {
            ll.setOrientation(LinearLayout.VERTICAL);
        } else {
            ll.setOrientation(LinearLayout.HORIZONTAL);
        }
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams llLp = new LinearLayout.LayoutParams(-2, -2);
        llLp.topMargin = (int) this.mTextSize;
        centerContainer.addView(ll, llLp);

        //会员手机号码：
        TextView tvMemberPhoneNumber = new TextView(mContext);
        // The size is given in raw pixels at 0.8 of mTextSize, so a 30 px text size gives 24 px.
        tvMemberPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) (mTextSize * 0.8));
        tvMemberPhoneNumber
                .setTextColor(getResources().getColor(
                        EfunResourceUtil.findColorIdByName(mContext, "ui_text_member_phone_number")));
        tvMemberPhoneNumber.setText(getString("efun_member_phone_number"));
        ll.addView(tvMemberPhoneNumber);

        //手机号码
        tvPhoneNumber = new TextView(mContext);
        tvPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (float) (mTextSize * 0.8));
        tvPhoneNumber
                .setTextColor(getResources().getColor(
                        EfunResourceUtil.findColorIdByName(mContext, "ui_text_member_phone_number")));
        // This is only the initial text; the view is kept in a field and returned by
        // getTvPhoneNumber so its text can be replaced.
        tvPhoneNumber.setText("+xxx xxxxxx");
        ll.addView(tvPhoneNumber);
    }

    /**
     * 获取手机密码的EditText
     */
    public EditText getEtPassword() {
        // Returns the inner EditText, not the BasePasswordEditText wrapper.
        return etPassword.getEt();
    }

    public BaseButton getBtnLogin() {
        return btnLogin;
    }

    public TextView getTvPhoneNumber() {
        return tvPhoneNumber;
    }

    public BaseButton getBtnPassword() {
        return btnPassword;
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

    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> btnList = new ArrayList<>();
        //常见问题
        btnProblem = new BaseButton(mContext, false, false);
        btnProblem.getIv().setImageResource(
                EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        btnProblem.getTv().setText(getString("btn_problems"));
        btnList.add(btnProblem);
        //忘记密码
        btnPassword = new BaseButton(mContext, false, false);
        btnPassword.setTextColorSign(Constants.WidgetSign.PHONE_LOGIN);
        btnPassword.getIv().setImageResource(
                EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_phone_password_retrieval_key"));
        btnPassword.getTv().setText(getString("btn_password_retrieval"));
        btnList.add(btnPassword);
        return btnList;
    }
}
