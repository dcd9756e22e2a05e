/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: the engine the picker loads its images through. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
