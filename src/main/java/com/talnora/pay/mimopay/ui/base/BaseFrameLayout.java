/*
 * Builds a vertical screen with an optional title bar on top and an empty vertical container below
 * it for subclasses to fill. The title bar comes from the subclass's getTitleView(). All sizes and
 * margins are fractions of the screen size that BaseLinearLayout measured before init runs, so
 * they are zero when the context is not an Activity.
 */
package com.talnora.pay.mimopay.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 公用layout这个layout 有一个统一的头
 * 
 */
public abstract class BaseFrameLayout extends BaseLinearLayout {

	/**
	 * Reused for both children, so after construction it holds the container's layout parameters,
	 * not the title bar's.
	 */
	protected LinearLayout.LayoutParams params = null;

	private BaseTitleView mTitleView;

	protected LinearLayout mContainerLayout;

	public BaseFrameLayout(Context context) {
		super(context);
		init();

	}

	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		int bgid = EfunResourceUtil.findDrawableIdByName(mContext,"efun_mimo_bg");
		setBackgroundResource(bgid);
		setOrientation(LinearLayout.VERTICAL);
		mContainerLayout = new LinearLayout(mContext);
		mContainerLayout.setOrientation(LinearLayout.VERTICAL);
		mContainerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		
		// The title bar is 8.125% of screen height with a 3.59375% top gap; at a 1280-pixel height
		// that is 104 and 46 pixels.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (mHeight * 0.08125));
		params.setMargins(0, (int) (mHeight * 0.0359375), 0, 0);
		
		// Called during construction, before subclass field initialisers run; a null result means
		// no title bar is added.
		mTitleView = getTitleView();
		if (mTitleView != null) {
			addView(mTitleView, params);
		}
		// 创建内容主体
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		// Side margins are 10% of width, e.g. 72 pixels on a 720-pixel width; the top gap is
		// 6.5625% of height, 84 pixels on 1280.
		int layoutMargin = (int) (mWidth * 0.1);
		params.setMargins(layoutMargin, (int) (mHeight*0.065625), layoutMargin, 0);
		addView(mContainerLayout, params);
		
	}

	/** 标题栏 **/
	public abstract BaseTitleView getTitleView();

	/**
	 * Returns null when getTitleView returned null.
	 */
	public ImageView getBackIV() {
		if(mTitleView != null){
			return mTitleView.backIV;
		}
		return null;
	}
}
