package com.alibaba.android.tesseract.container.vfw.util;

import android.content.Context;

/** Part of the Ultron view framework that the tree lacks (no registry serves it): written from its callers, with only the members they use. */
public class ConfigUtils {
    /** Whether a template that fails to render falls back to its preset: no such setting here. */
    public static boolean dxDowngrade2Preset(Context context) {
        return false;
    }
}
