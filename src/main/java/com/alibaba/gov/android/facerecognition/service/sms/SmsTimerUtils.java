/*
 * Counts down the resend interval on a send button, keeping it dimmed and disabled while it shows
 * the seconds left, then restores it when time runs out.
 */
package com.alibaba.gov.android.facerecognition.service.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.utils.ScreenUtil;

public class SmsTimerUtils extends CountDownTimer {
    private TextView textView;

    public SmsTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.textView.setAlpha(0.5f);
        this.textView.setClickable(false);
        this.textView.setEnabled(false);
        this.textView.setPadding(ScreenUtil.dp2px(12.0f), 0, ScreenUtil.dp2px(12.0f), 0);
        // Remaining time is truncated to whole seconds, so 59,800 ms shows 59.
        this.textView.setText("点击发送 " + (millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        // The wider 30dp side padding comes back once the countdown text is replaced by the
        // shorter label.
        this.textView.setPadding(ScreenUtil.dp2px(30.0f), 0, ScreenUtil.dp2px(30.0f), 0);
        this.textView.setText("点击发送");
        this.textView.setClickable(true);
        this.textView.setEnabled(true);
        this.textView.setAlpha(1.0f);
    }
}
