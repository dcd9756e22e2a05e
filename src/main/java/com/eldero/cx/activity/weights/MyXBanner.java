package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;

import com.stx.xhb.androidx.XBanner;

/**
 * The app's banner (XBanner) as the layouts declare it.
 */
public class MyXBanner extends XBanner {

    public MyXBanner(Context context) {
        super(context);
    }

    public MyXBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
