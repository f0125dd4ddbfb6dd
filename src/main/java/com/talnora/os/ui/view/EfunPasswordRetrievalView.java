/*
 * Builds the first step of password retrieval: an account input followed by a next button in the
 * inherited centerContainer, and one problems button for the bottom row. The button is held in
 * btnRegister but exposed through getBtnNext. Both getters need initView to have run.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class EfunPasswordRetrievalView extends BaseRelativeLayout {

    private BaseEditText etAccount;
    private BaseButton btnRegister;


    public EfunPasswordRetrievalView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Sizing follows the same scheme as the other forms: a screen-width fraction for width and
        // a ratio of that width for height, each truncated to whole pixels.
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);

        int width2 = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        int height2 = (int) (width2 * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);

        // One params object serves both orientations. Only the background variant and the top
        // margin differ: five text sizes in portrait and one in landscape.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        if (isPortrait) {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_SHORT);
            layoutParams.topMargin = (int) (5 * mTextSize);
        } else {
            etAccount = new BaseEditText(mContext, Constants.WidgetSign.EFUN_LOGIN_LONG);
            layoutParams.topMargin = (int) mTextSize;
        }

        etAccount.getEditText().setHint(getString("hint_enter_member_name"));
        centerContainer.addView(etAccount, layoutParams);
        btnRegister = new BaseButton(mContext, false, true);
        btnRegister.getTv().setText(getString("btn_next"));
        btnRegister.setTextColorSign(Constants.WidgetSign.EFUN_LOGIN);
        // The button sits one text size below the input in both orientations.
        LinearLayout.LayoutParams layoutParamsLogin = new LinearLayout.LayoutParams(width2, height2);
        layoutParamsLogin.topMargin = (int) mTextSize;
        centerContainer.addView(btnRegister, layoutParamsLogin);
    }

    public EditText getEtAccount() {
        return etAccount.getEditText();
    }

    public BaseButton getBtnNext() {
        return btnRegister;
    }

    /**
     * Creates a new problems button on each call without storing it, so the returned list is the
     * only handle for attaching listeners.
     */
    @Override
    public List<BaseButton> getBottomBtnList() {
        List<BaseButton> result = new ArrayList<>();
        BaseButton button = new BaseButton(mContext, false, false);
        button.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
        button.getTv().setText(getString("btn_problems"));
        result.add(button);
        return result;
    }
}
