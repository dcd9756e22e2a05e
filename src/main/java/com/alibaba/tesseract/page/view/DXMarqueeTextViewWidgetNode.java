/*
 * A DinamicX widget node that takes the framework text view and turns it into a single-line
 * marquee that scrolls without end. New nodes come from build or the Builder, onClone copies
 * attributes between nodes, and onCreateView configures each new view once. Only the marquee type
 * attribute is kept in this class; every other string attribute falls through to the text view
 * node.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamicx.widget.DXTextViewWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXMarqueeTextViewWidgetNode extends DXTextViewWidgetNode {
    public static final long DXMARQUEETEXTVIEW_MARQUEETEXTVIEW = 4936684100354051871L;
    /**
     * Attribute key compared against attrIndex in onSetStringAttribute and attrId in
     * getDefaultValueForStringAttr, so the marquee type is routed to this class instead of the
     * superclass.
     */
    public static final long DXMARQUEETEXTVIEW_MARQUEETYPE = 7421553222141304989L;

    /**
     * Starts as "left", the same value getDefaultValueForStringAttr reports, so an unset node and
     * one reset to the default agree.
     */
    private String marqueeType = "left";

    @Override
    public DXWidgetNode build(Object obj) {
        return new DXMarqueeTextViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode stack, boolean removeCatchViews) {
        // A null source or a node of another class is ignored entirely, including the superclass
        // copy, so this node keeps all its current values.
        if (stack == null || !(stack instanceof DXMarqueeTextViewWidgetNode)) {
            return;
        }

        // The superclass copies the text attributes first; only the marquee type is added here.
        super.onClone(stack, removeCatchViews);
        DXMarqueeTextViewWidgetNode view = (DXMarqueeTextViewWidgetNode) stack;
        marqueeType = view.marqueeType;
    }

    @Override
    protected View onCreateView(Context context) {
        // The cast relies on the superclass creating a TextView.
        TextView textView = (TextView) super.onCreateView(context);
        // TextView runs a marquee only on a single line while the view is selected or focused, so
        // these calls work as a set; a repeat limit of -1 makes the scroll repeat forever.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine();
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        return textView;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        super.onRenderView(context, view);
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventId) {
        super.onBindEvent(context, view, eventId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetStringAttribute(long attrIndex, String value) {
        // A matching key is stored here and not forwarded, so the text view node never receives
        // it.
        if (attrIndex == DXMARQUEETEXTVIEW_MARQUEETYPE) {
            marqueeType = value;
        } else {
            super.onSetStringAttribute(attrIndex, value);
        }
    }

    @Override
    public String getDefaultValueForStringAttr(long attrId) {
        if (attrId == DXMARQUEETEXTVIEW_MARQUEETYPE) {
            return "left";
        }
        return super.getDefaultValueForStringAttr(attrId);
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object event) {
            return new DXMarqueeTextViewWidgetNode();
        }
    }
}
