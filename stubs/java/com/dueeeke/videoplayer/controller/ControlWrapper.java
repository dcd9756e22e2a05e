package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

/** Stand-in for DKVideoPlayer (not served): what a control component may ask of the player. */
public class ControlWrapper {
    private final VideoView player;
    private final BaseVideoController controller;

    public ControlWrapper(VideoView player, BaseVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public void startProgress() {
        controller.setProgressRunning(true);
    }

    public void stopProgress() {
        controller.setProgressRunning(false);
    }

    /**
     * Fade-out calls are empty in this stub; DKVideoPlayer's ControlWrapper passes both on to its
     * controller.
     */
    public void startFadeOut() {
    }

    public void stopFadeOut() {
    }
}
