/*
 * Drags by changing the view's translation, not its layout position, so the parent does no new
 * layout while dragging. A down event records the raw pointer and the starting translation.
 * Movement past the system touch slop switches to dragging and shifts the view by the pointer
 * delta, clamped inside the parent. On release, a touch that never passed the slop becomes a
 * click; otherwise the view animates horizontally to the side edge nearer its centre.
 */
package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating ball: an image the user can drag anywhere inside its parent; on release it moves to
 * the nearer side edge. A touch that does not move is a click.
 */
public class DraggingButton extends AppCompatImageView {

    /**
     * Raw coordinates are screen-based, so they do not shift as the view moves under the finger.
     */
    private float downX, downY, startTx, startTy;
    private boolean dragging;
    private final int touchSlop;

    public DraggingButton(Context context) {
        this(context, null);
    }

    public DraggingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && parent != null) {
                    // The bounds keep the view inside the parent: -getLeft puts its left edge at
                    // the parent's left, parent width minus getRight puts its right edge at the
                    // parent's right. Example: left 300, right 400, parent 1080 gives a range of
                    // -300 to 680.
                    setTranslationX(clamp(startTx + dx, -getLeft(), parent.getWidth() - getRight()));
                    setTranslationY(clamp(startTy + dy, -getTop(), parent.getHeight() - getBottom()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                } else if (parent != null) {
                    float centerX = getLeft() + getTranslationX() + getWidth() / 2f;
                    // Example: parent 1080, left 300, width 100, translation 200 gives a centre of
                    // 600, which is not below 540, so the target is 680 and the view goes to the
                    // right edge. Vertical translation is kept.
                    float target = centerX < parent.getWidth() / 2f ? -getLeft() : parent.getWidth() - getRight();
                    animate().translationX(target).setDuration(200).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel neither clicks nor snaps, so the view stays where the last move left
                // it.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
