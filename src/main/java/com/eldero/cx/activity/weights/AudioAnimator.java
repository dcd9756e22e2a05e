package com.eldero.cx.activity.weights;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Pulses a chat message's speaker icon while its voice clip plays.
 */
public class AudioAnimator {

    private ObjectAnimator animator;
    private ImageView target;

    /** Starts pulsing the icon; isLeft tells a received clip (left) from a sent one (right). */
    public void start(ImageView imageView, boolean isLeft) {
        stop();
        target = imageView;
        animator = ObjectAnimator.ofFloat(imageView, "alpha", 1f, isLeft ? 0.3f : 0.5f);
        animator.setDuration(400);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            target.setAlpha(1f);
            target = null;
        }
    }
}
