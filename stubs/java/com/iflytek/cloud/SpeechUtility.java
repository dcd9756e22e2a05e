/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no registry serves: the members
 * the older shell's SpeechActivity calls. It answers as a device without the speech service.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    /** Keeps the app id; there is no speech service to register it with. */
    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
