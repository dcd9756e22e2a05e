package com.taobao.android.dinamicx;

import android.content.Context;
import android.widget.FrameLayout;

import com.taobao.android.dinamicx.widget.DXWidgetNode;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXRootView extends FrameLayout {
    public DXRootView(Context context) {
        super(context);
    }

    public DXWidgetNode getExpandWidgetNode() {
        return null;
    }
}
