/*
 * Counts down days, hours, minutes and seconds on eight single-digit TextViews, and the digits on
 * screen are the counter's state. setTime checks each value and splits it into tens and units.
 * startTimer schedules a java.util.Timer that sends a message to a Handler each second, and the
 * Handler calls tick on the thread that created the view. tick decrements with borrowing, where
 * two hour-specific helpers wrap hours from 00 to 23. When every field wraps, it stops the timer,
 * resets to zero and calls the RefreshListener.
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
 * 带天数的倒计时
 */
public class SnapUpCountDownTimerMedia extends LinearLayout {

    /**
     * Non-null only while a countdown is scheduled, which lets startTimer skip scheduling twice.
     */
    private Timer timer;
    private TextView dayDecade;
    private TextView dayUnit;
    private TextView hourDecade;
    private TextView hourUnit;
    private TextView minDecade;
    private TextView minUnit;
    private TextView secDecade;
    private TextView secUnit;

    private RefreshListener refreshListener;

    /**
     * Written only by setTime; tick works on the TextView text instead.
     */
    private int dayTens;//天的十位
    private int dayUnits;// 天的个位
    private int hourTens;// 时的十位
    private int hourUnits;// 时的个位
    private int minTens; // 分的十位
    private int minUnits; // 分的个位
    private int secTens; // 秒的十位
    private int secUnits; // 秒的个位


    private Context context;

    /**
     * Bound to the looper of the thread that created the view, so the timer thread changes the
     * digits only through this handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onTimerTick(SnapUpCountDownTimerMedia.this);
        };
    };

    public SnapUpCountDownTimerMedia(Context context,
                                            AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_count_down_timer_media , this);
        dayDecade = (TextView) view.findViewById(R.id.tv_day_decade);
        dayUnit = (TextView) view.findViewById(R.id.tv_day_unit);
        hourDecade = (TextView) view.findViewById(R.id.tv_hour_decade);
        hourUnit = (TextView) view.findViewById(R.id.tv_hour_unit);
        minDecade = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnit = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecade = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnit = (TextView) view.findViewById(R.id.tv_sec_unit);
    }

    public static void onTimerTick(SnapUpCountDownTimerMedia snapUpCountDownTimer) {
        snapUpCountDownTimer.tick();
    }

    public static Handler getTickHandler(SnapUpCountDownTimerMedia snapUpCountDownTimer) {
        return snapUpCountDownTimer.handler;
    }

    private void tick() {
        // Example, 1 day 00:00:00: seconds and minutes wrap to 59, the hour units digit sees tens
        // 0 and becomes 3, the hour tens digit wraps to 2, and the day units digit goes 1→0
        // without borrowing, giving 0 days 23:59:59.
        if (decrementUnitField(secUnit) && decrementTensField(secDecade)) {// 当最后xx.0>xx.9时，
            if (decrementUnitField(minUnit) && decrementTensField(minDecade)) {// 分
                if (decrementHourUnitField(hourUnit,hourDecade) && decrementHourTensField(hourDecade)) {// 时
                    // Both day digits use the units helper, so each wraps from 0 to 9. The
                    // countdown ends only when both borrow, which from all-zero digits happens on
                    // a tick at 00 days 00:00:00.
                    if (decrementUnitField(dayUnit) && decrementUnitField(dayDecade)) {// 天
                        stopTimer();// 时间到！
                        // Overwrites the wrapped digits with zeros before the listener is told.
                        setTime(0,0, 0, 0);
                        if (refreshListener != null){
                            refreshListener.onRefresh();
                        }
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
            time = 5;
            numView.setText(time + "");
            return true;
        } else {
            numView.setText(time + "");
            return false;
        }
    }
    /**
     * 小时十位减一，借位时返回true
     */
    private boolean decrementHourTensField(TextView numView) {

        int time = Integer.valueOf(numView.getText().toString());
        time--;
        if (time < 0) {
            // The hour tens digit wraps from 0 to 2, which together with the hour units helper
            // turns 00 into 23.
            time = 2;
            numView.setText(time + "");
            return true;
        } else {
            numView.setText(time + "");
            return false;
        }
    }
    /**
     * 小时个位减一，借位时返回true
     *
     * @param numView 小时个位
     * @param tensView 小时十位
     */
    private boolean decrementHourUnitField(TextView numView, TextView tensView) {

        // Reads the tens digit before decrementHourTensField changes it; tick calls this helper
        // first, and that order is what makes the choice between 3 and 9 correct.
        int time = Integer.valueOf(numView.getText().toString());
        int tensTime = Integer.valueOf(tensView.getText().toString());
        time--;
        if (time < 0) {
            // Example: from 10 the units wrap to 9 while the tens are 1, giving 09; from 00 the
            // units become 3 and the tens helper then turns 0 into 2, giving 23.
            time = tensTime == 0 ? 3 : 9;// 十位借位后变为2时个位为3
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
    public void setTime(int day, int hour, int min, int sec) {
        // Hours must be 0 to 23, and minutes and seconds 0 to 59; days have no upper bound here.
        // Invalid input shows a toast and leaves the display as it was.
        if (hour >= 24 || min >= 60 || sec >= 60 || day < 0 || hour < 0 || min < 0
                || sec < 0) {
            ToastUtils2.show("时间格式错误");
            return;
        }

        // Example: day 5 gives tens 0 and units 5, and hour 23 gives tens 2 and units 3.
        dayTens = day / 10;
        dayUnits = day - dayTens * 10;
        hourTens = hour / 10;
        hourUnits = hour - hourTens * 10;
        minTens = min / 10;
        minUnits = min - minTens * 10;
        secTens = sec / 10;
        secUnits = sec - secTens * 10;
        dayDecade.setText(dayTens + "");
        dayUnit.setText(dayUnits + "");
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
            // With zero delay the first tick runs at once, and later ticks follow every 1000 ms
            // until stopTimer or the final wrap.
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    getTickHandler(SnapUpCountDownTimerMedia.this).sendEmptyMessage(0);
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
