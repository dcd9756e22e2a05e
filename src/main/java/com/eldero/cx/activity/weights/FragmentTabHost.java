package com.eldero.cx.activity.weights;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main screen's tab host: tabs that each hold a fragment, on the toolkit's FragmentTabHost.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
