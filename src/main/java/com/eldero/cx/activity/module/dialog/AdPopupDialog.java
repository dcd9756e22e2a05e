/*
 * Builds its view in code as a vertical, horizontally centred column with the ad picture and a "×"
 * text under it, on a transparent window so only these two show. Glide loads the picture from the
 * bean's picUrl. The picture keeps its aspect ratio at three quarters of the screen width. A tap
 * on the picture calls the confirm listener with the bean but leaves the dialog open; only the "×"
 * closes it.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldero.cx.activity.module.model.MallNewBannerBean;

/**
 * 商城首页弹窗广告: the ad picture, and a close mark under it; a tap on the picture hands the ad to
 * the confirm listener.
 */
public class AdPopupDialog extends Dialog {

    private final MallNewBannerBean entity;
    private OnConfirmListener onConfirmListener;

    public AdPopupDialog(Context context, MallNewBannerBean entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which runs at the end of
        // this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Integer maths, so a 1080 px wide screen gives 810 px.
        int width = getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4;
        ImageView ivAd = new ImageView(getContext());
        // With adjustViewBounds and a WRAP_CONTENT height, the height follows the picture's ratio
        // inside the fixed width.
        ivAd.setAdjustViewBounds(true);
        ivAd.setContentDescription(entity.getTitle());
        Glide.with(getContext()).load(entity.getPicUrl()).into(ivAd);
        ivAd.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(entity);
            }
        });
        root.addView(ivAd, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvClose = new TextView(getContext());
        tvClose.setText("×");
        // The size is in sp, the TextView default unit.
        tvClose.setTextSize(28);
        tvClose.setTextColor(Color.WHITE);
        tvClose.setOnClickListener(v -> dismiss());
        root.addView(tvClose);
        setContentView(root);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(MallNewBannerBean entity);
    }
}
