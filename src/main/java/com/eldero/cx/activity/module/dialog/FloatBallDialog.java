/*
 * Shows one FloatBallBean as a picture in the shared prompt layout, sizes the window to the screen
 * in onCreate, and loads the picture through ImageLoader with a default icon. The picture and the
 * close button both route to onClick, which branches on view id. A tap on the picture only calls
 * the listener and leaves the dialog open. Four setters store the one listener.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * The float ball's activity picture, shown in a dialog when the ball is tapped: a tap on the
 * picture hands the ball's data to the listener (which opens its page), the close button closes.
 */
public class FloatBallDialog extends Dialog implements View.OnClickListener {

    public interface OnJumpListener {
        void onJump(FloatBallBean data);
    }

    private final FloatBallBean data;
    private OnJumpListener listener;

    public FloatBallDialog(Context context, FloatBallBean data) {
        super(context, R.style.MyDialog);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.app_dialog_prompt, null);
        setContentView(view);
        ImageView ivBg = view.findViewById(R.id.iv_bg);
        ivBg.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            ViewGroup.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Width is 67% of the screen and height 1.5 times that width; a 720 px wide screen
            // gives 482 by 723 px.
            lp.width = (int) (dm.widthPixels * 0.67);
            lp.height = (int) (lp.width * 1.5);
            window.setAttributes((WindowManager.LayoutParams) lp);
        }
        ImageLoader.load(getContext(), data.getPic(), ivBg, R.drawable.app_icon_default);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_bg) {
            // Without a listener, a tap on the picture does nothing.
            if (listener != null) {
                listener.onJump(data);
            }
        } else if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * This setter and the three below all write the same field, so the last one called wins.
     */
    public void setOnJumpListener(OnJumpListener listener) {
        this.listener = listener;
    }

    public void setOnConfirmListener(OnJumpListener listener) {
        this.listener = listener;
    }

    public void setOnActionListener(OnJumpListener listener) {
        this.listener = listener;
    }

    public void setOnBallClickListener(OnJumpListener listener) {
        this.listener = listener;
    }
}
