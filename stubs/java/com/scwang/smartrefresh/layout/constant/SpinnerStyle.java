package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout (not served): how a header or footer moves. */
public enum SpinnerStyle {
    Translate, Scale, FixedBehind
}
