// Stand-in for the Ariver mini-app kernel (com.alibaba.ariver, not served): only the members the container calls.
package com.alibaba.ariver.resource.api.models;

import android.os.Bundle;

public class AppInfoScene {
    /** A start from a development source names its scene "DEBUG" or "TRIAL". */
    public static boolean isDevSource(Bundle startParams) {
        String scene = startParams == null ? null : startParams.getString("nbsource");
        return "debug".equalsIgnoreCase(scene) || "trial".equalsIgnoreCase(scene);
    }
}
