package org.android.agoo.mezu;

import android.content.Context;

/** Stand-in for the Umeng push vendor channel MeizuRegister (not served): this device has no such push service, so nothing registers. */
public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
