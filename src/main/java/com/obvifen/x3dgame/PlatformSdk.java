/*
 * Connects the game's platform layer to the EfunSDK on Android. The game calls the _Qd methods to
 * log in, pay, set role info, log out and send named statistics, and this class turns each call
 * into EfunSDK entities that run on the UI thread. Results go back to the game through
 * PlatformHelper for login and logout, and through PlatformInterfaceManager.CallScriptFunc for
 * payment, promo reward, anti-addiction, switches and logs; the ICommonCallback field relays
 * events raised elsewhere. Fields carry state between calls: userInfoMap holds the current role,
 * eFunUid comes from _QdsetUserInfo, and canenterserver limits the enter-server step to once per
 * login. The expected order is construction (which runs _Qdinit), login, a role statistic that
 * creates userInfoMap, then _QdsetUserInfo, and only then payment, promo, comment and tracking
 * calls, because those read the saved role state.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.googlepay.bean.PromoType;
import com.talnora.googlepay.callback.CheckPromoCallback;
import com.talnora.googlepay.callback.ConsumePromoCallback;
import com.talnora.interfaces.feature.share.util.EfunFacebookShare;
import com.talnora.interfaces.feature.share.util.EfunLineShare;
import com.talnora.interfaces.feature.share.util.EfunWechatShare;
import com.talnora.interfaces.feature.share.util.EfunWhatsAppShare;
import com.talnora.platform.login.comm.callback.EfunLogoutListener;
import com.talnora.sdk.callback.EfunCheckPromoCallback;
import com.talnora.sdk.callback.EfunConsumePromoCallback;
import com.talnora.sdk.callback.EfunMemberCenterCallback;
import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.callback.EfunWebviewCallback;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunLanguageEnum;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunCheckPromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunConsumePromoOrdersEntity;
import com.talnora.sdk.entrance.entity.EfunLoginAuthEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunMemberCenterEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunRoleEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.sdk.entrance.entity.EfunWebPageEntity;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.service.login.entity.LoginResultEntity;
import com.obvifen.commonsdk.UtilMessage;
import com.obvifen.commonsdk.XComLostReporter;
import com.unity3d.player.UnityPlayer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each init and lifecycle override calls the IQdSDKAbstract version first and then forwards to
 * EfunSDK with the activity stored in mContext, so mContext must be set by _Qdinit before any
 * other method runs.
 */
public class PlatformSdk extends IQdSDKAbstract {
    private final static String TAG = PlatformSdk.class.getName();
    private Activity mContext = null;
    /**
     * Login flag sent to PlatformHelper.loginResult: 1 after a successful login, 0 after logout.
     * The back-press path reports 0 without changing this field.
     */
    private int mLoginState = 0;
    /**
     * Current role fields keyed by "pid", "rid", "sid", "serverName", "roleName", "roleLevel",
     * "platformUserId", "platformUserName" and "roleCTime". It starts null and is created only by
     * statistic action types 4 and 12. Do_Logout_Success sets it back to null, so after that
     * logout the map has to be rebuilt before _QdsetUserInfo, doStatistic and the promo and
     * comment handlers read it.
     */
    private Map<String, Object> userInfoMap = null;
    private boolean mEnterServerSendStatic = false;//记录进服埋点
    private boolean mCreateRoleSendStatic = false;//记录创角埋点
    private boolean mLevelChangeSendStatic = false;//记录升级埋点
    private boolean hasCTimeDirty = false;
    private String userCTime="";

    /**
     * Holds the manifest meta-data value with its first 8 characters removed, as set in _Qdinit.
     */
    private String CommonSDK_AppID = null;
    private String CommonSDK_AppKey = null;
    private static String MODE = "";
    private boolean canenterserver = true;//进服状态标记
    /**
     * Set true by _QdsetUserInfo and cleared only by Do_Logout_Success. doStatistic("createRole")
     * checks it to decide whether role info has arrived yet in this session.
     */
    private boolean haveMessage = false;//是否登陆过
    /**
     * Static flag raised by the EVENT_NAME_CREATE_ROLE statistic. The next _QdsetUserInfo consumes
     * it: it sends the "createdRole" tracking event once and then clears the flag.
     */
    private static boolean isCreateRole = false;//是否创建角色
    private static boolean isChangeAccount;
    /**
     * Level used in the pay entity. It starts at "1" and is replaced by the "role_level" of each
     * action-type 12 statistic, so payment carries the level from the most recent level-change
     * event.
     */
    private String roleLevel = "1";//角色等级

    /**
     * Efun user id taken from the "userId" key of the extraInfo JSON in _QdsetUserInfo. Pay,
     * promo, platform and tracking entities all read it, so before that call they carry the
     * initial value.
     */
    private String eFunUid = "";

    /**
     * Becomes "1" once a pre-registration promo query succeeds with a non-empty order list.
     * Nothing in this class resets it, so every later check also sends google_pre_reward "1", even
     * when that later check fails.
     */
    private String queryResult = "0";
    public static boolean isSdkExit = false;

    /**
     * Raised by doStatistic("createRole") when no role info has arrived yet (haveMessage false),
     * and cleared by the next _QdsetUserInfo.
     */
    private boolean invokeCreateRoleFail = false;

    /**
     * Receives events raised outside this class through PlatformHelper.setCommonCallback in
     * _Qdinit, and maps each funcID to a game notification. IDs not listed fall through the switch
     * with no effect.
     */
    ICommonCallback callback = new ICommonCallback() {
        @Override
        public void commonCallFunc(int funcID, int formatType, String str, Bundle bundle) {
            switch (funcID) {
                // Both login-success IDs share one path. The bundle becomes a flat array of key,
                // value pairs in ascending key order, and PlatformHelper.loginResult sends it to
                // the game with state 1.
                case Do_Login_Success:
                case Do_Common_Login_Success://登录成功
                    mLoginState = 1;
                    ArrayList<String> userInfoKeyList = new ArrayList<String>();
                    String checkstr = "";
                    ArrayList<String> userInfoValueList = new ArrayList<String>();

                    // 获取bundle所有key并集合排序
                    for (String key : bundle.keySet()) {
                        // The keys are gathered into a list so they can be sorted. A Bundle's own
                        // key order is not fixed, so sorting keeps the pair order and the signed
                        // string the same for the same data.
                        userInfoKeyList.add(key);
                    }
                    // Keys are sorted in String natural order, so upper-case keys come before
                    // lower-case ones; for example "Uid" sorts before "token".
                    Collections.sort(userInfoKeyList);

                    for(int ix = 0; ix < userInfoKeyList.size(); ++ix) {
                        String key = userInfoKeyList.get(ix);
                        // Every bundle value is cast to String, so each value in the login bundle
                        // must be a String or null. checkstr joins the values with no separator,
                        // in sorted key order.
                        String value = (String) bundle.get(key);
                        Log.e(TAG, key + " : " + value);
                        checkstr = checkstr + value;
                        userInfoValueList.add(key);
                        userInfoValueList.add(value);

                    }

                    // 汇灵SDK验签
                    if (formatType == 10) {
                        // With formatType 10 a final pair is added: "sign" and the lowercase hex
                        // MD5 of checkstr. For example, bundle {uid:"7", token:"ab"} sorts to
                        // token, uid, so checkstr is "ab7" and the array becomes
                        // ["token","ab","uid","7","sign",Md5("ab7")].
                        userInfoValueList.add("sign");
                        userInfoValueList.add(Md5(checkstr));
                    }

                    String[] userInfoValue = userInfoValueList
                            .toArray(new String[userInfoValueList.size()]);

                    for(int ix = 0; ix < userInfoValue.length; ix+=2) {
                    }
                    // The three empty string arguments are sent as they are; all user data travels
                    // in the pair array.
                    PlatformHelper.loginResult(mLoginState, "", "", "", userInfoValue);
                    break;
                case Do_Logout_Success://注销结果
                    // Resets the session state so the next _QdsetUserInfo runs the enter-server
                    // step again and needs a fresh userInfoMap. Logout() then tells the game
                    // through PlatformHelper.logoutCallback.
                    mLoginState = 0;
                    userInfoMap = null;
                    canenterserver = true;
                    haveMessage = false;
                    Logout();
                    break;
                case Do_Game_Exit://退出
                    // Calls _Qdexit (empty here) and then exit(), which finishes the activity and
                    // ends the process, with no confirmation.
                    _Qdexit();
                    exit();
                    break;
                case Do_Game_Exit_Confirm:
                    // Re-applies the chosen game language to the activity's resources first, so
                    // the dialog's string resources resolve in that language and not in the system
                    // locale.
                    setLanguage(mContext);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When PlatformInterfaceDelegation.exit_flag is set, no dialog is
                            // shown; the script function "exit_game" gets the decision. Otherwise
                            // a two-button dialog asks for confirmation.
                            if (PlatformInterfaceDelegation.exit_flag) {
                                PlatformInterfaceManager.Instance().CallScriptFunc("exit_game", "");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                // 设置提示信息
                                builder.setMessage(ResUtil.getStringId(mContext, "obvifen.out.game"));
                                // 设置标题
                                builder.setTitle(ResUtil.getStringId(mContext, "obvifen.out.tip"));
                                builder.setPositiveButton(ResUtil.getStringId(mContext, "obvifen.out.ok"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Log.e("x3dgame","GameMain -- > QuitGame");
                                        // Tells the Unity GameObject "GameMain" to run QuitGame
                                        // before the process is killed. UnitySendMessage only
                                        // queues the message, so it may not be processed before
                                        // System.exit(0) on the next lines.
                                        UnityPlayer.UnitySendMessage("GameMain", "QuitGame", "quit");
                                        _Qdexit();
                                        System.exit(0);
                                    }
                                });
                                builder.setNegativeButton(ResUtil.getStringId(mContext, "obvifen.out.cancel"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    });
                    break;
                case Do_Retuen_Anti_Sign: { // 防沉迷回调
                    // A null bundle returns at once. Otherwise "user_type" is forwarded to the
                    // script "Anti" and "gift_qualification" to "Anti_gift", each only when its
                    // key is present.
                    if (bundle == null) {
                        return;
                    }else {
                        Log.e("SELECTS", "game call Do_Retuen_Anti_Sign:" + bundle.toString());
                        if(bundle.containsKey("user_type")){
                            String anti_type = bundle.getString("user_type");
                            PlatformInterfaceManager.Instance().CallScriptFunc("Anti",anti_type);
                        }
                        if(bundle.containsKey("gift_qualification")){
                            String gift = bundle.getString("gift_qualification");
                            PlatformInterfaceManager.Instance().CallScriptFunc("Anti_gift",gift);
                        }

                    }
                    break;
                }
                case Do_Return_Pay_Limit: // 充值限制提示
                    if (bundle == null) {
                        return;
                    }
                    // Acts only when "pay_msg" is present. A type of "1" shows the message through
                    // Eject_PayMsg and "2" through PayLimit_ToReal; any other or missing type does
                    // nothing.
                    if (bundle.containsKey("pay_msg")) {
                        String type = bundle.getString("type");
                        String msg = bundle.getString("pay_msg");
                        if (type != null && type.equals("1")) {
                            PlatformInterfaceManager.Instance().CallScriptFunc("Eject_PayMsg", msg);

                        } else if (type != null && type.equals("2")) {
                            PlatformInterfaceManager.Instance().CallScriptFunc("PayLimit_ToReal", msg);

                        }
                    }
                    break;
                case Do_Can_Select_Server: { // 是否可以选服
                    if (bundle == null) {
                        Log.e("SELECTS", "game call Do_Can_Select_Server is null");
                        return;
                    }
                    Log.e("SELECTS", "game call Do_Can_Select_Server:" + bundle.toString());
                    // Forwards the "canselect" string as it is to selectS_call. If the key is
                    // missing, getString gives null and null is passed on.
                    String canSelect = bundle.getString("canselect");
                    PlatformInterfaceManager.Instance().CallScriptFunc("selectS_call", canSelect);
                    break;
                }
                case Do_Send_Webus_Data:
                    // 自动调用游戏方代码
                    if (bundle == null) {
                        return;
                    }
                    // Each of the three callback_type branches needs "code" equal to 1 and a
                    // "data" sub-bundle. A type that matches but has another code, or an unknown
                    // type, sends nothing to the game.
                    if ("checkWebusStatusResult".equals(bundle.getString("callback_type")) && bundle.getInt("code") == 1) {
                        int status = 0;
                        Bundle bundleData = bundle.getBundle("data");
                        boolean showPush = bundleData.getInt("show_sup_system") == 1;
                        if (showPush) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        PlatformInterfaceManager.Instance().CallScriptFunc("DoWebusSwitch",status == 0 ? "0" : "1");


                    } else if ("checkSvipStatusResult".equals(bundle.getString("callback_type")) && bundle.getInt("code") == 1) {
                        // 检测svip状态
                        int status = 0;
                        Bundle bundleData = bundle.getBundle("data");
                        boolean showSVip = bundleData.getInt("show_svip") == 1;
                        if (showSVip) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        // "is_auth" is read from the same data bundle and written as a number. For
                        // show_svip 1 and is_auth 0 the script DoCheckSvip gets
                        // {"statu":"1","is_auth":0}, using the key "statu" exactly as written.
                        int signStatus = bundle.getBundle("data").getInt("is_auth");

                        JSONObject obj =new JSONObject();
                        try {
                            obj.put("statu",status == 0 ?"0" : "1");
                            obj.put("is_auth",signStatus);
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        PlatformInterfaceManager.Instance().CallScriptFunc("DoCheckSvip",obj.toString());

                    } else if ("checkMessageAmountResult".equals(bundle.getString("callback_type")) && bundle.getInt("code") == 1) {
                        // 检测消息开关状态
                        int status = 0;
                        Bundle bundleData = bundle.getBundle("data");
                        boolean showMessage = bundleData.getInt("show_point") == 1;
                        if (showMessage) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        // For show_point 0, next_time 300 and time_interval 60, DoShowPoint gets
                        // {"show_point":"0","next_time":300,"time_interval":60}. Missing integers
                        // read as 0 through Bundle.getInt.
                        int next_time = bundle.getBundle("data").getInt("next_time");
                        int time_interval = bundle.getBundle("data").getInt("time_interval");
                        JSONObject obj =new JSONObject();
                        try {
                            obj.put("show_point",status == 0 ?"0" : "1");
                            obj.put("next_time",next_time);
                            obj.put("time_interval",time_interval);
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        PlatformInterfaceManager.Instance().CallScriptFunc("DoShowPoint",obj.toString());
                    }

                    break;

                case Do_Write_Game_Log: // 打印log方法
                    try {
                        String logNow = "";
                        if (bundle != null) {
                            // Builds "(ip:...)(tag:...)(step:...)(log:...)". A missing key turns
                            // into the text "null" through string concatenation, and a null bundle
                            // sends an empty log string to LogBySDK.
                            String local = "(ip:" + (String) bundle.get("ip") + ")";
                            String tag = "(tag:" + (String) bundle.get("tag") + ")";
                            String step = "(step:" + (String) bundle.get("step") + ")";
                            String log = "(log:" + (String) bundle.get("log") + ")";
                            logNow = local + tag + step + log;
                        }
                        PlatformInterfaceManager.Instance().CallScriptFunc("LogBySDK",logNow);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    break;
            }


        }
    };

    /**
     * Runs _Qdinit right away, so the activity passed in must be ready to use its PackageManager
     * and UI thread during construction.
     */
    public PlatformSdk(Activity context) {
        super();
        this._Qdinit(context);
    }

    /**
     * Language code written as language_COUNTRY, starting at "en_US". The EVENT_NAME_LANGUAGE_TYPE
     * statistic replaces it, and setLanguage and getTip read it. Being static, it is shared by all
     * instances.
     */
    private static String language = "en_US";
    private static String logPath;

    public static void setLanguage(Context context) {
        // "en_US" splits into ["en","US"] and gives Locale("en","US"); "th" gives Locale("th"). A
        // code with two or more underscores, such as "a_b_c", logs an error and returns without
        // changing anything.
        String[] vals = language.split("_");
        Locale locale = Locale.CHINA;
        if (vals.length == 2) {
            locale = new Locale(vals[0], vals[1]);
        } else if (vals.length == 1) {
            locale = new Locale(vals[0]);
        } else {
            Log.e(TAG, "传入的参数有误：" + language);
            return;
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        config.locale = locale;


        int sdk = android.os.Build.VERSION.SDK_INT;
        // On API 24 and higher the locale is also set as the default LocaleList and the JVM
        // default Locale. On every level, updateConfiguration applies config to the context's
        // resources.
        if (sdk >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context.createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        resources.updateConfiguration(config, dm);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two for each of the 16 digest bytes. If MD5 is unavailable the stack trace is
     * printed and "" is returned.
     */
    private static String Md5(String string) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] result = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                // 0xFF & result[i] turns the signed byte into 0..255. Values below 16 have a
                // single hex digit and get a leading "0"; for example byte 10 becomes "0a" and not
                // "a", which keeps the output at 32 characters.
                if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                    sb.append("0").append(Integer.toHexString(0xFF & result[i]));

                } else {
                    sb.append(Integer.toHexString(0xFF & result[i]));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void _Qdinit(final Activity context) {
        super._Qdinit(context);
        Log.e(TAG, "_Qdinit : ");

        mContext = context;
        // The SDK starts in zh_CH. A later EVENT_NAME_LANGUAGE_TYPE statistic switches it.
        EfunSDK.getInstance().efunSetLanguage(context, EfunLanguageEnum.zh_CH);

        try {
            ApplicationInfo appInfo =  this.mContext.getPackageManager()
                    .getApplicationInfo(this.mContext.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Both meta-data strings must exist and be at least 8 characters long. substring(8)
            // drops the first 8 characters, so a missing key or a shorter value throws an
            // exception that is not caught here. Only NameNotFoundException is caught.
            CommonSDK_AppID = appInfo.metaData.getString("CommonSDK_AppID");
            CommonSDK_AppID = CommonSDK_AppID.substring(8);
            CommonSDK_AppKey = appInfo.metaData.getString("CommonSDK_AppKey");
            CommonSDK_AppKey = CommonSDK_AppKey.substring(8);
            Log.e("x3dgame","CommonSDK_AppID : " + CommonSDK_AppID);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Can't Read the appid and token from mainfest");
            e.printStackTrace();
        }

        UtilMessage.Gameid = "149";
        UtilMessage.Ditchid = "275";

        // The instance is first obtained with the activity, before the no-argument Getinstance()
        // calls here and in later methods.
        XComLostReporter.Getinstance(mContext);
        XComLostReporter.Getinstance().doLostReport(100);

        // The platform function and the common callback are both registered here, so script calls
        // and relayed events work only after construction.
        registerPlatformFunc();
        PlatformHelper.setCommonCallback(callback);
    }

    @Override
    public void _QdopenLogin() {
        super._QdopenLogin();
        XComLostReporter.Getinstance().doLostReport(101);
        XComLostReporter.Getinstance().doLostReport(103);
        // Login is opened on the UI thread. On success only the session token is forwarded, as the
        // single pair ["sessionToken", token]. Back press leaves the login state as it was and
        // tells the game with an empty result.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EfunLoginEntity loginEntity = new EfunLoginEntity(new OnLoginCallback() {
                    @Override
                    public void onSuccess(LoginResultEntity loginResultEntity) {
                        String sessionToken = loginResultEntity.getSessionToken();
                        Bundle bundle = new Bundle();
                        bundle.putString("sessionToken", sessionToken);
                        loginCheck(bundle);
                        XComLostReporter.Getinstance().doLostReport(104);
                    }

                    @Override
                    public void onBackPressed() {
                        PlatformHelper.loginResult(0, "", "", "", new String[0]);
                    }
                });
                EfunSDK.getInstance().efunLogin(mContext, loginEntity);
            }
        });
    }

    // 登录成功后把bundle中的键值按key排序后回传给游戏
    private void loginCheck(Bundle bundle) {
        // Same sorted-pair layout as the common callback's login path, but with no cast check on
        // keys and no sign pair. Each value is cast to String, and the state sent is always 1.
        Log.e(TAG, "sdk do login success");
        mLoginState = 1;
        ArrayList<String> userInfoKeyList = new ArrayList<String>();
        ArrayList<String> userInfoValueList = new ArrayList<String>();

        for (String key : bundle.keySet()) {
            userInfoKeyList.add(key);
        }
        Collections.sort(userInfoKeyList);

        for (int ix = 0; ix < userInfoKeyList.size(); ++ix) {
            String key = userInfoKeyList.get(ix);
            // Only the key is logged here, not the value.
            String value = (String) bundle.get(key);
            Log.e(TAG, key);
            userInfoValueList.add(key);
            userInfoValueList.add(value);
        }

        String[] userInfoValue = userInfoValueList
                .toArray(new String[userInfoValueList.size()]);

        for (int ix = 0; ix < userInfoValue.length; ix += 2) {
            Log.e(TAG, userInfoValue[ix]);
        }
        PlatformHelper.loginResult(mLoginState, "", "", "", userInfoValue);
    }

    @Override
    public void _Qdlogin(String uesrname,
                         String password, String token, Object scopes) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", uesrname);
        map.put("passwd", password);
        map.put("strparam", token);
        map.put("objparam", scopes);
    }

    /*<br>charge_id 计费点id
        <br>gold 购买的物品数量
        <br>price 实际花费人民币价格
        <br>pid 平台id
        <br>sid 游戏内服务器id
        <br>rid 角色id
        <br>platformUserId 平台账号
        <br>platformUserName 平台用户名
        <br>serverName 游戏内服务器名称
        <br>moneyName 要购买的虚拟货币名称
        <br>exchange 游戏内多少游戏货币兑换1元人民币
        <br>roleName 角色名称
        <br>extra 透传给服务器的支付信息
        <br>ext1 透传给服务器的扩展字段1
        <br>ext2 透传给服务器的扩展字段2
        <br>ext3 透传给服务器的扩展字段3*/
    @Override
    public void _QdopenPay(int charge_id, int gold, int price, int pid,
                           int sid, int rid, String platformUserId, String platformUserName,
                           String serverName, String moneyName, float exchange, String roleName,
                           String extra, String ext1, String ext2, String ext3) {

        // The PayData object and map are filled and logged, but the EfunPayEntity built below
        // takes its values straight from the method arguments and fields.
        final Map<String, String> map = new HashMap<String, String>();

        PayData payData = new PayData();
        payData.price = price;
        payData.amount = gold;
        payData.roleId = String.valueOf(rid);
        payData.userId = platformUserId;
        payData.userName = platformUserName;
        payData.serverId = String.valueOf(sid);
        payData.serverName = serverName;
        payData.moneyName = moneyName;
        payData.roleName = roleName;
        payData.exchange = exchange;
        payData.desc = gold + moneyName;
        payData.order = String.valueOf(charge_id);
        payData.extra = extra;

        map.put("pid", String.valueOf(pid));
        Log.i("testPay==", " pid is: " + pid);
        Log.i("testPay==", " chargeId is: " + charge_id);
        Log.i("testPay==", " price is: " + price);
        Log.i("testPay==", " amount is: " + gold);
        Log.i("testPay==", " rid is: " + rid);
        Log.i("testPay==", " platformUserId is: " + platformUserId);
        Log.i("testPay==", " platformUserName is: " + platformUserName);
        Log.i("testPay==", " sid is: " + sid);
        Log.i("testPay==", " serverName is: " + serverName);
        Log.i("testPay==", " moneyName is: " + moneyName);
        Log.i("testPay==", " exchange is: " + exchange);
        Log.i("testPay==", " roleName is: " + roleName);
        Log.i("testPay==", " extra is: " + extra);
        Log.i("testPay==", " ext1 is: " + ext1);
        Log.i("testPay==", " ext2 is: " + ext2);
        Log.i("testPay==", " ext3 is: " + ext3);

        map.put("gameName", "紫青双剑");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = extra;
                // ext2 must have the form "orderId|productId"; the pipe is escaped because split
                // takes a regular expression. For "A123|gem_60", orderId is "A123" and productId
                // is "gem_60". Without a pipe, index 1 throws on the UI thread.
                String orderId = ext2.split("\\|")[0];
                String productId = ext2.split("\\|")[1];
                // Google payment for eFunUid and the role-level field. Both come from earlier
                // calls (_QdsetUserInfo and statistic action 12), so payment should follow them.
                // gold is passed as the quantity string.
                EfunPayEntity payEntity = new EfunPayEntity(
                        EfunPayType.PAY_GOOGLE, eFunUid, String.valueOf(sid),
                        String.valueOf(rid), roleName, roleLevel,
                        msg, orderId, String.valueOf(gold), productId,
                        new EfunPayCallBack() {

                            @Override
                            public void onPayFailure(Bundle bundle) {
                                // The game's payResult script receives the ICommonCallback
                                // pay-fail or pay-success constant as a decimal string.
                                PlatformInterfaceManager.Instance().CallScriptFunc("payResult", String.valueOf(ICommonCallback.Do_Pay_Fail));
                            }

                            @Override
                            public void onPaySuccess(Bundle bundle) {
                                PlatformInterfaceManager.Instance().CallScriptFunc("payResult", String.valueOf(ICommonCallback.Do_Pay_Success));
                            }
                        });
                EfunSDK.getInstance().efunPay(mContext, payEntity);
            }

        });

    }

    /**
     * @param pid            平台id
     * @param sid            游戏内服务器id
     * @param platformUserId 平台用户id
     * @param serverName     游戏内服务器名称
     * @param roleName       角色名称
     * @param roleLevel      角色等级
     * @param extraInfo      额外信息,透传注释
     */
    @Override
    public void _QdsetUserInfo(int pid, int sid, int rid,
                               String platformUserId, String platformUserName, String serverName,
                               String roleName, int roleLevel, String extraInfo) {

        // canenterserver starts true and is set back to true by logout (result 120 and
        // afterLogout). It is cleared only by the enter-server statistic at the end, so that
        // statistic and this block run once per login session, on the first role info after login.
        if(canenterserver){
            UserData userData = new UserData();
            userData.type = GAME_ACTION.ENTER_SERVER;
            userData.roleId = String.valueOf(rid);
            userData.roleName = roleName;
            userData.userId = platformUserId;
            userData.userName = platformUserName;
            userData.serverId = String.valueOf(sid);
            userData.serverName = serverName;
            userData.roleCTime = String.valueOf(System.currentTimeMillis());
            userData.roleLevel = String.valueOf(roleLevel);
        }
        // A null or empty server name is replaced by the server id followed by 服; for example sid
        // 12 becomes "12服". This name goes into userInfoMap and into every role entity below.
        if (serverName == null || serverName.length() == 0) {
            serverName = sid + "服";
        }
        final String serverId = String.valueOf(sid);
        final String roleId = String.valueOf(rid);
        final String roleSevice = serverName;

        // userInfoMap must already exist at this point; it is created by statistic action types 4
        // or 12. The values written here replace those from the statistic, and the level is stored
        // as a String.
        userInfoMap.put("pid", String.valueOf(pid));
        userInfoMap.put("rid", roleId);
        userInfoMap.put("platformUserId", platformUserId);
        userInfoMap.put("platformUserName", platformUserName);
        userInfoMap.put("sid", serverId);
        userInfoMap.put("serverName", roleSevice);
        userInfoMap.put("roleName", roleName);
        userInfoMap.put("roleLevel", String.valueOf(roleLevel));

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // extraInfo must be JSON with userId, timestamp, expired, sign, accessToken
                    // and event. If any key is missing, a JSONException skips the auth pass-back,
                    // but the role steps below still run with whatever eFunUid held before.
                    JSONObject obj = new JSONObject(extraInfo);

                    eFunUid = obj.getString("userId");
                    String timestamp = obj.getString("timestamp");
                    String expired = obj.getString("expired");
                    String sign = obj.getString("sign");
                    String accessToken = obj.getString("accessToken");
                    String event = obj.getString("event");

                    EfunLoginAuthEntity authEntity = new EfunLoginAuthEntity(eFunUid, timestamp, expired, sign, accessToken, event);

                    EfunSDK.getInstance().efunSecurityPassBackSDK(mContext, authEntity);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These steps run in order on the UI thread: role login, an optional createdRole
                // tracking event, member center, pre-registration promo check, then the custom
                // platform view.
                EfunRoleEntity efunRoleEntity = new EfunRoleEntity(eFunUid,
                        serverId, roleSevice, roleId, roleName,
                        String.valueOf(roleLevel));
                EfunSDK.getInstance().efunRoleLogin(mContext, efunRoleEntity);
                // Sends "createdRole" only when a create-role statistic came before this call,
                // then clears the flag so the next role update does not send it again.
                if (isCreateRole) {
                    informationUpload("createdRole");
                    isCreateRole = false;
                }

                final EfunMemberCenterEntity memberCenterEntity = new EfunMemberCenterEntity(eFunUid,
                        serverId, roleSevice, roleId, roleName,
                        String.valueOf(roleLevel), "1", null, new EfunMemberCenterCallback() {
                    @Override
                    public void onProcessFinished(int i, Object o) {

                    }
                });

                EfunSDK.getInstance().efunMemberCenter(mContext, memberCenterEntity);

                EfunCheckPromoOrdersEntity checkPromoOrdersEntity =
                        new EfunCheckPromoOrdersEntity(eFunUid, serverId, roleId, roleName,
                                String.valueOf(roleLevel), PromoType.PRE_REGISTRATION,
                                new EfunCheckPromoCallback() {
                                    @Override
                                    public void onCheckFinish(CheckPromoCallback.CheckPromoResult checkPromoResult, List<String> list) {
                                        switch (checkPromoResult) {
                                            case query_success:
                                                if (list != null && !list.isEmpty()) {
                                                    // Only query_success with at least one order sets
                                                    // the flag. Every other result leaves queryResult as
                                                    // it was, and the notice below is sent whenever the
                                                    // flag is "1".
                                                    queryResult = "1";
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                        if (queryResult.equals("1"))
                                            PlatformInterfaceManager.Instance().CallScriptFunc("google_pre_reward", queryResult);
                                    }
                                });

                EfunSDK.getInstance().checkGooglePromoPurchase(mContext, checkPromoOrdersEntity);

                //创建自定义平台
                EfunPlatformEntity platformEntity = new EfunPlatformEntity(
                        eFunUid, serverId, roleId, roleName,
                        String.valueOf(roleLevel), "");
                EfunSDK.getInstance().efunShowPlatform(mContext, platformEntity);

            }
        });
        // This code runs on the calling thread, so haveMessage and the enter-server statistic may
        // happen before the UI-thread runnable above has finished.
        haveMessage = true;
        if (canenterserver) {
            doStatistic("enterServer");
            XComLostReporter.Getinstance().doLostReport(108);
            canenterserver = false;
        }
        // A create-role statistic that came before any role info (invokeCreateRoleFail) is cleared
        // once role info arrives.
        if (invokeCreateRoleFail) {
            invokeCreateRoleFail = false;
        }

    }

    @Override
    public void _Qdlogout(String uesrname) {
        Log.e(TAG, "game call sdk logout");

        // Role logout comes before account logout, and the custom platform view is destroyed last.
        // The game learns of the logout only when the SDK calls afterLogout.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EfunSDK.getInstance().efunRoleLogout(mContext);//角色登出

                final EfunLogoutEntity logoutEntity = new EfunLogoutEntity(new EfunLogoutListener() {
                    @Override
                    public void afterLogout() {
                        // Unlike the Do_Logout_Success path, userInfoMap and haveMessage keep
                        // their values here; only the login flag and the enter-server flag are
                        // reset.
                        mLoginState = 0;
                        canenterserver = true;
                        Logout();
                    }
                });
                EfunSDK.getInstance().efunLogout(mContext, logoutEntity);

                EfunSDK.getInstance().efunDestoryPlatform(mContext);//销毁自平台
            }

        });

    }

    @Override
    public int _QdgetLoginState(String userName) {
        // The value returned is this local 0, so callers get 0 for any userName, whatever the SDK
        // session holds.
        int loginState = 0;
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", userName);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }

        });
        return loginState;
    }

    /**
     * 清单 meta-data 中 CommonSDK_AppID 去掉前8个字符后的值
     *
     * @return
     */
    @Override
    public String _QdgetPlatformAppId() {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Reads the manifest again on each call and drops the first 8 characters, the same way
            // as _Qdinit. It returns "error" when the package cannot be found.
            return appInfo.metaData.getString("CommonSDK_AppID").substring(8);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "error";
        }
    }

    @Override
    public void _QdplayAnimation() {

    }

    @Override
    public void _QdopenYYBLogin(int arg0) {

    }

    @Override
    public void _QdonResume() {
        super._QdonResume();
        Log.i(TAG, "_QdonResume end");
        // Forwards resume to the SDK after the base class.
        EfunSDK.getInstance().onResume(mContext);
    }

    @Override
    public void _QdonPause() {
        super._QdonPause();
        EfunSDK.getInstance().onPause(mContext);
    }


    @Override
    public void _Qdexit() {
    }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {

        Map<String, String> map = new HashMap<String, String>();

        // Passes every activity result to the SDK so that results from the SDK's own login,
        // payment and share screens reach it.
        EfunSDK.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void _QdonStart() {


        super._QdonStart();
        EfunSDK.getInstance().onStart(mContext);
    }

    @Override
    public void _QdonStop() {
        super._QdonStop();
        EfunSDK.getInstance().onStop(mContext);
    }

    @Override
    public void _QdonRestart() {


        super._QdonRestart();
        EfunSDK.getInstance().onRestart(mContext);
    }

    @Override
    public void _QdonNewIntent(Intent intent) {
        super._QdonNewIntent(intent);
    }

    @Override
    public void _QdonDestory() {

        super._QdonDestory();
        EfunSDK.getInstance().onDestroy(mContext);
    }

    private void Logout() {
        // Notifies the game of logout through PlatformHelper. Both the common-callback logout and
        // afterLogout use this.
        PlatformHelper.logoutCallback();
    }

    private void exit() {
        // finish() only asks for the activity to close; System.exit(0) then ends the process right
        // away.
        mContext.finish();

        System.exit(0);
    }

    private void registerPlatformFunc() {
        // Handles the script request EVENT_NAME_GET_GOOGLE_REWARD by consuming the
        // pre-registration promo for the current role. param is ignored, and cb names the script
        // function that receives the result.
        PlatformInterface pi = new PlatformInterface() {
            @Override
            public String PlatformFunc(String param, final String cb) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取自平台角色信息
                        String sid = (String) userInfoMap.get("sid");
                        String rid = (String) userInfoMap.get("rid");
                        String roleName = (String) userInfoMap.get("roleName");
                        String roleLevel = (String) userInfoMap.get("roleLevel");
                        // Role id, name, level and server come from userInfoMap, so the map must
                        // hold a role; the user id comes from eFunUid.
                        EfunConsumePromoOrdersEntity consumePromoOrdersEntity =
                                new EfunConsumePromoOrdersEntity(eFunUid, sid, rid, roleName,
                                        roleLevel, PromoType.PRE_REGISTRATION, new EfunConsumePromoCallback() {
                                    @Override
                                    public void onConsumeFinish(ConsumePromoCallback.ConsumePromoResult consumePromoResult, List<String> list) {
                                        // consume_success sends "1" to cb. no_order,
                                        // consume_failed and repeat_consume send "0". Any other
                                        // result sends nothing, so the script may not get a reply.
                                        switch (consumePromoResult) {
                                            case no_order:
                                            case consume_failed:
                                            case repeat_consume:
                                                PlatformInterfaceManager.Instance().CallScriptFunc(cb, "0");
                                                break;
                                            case consume_success:
                                                PlatformInterfaceManager.Instance().CallScriptFunc(cb, "1");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                        EfunSDK.getInstance().consumeGooglePromoPurchase(mContext, consumePromoOrdersEntity);
                    }
                });
                // Returns null at once; the real answer reaches the script later through cb.
                return null;
            }
        };
        // The event name string is the key the script side uses to reach this handler.
        PlatformInterfaceManager.Instance().RegistPlatformFunc("EVENT_NAME_GET_GOOGLE_REWARD", pi);
    }


    @Override
    public void _QdopenUserPanel() {

    }


    @Override
    public void _QdOpenWebus(Map<String, Object> object) {
        Log.i(TAG, "_QdOpenWebus end");

    }

    /**
     * 获取渠道真实的id
     *
     * @return
     */
    @Override
    public String _QdgetChannelId() {
        return "";
    }

    @Override
    public void _QdshowDialog(String arg0, String arg1) {

    }

    @Override
    public void _QdpreOpenLogin() {

    }

    @Override
    public String _QdgetError(String code) {
        return null;
    }

    @Override
    public void _QdCallSdkFuncFromLua(int funcId, String pastParams, int currentCache) {

    }

    @Override
    public boolean _QdisSdkQuit() {
        return false;
    }

    @Override
    public void _QddoSdkQuit(Runnable onExitListener) {

    }

    @Override
    public void _QdSendStatistic(String eventName, String param) {
        // Each named event below is tested with its own if. After them, eventName is looked up in
        // PlatformSdkAction.sHashMap for the action-type handling at the end. A share event that
        // finds its app missing returns early and skips that lookup.
        Log.e(TAG, "_QdSendStatistic, type:"+eventName+", msg:"+param);

        if(MODE.equals("debug")){
            PlatformInterfaceManager.Instance().CallScriptFunc("google_pre_reward", "1");
        }

        // param must be JSON with EVENT_PARAM_LANGUAGE_TYPE set to one of zh_CN, zh_HK, en_US or
        // th_TH. zh_CN is mapped to EfunLanguageEnum.zh_CH.
        if (eventName.equals("EVENT_NAME_LANGUAGE_TYPE")) {
            final HashMap<String, EfunLanguageEnum> localeMap = new HashMap<>();
            localeMap.put("zh_CN", EfunLanguageEnum.zh_CH);
            localeMap.put("zh_HK", EfunLanguageEnum.zh_HK);
            localeMap.put("en_US", EfunLanguageEnum.en_US);
            localeMap.put("th_TH", EfunLanguageEnum.th_TH);

            try {
                JSONObject jsonObject = new JSONObject(param);
                final String lang = jsonObject.getString("EVENT_PARAM_LANGUAGE_TYPE");
                // The static language is updated before the SDK call, so setLanguage and getTip
                // use the new code even when it has no SDK mapping.
                language = lang;

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A code outside the four map keys makes localeMap.get return null, and
                        // that null is passed to efunSetLanguage.
                        EfunSDK.getInstance().efunSetLanguage(mContext,
                                localeMap.get(lang));
                    }

                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (eventName.equals("EVENT_NAME_FIRST_PAY")) {
            informationUpload("firstpurchase");
        }

        if (eventName.equals("EVENT_NAME_MARRY")) {
            informationUpload("marry");
        }
        if (eventName.equals("EVENT_NAME_Activity_Level")) {
            String log = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                log = jsonObject.getString("EVENT_PARAM_Activity_Level");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The tracking flag is "daily_" followed by the level value; for example an
            // EVENT_PARAM_Activity_Level of "3" sends "daily_3".
            informationUpload("daily_" + log);
        }
        if (eventName.equals("EVENT_NAME_Join_Army")) {
            informationUpload("joinalliance");
        }
        if (eventName.equals("EVENT_NAME_MONTHLY_CARD")) {
            informationUpload("monthly_card");
        }
        if (eventName.equals("EVENT_NAME_PERMANENT_CARD")) {
            informationUpload("permanent_card");
        }
        if (eventName.equals("EVENT_NAME_QUARTER_CARD")) {
            informationUpload("quarter_card");
        }
        if (eventName.equals("EVENT_NAME_SKIP")) {
            informationUpload("skip");
        }
        // Only raises the flag here. The "createdRole" event is sent by the next _QdsetUserInfo,
        // once role info is known.
        if (eventName.equals("EVENT_NAME_CREATE_ROLE")) {
            isCreateRole = true;
        }

        if (eventName.equals("EVENT_NAME_LOGIN_REWARD")) {
            String log = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                log = jsonObject.getString("EVENT_PARAM_LOGIN_REWARD");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (log.equals("3")) {
            } else if (log.equals("7")) {
            } else if (log.equals("10")) {
            } else if (log.equals("14")) {
            }
        }

        if (eventName.equals("EVENT_NAME_LOTTERY")) {
            String log = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                log = jsonObject.getString("EVENT_NAME_LOTTERY");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The value is read from a key with the same name as the event. A value of "5" sends
            // "lottery5".
            informationUpload("lottery" + log);
        }
        if (eventName.equals("EVENT_NAME_UPGRADE_ROLE")) {
            String log = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                log = jsonObject.getString("EVENT_NAME_UPGRADE_ROLE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A value of "30" sends "upgradeRole_l30", with the letter l before the level.
            informationUpload("upgradeRole_l" + log);
        }
        if (eventName.equals("EVENT_NAME_PAY_TOTAL")) {
            String log = "";
            try {
                JSONObject jsonObject = new JSONObject(param);
                log = jsonObject.getString("EVENT_NAME_PAY_TOTAL");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Five totals are replaced by fixed strings: 80, 400, 1600, 4000 and 16000 become
            // 0.99, 4.99, 20, 50 and 200. For example 1600 sends "pay_20", while an unlisted value
            // such as 999 is sent unchanged as "pay_999".
            if (log.equals("80")) {
                log = "0.99";
            } else if (log.equals("1600")) {
                log = "20";
            } else if (log.equals("16000")) {
                log = "200";
            } else if (log.equals("400")) {
                log = "4.99";
            } else if (log.equals("4000")) {
                log = "50";
            }
            informationUpload("pay_" + log);
        }

        if (eventName.equals("EVENT_NAME_USE_NOBELCARD")) {
            final HashMap<String, String> vipLevels = new HashMap<>();
            vipLevels.put("1", "golden_vip");
            vipLevels.put("2", "golden_vip");
            vipLevels.put("3", "platinum_vip");
            vipLevels.put("4", "diamond_vip");
            try {
                JSONObject jsonObject = new JSONObject(param);
                jsonObject.getString("EVENT_PARAM_USE_LEVEL");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (eventName.equals("EVENT_NAME_FACEBOOK_SHARE")) {
            try {
                // Checks the Facebook package first and shows the localized getTip toast if it is
                // missing. The image is read from the local file path in EVENT_PARAM_IMG_URL and
                // decoded on the calling thread.
                if(!checkFacebookExist(mContext)){
                    Toast.makeText(mContext,getTip(),Toast.LENGTH_LONG).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject(param);
                String url = jsonObject.getString("EVENT_PARAM_IMG_URL");
                FileInputStream is = new FileInputStream(url);
                // The bitmap is wrapped in a one-element array because getFBLocalPicShareEntity
                // takes an array. If the file is not a decodable image, the array holds null.
                final Bitmap[] bitmaps = {BitmapFactory.decodeStream(is)};
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        // The SDK checks again on the UI thread. This toast is always in English,
                        // unlike the getTip toast above.
                        if (!EfunSDK.getInstance().shouldShareWithType(mContext, EfunShareType.EFUN_SHARE_FACEBOOK)) {
                            Toast.makeText(mContext,
                                    "The APP is not installed",
                                    Toast.LENGTH_LONG).show();
                            return;
                        }
                        EfunShareEntity efunShareEntity = EfunFacebookShare.getFBLocalPicShareEntity(bitmaps,
                                new EfunShareCallback() {
                                    @Override
                                    public void onShareFail(Bundle msg) {
                                    }

                                    @Override
                                    public void onShareSuccess(Bundle bundle) {
                                    }
                                }
                        );
                        EfunSDK.getInstance().efunShare(mContext, efunShareEntity);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        }
        if (eventName.equals("EVENT_NAME_WECHAT_SHARE")) {
            try {
                // The same flow as the Facebook share, with the package scan in checkWx. A missing
                // file is logged and skips the share.
                if(!checkWx(mContext)){
                    Toast.makeText(mContext,getTip(),Toast.LENGTH_LONG).show();
                    return;
                }
                JSONObject jsonObject = new JSONObject(param);
                String url = jsonObject.getString("EVENT_PARAM_IMG_URL");
                final FileInputStream is = new FileInputStream(url);
                final Bitmap bitmap = BitmapFactory.decodeStream(is);
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        // WxFriend sends to a chat; the EVENT_NAME_PYQ_SHARE block differs only by
                        // using WxFriendCircle.
                        EfunShareEntity efunShareEntity = EfunWechatShare.getWechatImageShareEntity(bitmap,
                                EfunWechatShare.WxShareType.WxFriend, new EfunShareCallback() {
                                    @Override
                                    public void onShareFail(Bundle msg) {
                                    }

                                    @Override
                                    public void onShareSuccess(Bundle bundle) {
                                    }
                                }


                        );
                        EfunSDK.getInstance().efunShare(mContext, efunShareEntity);


                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                Log.e(TAG, "分享的图片不存在");
                e.printStackTrace();
            }
        }

        if (eventName.equals("EVENT_NAME_PYQ_SHARE")) {
            // Here the app check comes before the try block, so a missing app returns before param
            // is parsed.
            if(!checkWx(mContext)){
                Toast.makeText(mContext,getTip(),Toast.LENGTH_LONG).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(param);
                String url = jsonObject.getString("EVENT_PARAM_IMG_URL");
                final FileInputStream is = new FileInputStream(url);
                final Bitmap bitmap = BitmapFactory.decodeStream(is);
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        EfunShareEntity efunShareEntity = EfunWechatShare.getWechatImageShareEntity(bitmap,
                                EfunWechatShare.WxShareType.WxFriendCircle, new EfunShareCallback() {
                                    @Override
                                    public void onShareFail(Bundle msg) {
                                    }
                                    @Override
                                    public void onShareSuccess(Bundle bundle) {
                                    }
                                }
                        );
                        EfunSDK.getInstance().efunShare(mContext, efunShareEntity);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                Log.e(TAG, "分享的图片不存在");
                e.printStackTrace();
            }
        }

        if (eventName.equals("EVENT_NAME_LINE_SHARE")) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                final String shareLocalPictureUrl = jsonObject.getString("EVENT_PARAM_IMG_URL");
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        // LINE and WhatsApp get the file path string and not a decoded bitmap, and
                        // these two paths do no install check here.
                        EfunShareEntity efunShareEntity = EfunLineShare.getLineShareEntity("", "",
                                shareLocalPictureUrl, new EfunShareCallback() {
                                    @Override
                                    public void onShareFail(Bundle msg) {
                                    }

                                    @Override
                                    public void onShareSuccess(Bundle bundle) {
                                    }
                                }
                        );
                        EfunSDK.getInstance().efunShare(mContext, efunShareEntity);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (eventName.equals("EVENT_NAME_WHATS_SHARE")) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                final String shareLocalPictureUrl = jsonObject.getString("EVENT_PARAM_IMG_URL");
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        EfunShareEntity efunShareEntity = EfunWhatsAppShare.getWhatsAppShareEntity("", "",
                                shareLocalPictureUrl, new EfunShareCallback() {
                                    @Override
                                    public void onShareFail(Bundle msg) {
                                    }

                                    @Override
                                    public void onShareSuccess(Bundle bundle) {
                                    }
                                }
                        );
                        EfunSDK.getInstance().efunShare(mContext, efunShareEntity);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (eventName.equals("EVENT_NAME_APP_COMMENT")) {

            // Opens the app comment page with role data from userInfoMap. Any exception, including
            // one caused by a missing map, is caught and printed, so the page may simply not open.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 1.获取自己需要的数据,如rid
                        String sid = (String) userInfoMap.get("sid");
                        String userName = (String) userInfoMap.get("rid");
                        String platformUserName = (String) userInfoMap.get("roleName");
                        String userLevel = (String) userInfoMap.get("roleLevel");
                        // 2.组装评论的类
                        EfunWebPageEntity entity = EfunWebPageEntity.getAppCommentEntity(userName, platformUserName, sid, userLevel, new EfunWebviewCallback() {
                            @Override
                            public void onFinish() {

                            }
                        });
                        // 3.加入你要传入的键值对
                        entity.setCustomizedKey("level");
                        // The customized pair is always level = "10", whatever the role's actual
                        // level is.
                        entity.setCustomizedValue("10");
                        // 4.打开评论页面
                        EfunSDK.getInstance().efunOpenWebPage(mContext, entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
        if (eventName.equals("EVENT_NAME_FACEBOOK_INVITATION")) {

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String url = "";
                    try {
                        // The URL is parsed on the UI thread. If parsing fails, the page still
                        // opens with url left at its initial value.
                        JSONObject jsonObject = new JSONObject(param);
                        url = jsonObject.getString("EVENT_PARAM_URL");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EfunWebPageEntity entity = EfunWebPageEntity.getWebPageEntityWithUrl(url, new EfunWebviewCallback() {
                        @Override
                        public void onFinish() {

                        }
                    });
                    EfunSDK.getInstance().efunOpenWebPage(mContext, entity);
                }
            });
        }

        // PlatformSdkAction.sHashMap turns the event name into an action type. Types 4, 9, 12 and
        // 13 are handled; a mapped type outside these does nothing, and an unmapped name is only
        // logged.
        if (PlatformSdkAction.sHashMap.containsKey(eventName)) {
            int actionType = PlatformSdkAction.sHashMap.get(eventName);
            switch (actionType) {
                // Stores the raw param as the role creation time, creating userInfoMap if needed.
                // This is one of the two places the map is created.
                case 4: {
                    if (userInfoMap != null) {
                        userInfoMap.put("roleCTime", param);
                    } else {
                        userInfoMap = new HashMap<String, Object>();
                        userInfoMap.put("roleCTime", param);
                    }
                    break;
                }
                case 9: {
                    Log.e("dosendstatic anti", "dosendstatic anti");
                    break;
                }
                // param must be JSON with server_name, role_name, platform_id, server_id,
                // role_create_time, role_id, plat_user_name and role_level. It fills userInfoMap
                // and the roleLevel field, which pay and _QdsetUserInfo use later.
                case 12: { // 角色升级/创角
                    Log.e(TAG, "Level_Change_Action" + param);
                    try {
                        JSONObject msg = null;
                        if (userInfoMap == null) {
                            userInfoMap = new HashMap<String, Object>();
                        }
                        if (param != null) {
                            msg = new JSONObject(param);
                            userInfoMap.put("serverName", msg.getString("server_name"));
                            userInfoMap.put("roleName", msg.getString("role_name"));
                            userInfoMap.put("platformUserId", msg.getString("platform_id"));
                            userInfoMap.put("sid", msg.getString("server_id"));
                            userInfoMap.put("roleCTime", msg.getString("role_create_time"));
                            userInfoMap.put("rid", msg.getString("role_id"));
                            userInfoMap.put("platformUserName", msg.getString("plat_user_name"));
                            userInfoMap.put("roleLevel", msg.getString("role_level"));
                            roleLevel = msg.getString("role_level");
                            Log.e(TAG, "Level_Change_Action_map" + userInfoMap.toString());
                        }
                        // These reads use msg directly, so a null param causes a
                        // NullPointerException that the JSONException catch does not handle; param
                        // must be non-null.
                        final String roleId = msg.getString("role_id");
                        final String roleName = msg.getString("role_name");
                        final String platformId = msg.getString("platform_id");
                        final String platUserName = msg.getString("plat_user_name");
                        final String serverId = msg.getString("server_id");
                        final String serverName = msg.getString("server_name");
                        final String roleLevel = msg.getString("role_level");
                        // A role_level of exactly "1" is treated as role creation and runs the
                        // createRole statistic. Any other level, such as "2" or "01", takes the
                        // level-up branch.
                        if (param != null && msg.getString("role_level").equals("1")) {
                            UserData userData = new UserData();
                            userData.type = GAME_ACTION.CREATE_ROLE;
                            userData.roleId = String.valueOf(roleId);
                            userData.roleName = (roleName);
                            userData.userId = (platformId);
                            userData.userName = (platUserName);
                            userData.serverId = String.valueOf(serverId);
                            userData.serverName = (serverName);
                            userData.roleCTime = String.valueOf(System.currentTimeMillis());
                            userData.roleLevel = String.valueOf(roleLevel);
                            doStatistic("createRole");
                            XComLostReporter.Getinstance().doLostReport(107);

                        } else if (param != null && !msg.getString("role_level").equals("1")) {
                            UserData userData = new UserData();
                            userData.type = GAME_ACTION.ROLE_LEVEL_UP;
                            userData.roleId = String.valueOf(roleId);
                            userData.roleName = (roleName);
                            userData.userId = (platformId);
                            userData.userName = (platUserName);
                            userData.serverId = String.valueOf(serverId);
                            userData.serverName = (serverName);
                            userData.roleCTime = String.valueOf(System.currentTimeMillis());
                            userData.roleLevel = String.valueOf(roleLevel);

                            List<String> lists = Arrays.asList("11", "23", "45", "55", "90", "115", "130", "160", "180", "221", "237", "248", "257", "265", "271");
                            lists.contains(roleLevel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Parses param into a key-value map on the UI thread and logs it. Text that is not
                // JSON is logged as an error.
                case 13: {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject infoObj = new JSONObject(param);
                                Map<String, Object> info = new HashMap<String, Object>();
                                Iterator<String> keys = infoObj.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    info.put(key, infoObj.get(key));
                                }
                                Log.d(TAG, "info is " + info.toString());
                            } catch (JSONException e) {
                                Log.e(TAG, "sendSDKStatistic fatal error: msg of case 20 is no json string");
                            }
                        }
                    });
                    break;
                }
            }
        } else {
            Log.e(TAG, "_QdSendStatistic have no this key");
        }


    }

    /**
     * Returns true when PackageManager knows the package under GET_UNINSTALLED_PACKAGES. An empty
     * or null name returns false before any lookup.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean checkFacebookExist(Context context){
        // checkApkExist runs twice, once for the log line and once for the result.
        Log.e("wutest","fb: "+checkApkExist(context,"com.facebook.katana"));
        return checkApkExist(context,"com.facebook.katana");
    }
    public boolean checkWx(Context context) {
        // Scans all installed packages for "com.tencent.mm" instead of asking for it directly. A
        // null list counts as not installed.
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> infoList = manager.getInstalledPackages(0);
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                String packageName = infoList.get(i).packageName;
                if (packageName.equals("com.tencent.mm")){
                    Log.e("wutest", "存在微信");
                    return true;
                }
            }
        }
        Log.e("wutest", "微信未安装");
        return false;
    }

    /**
     * Picks the Chinese tip for zh_CN and the Thai tip for th_TH. Every other language, zh_HK
     * included, gets the English text.
     */
    public String getTip() {
        String toastEfun = "";
        if (language.equals("zh_CN")) {
            toastEfun = "未安装该应用，暂不能分享到该渠道";
        }  else if (language.equals("th_TH")) {
            toastEfun = "ไม่ได้ติดตั้งแอพที่ใช้ แชร์ไปช่องทางนี้ไม่ได้";
        } else  {
            toastEfun = "The APP is not installed";
        }
        return toastEfun;
    }

    private void informationUpload(final String flag) {//信息埋点上报
        // Returns silently when there is no role data, so tracking events sent before a role
        // statistic or after Do_Logout_Success are dropped. Role fields are read now, while
        // eFunUid is read when the UI runnable runs.
        if (userInfoMap == null || userInfoMap.isEmpty()) {
            return;
        }
        final String roleId = (String) userInfoMap.get("rid");
        final String roleName = (String) userInfoMap.get("roleName");
        final String rolLevel = (String) userInfoMap.get("roleLevel");
        final String serverId = (String) userInfoMap.get("sid");
        final String serverName = (String) userInfoMap.get("serverName");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // Every tracking event carries the same single extra-data pair.
                bundle.putString("extraDataKey1", "extraDataValue1");
                EfunTrackingEventEntity trackingEventEntity = new EfunTrackingEventEntity
                        .TrackingEventBuilder(flag)
                        .setUserId(eFunUid)
                        .setRoleInfo(roleId, roleName, rolLevel)
                        .setServerInfo(serverId, serverName)
                        .setExtraData(bundle)
                        .build();
                EfunSDK.getInstance().efunTrackEvent(mContext, trackingEventEntity);
            }
        });
    }

    private synchronized void doStatistic(String op) {
        // synchronized keeps concurrent calls from running this at the same time. The copy goes
        // into a ConcurrentHashMap, which rejects null values, so every value in userInfoMap must
        // be non-null, and the map itself must exist.
        Map<String, Object> mReal = new ConcurrentHashMap<String, Object>();
        for (Map.Entry<String, Object> m : userInfoMap.entrySet()) {
            mReal.put(m.getKey().toString(), m.getValue());
        }
        if (op.equals("createRole")) {//创建角色埋点
            // A create-role statistic that arrives before any _QdsetUserInfo in this session
            // raises invokeCreateRoleFail instead of logging.
            if (haveMessage) {
                Log.e(TAG, "createRole-doStatistic");
            } else {
                invokeCreateRoleFail = true;
            }
        } else if (op.equals("levelChange")) {
            Log.e(TAG, "levelChange-doStatistic");
        } else if (op.equals("enterServer")) {//进服埋点
            Log.e(TAG, "enterServer-doStatistic");
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

}
