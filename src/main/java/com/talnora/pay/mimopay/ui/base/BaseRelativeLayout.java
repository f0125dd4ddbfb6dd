package com.talnora.pay.mimopay.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunScreenUtil;

/**
 * 根布局（RelativeLayout），与 BaseLinearLayout 相同的屏幕信息
 * 
 */
public class BaseRelativeLayout extends RelativeLayout {

	protected Context mContext;

	/** 横竖屏 **/
	protected boolean isPortrait;

	/** 是否是手机 **/
	protected boolean isPhone;

	/** 边框间隔 **/
	protected int marginSize;

	public BaseRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		if (mContext instanceof Activity) {
			Activity mActivity = (Activity) mContext;
			EfunScreenUtil screen = EfunScreenUtil.getInStance(mActivity);
			isPortrait = screen.isPortrait(mActivity);
			isPhone = screen.isPhone(context);
			// 竖屏为宽度的 1/20，横屏为 1/50
			marginSize = screen.getPxWidth() / (isPortrait ? 20 : 50);
		}
	}

	public int color(int[] c) {
		return Color.rgb(c[0], c[1], c[2]);
	}
}
