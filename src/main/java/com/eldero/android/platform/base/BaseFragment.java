package com.eldero.android.platform.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.xutils.x;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the MVP fragments: inflates {@link #getContentViewId()}, injects the xUtils views, makes
 * and attaches the presenter, then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create(false);

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentViewId(), container, false);
        x.view().inject(this, root);
        setPresenter();
        if (presenter != null) {
            presenter.attachView((BaseView) this);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        destroyed.onNext(true);
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    /** Ends the stream when this fragment's view is destroyed. */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return source -> source.takeUntil(destroyed.filter(d -> d));
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected void initData() {
    }

    public abstract void setPresenter();
}
