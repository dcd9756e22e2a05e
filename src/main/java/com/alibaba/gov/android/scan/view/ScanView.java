/*
 * Draws a blue square outline, centred, with sides at 70% of the view's shorter side, and a
 * horizontal line across it at a height set by progress. onStartScan moves progress from 0 to 1
 * every 2 seconds, repeating and redrawing on each frame. onStopScan cancels the animation and
 * leaves the line where it stopped.
 */
package com.alibaba.gov.android.scan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan screen's cover over the camera preview: a square frame in the middle with a line that
 * sweeps down it while scanning.
 */
public class ScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#1677FF"));
        paint.setStrokeWidth(4);
    }

    public void onStartScan() {
        // Cancels any running animator first, so that repeated starts don't leave two animators
        // updating progress.
        onStopScan();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void onStopScan() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 1000x1500 view gives side 700, left 150 and top 400, so at progress 0.5 the line is at
        // y 750.
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + side, top + side, paint);
        canvas.drawLine(left, top + side * progress, left + side, top + side * progress, paint);
    }
}
