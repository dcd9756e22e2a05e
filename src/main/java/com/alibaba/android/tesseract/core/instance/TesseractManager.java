/*
 * Process-wide entry point that initializes the DinamicX engine once, when the manager is first
 * obtained, and then hands out Tesseract instances. Both createInstance overloads delegate to
 * TesseractInstance.createInstance, and the overload without a config passes null.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;

import com.alibaba.android.tesseract.core.dx.view.DxImageViewImpl;
import com.alibaba.android.tesseract.core.utils.DebugUtils;
import com.taobao.android.dinamicx.DXGlobalInitConfig;
import com.taobao.android.dinamicx.DinamicXEngine;

public final class TesseractManager implements ITesseract {

    private static TesseractManager mManagerInstance;

    /**
     * Creates the single manager lazily on the first call, so the context passed on later calls is
     * ignored.
     */
    public static TesseractManager getInstance(Context context) {
        if (mManagerInstance == null) {
            mManagerInstance = new TesseractManager(context);
        }
        return mManagerInstance;
    }

    private TesseractManager(Context context) {
        initDxEngine(context);
    }

    @Override
    public ITesseractInstance createInstance(Context context, TesseractInstanceConfig config) {
        return TesseractInstance.createInstance(context, config);
    }

    @Override
    public ITesseractInstance createInstance(Context context) {
        return TesseractInstance.createInstance(context, null);
    }

    private void initDxEngine(Context context) {
        // Debug mode follows whether the app is debuggable, and web images go through
        // DxImageViewImpl.
        DXGlobalInitConfig.Builder builder = new DXGlobalInitConfig.Builder();
        builder.withDebug(DebugUtils.isDebuggable(context));
        builder.withWebImageInterface(new DxImageViewImpl());
        DinamicXEngine.initialize(context, builder.build());
    }
}
