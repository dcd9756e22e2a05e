/*
 * Turns ViewPager pages around their vertical axis so they look angled in 3D. rotationY is
 * mMaxRotate times the position and is held at plus or minus mMaxRotate once the page is past -1
 * or 1. Pages to the left of centre end up pivoting on their right edge and pages to the right on
 * their left edge, with the vertical pivot always at mid-height.
 */
package com.eldero.android.product.application.view.transform;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class RotateYTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 35.0f;

    private float mMaxRotate = DEFAULT_MAX_ROTATE;


    public RotateYTransformer() {

    }


    public RotateYTransformer(float rotateDegree, ViewPager.PageTransformer pageTransformer) {
        mMaxRotate = rotateDegree;
        mPageTransformer = pageTransformer;
    }


    public RotateYTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }


    public RotateYTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MAX_ROTATE, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View view, float position) {
        // Integer division, so an odd height rounds down, for example 101 gives a pivotY of 50.
        view.setPivotY(view.getHeight() / 2);
        if (position < -1) {
            view.setRotationY(-1 * mMaxRotate);
            view.setPivotX(view.getWidth());
        } else if (position <= 1) {
            // Example with the default 35 degrees: position -0.5 gives -17.5 and position 0.25
            // gives 8.75.
            view.setRotationY(mMaxRotate * position);
            if (position < 0) {
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * (-position)));
                view.setPivotX(view.getWidth());
            } else {
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotX(0);
            }
        } else {
            // Full angle, matching the in-range formula at position 1.
            view.setRotationY(mMaxRotate * 1);
            view.setPivotX(0);
        }
    }
}
