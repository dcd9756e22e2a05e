package com.eldero.android.platform.base;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
