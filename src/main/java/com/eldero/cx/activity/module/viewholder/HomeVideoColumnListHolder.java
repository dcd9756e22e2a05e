/*
 * Shows a video entry as a rounded picture plus a title, with the same bind steps as
 * HomeVideoColumnHolder. Every bind resets rivImage's corner radii, applies fixed sizing through
 * LayoutUtils, then loads the bean's pic and writes the title without an empty fallback.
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

public class HomeVideoColumnListHolder extends BaseViewHolder {
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public HomeVideoColumnListHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindZhangXinHao(ZhangXinHaoBean zhang, Context context) {
        // Corners are set again on each bind, so a recycled image view cannot keep different
        // radii.
        rivImage.setCornerRadii(4, 4, 4, 4);
        LayoutUtils.setAspectRatio(context, rivImage, 50, 2, 16, 9);
        ImageLoader.displayImage(context, zhang.getPic(), rivImage);
        tvTitle.setText(zhang.getTitle());
    }

    @Override
    public void onRecycle() {

    }
}
