package com.alibaba.gov.android.api.tab;

/**
 * NORMAL is the standard tab style and ELDER the large-type style for older users.
 */
public enum TabType {
    NORMAL, //标准Tab的样式
    ELDER //适老化样式
}
