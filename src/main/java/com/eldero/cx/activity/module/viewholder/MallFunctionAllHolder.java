/*
 * One tile of the second-level all-categories page, as its comment says. bindData sizes the tile,
 * loads the category image from its URL and shows the category name.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallNewClassify;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

//全部分类二级页面
public class MallFunctionAllHolder extends BaseViewHolder {
    @BindView(R.id.rl_item)
    public RelativeLayout rlItem;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    private Context context;

    public MallFunctionAllHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * Uses the context passed in here, not the one stored by the constructor. data must be
     * non-null, because its getters are called directly.
     */
    public void bindData(MallNewClassify data, Context context) {
        // The tile width is applied again on every bind, so a reused holder gets the same width
        // each time.
        LayoutUtils.setItemWidth(context, rlItem, 25, 5);
        ImageLoader.loadImage(context, data.getUrl(), ivImage);
        // A null or empty name becomes "". The label is therefore overwritten on every bind and
        // never keeps a name from a previous item.
        tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
    }

    @Override
    public void recycle() {

    }
}
