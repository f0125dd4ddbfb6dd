package com.lanrevan.sms;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevan.base.exception.ApiException;
import com.lanrevan.base.http.HttpRequester;
import com.lanrevan.core.pay.JsonParser;
import com.lanrevan.data.ApiUrls;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Messages;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.interfaceClass.DebouncedClickListener;
import com.lanrevan.interfaceClass.PayCallback;
import com.lanrevan.interfaceClass.ServerResponse;
import com.lanrevan.pay.Client;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class VerificationHelper {
    static ResendCountdown countDownTimer;

    public static void requestSmsCode(Activity activity, String telco, final SmsCallback smsCallback) throws ApiException {
        try {
            Map paramsTemp = new LinkedHashMap();
            paramsTemp.put("imsi", Client.m_iIMSI);
            paramsTemp.put("", BlueUtils.toInternationalNumber(telco));
            paramsTemp.put("type", "2");
            paramsTemp.put("countryCode", Client.CONTRY_CODE);
            paramsTemp.put("productid", Client.getProductId());
            paramsTemp.put("encrypt", SignBuilder.sign(SignBuilder.buildQuery(paramsTemp) + Client.getEncrypt()));
            String enctext = SignBuilder.encrypt(Client.getEncrypt(), SignBuilder.buildQuery(paramsTemp));
            paramsTemp.clear();
            paramsTemp.put("enctext", URLEncoder.encode(enctext, "UTF-8"));
            paramsTemp.put("productid", Client.getProductId());
            String encryptedParams = SignBuilder.buildQuery(paramsTemp).toString();
            ServerResponse response = HttpRequester.request(activity, ApiUrls.getUrl(1), encryptedParams, paramsTemp);
            handleRequestResponse(activity, response, smsCallback);
        } catch (Exception se) {
            se.printStackTrace();
            throw new ApiException(ResultCodes.ERROR, "");
        }
    }



    public static void submitSmsCode(Activity activity, String telco,String verifyCode, final SmsCallback smsCallback) throws ApiException {
        Map paramsTemp;
        try {
            paramsTemp = new LinkedHashMap();
            paramsTemp.put("", BlueUtils.toInternationalNumber(telco));
            paramsTemp.put("type", "2");
            paramsTemp.put("code", verifyCode);
            paramsTemp.put("countryCode", Client.CONTRY_CODE);
            paramsTemp.put("productid", Client.getProductId());
            paramsTemp.put("encrypt", SignBuilder.sign(SignBuilder.buildQuery(paramsTemp) + Client.getEncrypt()));
            String enctext = SignBuilder.encrypt(Client.getEncrypt(), SignBuilder.buildQuery(paramsTemp));
            paramsTemp.clear();
            paramsTemp.put("enctext", URLEncoder.encode(enctext, "UTF-8"));
            paramsTemp.put("productid", Client.getProductId());
            handleSubmitResponse(activity, HttpRequester.request(ApiUrls.getUrl(2), paramsTemp), telco, smsCallback);
        } catch (Exception se) {
            se.printStackTrace();
            throw new ApiException(ResultCodes.ERROR, "" + se.getLocalizedMessage());
        }
    }

    private static void handleRequestResponse(Activity activity, ServerResponse response, final SmsCallback smsCallback) throws ApiException {
        if (response.getStatusCode() == 200) {
            int res = JsonParser.parse(response.getBody()).getInt("status");
            if (res == ResultCodes.SUCCESS) {
                smsCallback.onStatus(SmsCallback.RESULT_OK);
                return;
            }
            BlueUtils.showToast(activity, Messages.get((byte) 6));
            smsCallback.onStatus(SmsCallback.RESULT_FAILED);
        }
    }

    private static void handleSubmitResponse(Activity activity, ServerResponse response, String telco, final SmsCallback smsCallback) throws ApiException {
        if (response.getStatusCode() == 200) {
            int status = JsonParser.parse(response.getBody()).getInt("status");
            if (status == ResultCodes.SUCCESS) {
                smsCallback.onResult(SmsCallback.RESULT_OK, telco);
            } else {
                smsCallback.onResult(SmsCallback.RESULT_FAILED, telco);
            }
        }
    }

    public static void showVerificationDialog(final Activity activity, final Billing billing, final PayCallback payCallback, final String phone, final SmsCallback smsCallback) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                final AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.show();
                dialog.getWindow().setContentView(BlueUtils.getResId(activity, "layout", "bluep_pay_opt"));
                ImageView logo = (ImageView) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "iv_lanrevan_logo"));
                TextView tv_label_phone = (TextView) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "tv_label_phoneno"));
                TextView tv_label_verification = (TextView) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "tv_label_verification"));
                final EditText et_phone = (EditText) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "et_bluep_phone"));
                final EditText et_verifycode = (EditText) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "et_lanrevan_opt"));
                final Button btn_get_verifycode = (Button) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "btn_lanrevan_get_opt"));
                ImageView btn_cancel = (ImageView) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "btn_lanrevan_opt_cancel"));
                final TextView tv_tips = (TextView) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "tv_tips"));
                final Button btn_confirm = (Button) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "btn_lanrevan_opt_confirm"));
                final ProgressBar probar = (ProgressBar) dialog.getWindow().findViewById(BlueUtils.getResId(activity, "", "pb_send_code"));
                if (!TextUtils.isEmpty(phone)) {
                    et_phone.setText(phone);
                    et_phone.setEnabled(false);
                    VerificationHelper.startCodeSend(probar, btn_get_verifycode, activity, et_phone, et_verifycode, billing, payCallback);
                } else if (!TextUtils.isEmpty(BlueUtils.loadUserTelco(activity))) {
                    et_phone.setText(BlueUtils.loadUserTelco(activity));
                }

                tv_label_phone.setText(Messages.get((byte) 33));
                tv_label_verification.setText(Messages.get((byte) 34));
                btn_confirm.setText(Messages.get((byte) 0));
                btn_confirm.setBackgroundResource(BlueUtils.getResId(activity, "drawable", "bluep_ui_confirm_bg_enable"));
                btn_confirm.setEnabled(false);
                et_verifycode.addTextChangedListener(new TextWatcher() {
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (et_verifycode.getText().toString().length() >= 4) {
                            btn_confirm.setBackgroundResource(BlueUtils.getResId(activity, "drawable", "bluep_ui_confirm_bg_selector"));
                            btn_confirm.setEnabled(true);
                            return;
                        }
                        btn_confirm.setBackgroundResource(BlueUtils.getResId(activity, "drawable", "bluep_ui_confirm_bg_enable"));
                        btn_confirm.setEnabled(false);
                    }

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
                et_verifycode.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        et_verifycode.setBackgroundResource(BlueUtils.getResId(activity, "drawable", "bluep_ui_input_bg"));
                        tv_tips.setVisibility(View.GONE);
                        return false;
                    }
                });
                btn_get_verifycode.setOnClickListener(new DebouncedClickListener() {
                    public void onNoDoubleClick(View v) {
                        if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                            BlueUtils.showToast(activity, Messages.get((byte) 2));
                            lastClickTime = 0;
                        } else if (!BlueUtils.isValidForTelco(et_phone.getText().toString().trim(), Client.telcoName)) {
                            BlueUtils.showToast(activity, Messages.get((byte) 19, new Object[]{Client.telcoName}));
                            lastClickTime = 0;
                        } else {
                            VerificationHelper.startCodeSend(probar, btn_get_verifycode, activity, et_phone, et_verifycode, billing, payCallback);
                        }
                    }
                });
               btn_cancel.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View v) {
                       probar.setVisibility(View.GONE);
                       if (VerificationHelper.countDownTimer != null) {
                           VerificationHelper.countDownTimer.cancel();
                       }
                       dialog.dismiss();
                       smsCallback.onResult(0, "");
                   }
               });
                btn_confirm.setOnClickListener(new VerifyClickListener(activity, dialog, et_phone, et_verifycode, tv_tips, billing, payCallback, smsCallback));
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setCancelable(false);
                if (Build.VERSION.SDK_INT >= 19) {
                    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        });
    }

    private static void startCodeSend(final ProgressBar probar, Button btn_get_verifycode, Activity activity, EditText et_phone, EditText et_verifycode, Billing billing, PayCallback payCallback) {
        probar.setVisibility(View.VISIBLE);
        btn_get_verifycode.setText("");
        new Thread(new SendCodeTask(activity, et_phone, probar, btn_get_verifycode, et_verifycode, billing, payCallback)).start();
    }

    public interface SmsCallback {
        public static final int RESULT_FAILED = -1;
        public static final int RESULT_OK = 1;
        public static final int STATUS_ERROR = -1;
        public static final int STATUS_IDLE = 0;
        public static final int STATUS_SUCCESS = 1;

        void onResult(int result, String telco);

        void onStatus(int status);
    }

    static class VerifyClickListener extends DebouncedClickListener {
        Activity activity;
        AlertDialog dialog;
        EditText et_verifycode;
        EditText et_phone;
        TextView tv_tips;
        Billing billing;
        PayCallback payCallback;
        SmsCallback smsCallback;

        public VerifyClickListener(Activity activity, AlertDialog dialog, EditText et_phone, EditText et_verifycode, TextView tv_tips, Billing billing, PayCallback payCallback, SmsCallback smsCallback) {
            this.activity = activity;
            this.dialog = dialog;
            this.et_phone = et_phone;
            this.et_verifycode = et_verifycode;
            this.tv_tips = tv_tips;
            this.billing = billing;
            this.payCallback = payCallback;
            this.smsCallback = smsCallback;
        }

        public void onNoDoubleClick(View v) {
            if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                BlueUtils.showToast(activity, Messages.get((byte) 2));
                lastClickTime = 0;
                return;
            }
            boolean isPass = BlueUtils.isValidForTelco(et_phone.getText().toString().trim(), Client.telcoName);
            if (isPass) {
                if (TextUtils.isEmpty(et_verifycode.getText().toString().trim())) {
                    BlueUtils.showToast(activity, Messages.get((byte) 20));
                    lastClickTime = 0;
                    return;
                }
                BlueUtils.showLoading(activity, "", "");
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            VerificationHelper.submitSmsCode(activity, et_phone.getText().toString().trim(), et_verifycode.getText().toString().trim(), new SmsCallback() {
                                public void onResult(int result, String telco) {
                                    BlueUtils.hideLoading();
                                    if (result == SmsCallback.RESULT_OK) {
                                        dialog.dismiss();
                                        BlueUtils.saveTelco(activity, telco);
                                        smsCallback.onResult(SmsCallback.RESULT_OK, telco);
                                        return;
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            BlueUtils.showToast(activity, Messages.get((byte) 21));
                                            et_verifycode.setBackgroundResource(BlueUtils.getResId(activity, "drawable", "bluep_ui_input_error_bg"));
                                            tv_tips.setVisibility(View.VISIBLE);
                                            tv_tips.setText(Messages.get((byte) 21));
                                            lastClickTime = 0;
                                        }
                                    });
                                }

                                public void onStatus(int status) {
                                }
                            });
                        } catch (ApiException e) {
                            e.printStackTrace();
                            BlueUtils.hideLoading();
                            billing.desc = e.getMessage();
                            payCallback.execute(14, ResultCodes.ERROR, 0, billing);
                        }
                    }
                }).start();
                return;
            }
            BlueUtils.showToast(activity, Messages.get((byte) 19, new Object[]{Client.telcoName}));
            lastClickTime = 0;
        }
    }
}
