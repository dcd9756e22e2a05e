/*
 * Fills a single-picture news row from a PgcNewsBean. It sets the title with a fallback text, a
 * tag that shows only for pinned items, and the publish time. It loads the first picture into a
 * rounded image and shows a play icon when the item has a video. The annotated view fields are
 * filled by PgcNewsOneHolder_ViewBinding, so they must be bound before bindPgcNews runs.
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
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class PgcNewsOneHolder extends BasePgcNewsHolder {
    /**
     * Kept only to hand to ImageLoader when the picture is loaded.
     */
    private Context context;
    @BindView(R.id.view_top_one)
    public View viewTopOne;
    @BindView(R.id.rl_item_one)
    public RelativeLayout rlItemOne;
    @BindView(R.id.tv_title_one)
    public TextView tvTitleOne;
    @BindView(R.id.tv_tag_one)
    public TextView tvTagOne;
    @BindView(R.id.tv_time_one)
    public TextView tvTimeOne;
    @BindView(R.id.iv_one)
    public RoundedImageView ivOne;
    @BindView(R.id.iv_play_one)
    public ImageView ivPlayOne;

    public PgcNewsOneHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindPgcNews(PgcNewsBean bean) {
        // A null or empty title falls back to the placeholder 暂无内容 ("no content yet"), so the
        // title view is not left blank.
        tvTitleOne.setText(!TextUtils.isEmpty(bean.getTitle()) ?
                bean.getTitle() : "暂无内容");

        // Only an isTop value of exactly 1 shows the tag; 0 or any other value hides it with GONE,
        // so it takes no space in the row.
        tvTagOne.setVisibility(bean.getIsTop()==1 ? View.VISIBLE : View.GONE);
        tvTimeOne.setText(!TextUtils.isEmpty(bean.getPubTime()) ? bean.getPubTime() : "");
        ivOne.setCornerRadii(4,4,4,4);
        // Only the first picture is used: with three URLs, the first one is loaded, and with a
        // null or empty list the loader is given null as the URL.
        ImageLoader.loadImage(context, !CollectionUtils.isEmpty(bean.getPicList()) ? bean.getPicList().get(0) : null, ivOne);
        // The play icon appears only when the video value is non-empty.
        ivPlayOne.setVisibility(!TextUtils.isEmpty(bean.getVideo()) ? View.VISIBLE : View.GONE);
    }
}
