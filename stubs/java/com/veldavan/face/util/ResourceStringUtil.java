/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.util;

import android.content.Context;

/** The SDK's texts: the host's custom text of that key (none set here), else the string resource (-1: none). */
public class ResourceStringUtil {
    public static String getString(Context context, int resId, String key) {
        return resId > 0 && context != null ? context.getString(resId) : "";
    }

    public static String getCustomString(Context context, int resId, String key) {
        return getString(context, resId, key);
    }
}
