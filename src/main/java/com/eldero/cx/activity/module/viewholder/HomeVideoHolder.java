/*
 * Binds one video card in a list: a rounded cover image over a background view, a title, a view
 * count and a praise count. The PgcNewsBean and NewsBean overloads both pass into one private
 * bind, so both item types render the same way. They differ only in which getter supplies the
 * praise count: getZan for PgcNewsBean and getPraiseNum for NewsBean. The view fields are filled
 * through HomeVideoHolder_ViewBinding and must be bound before any bindData call, or they are
 * still null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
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

public class HomeVideoHolder extends BaseViewHolder {

    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.view_bg)
    public View viewBg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_views)
    public TextView tvViews;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.view_bottom)
    public View viewBottom;

    public HomeVideoHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void recycle() {

    }

    /**
     * PGC items report their praise count through getZan, so that value goes into the praiseNum
     * slot of bind.
     */
    public void bindData(PgcNewsBean pgcMainInfo, Context context) {
        bind(context, pgcMainInfo.getPicList(), pgcMainInfo.getTitle(), pgcMainInfo.getClick(), pgcMainInfo.getZan());
    }

    /** The old video tab's NewsBean rows (news/HomeVideoNewFragment): their praise count is praiseNum. */
    public void bindData(NewsBean news, Context context) {
        bind(context, news.getPicList(), news.getTitle(), news.getClick(), news.getPraiseNum());
    }

    /**
     * Runs on every bind, so corner radii and sizes are reapplied each time a recycled holder is
     * reused for another item.
     */
    private void bind(Context context, List<String> picList, String title, int click, int praiseNum) {
        rivImage.setCornerRadii(4, 4, 4, 4);
        // size the views to a 16:9 ratio
        LayoutUtils.setRatioSize(context, rivImage, 30, 1, 16, 9);
        // The background gets exactly the same arguments as the image, so the two are sized by
        // identical calls.
        LayoutUtils.setRatioSize(context, viewBg, 30, 1, 16, 9);
        // Only the first picture is shown; when CollectionUtils reports the list empty, a null URL
        // is handed to ImageLoader.
        ImageLoader.loadImage(context, CollectionUtils.isEmpty(picList) ? null : picList.get(0), rivImage);
        tvTitle.setText(title);
        // Concatenating with an empty string turns the int into plain decimal text, for example
        // 12500 shows as "12500" with no grouping or units.
        tvViews.setText(click + "");
        tvPraiseNum.setText(praiseNum + "");
    }
}
