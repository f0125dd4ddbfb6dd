/*
 * Receives WeChat open SDK callbacks for login and share, and passes their outcome to listeners
 * held elsewhere. onCreate and onNewIntent hand the current intent to handleIntent, which calls
 * back onReq or onResp on this activity. onResp turns the error code into a log text and a success
 * flag. By response type it then either passes the login code to the callback registered with
 * EfunWxHelper, or reports share success or failure to the listener held by
 * EfunShareListenerManager. The activity finishes itself after every response.
 */
package com.talnora.aets.sea.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.mmsdk.share.callback.EfunShareListenerManager;
import com.talnora.wx.entrance.EfunWxHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信sdk回调页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "efun WX";
    private IWXAPI api;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app id comes from the string resource efunWechatAppid. onNewIntent reuses this
        // instance, so it must exist before any later intent arrives.
        api = WXAPIFactory.createWXAPI(this, EfunResourceUtil.findStringByName(this, "efunWechatAppid"));
        try {
            boolean result = api.handleIntent(getIntent(), this);
            Log.d(TAG, "isValid:" + result);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "BaseReq.getType = " + baseReq.getType());
        // Every branch is empty, so incoming requests are only logged and no action is taken.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseresp) {
        Log.d(TAG, "baseresp.getType = " + baseresp.getType());
        String result = "";
        // Only ERR_OK sets state to true. Cancel, denial, unsupported and any other code all leave
        // it false, and an unlisted code also leaves result empty.
        boolean state = false;//返回成功状态码时state为true，其他失败
        switch (baseresp.errCode) {
            case BaseResp.ErrCode.ERR_OK://分享或登陆成功
                result = "发送成功";
                state = true;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "不支持错误";
                break;
            default:
                result = "";
                break;
        }

        switch (baseresp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                Log.d(TAG, "微信登录:" + result);
                if (state) {
                    // The cast relies on the COMMAND_SENDAUTH check above. The code is passed on
                    // only when a callback is registered; otherwise it is only logged.
                    String code = ((SendAuth.Resp) baseresp).code;
                    Log.d(TAG, "code:" + code);
                    if (EfunWxHelper.getOnCodeCallBack() != null) {
                        EfunWxHelper.getOnCodeCallBack().onCode(code);
                    }
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                Log.d(TAG, "微信分享:" + result);
                // A share with any non-OK error code, including an unlisted one, goes to
                // shareOnFailure.
                if (state) {//分享成功
                    if (EfunShareListenerManager.getInstance().getEfunWechatShareListener() != null) {
                        EfunShareListenerManager.getInstance().getEfunWechatShareListener().shareOnSuccess();
                    }

                } else {//分享失败
                    if (EfunShareListenerManager.getInstance().getEfunWechatShareListener() != null) {
                        EfunShareListenerManager.getInstance().getEfunWechatShareListener().shareOnFailure();
                    }

                }
                break;
            default:
                break;
        }
        // Finishing after every response, including types not handled above, closes the activity
        // once the result has been delivered.
        finish();
    }
}
