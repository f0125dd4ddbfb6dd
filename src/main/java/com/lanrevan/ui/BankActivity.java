/*
 * Hosts a bank payment page in a WebView and turns its outcome into a result report through
 * BlueManager.mExecuteCallback. onCreate reads a PayEntry from the intent, and initViews builds a
 * query string from it and loads one of two bank URLs chosen by publisher. A Handler-driven
 * countdown shows an error if the page does not finish loading in time. The page reports its
 * result by calling the JavaScript object named entry, which also changes the back button text
 * from Cancel to Back. While the text still reads Cancel, leaving through the button or a double
 * back press reports a cancellation instead.
 */
package com.lanrevan.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrevan.base.common.Logger;
import com.lanrevan.sms.BlueUtils;
import com.lanrevan.core.pay.BlueManager;
import com.lanrevan.data.Billing;
import com.lanrevan.data.PayEntry;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.data.Messages;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;

import org.json.JSONException;
import org.json.JSONObject;

public class BankActivity extends Activity {

    WebView webView;
    TextView errorText;
    static final int NO_RESULT_CODE = -1000;

    private Button backButton, completeButton;
    private long lastBackPressTime;
    /**
     * Payment details read from the intent in onCreate; every report and every URL parameter is
     * built from it.
     */
    private PayEntry entry;

    private int refreshInterval = 1 * 1000;
    /**
     * Remaining load time in milliseconds; with 1000 ms ticks, 30000 gives 30 ticks before the
     * timeout branch runs.
     */
    private int timeoutCountdown = 30 * 1000;
    /**
     * Set by onPageFinished; once true, the countdown stops reposting itself.
     */
    private boolean pageLoaded = false;

    Handler handler = new Handler();
    // Counts down while the page loads and shows a timeout error when it reaches zero.
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Each tick subtracts one interval and reposts itself. Because 30000 is a whole
                // multiple of 1000, the value lands exactly on 0, which the equality test in the
                // next branch relies on.
                if (timeoutCountdown != 0 && !pageLoaded) {
                    timeoutCountdown -= refreshInterval;
                    handler.postDelayed(this, refreshInterval);
                } else if (timeoutCountdown == 0 && !pageLoaded) {

                    timeoutCountdown = 30 * 1000;
                    BlueUtils.hideLoading();
                    BlueUtils.showToast(BankActivity.this, Messages.getMessage((byte) 9));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            completeButton.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            errorText.setText("Server time out");
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        entry = (PayEntry) getIntent().getExtras().getSerializable(
                "entry");

        if (entry == null) {
            finish();
            return;
        }
        getIntent().getExtras().clear();
        try {
            setContentView(BlueUtils.getResId(this, "layout",
                            "bluep_activity_pay_bank"));
        } catch (Exception e) {
            e.printStackTrace();

            // When the layout cannot be resolved, a LAYOUT_ERROR report is sent and onCreate
            // returns before initViews, so the view fields stay null.
            Billing billing = new Billing(this, entry.getCurrency(), 0, entry.getTransactionId());
            billing.desc = "You may not have the layout bluep_activity_pay_bank";
            billing.setCPPayType(entry.getPublisher());
            try {
                // If the price string is not an integer, setPrice is skipped and the report
                // carries whatever price the Billing constructor left.
                billing.setPrice(Integer.parseInt(entry.getPrice()));
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }

            // The first argument, 14, is the same in every report this class sends.
            BlueManager.mExecuteCallback.execute(
                    14,
                    ResultCodes.LAYOUT_ERROR, 0, billing);
            return;
        }
        initViews();
        LanreVan.setShowCardLoading(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Reports CANCELLED only while the pressed button still reads Cancel, that is, before
     * JsCallback has changed it to Back; either way the activity finishes.
     */
    public void backto(View view) {
        Button btn = (Button) view;
        if (btn.getText().toString().equals("Cancel")) {

            Billing billing = new Billing(this, entry.getCurrency(), 0, entry.getTransactionId());
            billing.desc = "User cancel";
            billing.setCPPayType(entry.getPublisher());
            try {
                billing.setPrice(Integer.parseInt(entry.getPrice()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            BlueManager.mExecuteCallback.execute(
                    14,
                    ResultCodes.CANCELLED, 0, billing);

        }

        finish();
    }

    /**
     * Reloads the page, shows the loading indicator and schedules another countdown tick.
     */
    public void refresh(View view) {
        webView.reload();
        BlueUtils.showLoading(this, "", "");
        handler.postDelayed(timeoutTask, refreshInterval);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.log("onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
    }

    private void initViews() {
        webView = (WebView) findViewById(BlueUtils.getResId(this, "id", "wb_content"));
        errorText = (TextView) findViewById(BlueUtils.getResId(this, "id", "tv_error"));
        webView.setBackgroundColor(Color.WHITE);
        backButton = (Button) findViewById(BlueUtils.getResId(this, "id", "btn_back"));
        completeButton = (Button) findViewById(BlueUtils.getResId(this, "id", "btn_complete"));
        // JavaScript is enabled and JsCallback is exposed as entry before loadUrl, so the page can
        // call entry.callback(json) once it runs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsCallback(), "entry");
        String paras = buildParams();
        String url = "";
        // The publisher, vnbank or idbank with case ignored, picks the base URL; any other
        // publisher leaves url empty. Because buildParams starts with &, the result has the form
        // base?&productId=...
        if (entry.getPublisher().equalsIgnoreCase("vnbank")) {
            url = Client.m_BankChargeInfo.g + "?" + paras;
        } else if (entry.getPublisher().equalsIgnoreCase("idbank")) {
            url = Client.m_BankChargeInfo.h + "?" + paras;
        }

        // The loading indicator and the first countdown tick start before the load; onPageFinished
        // hides the indicator and ends the countdown.
        BlueUtils.showLoading(this, "", "");
        handler.postDelayed(timeoutTask, refreshInterval);
        webView.loadUrl(url);
        webView.setWebChromeClient(new BlueWebChromeClient());
        webView.setWebViewClient(new BlueWebViewClient());
        // Greys the button text while it is pressed and restores white on release; returning false
        // leaves the touch to normal click handling.
        backButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    backButton.setTextColor(Color.GRAY);
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    backButton.setTextColor(Color.WHITE);
                }
                return false;
            }
        });


    }

    class BlueWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }
    }


    class BlueWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.log("page load finished:" + url);
            BlueUtils.hideLoading();
            // Makes timeoutTask stop on its next tick.
            pageLoaded = true;
            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Restores default cache use, undoing the cache-first mode that onBackPressed sets
            // before goBack.
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            WebView.HitTestResult hit = view.getHitTestResult();
            // A non-empty url with no hit-test result is loaded in this WebView directly, with the
            // entry interface registered again, and returning true skips the default handling.
            if (!TextUtils.isEmpty(url) && hit == null) {
                webView.addJavascriptInterface(new JsCallback(), "entry");
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    // Called from the bank page's JavaScript with the payment result as JSON.
    class JsCallback {

        @JavascriptInterface
        public void callback(String json) {


            // The button change is posted to the UI thread because JavaScript interface methods
            // are called on a WebView background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backButton.setText("Back");
                }
            });

            Billing billing = new Billing(BankActivity.this, entry.getCurrency(), 0, entry.getTransactionId());
            billing.setCPPayType(entry.getPublisher());
            try {
                billing.setPrice(Integer.parseInt(entry.getPrice()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // 405 is reported when the JSON has no status field or cannot be parsed at all.
            int status = 405;

            JSONObject object = null;
            try {
                object = new JSONObject(json);
                if (object.has("status")) {
                    status = object.getInt("status");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // If the object was built but status could not be read as an int, a second attempt
                // parses it from its string form; desc then records the parse failure.
                try {
                    if (object != null) {
                        status = Integer.parseInt(object.getString("status"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                billing.desc = "parse result status error";
            }

            // Unlike the cancel paths, this passes the page's own status value as the result code.
            BlueManager.mExecuteCallback.execute(
                    14,
                    status, 0, billing);



        }
    }

    /**
     * Builds the query string that initViews appends after ?; every pair, the first included,
     * starts with &.
     */
    private String buildParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("&productId=" + Client.getProductId());
        sb.append("&price=").append(entry.getPrice());
        sb.append("&promotionId=").append(Client.getPromotionId());
        sb.append("&transactionId=" + entry.getTransactionId());
        sb.append("&propsName=" + entry.getPropsName());
        sb.append("&msisdn=" + entry.getMsisdn());
        sb.append("&customerId=" + entry.getCustomId());
        // bankType follows the same publisher test as initViews, giving vn or id; other publishers
        // get no bankType pair.
        if (entry.getPublisher().equalsIgnoreCase("vnbank")) {
            sb.append("&bankType=vn");
        } else if (entry.getPublisher().equalsIgnoreCase("idbank")) {
            sb.append("&bankType=id");
        }
        return sb.toString();

    }


    @Override
    public void finish() {
        BlueUtils.hideLoading();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null when onCreate returned early; clearCache(true) also removes disk cache
        // files.
        if (webView != null)
            webView.clearCache(true);
        LanreVan.setShowCardLoading(false);
        BlueUtils.hideLoading();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms leave the page: presses at 10000 and 11500 ms differ by 1500
        // and quit. lastBackPressTime starts at 0, so the first press always takes the else
        // branch.
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {

            Button btn = backButton;
            // Same rule as backto: CANCELLED is reported only while the back button still reads
            // Cancel.
            if (btn.getText().toString().equals("Cancel")) {

                Billing billing = new Billing(this, entry.getCurrency(), 0, entry.getTransactionId());
                billing.desc = "User cancel";
                billing.setCPPayType(entry.getPublisher());
                try {
                    billing.setPrice(Integer.parseInt(entry.getPrice()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                BlueManager.mExecuteCallback.execute(
                        14,
                        ResultCodes.CANCELLED, 0, billing);

            }


            finish();
            super.onBackPressed();

        } else {

            // A single press steps back in the page history, preferring cached copies, and warns
            // that a second press quits.
            if (webView.canGoBack()) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webView.goBack();
            }

            Toast.makeText(BankActivity.this, "back press again quit this page in 2 seconds. ", Toast.LENGTH_SHORT).show();
        }

        // Recorded on every press, so the 2000 ms window is measured from the most recent press.
        lastBackPressTime = System.currentTimeMillis();
    }

}
