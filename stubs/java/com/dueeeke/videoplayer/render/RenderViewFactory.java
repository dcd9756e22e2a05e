package com.dueeeke.videoplayer.render;

import android.content.Context;

/** Stand-in for DKVideoPlayer (not served): makes the render view of a VideoView. */
public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
