package com.alibaba.android.tesseract.container.vfw.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public class ViewUtil {
    public static View createZeroHeightView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }
}
