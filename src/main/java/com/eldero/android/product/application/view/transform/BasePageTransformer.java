package com.eldero.android.product.application.view.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the page transformers: the inner transformer runs first, then {@link #pageTransform}.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View view, float position) {
        if (mPageTransformer != null) {
            mPageTransformer.transformPage(view, position);
        }
        pageTransform(view, position);
    }

    protected abstract void pageTransform(View view, float position);
}
