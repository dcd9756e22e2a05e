/*
 * Video controller with no layout resource of its own, whose controls are added as components;
 * addVodControl attaches the standard on-demand control bar.
 */
package com.eldero.cx.activity.weights.dkvideo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.controller.BaseVideoController;

public class TikTokController extends BaseVideoController {
    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Each call adds a new VodControlView, so calling it twice adds two.
     */
    public void addVodControl() {
        VodControlView vodControlView = new VodControlView(getContext());

        addControlComponent(vodControlView);
    }

    /**
     * Always answers false, so the base controller is told not to show its network warning.
     */
    @Override
    public boolean showNetWarning() {
        return false;
    }
}
