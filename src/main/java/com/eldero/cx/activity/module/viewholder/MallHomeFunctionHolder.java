/*
 * Entry in a function grid. bindData picks the icon, sets the title, and shows or hides a dot
 * according to the bean's isShow flag.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallHomeFunctionBean;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class MallHomeFunctionHolder extends BaseViewHolder {
    @BindView(R.id.iv_item)
    public ImageView ivItem;
    @BindView(R.id.tv_item)
    public TextView tvItem;
    @BindView(R.id.iv_dot)
    public ImageView ivDot;

    public MallHomeFunctionHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MallHomeFunctionBean data, Context context) {
        // A title exactly equal to "扫一扫" (scan) gets a local drawable instead of a remote picture.
        // TextUtils.equals handles null, so a null title goes to the else branch.
        if (TextUtils.equals("扫一扫", data.getTitle())) {
            ivItem.setImageResource(R.drawable.icon_app_zj_scan);
        } else {
            // Any other title, including a null one, loads getPicUrl through ImageLoader.
            ImageLoader.loadImage(context, data.getPicUrl(), ivItem);
        }
        tvItem.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        // Visibility is set in both states on every bind, so a reused holder never keeps a dot
        // from its previous item. GONE also frees the dot's layout space.
        ivDot.setVisibility(data.isShow() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void recycle() {

    }
}
