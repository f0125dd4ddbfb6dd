package com.talnora.os.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.fragment.HelpCenterFragment;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.fragment.WelcomeFragment;
import com.talnora.os.ui.view.HelpCenterView;
import com.talnora.os.ui.view.IndexView;
import com.talnora.os.utils.Constants;
import com.talnora.os.utils.EfunHelper;
import com.talnora.os.utils.EfunLoginUtils;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.vk.sdk.entrance.VkManager;

/**
 * 登录界面的宿主。先取登录开关，再显示第一页：已保存登录方式时为 WelcomeFragment（参数 "loginType"），
 * 否则为 IndexFragment（返回栈名 "index_fragment"）。在首页返回时结束并回调 OnLoginCallback.onBackPressed
 */
public class EfunLoginActivity extends FragmentActivity implements PageContainer {

    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        ProxyManager.getInstance().init(this);
        if (savedInstanceState != null) {
            return;
        }
        EfunLoginUtils.getInstance().initLoginSwitch(this);
        EfunLoginUtils.getInstance().initEsgSwitch(this);
        EfunLoginUtils.getInstance().initMacBindStatus(this);
        EfunSwitchHelper.afterSwitches(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                String loginType = EfunHelper.getNativeLoginType(EfunLoginActivity.this);
                if (TextUtils.isEmpty(loginType)) {
                    addFragmentWithAnimate(new IndexFragment(), "index_fragment");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("loginType", loginType);
                    addFragmentWithAnimate(new WelcomeFragment(), "welcome_fragment", bundle);
                }
            }
        });
    }

    @Override
    public void addFragmentWithAnimate(Fragment fragment, String tag) {
        addFragmentWithAnimate(fragment, tag, null);
    }

    @Override
    public void addFragmentWithAnimate(Fragment fragment, String tag, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(content.getId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void addFragmentWithAnimate(Fragment fragment, String tag, int sign) {
        addFragmentWithAnimate(fragment, tag, sign, new Bundle());
    }

    @Override
    public void addFragmentWithAnimate(Fragment fragment, String tag, int sign, Bundle bundle) {
        bundle.putInt("sign", sign);
        addFragmentWithAnimate(fragment, tag, bundle);
    }

    @Override
    public void addFragmentForResult(Fragment fragment, Fragment target, String tag, int sign) {
        fragment.setTargetFragment(target, Constants.FragmentReturnCode.REQUEST_COUNTRY_CODE);
        addFragmentWithAnimate(fragment, tag, sign);
    }

    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count > 1 && !"index_fragment".equals(manager.getBackStackEntryAt(count - 1).getName())) {
            manager.popBackStack();
            return;
        }
        finish();
        OnLoginCallback callback = ProxyManager.getInstance().getLoginCallback();
        if (callback != null) {
            callback.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ProxyManager proxy = ProxyManager.getInstance();
        proxy.getEfunFacebookProxy().onActivityResult(this, requestCode, resultCode, data);
        proxy.getGoogleSignIn().handleActivityResult(requestCode, resultCode, data);
        proxy.getEfTwitterProxy().onActivityResult(requestCode, resultCode, data);
        VkManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 存储权限获准后继续发起申请的操作：31 设备登录，32 账号升级
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Fragment page = getSupportFragmentManager().findFragmentById(content.getId());
        if (requestCode == Constants.PermissionConstant.REQUEST_PERMISSION_FUNCTION_CHECK_MAC_BIND_OR_NOT
                && page instanceof IndexFragment) {
            IndexView indexView = (IndexView) page.getView();
            ((IndexFragment) page).onClick(indexView.getBtnMac() != null ? indexView.getBtnMac() : indexView.getBtnMacLogin().getImg());
        } else if (requestCode == Constants.PermissionConstant.REQUEST_PERMISSION_FUNCTION_UPGRADE_CHECK_MAC_BIND_OR_NOT
                && page instanceof HelpCenterFragment) {
            ((HelpCenterFragment) page).onClick(((HelpCenterView) page.getView()).getBtnUpgrade());
        }
    }
}
