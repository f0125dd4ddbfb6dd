/*
 * Builds the guest upgrade screen. initView first adds a guest label followed by the UUID from
 * EfunLocalUtil, then sizes and creates the code field, the code button, the password field and
 * the upgrade button. Portrait stacks these in centerContainer, while landscape puts them in two
 * horizontal rows inside a RelativeLayout. Getters expose the widgets, and getBottomBtnList
 * supplies the help button.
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

import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BasePasswordEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 游客升级界面
 *
 */

public class PhoneUpgradeView extends BaseRelativeLayout {
    private TextView tvPhoneNumber;
    private BaseEditText etVercode;
    private BaseButton btnVercode;
    private BasePasswordEditText etPassword;
    private BaseButton btnRegister;
    private LinearLayout agreementLayout;
    private ImageView ivAgree;
    private TextView tvAgreement;
    private BaseButton btnProblem;

    public PhoneUpgradeView(Context context, int themeID, String uid) {
        super(context, themeID, uid);
    }

    @Override
    public void initView() {
        // Runs first so the guest label is the first child of centerContainer in both
        // orientations.
        showMemberPhoneNumber();
        // Sizes are computed once and shared by both orientations, unlike the register screen's
        // landscape scaling. With mScreenWidth 1080, factor 0.5 and ratio 0.2, the field is 540 by
        // 108 px.
        int width = (int) (mScreenWidth * Constants.ViewSize.EDITTEXT_VERCODE[index]);
        int height = (int) (width * Constants.ViewSize.EDITTEXT_VERCODE[index + 2]);
        int btnWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_VERCODE[index]);
        int btnHeight = (int) (btnWidth * Constants.ViewSize.BUTTON_VERCODE[index + 2]);
        newVercodeEditText();
        newVercodeBtn();
        newPasswordEditText();
        newRegisterBtn();
        if (isPortrait) {
            LinearLayout.LayoutParams vercodeParams = new LinearLayout.LayoutParams(width, height);
            vercodeParams.topMargin = (int) (mTextSize * 0.8);
            centerContainer.addView(etVercode, vercodeParams);
            LinearLayout.LayoutParams vercodeBtnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            vercodeBtnParams.topMargin = (int) (mTextSize * 0.8);
            centerContainer.addView(btnVercode, vercodeBtnParams);
            // The password field and the upgrade button reuse the code row's params objects, so
            // they get the same sizes and 0.8-text-size top margins as the code field and code
            // button.
            centerContainer.addView(etPassword, vercodeParams);
            centerContainer.addView(btnRegister, vercodeBtnParams);
        } else {
            //用户验证码布局
            RelativeLayout relativeLayout = new RelativeLayout(mContext);
            // Wraps its width and matches the parent's height, so the two rows inside can be
            // placed relative to each other.
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            centerContainer.addView(relativeLayout, lParams);
            //verCodeLayout包含验证码相关(验证码输入框与验证码按钮)
            LinearLayout verCodeLayout = new LinearLayout(mContext);
            verCodeLayout.setOrientation(LinearLayout.HORIZONTAL);
            verCodeLayout.setId(View.generateViewId());
            RelativeLayout.LayoutParams verCodeLpms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            verCodeLpms.topMargin = (int) (0.8 * (mTextSize));
            relativeLayout.addView(verCodeLayout, verCodeLpms);
            LinearLayout.LayoutParams vercodeParams = new LinearLayout.LayoutParams(width, height);
            // vercodeParams carries no margin here; the row's own RelativeLayout params supply the
            // 0.8-text-size gap.
            verCodeLayout.addView(etVercode, vercodeParams);
            LinearLayout.LayoutParams vercodeBtnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            verCodeLayout.addView(btnVercode, vercodeBtnParams);

            //passLayout与verCodeLayout相同布局
            LinearLayout passLayout = new LinearLayout(mContext);
            passLayout.setId(View.generateViewId());
            passLayout.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams passLpms = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            passLpms.topMargin = (int) (0.8 * (mTextSize));
            // The BELOW rule needs verCodeLayout's generated id. Without setId, getId returns
            // View.NO_ID and the rule has no anchor, so both rows would overlap at the top.
            passLpms.addRule(RelativeLayout.BELOW, verCodeLayout.getId());
            relativeLayout.addView(passLayout, passLpms);
            //密码输入框
            passLayout.addView(etPassword, vercodeParams);
            //升级按钮
            passLayout.addView(btnRegister, vercodeBtnParams);
        }
    }

    /**
     * 验证码输入框
     */
    private void newVercodeEditText() {
        // Uses the HELP_CENTER_SHORT background sign, and the password field uses the same one.
        etVercode = new BaseEditText(mContext, Constants.WidgetSign.HELP_CENTER_SHORT);
        etVercode.getEditText().setHint(getString("hint_vercode"));
    }

    /**
     * 验证码按钮
     */
    private void newVercodeBtn() {
        btnVercode = new BaseButton(mContext, false, true);
        btnVercode.setTextColorSign(sign);
        String vercodeBtnTxt = getString("btn_get_vercode");
        btnVercode.getTv().setText(vercodeBtnTxt);
    }

    /**
     * 新建密码输入框
     */
    private void newPasswordEditText() {
        etPassword = new BasePasswordEditText(mContext);
        etPassword.setBackgroundType(Constants.WidgetSign.HELP_CENTER_SHORT);
        etPassword.getEt().setHint(getString("hint_password"));
    }

    /**
     * 升级按钮
     */
    private void newRegisterBtn() {
        btnRegister = new BaseButton(mContext, false, true);
        btnRegister.setTextColorSign(sign);
        // The button keeps the register name but shows the upgrade label.
        btnRegister.getTv().setText(getString("btn_upgrade"));
    }

    /**
     * 同意协议布局
     */
    private void newAgreementLayout() {
        // Builds the checkbox-and-text agreement row in the same way as the register screen, but
        // gives the row no view id. ivAgree and tvAgreement are assigned only here.
        agreementLayout = new LinearLayout(mContext);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        agreementLayout.setGravity(Gravity.CENTER);
        // With mTextSize 40, the icon is 32 by 32 px and the text is 27.2 px.
        int agreementHw = (int) (0.8 * mTextSize);
        ivAgree = new ImageView(mContext);
        ivAgree.setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_phone_agreement"));
        // Selected for every agreement value except DISAGREE.
        if (ProxyManager.getInstance().getUserAgreement() == Constants.UserAgreement.DISAGREE) {
            ivAgree.setSelected(false);
        } else {
            ivAgree.setSelected(true);
        }
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(agreementHw, agreementHw);
        agreementLayout.addView(ivAgree, ivParams);
        tvAgreement = new TextView(mContext);
        tvAgreement.setText(highlightAgreement());
        tvAgreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, agreementHw * 0.85F);
        agreementLayout.addView(tvAgreement);
    }


    /**
     * 高亮协议关键字
     */
    private SpannableString highlightAgreement() {
        String userAgreement = getString("user_agreement");
        String secretAgreement = getString("secret_agreement");
        // agreement_entrance must contain both phrases. Otherwise indexOf gives -1 and setSpan
        // rejects the range.
        String agreementEntrance = getString("agreement_entrance");
        int indexOfUser = agreementEntrance.indexOf(userAgreement);
        int indexOfSecret = agreementEntrance.indexOf(secretAgreement);
        int agreementColor = getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_agreement"));
        int colorRead = getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_read_and_privacy"));
        SpannableString spannable = new SpannableString(agreementEntrance);
        // The base colour covers the whole text, and the later phrase spans recolour and underline
        // their own ranges.
        spannable.setSpan(new ForegroundColorSpan(agreementColor), 0, agreementEntrance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(colorRead), indexOfUser, indexOfUser + userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), indexOfUser, indexOfUser + userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(colorRead), indexOfSecret, indexOfSecret + secretAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), indexOfSecret, indexOfSecret + secretAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    //头部UID部分
    private void showMemberPhoneNumber() {
        TextView tvGuest = new TextView(mContext);
        tvGuest.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (0.8 * mTextSize));
        tvGuest.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_help_center")));
        String guest = getString("guest");
        String uuid = EfunLocalUtil.getEfunUUid(mContext);
        // String.format puts an empty string into the resource's format argument, and an extra
        // argument is ignored if the resource has none. The UUID then follows on a second line.
        guest = String.format(guest, "") + "\n" + uuid;
        tvGuest.setText(guest);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.topMargin = (int) mTextSize;
        // Added straight to centerContainer with a top margin of one text size, ahead of every
        // input, in both orientations.
        centerContainer.addView(tvGuest, lParams);
    }

    public TextView getTvPhoneNumber() {
        return tvPhoneNumber;
    }

    public EditText getEtVercode() {
        // Exposes the inner EditText of the code wrapper.
        return etVercode.getEditText();
    }

    public BaseButton getBtnVercode() {
        return btnVercode;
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
        // Returns null until getBottomBtnList has run.
        return btnProblem;
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> list = new ArrayList<>();
        // Each call creates a fresh button and replaces btnProblem with it.
        btnProblem = new BaseButton(mContext, false, false);
        btnProblem.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        btnProblem.getTv().setText(getString("btn_problems"));
        list.add(btnProblem);
        return list;
    }
}
