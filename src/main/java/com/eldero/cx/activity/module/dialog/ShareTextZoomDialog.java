/*
 * Bottom-anchored dialog with a seek bar that reports its position to a listener each time the
 * user releases the thumb; the OK button only closes the dialog. The constructor builds the whole
 * view, so the listener can be set at any time before the first drag ends.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.eldero.cx.activity.R;

public class ShareTextZoomDialog extends Dialog implements View.OnClickListener {

    public interface OnSubmitClickListener{
        void onSubmitClick(int process);
    }

    private Context mContext;

    private OnSubmitClickListener mSubmitClickListener;


    public ShareTextZoomDialog(Context context,int textProgress) {
        super(context, R.style.TianqueAlertDialog);
        this.mContext = context;

        setContentView(R.layout.dialog_share_text_zoom);

        // The window becomes a full-width sheet, as tall as its content, pinned to the bottom of
        // the screen with the background dimmed behind it.
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.alpha = 1.0f;//透明度
            attributes.dimAmount = 0.6f;//黑暗度
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }

        findViewById(R.id.tv_ok).setOnClickListener(this);

        SeekBar mSeekBar = findViewById(R.id.step_seek_bar);
        // The incoming value is shifted down by 50 before it is shown, so a textProgress of 100
        // puts the thumb at 50. The value passed to the listener is the raw seek bar position.
        mSeekBar.setProgress(textProgress-50);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mSubmitClickListener!=null)
                    mSubmitClickListener.onSubmitClick(seekBar.getProgress());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ok:
                dismiss();
                break;
        }
    }

    public void setOnSubmitClickListener(OnSubmitClickListener mSubmitClickListener) {
        this.mSubmitClickListener = mSubmitClickListener;
    }
}
