/*
 * Static helpers that build ImageViews scaled to fit within a dp box and convert dp to pixels for
 * the navigation bar's menu slots.
 */
package com.alibaba.gov.android.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NavMenuTools {
    public static ImageView getSquareImageView(Context context, int resId) {
        return getResizedImageView(context, resId, 24, 24);
    }

    public static ImageView getRectangleImageView(Context context, int resId) {
        return getResizedImageView(context, resId, 44, 24);
    }

    /**
     * With adjustViewBounds on, the max width and height cap the view while keeping the image's
     * aspect ratio; for example, a square icon in a 44x24 dp box ends up 24x24 dp. The FrameLayout
     * params suit the bar's FrameLayout slots.
     */
    public static ImageView getResizedImageView(Context context, int resId, int maxWidth,
                                                int maxHeight) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(resId);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(dp2px(context, maxHeight));
        imageView.setMaxWidth(dp2px(context, maxWidth));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Same sizing as getResizedImageView but with no image set, for callers that supply one later.
     */
    public static ImageView createResizedImageView(Context context, int maxWidth,
                                                   int maxHeight) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setMaxHeight(dp2px(context, maxHeight));
        imageView.setMaxWidth(dp2px(context, maxWidth));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    public static int dp2px(Context context, int dipValue) {
        Resources r = context.getResources();
        // The cast truncates rather than rounds: at density 2.625, 44 dp is 115.5 px and becomes
        // 115.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
        return px;
    }
}
