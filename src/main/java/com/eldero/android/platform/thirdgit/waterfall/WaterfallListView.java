package com.eldero.android.platform.thirdgit.waterfall;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.platform.widget.SingleLayoutListView;

/**
 * The picture-wall list: the refresh and load-more list of SingleLayoutListView, its pictures one
 * under another.
 */
public class WaterfallListView extends SingleLayoutListView {

    public WaterfallListView(Context context) {
        super(context);
    }

    public WaterfallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
