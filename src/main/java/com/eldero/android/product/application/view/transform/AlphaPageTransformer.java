/*
 * Fades ViewPager pages by their offset from the centre: the page at position 0 is fully opaque,
 * alpha falls linearly to mMinAlpha as position reaches -1 or 1, and pages further out stay at
 * mMinAlpha. The constructors set the minimum alpha and store a second PageTransformer in the
 * inherited mPageTransformer field.
 */
package com.eldero.android.product.application.view.transform;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    private float mMinAlpha = DEFAULT_MIN_ALPHA;


    public AlphaPageTransformer() {
    }


    public AlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
        this.mMinAlpha = minAlpha;
        this.mPageTransformer = pageTransformer;
    }


    /**
     * Pairs the given minimum alpha with the shared NonPageTransformer instance as the stored
     * transformer.
     */
    public AlphaPageTransformer(float minAlpha) {
        this(minAlpha, NonPageTransformer.INSTANCE);
    }


    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_ALPHA, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View view, float position) {
        // The same just-under-1 horizontal scale that NonPageTransformer applies.
        view.setScaleX(0.999f);
        if (position < -1) {
            view.setAlpha(mMinAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // Example with mMinAlpha 0.5 and position -0.4: 0.5 + 0.5 * 0.6 = 0.8.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 + position);
                view.setAlpha(factor);
            } else {
                // Mirror of the left-side formula, so position 0.4 also gives 0.8, and position 1
                // gives exactly mMinAlpha.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                view.setAlpha(factor);
            }
        } else {
            view.setAlpha(mMinAlpha);
        }
    }
}
