/*
 * Binds a template node to a SlideScaleView and hands it a JSON list of image URLs. The list
 * arrives through onSetListAttribute and is shared with clones in onClone. onRenderView pushes it
 * into the view through addImageList each time it runs.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWSlideScaleViewWidgetNode extends DXWidgetNode {
    public static final long DXZWSLIDESCALEVIEW_ZWSLIDESCALEVIEW = -574539472048895691L;
    public static final long DXZWSLIDESCALEVIEW_IMAGEURLS = 8842287469958997938L;

    /**
     * Stays null until the attribute is set, and in that case addImageList receives null.
     */
    private JSONArray imageUrls;
    private SlideScaleView slideScaleView;

    @Override
    public DXWidgetNode build(Object obj) {
        return new DXZWSlideScaleViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode stack, boolean removeCatchViews) {
        // A null source or a node of another class is ignored, including the superclass copy.
        if (stack == null || !(stack instanceof DXZWSlideScaleViewWidgetNode)) {
            return;
        }

        super.onClone(stack, removeCatchViews);
        DXZWSlideScaleViewWidgetNode view = (DXZWSlideScaleViewWidgetNode) stack;
        // Plain assignment shares one JSONArray object, so a change made to the list through
        // either node shows in both.
        imageUrls = view.imageUrls;
    }

    @Override
    protected View onCreateView(Context context) {
        slideScaleView = new SlideScaleView(context);
        return slideScaleView;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // Only a SlideScaleView is filled. Any other view, or null, is skipped without rendering.
        if (view != null && view instanceof SlideScaleView) {
            slideScaleView = (SlideScaleView) view;
            slideScaleView.addImageList(imageUrls);
        }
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
    protected void onSetListAttribute(long attrIndex, JSONArray value) {
        if (attrIndex == DXZWSLIDESCALEVIEW_IMAGEURLS) {
            imageUrls = value;
        } else {
            super.onSetListAttribute(attrIndex, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object event) {
            return new DXZWSlideScaleViewWidgetNode();
        }
    }
}
