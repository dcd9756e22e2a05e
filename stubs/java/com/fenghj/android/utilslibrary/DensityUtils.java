/*
 * Stand-in for the Fenghj UtilsLibrary (com.fenghj.android.utilslibrary), a utility module that no
 * registry serves: only the members that the older shell (com.eldero.android.*) calls.
 */
package com.fenghj.android.utilslibrary;

public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * UtilsInit.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
