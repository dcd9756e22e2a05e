/*
 * Declares player control: bindPlayer attaches a url, duration and IVideoPlayerView, release,
 * resume and pause each take the Context, and two getters each return a Long paired with a widget
 * node.
 */
package com.alibaba.gov.android.api.video;

import android.content.Context;
import android.util.Pair;

import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

public interface IVideoPlayService {
    void bindPlayer(Context context, String url, long duration, IVideoPlayerView playerView);

    void releasePlayer(Context context);

    void onResume(Context context);

    void onPause(Context context);

    Pair<Long, IDXBuilderWidgetNode> getHVideoWidgetNode();

    Pair<Long, IDXBuilderWidgetNode> getZWVideoWidgetNode();
}
