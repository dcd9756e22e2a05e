package com.taobao.android.dinamicx.view;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXNativeTextView extends TextView {
    public DXNativeTextView(Context context) {
        super(context);
    }
}
