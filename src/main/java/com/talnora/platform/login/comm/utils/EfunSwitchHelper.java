package com.talnora.platform.login.comm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 开关服务：POST efunLoginSwitchUrl + "switch.shtml"（typeNames 为逗号分隔的开关名），在 UI 线程回调；
 * 连不上时回调 code 为空的参数。请求依次执行，回调按请求的先后
 */
public class EfunSwitchHelper {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** 在此前的开关请求都回调之后，于 UI 线程执行 action */
    public static void afterSwitches(final Runnable action) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handler.post(action);
            }
        });
    }

    public static void switchInitByTypeNames(Context context, final String typeNames, final OnEfunSwitchCallBack callBack) {
        final String url = EfunResConfiguration.getEfunLoginSwitchUrl(context) + "switch.shtml";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SwitchParameters parameters = null;
                try {
                    parameters = new Gson().fromJson(HttpRequest.post(url, Collections.singletonMap("typeNames", typeNames)),
                            SwitchParameters.class);
                } catch (Exception e) {
                    EfunLogUtil.logE("switch " + typeNames + ": " + e);
                }
                final SwitchParameters result = parameters == null ? new SwitchParameters() : parameters;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.switchCallBack(result);
                    }
                });
            }
        });
    }
}
