/*
 * Builds a one-field form: an account input and a next button added in that order to the inherited
 * centerContainer, plus a single help-center button supplied for the bottom row. Sizes come from
 * the inherited screen width and text size. getEtAccount dereferences the input, so initView must
 * run before it.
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

public class EfunLoginMessageView extends BaseRelativeLayout {
    private BaseEditText etAccount;
    private BaseButton btnLogin;


    public EfunLoginMessageView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Width is a fraction of the screen width and height is a ratio of that width, both
        // truncated by the cast. For example, a 1080-pixel screen, a factor of 0.5 and a ratio of
        // 0.2 give 540 by 108. The table must hold at least index + 3 entries.
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);

        // The button reads the second table the same way, so its size is independent of the
        // input's.
        int width2 = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        int height2 = (int) (width2 * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
        LinearLayout.LayoutParams layoutParams;

        // Both orientations build the same input; portrait only adds a top margin of six text
        // sizes.
        if (isPortrait) {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.HELP_CENTER_SHORT);
            layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.topMargin = (int) (mTextSize * 6.0F);
        } else {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.HELP_CENTER_SHORT);
            layoutParams = new LinearLayout.LayoutParams(width, height);
        }
        etAccount.getEditText().setHint(getString("hint_enter_member_name"));
        centerContainer.addView(etAccount, layoutParams);

        // Added after the input with a half-text-size gap.
        btnLogin = new BaseButton(mContext, false, true);
        btnLogin.setTextAndbackground(true);
        btnLogin.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnLogin.getTv().setText(getString("btn_next"));
        LinearLayout.LayoutParams layoutParamsLogin = new LinearLayout.LayoutParams(width2, height2);
        layoutParamsLogin.topMargin = (int) (0.5 * mTextSize);
        centerContainer.addView(btnLogin, layoutParamsLogin);
    }

    /**
     * Builds a new help button on every call and keeps no reference to it, so the returned list is
     * the only handle for attaching click handling.
     */
    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> result = new ArrayList<>();
        BaseButton btnTip = new BaseButton(mContext, true, false);
        btnTip.getTv().setText(getString("user_help_center"));
        result.add(btnTip);
        return result;
    }

    public EditText getEtAccount() {
        return etAccount.getEditText();
    }

    public BaseButton getBtnLogin() {
        return btnLogin;
    }
}
