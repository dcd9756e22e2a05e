/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

import android.util.Log;

/** Log with a global switch and tag, set through the Builder. */
public class JLog {
    private static boolean logSwitch = true;
    private static String globalTag = "JLog";

    public static class Builder {
        public Builder setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }

        public Builder setGlobalTag(String tag) {
            globalTag = tag;
            return this;
        }
    }

    public static void v(Object msg) {
        if (logSwitch) {
            Log.v(globalTag, String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        if (logSwitch) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
