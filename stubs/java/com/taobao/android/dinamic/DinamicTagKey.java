package com.taobao.android.dinamic;

/** Stand-in for the Dinamic renderer, which no registry serves: only the members the project calls. */
public class DinamicTagKey {
    /** The view tag key under which an image view keeps its image name. */
    public static final int TAG_IMAGE_NAME = 0x7e000001;
}
