/*
 * Builds the vertical purchase screen: a header row with a centred title image and a right-aligned
 * close button, then a scrollable panel with one PayItemView per amount string. Every dimension is
 * a fraction of the screen pixels cached by BaseLinearLayout, so an Activity context is needed for
 * the sizes to be nonzero. The constructors only set orientation and background. The caller sets
 * the close listener and then calls init, which appends the header and list each time it runs. The
 * close button calls the listener; it does not close the screen itself.
 */
package com.talnora.pay.fortumo.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * fortumo支付界面
 *
 */

@SuppressLint("NewApi")
public class BillingView extends BaseLinearLayout {

    /**
     * Stays null until setCloseListener is called; a close tap before then does nothing.
     */
    public CloseListener closeListener;

    public interface CloseListener {
        void closed();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public BillingView(Context context) {
        super(context);

        setOrientation(VERTICAL);
        setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "fortumo_billing_bg"));
    }

    public BillingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "fortumo_billing_bg"));
    }

    public void init(Context context, String[] GoldArray) {
        // The density and testsize are only logged and do not affect the layout; a density of 2.0
        // gives 30.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.d("efun", "dm.density:" + dm.density);
        float rawsize = 15;
        int testsize = (int) (dm.density * rawsize);
        Log.d("efun", "testsize:" + testsize);

        int lines = 2;
        // With a screen height of 1920, padding is 27 and the view's bottom padding is 54.
        int padding = (int) (0.0143 * mHeight);
        setPadding(0, 0, 0, lines * padding);

        // The header height is 8.59% of the screen height, e.g. 1920 gives 164.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (0.0859 * mHeight));
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(params);

        RelativeLayout.LayoutParams imgtitle_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgtitle_params.addRule(RelativeLayout.CENTER_IN_PARENT);

        ImageView title = new ImageView(context);
        title.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "fortumo_title_img"));
        title.setScaleType(ImageView.ScaleType.FIT_CENTER);
        title.setLayoutParams(imgtitle_params);

        // The close button is 8.07% of the height, e.g. 154 for 1920, and 1.148 times as wide,
        // i.e. 176, so its aspect ratio stays the same on every screen.
        int closeheight = (int) (0.0807*mHeight);
        int closewidth = (int) (1.148*closeheight);
        RelativeLayout.LayoutParams img_params = new RelativeLayout.LayoutParams(closewidth, closeheight);
        img_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        ImageView imageClose = new ImageView(context);
        imageClose.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "fortumo_close_btn_selector"));
        imageClose.setLayoutParams(img_params);
        imageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.closed();
                }
            }
        });

        rl.addView(title);
        rl.addView(imageClose);

        LayoutParams svparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        svparams.setMargins(padding, padding, padding, padding);
        ScrollView sv = new ScrollView(context);
        sv.setPadding(0, padding, 0, padding);
        sv.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "fortumo_content_bg"));
        sv.setLayoutParams(svparams);

        // FrameLayout params are used because the list is the direct child of a ScrollView, which
        // is a FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout llsv = new LinearLayout(context);
        llsv.setOrientation(LinearLayout.VERTICAL);
        llsv.setLayoutParams(lp);
        llsv.setGravity(Gravity.CENTER);

        int payBtnID = EfunResourceUtil.findDrawableIdByName(context, "fortumo_pay_btn_selector");

        // Row width follows the screen width while row height follows the screen height.
        int payWidth = (int) (0.8923 * mWidth);
        int payHeight = (int) (0.1224 * mHeight);
        //钻石的名称
        String item_name = EfunResourceUtil.findStringByName(context, "e_fortumo_gamecurrency");
        // Row i uses the drawable fortumo_gold_(i+1), so i = 0 uses fortumo_gold_1, and one
        // drawable is needed per entry; i also becomes the button tag that BillingActivity reads
        // back.
        for (int i = 0; i < GoldArray.length; i++) {

            LayoutParams payitemParams = new LayoutParams(payWidth, payHeight);
            // Half the padding separates consecutive rows.
            payitemParams.topMargin = padding/2;

            PayItemView view = new PayItemView(context);
            view.setLayoutParams(payitemParams);
            view.init(context, EfunResourceUtil.findDrawableIdByName(context, "fortumo_gold_" + (i + 1)), i, GoldArray[i], item_name, payBtnID, payWidth, payHeight);
            llsv.addView(view);
        }

        sv.addView(llsv);
        // The order of the children fixes the header above the scrolling list.
        addView(rl);
        addView(sv);
    }

    /**
     * Returns the cached pixel height, which is 0 when the view was not built with an Activity
     * context.
     */
    public int getScreenHeight(){
        return mHeight;
    }

}
