/*
 * Unlike the library's full set of components, this controller shows only a title, an error text
 * and, for on-demand video, a position and duration label.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

/** Stand-in for DKVideoPlayer's standard controller (not served): a title and the on-demand or live controls. */
public class StandardVideoController extends BaseVideoController {
    private TextView stateView;

    public StandardVideoController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void addDefaultControlComponent(String title, boolean isLive) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.TOP);
        addView(titleView);
        stateView = new TextView(getContext());
        stateView.setGravity(Gravity.CENTER);
        addView(stateView);
        if (!isLive) {
            addControlComponent(new VodControlView(getContext()));
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        if (stateView != null) {
            stateView.setText(playState == VideoView.STATE_ERROR ? "视频加载失败" : "");
        }
    }
}
