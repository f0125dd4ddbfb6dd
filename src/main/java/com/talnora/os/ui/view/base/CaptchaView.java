/*
 * Builds a captcha row: an input field on the left and, on the right, a fixed-width tappable panel
 * holding the captcha picture and a refresh icon. Sizes are the screen width times ratios from
 * Constants.ViewSize, picked by orientation through mIndex. Tapping the panel, or calling refresh
 * directly, asks RequestManager for a picture for the current purpose and loads the returned bytes
 * with Glide. The constructor never calls refresh, so the picture stays empty until the first
 * refresh.
 */
package com.talnora.os.ui.view.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.callback.CaptchaPicCallback;
import com.talnora.os.control.RequestManager;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunUIHelper;

/**
 * 通用验证码View
 */

public class CaptchaView extends LinearLayout {

    private EditText mCaptchaEt;
    private ImageView mCaptchaIv;
    /**
     * Holds both the picture and the refresh icon. The click listener is set on this panel, so a
     * tap anywhere in it refreshes.
     */
    private LinearLayout mRefresh;
    private ImageView mRefreshBtn;
    // 获取的验证码用途，根据相应的用途获取相应的验证码
    private String verifyCodePurpose = Constants.VerifyCodePurpose.LOGIN;

    /**
     * 0 in landscape and 1 in portrait, matching the ViewSize layout. mIndex + 2 then selects the
     * coefficient for the same orientation.
     */
    private int mIndex;
    private float mScreenWidth;
    private float mTextSize;

    public CaptchaView(Context context) {
        super(context);
        mTextSize = EfunUIHelper.getInstance(context).getTextSize();
        mScreenWidth = EfunUIHelper.getInstance(context).getPxWidth();
        // Orientation is read only once, here, so these sizes do not follow a later rotation.
        mIndex = EfunUIHelper.getInstance(context).isPortrait() ? 1 : 0;
        init(context);
        initListener(context);
    }

    /**
     * 初始化视图控件
     *
     * @param context
     */
    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // 验证码图片区域宽度
        int captchaWidth = (int) (mScreenWidth * Constants.ViewSize.EDITTEXT_EFUN_VERCODE[mIndex]);
        // 验证码区域高宽比
        double captchaHeight = Constants.ViewSize.EDITTEXT_EFUN_VERCODE[mIndex + 2];

        String editTextBg = EfunUIHelper.getInstance(context).isPortrait() ? "efun_ui_inputview_efun_short_bg"
                : "efun_ui_inputview_efun_long_bg";
        // 添加验证码输入框EditText
        mCaptchaEt = new EditText(context);
        mCaptchaEt.setSingleLine();
        mCaptchaEt.setPadding((int)(mTextSize* 0.6), 0, 15, 0);
        mCaptchaEt.setHint(EfunHelper.getString(context, "hint_enter_vercode"));
        mCaptchaEt.setHintTextColor(getResources()
                .getColor(EfunResourceUtil.findColorIdByName(context, "ui_hint_text_color")));
        mCaptchaEt.setTextColor(getResources()
                .getColor(EfunResourceUtil.findColorIdByName(context, "ui_edittext_text_color")));
        mCaptchaEt.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, editTextBg));
        // Pixel units, so the EfunUIHelper size is used without density scaling. Input text is 0.9
        // of the base size.
        mCaptchaEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize * 0.9f);
        // Weight 1 lets the field take the width left after the fixed-width panel that is added at
        // the end of init.
        LayoutParams captchaEtParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        this.addView(mCaptchaEt, captchaEtParams);

        // 添加刷新布局
        int refreshWidth = (int) (mScreenWidth * Constants.ViewSize.BUTTON_EFUN_VERCODE_REFRESH[mIndex]);
        // Icon height is its width times the orientation coefficient. For example, portrait at
        // 1080px gives width (int)(1080 × 0.0395) = 42 and height (int)(42 × 0.857) = 35.
        int refreshHeight = (int) (refreshWidth * Constants.ViewSize.BUTTON_EFUN_VERCODE_REFRESH[mIndex + 2]);
        mRefresh = new LinearLayout(context);
        mRefresh.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_vercode_btn"));

        // 添加验证码ImageView
        mCaptchaIv = new ImageView(context);
        LayoutParams captchaPicParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        captchaPicParams.leftMargin = (int) (mTextSize * 0.4);
        captchaPicParams.gravity = Gravity.CENTER_VERTICAL;
        mRefresh.addView(mCaptchaIv, captchaPicParams);

        // 添加刷新按钮
        mRefreshBtn = new ImageView(context);
        mRefreshBtn.setImageResource(EfunResourceUtil.findDrawableIdByName(context, "efun_ui_refresh_efun"));
        LayoutParams refreshBtnParams = new LayoutParams(refreshWidth, refreshHeight);
        refreshBtnParams.gravity = Gravity.CENTER_VERTICAL;
        refreshBtnParams.leftMargin = (int) (mTextSize * 0.4);
        refreshBtnParams.rightMargin = (int) (mTextSize * 0.4);
        mRefresh.addView(mRefreshBtn, refreshBtnParams);

        // Portrait at 1080px gives (int)(1080 × 0.277) = 299. The picture gets what the icon and
        // its margins leave of that width.
        addView(mRefresh, captchaWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initListener(final Context context) {
        mRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(context);
            }
        });
    }

    /**
     * 获取/刷新验证码的图片
     *
     * @param context
     */
    public void refresh(final Context context) {
        // Each call starts a new request with the purpose that is current at call time.
        RequestManager.getCaptcha(context, verifyCodePurpose, new CaptchaPicCallback() {
            @Override
            public void onSuccess(byte[] picByte) {
                // Replaces whatever picture was shown. Glide.with(context) ties the load to that
                // context's lifecycle.
                Glide.with(context).load(picByte).into(mCaptchaIv);
            }
        });
    }

    /**
     * These getters return the live child views, so callers read the typed code from getCaptchaEt.
     */
    public EditText getCaptchaEt() {
        return mCaptchaEt;
    }

    public ImageView getCaptchaIv() {
        return mCaptchaIv;
    }

    public ImageView getRefreshBtn() {
        return mRefreshBtn;
    }

    /**
     * Takes effect on the next refresh only. The picture already shown was fetched for the old
     * purpose.
     */
    public void setVerifyCodePurpose(String verifyCodePurpose) {
        this.verifyCodePurpose = verifyCodePurpose;
    }
}
