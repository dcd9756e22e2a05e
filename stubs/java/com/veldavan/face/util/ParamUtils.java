/* Stand-in for the DTF face SDK's OCR engine (com.veldavan.face), which is not in the tree: only the members its OCR screens call, answering as a device without the engine (nothing recognized, not passed). */
package com.veldavan.face.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.veldavan.face.DTFSdkManager;

/** Colours and resources named by the host's config: "#RRGGBB" texts or resource names. */
public class ParamUtils {
    /** The configured colour, else the default (a colour resource id or a colour value). */
    public static int getColor(Context context, String value, int defaultColor) {
        if (!TextUtils.isEmpty(value)) {
            int color = parseColor(value);
            if (color != 0 || "#00000000".equals(value)) {
                return color;
            }
        }
        try {
            return context.getResources().getColor(defaultColor, null);
        } catch (Resources.NotFoundException e) {
            return defaultColor;
        }
    }

    public static int parseColor(Context context, String value, int defaultColor) {
        return getColor(context, value, defaultColor);
    }

    /** "#RRGGBB" (or "#AARRGGBB"), else a colour resource of that name; 0 when neither. */
    public static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            Context context = DTFSdkManager.getInstance().getContext();
            int id = context == null ? 0 : context.getResources().getIdentifier(value, "color", context.getPackageName());
            return id == 0 ? 0 : context.getResources().getColor(id, null);
        }
    }

    /** The id of the app's colour, drawable or mipmap of that name (0 when none). */
    public static int getResId(String name) {
        Context context = DTFSdkManager.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        for (String type : new String[]{"color", "drawable", "mipmap"}) {
            int id = context.getResources().getIdentifier(name, type, context.getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    /** The id of the app's drawable (or mipmap) of that name, -1 when none. */
    public static int getDrawableId(String name) {
        Context context = DTFSdkManager.getInstance().getContext();
        if (context == null) {
            return -1;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        return id == 0 ? -1 : id;
    }
}
