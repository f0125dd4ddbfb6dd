/*
 * Keeps the SDK's login state: which login methods to show and in what order, flags from the
 * remote switch service, the bound device account, a login counter and remember-password choices.
 * initLoginSwitch fills the method list at once from local resource checks (getDefaultOrder). It
 * may later replace that list with the server's (getServerOrder) when the asynchronous "login"
 * switch answers, so getLoginOrderBeans can return either one depending on timing. Both builders
 * filter entries through ThirdSdkUtil and sort them. The other methods read and write simple keys
 * in the "Efun.db" store or pass values to ProxyManager.
 */
package com.talnora.os.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.PermissionUtil;
import com.talnora.os.bean.LoginOrderBean;
import com.talnora.os.bean.MacBindInfo;
import com.talnora.os.bean.ServerOrderBean;
import com.talnora.os.callback.MacHasBindCallback;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.control.RequestManager;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 登陆
 */

public class EfunLoginUtils {

    /**
     * Single shared instance, created lazily, so every caller sees the same login list and flags.
     */
    private static EfunLoginUtils efunLoginUtils;

    private EfunLoginUtils() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static EfunLoginUtils getInstance() {
        if (efunLoginUtils == null) {
            efunLoginUtils = new EfunLoginUtils();
        }
        return efunLoginUtils;
    }

    /**
     * Current login method list. initLoginSwitch and its callback replace it as a whole, and
     * getLoginOrderBeans hands it out as-is.
     */
    private ArrayList<LoginOrderBean> loginOrderBeans = new ArrayList<LoginOrderBean>();

    /**
     * True after getDefaultOrder built the list, false after getServerOrder did; whichever builder
     * ran last decides the value.
     */
    private boolean isDefault;

    //初始化登录开关
    public void initLoginSwitch(final Context context) {
        // The local defaults are set first so the list is usable before, or without, a server
        // reply.
        loginOrderBeans = getDefaultOrder(context);

        EfunSwitchHelper.switchInitByTypeNames(context, "login", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {
                // The server list replaces the defaults only when the reply code is "e1000" and
                // the "login" value is non-empty; otherwise the local defaults stay.
                if ("e1000".equals(parameters.getCode())) {
                    String switchValue = parameters.getSwitchByKey("login");
                    if (!TextUtils.isEmpty(switchValue)) {
                        loginOrderBeans = getServerOrder(context, switchValue);
                    }

                }

            }
        });
    }


    //初始化是否es
    public void initEsgSwitch(final Context context) {
        // Reads the "buddy" switch, a JSON object of string values, to set ProxyManager's Esg
        // flag.
        EfunSwitchHelper.switchInitByTypeNames(context, "buddy", new OnEfunSwitchCallBack() {
            @Override
            public void switchCallBack(SwitchParameters parameters) {
                if ("e1000".equals(parameters.getCode())) {
                    String switchValue = parameters.getSwitchByKey("buddy");
                    if (!TextUtils.isEmpty(switchValue)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HashMap<String, String>>() {
                        }.getType();
                        // 转成 map 的
                        HashMap<String, String> map = gson.fromJson(switchValue, type);
                        // Only the exact string "true" gives true and any other value gives false.
                        // A missing "isEs" key leaves the flag as it was.
                        if (map.containsKey("isEs")) {
                            String mEsgValue = map.get("isEs");
                            boolean mEsg = "true".equals(mEsgValue) ? true : false;
                            ProxyManager.getInstance().setEsg(mEsg);
                        }
                    }

                }

            }
        });
    }


    //初始化linked登录信息
    public void initMacBindStatus(Context context) {
        // Cleared first so that, with no stored user name, no earlier bind info survives. A stored
        // name is taken to mean a bound account.
        ProxyManager.getInstance().setMacBindInfo(null);
        String userName = EfunDatabase.getSimpleString(context, "Efun.db", "efun_mac_username");
        if (!TextUtils.isEmpty(userName)) {
            MacBindInfo info = new MacBindInfo(userName, true);
            ProxyManager.getInstance().setMacBindInfo(info);
        }
    }

    private void setMacBindParamFromServer(final Context cxt){
        // The server check runs only if isPrivateUUID is true or the storage permission request
        // returns true. Because of short-circuiting, the cast to Activity happens only when
        // isPrivateUUID is false, so the context must then be an Activity.
        if (EfunLocalUtil.isPrivateUUID(cxt) || PermissionUtil.requestPermissions_STORAGE((Activity) cxt, Constants.PermissionConstant.REQUEST_PERMISSION_FUNCTION_CHECK_MAC_BIND_OR_NOT_BEFORE_LOGIN)) {
            RequestManager.checkMacHasBound(cxt, new MacHasBindCallback() {
                @Override
                public void onSuccess(boolean isBound, String userName) {
                    MacBindInfo info = new MacBindInfo(userName, isBound);
                    ProxyManager.getInstance().setMacBindInfo(info);
                    // Persisting the name lets initMacBindStatus restore the bind info on a later
                    // start without asking the server.
                    saveBindUserName(cxt,userName);
                }
            });
        }
    }

    /**
     * Null or empty names are ignored, so a stored name is never overwritten by an empty one.
     */
    public void saveBindUserName(Context context, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            EfunDatabase.saveSimpleInfo(context, "Efun.db", "efun_mac_username", userName);
        }
    }

    //保存登录次数
    public void saveLoginCount(Context context) {
        // Read, increment, write: a stored count of 4 becomes 5 and is logged.
        int count = EfunDatabase.getSimpleInteger(context, "Efun.db", "login_count");
        count++;
        EfunDatabase.saveSimpleInteger(context, "Efun.db", "login_count", count);
        EfunLogUtil.logI("登录次数：" + count);
    }

    /**
     * @param context
     * @return 获取登录次数
     */
    public int getLoginCount(Context context) {
        return EfunDatabase.getSimpleInteger(context, "Efun.db", "login_count");
    }


    /**
     * 是否记住邮箱密码
     */
    public boolean isRememberEfPassword(Context context) {
        // Returns false when nothing has been saved for this key.
        return EfunDatabase.getSimpleBoolean(context, "Efun.db", "remember_ef_password_state", false);
    }

    /**
     * 保存邮箱密码状态
     */
    public void saveRememberEfPassword(Context context, boolean save) {
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "remember_ef_password_state", save);
    }

    /**
     * 是否记住手机密码
     */
    public boolean isRememberPhonePassword(Context context) {
        return EfunDatabase.getSimpleBoolean(context, "Efun.db", "remember_phone_password_state", false);
    }

    /**
     * 保存手机密码状态
     */
    public void saveRememberPhonePassword(Context context, boolean save) {
        EfunDatabase.saveSimpleInfo(context, "Efun.db", "remember_phone_password_state", save);
    }

    /**
     * 是否是当前版本
     */
    private boolean isCurrentVersion(Context context, String version) {
        // A null or empty version yields no entries and so false. Otherwise the comma-separated
        // list is split without trimming: "101,102" matches version code "102", but "101, 102"
        // does not, because " 102" keeps its space.
        String[] versions = TextUtils.isEmpty(version) ? new String[]{} : version.split(",");
        for (String ver : versions) {
            if (ver.equals(EfunLocalUtil.getVersionCode(context))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 服务器配置的登录顺
     */
    private ArrayList<LoginOrderBean> getServerOrder(Context context, String switchValue) {
        EfunLogUtil.logD( "使用服务端配置初始化登录");
        // Marks the list as server-built before the JSON is parsed.
        isDefault = false;
        ServerOrderBean mServerOrder = new Gson().fromJson(switchValue, ServerOrderBean.class);
        ArrayList<LoginOrderBean> loginTypes = mServerOrder.getLogintype();
        ArrayList<LoginOrderBean> mOrderBeans = new ArrayList<LoginOrderBean>();
        for (LoginOrderBean bean : loginTypes) {
            // 带version的是否是当前版本
            if (isCurrentVersion(context, bean.getVersion())) {
                // An entry whose version list contains the running app's version code is left out
                // of the result.
                continue;
            }
            // 根据服务器提供的标示配置登录顺序
            switch (bean.getLogintype()) {
                // Efun登录
                case "efun":
                // Account ("efun") and device ("mac") entries are kept with no resource check. The
                // other known types are kept only when ThirdSdkUtil reports that feature as
                // configured.
                case "mac":
                    mOrderBeans.add(bean);
                    break;
                // VK登录
                case "vk":
                    if (ThirdSdkUtil.hasVk(context)) {
                        mOrderBeans.add(bean);
                    }
                    break;
                // 手机登录
                case "phonelogin":
                    if (ThirdSdkUtil.hasPhone(context)) {
                        bean.setLogintype("phonelogin");
                        mOrderBeans.add(bean);
                    }
                    break;
                // Facebook登录
                case "fb":
                    if (ThirdSdkUtil.hasFb(context)) {
                        mOrderBeans.add(bean);
                    }
                    break;
                // Google登录
                case "google":
                    if (ThirdSdkUtil.hasGoogle(context)) {
                        mOrderBeans.add(bean);
                    }
                    break;
                // Twiiter登录
                case "twitter":
                    if (ThirdSdkUtil.hasTwitter(context)) {
                        mOrderBeans.add(bean);
                    }
                    break;
                // 其它登录
                default:
                    // Unknown login type strings are dropped.
                    break;
            }
        }
        // 将登录按顺序显示
        Collections.sort(mOrderBeans);
        // The kept entries have been sorted by LoginOrderBean's own comparison. If the server
        // list's entries are all filtered out, the result is empty and no login methods remain.
        return mOrderBeans;
    }

    private ArrayList<LoginOrderBean> getDefaultOrder(Context context) {
        EfunLogUtil.logD( "使用本地配置初始化登录");
        isDefault = true;
        ArrayList<LoginOrderBean> beans = new ArrayList<LoginOrderBean>();
        //mac
        LoginOrderBean mac = new LoginOrderBean();
        // Fixed local order values run from 1 to 7: mac, phone, efun, google, fb, twitter, vk. mac
        // and efun are always added; the rest depend on ThirdSdkUtil, which can leave gaps.
        // Example: with only Google configured, the list is mac(1), efun(3), google(4).
        mac.setLogintype("mac");
        mac.setOrder(1);
        beans.add(mac);
        //phone
        if (ThirdSdkUtil.hasPhone(context)) {
            LoginOrderBean phone = new LoginOrderBean();
            phone.setLogintype("phonelogin");
            phone.setOrder(2);
            beans.add(phone);
        }
        //efun
        LoginOrderBean efun = new LoginOrderBean();
        efun.setLogintype("efun");
        efun.setOrder(3);
        beans.add(efun);
        //google
        if (ThirdSdkUtil.hasGoogle(context)) {
            LoginOrderBean google = new LoginOrderBean();
            google.setLogintype("google");
            google.setOrder(4);
            beans.add(google);
        }
        //fb
        if (ThirdSdkUtil.hasFb(context)) {
            LoginOrderBean fb = new LoginOrderBean();
            fb.setLogintype("fb");
            fb.setOrder(5);
            beans.add(fb);
        }
        //twitter
        if (ThirdSdkUtil.hasTwitter(context)) {
            LoginOrderBean twitter = new LoginOrderBean();
            twitter.setLogintype("twitter");
            twitter.setOrder(6);
            beans.add(twitter);
        }
        //vk
        if (ThirdSdkUtil.hasVk(context)) {
            LoginOrderBean vk = new LoginOrderBean();
            vk.setLogintype("vk");
            vk.setOrder(7);
            beans.add(vk);
        }
        // Sorted with the same comparison as the server list, so both sources are ordered the same
        // way.
        Collections.sort(beans);
        return beans;
    }



    /***
     * 获取当前的登录方式列表
     */
    public ArrayList<LoginOrderBean> getLoginOrderBeans() {
        // Returns the live list, not a copy, so a caller's changes alter what later callers see.
        return loginOrderBeans;
    }
}
