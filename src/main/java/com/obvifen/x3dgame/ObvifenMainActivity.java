/*
 * Game entry activity that runs the base X3DGameActivity setup and then starts the imported SDK's
 * entrance singleton. It then marks the game as overseas and registers a PlatformSdk wrapper with
 * PlatformHelper. onResume and the permission callback only hand off to the base class.
 */
package com.obvifen.x3dgame;

import android.os.Bundle;
import android.util.Log;

import com.talnora.sdk.entrance.EfunSDK;

/**
 * 主界面：负责初始化
 */
public class ObvifenMainActivity extends X3DGameActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("Mainactivity","oncreate");
        super.onCreate(savedInstanceState);
        Log.e("Mainactivity","init");
        // The SDK's initial call must come before its onCreate on the same singleton, and both run
        // after super.onCreate so the base activity is ready first.
        EfunSDK.getInstance().initial(this);//(必须)
        EfunSDK.getInstance().onCreate(this,savedInstanceState);//(必须)
        setOverSea(true);
        init();
    }

    /**
     * 初始化平台SDK
     */
    private void init() {
        PlatformHelper.init(new PlatformSdk(this),this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 获取危险权限的回调
     * @param requestCode 标识码
     * @param permissions 权限
     * @param grantResults 返回结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
