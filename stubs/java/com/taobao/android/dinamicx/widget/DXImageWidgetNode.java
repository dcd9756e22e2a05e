package com.taobao.android.dinamicx.widget;

import android.graphics.drawable.Drawable;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXImageWidgetNode extends DXWidgetNode {

    public static class ImageOption {
        public boolean needSetImageUrl = true;
        public boolean needClipRadius;
        public int[] cornerRadii = new int[4];
        public ImageLoadListener listener;

        public boolean isNeedSetImageUrl() {
            return needSetImageUrl;
        }

        public boolean isNeedClipRadius() {
            return needClipRadius;
        }

        public int[] getCornerRadii() {
            return cornerRadii;
        }

        public ImageLoadListener getListener() {
            return listener;
        }
    }

    public static class ImageResult {
        public Drawable drawable;
    }

    public interface ImageLoadListener {
        boolean onHappen(ImageResult result);
    }
}
