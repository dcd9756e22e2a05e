/*
 * Fills its area with a solid color except for a rounded rectangle that it cuts out. Placed over
 * content, it makes that content's corners look rounded in the cover color. XML attributes give
 * the color and which corners are rounded. onLayout rebuilds the rounded path for the current
 * size, and onDraw paints the color and then erases the path with a DST_OUT paint.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.eldero.cx.activity.R;

/**
 * 圆角遮罩
 */
public class RoundCoverView extends android.view.View {
    /**
     * Values of the corner attribute, read in init and compared in onLayout.
     */
    public static final int CORNER_ALL = 0;
    public static final int CORNER_TOP_LEFT = 1;
    public static final int CORNER_TOP_RIGHT = 2;
    public static final int CORNER_BOTTOM_RIGHT = 3;

    private Paint paint;
    private Path path;
    private int backgroundColor;
    private int corner = CORNER_ALL;

    public RoundCoverView(Context context) {
        super(context);
        init(context, null);
    }
    public RoundCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // The software layer gives the view its own offscreen buffer, so DST_OUT erases only this
        // view's color and lets the content underneath show through the hole.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        path = new Path();

        if (attrs != null) {
            // Attributes are read by index: 0 is the cover color (transparent by default) and 1 is
            // the corner mode (CORNER_ALL by default).
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCoverView);
            backgroundColor = ta.getColor(0, Color.TRANSPARENT);
            corner = ta.getInt(1, corner);
            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The color has to be drawn first, because the DST_OUT paint removes pixels that are
        // already there wherever the path is drawn.
        canvas.drawColor(backgroundColor);

        canvas.drawPath(path, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Reset before rebuilding, so that repeated layout passes do not stack rectangles in the
        // same path.
        path.reset();

        float radius = getContext().getResources().getDimensionPixelSize(R.dimen.round_cover_radius);

        // Radii come in x,y pairs in Path's order: top-left, top-right, bottom-right, bottom-left.
        // CORNER_BOTTOM_RIGHT fills the last four entries, which rounds both bottom corners.
        float[] radii = new float[]{};
        if (corner == CORNER_ALL) {
            radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        } else if (corner == CORNER_TOP_LEFT) {
            radii = new float[]{radius, radius, 0, 0, 0, 0, 0, 0};
        } else if (corner == CORNER_TOP_RIGHT) {
            radii = new float[]{0, 0, radius, radius, 0, 0, 0, 0};
        } else if (corner == CORNER_BOTTOM_RIGHT) {
            radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
        }

        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
    }

}
