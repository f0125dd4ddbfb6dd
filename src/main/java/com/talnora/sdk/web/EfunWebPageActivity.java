package com.talnora.sdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.sdk.callback.EfunWebviewCallback;

/**
 * 网页界面：在 WebView 中打开地址，关闭时回调 EfunWebviewCallback.onFinish
 */
public class EfunWebPageActivity extends Activity {

    private static EfunWebviewCallback pendingCallback;
    private EfunWebviewCallback callback;

    public static void start(Context context, String url, EfunWebviewCallback callback) {
        pendingCallback = callback;
        context.startActivity(new Intent(context, EfunWebPageActivity.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pendingCallback;
        pendingCallback = null;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && callback != null) {
            callback.onFinish();
        }
    }
}
