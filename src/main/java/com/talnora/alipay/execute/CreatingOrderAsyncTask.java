/*
 * Creates a payment order on a server, then runs the Alipay payment it returns and reports the
 * outcome to an EfunAlipayCallback. onPreExecute shows a cancelable progress dialog.
 * doInBackground posts the order parameters to a primary address, or to a backup when the primary
 * gives no reply. It then parses the JSON reply, hands order details to an EfunAlipayParamCallback
 * on the UI thread, and returns the urlParams string. onPostExecute reports failure when the
 * dialog was cancelled or no urlParams came back. Otherwise it starts a thread that calls
 * PayTask.pay and reports success only for status 9000.
 */
package com.talnora.alipay.execute;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.talnora.alipay.bean.OrderBean;
import com.talnora.alipay.bean.PayConfig;
import com.talnora.alipay.callback.EfunAlipayCallback;
import com.talnora.alipay.callback.EfunAlipayParamCallback;
import com.talnora.alipay.utils.EfunParamsBuilder;
import com.talnora.core.http.HttpRequest;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Efun 订单创建
 */
public class CreatingOrderAsyncTask extends AsyncTask<String, String, String> {
    private Activity ctx;
    /**
     * Set by the dialog's cancel listener and read in onPostExecute. Cancelling does not stop the
     * request; it only turns the final report into a failure.
     */
    private boolean isCanceled = false;
    private ProgressDialog pd;
    private OrderBean bean; // 第三方订单信息
    private EfunAlipayCallback mCallback; // 支付回调
    private String payPreUrl = ""; // 预支付接口地址
    private String paySpaUrl = ""; // 预支付接口备用地址
    /**
     * Carries the parsed payment status from the payment thread to the UI-thread callback. It
     * stays null unless a status is parsed, so failure callbacks may receive null.
     */
    String code = null;

    @SuppressWarnings("unused")
    private CreatingOrderAsyncTask() {

    }

    public CreatingOrderAsyncTask(Activity context, OrderBean bean, EfunAlipayCallback callback, String payPreUrl, String paySpareUrl) {
        super();
        this.ctx = context;
        this.bean = bean;
        this.mCallback = callback;
        this.payPreUrl = payPreUrl;
        this.paySpaUrl = paySpareUrl;
    }

    /**
     * <br>功能描述: 显示加载等待框
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The message comes from the string resource efun_alipay_load. The listener only records
        // the cancel; the dialog closes by itself because it is cancelable.
        showDialog(EfunResourceUtil.findStringByName(ctx,"efun_alipay_load"), new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isCanceled = true;
            }
        });
    }

    @Override
    protected String doInBackground(String... params) {
        // Stays null unless the reply parses and contains urlParams, and null makes onPostExecute
        // report failure.
        String urlParams = null;
        //请求订单接口
        String response = null;

        try {
            //构建参数
            Map<String, String> map = EfunParamsBuilder.getCreateOrder(bean);
            //默认接口
            String address = null;
            // An empty payPreUrl falls back to the efunPayPreferredUrl resource. Either base gets
            // alipay_updatePay.shtml appended directly, so a base of pay/ gives
            // pay/alipay_updatePay.shtml.
            if (StringUtils.isEmpty(payPreUrl)) {
                address = ctx.getResources().getString(EfunResourceUtil.findStringIdByName(ctx, "efunPayPreferredUrl")) + "alipay_updatePay.shtml";
            } else {
                address = payPreUrl + "alipay_updatePay.shtml";
            }
            //备选接口
            String addressSpare = "";
            if (StringUtils.isEmpty(paySpaUrl)) {
                addressSpare = ctx.getResources().getString(EfunResourceUtil.findStringIdByName(ctx, "efunPaySpareUrl")) + "alipay_updatePay.shtml";
            } else {
                addressSpare = paySpaUrl + "alipay_updatePay.shtml";
            }

            EfunLogUtil.logD("address:" + address);
            EfunLogUtil.logD("addressSpare:" + addressSpare);

            //先请求主接口，如果主接口请求失败并且备用接口不为空，就请求备用接口
            response = HttpRequest.post(address, map);
            // The backup is tried only when the primary reply is null or empty and the backup
            // address is non-empty. If the primary post throws, control jumps to the catch and the
            // backup is not tried.
            if ((response != null && !"".equals(response)) || addressSpare == null || "".equals(addressSpare)) {
            } else {
                response = HttpRequest.post(addressSpare, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //解析订单创建返回状态值
        if (response != null && !"".equals(response)) {
            EfunLogUtil.logD(response);
            try {
                JSONObject object = new JSONObject(response);
                //获取返回码
                final String result = object.optString("result");
                final String message = object.optString("message");

                // A non-empty result other than 0000 or 1000 shows the server message as a toast.
                // The toast is posted to the UI thread because this method runs in the background.
                // Processing continues, so the config below is still built.
                if (EfunStringUtil.isNotEmpty(result)
                        && !"0000".equals(result) && !"1000".equals(result)) {
                    if (EfunStringUtil.isNotEmpty(message)) {
                        ctx.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                //返回码不为空时回传参数
                if (EfunStringUtil.isNotEmpty(result)) {
                    //传回参数
                    final PayConfig payConfig = new PayConfig();
                    payConfig.setCode(result);
                    // The role id from creditId fills both the credit id and the role id of the
                    // config.
                    payConfig.setCreditId(bean.getCreditId());
                    payConfig.setProductId(bean.getpId());
                    payConfig.setRemark(bean.getRemark());
                    payConfig.setRoleId(bean.getCreditId());
                    payConfig.setRoleLevel(bean.getEfunLevel());
                    payConfig.setRoleName(bean.getCreditName());
                    payConfig.setServerCode(bean.getServerCode());
                    payConfig.setUserId(bean.getUserId());

                    EfunLogUtil.logI("roleId:"+payConfig.getRoleId());


                    String configMessage = message;
                    // A 0000 result is passed on as code 1000, with a default message when the
                    // server sent none. Any other code keeps its own value and message.
                    if (result.equals("0000")) {
                        if (EfunStringUtil.isEmpty(message)) {
                            configMessage = "創單成功";
                        }
                        payConfig.setCode("1000");
                    }
                    payConfig.setMessage(configMessage);
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only callbacks that also implement EfunAlipayParamCallback receive
                            // the order parameters; a plain EfunAlipayCallback skips this step.
                            if (mCallback != null && mCallback instanceof EfunAlipayParamCallback) {
                                ((EfunAlipayParamCallback) mCallback).aliPayParamCallback(payConfig);
                            }
                        }
                    });
                } else {
                    EfunLogUtil.logI("result為空");
                }
                // getString throws when urlParams is absent. The exception lands in the catch and
                // leaves urlParams null.
                urlParams = object.getString("urlParams");
                EfunLogUtil.logD("urlParams:" + urlParams);

            } catch (JSONException e) {
                e.printStackTrace();
                EfunLogUtil.logI("解析Json错误");
            }
        } else {
            EfunLogUtil.logI("创建efun订单失败，访问服务器错误");
        }
        return urlParams;
    }

    @Override
    protected void onPostExecute(String urlParams) {
        super.onPostExecute(urlParams);
        // On cancel, failure is reported with an empty code and nothing else runs; the cancel has
        // already closed the dialog.
        if (isCanceled) {
            if (mCallback != null) {
                mCallback.onFail("");
            }
            return;
        }

        Handler handler = new Handler();
        if (EfunStringUtil.isNotEmpty(urlParams)) {
            final String result = urlParams;
            // PayTask.pay is called on a separate thread, off the UI thread. Its outcome is posted
            // back to the UI thread for the callback.
            new Thread(result) {
                public void run() {

                    // 构造PayTask 对象
                    PayTask payTask = new PayTask(ctx);
                    String rawResult = payTask.pay(result);
                    if (EfunStringUtil.isNotEmpty(rawResult)) {
                        EfunLogUtil.logD(rawResult);
                        // The status is taken from the first semicolon-separated segment. For a
                        // segment such as resultStatus={9000}, characters 14 to 17 give 9000.
                        String[] resultParams = rawResult.split(";");
                        EfunLogUtil.logD("resultParams[0]:" + resultParams[0]);
                        if (EfunStringUtil.isNotEmpty(resultParams[0])) {
                            code = resultParams[0].substring(14, 18);
                            EfunLogUtil.logD("code:" + code);
                        }
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the exact code 9000 counts as success. Any other code, or null
                            // when nothing was parsed, is reported as failure with that value.
                            if ("9000".equals(code)) {
                                if (mCallback != null) {
                                    mCallback.onSuccess(code);//付款成功
                                }
                            } else {
                                if (mCallback != null) {
                                    mCallback.onFail(code);//付款失败
                                }
                            }
                        }
                    });
                }
            }.start();
        } else {
            // No payment ran, so code is still null and onFail receives null. The timeout toast
            // appears only when the efun_alipay_internet_timeout resource text is non-empty.
            if (mCallback != null) {
                mCallback.onFail(code); // 付款失败
            }

            String message = EfunResourceUtil.findStringByName(ctx,"efun_alipay_internet_timeout");
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(ctx, "" + message, Toast.LENGTH_SHORT).show();
            }
        }
        // 关闭等待框
        dismissDialog();
    }

    /**
     * <br>功能描述: 显示等待框
     * @param msg 显示信息
     * @param onCancelListener 警告框取消事件
     */
    protected void showDialog(int msg, DialogInterface.OnCancelListener onCancelListener) {
        // Any dialog still showing is closed first, so only one progress dialog exists at a time.
        dismissDialog();
        try {
            pd = new ProgressDialog(ctx);
            pd.setMessage(ctx.getString(msg));
            pd.setCanceledOnTouchOutside(false);
            // Cancelable by the back key but not by touches outside, so only a deliberate cancel
            // sets isCanceled.
            pd.setCancelable(true);
            pd.setOnCancelListener(onCancelListener);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialog(String msg, DialogInterface.OnCancelListener onCancelListener) {
        dismissDialog();
        try {
            pd = new ProgressDialog(ctx);
            pd.setMessage("" + msg);
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(true);
            pd.setOnCancelListener(onCancelListener);
            pd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <br>功能描述: 关闭等待框
     */
    protected void dismissDialog() {
        try {
            // The isShowing check skips a dialog that is already closed, and any exception during
            // dismissal is printed and ignored.
            if (pd != null
                    && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
