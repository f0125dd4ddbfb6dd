/*
 * Stacks a square image over a bold, centred label of the same width. Both sizes come from
 * BUTTON_EFUN_LOGIN for the current orientation. Callers fill in the picture and the text through
 * getImg() and getTv().
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunUIHelper;

/** 此类是整个ui视图部分的供登录界面的按钮基类*/
public class BaseLoginButton extends LinearLayout {
    private ImageView img;
    private TextView tv;

    public BaseLoginButton(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);

        int pxWidth = EfunUIHelper.getInstance(context).getPxWidth();
        int direct = 0;
        if(EfunUIHelper.getInstance(context).isPortrait()) {
            direct = 1;
        }
        // The image is square: its height also uses this width.
        int viewWidth = (int)(pxWidth * Constants.ViewSize.BUTTON_EFUN_LOGIN[direct]);
        img = new ZoomImageView(context);
        LayoutParams imgParams = new LayoutParams(viewWidth, viewWidth);
        addView(img, imgParams);

        tv = new TextView(context);
        // Long labels wrap onto at most two lines and are then cut off with an ellipsis.
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // With viewWidth at 100, the label is 19.4 px.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewWidth * 0.194));
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_text_efun_login")));
        tv.getPaint().setFakeBoldText(true);

        // Matching the image width makes the text wrap within the column under the image.
        LayoutParams tvParams = new LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT);
        addView(tv, tvParams);
    }

    public ImageView getImg() {
        return img;
    }

    public TextView getTv() {
        return tv;
    }

}
