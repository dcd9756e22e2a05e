/*
 * Gives the video player a new TextureView, wrapped as an IRenderView, for each createRenderView
 * call; create returns a new factory every time.
 */
package com.eldero.cx.activity.weights.dkvideo;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

/**
 * Render views for the full-screen short-video pages: a texture view that fills the page.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        TextureView textureView = new TextureView(context);
        return new IRenderView() {
            @Override
            public View getView() {
                return textureView;
            }
        };
    }
}
