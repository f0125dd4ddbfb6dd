/*
 * Builds the registration screen for a phone number on top of BaseRelativeLayout. initView first
 * creates the phone header, the code field, the code button, the password field and both register
 * buttons, and only then arranges them. In portrait they are stacked straight into
 * centerContainer. In landscape, centerContainer is hidden and the widgets are grouped into rows
 * inside a new vertical layout placed above divideLine. Both orientations add a checkbox-and-text
 * agreement row, and callers reach the widgets through the getters. showCaptcha needs initView to
 * have run first, because the captcha is wired differently in each orientation.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BasePasswordEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.ui.view.base.CaptchaView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunUIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机注册界面
 *
 */

public class PhoneRegisterView extends BaseRelativeLayout {
    /**
     * Header row holding the label and the number text; showMemberPhoneNumber creates it and picks
     * its orientation.
     */
    private LinearLayout llPhoneNumber;
    private LinearLayout agreementLayout;
    private TextView tvPhoneNumber;
    private BaseEditText etVercode;
    private BaseButton btnVercode;
    private BasePasswordEditText etPassword;
    private BaseButton btnRegister;
    private ImageView ivAgree;
    private TextView tvAgreement;
    private BaseButton btnProblem;
    /**
     * Created anew inside whichever initView branch runs, so it stays null until initView has run.
     */
    private CaptchaView captchaView;
    //图形验证码
    private LinearLayout llCaptcha;//验证码布局
    /**
     * newRegisterBtn creates this in both orientations, but only the landscape branch attaches it,
     * inside llCaptcha, where it replaces btnRegister once showCaptcha runs.
     */
    private BaseButton btnBottomRegister;//验证码注册按钮

    public PhoneRegisterView(Context context, int themeID, String uid) {
        super(context, themeID, uid);
    }

    @Override
    public void initView() {
        // All five builders run before the branch because both branches add the fields they fill.
        // newAgreementLayout is called inside each branch instead, since the row goes to a
        // different parent in each.
        showMemberPhoneNumber();
        newVercodeEditText();
        newVercodeBtn();
        newPasswordEditText();
        newRegisterBtn();
        if (isPortrait) {
            // Sizes scale with screen width: EDITTEXT_VERCODE[index] gives the width factor and
            // the entry two slots later gives the height-to-width ratio. For example, mScreenWidth
            // 1080 with factor 0.5 and ratio 0.2 gives 540 by 108 px; the button uses
            // BUTTON_VERCODE the same way.
            int width = (int) (mScreenWidth * Constants.ViewSize.EDITTEXT_VERCODE[index]);
            int height = (int) (width * Constants.ViewSize.EDITTEXT_VERCODE[index + 2]);
            int btnWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_VERCODE[index]);
            int btnHeight = (int) (btnWidth * Constants.ViewSize.BUTTON_VERCODE[index + 2]);
            //手机号码
            llPhoneNumber.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centerContainer.addView(llPhoneNumber, phoneParams);
            //验证码布局
            LinearLayout.LayoutParams vercodeParams = new LinearLayout.LayoutParams(width, height);
            // The gap above the code field is 0.8 of the text size, so with mTextSize 40 it is 32
            // px.
            vercodeParams.topMargin = (int) (mTextSize * 0.8);
            centerContainer.addView(etVercode, vercodeParams);
            LinearLayout.LayoutParams vercodeBtnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            vercodeBtnParams.topMargin = (int) (mTextSize * 0.8);
            centerContainer.addView(btnVercode, vercodeBtnParams);

            //密码
            centerContainer.addView(etPassword, vercodeParams);

            //图形验证码
            String bgName = "efun_ui_inputview_phone_short_bg";//手机输入框背景图
            // The background choice reads EfunUIHelper's own orientation check rather than the
            // isPortrait field, so the two are evaluated independently.
            if (!EfunUIHelper.getInstance(mContext).isPortrait()) {
                bgName = "efun_ui_inputview_phone_long_bg";
            }
            captchaView = new CaptchaView(mContext);
            //获取验证码目的：注册
            captchaView.setVerifyCodePurpose("REGISTER");
            //设置刷新按钮图片
            captchaView.getRefreshBtn().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_refresh_phone"));
            //设置验证码编辑框背景
            captchaView.getCaptchaEt().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, bgName));
            // Starts hidden until showCaptcha. It is added before btnRegister, so when revealed it
            // sits between the password field and the register button.
            captchaView.setVisibility(GONE);
            LinearLayout.LayoutParams captchaParams = new LinearLayout.LayoutParams(width, height);
            captchaParams.topMargin = (int) (mTextSize * 0.5);
            centerContainer.addView(captchaView, captchaParams);


            //注册
            centerContainer.addView(btnRegister, vercodeBtnParams);
            //用户注册协议
            newAgreementLayout();
            LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With mTextSize 40, the agreement row gets 80 px on the left and right and 20 px on
            // top.
            agreementParams.setMargins((int) (2 * mTextSize), (int) (0.5 * mTextSize), (int) (2 * mTextSize), 0);
            centerContainer.addView(agreementLayout, agreementParams);
        } else { //水平布局
            // Landscape makes the field 1.25 times wider but scales its height by 0.8 of that
            // wider width, so the height stays about the portrait value because 1.25 × 0.8 = 1.
            // With the earlier example, the field is 675 by 108 px.
            int width = (int) (mScreenWidth * Constants.ViewSize.EDITTEXT_VERCODE[index] * 1.25);
            int height = (int) (width * Constants.ViewSize.EDITTEXT_VERCODE[index + 2] * 0.8);
            int btnWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_VERCODE[index]);
            int btnHeight = (int) (btnWidth * Constants.ViewSize.BUTTON_VERCODE[index + 2]);
            // Everything in landscape goes into mainLayout, so the base class's centerContainer is
            // hidden and left empty.
            centerContainer.setVisibility(View.GONE);
            //基类重写布局
            LinearLayout mainLayout = new LinearLayout(mContext);
            mainLayout.setId(View.generateViewId());
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            //手机号码
            LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            phoneParams.bottomMargin = (int) (0.5 * (mTextSize));
            phoneParams.gravity = Gravity.CENTER_HORIZONTAL;
            // This layout is vertical, so gravity on each child's params centres that child
            // horizontally within mainLayout.
            mainLayout.addView(llPhoneNumber, phoneParams);
            //verCodeLayout包含验证码相关(验证码输入框与验证码按钮)
            LinearLayout verCodeLayout = new LinearLayout(mContext);
            verCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
            verCodeLayout.setId(View.generateViewId());
            LinearLayout.LayoutParams vercodeParams = new LinearLayout.LayoutParams(width, height);
            verCodeLayout.addView(etVercode, vercodeParams);
            LinearLayout.LayoutParams vercodeBtnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            verCodeLayout.addView(btnVercode, vercodeBtnParams);
            LinearLayout.LayoutParams verCodeLpms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            verCodeLpms.bottomMargin = (int) (0.5 * (mTextSize));
            verCodeLpms.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.addView(verCodeLayout, verCodeLpms);

            //passLayout与verCodeLayout相同布局
            LinearLayout passLayout = new LinearLayout(mContext);
            passLayout.setOrientation(LinearLayout.HORIZONTAL);
            passLayout.setId(View.generateViewId());
            //密码输入框
            LinearLayout.LayoutParams passWidthParam = new LinearLayout.LayoutParams(width, height);
            passLayout.addView(etPassword, passWidthParam);
            //注册按钮
            LinearLayout.LayoutParams registerBtnParam = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            passLayout.addView(btnRegister, registerBtnParam);
            // The row is given a fixed width equal to the field width plus the button width, which
            // exactly fits its two children, and the field height.
            LinearLayout.LayoutParams registerLayoutParam = new LinearLayout.LayoutParams(width + btnWidth, height);
            registerLayoutParam.bottomMargin = (int) (0.5 * (mTextSize));
            registerLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.addView(passLayout, registerLayoutParam);

            //llCaptcha  图形验证码布局
            llCaptcha = new LinearLayout(mContext);
            llCaptcha.setOrientation(LinearLayout.HORIZONTAL);
            llCaptcha.setId(View.generateViewId());
            // Hidden at first. showCaptcha reveals this row and hides btnRegister, so the register
            // action moves to btnBottomRegister beside the captcha field.
            llCaptcha.setVisibility(View.GONE);
            //添加captchaView
            String bgName = "efun_ui_inputview_phone_short_bg";//手机输入框背景图
            if (!EfunUIHelper.getInstance(mContext).isPortrait()) {
                bgName = "efun_ui_inputview_phone_long_bg";
            }
            captchaView = new CaptchaView(mContext);
            captchaView.setVerifyCodePurpose("REGISTER");
            captchaView.setId(View.generateViewId());
            captchaView.getRefreshBtn().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_refresh_phone"));
            captchaView.getCaptchaEt().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, bgName));
            LinearLayout.LayoutParams captchaParam = new LinearLayout.LayoutParams(width, height);
            // The captcha field takes the same width and height as the password field above it, so
            // the two rows line up.
            llCaptcha.addView(captchaView, captchaParam);
            //添加注册按钮
            LinearLayout.LayoutParams registerBtnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            llCaptcha.addView(btnBottomRegister, registerBtnParams);
            LinearLayout.LayoutParams captchaLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captchaLayoutParam.bottomMargin = (int) (0.5 * (mTextSize));
            captchaLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.addView(llCaptcha, captchaLayoutParam);
            newAgreementLayout();
            //同意用户注册协议
            LinearLayout.LayoutParams agreementParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            agreementParams.bottomMargin = (int) mTextSize;
            agreementParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainLayout.addView(agreementLayout, agreementParams);

            //添加mainLayout布局，使用RelativeLayout
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // mainLayout is anchored directly above the base class's divideLine and centred
            // horizontally in container.
            layoutParam.addRule(RelativeLayout.ABOVE, divideLine.getId());
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.addView(mainLayout, layoutParam);
        }
    }

    /**
     * 验证码输入框
     */
    private void newVercodeEditText() {
        // The field is wrapped with the PHONE_LOGIN_SHORT sign; getEtVercode hands out the inner
        // EditText rather than this wrapper.
        etVercode = new BaseEditText(mContext, Constants.WidgetSign.PHONE_LOGIN_SHORT);
        etVercode.getEditText().setHint(getString("hint_vercode"));
    }

    /**
     * 验证码按钮
     */
    private void newVercodeBtn() {
        btnVercode = new BaseButton(mContext, false, true);
        // The text colour follows the base class's sign value, as on the register buttons.
        btnVercode.setTextColorSign(sign);
        String vercodeBtnTxt = getString("btn_get_vercode");
        btnVercode.getTv().setText(vercodeBtnTxt);
    }

    /**
     * 新建密码输入框
     */
    private void newPasswordEditText() {
        etPassword = new BasePasswordEditText(mContext);
        // Gets a generated view id, which the code field does not receive.
        etPassword.setId(View.generateViewId());
        etPassword.setBackgroundType(Constants.WidgetSign.PHONE_LOGIN_SHORT);
        etPassword.getEt().setHint(getString("hint_password"));
    }

    /**
     * 注册按钮
     */
    private void newRegisterBtn() {
        btnRegister = new BaseButton(mContext, false, true);
        btnRegister.setTextColorSign(sign);
        btnRegister.getTv().setText(getString("btn_register"));

        // A second button with the same label and colour as btnRegister, used only in the
        // landscape captcha row.
        btnBottomRegister = new BaseButton(mContext, false, true);
        btnBottomRegister.setTextColorSign(sign);
        btnBottomRegister.getTv().setText(getString("btn_register"));
    }

    /**
     * 同意协议布局
     */
    private void newAgreementLayout() {
        agreementLayout = new LinearLayout(mContext);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        agreementLayout.setGravity(Gravity.CENTER);
        agreementLayout.setId(View.generateViewId());
        // Both the icon size and the text size derive from mTextSize. With mTextSize 40, the icon
        // is 32 by 32 px and the text is 27.2 px (32 × 0.85).
        int agreementHw = (int) (0.8 * mTextSize);
        ivAgree = new ImageView(mContext);
        ivAgree.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_phone_agreement"));
        // The checkbox starts selected for every agreement value except DISAGREE, including values
        // other than the two named here.
        if (ProxyManager.getInstance().getUserAgreement() == Constants.UserAgreement.DISAGREE) {
            ivAgree.setSelected(false);
        } else {
            ivAgree.setSelected(true);
        }
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(agreementHw, agreementHw);
        agreementLayout.addView(ivAgree, ivParams);
        tvAgreement = new TextView(mContext);
        // The text carries the coloured, underlined phrases built by highlightAgreement.
        tvAgreement.setText(highlightAgreement());
        tvAgreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, agreementHw * 0.85F);
        agreementLayout.addView(tvAgreement);
    }

    /**
     * 显示验证码布局
     */
    public void showCaptcha() {
        // Call only after initView. In portrait llCaptcha was never created, so that branch
        // touches only captchaView and leaves btnRegister visible below it.
        if (isPortrait) {
            captchaView.setVisibility(View.VISIBLE);
        } else {
            llCaptcha.setVisibility(View.VISIBLE);
            btnRegister.setVisibility(View.GONE);
        }
    }

    /**
     * 高亮协议关键字
     */
    private SpannableString highlightAgreement() {
        // Both phrases must appear inside the agreement_entrance text. Otherwise indexOf yields -1
        // and setSpan rejects the negative start, and only the first occurrence of each phrase is
        // styled.
        String userAgreement = getString("user_agreement");
        String secretAgreement = getString("secret_agreement");
        String agreementEntrance = getString("agreement_entrance");
        int indexOfUser = agreementEntrance.indexOf(userAgreement);
        int indexOfSecret = agreementEntrance.indexOf(secretAgreement);
        int agreementColor = getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_agreement"));
        int colorRead = getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_read_and_privacy"));
        SpannableString spannable = new SpannableString(agreementEntrance);
        // The whole text gets the base colour first. The phrase spans are attached after it, so
        // their colour applies on those ranges.
        spannable.setSpan(new ForegroundColorSpan(agreementColor), 0, agreementEntrance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each phrase span runs from its index to index plus phrase length, with the end excluded.
        // For example, a phrase found at 10 with length 4 covers characters 10 to 13.
        spannable.setSpan(new ForegroundColorSpan(colorRead), indexOfUser, indexOfUser + userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), indexOfUser, indexOfUser + userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(colorRead), indexOfSecret, indexOfSecret + secretAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), indexOfSecret, indexOfSecret + secretAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    //头部手机号码部分
    private void showMemberPhoneNumber() {
        //手机号码
        llPhoneNumber = new LinearLayout(mContext);
        // In portrait the label sits above the number; in landscape they sit side by side.
        if (isPortrait) {
            llPhoneNumber.setOrientation(LinearLayout.VERTICAL);
        } else {
            llPhoneNumber.setOrientation(LinearLayout.HORIZONTAL);
        }
        TextView tvGuest = new TextView(mContext);
        tvGuest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (0.8 * mTextSize));
        tvGuest.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_member_phone_number")));
        tvGuest.setText(getString("register_phone_number"));
        llPhoneNumber.addView(tvGuest);
        tvPhoneNumber = new TextView(mContext);
        tvPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (0.8 * mTextSize));
        tvPhoneNumber.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_member_phone_number")));
        // This is only the initial text. getTvPhoneNumber exposes the view so its text can be
        // changed from outside.
        tvPhoneNumber.setText("+xxx xxxxxx");
        llPhoneNumber.addView(tvPhoneNumber);
    }

    public TextView getTvPhoneNumber() {
        return tvPhoneNumber;
    }

    /**
     * Returns the inner EditText of the wrapper, so callers read and write text directly.
     */
    public EditText getEtVercode() {
        return etVercode.getEditText();
    }

    public BaseButton getBtnVercode() {
        return btnVercode;
    }

    /**
     * Returns the inner EditText of the password wrapper rather than the wrapper itself.
     */
    public EditText getEtPassword() {
        return etPassword.getEt();
    }

    public BaseButton getBtnRegister() {
        return btnRegister;
    }

    public ImageView getIvAgree() {
        return ivAgree;
    }

    public TextView getTvAgreement() {
        return tvAgreement;
    }

    /**
     * Returns null until getBottomBtnList has run, and after that the button from its latest call.
     */
    public BaseButton getBtnProblem() {
        return btnProblem;
    }

    public CaptchaView getCaptchaView() {
        return captchaView;
    }

    public BaseButton getBtnBottomRegister() {
        return btnBottomRegister;
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> list = new ArrayList<>();
        // Each call builds a new button and overwrites btnProblem, so only the most recently
        // returned button is reachable through getBtnProblem.
        btnProblem = new BaseButton(mContext, false, false);
        btnProblem.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        btnProblem.getTv().setText(getString("btn_problems"));
        list.add(btnProblem);
        return list;
    }
}
