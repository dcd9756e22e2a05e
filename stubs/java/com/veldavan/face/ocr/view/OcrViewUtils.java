/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.ocr.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Puts the host's pictures on the OCR screen's views; with none the layout's own stays (or the default given). */
public class OcrViewUtils {
    public static void setBackground(View view, Drawable drawable) {
        if (view != null && drawable != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    public static void setImageOrDefault(View view, Drawable drawable, int defaultRes) {
        if (view instanceof ImageView) {
            if (drawable != null) {
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                ((ImageView) view).setImageResource(defaultRes);
            }
        } else if (view != null) {
            if (drawable != null) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundResource(defaultRes);
            }
        }
    }

    public static void setDefaultImage(View view, Drawable drawable, int defaultRes) {
        setImageOrDefault(view, drawable, defaultRes);
    }

    public static void setButtonImage(View view, Bitmap bitmap) {
        if (view instanceof ImageView && bitmap != null) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }
}
