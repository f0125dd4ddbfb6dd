/*
 * Payment method picker: inits turns a list of method codes into image buttons stacked in the
 * inherited container, one per recognised code. Each button carries its code as the view tag.
 * Clicks are forwarded to an OnBtnClickListener, which must be set before inits runs because a
 * button gets its click handler only when it is created. The title bar uses the "pymtmethod_title"
 * string and a zero-sized back icon.
 */
package com.talnora.pay.mimopay.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

import java.util.List;

/**
 * 支付方式layout
 *
 */
public class PymtMethodView extends BaseFrameLayout {

	/**
	 * Each click wrapper reads this field at click time, so replacing it later changes what
	 * existing buttons call.
	 */
	private OnBtnClickListener onBtnClickListener;
	
	public PymtMethodView(Context context) {
		super(context);
	}
	
	public PymtMethodView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化支付方式列表
	 * @param mData 支付方式
	 */
	public void inits(List<String> mData) {
		// Buttons appear in list order; codes not matched below are skipped, and repeated codes
		// produce repeated buttons. A null list or a null entry throws NullPointerException.
		for (String methodName: mData) {
			if (methodName.equals("SMARTFREN_VOUCHER")) {
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_smartfren"));
				// The tag holds the code so the listener can tell which method was picked through
				// view.getTag().
				button.setTag(methodName);
				mContainerLayout.addView(button);
			}else if(methodName.equals("SEVELIN_VOUCHER")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_sevelin"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			} else if (methodName.equals("TELKOMSEL_FLEXI")) {
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_upoint"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			} else if(methodName.equals("ATM_BCA")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_atmbca"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			}else if(methodName.equals("ATM_BERSAMA")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_atmbersama"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			} else if(methodName.equals("XL_AIRTIME")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_xlpulsa"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			} else if(methodName.equals("XL_HRN")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_xlvoucher"));
				button.setTag(methodName);	
				mContainerLayout.addView(button);
			} else if(methodName.equals("MPOINT")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_maxis"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			} else if(methodName.equals("DPOINT")){
				ImageButton button = createComponent(EfunResourceUtil.findDrawableIdByName(mContext, "efun_mimo_digi"));
				button.setTag(methodName);
				mContainerLayout.addView(button);
			}
		}
	}

	/**
	 * 创建子控件（ImageButton）
	 * @param id 图片资源id
	 */
	private ImageButton createComponent(int id) {
		// Height is 6.718% of screen height and width is 6.636363 times that; on 1280 pixels the
		// button is 570 wide and 85 high.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (mHeight * 0.06718*6.636363), (int) (mHeight * 0.06718));
		params.topMargin = (int) (mHeight*0.0109375);

		ImageButton button = new ImageButton(mContext);
		button.setImageResource(id);
		button.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext,"efun_mimo_btn_method_selector"));
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setLayoutParams(params);
		// If no listener is set at this point, the button never gets a click handler, even if one
		// is set afterwards.
		if(onBtnClickListener != null){
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBtnClickListener.onClick(v);
				} 
			});
		}
		
		return button;
	}



	@Override
	public BaseTitleView getTitleView() {
		BaseTitleView mTitleView = new BaseTitleView(mContext) {
			
			@Override
			public boolean hasSetButton() {
				return false;
			}
			
			@Override
			public String titleName() {
				return "pymtmethod_title";
			}

			@Override
			public int[] getBackSize() {
				// The zero size keeps the back icon from showing, though getBackIV still returns
				// it.
				return new int []{0,0};
			}
		};
		return mTitleView;
	}

	public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
	}
	/**
	 * Receives the clicked ImageButton, whose tag is the method code.
	 */
	public interface OnBtnClickListener{
		public void onClick(View view);
	}
}
