package com.ali.zw.jupiter.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The root of a page container: the page's render view and what lies over it.
 */
public class NebulaRootView extends FrameLayout {
    public NebulaRootView(Context context) {
        super(context);
    }
}
