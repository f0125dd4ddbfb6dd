package com.talnora.os.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseEditText;
import com.talnora.os.ui.view.base.BasePasswordEditText;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心各页（绑定邮箱、修改密码、客服、UUID、用户协议）的视图：在 centerContainer 中依次加入文字、输入框与按钮
 */
public class FormView extends BaseRelativeLayout {

    public FormView(Context context) {
        super(context, Constants.WidgetSign.HELP_CENTER);
    }

    @Override
    public void initView() {
        centerContainer.setPadding(0, (int) (isPortrait ? 4 * mTextSize : mTextSize), 0, 0);
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        return new ArrayList<>();
    }

    private int width() {
        return (int) (mScreenWidth * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index]);
    }

    public TextView addText(String text) {
        TextView tv = new TextView(mContext);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.8f);
        tv.setText(text);
        tv.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_help")));
        centerContainer.addView(tv, new LinearLayout.LayoutParams(width(), -2));
        return tv;
    }

    /** 输入框，password 为 true 时为密码框 */
    public EditText addField(String hint, boolean password) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width(),
                (int) (width() * Constants.ViewSize.BUTTON_PASSWORD_RETRIEVAL[index + 2]));
        params.topMargin = (int) (0.5 * mTextSize);
        EditText et;
        if (password) {
            BasePasswordEditText field = new BasePasswordEditText(mContext);
            field.setBackgroundType(Constants.WidgetSign.HELP_CENTER_SHORT);
            field.isShowPassword(true);
            centerContainer.addView(field, params);
            et = field.getEt();
        } else {
            BaseEditText field = new BaseEditText(mContext, Constants.WidgetSign.HELP_CENTER_SHORT);
            centerContainer.addView(field, params);
            et = field.getEditText();
        }
        et.setHint(hint);
        return et;
    }

    public BaseButton addButton(String text) {
        BaseButton button = new BaseButton(mContext, false, true);
        button.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        button.getTv().setText(text);
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                (int) (width * Constants.ViewSize.BUTTON_PROBLEM[index + 2]));
        params.topMargin = (int) (0.5 * mTextSize);
        centerContainer.addView(button, params);
        return button;
    }
}
