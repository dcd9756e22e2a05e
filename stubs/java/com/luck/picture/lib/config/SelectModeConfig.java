/* Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: single or multiple choice. */
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private SelectModeConfig() {
    }
}
