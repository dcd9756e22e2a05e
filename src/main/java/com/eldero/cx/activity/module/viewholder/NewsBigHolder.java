/*
 * News row holder for the big-image layout. bindNews shows the title and loads the first picture.
 * It shows a video marker when the item has a video link and a tag when isTop is 1. The container
 * is always shown and the other-text view inside it is always hidden.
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
import com.eldero.cx.activity.module.model.PgcNewsBean;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class NewsBigHolder extends BaseNewsHolder {

    @BindView(R.id.tv_title_big)
    public TextView tvTitleBig;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_video_big)
    public ImageView ivVideoBig;
    @BindView(R.id.tv_other_tag_big)
    public TextView tvOtherTagBig;
    @BindView(R.id.tv_other_big)
    public TextView tvOtherBig;
    @BindView(R.id.rl_other_big)
    public RelativeLayout rlOtherBig;
    /**
     * Held from the constructor because bindNews gets only the bean and image loading needs a
     * context.
     */
    private Context context;

    public NewsBigHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindNews(PgcNewsBean info) {
        tvTitleBig.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        // An empty or null picture list passes null as the image source instead of indexing into
        // the list.
        ImageLoader.loadImage(context, CollectionUtils.isEmpty(info.getPicList()) ? null : info.getPicList().get(0), ivBig);
        ivVideoBig.setVisibility(TextUtils.isEmpty(info.getVideo()) ? View.GONE : View.VISIBLE);
        rlOtherBig.setVisibility(View.VISIBLE);
        tvOtherTagBig.setVisibility(info.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        tvOtherBig.setVisibility(View.GONE);
    }
}
