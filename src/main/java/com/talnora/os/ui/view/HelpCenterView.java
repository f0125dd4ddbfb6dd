/*
 * Builds the help-center screen. initView first decides which action buttons to show, then packs
 * them into horizontal rows, two per row in portrait and four in landscape, stacks the rows in
 * centerContainer, and pins a version label to the bottom right of container. initButtons must run
 * before initButtonLayout, because the layout reads the btnList it fills. All five buttons are
 * always created, so every getter returns a button after initView, even when the upgrade button is
 * not on screen.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.view.base.BaseButton;
import com.talnora.os.ui.view.base.BaseRelativeLayout;
import com.talnora.os.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心的view
 * 包含 升级账号、修改密码、绑定邮箱、联系客服、UUID按钮和版本号
 */
public class HelpCenterView extends BaseRelativeLayout {

    //被显示的按钮
    private List<BaseButton> btnList;
    //封装button的横向布局
    private List<LinearLayout> layoutList;

    //联系客服按钮
    private BaseButton btnContactCS;
    //绑定邮箱
    private BaseButton btnBindEmail;
    //UUID
    private BaseButton btnUUID;
    //修改密码
    private BaseButton btnChangePwd;
    //升级账号
    private BaseButton btnUpgrade;

    public HelpCenterView(Context context) {
        super(context);
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        //初始化button
        initButtons();
        //初始化button的布局
        initButtonLayout();
        // Only the first row gets a larger gap in portrait, six text heights against one; with
        // mTextSize 20 that is 120 px against 20 px.
        for (int i = 0; i < layoutList.size(); i++) {
            if (i == 0) {
                LinearLayout.LayoutParams lp;
                if (isPortrait) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = (int) (6 * mTextSize);
                } else {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = (int) (mTextSize);
                }
                centerContainer.addView(layoutList.get(i), lp);

            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.topMargin = (int) (mTextSize);
                centerContainer.addView(layoutList.get(i), lp);
            }
        }
        //右下角版本号
        TextView tvShowVersion = new TextView(mContext);
        // The label gets an " Esg" suffix only when the proxy reports isEsg.
        boolean isEsg = ProxyManager.getInstance().isEsg();
        tvShowVersion.setText("Ver. 4.5.9" + (isEsg ? " Esg" : ""));
        tvShowVersion.setTextSize(11);
        tvShowVersion.setTextColor(getResources().getColor(EfunResourceUtil.findColorIdByName(mContext, "ui_text_help")));
        RelativeLayout.LayoutParams tvVersionLp = new RelativeLayout.LayoutParams(-2, -2);
        tvVersionLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tvVersionLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The label's offsets from the bottom-right corner scale with the text size and differ by
        // orientation.
        tvVersionLp.bottomMargin = (int) (isPortrait ? 3.5F * mTextSize : 2.5F * mTextSize);
        tvVersionLp.rightMargin = (int) (isPortrait ? 0.8F * mTextSize : 1.7F * mTextSize);
        container.addView(tvShowVersion, tvVersionLp);
    }

    /**
     * 初始化button的布局
     */
    private void initButtonLayout() {
        //竖屏的时候，一行显示两个按钮，横屏的时候一行显示四个按钮
        int width = (int) (mScreenWidth * Constants.ViewSize.BUTTON_PROBLEM[index]);
        int height = (int) (width * Constants.ViewSize.BUTTON_PROBLEM[index + 2]);
        int size = isPortrait ? 2 : 4;
        // Row count is the quotient rounded up: 5 buttons in portrait give 5/2 = 2 plus 1, so
        // three rows [0,1], [2,3], [4]; in landscape 5/4 = 1 plus 1 gives [0–3] and [4], and 4
        // buttons give a single row.
        int surplus = btnList.size() % size == 0 ? 0 : 1;
        layoutList = new ArrayList<LinearLayout>();

        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(width, height);
        // The first button of each row uses btnLp with no left margin, and later buttons use
        // btnLp2, so spacing appears only between buttons.
        LinearLayout.LayoutParams btnLp2 = new LinearLayout.LayoutParams(width, height);
        if (isPortrait) {
            btnLp2.leftMargin = (int) mTextSize;
        } else {
            btnLp2.leftMargin = (int) (0.3 * mTextSize);
        }

        for (int i = 0; i < btnList.size() / size + surplus; i++) {
            LinearLayout layout = new LinearLayout(mContext);
            for (int j = 0; j < size; j++) {
                // A partly filled last row stops at the end of the list, so no row holds more than
                // size buttons.
                if (size * i + j < btnList.size()) {
                    if (j == 0) {
                        layout.addView(btnList.get(size * i + j), btnLp);
                    } else {
                        layout.addView(btnList.get(size * i + j), btnLp2);
                    }
                } else {
                    break;
                }
            }
            layoutList.add(layout);
        }
    }

    /**
     * 初始化按钮，未绑定的mac账号才显示升级按钮
     */
    private void initButtons() {
        btnUpgrade = new BaseButton(mContext, false, true);
        btnUpgrade.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnUpgrade.getTv().setText(getString("btn_mac_upgrade"));
        btnChangePwd = new BaseButton(mContext, false, true);
        btnChangePwd.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnChangePwd.getTv().setText(getString("btn_change_password"));
        btnBindEmail = new BaseButton(mContext, false, true);
        btnBindEmail.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnBindEmail.getTv().setText(getString("btn_bind_email"));
        btnContactCS = new BaseButton(mContext, false, true);
        btnContactCS.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnContactCS.getTv().setText(getString("btn_contact_cs"));
        btnUUID = new BaseButton(mContext, false, true);
        btnUUID.setTextColorSign(Constants.WidgetSign.HELP_CENTER);
        btnUUID.getTv().setText(getString("btn_uuid"));
        btnList = new ArrayList<BaseButton>();
        // The first-login type is read from the "Efun.db" store and decides whether the upgrade
        // button can appear.
        String type = EfunDatabase.getSimpleString(mContext, "Efun.db", "first_login_type");
        // A non-empty type other than "mac" never shows the upgrade button, while an empty type
        // gets the same bound check as "mac": no MacBindInfo, or one that is not bound, adds it.
        if (!TextUtils.isEmpty(type)) {
            if ("mac".equals(type)) {
                MacBindInfo macInfo = ProxyManager.getInstance().getMacBindInfo();
                if (macInfo == null || !macInfo.isHasBound()) {
                    btnList.add(btnUpgrade);
                }
            }
        } else {
            MacBindInfo macInfo = ProxyManager.getInstance().getMacBindInfo();
            if (macInfo == null || !macInfo.isHasBound()) {
                btnList.add(btnUpgrade);
            }
        }
        // The other four buttons are always listed in this order after the optional upgrade
        // button.
        btnList.add(btnChangePwd);
        btnList.add(btnBindEmail);
        btnList.add(btnContactCS);
        btnList.add(btnUUID);
    }

    /**
     * 获取联系客服按钮
     */
    public BaseButton getBtnContactCS() {
        return btnContactCS;
    }

    /**
     * 获取绑定邮箱按钮
     */
    public BaseButton getBtnBindEmail() {
        return btnBindEmail;
    }

    /**
     * 获取UUID按钮
     */
    public BaseButton getBtnUUID() {
        return btnUUID;
    }

    /**
     * 获取修改密码按钮
     */
    public BaseButton getBtnChangePwd() {
        return btnChangePwd;
    }

    /**
     * 获取升级账号按钮
     */
    public BaseButton getBtnUpgrade() {
        return btnUpgrade;
    }

    @Override
    public List<BaseButton> getBottomBtnList() {
        // This local list is separate from the btnList field, and a new, unstored help-center
        // button is built on every call.
        List<BaseButton> btnList = new ArrayList<>();
        //帮助中心按钮
        BaseButton btnContactCS = new BaseButton(mContext, true, false);
        btnContactCS.getTv().setText(getString("user_help_center"));
        btnList.add(btnContactCS);
        return btnList;
    }
}
