package com.eldero.android.product.application.view.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

/**
 * A seek bar with one step per section (the text sizes 小, 中, 大 ...); the chosen step goes to the
 * ResponseOnTouch listener.
 */
public class CustomSeekbar extends AppCompatSeekBar {
    private ResponseOnTouch responseOnTouch;

    public CustomSeekbar(Context context) {
        this(context, null);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && responseOnTouch != null) {
                    responseOnTouch.onTouchResponse(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void initData(List<String> sections) {
        setMax(Math.max(0, sections.size() - 1));
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }
}
