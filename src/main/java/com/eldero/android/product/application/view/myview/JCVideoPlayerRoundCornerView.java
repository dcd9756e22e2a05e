package com.eldero.android.product.application.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * The list video player with rounded corners (5 dp).
 */
public class JCVideoPlayerRoundCornerView extends JCVideoPlayerStandard {
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public JCVideoPlayerRoundCornerView(Context context) {
        super(context);
    }

    public JCVideoPlayerRoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float r = 5 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
