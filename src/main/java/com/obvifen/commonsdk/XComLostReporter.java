package com.obvifen.commonsdk;

import android.content.Context;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 掉线（流失）统计：把步骤码连同 Gameid、Ditchid 发到统计地址（efunLogPreferredUrl）的 lostReport.shtml，在后台线程发送
 */
public class XComLostReporter {

    private static XComLostReporter instance;
    private final Context context;

    private XComLostReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized XComLostReporter Getinstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new XComLostReporter(context);
        }
        return instance;
    }

    public static synchronized XComLostReporter Getinstance() {
        return instance;
    }

    public void doLostReport(final int code) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("code", String.valueOf(code));
        params.put("gameid", UtilMessage.Gameid);
        params.put("ditchid", UtilMessage.Ditchid);
        final String url = EfunResConfiguration.getEfunLogPreferredUrl(context) + "lostReport.shtml";
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpRequest.post(url, params);
            }
        }).start();
    }
}
