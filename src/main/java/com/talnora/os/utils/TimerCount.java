package com.talnora.os.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talnora.os.callback.WelcomeCallback;
import com.talnora.os.ui.view.base.BaseButton;

/**
 * 倒计时：在按钮上显示剩余秒数（期间按钮不可点，结束后恢复原文字），或在文本上显示秒数并在结束时回调
 */
public class TimerCount extends CountDownTimer {

    private BaseButton button;
    private CharSequence buttonText;
    private TextView tvCountdown;
    private WelcomeCallback callback;
    private long curLeftTime;

    public TimerCount(long millisInFuture, long countDownInterval, BaseButton button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.buttonText = button.getTv().getText();
        curLeftTime = millisInFuture;
    }

    public TimerCount(long millisInFuture, long countDownInterval, TextView tvCountdown, WelcomeCallback callback) {
        super(millisInFuture, countDownInterval);
        this.tvCountdown = tvCountdown;
        this.callback = callback;
        curLeftTime = millisInFuture;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        curLeftTime = millisUntilFinished;
        String seconds = (millisUntilFinished + 999) / 1000 + "s";
        if (button != null) {
            button.setEnabled(false);
            button.getTv().setText(seconds);
        } else {
            tvCountdown.setText(seconds);
        }
    }

    @Override
    public void onFinish() {
        curLeftTime = 0;
        if (button != null) {
            button.setEnabled(true);
            button.getTv().setText(buttonText);
        } else if (callback != null) {
            callback.onFinish();
        }
    }

    /** 剩余毫秒数，结束后为 0 */
    public long getCurLeftTime() {
        return curLeftTime;
    }
}
