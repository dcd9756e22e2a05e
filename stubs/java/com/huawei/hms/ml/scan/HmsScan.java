package com.huawei.hms.ml.scan;

/** Stand-in for the HMS scan kit's scan result (no registry serves it): the text a code holds. */
public class HmsScan {
    public static final int ALL_SCAN_TYPE = 0;
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() { return originalValue; }
}
