package com.alibaba.android.tesseract.core.instance;

import android.content.Context;

/**
 * Creates Tesseract instances; the page looks it up by this name in the service manager.
 */
public interface ITesseract {
    ITesseractInstance createInstance(Context context, TesseractInstanceConfig config);

    ITesseractInstance createInstance(Context context);
}
