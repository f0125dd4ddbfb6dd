package com.talnora.os.ui.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入手机账号：区号选择框、手机号、下一步，底部为遇到问题按钮
 */
public class EnterPhoneAccountView extends BaseRelativeLayout {
    private CountrySpinner spinner;
    private BaseEditText etPhoneNumber;
    private BaseButton btnNext;
    private BaseButton btnProblem;

    public EnterPhoneAccountView(Context context, int sign) {
        super(context, sign);
    }

    public EnterPhoneAccountView(Context context, int sign, String uid) {
        super(context, sign, uid);
    }

    @Override
    public void initView() {
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);
        LinearLayout row = new LinearLayout(mContext);
        spinner = new CountrySpinner(mContext);
        spinner.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_phone_short_bg"));
        row.addView(spinner, new LinearLayout.LayoutParams((int) (width * 0.3), height));
        etPhoneNumber = new BaseEditText(mContext, Constants.WidgetSign.PHONE_LOGIN_LONG);
        etPhoneNumber.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        etPhoneNumber.getEditText().setHint(getString("register_phone_number"));
        row.addView(etPhoneNumber, new LinearLayout.LayoutParams((int) (width * 0.7), height));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(width, height);
        rowParams.topMargin = (int) (isPortrait ? 6 * mTextSize : 2 * mTextSize);
        centerContainer.addView(row, rowParams);
        btnNext = new BaseButton(mContext, false, true);
        btnNext.setTextColorSign(sign);
        btnNext.getTv().setText(getString("btn_next"));
        int width2 = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(width2,
                (int) (width2 * Constants.ViewSize.BUTTON_PROBLEM[index + 2]));
        nextParams.topMargin = (int) mTextSize;
        centerContainer.addView(btnNext, nextParams);
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> list = new ArrayList<>();
        btnProblem = new BaseButton(mContext, false, false);
        btnProblem.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        btnProblem.getTv().setText(getString("btn_problems"));
        list.add(btnProblem);
        return list;
    }

    public CountrySpinner getSpinner() {
        return spinner;
    }

    public EditText getEtPhoneNumber() {
        return etPhoneNumber.getEditText();
    }

    public BaseButton getBtnNext() {
        return btnNext;
    }

    public BaseButton getBtnProblem() {
        return btnProblem;
    }

    /**
     * 区号框：显示区号，点击打开国家列表
     */
    public static class CountrySpinner extends LinearLayout {
        private final TextView etCountryCode;

        public CountrySpinner(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            etCountryCode = new TextView(context);
            addView(etCountryCode);
        }

        public TextView getEtCountryCode() {
            return etCountryCode;
        }
    }
}
