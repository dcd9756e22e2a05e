/*
 * Tilts ViewPager pages around a pivot on their top edge as they move away from the centre. The
 * page at position 0 is upright with its pivot at the horizontal middle. Pages to the left turn by
 * a positive angle, pages to the right by a negative one, and the angle grows linearly up to
 * mMaxRotate at position -1 or 1. Pages beyond that range keep the full angle, with the pivot at
 * the edge that the in-range formula reaches at -1 or 1.
 */
package com.eldero.android.product.application.view.transform;

import android.annotation.TargetApi;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class RotateUpPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MAX_ROTATE = 15.0f;

    private float mMaxRotate = DEFAULT_MAX_ROTATE;


    public RotateUpPageTransformer() {
    }


    public RotateUpPageTransformer(float maxRotate, ViewPager.PageTransformer pageTransformer) {
        mMaxRotate = maxRotate;
        mPageTransformer = pageTransformer;
    }


    public RotateUpPageTransformer(float maxRotate) {
        this(maxRotate, NonPageTransformer.INSTANCE);
    }


    public RotateUpPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MAX_ROTATE, pageTransformer);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View view, float position) {
        if (position < -1) {
            view.setRotation(mMaxRotate);
            // Right edge, the same pivot that the in-range formula gives at position -1.
            view.setPivotX(view.getWidth());
            view.setPivotY(0);
        } else if (position <= 1) {
            if (position < 0) {
                // Example: width 100 and position -0.5 give pivotX 100 * (0.5 + 0.25) = 75, and
                // with the default 15 degrees the rotation is 7.5.
                view.setPivotX(view.getWidth() * (0.5f + 0.5f * (-position)));
                view.setPivotY(0f);
                view.setRotation(-mMaxRotate * position);
            } else {
                // Example: width 100 and position 0.5 give pivotX 25 and rotation -7.5. At
                // position 1 the pivot reaches 0, which matches the off-screen branch.
                view.setPivotX(view.getWidth() * 0.5f * (1 - position));
                view.setPivotY(0f);
                view.setRotation(-mMaxRotate * position);
            }
        } else {
            view.setRotation(-mMaxRotate);
            view.setPivotX(0);
            view.setPivotY(0);
        }
    }
}
