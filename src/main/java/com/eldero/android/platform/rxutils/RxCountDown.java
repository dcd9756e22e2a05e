/*
 * Builds a countdown stream that emits once per second and delivers its values on the Android main
 * thread.
 */
package com.eldero.android.platform.rxutils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxCountDown {
    //按秒发送倒计时，从time递减到0
    public static Observable<Integer> countDown(int time) {
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        // For example, time 3 emits 3, 2, 1 and 0, with the first value at once. A negative time
        // is clamped to 0, so only 0 is emitted.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time+1)
                .map(increaseTime -> countTime - increaseTime.intValue())//次数，变成剩余时间
                .observeOn(AndroidSchedulers.mainThread());
    }
}
