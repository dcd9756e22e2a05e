/*
 * PageTransformer that changes nothing but a just-under-1 horizontal scale. Its shared INSTANCE is
 * the stored transformer that the single-argument constructors of the other transformers use.
 */
package com.eldero.android.product.application.view.transform;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);// scale just below 1, so the page looks unchanged
    }
}
