/*
 * Builds a horizontal, centred button whose size comes from the screen width and orientation, with
 * an optional icon and a bold label. The two constructor flags pick one of three layouts: onlyText
 * gives a bare label, textAndbackground adds the button background, and neither flag adds both the
 * background and a leading icon with the problem colour on the label. The flags are read only
 * while the constructor builds the children. setTextColorSign recolours the label afterwards, and
 * onTouchEvent shrinks the whole view while it is pressed.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunUIHelper;

/** 此类是整个ui视图部分的按钮基类 */
public class BaseButton extends LinearLayout {
    /**
     * Created only when both flags are false; otherwise it stays null, so getIv() returns null for
     * the text-only layouts.
     */
    private ImageView iv;
    private TextView tv;
    /**是否是只有文本的按钮*/
    private boolean onlyText;
    /**是否是文本加背景的按钮*/
    private boolean textAndbackground;

    private Context mContext;//本上下文环境

    /**
     * The flags must be stored before initView runs, because initView reads them to decide which
     * children to add.
     */
    public BaseButton(Context context, boolean onlyText, boolean textAndbackground) {
        super(context);
        this.onlyText = onlyText;
        this.textAndbackground = textAndbackground;
        mContext = context;
        initView(context);
    }

    private void initView(Context context){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int direct = 0;//横屏0、直屏1
        if(EfunUIHelper.getInstance(context).isPortrait()) {
            direct = 1;
        }
        // Index 0 or 1 of QUESTION_MARK is the width fraction for landscape or portrait, and index
        // 2 or 3 is the height-to-width ratio for the same orientation; the label size and margins
        // below also scale from viewWidth.
        int viewWidth = (int) (EfunUIHelper.getInstance(context).getPxWidth() * Constants.ViewSize.QUESTION_MARK[direct]);
        int viewHeight = (int) (viewWidth * Constants.ViewSize.QUESTION_MARK[direct + 2]);

        // If both flags are true, onlyText wins: there is no background and no icon.
        if(!onlyText) {
            setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,"efun_ui_btn_bg"));
        }

        if(!onlyText&&!textAndbackground) {
            iv = new ImageView(context);
            LayoutParams ivParams = new LayoutParams(viewWidth,viewHeight);
            ivParams.leftMargin = (int) (viewWidth * 0.3);
            addView(iv, ivParams);
        }

        tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // The label is sized in raw pixels; a viewWidth of 40 gives 32 px text, a 12 px icon
        // margin, and label margins of 8 px left and 20 px right in the icon layout.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (viewWidth * 0.8));
        tv.getPaint().setFakeBoldText(true);
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if(!onlyText&&!textAndbackground) {
            tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_btn_problem")));
            tvParams.rightMargin = (int) (viewWidth * 0.5);
            tvParams.leftMargin = (int) (viewWidth * 0.2);
        }else {
            tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_text_help")));
        }
        addView(tv, tvParams);
    }

    /**控制字体颜色*/
    public void setTextColorSign(int sign) {
        // Any sign not listed falls back to the same problem colour as PROBLEM.
        switch (sign)
        {
            case Constants.WidgetSign.PHONE_LOGIN:
                tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_btn_phone_login")));
                break;

            case Constants.WidgetSign.EFUN_LOGIN:
                tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_btn_efun_login")));
                break;

            case Constants.WidgetSign.HELP_CENTER:
                tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_btn_help_center")));
                break;

            case Constants.WidgetSign.PROBLEM:
                tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_btn_problem")));
                break;

            default:
                tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_btn_problem")));
                break;
        }
    }

    // 按钮点击效果
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale changes only while the view is enabled.
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    setScaleX(1.0F);
                    setScaleY(1.0F);
                    break;

                case MotionEvent.ACTION_DOWN:
                    setScaleX(0.95F);
                    setScaleY(0.95F);
                    break;

                // A cancelled gesture also restores full size, so the button does not stay shrunk
                // after the touch leaves it.
                case MotionEvent.ACTION_CANCEL:
                    setScaleX(1.0F);
                    setScaleY(1.0F);
                    break;

                default:
                    break;
            }
        }
        // Returning the superclass result keeps the normal click and pressed-state handling.
        return super.onTouchEvent(event);
    }



    public ImageView getIv() {
        return iv;
    }

    public TextView getTv() {
        return tv;
    }


    public boolean isOnlyText() {
        return onlyText;
    }

    /**
     * Changing the flag after construction does not add or remove any children.
     */
    public void setOnlyText(boolean onlyText) {
        this.onlyText = onlyText;
    }

    public boolean isTextAndbackground() {
        return textAndbackground;
    }

    public void setTextAndbackground(boolean textAndbackground) {
        this.textAndbackground = textAndbackground;
    }
}
