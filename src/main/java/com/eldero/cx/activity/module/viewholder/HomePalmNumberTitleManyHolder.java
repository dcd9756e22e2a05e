/*
 * Shows one account as an icon plus a title, using the same bind steps as
 * HomePalmNumberTitleFewHolder. The icon goes through ImageLoader into ivImage. An empty or null
 * title is swapped for a fixed placeholder string, so tvName always gets replaced with text on
 * each bind.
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
import com.eldero.cx.activity.module.model.AccountListBean;

import com.eldero.cx.activity.utils.glide.ImageLoader;

public class HomePalmNumberTitleManyHolder extends BaseViewHolder {
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;

    public HomePalmNumberTitleManyHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindAccount(AccountListBean account, Context context) {
        ImageLoader.displayImage(context, account.getIcon(), ivImage);
        tvName.setText(!TextUtils.isEmpty(account.getTitle()) ? account.getTitle() : "暂无标题");
    }

    @Override
    public void onRecycle() {

    }
}
