/*
 * Draws a two-state slider switch from three bitmaps: an on background, an off background and a
 * thumb. The view is its own touch listener, so touches update thumbX and touching and then
 * redraw. onDraw picks the background by which half of the width thumbX falls in. It draws the
 * thumb under the finger while dragging, or at the end that matches checked when at rest. Every
 * size comes from the bitmaps, so loadBitmaps must run before measuring, drawing or touching.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldero.cx.activity.R;

/**
 * 开关
 */
public class WiperSwitch extends View implements View.OnTouchListener {

    /**
     * The on bitmap's size sets the view size and the drawing bounds. The off bitmap's size bounds
     * where a press may start.
     */
    private Bitmap onBitmap, offBitmap, thumbBitmap;
    private boolean touching = false, checked = false;

    private float thumbX;

    private OnChangedListener onChangedListener;

    public WiperSwitch(Context context) {
        super(context);
        loadBitmaps(0, 0, 0);
    }

    public WiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps(0, 0, 0);
    }

    public WiperSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmaps(0, 0, 0);
    }

    /**
     * A resource id of zero or below selects the built-in default for that bitmap. It also
     * registers the touch listener, so the constructors' default call is what makes the switch
     * respond.
     */
    public void loadBitmaps(int onBgResId, int offBgResId, int sliderResId) {
        onBitmap = BitmapFactory.decodeResource(getResources(),
                onBgResId > 0 ? onBgResId
                        : R.drawable.core_btn_on);
        offBitmap = BitmapFactory.decodeResource(getResources(),
                offBgResId > 0 ? offBgResId
                        : R.drawable.core_btn_off);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),
                sliderResId > 0 ? sliderResId
                        : R.drawable.core_icon_white_btn);
        setOnTouchListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x = 0;
        // Gap that centres the thumb vertically: a 40 px background and a 34 px thumb give 3. It
        // is used as the thumb's top and as its end inset at rest.
        float backdropMarginLeftRight = (onBitmap.getHeight() - thumbBitmap.getHeight()) / 2;
        if (thumbX < (onBitmap.getWidth() / 2)) {
            canvas.drawBitmap(offBitmap, matrix, paint);
        } else {
            canvas.drawBitmap(onBitmap, matrix, paint);
        }
        if (touching) {
            if (thumbX >= onBitmap.getWidth())
                x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
            else
                x = thumbX - thumbBitmap.getWidth() / 2;
        } else {
            if (checked)
                x = onBitmap.getWidth() - thumbBitmap.getWidth() - backdropMarginLeftRight;
            else
                x = backdropMarginLeftRight;
        }
        // Keeps the thumb inside the background. With a 100 px background, a 40 px thumb and
        // thumbX 10, x is -10 and becomes 0.
        if (x < 0)
            x = 0;
        else if (x > onBitmap.getWidth() - thumbBitmap.getWidth())
            x = onBitmap.getWidth() - thumbBitmap.getWidth();
        canvas.drawBitmap(thumbBitmap, x, backdropMarginLeftRight, paint);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs; the view is always exactly the on bitmap's size.
        setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
    }

    public boolean onTouch(View v, MotionEvent event) {

        // While disabled, default View handling takes the event and the switch state is left
        // alone.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            thumbX = event.getX();
            break;
        case MotionEvent.ACTION_DOWN:
            // A press outside the off bitmap's area is not handled here, so no drag starts.
            if (event.getX() > offBitmap.getWidth() || event.getY() > offBitmap.getHeight())
                return false;
            touching = true;
            thumbX = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            touching = false;
            // The state comes from where the finger lifts: on a 100 px background, lifting at x 50
            // or more checks it. The listener runs on every release, changed or not.
            if (event.getX() >= (onBitmap.getWidth() / 2)) {
                checked = true;
                thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
            } else {
                checked = false;
                thumbX = 0;
            }
            if (onChangedListener != null) {
                onChangedListener.onChanged(this, checked);
            }
            break;
        }
        invalidate();
        return true;
    }

    /**
     * Sets the state and thumb position without calling the OnChangedListener.
     */
    public void setChecked(boolean checked) {
        if (checked) {
            thumbX = offBitmap.getWidth();
        }
        else {
            thumbX = 0;
        }
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener l) {
        this.onChangedListener = l;
    }

    public interface OnChangedListener {
        void onChanged(WiperSwitch wiperSwitch, boolean checked);
    }
}
