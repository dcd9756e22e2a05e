/*
 * Empty FrameLayout that fills the container's LoadingView type and adds no content or behaviour
 * of its own.
 */
package com.ali.zw.jupiter.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.ui.loading.LoadingView;

/**
 * Shown while a container page loads.
 */
public class NebulaLoadingView extends FrameLayout implements LoadingView {
    public NebulaLoadingView(Context context) {
        super(context);
    }
}
