/*
 * Shows one takeaway category on the home screen: its image is loaded from the category URL
 * through ImageLoader, and its name is set as the label.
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
import com.eldero.cx.activity.module.model.TakeawayCategory;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class TakeawayHomeSortHolder extends BaseViewHolder {

    @BindView(R.id.iv_item)
    public ImageView ivItem;
    @BindView(R.id.tv_item)
    public TextView tvItem;

    public TakeawayHomeSortHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(TakeawayCategory category, Context context) {
        ImageLoader.load(context,category.getUrl(),ivItem);
        // A null or empty name shows as "" so a reused cell does not keep the previous category's
        // text.
        tvItem.setText(TextUtils.isEmpty(category.getName())?"":category.getName());
    }

    @Override
    public void recycle() {

    }
}
