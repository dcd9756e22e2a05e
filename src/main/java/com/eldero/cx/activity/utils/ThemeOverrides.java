package com.eldero.cx.activity.utils;

/**
 * Colours set for every OCR screen at once; a set value replaces the screen config's own
 * (DocConfig.getNextBgColor). Empty: none set.
 */
public class ThemeOverrides {
    public static String nextBgColor;
}
