package org.android.agoo.vivo;

import android.content.Context;

/** Stand-in for the Umeng push vendor channel VivoRegister (not served): this device has no such push service, so nothing registers. */
public class VivoRegister {
    public static void register(Context context) {
    }
}
