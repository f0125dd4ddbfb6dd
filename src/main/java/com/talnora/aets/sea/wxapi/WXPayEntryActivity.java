/*
 * Receives the WeChat pay result and reports it to the payment callback held by ListenerManager.
 * onCreate and onNewIntent pass the intent to handleIntent, which calls onResp. Only pay-type
 * responses are reported, and the activity finishes after any response.
 */
package com.talnora.aets.sea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.wxpay.callback.ListenerManager;
import com.talnora.wxpay.callback.listener.EfunWxPayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;
    private static final String TAG = "efun WX";
    /**
     * Compared directly with errCode: this value counts as paid, and every other value counts as
     * failed.
     */
    private static final int SUCCESS = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onPayFinish, onCreate");
        api = WXAPIFactory.createWXAPI(this, EfunResourceUtil.findStringByName(this, "efunWechatAppid"));

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the one just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {}

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The callback is looked up when the response arrives, so whichever one is registered
            // at that moment receives the result. With none registered, the result is only logged.
            // Both outcomes pass an empty string.
            EfunWxPayCallback efunWeiXinPayCallback= ListenerManager.getInstance().getEfunWxPayCallback();
            if (resp.errCode!=SUCCESS) {
                if (efunWeiXinPayCallback!=null){
                    efunWeiXinPayCallback.onFail("");
                }
            }else {
                if (efunWeiXinPayCallback!=null){
                    efunWeiXinPayCallback.onSuccess("");
                }
            }
        }
        finish();
    }
}
