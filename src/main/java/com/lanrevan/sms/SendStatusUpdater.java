package com.lanrevan.sms;

import android.view.View;

import com.lanrevan.data.Messages;

class SendStatusUpdater implements Runnable {
    final SendCodeCallback callback;
    final int result;

    SendStatusUpdater(SendCodeCallback callback, int result) {
        this.callback = callback;
        this.result = result;
    }

    public void run() {
        this.callback.sendTask.probar.setVisibility(View.GONE);
        if (result == VerificationHelper.SmsCallback.RESULT_OK) {
            VerificationHelper.countDownTimer = new ResendCountdown(120000, 1000, callback.sendTask.activity, callback.sendTask.btn_get_verifycode);
            callback.sendTask.btn_get_verifycode.setClickable(false);
            VerificationHelper.countDownTimer.start();
            callback.sendTask.et_verifycode.requestFocus();
            return;
        }
        callback.sendTask.btn_get_verifycode.setText(Messages.get((byte) 35));
    }
}
