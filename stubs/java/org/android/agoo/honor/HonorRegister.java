package org.android.agoo.honor;

import android.content.Context;

/** Stand-in for the Umeng push vendor channel HonorRegister (not served): this device has no such push service, so nothing registers. */
public class HonorRegister {
    public static void register(Context context) {
    }
}
