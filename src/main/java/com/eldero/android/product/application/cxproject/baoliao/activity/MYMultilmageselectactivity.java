package com.eldero.android.product.application.cxproject.baoliao.activity;

import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;

/**
 * The picture picker of the tip-off, photo and profile screens: at most "photo_size" pictures.
 */
public class MYMultilmageselectactivity extends MultiImageSelectorActivity {

    @Override
    protected int maxCount() {
        return getIntent().getIntExtra("photo_size", 1);
    }
}
