/*
 * Works out an item's pixel width from the screen width, the margin converted from dp and the item
 * count. It writes that width, and for the ratio methods a height derived from it, into the view's
 * layout params. Each ratio-named method below passes its arguments unchanged to resize, and
 * adaptView and setItemWidth set only the width.
 */
package com.eldero.cx.activity.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

/**
 * Sizes list items and banners to the screen: a view shares the screen width (less the given
 * horizontal margins in dp) with count - 1 others, and its height keeps the design's width:height
 * ratio. Example: resize(ctx, v, 27, 2, 348, 134) on a 360dp screen gives (360 - 27) / 2 = 166.5dp
 * wide and 166.5 * 134 / 348 = 64dp high.
 */
public class LayoutUtils {

    private static int itemWidth(Context context, int marginDp, int count) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // Converts the dp margin to pixels with the screen density, so 27dp at density 3 is 81px.
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, context.getResources().getDisplayMetrics());
        // A count below 1 counts as 1, which avoids dividing by zero; the result is cut to whole
        // pixels.
        return (int) ((screen - margin) / Math.max(count, 1));
    }

    private static void size(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params yet gets new ones here.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        // A negative height keeps the view's current height; adaptView passes -1 for this.
        if (height >= 0) {
            lp.height = height;
        }
        // Setting the params again makes the view lay itself out with the new size.
        view.setLayoutParams(lp);
    }

    public static void resize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        int width = itemWidth(context, marginDp, count);
        // Integer math multiplies before it divides, so 500px at 348:134 gives 500 * 134 / 348 =
        // 192px; a ratioWidth of 0 throws ArithmeticException.
        size(view, width, width * ratioHeight / ratioWidth);
    }

    public static void setAspectRatio(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void setRatioSize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void adaptSize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void resizeByRatio(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void setViewRatio(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void setViewSize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void resizeToRatio(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void setScaledSize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void adjustImageSize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void resizeView(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    public static void setItemSize(Context context, View view, int marginDp, int count, int ratioWidth, int ratioHeight) {
        resize(context, view, marginDp, count, ratioWidth, ratioHeight);
    }

    /** Only the width: the screen width less the margins, shared by count items. */
    public static void adaptView(Context context, View view, int marginDp, int count) {
        size(view, itemWidth(context, marginDp, count), -1);
    }

    public static void setItemWidth(Context context, View view, int marginDp, int count) {
        adaptView(context, view, marginDp, count);
    }

    public static void removeFromParent(View view) {
        // Only a ViewGroup parent can remove a child, so a null view or a view without such a
        // parent is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Exact decimal difference of two prices, e.g. 10.1 - 9.9 = 0.2. */
    public static double subtract(double a, double b) {
        // String.valueOf gives the double's shortest decimal text, so BigDecimal works on 10.1 and
        // 9.9 rather than on their binary approximations.
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).doubleValue();
    }
}
