package com.dueeeke.videoplayer.player;

/** Stand-in for DKVideoPlayer (not served): the shared player settings. */
public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private static final VideoViewConfig CONFIG = new VideoViewConfig();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public static VideoViewConfig getConfig() {
        return CONFIG;
    }
}
