/*
 * Title bar base: a white bar with a back icon at the left edge and a bold centred title. The icon
 * size and the title resource name come from subclass methods called during construction. Those
 * overrides therefore run before the subclass's own fields are initialised, so they can only rely
 * on state the outer or parent class has already set.
 */
package com.talnora.pay.mimopay.ui.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/** 头 抽象类 父类 **/
public abstract class BaseTitleView extends BaseRelativeLayout {
	
	/** 设置 按钮**/
	protected ImageView settingIV;
	
	/**
	 * Public so BaseFrameLayout.getBackIV can hand it out for click handling.
	 */
	public ImageView backIV;
	private TextView titleTV;
	public BaseTitleView(Context context) {
		super(context);
		init(context);
	}

	public BaseTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
		setBackgroundColor(Color.WHITE);
		backIV = new ImageView(mContext);
		backIV.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,"efun_back_selecter"));
		// getBackSize is called once per dimension; index 0 is the width and index 1 the height.
		RelativeLayout.LayoutParams params = new LayoutParams(getBackSize()[0] ,getBackSize()[1]);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(marginSize, 0, 0, 0);
		
		addView(backIV,params);
		
		titleTV = new TextView(mContext);
		// titleName supplies a string resource name that is looked up here, not literal text.
		titleTV.setText(EfunResourceUtil.findStringByName(mContext,titleName()));
		titleTV.setTextColor(color(new int[]{41, 88, 142}));
		// Only a phone in portrait gets the smaller 15sp title; every other combination uses 20sp.
		if(!(isPhone && isPortrait)){
			titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		}else{
			titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		}
		
		titleTV.getPaint().setFakeBoldText(true);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(titleTV, params2);
	}
	
	/** 返回按钮大小  0 宽 1 高**/
	public abstract int[] getBackSize();
	
	/** 判断是否显示 设置按钮 **/
	public abstract boolean hasSetButton();
	
	/** title name **/
	public abstract String titleName();
	
	/**
	 * Replaces the white background set in init.
	 */
	public void setTitleBarColor(int color){
		setBackgroundColor(color);
	}
	
}
