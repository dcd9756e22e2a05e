/*
 * Public entry point for a page's spinning loading indicator. It always delegates to an overlay
 * drawn inside the given activity's content, and forwards show and dismiss to it.
 */
package com.alibaba.gov.android.foundation.base.loading;

import android.app.Activity;

/**
 * 页面转动loading加载框
 */
public class PageLoading{

    private IBaseLoading mLoadingDialog;

    /**
     * Each instance is bound to the single activity passed here.
     */
    public PageLoading(Activity activity) {
        //只使用Activity内嵌式Loading
        mLoadingDialog = new ActivityPageLoading(activity);
    }


    public void show() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    public void dismiss() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
