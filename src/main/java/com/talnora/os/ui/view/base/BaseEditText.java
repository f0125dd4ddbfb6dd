/*
 * Wraps a single-line, transparent EditText and a clear icon inside a RelativeLayout whose
 * background drawable is chosen from the sign given to the constructor. The icon is pinned to the
 * right with a generated id, so the text field can be laid out to its left. A text watcher shows
 * the icon only while the field holds text. Clicking the icon empties the field, and that empty
 * text makes the watcher hide the icon again.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunUIHelper;

/** 此类是整个ui视图部分的editText输入框基类 */
public class BaseEditText extends RelativeLayout {
    private EditText editText;//输入框

    private ImageView ivClear;

    /**
     * Read once in initView to choose the background; changing it later would have no effect.
     */
    private int sign;

    private int index;// 0横屏、1直屏

    /**
     * Taken from EfunUIHelper.getTextSize(); the text size, padding and icon margins all scale
     * from this value.
     */
    private float mTextSize;//文字大小

    public BaseEditText(Context context, int sign) {
        super(context);
        this.sign = sign;
        initView(context);
    }

    private void initView(Context context){
        EfunUIHelper elh = EfunUIHelper.getInstance(context);
        int mScreenWidth = elh.getPxWidth();
        elh.getPxHeight();
        mTextSize = elh.getTextSize();

        index = 0;
        if(elh.isPortrait()) {
            index = 1;
        }
        //按类型选择背景
        int bgId;
        // An unknown sign falls back to the short phone-login background.
        switch (sign) {
            case Constants.WidgetSign.PHONE_LOGIN_SHORT:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_phone_short_bg");
                break;

            case Constants.WidgetSign.PHONE_LOGIN_LONG:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_phone_long_bg");
                break;

            case Constants.WidgetSign.EFUN_LOGIN_SHORT:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_efun_short_bg");
                break;

            case Constants.WidgetSign.EFUN_LOGIN_LONG:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_efun_long_bg");
                break;

            case Constants.WidgetSign.HELP_CENTER_SHORT:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_help_short_bg");
                break;

            case Constants.WidgetSign.HELP_CENTER_LONG:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_help_long_bg");
                break;

            default:
                bgId = EfunResourceUtil.findDrawableIdByName(context,"efun_ui_inputview_phone_short_bg");
                break;
        }
        setBackgroundResource(bgId);

        // BUTTON_CLEAR follows the same layout as the other size tables: [index] is the width
        // fraction of the screen, and [index + 2] is the height-to-width ratio.
        int delWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_CLEAR[index]);
        int delHeight = (int) (delWidth * Constants.ViewSize.BUTTON_CLEAR[index + 2]);

        //清除按钮图标
        ivClear = new ImageView(context);
        // The LEFT_OF rule on the text field refers to this id, so the icon needs an id before
        // that rule is built.
        ivClear.setId(View.generateViewId());
        ivClear.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_ui_clear_btn"));

        LayoutParams iconParams = new LayoutParams(delWidth, delHeight);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//加在最右侧
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);//竖直居中
        // With mTextSize at 40, the icon gets a 32 px right margin and a 12 px left margin.
        iconParams.rightMargin = (int) (mTextSize * 0.8);//iocn右边距
        iconParams.leftMargin = (int) (mTextSize * 0.3);//icon左边距
        addView(ivClear, iconParams);
        // The field starts empty, which matches the watcher's rule of hiding the icon when there
        // is no text.
        ivClear.setVisibility(GONE);//默认隐藏
        ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged with length 0, which hides the icon
                // again.
                editText.setText("");
            }
        });

        editText = new EditText(context);
        editText.setSingleLine();// 输入框文字不能换行
        editText.setBackgroundColor(Color.TRANSPARENT);//透明色
        // The left padding scales with the text size, while the right padding is a fixed 15 px;
        // with mTextSize at 40, the left padding is 24 px and the text is 36 px.
        editText.setPadding((int) (mTextSize * 0.6), 0, 15, 0);// EditText内部文字与四周的间距
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
        editText.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context,"ui_edittext_text_color")));// 输入框字体颜色
        editText.setHintTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context,"ui_hint_text_color")));//设置hint颜色

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The field fills the space to the left of the icon; while the icon is GONE, that space
        // extends to the right edge.
        layoutParams.addRule(RelativeLayout.LEFT_OF, ivClear.getId());//editText加在清除icon左侧
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);//竖直居中
        addView(editText, layoutParams);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for text set from code, so filling the field through
                // getEditText().setText shows the icon.
                if (s.length() > 0) {
                    ivClear.setVisibility(VISIBLE);
                } else {
                    ivClear.setVisibility(GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

    }

    public ImageView getIvClear() {
        return ivClear;
    }

    public EditText getEditText() {
        return editText;
    }
}
