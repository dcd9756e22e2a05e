/*
 * Bottom dialog with a title and a slider that starts from a given text zoom. The slider's
 * position is passed to the listener only when the user moves it. The views are built in onCreate
 * rather than in the constructor, so the listener can be set at any time before the user drags.
 * The window's gravity and size are applied after setContentView.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;

/**
 * Bottom dialog with a slider for an article's text size. The slider runs 0..100 for a text zoom of
 * 50%..150%; the listener gets the slider value as it moves.
 */
public class TextSizeDialog extends Dialog {

    /**
     * Bounds of the zoom range the slider covers; the slider position equals the zoom minus
     * MIN_ZOOM.
     */
    private static final int MIN_ZOOM = 50;
    private static final int MAX_ZOOM = 150;

    private Context mContext;
    private int textZoom;
    private OnSizeChangedListener onSizeChangedListener;

    public TextSizeDialog(Context context, int textZoom) {
        super(context, R.style.MyDialog);
        mContext = context;
        this.textZoom = textZoom;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        int padding = SizeUtils.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(mContext);
        title.setText("字体大小");
        title.setTextColor(0xFF333333);
        title.setTextSize(16);
        layout.addView(title);

        SeekBar seekBar = new SeekBar(mContext);
        seekBar.setMax(MAX_ZOOM - MIN_ZOOM);
        // Clamps the starting zoom into range: 120 gives position 70, 200 gives 100, and 30 gives
        // 0.
        seekBar.setProgress(Math.max(0, Math.min(MAX_ZOOM, textZoom) - MIN_ZOOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress call above and other changes made in code,
                // so only drags reach the listener. With no listener set, a drag is ignored.
                if (fromUser && onSizeChangedListener != null) {
                    onSizeChangedListener.onSizeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The slider spans the full width at a fixed height of 48 dp.
        layout.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48)));
        setContentView(layout);

        Window window = getWindow();
        if (window != null) {
            // Applied after setContentView so the bottom gravity and full-width layout take effect
            // on the created window.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int size);
    }
}
