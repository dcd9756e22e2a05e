/*
 * Holds the shared tag, which Jupiter also uses as the AppConfig key for its settings.
 */
package com.ali.zw.jupiter;

public interface JupiterCons {
    /**
     * 对外使用的TAG
     */
    String TAG = "Jupiter";
}
