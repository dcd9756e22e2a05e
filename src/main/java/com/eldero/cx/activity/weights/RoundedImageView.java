/*
 * Clips its image to a rounded rectangle whose four corner radii are set in dp through
 * setCornerRadii. Until that is called, every radius is zero and the image draws with square
 * corners.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * @Description 可切掉四个角的ImageView容器
 */
public class RoundedImageView extends AppCompatImageView {
    private float[] cornerRadii = new float[]  { 0, 0, 0, 0, 0, 0, 0, 0 };

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each radius is passed through SizeUtils.b before use and filled in as an x and y pair, in the order
     * top-left, top-right, bottom-right, bottom-left.
     */
    public void setCornerRadii(int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius){

        // The view is not invalidated here, so new radii show up on the next draw.
        cornerRadii= new float[] { SizeUtils.dp2px((float) topLeftRadius), SizeUtils.dp2px((float) topLeftRadius),
                SizeUtils.dp2px((float) topRightRadius), SizeUtils.dp2px((float) topRightRadius),
                SizeUtils.dp2px((float) bottomRightRadius), SizeUtils.dp2px((float) bottomRightRadius),
                SizeUtils.dp2px((float) bottomLeftRadius), SizeUtils.dp2px((float) bottomLeftRadius)};


}

    @Override
    public void onDraw(Canvas canvas) {

        // The clip path is rebuilt on every draw from the current size, so a resize needs no extra
        // handling. Clipping before super.onDraw limits the image's pixels to the rounded shape.
        Path path = new Path();
        final int w = getWidth();
        final int h = getHeight();
        path.addRoundRect(new RectF(0,0,w,h),cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
