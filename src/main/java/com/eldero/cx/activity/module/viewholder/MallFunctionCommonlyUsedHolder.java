/*
 * One entry of the commonly used apps list, as its comment says. bindData loads the entry's icon
 * from getOutPic and shows its title.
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
import com.eldero.cx.activity.module.model.MallNewModular;

import com.eldero.cx.activity.utils.glide.ImageLoader;

//常用应用
public class MallFunctionCommonlyUsedHolder extends BaseViewHolder {

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    private Context context;

    public MallFunctionCommonlyUsedHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    public void bindData(MallNewModular data, Context context) {
        // The image comes from getOutPic through ImageLoader. Unlike the category tile, no size is
        // set here.
        ImageLoader.loadImage(context, data.getOutPic(), ivImage);
        // A null or empty title becomes "", so the label is overwritten on every bind.
        tvName.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
    }

    @Override
    public void recycle() {

    }
}
