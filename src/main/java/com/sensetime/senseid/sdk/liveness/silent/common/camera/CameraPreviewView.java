/*
 * Frame layout that holds a SurfaceView for the camera preview and an optional colored overlay on
 * top of it. setPreviewSize stores the preview dimensions and requests a layout, and onMeasure
 * then resizes the view to the preview's aspect ratio. addSurfaceCallback lets camera code follow
 * the surface's lifecycle.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CameraPreviewView extends FrameLayout {

    /**
     * -1 means unset; until both are set, onMeasure uses the parent's measure specs unchanged.
     */
    public int previewWidth = -1;
    public int previewHeight = -1;
    public SurfaceView surfaceView = null;
    public View overlayView = null;

    public CameraPreviewView(Context context) {
        this(context, null);
    }

    public CameraPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CameraPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        surfaceView = new SurfaceView(getContext());
        addView(surfaceView);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        requestLayout();
    }

    // Shows a colored view over the given area, creating it on first use.
    public void setOverlay(int color, Rect rect) {
        // An empty or inverted rect is ignored and leaves any existing overlay as it was.
        if (rect == null || rect.left >= rect.right || rect.top >= rect.bottom)
            return;

        // The overlay is created once; later calls reuse it and only change its color, size and
        // margins.
        if (overlayView == null) {
            overlayView = new View(getContext());
            overlayView.setBackgroundColor(color);
            LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.width = rect.right - rect.left;
            lp.height = rect.bottom - rect.top;
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;

            addView(overlayView, lp);

        } else {
            overlayView.setBackgroundColor(color);
            LayoutParams lp = (LayoutParams) overlayView.getLayoutParams();
            lp.width = rect.right - rect.left;
            lp.height = rect.bottom - rect.top;
            lp.leftMargin = rect.left;
            lp.topMargin = rect.top;
            updateViewLayout(overlayView, lp);
        }
    }

    public final void addSurfaceCallback(SurfaceHolder.Callback callback) {
        surfaceView.getHolder().addCallback(callback);
    }

    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (previewWidth >= 0 && previewHeight >= 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            // Wider than tall keeps the width and derives the height. For a 640x480 preview and
            // w=1920, h = 480*1920/640 = 1440. Otherwise it keeps the height and swaps the ratio:
            // h=1920 gives w = 480*1920/640 = 1440. Integer division truncates.
            if (w > h) {
                h = previewHeight * w / previewWidth;

            } else {
                w = previewHeight * h / previewWidth;
            }

            // EXACTLY forces the computed size onto the layout and its children, whatever the
            // parent offered.
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
