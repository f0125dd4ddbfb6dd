/*
 * Builds the registration form: account and password inputs, a hidden captcha, the register
 * button, and an agreement row with a selectable image and highlighted terms text. All widgets are
 * created first, then placed by orientation. Portrait adds them top to bottom to the inherited
 * centerContainer. Landscape hides that container and chains each widget above the previous one
 * inside the inherited container, starting from divideLine. The agreement image starts selected
 * unless ProxyManager reports disagreement.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description :注册界面
 */
public class EfunRegisterView extends BaseRelativeLayout {
    private BaseEditText etAccount;
    private BasePasswordEditText etPassword;
    private BaseButton btnRegister;
    //用户协议布局
    private LinearLayout agreementLayout;
    /**
     * Its selected state copies the stored user agreement at build time; callers reach it through
     * getIvAgree.
     */
    private ImageView ivAgree;
    private TextView tvAgreement;
    private BaseButton btnProblem;
    private CaptchaView captchaView;


    public EfunRegisterView(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        // Inputs use a screen-width fraction and a ratio of that width. For example, a 1080-pixel
        // screen, a factor of 0.7 and a ratio of 0.14 give 756 by 105, where 105.84 is truncated
        // to 105.
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);

        int width2 = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        int height2 = (int) (width2 * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
        // Only the background variant depends on orientation here; the rest of the widget setup is
        // shared.
        if (isPortrait) {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_SHORT);
            etPassword = new BasePasswordEditText(mContext);
            etPassword.setBackgroundType(Constants.WidgetSign.EFUN_LOGIN_SHORT);
        } else {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_LONG);
            etPassword = new BasePasswordEditText(mContext);
            etPassword.setBackgroundType(Constants.WidgetSign.EFUN_LOGIN_LONG);
        }
        etAccount.getEditText().setHint(getString("hint_enter_member_name"));
        etPassword.getEt().setHint(getString("hint_password"));
        // Ids are needed because the landscape layout anchors views to them with
        // RelativeLayout.ABOVE. The account input gets no id because nothing is placed relative to
        // it.
        etPassword.setId(View.generateViewId());
        captchaView=new CaptchaView(mContext);
        captchaView.setId(View.generateViewId());
        captchaView.setVerifyCodePurpose("REGISTER");
        // The captcha starts GONE, so it takes no space until a caller shows it.
        captchaView.setVisibility(View.GONE);
        btnRegister = new BaseButton(mContext, false, true);
        btnRegister.setId(View.generateViewId());
        btnRegister.getTv().setText(getString("btn_register"));
        btnRegister.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        // Must run before placement, because both branches add agreementLayout and landscape reads
        // its id to anchor the register button.
        newAgreementLayout();
        if (isPortrait) {
            // Portrait order is account, password, captcha, register button, then agreement. The
            // account input is pushed down five text sizes, and the rest have half-text-size gaps.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.topMargin = (int) (mTextSize * 5.0F);
            centerContainer.addView(etAccount, layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
            layoutParams1.topMargin = (int) (0.5 * mTextSize);
            centerContainer.addView(etPassword, layoutParams1);

            LinearLayout.LayoutParams layoutParamsCaptcha = new LinearLayout.LayoutParams(width, height);
            layoutParamsCaptcha.topMargin = (int) (0.5 * mTextSize);
            centerContainer.addView(captchaView, layoutParamsCaptcha);

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width2, height2);
            layoutParams2.topMargin = (int) (0.5 * mTextSize);
            centerContainer.addView(btnRegister, layoutParams2);

            LinearLayout.LayoutParams layoutParamsAgreement = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsAgreement.topMargin = (int) (0.5 * mTextSize);
            // setMargins sets all four sides. It repeats the half-text-size top and adds one text
            // size on the left and right.
            layoutParamsAgreement.setMargins((int) mTextSize, (int) (0.5 * mTextSize), (int) mTextSize, (int) (0.5 * mTextSize));
            centerContainer.addView(agreementLayout, layoutParamsAgreement);
        } else {
            // Landscape bypasses centerContainer and builds a bottom-up chain in container, where
            // each view is placed above the one added before it. The add order must therefore stay
            // agreement, button, captcha, password, account.
            centerContainer.setVisibility(View.GONE);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setId(View.generateViewId());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The chain starts from divideLine, which must already carry an id, so the agreement
            // row sits directly above it.
            layoutParams.addRule(RelativeLayout.ABOVE, divideLine.getId());
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = (int) (0.5 * mTextSize);
            container.addView(agreementLayout, layoutParams);

            LayoutParams layoutParams4 = new LayoutParams(width2, height2);
            layoutParams4.addRule(RelativeLayout.ABOVE, agreementLayout.getId());
            layoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams4.bottomMargin = (int) (0.05 * mTextSize);
            container.addView(btnRegister, layoutParams4);

            LayoutParams layoutParams5 = new LayoutParams((int) (width * 1.0), height);
            layoutParams5.addRule(RelativeLayout.ABOVE, btnRegister.getId());
            layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams5.bottomMargin = (int) (0.4 * mTextSize);
            container.addView(captchaView, layoutParams5);

            LayoutParams layoutParams2 = new LayoutParams(width, height);
            layoutParams2.addRule(RelativeLayout.ABOVE, captchaView.getId());
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams2.bottomMargin = (int) (0.4 * mTextSize);
            container.addView(etPassword, layoutParams2);

            LayoutParams layoutParams3 = new LayoutParams(width, height);
            layoutParams3.addRule(RelativeLayout.ABOVE, etPassword.getId());
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);

            layoutParams3.bottomMargin = (int) (0.5 * mTextSize);
            container.addView(etAccount, layoutParams3);
        }
    }

    /**
     * Called from initView before placement. It builds a square image sized to the text size,
     * followed by the highlighted text, centered in a horizontal row.
     */
    private void newAgreementLayout() {
        agreementLayout = new LinearLayout(mContext);
        agreementLayout.setId(View.generateViewId());
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        agreementLayout.setGravity(Gravity.CENTER);

        // The text size derives from this value: with a 40-pixel mTextSize, widthHeight is 32 and
        // the text is 27.2 px. The image is sized by mTextSize itself, not by this value.
        int widthHeight = (int) (0.8 * mTextSize);
        ivAgree = new ImageView(mContext);
        // Any value other than DISAGREE leaves the image selected.
        if(ProxyManager.getInstance().getUserAgreement()==Constants.UserAgreement.DISAGREE){
            ivAgree.setSelected(false);
        }else {
            ivAgree.setSelected(true);
        }

        ivAgree.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_efun_agreement"));
        LinearLayout.LayoutParams layoutParamsIv = new LinearLayout.LayoutParams((int) mTextSize, (int) mTextSize);
        agreementLayout.addView(ivAgree, layoutParamsIv);

        tvAgreement = new TextView(mContext);
        tvAgreement.setText(highlightAgreement());
        tvAgreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (widthHeight * 0.85));
        agreementLayout.addView(tvAgreement);

    }

    /**
     * Colors the whole entrance text with the normal color, then lays the highlight color and an
     * underline over the first occurrence of each title. Both titles must appear in
     * agreement_entrance, because indexOf otherwise returns -1 and setSpan rejects a negative
     * start. For example, in "Read A and B" with titles "A" and "B", the spans cover 5 to 6 and 11
     * to 12.
     */
    private SpannableString highlightAgreement() {
        String stringUserAgreement = getString("user_agreement");
        String stringSecretAgreement = getString("secret_agreement");
        String agreementEntrance = getString("agreement_entrance");
        int index0 = agreementEntrance.indexOf(stringUserAgreement);
        int index1 = agreementEntrance.indexOf(stringSecretAgreement);
        int colorNormal = getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_agreement"));
        int colorHighLight = getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_read_and_privacy"));

        SpannableString spannableString = new SpannableString(agreementEntrance);
        ForegroundColorSpan foregroundColorSpanNormal = new ForegroundColorSpan(colorNormal);
        spannableString.setSpan(foregroundColorSpanNormal, 0, agreementEntrance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(colorHighLight);
        spannableString.setSpan(foregroundColorSpan1, index0, stringUserAgreement.length() + index0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        spannableString.setSpan(underlineSpan1, index0, stringUserAgreement.length() + index0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(colorHighLight);
        spannableString.setSpan(foregroundColorSpan2, index1, stringSecretAgreement.length() + index1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        spannableString.setSpan(underlineSpan2, index1, stringSecretAgreement.length() + index1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    public EditText getEtAccount() {
        return etAccount.getEditText();
    }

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

    public BaseButton getBtnProblem() {
        return btnProblem;
    }
    /**
     * Delegates to the captcha, so it throws if initView has not created it yet.
     */
    public EditText getCaptchaEt(){
        return captchaView.getCaptchaEt();
    }
    public ImageView getCaptchaIv(){
        return captchaView.getCaptchaIv();
    }
    public CaptchaView getCaptchaView(){
        return captchaView;
    }
    /**
     * Builds a new problems button on each call and stores it in btnProblem, replacing any earlier
     * one. getBtnProblem returns null until this has run.
     */
    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> result = new ArrayList<>();
        btnProblem = new BaseButton(mContext, false, false);
        btnProblem.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        btnProblem.getTv().setText(getString("btn_problems"));
        result.add(btnProblem);
        return result;
    }

}
