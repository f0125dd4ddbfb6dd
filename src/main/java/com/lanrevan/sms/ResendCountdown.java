package com.lanrevan.sms;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.lanrevan.data.Messages;

/**
 * Shows the seconds left on the "get code" button; at the end the button can send again.
 */
public class ResendCountdown extends CountDownTimer {
    private final Button button;

    public ResendCountdown(long millisInFuture, long interval, Activity activity, Button button) {
        super(millisInFuture, interval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(Messages.get((byte) 35));
        button.setClickable(true);
    }
}
