package com.eldero.cx.activity.weights;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button: once a code is sent it counts down the seconds ("59s") and cannot be tapped
 * again until the count ends, then it shows its text again ("重新获取").
 */
public class CountDownButton extends AppCompatTextView {

    private CountDownTimer timer;
    private boolean counting;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        counting = true;
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                setEnabled(true);
                setText("重新获取");
            }
        }.start();
    }

    public void startCountdown(int seconds) {
        startCountDown(seconds);
    }

    public boolean isCountDown() {
        return counting;
    }

    public boolean isCountingDown() {
        return counting;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
