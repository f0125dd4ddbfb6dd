package com.obvifen.x3dgame;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

/**
 * 平台SDK基类：游戏脚本的每个 _Qd* 调用都落到这里（经 PlatformHelper）；具体渠道覆盖需要的方法
 */
public abstract class IQdSDKAbstract {

    protected Activity mActivity;

    public void _Qdinit(Activity activity) {
        mActivity = activity;
    }

    public void _Qdlogin(String userName, String password, String token, Object scopes) {
    }

    public void _QdopenLogin() {
    }

    public void _QdpreOpenLogin() {
    }

    public void _QdopenYYBLogin(int type) {
    }

    public void _QdopenPay(int charge_id, int gold, int price, int pid, int sid, int rid,
                           String platformUserId, String platformUserName, String serverName,
                           String moneyName, float exchange, String roleName, String extra,
                           String ext1, String ext2, String ext3) {
    }

    public void _QdsetUserInfo(int pid, int sid, int rid, String platformUserId,
                               String platformUserName, String serverName, String roleName,
                               int roleLevel, String extraInfo) {
    }

    public void _Qdlogout(String userName) {
    }

    public int _QdgetLoginState(String userName) {
        return 0;
    }

    public String _QdgetPlatformAppId() {
        return "";
    }

    public String _QdgetChannelId() {
        return "";
    }

    public String _QdgetError(String code) {
        return null;
    }

    public void _QdplayAnimation() {
    }

    public void _QdopenUserPanel() {
    }

    public void _QdOpenWebus(Map<String, Object> param) {
    }

    public void _QdshowDialog(String title, String msg) {
    }

    public void _QdCallSdkFuncFromLua(int funcId, String pastParams, int currentCache) {
    }

    public void _QdSendStatistic(String eventName, String param) {
    }

    public boolean _QdisSdkQuit() {
        return false;
    }

    /** 没有渠道退出界面时直接执行退出 */
    public void _QddoSdkQuit(Runnable onExitListener) {
        if (onExitListener != null) {
            onExitListener.run();
        }
    }

    public void _Qdexit() {
        mActivity.finish();
    }

    public void _QdonResume() {
    }

    public void _QdonPause() {
    }

    public void _QdonStart() {
    }

    public void _QdonStop() {
    }

    public void _QdonRestart() {
    }

    public void _QdonDestory() {
    }

    public void _QdonNewIntent(Intent intent) {
        mActivity.setIntent(intent);
    }

    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
