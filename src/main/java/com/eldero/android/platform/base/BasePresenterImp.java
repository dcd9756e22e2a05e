package com.eldero.android.platform.base;

/**
 * Keeps the attached view in {@link #view} for the presenters.
 */
public class BasePresenterImp<V extends BaseView> implements BasePresenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
