/*
 * Extends the DinamicX countdown timer node so that a template can choose which of the hour,
 * minute and second fields are shown. The timerFormat attribute arrives through onSetIntAttribute
 * and is copied to clones in onClone. onRenderView applies it after the superclass has rendered
 * the timer, hiding the unwanted digit views and their colons. Only the three non-zero format
 * codes hide anything; 0 and any unknown value leave the views as the superclass left them.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;
import com.taobao.android.dinamicx.widget.DXCountDownTimerWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWCountDownViewWidgetNode extends DXCountDownTimerWidgetNode {
    public static final long DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW = 85157272575013116L;
    /**
     * Attribute key matched in onSetIntAttribute and getDefaultValueForIntAttr to route the format
     * value to this class.
     */
    public static final long DXZWCOUNTDOWNVIEW_TIMERFORMAT = 5324013729352573077L;

    /**
     * Format codes accepted for timerFormat; 0 shows hours, minutes and seconds and is the
     * default.
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS = 0;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM = 1;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS = 2;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS = 3;

    /**
     * Holds one of the format codes; it starts at 0, which matches getDefaultValueForIntAttr.
     */
    private int timerFormat = 0;

    @Override
    public DXWidgetNode build(Object obj) {
        return new DXZWCountDownViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode stack, boolean removeCatchViews) {
        // A null source or a node of another class is ignored, including the superclass copy, so
        // the current format is kept.
        if (stack == null || !(stack instanceof DXZWCountDownViewWidgetNode)) {
            return;
        }

        super.onClone(stack, removeCatchViews);
        DXZWCountDownViewWidgetNode view = (DXZWCountDownViewWidgetNode) stack;
        timerFormat = view.timerFormat;
    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // The superclass runs first so that the timer is rendered before any field is hidden. The
        // type check then guards the cast, and on a mismatch only the superclass rendering takes
        // effect.
        super.onRenderView(context, view);
        if (view == null || (!(view instanceof DXNativeCountDownTimerView))) {
            return;
        }

        DXNativeCountDownTimerView dxNativeCountDownTimerView = (DXNativeCountDownTimerView) view;
        // Example: timerFormat 2 hides the hour view and the first colon, leaving minute, second
        // colon and second as MM:SS. Format 1 hides the second view and the second colon instead,
        // and format 3 hides everything but the second view.
        switch (timerFormat) {
            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM:
                dxNativeCountDownTimerView.getSecond().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonSecond().setVisibility(View.GONE);
                break;

            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS:
                dxNativeCountDownTimerView.getHour().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonFirst().setVisibility(View.GONE);
                break;

            case DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS:
                dxNativeCountDownTimerView.getHour().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getMinute().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonFirst().setVisibility(View.GONE);
                dxNativeCountDownTimerView.getColonSecond().setVisibility(View.GONE);
                break;

            // Covers 0 and every value outside the known codes.
            default:
                //do nothing
                break;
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
    protected void onSetIntAttribute(long attrIndex, int value) {
        // A matching key is stored here and not forwarded to the countdown timer node.
        if (attrIndex == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            timerFormat = value;
        } else {
            super.onSetIntAttribute(attrIndex, value);
        }
    }

    @Override
    public int getDefaultValueForIntAttr(long attrId) {
        if (attrId == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            return DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;
        }
        return super.getDefaultValueForIntAttr(attrId);
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object event) {
            return new DXZWCountDownViewWidgetNode();
        }
    }
}
