/*
 * Root layout that reads orientation, pixel size and device type from EfunScreenUtil once, and
 * only when constructed with an Activity. From these it derives the spacing and text size values
 * that subclasses use for layout. With any other context these fields keep their default values.
 */
package com.talnora.pay.mimopay.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunScreenUtil;

/**
 * 根布局
 * 
 */
public class BaseLinearLayout extends LinearLayout {

	protected Context mContext;

	/** 根据横竖屏 来确认值 1为竖屏，0 为横屏 **/
	protected int index;

	/** 横竖屏 **/
	protected boolean isPortrait;

	/** 屏幕的像素、高、宽 **/
	protected int mWidth, mHeight;
	/** 是否是手机 **/
	protected boolean isPhone;

	/** 边框间隔 **/
	protected int marginSize;
	/**
	 * 布局之间的间隔
	 */
	protected int mLayoutMarginSize;
	/**
	 * Static, so every instance shares it and the last instance built from an Activity sets it for
	 * all.
	 */
	public static float mTextSize;

	public BaseLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化工具类
	 * 
	 * */
	private void init(Context context) {
		mContext = context;
		if(mContext instanceof Activity){
			Activity mActivity = (Activity) mContext;
			// 判断是否是横竖屏 竖屏 true 横屏 false
			isPortrait = EfunScreenUtil.getInStance(mActivity).isPortrait(mActivity);
			mWidth = EfunScreenUtil.getInStance(mActivity).getPxWidth();
			mHeight = EfunScreenUtil.getInStance(mActivity).getPxHeight();
			isPhone = EfunScreenUtil.getInStance(mActivity).isPhone(context);
			if (isPortrait) {
				// Portrait values scale with width: a 720-pixel width gives marginSize 36,
				// mTextSize 21.6 and mLayoutMarginSize 33.
				marginSize = mWidth / 20;
				// 竖屏
				index = 1;
				mTextSize = mWidth * 0.03f;
				mLayoutMarginSize = (int) (mWidth * 0.047);
			} else {
				// 横屏
				marginSize = mWidth / 50;
				index = 0;
				mTextSize = mHeight * 0.03f;
				mLayoutMarginSize = (int) (mHeight * 0.047);
			}
		}
		
	}

	/**
	 * Needs at least three entries, read as red, green and blue, each 0–255; a shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public int color(int[] c) {
		return Color.rgb(c[0], c[1], c[2]);
	}
}
