package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/** Stand-in for DKVideoPlayer (not served): a piece of the player's controls. */
public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
