/*
 * Shows an error message in a 200 dp wide popup above a given anchor view; each showTips call
 * either shows it or dismisses it if already shown.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrevan.sms.BlueUtils;

public class ErrorTips extends PopupWindow {

    private View contentView;
    private Context context;
    private TextView tipText;

    public ErrorTips(Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            contentView = inflater.inflate(BlueUtils.getResId(context, "layout",
                    "bluep_error_tips"), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Focusable and outside-touchable with a transparent background, so a touch outside the
        // tip dismisses it.
        setContentView(contentView);
        setWidth(BlueUtils.dpToPx(context, 200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initViews();
    }

    private void initViews() {

        tipText = (TextView) contentView.findViewById(BlueUtils
                .getResId(context, "id", "tv_error_msg"));
    }

    public void showTips(View anchor, String tipStr) {
        if (!isShowing()) {

            tipText.setText(tipStr);

            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            tipText.measure(widthSpec, heightSpec);

            // The tip's height is the text measured without constraints plus 35 dp.
            int contentHeight = tipText.getMeasuredHeight()
                    + BlueUtils.dpToPx(context, 35);

            // Offsets align the popup's right edge with the anchor's right edge and lift it above
            // the anchor. A 100 px anchor and 400 px popup give xoff 100 - 400 = -300; a 48 px
            // anchor and 110 px content give yoff -158.
            showAsDropDown(anchor, anchor.getMeasuredWidth() - getWidth(),
                    -anchor.getMeasuredHeight() - contentHeight);

        } else {
            dismiss();
        }

    }
}
