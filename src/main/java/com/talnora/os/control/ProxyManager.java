package com.talnora.os.control;

import android.app.Activity;
import android.os.Build;

import com.ef.twitter.EfTwitterProxy;
import com.facebook.efun.EfunFacebookProxy;
import com.talnora.google.GoogleSignIn;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.service.callback.OnLoginCallback;

/**
 * 登录界面共用的状态：游戏的登录回调、第三方登录代理、设备绑定信息、实名组开关、用户协议状态
 */
public class ProxyManager {

    private static ProxyManager proxyManager;

    private OnLoginCallback loginCallback;
    private MacBindInfo macBindInfo;
    private boolean esg;
    /** 0 未选择；1 同意；2 不同意 (Constants.UserAgreement) */
    private int userAgreement;
    private boolean inMultiWindowMode;
    private EfunFacebookProxy efunFacebookProxy;
    private GoogleSignIn googleSignIn;
    private EfTwitterProxy efTwitterProxy;

    private ProxyManager() {
    }

    public static ProxyManager getInstance() {
        if (proxyManager == null) {
            proxyManager = new ProxyManager();
        }
        return proxyManager;
    }

    /**
     * 登录界面打开时调用：创建第三方登录代理，记下分屏状态
     */
    public void init(Activity activity) {
        efunFacebookProxy = new EfunFacebookProxy(activity);
        googleSignIn = new GoogleSignIn(activity);
        efTwitterProxy = new EfTwitterProxy(activity);
        inMultiWindowMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }

    public OnLoginCallback getLoginCallback() {
        return loginCallback;
    }

    public void setLoginCallback(OnLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public MacBindInfo getMacBindInfo() {
        return macBindInfo;
    }

    public void setMacBindInfo(MacBindInfo macBindInfo) {
        this.macBindInfo = macBindInfo;
    }

    public boolean isEsg() {
        return esg;
    }

    public void setEsg(boolean esg) {
        this.esg = esg;
    }

    public int getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(int userAgreement) {
        this.userAgreement = userAgreement;
    }

    public boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }

    public EfunFacebookProxy getEfunFacebookProxy() {
        return efunFacebookProxy;
    }

    public GoogleSignIn getGoogleSignIn() {
        return googleSignIn;
    }

    public EfTwitterProxy getEfTwitterProxy() {
        return efTwitterProxy;
    }
}
