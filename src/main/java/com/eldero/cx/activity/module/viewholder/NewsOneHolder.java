/*
 * News row holder for the single-image layout, filled through bindNews. It shows the title, the
 * first picture, a video marker when a video link exists and a tag when isTop is 1. The other-text
 * line is hidden while its container is shown.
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

public class NewsOneHolder extends BaseNewsHolder {

    @BindView(R.id.tv_title_one)
    public TextView tvTitleOne;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_video_one)
    public ImageView ivVideoOne;
    @BindView(R.id.tv_other_tag_one)
    public TextView tvOtherTagOne;
    @BindView(R.id.tv_other_one)
    public TextView tvOtherOne;
    @BindView(R.id.rl_other_one)
    public RelativeLayout rlOtherOne;
    /**
     * Stored at construction because bindNews receives only the bean, while image loading needs a
     * context.
     */
    private Context context;

    public NewsOneHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindNews(PgcNewsBean info) {
        tvTitleOne.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        ImageLoader.loadImage(context, CollectionUtils.isEmpty(info.getPicList()) ? null : info.getPicList().get(0), ivOne);
        ivVideoOne.setVisibility(TextUtils.isEmpty(info.getVideo()) ? View.GONE : View.VISIBLE);
        rlOtherOne.setVisibility(View.VISIBLE);
        // Only an isTop value of exactly 1 shows the tag; any other number hides it.
        tvOtherTagOne.setVisibility(info.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        tvOtherOne.setVisibility(View.GONE);
    }
}
