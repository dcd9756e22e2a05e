/*
 * Records, for each phone number, when its 60-second countdown last started, so a caller can
 * refuse an early restart and work out when the countdown ends. The state is an instance map, so
 * each helper object keeps its own records, and entries are never removed.
 */
package com.alibaba.gov.android.login.util;

import java.util.HashMap;

/**
 * 倒计时辅助工具
 */
public class CountDownHelper {

    /**
     * Countdown length in milliseconds.
     */
    private static final long COUNTDOWN_TIME = 60000L;

    private HashMap<String, Long> countDownTimeMap = new HashMap<>();

    /**
     * 开始倒计时
     *
     * @return true 返回启动；false 表示未到倒计时时间
     */
    public boolean startCountDown(String phoneNum) {
        Long startCountDownTime = countDownTimeMap.get(phoneNum);
        // The first request for a number always starts the countdown.
        if (startCountDownTime == null) {
            countDownTimeMap.put(phoneNum, System.currentTimeMillis());
            return true;
        }

        // Example: started at t=0, a call at 59,999 ms is refused and the start time stays the
        // same; at 60,000 ms the countdown restarts from the current time.
        if (System.currentTimeMillis() - startCountDownTime < COUNTDOWN_TIME) {
            return false;
        }

        countDownTimeMap.put(phoneNum, System.currentTimeMillis());
        return true;
    }

    public boolean isCountDownFinish(String phoneNum) {
        // Counts as finished 100 ms early: with a start at 0, a check at 59,901 ms returns true.
        // Numbers with no record count as finished.
        return countDownTimeMap.get(phoneNum) == null
                || System.currentTimeMillis() - countDownTimeMap.get(phoneNum) > COUNTDOWN_TIME - 100;
    }

    public Long getStartCountDownTime(String phoneNum) {
        return countDownTimeMap.get(phoneNum);
    }

    public Long getEndCountDownTime(String phoneNum) {
        Long startCountDownTime = countDownTimeMap.get(phoneNum);
        if (startCountDownTime == null) {
            return null;
        }
        // Reports the end one second before start plus 60 s, e.g. a start of 10,000 gives 69,000.
        return startCountDownTime + COUNTDOWN_TIME - 1000;
    }
}
