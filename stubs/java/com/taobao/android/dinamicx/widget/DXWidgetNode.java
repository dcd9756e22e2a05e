/*
 * Imitates a DinamicX widget node by keeping children, a measured size and a visibility, with no
 * rendering behind them. Measuring sets a node to the full size its specs give, and build returns
 * a new empty node. Every margin and padding is zero, attribute defaults are 0 or null, the view
 * reference holds nothing, and dark mode gives back the color passed in.
 */
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXRuntimeContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXWidgetNode implements IDXBuilderWidgetNode {
    private final List<DXWidgetNode> children = new ArrayList<>();
    private DXRuntimeContext runtimeContext;
    private int measuredWidth;
    private int measuredHeight;
    private int visibility = View.VISIBLE;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXWidgetNode();
    }

    public void onClone(DXWidgetNode node, boolean deepClone) {
    }

    protected View onCreateView(Context context) {
        return new View(context);
    }

    protected void onRenderView(Context context, View view) {
    }

    protected void onBindEvent(Context context, View view, long eventId) {
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    protected void onSetIntAttribute(long key, int value) {
    }

    protected void onSetStringAttribute(long key, String value) {
    }

    protected void onSetDoubleAttribute(long key, double value) {
    }

    protected void onSetListAttribute(long key, JSONArray value) {
    }

    public int getDefaultValueForIntAttr(long key) {
        return 0;
    }

    public String getDefaultValueForStringAttr(long key) {
        return null;
    }

    public double getDefaultValueForDoubleAttr(long key) {
        return 0;
    }

    public List<DXWidgetNode> getChildren() {
        return children;
    }

    public DXWidgetNode getChildAt(int index) {
        return children.get(index);
    }

    public void measureChildWithMargins(DXWidgetNode child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        child.onMeasure(widthSpec, heightSpec);
    }

    public final void setMeasuredDimension(int width, int height) {
        measuredWidth = width;
        measuredHeight = height;
    }

    public void layout(int left, int top, int right, int bottom) {
        onLayout(false, left, top, right, bottom);
    }

    public int getWidth() {
        return measuredWidth;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMarginLeft() {
        return 0;
    }

    public int getMarginRight() {
        return 0;
    }

    public int getMarginTop() {
        return 0;
    }

    public int getMarginBottom() {
        return 0;
    }

    public int getPaddingLeft() {
        return 0;
    }

    public int getPaddingRight() {
        return 0;
    }

    public int getPaddingTop() {
        return 0;
    }

    public int getPaddingBottom() {
        return 0;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /** The node that was rendered: this node itself. */
    public DXWidgetNode getReferenceNode() {
        return this;
    }

    /** The view rendered for the node: none, as nothing is rendered. */
    public WeakReference<View> getWRView() {
        return new WeakReference<>(null);
    }

    /** The color of an attribute in dark mode: none here, so the given color. */
    public int tryFetchDarkModeColor(String attrName, int type, int defaultColor) {
        return defaultColor;
    }

    public DXRuntimeContext getDXRuntimeContext() {
        return runtimeContext;
    }
}
