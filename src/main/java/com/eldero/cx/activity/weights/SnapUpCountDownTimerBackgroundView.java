/*
 * Counts down hours, minutes and seconds on six single-digit TextViews, and the digits on screen
 * are the counter's state. setTime splits each value into tens and units digits and writes them
 * out. startTimer schedules a java.util.Timer that sends a message to a Handler each second, and
 * the Handler runs tick on the thread that created the view. tick decrements the digits with
 * borrowing; when every digit wraps past zero, it stops the timer, resets the display to 00:00:00
 * and calls the RefreshListener.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.cx.activity.R;

import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 背景为图片的倒计时
 */
public class SnapUpCountDownTimerBackgroundView extends LinearLayout {

    /**
     * Non-null only while a countdown is scheduled, which lets startTimer skip scheduling twice.
     */
    private Timer timer;
    private TextView hourDecade;
    private TextView hourUnit;
    private TextView minDecade;
    private TextView minUnit;
    private TextView secDecade;
    private TextView secUnit;

    private RefreshListener refreshListener;

    /**
     * Written only by setTime; tick reads the digits back from the TextViews instead.
     */
    private int hourTens;// 时的十位
    private int hourUnits;// 时的个位
    private int minTens; // 分的十位
    private int minUnits; // 分的个位
    private int secTens; // 秒的十位
    private int secUnits; // 秒的个位

    private Context context;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * created the view; the timer thread reaches the views only through this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onTimerTick(SnapUpCountDownTimerBackgroundView.this);
        };
    };

    public SnapUpCountDownTimerBackgroundView(Context context,
                                            AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_count_down_timer_bg, this);
        hourDecade = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnit = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecade = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnit = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecade = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnit = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public static void onTimerTick(SnapUpCountDownTimerBackgroundView snapUpCountDownTimer) {
        snapUpCountDownTimer.tick();
    }

    public static Handler getTickHandler(SnapUpCountDownTimerBackgroundView snapUpCountDownTimer) {
        return snapUpCountDownTimer.handler;
    }

    private void tick() {
        // Because of &&, a tens digit is decremented only when its units digit borrowed. Example
        // 01:30:00: seconds units 0→9 borrow, seconds tens 0→5 borrow, minutes units 0→9 borrow,
        // and minutes tens 3→2 do not, giving 01:29:59.
        if (decrementUnitField(secUnit) && decrementTensField(secDecade)) {// 当最后xx.0>xx.9时，
            if (decrementUnitField(minUnit) && decrementTensField(minDecade)) {// 分
                if (decrementUnitField(hourUnit) && decrementTensField(hourDecade)) {// 时
                    // Reached only when all six digits wrapped, which means a tick at 00:00:00.
                    // The wrapped 59:59:59 is overwritten with zeros before the listener runs.
                    stopTimer();// 时间到！
                    setTime(0, 0, 0);
                    if (refreshListener != null){
                        refreshListener.onRefresh();
                    }
                }
            }
        }
    }

    /**
     * 十位减一，借位时返回true
     */
    private boolean decrementTensField(TextView numView) {

        // Parses the digit on screen, so the view must hold a number before the first tick;
        // setTime makes sure of this.
        int time = Integer.valueOf(numView.getText().toString());
        time--;
        if (time < 0) {
            // Tens digits wrap from 0 to 5, so after the units wrap to 9 the pair reads 59; the
            // hours tens digit uses the same rule.
            time = 5;
            numView.setText(time + "");
            return true;
        } else {
            numView.setText(time + "");
            return false;
        }
    }

    /**
     * 个位减一，借位时返回true
     */
    private boolean decrementUnitField(TextView numView) {
        int time = Integer.valueOf(numView.getText().toString());
        time--;
        if (time < 0) {
            time = 9;
            numView.setText(time + "");
            return true;
        } else {
            numView.setText(time + "");
            return false;
        }
    }

    /**
     * 设置从哪开始计时
     */
    public void setTime(int hour, int min, int sec) {
        // Hours are accepted up to 59, matching the 0-to-5 wrap of the tens digit in tick.
        // Out-of-range input shows a toast and leaves the display unchanged.
        if (hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0
                || sec < 0) {
            ToastUtils2.show("时间格式错误");
            return;
        }
        // Example: 47 gives tens 4 and units 47-40=7.
        hourTens = hour / 10;
        hourUnits = hour - hourTens * 10;
        minTens = min / 10;
        minUnits = min - minTens * 10;
        secTens = sec / 10;
        secUnits = sec - secTens * 10;
        hourDecade.setText(hourTens + "");
        hourUnit.setText(hourUnits + "");
        minDecade.setText(minTens + "");
        minUnit.setText(minUnits + "");
        secDecade.setText(secTens + "");
        secUnit.setText(secUnits + "");

    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // With zero delay the first tick runs at once. Starting from 00:00:01 therefore shows
            // 00:00:00 right away, and the wrap and listener call come on the next tick one second
            // later.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    getTickHandler(SnapUpCountDownTimerBackgroundView.this).sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared to let
            // startTimer create a new one.
            timer.cancel();
            timer = null;
        }
    }

    public void setRefreshListener(RefreshListener refreshListener){
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener{
        void onRefresh();
    }
}
