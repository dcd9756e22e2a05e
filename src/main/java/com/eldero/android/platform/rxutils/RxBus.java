package com.eldero.android.platform.rxutils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus on RxJava: post(tag, content) reaches every subscriber of toObservable(tag).
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<RxEventMsg, RxEventMsg> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstace() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(String tag, Object content) {
        bus.onNext(new RxEventMsg(tag, content));
    }

    public Observable<RxEventMsg> toObservable(String tag) {
        return bus.filter(msg -> tag.equals(msg.getTag()));
    }
}
