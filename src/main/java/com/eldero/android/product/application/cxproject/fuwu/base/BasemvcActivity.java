package com.eldero.android.product.application.cxproject.fuwu.base;

import com.fenghj.android.utilslibrary.BarUtils;
import com.eldero.android.platform.base.LifecycleActivity;

/**
 * Base of the services screens that set their own content view and then run prepareParams (find
 * views), initWidget and initData.
 */
public class BasemvcActivity extends LifecycleActivity {

    public void prepareParams() {
    }

    public void initWidget() {
    }

    public void initData() {
    }

    /** Translucent status bar with dark (or light) icons; subclasses colour their placeholder. */
    protected void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {
        BarUtils.setTranslucentStatus(this);
        BarUtils.setStatusBarMode(this, fontIconDark);
    }
}
