package com.talnora.os.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunUIHelper;

import java.util.List;

/**
 * 登录界面各页面的基类：背景容器 container，其上部为纵向的 centerContainer，底部为分隔线 divideLine
 * 与 getBottomBtnList() 给出的按钮。构造时先设好字段，再调用 initView()，最后摆放底部按钮
 */
public abstract class BaseRelativeLayout extends RelativeLayout {
    protected Context mContext;
    protected RelativeLayout container;
    protected LinearLayout centerContainer;
    protected View divideLine;
    protected float mTextSize;
    protected int mScreenWidth;
    protected boolean isPortrait;
    /** 0为横屏 1为竖屏 */
    protected int index;
    protected int sign;

    public BaseRelativeLayout(Context context) {
        this(context, 0, "");
    }

    public BaseRelativeLayout(Context context, int sign) {
        this(context, sign, "");
    }

    public BaseRelativeLayout(Context context, int themeID, String uid) {
        super(context);
        mContext = context;
        sign = themeID;
        EfunUIHelper helper = EfunUIHelper.getInstance(context);
        mScreenWidth = helper.getPxWidth();
        isPortrait = helper.isPortrait();
        index = isPortrait ? 1 : 0;
        mTextSize = helper.getTextSize();
        setGravity(Gravity.CENTER);

        container = new RelativeLayout(context);
        container.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                "efun_ui_bg_" + (isPortrait ? "portrait" : "landscape")));
        int width = (int) (mScreenWidth * Constants.ViewSize.BACKGROUND[index]);
        addView(container, new LayoutParams(width, (int) (width * Constants.ViewSize.BACKGROUND[index + 2])));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setId(View.generateViewId());
        bottom.setGravity(Gravity.CENTER);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (2.5 * mTextSize));
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        container.addView(bottom, bottomParams);

        divideLine = new View(context);
        divideLine.setId(View.generateViewId());
        divideLine.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_divide_line_horizontal"));
        LayoutParams lineParams = new LayoutParams((int) (width * 0.9), 2);
        lineParams.addRule(ABOVE, bottom.getId());
        lineParams.addRule(CENTER_HORIZONTAL);
        container.addView(divideLine, lineParams);

        centerContainer = new LinearLayout(context);
        centerContainer.setOrientation(LinearLayout.VERTICAL);
        centerContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(ALIGN_PARENT_TOP);
        centerParams.addRule(ABOVE, divideLine.getId());
        container.addView(centerContainer, centerParams);

        initView();
        for (BaseButton button : getBottomBtnList()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            bottom.addView(button, params);
        }
    }

    public String getString(String name) {
        return EfunHelper.getString(mContext, name);
    }

    public abstract void initView();

    public abstract List<BaseButton> getBottomBtnList();
}
