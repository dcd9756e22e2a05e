package com.eldero.android.platform.base;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A fragment whose streams end with its view: compose(bindToLifecycle()) unsubscribes when the
 * view is destroyed. Not generic, so subclasses used as raw types keep the typed method.
 */
public abstract class LifecycleFragment extends Fragment {
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create(false);

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return source -> source.takeUntil(destroyed.filter(d -> d));
    }

    @Override
    public void onDestroyView() {
        destroyed.onNext(true);
        destroyed.onNext(false);
        super.onDestroyView();
    }
}
