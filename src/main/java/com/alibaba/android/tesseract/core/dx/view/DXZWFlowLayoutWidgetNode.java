/*
 * Lays out child widgets left to right in rows, wrapping when the next child plus the horizontal
 * gap would pass the inner width, with vSpacing between rows and an optional cap on the row count.
 * onSetIntAttribute and onClone fill the attributes. onMeasure sums the row widths and heights to
 * size the node, and onLayout walks the children again with the same wrapping test to place them
 * and hides any that fall past the cap. Both passes must break rows at the same children, so a
 * change to one wrapping test needs the same change in the other.
 */
package com.alibaba.android.tesseract.core.dx.view;

import android.content.Context;
import android.view.View;

import com.taobao.android.dinamicx.widget.DXLayout;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.List;

/**
 * 业务能力下流布局的能力
 * hspacing： 指定水平元素间的间距
 * vspacing： 指定垂直元素间的间距
 */
public class DXZWFlowLayoutWidgetNode extends DXLayout {
    public static final long DXZWFLOWLAYOUT_HSPACING = 3196580641922768693L;
    public static final long DXZWFLOWLAYOUT_LINEHEIGHT = 6086495633913771275L;
    public static final long DXZWFLOWLAYOUT_MAXLINES = 4685059187929305417L;
    public static final long DXZWFLOWLAYOUT_VSPACING = 7319304807456100163L;

    public static final long DXZWFLOWLAYOUT_ZWFLOWLAYOUT = 7570251888573247443L;

    /**
     * Gap between neighbouring children on a row; it is never added before the first child of the
     * layout.
     */
    private int hSpacing;
    private int lineHeight;
    /**
     * Row cap used by both measure and layout; 0 or less means no limit.
     */
    private int maxLines;
    private int vSpacing;


    /**
     * Row count reached by the last onMeasure; when measuring stops at the cap, it ends at
     * maxLines + 1.
     */
    private int mRows;

    @Override
    public DXWidgetNode build(Object o) {
        return new DXZWFlowLayoutWidgetNode();
    }

    /**
     * A null or foreign source is ignored without copying even the base state; otherwise the base
     * state is copied, then the four attributes, and mRows is left for the next measure.
     */
    @Override
    public void onClone(DXWidgetNode dxWidgetNode, boolean b) {
        if (dxWidgetNode == null || !(dxWidgetNode instanceof DXZWFlowLayoutWidgetNode)) {
            return;
        }
        super.onClone(dxWidgetNode, b);
        DXZWFlowLayoutWidgetNode node = (DXZWFlowLayoutWidgetNode) dxWidgetNode;
        this.hSpacing = node.hSpacing;
        this.lineHeight = node.lineHeight;
        this.maxLines = node.maxLines;
        this.vSpacing = node.vSpacing;

    }

    @Override
    protected View onCreateView(Context context) {
        return super.onCreateView(context);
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        List<DXWidgetNode> children = getChildren();
        for (int i = 0; i < children.size(); i++) {
            children.get(i).getWidth();
        }
        int maxLineWidth = 0;
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        //测量过程，获取最终的宽度及高度
        int row = children.size() > 0 ? 1 : 0;
        int maxWidthInLine = 0;
        int maxHeightInLine = 0;
        int totalHeight = 0;
        // isSingle is true only until the first child is placed. After a row break, the new row
        // already holds a child, so the next child on that row gets the gap.
        boolean isSingle = true;
        for (int i = 0; i < children.size(); i++) {
            DXWidgetNode child = children.get(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childWidth = child.getMeasuredWidth() + child.getMarginLeft() + child.getMarginRight();
            int childHeight = child.getMeasuredHeight() + child.getMarginTop() + child.getMarginBottom();
            // Example with 100 inner width, hSpacing 10, vSpacing 5 and children 40x20, 40x20,
            // 30x25. The rows grow to 40, then to 40 + 40 + 10 = 90; the third child would need
            // 130, so it opens row 2 with height 20 + 5 = 25. As the last child it adds its 25,
            // giving 50 high and 90 wide; with maxLines 1 the loop stops at 20.
            if (maxWidthInLine + childWidth + (isSingle ? 0 : hSpacing) <= widthSize - getPaddingLeft() - getPaddingRight()) {
                maxWidthInLine += (isSingle ? 0 : hSpacing) + childWidth;
                maxHeightInLine = Math.max(maxHeightInLine, childHeight);
                isSingle = false;
            } else {
                row++;
                maxLineWidth = Math.max(maxLineWidth, maxWidthInLine);
                totalHeight += maxHeightInLine + vSpacing;
                // Past maxLines (0 is no limit), the trailing vSpacing is taken back and measuring
                // stops, so later children add no height.
                if (maxLines > 0 && row > maxLines) {
                    totalHeight -= vSpacing;
                    break;
                }
                maxWidthInLine = childWidth;
                maxHeightInLine = childHeight;
                isSingle = false;
            }
            // The last child closes the open row here, because no later break would add its width
            // and height.
            if (i == (children.size() - 1)) {
                maxLineWidth = Math.max(maxWidthInLine, maxLineWidth);
                totalHeight += maxHeightInLine;
            }
        }
        mRows = row;

        //测量最终高度
        int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(widthSpecMode == View.MeasureSpec.EXACTLY ? widthSize : maxLineWidth + getPaddingLeft() + getPaddingRight(),
                heightSpecMode == View.MeasureSpec.EXACTLY ? heightSize : totalHeight + getPaddingTop() + getPaddingBottom());
    }

    /**
     * Places each child at its margins from the current position and advances by its margined
     * width plus hSpacing, wrapping when that width would pass this node's width minus right
     * padding.
     */
    @Override
    protected void onLayout(boolean b, int left, int top, int right, int bottom) {
        List<DXWidgetNode> children = getChildren();
        int width = right - left;
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        int size = children.size();
        int lineCount = size > 0 ? 1 : 0;
        int childHeight;
        int maxHeightInLine = 0;
        for (int i = 0; i < size; i++) {
            DXWidgetNode view = getChildAt(i);
            childHeight = view.getMeasuredHeight();
            int childWidth = view.getMeasuredWidth();
            int layoutWidth = view.getMarginLeft() + childWidth + view.getMarginRight();
            if (layoutWidth + startX + getPaddingRight() > width) {
                startX = getPaddingLeft();
                // The next row starts below the tallest margined child of the finished row plus
                // vSpacing; in the measure example, the third child lands at x 0, y 25.
                startY += vSpacing + maxHeightInLine;
                maxHeightInLine = 0;
                lineCount++;
            }
            // 对最大的行数进行控制，如果超过，则不显示（0 为不限）
            if (maxLines > 0 && lineCount > maxLines) {
                view.setVisibility(View.GONE);
            } else {
                view.layout(view.getMarginLeft() + startX, view.getMarginTop() + startY, view.getMarginLeft() + startX + childWidth, view.getMarginTop() + startY + childHeight);
                startX += layoutWidth + ((i != size - 1) ? hSpacing : 0);
                maxHeightInLine = Math.max(maxHeightInLine, childHeight + view.getMarginTop() + view.getMarginBottom());
            }
        }
    }

    /**
     * Keys not handled here go to the base layout, so its own integer attributes still apply.
     */
    @Override
    public void onSetIntAttribute(long key, int value) {
        if (key == DXZWFLOWLAYOUT_HSPACING) {
            this.hSpacing = value;
        } else if (key == DXZWFLOWLAYOUT_LINEHEIGHT) {
            this.lineHeight = value;
        } else if (key == DXZWFLOWLAYOUT_MAXLINES) {
            this.maxLines = value;
        } else if (key == DXZWFLOWLAYOUT_VSPACING) {
            this.vSpacing = value;
        } else {
            super.onSetIntAttribute(key, value);
        }
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(Object o) {
            return new DXZWFlowLayoutWidgetNode();
        }
    }

}
