package com.umeng.analytics;

/** Stand-in for the Umeng analytics agent (see UMConfigure): keeps the page collection mode; nothing is sent. */
public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
