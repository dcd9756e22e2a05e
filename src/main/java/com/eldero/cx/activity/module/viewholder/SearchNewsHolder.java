/*
 * Binds one search-result row whose layout holds five alternative sections: service, text-only,
 * one image, image grid and big image. Each bind call picks a section with showRow, which shows it
 * and hides the other four. It then fills only that section's views and tints the keyword in the
 * title through HighlightUtils. The type given at construction overrides the bean: with type "3",
 * every PgcNewsBean renders as a service row whatever its arctype. The SearchNewsBean overload
 * maps search type 1 to the service section and every other value to the text-only section.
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
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.SearchNewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.HighlightUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsHolder extends BaseViewHolder {
    @BindView(R.id.rl_service)
    public RelativeLayout rlService;
    @BindView(R.id.iv_service)
    public ImageView ivService;
    @BindView(R.id.tv_service_title)
    public TextView tvServiceTitle;
    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;
    @BindView(R.id.tv_zero_title)
    public TextView tvZeroTitle;
    @BindView(R.id.tv_zero_other)
    public TextView tvZeroOther;
    @BindView(R.id.rl_big)
    public RelativeLayout rlBig;
    @BindView(R.id.tv_big_title)
    public TextView tvBigTitle;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_big_video)
    public ImageView ivBigVideo;
    @BindView(R.id.tv_big_other)
    public TextView tvBigOther;
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.tv_one_title)
    public TextView tvOneTitle;
    @BindView(R.id.tv_one_other)
    public TextView tvOneOther;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_one_video)
    public ImageView ivOneVideo;
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.tv_three_title)
    public TextView tvThreeTitle;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.tv_three_other)
    public TextView tvThreeOther;
    @BindView(R.id.view_divider)
    public View viewDivider;
    /**
     * Compared as a string against "3" in bindNews. Any other value, null included, falls through
     * to the arctype checks.
     */
    private String type;

    public SearchNewsHolder(@NonNull View itemView, String type) {
        super(itemView);
        this.type = type;
    }

    /**
     * Arctypes 1 to 4 select the text-only, one-image, grid and big-image sections in that order.
     * Any other arctype matches no branch, so no visibility changes and the row keeps what its
     * previous bind showed.
     */
    public void bindNews(PgcNewsBean newsBean, String keyword, Context
            context) {
        if (TextUtils.equals("3", type)) {
            showRow(0);
            ImageLoader.load(context, newsBean.getIcon(), ivService);
            tvServiceTitle.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.search_keyword_text), newsBean.getTitle(), keyword));
        } else if (newsBean.getArctype() == 1) {
            showRow(1);
            tvZeroTitle.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.search_keyword_text), newsBean.getTitle(), keyword));
            // A null or empty publish time becomes an empty string, clearing text left from a
            // recycled row.
            tvZeroOther.setText(!TextUtils.isEmpty(newsBean.getPubTime()) ? newsBean.getPubTime() : "");
        } else if (newsBean.getArctype() == 2) {
            showRow(2);
            tvOneTitle.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.search_keyword_text), newsBean.getTitle(), keyword));
            tvOneOther.setText(!TextUtils.isEmpty(newsBean.getPubTime()) ? newsBean.getPubTime() : "");
            // The first picture becomes the thumbnail; with no pictures ImageLoader receives null.
            ImageLoader.load(context, !CollectionUtils.isEmpty(newsBean.getPicList()) ? newsBean.getPicList().get(0) : null, ivOne);
            // The video marker over the image shows only when the bean has a non-empty video
            // value.
            ivOneVideo.setVisibility(!TextUtils.isEmpty(newsBean.getVideo()) ? View.VISIBLE : View.GONE);
        } else if (newsBean.getArctype() == 3) {
            showRow(3);
            tvThreeTitle.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.search_keyword_text), newsBean.getTitle(), keyword));
            tvThreeOther.setText(!TextUtils.isEmpty(newsBean.getPubTime()) ? newsBean.getPubTime() : "");
            List<String> picList = newsBean.getPicList();
            // A null or empty list hides the grid but keeps the title and time visible.
            if (CollectionUtils.isEmpty(picList)) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                // Each picture URL serves as both the thumbnail and the full image. A new adapter
                // on every bind replaces the images left from a recycled row.
                List<ImageInfo> imageInfology = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailImgUrl(picList.get(i));
                    info.setPhysicsFullFileName(picList.get(i));
                    imageInfology.add(info);
                }
                nineGridView.setAdapter(new BaseNineGridViewClickAdapter(context, imageInfology));
            }
        } else if (newsBean.getArctype() == 4) {
            showRow(4);
            tvBigTitle.setText(HighlightUtils.highlight(context.getResources().getColor(R.color.search_keyword_text), newsBean.getTitle(), keyword));
            tvBigOther.setText(!TextUtils.isEmpty(newsBean.getPubTime()) ? newsBean.getPubTime() : "");
            // Like the one-image section, this takes the first picture or passes null when there
            // are none.
            ImageLoader.load(context, !CollectionUtils.isEmpty(newsBean.getPicList()) ? newsBean.getPicList().get(0) : null, ivBig);
            ivBigVideo.setVisibility(!TextUtils.isEmpty(newsBean.getVideo()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A row of the old search page: a service (search type 1) in the service section, an article in
     * the text-only section, its title tinted where the keyword occurs.
     */
    public void bindNews(SearchNewsBean bean, String keyword, Context context) {
        // Section 0 is the service section and section 1 is the text-only section, as defined by
        // showRow.
        showRow(bean.getSearchType() == 1 ? 0 : 1);
        CharSequence title = HighlightUtils.highlight(context.getResources().getColor(R.color.search_keyword_text), bean.getTitle(), keyword);
        if (bean.getSearchType() == 1) {
            tvServiceTitle.setText(title);
        } else {
            tvZeroTitle.setText(title);
            // This bean supplies no time, so the line is cleared in case a recycled row still
            // shows an earlier article's time.
            tvZeroOther.setText("");
        }
    }

    /**
     * Positions 0 to 4 show the service, text-only, one-image, grid and big-image sections. Any
     * other value hides all five.
     */
    private void showRow(int position) {
        rlService.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        rlZero.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        rlOne.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        rlThree.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        rlBig.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initView() {

    }

}
