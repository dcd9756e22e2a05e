/*
 * Adds nothing of its own: both constructors hand straight to RoundedImageView, so a grid cell
 * measures, draws and rounds exactly as that view does.
 */
package com.eldero.cx.activity.ninegrid;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.cx.activity.weights.RoundedImageView;

/**
 * One cell of the {@link NineGridView}.
 */
public class NineGridViewWrapper extends RoundedImageView {

    public NineGridViewWrapper(Context context) {
        super(context);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
