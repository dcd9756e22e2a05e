package com.eldero.cx.activity.weights;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable part of a text that TextMovementMethods presses while the finger is down; drawn
 * without underline, shaded while pressed.
 */
public abstract class TextClickSpans extends ClickableSpan {
    private boolean pressed;

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.bgColor = pressed ? Color.LTGRAY : Color.TRANSPARENT;
        ds.setUnderlineText(false);
    }
}
