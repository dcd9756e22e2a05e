/*
 * Holder for a news row whose layout holds four alternative blocks: text only, single image, image
 * grid and big image. For an arctype of 1 to 4, bindNewsList shows the matching block, hides the
 * other three, and fills that block's title, publish time and pictures. The grid block builds a
 * new adapter from the picture list on every bind. The big-image block is resized through
 * LayoutUtils before its image is loaded.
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
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsHomeTVHolder extends BaseViewHolder {

    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;
    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;
    @BindView(R.id.tv_time_zero)
    public TextView tvTimeZero;

    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.tv_title_one)
    public TextView tvTitleOne;
    @BindView(R.id.tv_time_one)
    public TextView tvTimeOne;
    @BindView(R.id.iv_one_video)
    public ImageView ivOneVideo;
    @BindView(R.id.iv_one)
    public ImageView ivOne;

    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;
    @BindView(R.id.tv_time_three)
    public TextView tvTimeThree;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;

    @BindView(R.id.rl_big)
    public RelativeLayout rlBig;
    @BindView(R.id.tv_title_big)
    public TextView tvTitleBig;
    @BindView(R.id.tv_time_big)
    public TextView tvTimeBig;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_big_video)
    public ImageView ivBigVideo;

    @BindView(R.id.view_top)
    public View viewTop;

    public NewsHomeTVHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {

    }

    // arctype: 1 text only, 2 single image, 3 image grid, 4 big image
    public void bindNewsList(PgcNewsBean info, Context context) {
        // Each branch sets all four block visibilities, so a recycled holder never keeps the block
        // of its previous item. An arctype outside 1 to 4 matches no branch and leaves the views
        // as the last bind left them.
        if (info.getArctype() == 1) {

            rlZero.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlBig.setVisibility(View.GONE);

            tvTitleZero.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
            // A null or empty title or time falls back to an empty string, which clears any text
            // left over from a recycled row.
            tvTimeZero.setText(TextUtils.isEmpty(info.getPubTime()) ? "" : info.getPubTime());
        } else if (info.getArctype() == 2) {

            rlZero.setVisibility(View.GONE);
            rlOne.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.GONE);
            rlBig.setVisibility(View.GONE);

            tvTitleOne.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
            tvTimeOne.setText(TextUtils.isEmpty(info.getPubTime()) ? "" : info.getPubTime());
            // Only the first picture is used, and an empty list passes null to the loader.
            ImageLoader.loadImage(context, CollectionUtils.isEmpty(info.getPicList()) ? null : info.getPicList().get(0),
                    ivOne);
            // The video marker is set in both cases, shown when a video link is present and hidden
            // otherwise, so a recycled row doesn't keep a stale marker.
            ivOneVideo.setVisibility(TextUtils.isEmpty(info.getVideo()) ? View.GONE : View.VISIBLE);
        } else if (info.getArctype() == 3) {

            rlZero.setVisibility(View.GONE);
            rlOne.setVisibility(View.GONE);
            rlThree.setVisibility(View.VISIBLE);
            rlBig.setVisibility(View.GONE);

            tvTitleThree.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
            tvTimeThree.setText(TextUtils.isEmpty(info.getPubTime()) ? "" : info.getPubTime());
            List<String> picList = info.getPicList();
            // An empty or null picture list hides the grid instead of giving it an empty adapter.
            if (CollectionUtils.isEmpty(picList)) {
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                // Each URL is used as both the thumbnail URL and the full file name of its
                // ImageInfo, and the order is kept, so three URLs yield three entries in the same
                // order.
                List<ImageInfo> infos = new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(picList.get(i));
                    imageInfo.setPhysicsFullFileName(picList.get(i));
                    infos.add(imageInfo);
                }
                // A new click adapter is built on every bind and replaces the one left from a
                // recycled item.
                nineGridView.setAdapter(new BaseNineGridViewClickAdapter(context, infos));
            }
        } else if (info.getArctype() == 4) {

            rlZero.setVisibility(View.GONE);
            rlOne.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlBig.setVisibility(View.VISIBLE);

            tvTitleBig.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
            tvTimeBig.setText(TextUtils.isEmpty(info.getPubTime()) ? "" : info.getPubTime());
            LayoutUtils.resizeToRatio(context, ivBig, 5 * 4, 1, 16, 9);
            ImageLoader.loadImage(context, CollectionUtils.isEmpty(info.getPicList()) ? null : info.getPicList().get(0),
                    ivBig);
            ivBigVideo.setVisibility(TextUtils.isEmpty(info.getVideo()) ? View.GONE : View.VISIBLE);

        }
    }
}
