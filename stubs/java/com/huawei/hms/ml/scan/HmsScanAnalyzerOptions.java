package com.huawei.hms.ml.scan;

/** Stand-in for the HMS scan kit's analyzer options (no registry serves it). */
public class HmsScanAnalyzerOptions {
    public static class Creator {
        public Creator setPhotoMode(boolean photoMode) { return this; }
        public HmsScanAnalyzerOptions create() { return new HmsScanAnalyzerOptions(); }
    }
}
