/*
 * Text widget that shows its html attribute as formatted text. onSetStringAttribute stores the
 * markup, and onMeasure pushes it into the base text node before measuring. setNativeText then
 * renders the markup with Html.fromHtml on the native DXNativeTextView, ignoring the plain string
 * the base class passes in. onClone carries the markup over together with the base text state.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.view.DXNativeTextView;
import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

/**
 * 支持html 显示的View
 */
public class DXZWHtmlViewWidgetNode extends DXTextViewWidgetNode {
    public static final long DXZWHTMLVIEW_ZWHTMLVIEW = -7568189513668251669L;
    public static final long DXZWHTMLVIEW_HTML = 34732018249L;

    private String html;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWHtmlViewWidgetNode();
    }

    /**
     * A null or foreign source is ignored entirely, so none of the base state is copied either.
     */
    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWHtmlViewWidgetNode)) {
            return;
        }
        super.onClone(dxWidgetNode, b);
        DXZWHtmlViewWidgetNode newNode = (DXZWHtmlViewWidgetNode) dxWidgetNode;
        html = newNode.html;
    }

    @Override
    protected View onCreateView(Context context) {
        return new DXNativeTextView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    protected void onBindEvent(Context context, View view, long l) {
        super.onBindEvent(context, view, l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Setting the text first makes the base measurement work from the current markup rather
        // than from stale text.
        setText(html);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void setNativeText(TextView view, CharSequence string) {
        // Null or empty markup clears the view instead of being parsed.
        if (TextUtils.isEmpty(html)) {
            view.setText("");
        } else {
            view.setText(Html.fromHtml(html));
        }
    }

    @Override
    protected void onSetStringAttribute(long key, String value) {
        if (key == DXZWHTMLVIEW_HTML) {
            html = value;
        } else {
            super.onSetStringAttribute(key, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {
        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWHtmlViewWidgetNode();
        }
    }
}
