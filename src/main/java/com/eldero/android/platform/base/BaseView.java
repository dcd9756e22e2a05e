package com.eldero.android.platform.base;

/**
 * A view of the MVP screens; each screen's contract extends it, and the view makes its presenter
 * in setPresenter.
 */
public interface BaseView {

    void setPresenter();
}
