/*
 * Abstract base for full-page views. In the constructor it reads the screen metrics, orientation
 * and SDK language into protected fields and derives a shared text size. It then adds a centred
 * vertical container sized from the BACKGROUND ratios, loads that container's orientation-specific
 * background through Glide, and finally calls the subclass's initView(). Because initView runs
 * from inside this constructor, subclass field initialisers have not run yet at that point;
 * subclasses are expected to place their children in container.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunUIHelper;

public abstract class BaseLinearLayout extends LinearLayout {
    protected Context mContext;
    protected LinearLayout container;
    /**文字大小*/
    public static float mTextSize;
    /**屏幕宽度*/
    protected int mScreenWidth;
    /**屏幕高度*/
    protected int mScreenHeight;
    /**屏幕方向 直屏为true*/
    protected boolean isPortrait;
    /**语言*/
    protected String language;
    protected int containerWidth, containerHeight;
    /**0为横屏 1为竖屏*/
    protected int index = 0;
    protected EfunUIHelper efunUIHelper;

    public BaseLinearLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        efunUIHelper = EfunUIHelper.getInstance(context);
        mScreenWidth = efunUIHelper.getPxWidth();
        mScreenHeight = efunUIHelper.getPxHeight();
        isPortrait = efunUIHelper.isPortrait();
        language = EfunResConfiguration.getSDKLanguage(mContext).toLowerCase();

        index = 0;//0为横屏 1为竖屏
        if(isPortrait) {
            index = 1;
        }
        // Portrait uses the width and landscape uses the height, so a 1080 px side gives 43.2 px.
        mTextSize = (isPortrait?mScreenWidth:mScreenHeight) * 0.04f;

        setGravity(Gravity.CENTER);

 // ---------------------------------------容器层---------------------------------------
        String[] direct = {"landscape", "portrait"};
        container = new LinearLayout(mContext);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setOrientation(VERTICAL);

        containerWidth = (int) (mScreenWidth * Constants.ViewSize.BACKGROUND[index]);
        containerHeight = (int) (containerWidth*Constants.ViewSize.BACKGROUND[index+2]);
        // The target asks Glide for the drawable at the container's size and applies it once
        // loading finishes; until then the container has no background.
        Glide.with(context)
                .load(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_bg_" + direct[index]))
                .into(new SimpleTarget<GlideDrawable>(containerWidth,containerHeight) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        container.setBackgroundDrawable(resource);
                    }
                });
        LayoutParams containerParams = new LayoutParams(containerWidth, containerHeight);

        addView(container, containerParams);

        // This is called last, so subclasses can rely on every field above and on container
        // already being attached.
        initView();
    }

    public String getString(String name){
        return EfunHelper.getString(mContext, name);
    }

    public int getDrawable(String name) {
        return EfunResourceUtil.findDrawableIdByName(mContext, name);
    }

    public abstract void initView();

}
