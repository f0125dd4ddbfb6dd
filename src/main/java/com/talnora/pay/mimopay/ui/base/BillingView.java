/*
 * Billing screen that supplies a title bar named by the "billing_title" string with a square back
 * icon. It also offers a factory for full-width text buttons, which callers add themselves through
 * getContainerLayout.
 */
package com.talnora.pay.mimopay.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 *  计费界面公用布局
 */
public class BillingView extends BaseFrameLayout {

	public BillingView(Context context) {
		super(context);
	}

	public BillingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 创建子控件（Button）
	 * 
	 * @param methodName 按钮文字
	 */
	public Button createComponent(String methodName) {
		// The top gap is 1.09375% of screen height, 14 pixels on a 1280-pixel height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) (mHeight*0.0109375);

		Button button = new Button(mContext);
		button.setGravity(Gravity.CENTER);

		int methodBtnId = EfunResourceUtil.findDrawableIdByName(mContext,"efun_mimo_btn_method_selector");
		button.setBackgroundResource(methodBtnId);
		button.setLayoutParams(params);
		button.setTextColor(Color.BLUE);
		
		button.setText(methodName);
		// The button has no parent yet; the caller must add it to the container.
		return button;
	}

	/**
	 * 内容容器
	 */
	public LinearLayout getContainerLayout() {
		return mContainerLayout;
	}

	@Override
	public BaseTitleView getTitleView() {
		BaseTitleView mBaseTitleView = new BaseTitleView(mContext) {

			@Override
			public int[] getBackSize() {
				// The back icon is a square 78% of the title bar height (mHeight*0.08125); on 1280
				// pixels that is 104*0.78, truncated to 81.
				int []r = new int[]{(int)(mHeight*0.08125*0.78),(int)(mHeight*0.08125*0.78)};
				return r;
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}

			@Override
			public String titleName() {
				return "billing_title";
			}
		};
		return mBaseTitleView;
	}
	
	/**
	 * Zero when the view was constructed with a non-Activity context.
	 */
	public int getScreenHeight(){
		return mHeight;
	}
}
