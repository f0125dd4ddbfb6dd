package com.talnora.os.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.EfunUIHelper;

/**
 * 勾选框加说明文字，点击切换选中状态
 */
public class BaseSelector extends LinearLayout implements View.OnClickListener {
    private final ImageView ivSelector;
    private final TextView tvDesc;

    public BaseSelector(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        float textSize = EfunUIHelper.getInstance(context).getTextSize();
        ivSelector = new ImageView(context);
        ivSelector.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_efun_agreement"));
        addView(ivSelector, new LayoutParams((int) textSize, (int) textSize));
        tvDesc = new TextView(context);
        tvDesc.setPadding((int) (textSize / 3), 0, 0, 0);
        tvDesc.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(context, "ui_text_help")));
        addView(tvDesc);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setSelectorState(!getSelectorState());
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    public void setSelectorState(boolean selected) {
        ivSelector.setSelected(selected);
    }

    public boolean getSelectorState() {
        return ivSelector.isSelected();
    }

    public void setSelectedImage(int drawableId) {
        ivSelector.setImageResource(drawableId);
    }
}
