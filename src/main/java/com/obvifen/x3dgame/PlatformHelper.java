package com.obvifen.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.Map;

/**
 * 游戏脚本的入口：doCallFunc 按动作码调用平台SDK的 _Qd* 方法；登录、注销结果经 PlatformInterfaceManager 回传脚本
 */
public class PlatformHelper implements IBinderCall {

    private static final PlatformHelper instance = new PlatformHelper();
    private static IQdSDKAbstract sdk;
    private static ICommonCallback commonCallback;
    private Bundle activityInstance;

    public static PlatformHelper getInstance() {
        return instance;
    }

    public static void init(IQdSDKAbstract platformSdk, Activity activity) {
        sdk = platformSdk;
    }

    /** 平台SDK的公共回调，返回键退出确认等经它回到SDK */
    public static void setCommonCallback(ICommonCallback callback) {
        commonCallback = callback;
    }

    /** 登录结果：keyValues 依次为 key、value，以 JSON 数组传给脚本的 loginSuccess（state 为 1）或 loginFail */
    public static void loginResult(int state, String uid, String token, String msg, String[] keyValues) {
        PlatformInterfaceManager.Instance().CallScriptFunc(state == 1 ? "loginSuccess" : "loginFail",
                new JSONArray(Arrays.asList(keyValues)).toString());
    }

    public static void logoutCallback() {
        PlatformInterfaceManager.Instance().CallScriptFunc("logoutResult", "");
    }

    private static int intArg(String[] obj, int index) {
        return Integer.parseInt(obj[index]);
    }

    @Override
    public void doCallFunc(int action, String[] obj, Map<String, Object> paramMap, Runnable finnishCallback) {
        if (sdk == null) {
            return;
        }
        Object result = null;
        switch (action) {
            case Action_Qd_Init:
                sdk._Qdinit(sdk.mActivity);
                break;
            case Action_Qd_Login:
                sdk._Qdlogin(obj[0], obj[1], obj[2], paramMap);
                break;
            case Action_Qd_Open_Login:
                sdk._QdopenLogin();
                break;
            case Action_Qd_Send_Statistic:
                sdk._QdSendStatistic(obj[0], obj[1]);
                break;
            case Action_Qd_Call_Sdk_Func_From_Lua:
                sdk._QdCallSdkFuncFromLua(intArg(obj, 0), obj[1], intArg(obj, 2));
                break;
            case Action_Qd_Open_Pay:
                sdk._QdopenPay(intArg(obj, 0), intArg(obj, 1), intArg(obj, 2), intArg(obj, 3), intArg(obj, 4),
                        intArg(obj, 5), obj[6], obj[7], obj[8], obj[9], Float.parseFloat(obj[10]), obj[11], obj[12],
                        obj[13], obj[14], obj[15]);
                break;
            case Action_Qd_Set_User_Info:
                sdk._QdsetUserInfo(intArg(obj, 0), intArg(obj, 1), intArg(obj, 2), obj[3], obj[4], obj[5], obj[6],
                        intArg(obj, 7), obj[8]);
                break;
            case Action_Qd_Open_User_Panel:
                sdk._QdopenUserPanel();
                break;
            case Action_Qd_Logout:
                sdk._Qdlogout(obj == null ? "" : obj[0]);
                break;
            case Action_Qd_Exit:
                sdk._Qdexit();
                break;
            case Action_Qd_Get_Login_State:
                result = sdk._QdgetLoginState(obj == null ? "" : obj[0]);
                break;
            case Action_Qd_Get_Error:
                result = sdk._QdgetError(obj[0]);
                break;
            case Action_Qd_Get_Channel_Id:
                result = sdk._QdgetChannelId();
                break;
            case Action_Qd_Get_Platform_App_Id:
                result = sdk._QdgetPlatformAppId();
                break;
            case Action_Qd_Play_Animation:
                sdk._QdplayAnimation();
                break;
            case Action_Qd_Do_Sdk_Quit:
                sdk._QddoSdkQuit(finnishCallback);
                return;
            case Action_Qd_On_Webus:
                sdk._QdOpenWebus(paramMap);
                break;
            case Action_Qd_On_Resume:
                sdk._QdonResume();
                break;
            case Action_Qd_On_Pause:
                sdk._QdonPause();
                break;
            case Action_Qd_On_Start:
                sdk._QdonStart();
                break;
            case Action_Qd_On_Stop:
                sdk._QdonStop();
                break;
            case Action_Qd_On_Restart:
                sdk._QdonRestart();
                break;
            case Action_Qd_On_Destroy:
                sdk._QdonDestory();
                break;
            case Action_Qd_On_NewIntent:
                sdk._QdonNewIntent((Intent) paramMap.get("intent"));
                break;
            case Action_Qd_On_Activity_Result:
                sdk._QdonActivityResult(intArg(obj, 0), intArg(obj, 1), (Intent) paramMap.get("data"));
                break;
            case Action_Qd_On_BackPressed:
                if (commonCallback != null) {
                    commonCallback.commonCallFunc(ICommonCallback.Do_Game_Exit_Confirm, 0, "", null);
                }
                break;
            default:
                break;
        }
        // 有返回值的调用把结果放进 paramMap 的 "result"
        if (result != null && paramMap != null) {
            paramMap.put("result", result);
        }
        if (finnishCallback != null) {
            finnishCallback.run();
        }
    }

    @Override
    public Bundle getActivityInstance() {
        return activityInstance;
    }

    @Override
    public void setActivityInstance(Bundle obj) {
        activityInstance = obj;
    }
}
