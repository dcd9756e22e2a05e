/*
 * Builds the holder for one ZLB service cell. The constructor looks up the icon and title views
 * once. initData hands the ThemeLabel's icon to ImageLoader together with the cell's ImageView,
 * then puts the label's title into the text view.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * One ZLB service: its icon and title.
 */
public class ServiceZLBItemHolder extends BaseViewHolder {
    public ImageView ivImage;
    public TextView tvName;

    public ServiceZLBItemHolder(@NonNull View itemView) {
        super(itemView);
        ivImage = itemView.findViewById(R.id.iv_image);
        tvName = itemView.findViewById(R.id.tv_name);
    }

    /**
     * The holder keeps no state of its own between binds, so a recycled holder is reused by
     * calling this again with the new label.
     */
    public void initData(ThemeLabel bean, Context context) {
        ImageLoader.loadImage(context, bean.getIcon(), ivImage);
        tvName.setText(bean.getTitle());
    }
}
