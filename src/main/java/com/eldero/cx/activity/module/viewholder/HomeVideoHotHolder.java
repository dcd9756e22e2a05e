/*
 * Binds one video card whose whole container is sized by LayoutUtils, showing a rounded cover
 * image, a title, a view count and a praise count. The PgcNewsBean and NewsBean overloads both
 * call one private bind, passing getZan or getPraiseNum as the praise count. The view fields come
 * from HomeVideoHotHolder_ViewBinding and must be bound before bindData runs.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.weights.RoundedImageView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.List;

public class HomeVideoHotHolder extends BaseViewHolder {

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_views)
    public TextView tvViews;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.view_right)
    public View viewRight;

    public HomeVideoHotHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    /**
     * For PGC items the praise count is read from getZan.
     */
    public void bindData(PgcNewsBean pgcMainInfo, Context context) {
        bind(context, pgcMainInfo.getPicList(), pgcMainInfo.getTitle(), pgcMainInfo.getClick(), pgcMainInfo.getZan());
    }

    /** The old video tab's NewsBean rows (news/HomeVideoNewFragment): their praise count is praiseNum. */
    public void bindData(NewsBean news, Context context) {
        bind(context, news.getPicList(), news.getTitle(), news.getClick(), news.getPraiseNum());
    }

    private void bind(Context context, List<String> picList, String title, int click, int praiseNum) {
        // Radii are set on every bind, so a reused holder always gets the same rounding.
        rivImage.setCornerRadii(4, 4, 4, 4);
        // Only the rlContent container is sized here; the image view is not resized by a call of
        // its own, unlike in HomeVideoHolder.
        LayoutUtils.setRatioSize(context, rlContent, 100, 2, 166, 222);

        // First picture only; an empty list sends a null URL to ImageLoader.
        ImageLoader.loadImage(context, CollectionUtils.isEmpty(picList) ? null : picList.get(0), rivImage);
        tvTitle.setText(title);
        // Counts appear as plain decimal text, for example 3 becomes "3".
        tvViews.setText(click + "");
        tvPraiseNum.setText(praiseNum + "");
    }
}
