package com.dueeeke.videoplayer.player;

/** Stand-in for DKVideoPlayer (not served): the player settings; no player engine is set here. */
public class VideoViewConfig {
    private Object mPlayerFactory;
}
