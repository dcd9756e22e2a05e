package org.android.agoo.oppo;

import android.content.Context;

/** Stand-in for the Umeng push vendor channel OppoRegister (not served): this device has no such push service, so nothing registers. */
public class OppoRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
