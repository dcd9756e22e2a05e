package org.android.agoo.xiaomi;

import android.content.Context;

/** Stand-in for the Umeng push vendor channel MiPushRegistar (not served): this device has no such push service, so nothing registers. */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
