/*
 * A horizontal scroll view with one LinearLayout inside. addImageList clears that row, then adds
 * one ImageView per url and fills each through the picture loader service looked up from the
 * ServiceManager.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * A row of pictures that slides sideways, one picture per url.
 */
public class SlideScaleView extends HorizontalScrollView {
    /**
     * A HorizontalScrollView takes only one direct child, so every picture goes into this
     * container.
     */
    private final LinearLayout mContainer;

    public SlideScaleView(Context context) {
        super(context);
        mContainer = new LinearLayout(context);
        addView(mContainer);
    }

    public void addImageList(JSONArray imageUrls) {
        mContainer.removeAllViews();
        IPictureLoaderService loader = (IPictureLoaderService) ServiceManager.getInstance().getService(IPictureLoaderService.class.getName());
        // A null array adds nothing, so the row is left empty after the clear.
        for (int i = 0; imageUrls != null && i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            mContainer.addView(imageView);
            // When no loader is registered, the image views are still added but stay blank.
            if (loader != null) {
                loader.load(getContext(), imageUrls.getString(i)).into(imageView);
            }
        }
    }
}
