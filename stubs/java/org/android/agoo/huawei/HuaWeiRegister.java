package org.android.agoo.huawei;

import android.content.Context;

/** Stand-in for the Umeng push vendor channel HuaWeiRegister (not served): this device has no such push service, so nothing registers. */
public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
