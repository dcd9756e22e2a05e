/*
 * Relays play states and hide to its components, which attach through the ControlWrapper that
 * setMediaPlayer makes; unlike the library, it runs no progress updates and no automatic fade-out.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DKVideoPlayer (not served): the controller laid over a VideoView. It holds the
 * control components and passes the player's state changes on to them.
 */
public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private ControlWrapper controlWrapper;
    private boolean progressRunning;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Always true here, whereas the library asks for the warning only on a mobile network.
     */
    public boolean showNetWarning() {
        return true;
    }

    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent component : added) {
            components.add(component);
            if (controlWrapper != null) {
                component.attach(controlWrapper);
            }
            if (component.getView() != null && component.getView() != this && component.getView().getParent() == null) {
                addView(component.getView());
            }
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        addControlComponent(component);
    }

    public void stopProgress() {
        progressRunning = false;
    }

    public void stopFadeOut() {
    }

    public void hide() {
        for (IControlComponent component : components) {
            component.onVisibilityChanged(false, null);
        }
    }

    public void setMediaPlayer(VideoView player) {
        controlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components) {
            component.attach(controlWrapper);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : components) {
            component.onPlayStateChanged(playState);
        }
    }

    void setProgressRunning(boolean running) {
        progressRunning = running;
    }

    public boolean onBackPressed() {
        return false;
    }
}
