/*
 * Shows a video entry as a rounded picture over a title. bindZhangXinHao sets fixed corner radii
 * and sizing on rivImage, then loads the bean's pic into it and sets the title. Corners and size
 * are reapplied on every bind, so every row gets the same shape whatever a recycled view held
 * before.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class HomeVideoColumnHolder extends BaseViewHolder {
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_left)
    public View viewLeft;
    @BindView(R.id.view_right)
    public View viewRight;

    public HomeVideoColumnHolder(@NonNull View itemView) {
        super(itemView);

    }

    public void bindZhangXinHao(ZhangXinHaoBean zhang, Context context) {
        rivImage.setCornerRadii(4, 4, 4, 4);
        // Passes the same fixed arguments to LayoutUtils.setAspectRatio for every row, and does so
        // before the image load is started.
        LayoutUtils.setAspectRatio(context, rivImage, 50, 2, 16, 9);
        ImageLoader.displayImage(context, zhang.getPic(), rivImage);
        // The title is set as given, with no empty-string fallback, unlike the HomePalmNumber
        // holders.
        tvTitle.setText(zhang.getTitle());
    }

    @Override
    public void onRecycle() {

    }
}
