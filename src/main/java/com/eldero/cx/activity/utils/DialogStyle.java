package com.eldero.cx.activity.utils;

/** The colours of a dialog, resolved from a screen config (DocConfig.getDialogExitConfig). */
public class DialogStyle {
    public static class Colors {
        public int titleColor;
        public int msgColor;
        public int confirmColor;
        public int cancelColor;
    }
}
