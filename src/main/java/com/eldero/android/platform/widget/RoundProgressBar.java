/*
 * Draws a circular progress ring. A light grey full circle forms the track. A red arc starts at 12
 * o'clock and sweeps clockwise in proportion to progress. setProgress clamps the value and asks
 * for a redraw, and onDraw derives the arc from the view's size on each pass.
 */
package com.eldero.android.platform.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress (0 to 100), as around the splash skip button.
 */
public class RoundProgressBar extends View {
    /**
     * One Paint is reused for both arcs; only its colour changes between them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by each onDraw, so drawing allocates no new rectangle.
     */
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is in pixels. The 2-pixel inset in onDraw is half of it, so the stroke
        // stays inside the view.
        paint.setStrokeWidth(4);
    }

    public synchronized void setProgress(int progress) {
        // Values outside 0 to 100 are clamped: -5 becomes 0 and 130 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        // postInvalidate can be called from a non-UI thread, so progress may be fed from a timer
        // or worker thread.
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        oval.set(2, 2, getWidth() - 2, getHeight() - 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.RED);
        // Angle 0 is 3 o'clock, so starting at -90 begins at the top. Progress 25 gives a sweep of
        // 360 * 25 / 100 = 90 degrees, a quarter ring ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
