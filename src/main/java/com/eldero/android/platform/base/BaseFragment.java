package com.eldero.android.platform.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import org.xutils.x;


/**
 * Base of the MVP fragments: inflates {@link #getContentViewId()}, injects the xUtils views, makes
 * and attaches the presenter, then runs {@link #initView()} and {@link #initData()}.
 */
public abstract class BaseFragment<P extends BasePresenter> extends LifecycleFragment {

    protected P presenter;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getContentViewId(), container, false);
        x.view().inject(this, root);
        setPresenter();
        if (presenter != null && this instanceof BaseView) {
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
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroyView();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected void initData() {
    }

    public abstract void setPresenter();
}
