package com.dueeeke.videoplayer.render;

import android.view.View;

/** Stand-in for DKVideoPlayer (not served): the surface a video is drawn on. */
public interface IRenderView {
    View getView();
}
