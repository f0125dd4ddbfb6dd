/*
 * Builds a screen for entering an account name. initView stacks a styled input box and a next
 * button into centerContainer, sizing both from the screen width, and getBottomBtnList supplies a
 * separate help-center button for the bottom row. The sign passed to the constructor picks the
 * input's background variant and the next button's text color, and the two getters return those
 * widgets once initView has run.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入efun账户的view
 * 包含 输入框和下一步按钮
 */
public class EnterEfunAccountView extends BaseRelativeLayout {

    private BaseEditText etAccount;
    private BaseButton btnNext;

    public EnterEfunAccountView(Context context, int sign) {
        super(context, sign);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        // 输入框和下一步按钮的布局参数
        int etWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        // Width is the screen width times the entry at index, and height is that width times the
        // entry two places later; with a 1080 px screen, 0.6 and 0.15 give a 648 by 97 px input
        // box.
        int etHeight = (int) (etWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);
        int btnWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        int btnHeight = (int) (btnWidth * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
        LinearLayout.LayoutParams etLayoutParams = new LinearLayout.LayoutParams(etWidth, etHeight);

        if (isPortrait) {
            // The help-center sign gets its own background and any other sign falls back to the
            // login style; portrait uses the short variant and landscape the long one.
            if (sign == Constants.WidgetSign.HELP_CENTER) {//根据sign选择不同的背景类型
                etAccount = new BaseEditText(mContext, Constants.WidgetSign.HELP_CENTER_SHORT);
            } else {
                etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_SHORT);
            }
            // Portrait leaves seven text heights above the input, while landscape leaves only one.
            etLayoutParams.topMargin = (int) (7 * mTextSize);
        } else {
            if (sign == Constants.WidgetSign.HELP_CENTER) {
                etAccount = new BaseEditText(mContext, Constants.WidgetSign.HELP_CENTER_LONG);
            } else {
                etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_LONG);
            }
            etLayoutParams.topMargin = (int) mTextSize;
        }
        etAccount.getEditText().setHint(getString("hint_enter_member_name"));
        centerContainer.addView(etAccount, etLayoutParams);
        btnNext = new BaseButton(mContext, false, true);
        // The next button's text color follows the same sign that chose the input background.
        btnNext.setTextColorSign(sign);
        btnNext.getTv().setText(getString("btn_next"));
        LinearLayout.LayoutParams nextLayoutParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
        nextLayoutParams.topMargin = (int) mTextSize;
        centerContainer.addView(btnNext, nextLayoutParams);
    }

    public EditText getEtAccount() {
        return etAccount.getEditText();
    }

    public BaseButton getBtnNext() {
        return btnNext;
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        // A new list and a new button are built on every call, and the button is not kept in a
        // field, so nothing in this class attaches behavior to it.
        List<BaseButton> btnList = new ArrayList<>();
        //帮助中心按钮
        BaseButton btnContactCS = new BaseButton(mContext, true, false);
        btnContactCS.getTv().setText(getString("user_help_center"));
        btnList.add(btnContactCS);
        return btnList;
    }
}
