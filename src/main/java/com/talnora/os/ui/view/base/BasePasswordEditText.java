/*
 * Lays out, from left to right in one horizontal row, a password field that fills the free width,
 * a clear icon, a vertical divider and a show/hide toggle. The field starts masked. A text watcher
 * shows the clear icon only while the field has text, and the toggle's selected state records
 * whether the password is shown in plain text. The constructor sets no background;
 * setBackgroundType chooses one from the same sign constants as the other input views.
 * isShowPassword can hide the divider and the toggle.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunUIHelper;

/** 此类是整个ui视图部分的密码输入框基类*/
public class BasePasswordEditText extends LinearLayout {

    /**
     * The setters below replace only these fields; the child views already added to the layout
     * stay in place, while listeners that read a field act on whatever object it holds.
     */
    private EditText et;//密码输入框
    private ImageView clearBtn;//清除按钮
    private ImageView dividingLine;//分割线
    private ImageView showOrNotBtn;//是否显示密码按钮

    private Context mContext;//本上下文环境

    public BasePasswordEditText(Context mContext) {
        super(mContext);
        this.mContext = mContext;

        init(mContext);
    }
    /**设置输入框的背景*/
    public void setBackgroundType(int type) {
        switch (type)
        {
            case Constants.WidgetSign.PHONE_LOGIN_SHORT:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_phone_short_bg"));
                break;

            case Constants.WidgetSign.PHONE_LOGIN_LONG:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_phone_long_bg"));
                break;

            case Constants.WidgetSign.HELP_CENTER_LONG:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext , "efun_ui_inputview_help_long_bg"));
                break;

            case Constants.WidgetSign.EFUN_LOGIN_SHORT:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_efun_short_bg"));
                break;

            case Constants.WidgetSign.EFUN_LOGIN_LONG:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_efun_long_bg"));
                break;

            case Constants.WidgetSign.HELP_CENTER_SHORT:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_help_short_bg"));
                break;

            default:
                setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_inputview_phone_short_bg"));
                break;
        }
    }
    /**是否显示密码按钮，布尔值*/
    public void isShowPassword(boolean isShowPassword) {
        // The divider becomes INVISIBLE, so its 5 px width and 20 px of margins stay in the row,
        // while the toggle is GONE and gives up its space.
        if(isShowPassword) {
            dividingLine.setVisibility(VISIBLE);
            showOrNotBtn.setVisibility(VISIBLE);
        }else {
            dividingLine.setVisibility(INVISIBLE);
            showOrNotBtn.setVisibility(GONE);
        }
    }

    private void init(Context context) {
        int mScreenWidth = EfunUIHelper.getInstance(context).getPxWidth();
        int mScreenHeight = EfunUIHelper.getInstance(context).getPxHeight();
        int direct = 0;
        if(EfunUIHelper.getInstance(context).isPortrait()) {
            direct = 1;
        }
        // Uses the same rule as BaseLinearLayout: 4% of the width in portrait or of the height in
        // landscape.
        float mTextSize = 0.04f * (direct == 1 ? mScreenWidth:mScreenHeight);

        et = new EditText(context);
        et.setSingleLine();
        et.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password input type switches the field to a monospace face, so the default face is
        // set again afterwards.
        et.setTypeface(Typeface.DEFAULT);
        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et.setHintTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context,"ui_hint_text_color")));
        et.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context,"ui_edittext_text_color")));// 输入框字体颜色
        et.setTextSize(TypedValue.COMPLEX_UNIT_PX,0.9f*mTextSize);
        et.setPadding((int) (mTextSize * 0.6), 0, 15, 0);// EditText内部文字与四周的间距
        et.setBackgroundColor(Color.TRANSPARENT);

        // Weight 1 makes the field give up to the fixed-size icons added after it the space they
        // need, so it ends up filling whatever width they leave.
        LayoutParams etParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        addView(et, etParams);

        // The watcher is registered before clearBtn is created; this is harmless because it only
        // runs when the text changes, by which time the constructor has finished.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearBtn.setVisibility(VISIBLE);
                } else {
                    clearBtn.setVisibility(GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        clearBtn = new ImageView(context);
        clearBtn.setContentDescription("clearBtn");
        clearBtn.setId(View.generateViewId());
        clearBtn.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_ui_clear_btn"));
        // Scaled the same way as in BaseEditText: [direct] is the width fraction of the screen,
        // and [direct + 2] is the height-to-width ratio.
        int btnWidth = (int) (mScreenWidth*Constants.ViewSize.BUTTON_CLEAR[direct]);
        int btnHeight = (int) (btnWidth*Constants.ViewSize.BUTTON_CLEAR[direct+2]);
        //清除按钮
        LayoutParams iconParams = new LayoutParams(btnWidth , btnHeight);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams.setMargins(10, 0, 10, 0);
        addView(clearBtn, iconParams);
        // Hidden until the watcher sees text.
        clearBtn.setVisibility(GONE);
        clearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text makes the watcher hide this icon again.
                et.setText("");
            }
        });

        dividingLine = new ImageView(context);
        dividingLine.setContentDescription("dividingLine");
        dividingLine.setId(View.generateViewId());
        dividingLine.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_ui_divide_line_vertical"));
        //分割线
        LayoutParams dividingLineParams = new LayoutParams(5, (int) (mTextSize*1.5f));
        dividingLineParams.setMargins(10,0,10,0);
        dividingLineParams.gravity = Gravity.CENTER_VERTICAL;
        addView(dividingLine, dividingLineParams);

        showOrNotBtn = new ImageView(context);
        showOrNotBtn.setContentDescription("showOrNotBtn");
        showOrNotBtn.setImageResource(EfunResourceUtil.findDrawableIdByName(context,"efun_ui_show_hide_btn"));
        // BUTTON_SHOW_HIDE uses the same two-part indexing as BUTTON_CLEAR.
        int showOrNotWidth = (int) (mScreenWidth*Constants.ViewSize.BUTTON_SHOW_HIDE[direct]);
        int showOrNotHeight = (int) (showOrNotWidth*Constants.ViewSize.BUTTON_SHOW_HIDE[direct+2]);
        //显示/隐藏密码按钮
        LayoutParams showOrNotParams = new LayoutParams(showOrNotWidth, showOrNotHeight);
        showOrNotParams.gravity = Gravity.CENTER_VERTICAL;
        showOrNotParams.setMargins(0, 0, 20, 0);
        showOrNotBtn.setId(View.generateViewId());
        addView(showOrNotBtn, showOrNotParams);
        showOrNotBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the password is currently shown in plain text; the toggle starts
                // unselected, matching the masked field.
                boolean isSelected = showOrNotBtn.isSelected();
                if (isSelected) {// 显示密码，选中时显示，未选中时隐藏
                    et.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                } else {
                    // HideReturnsTransformationMethod shows every typed character and hides only
                    // line breaks, so the password appears as plain text.
                    et.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                }
                // The state flips after the method has been swapped, so the next click undoes this
                // one.
                showOrNotBtn.setSelected(!isSelected);
            }
        });
    }

    public EditText getEt() {
        return et;
    }

    public void setEt(EditText et) {
        this.et = et;
    }

    public ImageView getClearBtn() {
        return clearBtn;
    }

    public void setClearBtn(ImageView clearBtn) {
        this.clearBtn = clearBtn;
    }

    public ImageView getShowOrNotBtn() {
        return showOrNotBtn;
    }

    public void setShowOrNotBtn(ImageView showOrNotBtn) {
        this.showOrNotBtn = showOrNotBtn;
    }
}
