/*
 * A base LinearLayout that caches app and screen facts at construction for its subclasses to size
 * themselves with. It always records the platform, version name, package name and context. Only
 * when the context is an Activity does it also read orientation, pixel width and height and the
 * phone flag, and derive margin and text sizes from them.
 */
package com.talnora.pay.fortumo.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunScreenUtil;

public class BaseLinearLayout extends LinearLayout {

    /**
     * When the context is not an Activity, these screen-derived fields keep their defaults of
     * false and 0.
     */
    protected boolean isPortrait;
    protected int mLayoutMarginSize;
    protected int mHeight;
    protected int mWidth;
    protected int index;
    protected int marginSize;
    protected String version;
    protected String packageName;
    protected boolean isPhone;
    protected Context mContext;
    protected String appPlatform;
    private String language;
    /**
     * The text size is static, so it is shared by every instance and holds whatever the last
     * constructed view computed.
     */
    public static float mTextSize;

    public BaseLinearLayout(Context context) {
        super(context);
        this.init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {
        appPlatform = EfunResConfiguration.getAppPlatform(context);
        version = EfunLocalUtil.getVersionName(context);
        packageName = context.getPackageName();
        mContext = context;
        if (context instanceof Activity) {
            isPortrait = EfunScreenUtil.getInStance((Activity) context).isPortrait((Activity) context);
            mWidth = EfunScreenUtil.getInStance((Activity) context).getPxWidth();
            mHeight = EfunScreenUtil.getInStance((Activity) context).getPxHeight();
            isPhone = EfunScreenUtil.getInStance((Activity) context).isPhone(context);
            // Portrait sizes come from the width: a width of 1080 gives marginSize 54, mTextSize
            // 32.4 and mLayoutMarginSize 50. Landscape sizes use the height instead, except
            // marginSize, which is width/50, e.g. 1920/50 = 38.
            if (isPortrait) {
                marginSize = mWidth / 20;
                index = 1;
                mTextSize = 0.03f * mWidth;
                mLayoutMarginSize = (int) (0.047 * mWidth);
            } else {
                marginSize = mWidth / 50;
                index = 0;
                mTextSize = 0.03f * mHeight;
                mLayoutMarginSize = (int) (0.047 * mHeight);
            }
        }
    }

    /**
     * c must hold at least three entries (red, green, blue), each in the 0–255 range Color.rgb
     * expects.
     */
    public int color(int[] c) {
        int color = Color.rgb(c[0], c[1], c[2]);
        return color;
    }
}
