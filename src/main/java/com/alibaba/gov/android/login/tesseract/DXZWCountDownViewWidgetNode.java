/*
 * Extends the DinamicX countdown timer widget with one extra int attribute that picks which timer
 * fields are shown. The template engine sets the attribute through onSetIntAttribute, and onClone
 * carries it to a copied node. After the parent has rendered, onRenderView hides the matching
 * hour, minute, second or colon views of the native timer view. The default value 0 (hours,
 * minutes, seconds) leaves the parent's rendering as it is.
 */
package com.alibaba.gov.android.login.tesseract;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.taobao.android.dinamicx.view.DXNativeCountDownTimerView;
import com.taobao.android.dinamicx.widget.DXCountDownTimerWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public class DXZWCountDownViewWidgetNode extends DXCountDownTimerWidgetNode {

    /**
     * Chosen display format, one of the four TIMERFORMAT_* values; set from the template or copied
     * in onClone.
     */
    private int timerFormat = 0;

    public static final long DXZWCOUNTDOWNVIEW_ZWCOUNTDOWNVIEW = 85157272575013116L;
    /**
     * Key compared against the key the engine passes to onSetIntAttribute and
     * getDefaultValueForIntAttr to pick out the format attribute.
     */
    public static final long DXZWCOUNTDOWNVIEW_TIMERFORMAT = 5324013729352573077L;
    /**
     * Format values read by the switch in onRenderView; any other value matches no case there and
     * leaves every field visible.
     */
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS = 0;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM = 1;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS = 2;
    public static final int DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS = 3;

    /**
     * Factory that creates fresh nodes of this type for the engine.
     */
    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object userContext) {
            return new DXZWCountDownViewWidgetNode();
        }
    }

    @Override
    public DXWidgetNode build(Object userContext) {
        return new DXZWCountDownViewWidgetNode();
    }

    @Override
    public void onClone(DXWidgetNode oldWidgetNode, boolean isClone) {
        // super.onClone sits inside the type check, so for a source of another type neither the
        // parent's state nor timerFormat is copied.
        if (oldWidgetNode != null && oldWidgetNode instanceof DXZWCountDownViewWidgetNode) {
            super.onClone(oldWidgetNode, isClone);
            this.timerFormat = ((DXZWCountDownViewWidgetNode) oldWidgetNode).timerFormat;
        }
    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
    }

    @Override
    protected void onRenderView(Context context, View view) {
        // The parent renders the view first, and the visibility changes below are then applied on
        // top of that result.
        super.onRenderView(context, view);

        if (view != null && view instanceof DXNativeCountDownTimerView) {
            DXNativeCountDownTimerView countDownTimerView = (DXNativeCountDownTimerView) view;
            //DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS 展示格式 时：分：秒
            switch (this.timerFormat) {
                case DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM:
                    countDownTimerView.getSecond().setVisibility(View.GONE);
                    countDownTimerView.getColonSecond().setVisibility(View.GONE);
                    break;
                case DXZWCOUNTDOWNVIEW_TIMERFORMAT_MM_SS:
                    countDownTimerView.getHour().setVisibility(View.GONE);
                    countDownTimerView.getColonFirst().setVisibility(View.GONE);
                    break;
                case DXZWCOUNTDOWNVIEW_TIMERFORMAT_SS:
                    countDownTimerView.getHour().setVisibility(View.GONE);
                    countDownTimerView.getMinute().setVisibility(View.GONE);
                    countDownTimerView.getColonFirst().setVisibility(View.GONE);
                    countDownTimerView.getColonSecond().setVisibility(View.GONE);
                    countDownTimerView.getSecond().setTypeface(null, Typeface.NORMAL);
                    break;
            }
        }
    }

    @Override
    protected void onBindEvent(Context context, View view, long eventType) {
        super.onBindEvent(context, view, eventType);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSetIntAttribute(long key, int value) {
        // Only the format key is handled here; every other int attribute goes to the parent.
        if (key == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            this.timerFormat = value;
        } else {
            super.onSetIntAttribute(key, value);
        }
    }

    @Override
    public int getDefaultValueForIntAttr(long key) {
        // With no value from the template, the format is 0, which shows all fields.
        if (key == DXZWCOUNTDOWNVIEW_TIMERFORMAT) {
            return DXZWCOUNTDOWNVIEW_TIMERFORMAT_HH_MM_SS;
        }
        return super.getDefaultValueForIntAttr(key);
    }
}
