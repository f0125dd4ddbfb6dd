package com.obvifen.x3dgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 引擎的 Activity：显示引擎视图，把生命周期、onActivityResult、onNewIntent 和返回键经 PlatformHelper 交给平台SDK
 */
public class X3DGameActivity extends Activity {

    protected UnityPlayer mUnityPlayer;
    private boolean overSea = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    /** 海外版本标记 */
    public void setOverSea(boolean overSea) {
        this.overSea = overSea;
    }

    private void call(int action) {
        PlatformHelper.getInstance().doCallFunc(action, null, null, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        call(IBinderCall.Action_Qd_On_Start);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        call(IBinderCall.Action_Qd_On_Restart);
    }

    @Override
    protected void onResume() {
        super.onResume();
        call(IBinderCall.Action_Qd_On_Resume);
    }

    @Override
    protected void onPause() {
        super.onPause();
        call(IBinderCall.Action_Qd_On_Pause);
    }

    @Override
    protected void onStop() {
        super.onStop();
        call(IBinderCall.Action_Qd_On_Stop);
    }

    @Override
    protected void onDestroy() {
        call(IBinderCall.Action_Qd_On_Destroy);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("intent", intent);
        PlatformHelper.getInstance().doCallFunc(IBinderCall.Action_Qd_On_NewIntent, null, param, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("data", data);
        PlatformHelper.getInstance().doCallFunc(IBinderCall.Action_Qd_On_Activity_Result,
                new String[]{String.valueOf(requestCode), String.valueOf(resultCode)}, param, null);
    }

    @Override
    public void onBackPressed() {
        call(IBinderCall.Action_Qd_On_BackPressed);
    }
}
