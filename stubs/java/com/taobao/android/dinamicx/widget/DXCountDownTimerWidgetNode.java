package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXCountDownTimerWidgetNode extends DXWidgetNode {
    @Override
    protected View onCreateView(Context context) {
        return new DXNativeCountDownTimerView(context);
    }
}
