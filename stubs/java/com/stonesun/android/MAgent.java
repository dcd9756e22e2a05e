/*
 * Stand-in for the Stonesun news SDK (com.stonesun), which no registry serves: the members the older
 * shell calls. Without the vendor's recommendation service, its feed fragment shows no articles.
 */
package com.stonesun.android;

public class MAgent {
    public static void setDebugMode(boolean debug) {
    }
}
