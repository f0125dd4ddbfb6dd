/*
 * One horizontal row of the purchase list: goods icon, a column of amount text, a weighted label
 * filling the free width, and a buy button. The constructors set only background, orientation and
 * gravity; init must be called once to add the children. The button's tag holds the row position
 * as a string. Its click goes to the CallBillingListener registered on ListenerManager at the
 * moment of the tap.
 */
package com.talnora.pay.fortumo.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.pay.fortumo.callback.ListenerManager;

/**
 *
 * 支付项
 * 
 */

@SuppressLint("NewApi")
public class PayItemView extends LinearLayout {

	/**
	 * Both shorter constructors chain to the three-argument one, so the background and orientation
	 * are set in one place.
	 */
	public PayItemView(Context context) {
		this(context, null);
	}

	public PayItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PayItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "fortumo_payitem_bg"));
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

	}

	public void init(Context context, int goodsImageId, int position,
			final String charactercount, final String item_name,
			int purchaseBtnId, int payitemWidth, int payitemHeight) {

		// A new params object is created for each child before reuse of this variable, so no two
		// children share layout params.
		LayoutParams itemparams;
		// 物品图标
		int img_goods_with_padding = (int) (0.03 * payitemWidth);
		// The padding unit is 3% of the row width: a width of 900 gives 27, so the icon and the
		// amount column each get a 54 left margin and the button a 27 right margin.
		itemparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		itemparams.leftMargin = 2 * img_goods_with_padding;

		ImageView img_goods = new ImageView(context);
		img_goods.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img_goods.setImageResource(goodsImageId);
		img_goods.setLayoutParams(itemparams);

		// The amount column has a fixed width of 14.79% of the row, e.g. 133 for a width of 900.
		itemparams = new LayoutParams((int) (0.1479 * payitemWidth),
				LayoutParams.WRAP_CONTENT);
		itemparams.leftMargin = 2 * img_goods_with_padding;
		LinearLayout llbonus = new LinearLayout(context);
		llbonus.setOrientation(LinearLayout.VERTICAL);
		llbonus.setLayoutParams(itemparams);

		int textColor = context.getResources().getColor(
				EfunResourceUtil.findColorIdByName(context,
						"e_fortumo_coinsvalue_color"));
		// The amount string is split on a literal '+'. "100+20" shows "100" at default size, then
		// "+20" at size 10. A string without '+' shows a single line, and a trailing '+' adds no
		// extra line because split drops trailing empty parts.
		String[] characterArray = charactercount.split("\\+");
		for (int i = 0; i < characterArray.length; i++) {
			TextView char_count = new TextView(context);
			char_count.setTextColor(textColor);
			if (i == 0) {
				char_count.setText(characterArray[0]);
			} else {
				char_count.setTextSize(10);
				char_count.setText("+" + characterArray[i]);
			}
			llbonus.addView(char_count);
		}

		int monitoColor = context.getResources().getColor(
				EfunResourceUtil.findColorIdByName(context,
						"e_fortumo_gamecurrency_color"));

		itemparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A weight of 1 gives the label all leftover width, which pushes the buy button to the
		// right end.
		itemparams.weight = 1;

		TextView item_des = new TextView(context);
		item_des.setText(item_name);
		item_des.setLayoutParams(itemparams);
		item_des.setTextColor(ColorStateList.valueOf(monitoColor));
		
		// The button height is 60.6% of the row height, e.g. 142 for a row of 235.
		itemparams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				(int) (0.606 * payitemHeight));
		itemparams.rightMargin = img_goods_with_padding;
		
		ImageView button_purchase = new ImageView(context);
		// The position is stored as a string because BillingActivity parses the tag back with
		// Integer.parseInt.
		button_purchase.setTag(position + "");
		button_purchase.setImageResource(purchaseBtnId);
		button_purchase.setLayoutParams(itemparams);
		
		button_purchase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is looked up at click time, so the most recently registered one is
				// called; with none registered the tap is ignored.
				if (ListenerManager.getInstance().getCallBillingListener() != null) {
					ListenerManager.getInstance().getCallBillingListener()
							.callPay(v);
				}
			}
		});

		// The add order sets the left-to-right layout of the row.
		addView(img_goods);
		addView(llbonus);
		addView(item_des);
		addView(button_purchase);
	}
}
