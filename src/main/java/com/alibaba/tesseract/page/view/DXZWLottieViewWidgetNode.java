/*
 * Binds a template node to a SlideLottieView, which plays a Lottie animation loaded from a URL
 * over a cover image. onSetStringAttribute collects the string attributes for the cover, the
 * animation path and a link, and onClone copies them to clones. onCreateView makes the view, and
 * onRenderView hands the animation path and cover to SlideLottieView.refresh each time the node is
 * rendered.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWLottieViewWidgetNode extends DXWidgetNode {
    public static final long DXZWLOTTIEVIEW_ZWLOTTIEVIEW = 4936311239623461577L;
    public static final long DXZWLOTTIEVIEW_BGIMAGE = 4692255100021272627L;
    public static final long DXZWLOTTIEVIEW_FILEPATH = 2632810629306551861L;
    public static final long DXZWLOTTIEVIEW_LINK = 35873943762L;

    private String bgImage;
    private String filePath;
    private String link;

    /**
     * Reassigned to whichever view onRenderView receives, so it tracks the last view rendered and
     * not only the one this node created.
     */
    private SlideLottieView slideLottieView;

    @Override
    public DXWidgetNode build(Object obj) {
        return new DXZWLottieViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode stack, boolean removeCatchViews) {
        // A null source or a node of another class is ignored, including the superclass copy, so
        // all three strings stay as they were.
        if (stack == null || !(stack instanceof DXZWLottieViewWidgetNode)) {
            return;
        }

        super.onClone(stack, removeCatchViews);
        DXZWLottieViewWidgetNode view = (DXZWLottieViewWidgetNode) stack;
        bgImage = view.bgImage;
        filePath = view.filePath;
        link = view.link;
    }

    @Override
    protected View onCreateView(Context context) {
        slideLottieView = new SlideLottieView(context);
        return slideLottieView;
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // The type check guards the cast; for any other view nothing is rendered. refresh takes
        // the animation URL first and the cover URL second.
        if (view != null && view instanceof SlideLottieView) {
            slideLottieView = (SlideLottieView) view;
            slideLottieView.refresh(filePath, bgImage);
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
    protected void onSetStringAttribute(long attrIndex, String value) {
        // Each matching key is stored here; any other key goes to the superclass.
        if (attrIndex == DXZWLOTTIEVIEW_BGIMAGE) {
            bgImage = value;
        } else if (attrIndex == DXZWLOTTIEVIEW_FILEPATH) {
            filePath = value;
        } else if (attrIndex == DXZWLOTTIEVIEW_LINK) {
            link = value;
        } else {
            super.onSetStringAttribute(attrIndex, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object event) {
            return new DXZWLottieViewWidgetNode();
        }
    }
}
