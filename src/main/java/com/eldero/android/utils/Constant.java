package com.eldero.android.utils;

/**
 * Constants of the JS SDK's widgets.
 */
public class Constant {

    /**
     * Device models (Build.MODEL) whose camera app also picks from the album: the choose dialog
     * shows one "拍照或者选择相册" item on them. No model needs it yet.
     */
    public static final String[] DIFFERENTVERSION = {};
}
