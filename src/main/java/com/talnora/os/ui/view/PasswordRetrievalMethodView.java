/*
 * Builds the screen for choosing a password retrieval method: two stacked buttons, by phone and by
 * email, in the centre container supplied by BaseRelativeLayout, plus a problems button handed to
 * the base class for its bottom area through getBottomBtnList.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BasePasswordRetrivalButton;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class PasswordRetrievalMethodView extends BaseRelativeLayout {
	private BasePasswordRetrivalButton btnPhone;
	private BasePasswordRetrivalButton btnEmail;
	private BaseButton btnProblem;

	public BasePasswordRetrivalButton getBtnPhone() {
		return btnPhone;
	}

	public BasePasswordRetrivalButton getBtnEmail() {
		return btnEmail;
	}

	public BaseButton getBtnProblem() {
		return btnProblem;
	}

	public PasswordRetrievalMethodView(Context context, int sign) {
		super(context, sign);
	}

	@Override
	public void initView() {
		// Width is a screen fraction read at index and height applies the ratio read at index + 2,
		// so both buttons are the same size.
		int buttonWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
		int buttonHeight = (int) (buttonWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]);

		// The boolean distinguishes the phone button (true) from the email button (false); sign is
		// passed through unchanged from the constructor.
		btnPhone = new BasePasswordRetrivalButton(mContext, true, sign);
		btnPhone.getTv().setText(getString("password_retrieval_by_phone"));
		LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		phoneParams.topMargin = (int) mTextSize;
		centerContainer.addView(btnPhone, phoneParams);

		btnEmail = new BasePasswordRetrivalButton(mContext, false, sign);
		btnEmail.getTv().setText(getString("password_retrieval_by_email"));
		LinearLayout.LayoutParams emailParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		int margin = (int) mTextSize;
		// The second button gets 80 % of the first button's top margin, e.g. 30 px becomes 24 px.
		emailParams.topMargin = (int) (margin * 0.8);
		centerContainer.addView(btnEmail, emailParams);

	}

	@Override
	public List<BaseButton> getBottomBtnList() {
		List<BaseButton> list = new ArrayList<BaseButton>();
		// The problems button is created here rather than in initView, so getBtnProblem returns
		// null until this method runs, and each call replaces the field with a new button.
		btnProblem = new BaseButton(mContext, false, false);
		btnProblem.getIv().setImageResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_question_mark"));
		btnProblem.getTv().setText(getString("btn_problems"));
		list.add(btnProblem);
		return list;
	}

}
