package com.eldero.android.platform.base;

import androidx.appcompat.app.AppCompatActivity;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * An activity whose streams end with it: compose(bindToLifecycle()) unsubscribes on destroy.
 * Not generic, so subclasses used as raw types keep the typed method.
 */
public abstract class LifecycleActivity extends AppCompatActivity {
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create(false);

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return source -> source.takeUntil(destroyed.filter(d -> d));
    }

    @Override
    protected void onDestroy() {
        destroyed.onNext(true);
        super.onDestroy();
    }
}
