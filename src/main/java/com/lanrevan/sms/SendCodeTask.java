package com.lanrevan.sms;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.lanrevan.base.exception.ApiException;
import com.lanrevan.data.Billing;
import com.lanrevan.data.Messages;
import com.lanrevan.data.ResultCodes;
import com.lanrevan.interfaceClass.PayCallback;

final class SendCodeTask implements Runnable {
    final Activity activity;
    final Billing billing;
    final EditText et_phone;
    final EditText et_verifycode;
    final PayCallback payCallback;
    final ProgressBar probar;
    final Button btn_get_verifycode;

    SendCodeTask(Activity activity, EditText et_phone, ProgressBar probar, Button btn_get_verifycode, EditText et_verifycode, Billing billing, PayCallback payCallback) {
        this.activity = activity;
        this.et_phone = et_phone;
        this.probar = probar;
        this.btn_get_verifycode = btn_get_verifycode;
        this.et_verifycode = et_verifycode;
        this.billing = billing;
        this.payCallback = payCallback;
    }

    public void run() {
        try {
            VerificationHelper.requestSmsCode(this.activity, this.et_phone.getText().toString().trim(), new SendCodeCallback(this));
        } catch (ApiException e) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    probar.setVisibility(View.GONE);
                    btn_get_verifycode.setText(Messages.get((byte) 35));
                }
            });
            e.printStackTrace();
            this.billing.desc = e.getMessage();
            this.payCallback.execute(14, ResultCodes.ERROR, 0, this.billing);
        }
    }
}
