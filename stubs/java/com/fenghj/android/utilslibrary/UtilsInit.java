/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import android.content.Context;

public class UtilsInit {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        DoubleClickUtils.lastTime = -1;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("UtilsInit.init(context) has not been called");
        }
        return context;
    }
}
