/*
 * Shows one news item in one of four styles chosen by arctype. Type 1 is text only. Type 2 adds
 * one thumbnail and a video badge. Type 3 adds a grid of all pictures. Type 4 adds one large image
 * and a video badge. Each branch fills only the views of its own group (zero, one, three or big).
 * bindPgcNews never changes the visibility of rlZero, rlOne, rlThree or rlBig, and any other
 * arctype value leaves every view as it was.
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
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;

import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoColumnDetailHolder extends BaseViewHolder {
    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;
    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;
    @BindView(R.id.tv_title_zero_tag)
    public TextView tvTitleZeroTag;
    @BindView(R.id.tv_comment_time_zero)
    public TextView tvCommentTimeZero;
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.tv_title_one)
    public TextView tvTitleOne;
    @BindView(R.id.tv_title_one_tag)
    public TextView tvTitleOneTag;
    @BindView(R.id.tv_comment_time_one)
    public TextView tvCommentTimeOne;
    @BindView(R.id.iv_one)
    public ImageView ivOne;
    @BindView(R.id.iv_one_video)
    public ImageView ivOneVideo;
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;
    @BindView(R.id.tv_title_three_tag)
    public TextView tvTitleThreeTag;
    @BindView(R.id.tv_comment_time_three)
    public TextView tvCommentTimeThree;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.rl_big)
    public RelativeLayout rlBig;
    @BindView(R.id.tv_title_big)
    public TextView tvTitleBig;
    @BindView(R.id.tv_title_big_tag)
    public TextView tvTitleBigTag;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_big_video)
    public ImageView ivBigVideo;
    @BindView(R.id.tv_comment_time_big)
    public TextView tvCommentTimeBig;


    public HomeVideoColumnDetailHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindPgcNews(PgcNewsBean pgcNewsBean, Context context) {
        //根据不同样式，显示控件
        if (pgcNewsBean.getArctype() == 1) {
            tvTitleZero.setText(pgcNewsBean.getTitle());
            // Only isTop == 1 shows the tag. Any other value uses GONE, so the hidden tag takes no
            // layout space.
            tvTitleZeroTag.setVisibility(pgcNewsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            // A null or empty pubTime becomes "", clearing any time left from a recycled row.
            tvCommentTimeZero.setText(!TextUtils.isEmpty(pgcNewsBean.getPubTime()) ? pgcNewsBean.getPubTime() : "");

        } else if (pgcNewsBean.getArctype() == 2) {
            // Type 2 uses the same title, tag and time rules as type 1, applied to the "one"
            // group.
            tvTitleOne.setText(pgcNewsBean.getTitle());
            tvTitleOneTag.setVisibility(pgcNewsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            tvCommentTimeOne.setText(!TextUtils.isEmpty(pgcNewsBean.getPubTime()) ? pgcNewsBean.getPubTime() : "");
            // Only the first picture is shown. A null or empty list passes null to ImageLoader
            // instead of calling get(0), which would throw on an empty list.
            ImageLoader.displayImage(context, !CollectionUtils.isEmpty(pgcNewsBean.getPicList()) ? pgcNewsBean.getPicList().get(0) : null, ivOne);
            // The badge depends only on the video string. For example, a bean with two pictures
            // and a non-empty video shows picture one plus the badge.
            ivOneVideo.setVisibility(!TextUtils.isEmpty(pgcNewsBean.getVideo()) ? View.VISIBLE : View.GONE);

        } else if (pgcNewsBean.getArctype() == 3) {
            tvTitleThree.setText(pgcNewsBean.getTitle());
            tvTitleThreeTag.setVisibility(pgcNewsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            tvCommentTimeThree.setText(!TextUtils.isEmpty(pgcNewsBean.getPubTime()) ? pgcNewsBean.getPubTime() : "");
            List<String> stringList = pgcNewsBean.getPicList();
            // A null or empty list hides the grid but leaves its adapter in place, so the earlier
            // adapter stays attached while hidden.
            if (CollectionUtils.isEmpty(stringList)) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                // Each URL becomes one ImageInfo that uses the same string as both thumbnail and
                // full file name. Three URLs yield three entries in the same order.
                List<ImageInfo> imageInfoList = new ArrayList<>();
                for (int i = 0; i < stringList.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(stringList.get(i));
                    imageInfo.setPhysicsFullFileName(stringList.get(i));
                    imageInfoList.add(imageInfo);
                }
                // A fresh adapter is built on every bind, replacing whatever grid content a
                // recycled row held.
                nineGridView.setAdapter(new BaseNineGridViewClickAdapter(context, imageInfoList));
            }
        } else if (pgcNewsBean.getArctype() == 4) {
            tvTitleBig.setText(pgcNewsBean.getTitle());
            tvTitleBigTag.setVisibility(pgcNewsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            tvCommentTimeBig.setText(!TextUtils.isEmpty(pgcNewsBean.getPubTime()) ? pgcNewsBean.getPubTime() : "");
            // Type 4 uses the same first-picture and null rule as type 2, but targets the large
            // ivBig.
            ImageLoader.displayImage(context, !CollectionUtils.isEmpty(pgcNewsBean.getPicList()) ? pgcNewsBean.getPicList().get(0) : null, ivBig);
            ivBigVideo.setVisibility(!TextUtils.isEmpty(pgcNewsBean.getVideo()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRecycle() {

    }
}
