package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXTextViewWidgetNode extends DXWidgetNode {
    private CharSequence text;

    @Override
    protected View onCreateView(Context context) {
        return new TextView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        if (view instanceof TextView) {
            setNativeText((TextView) view, text);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    protected void setNativeText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
