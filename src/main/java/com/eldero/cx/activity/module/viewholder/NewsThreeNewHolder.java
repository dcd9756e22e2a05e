/*
 * Fills one list row from a NewsBean with an author header that can be hidden, a title, a tag row,
 * and a clickable grid of pictures. Its header and tag logic matches the single-picture holder,
 * driven by the same two construction-time flags. The picture list is first narrowed by arctype.
 * It is then turned into ImageInfo entries and passed to the NineGridView through a new adapter on
 * each bind. Arctype 4 also decides the play marker.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsThreeNewHolder extends BaseNewsHolder {
    private Context context;
    /**
     * When true, the author header is hidden and its avatar and name are not loaded.
     */
    private boolean mIsShowCircleView;
    /**
     * When true, the publish time can show in the tag label, and on its own can make the tag row
     * appear.
     */
    private boolean mIsShowPubTime;

    @BindView(R.id.rl_item_three)
    public RelativeLayout rlItemThree;
    @BindView(R.id.rl_head_three)
    RelativeLayout rlHeadThree;
    @BindView(R.id.civ_head_three)
    public CircleImageView civHeadThree;
    @BindView(R.id.tv_name_three)
    TextView tvNameThree;
    @BindView(R.id.tv_title_three)
    TextView tvTitleThree;
    @BindView(R.id.flow_layout_talk_three)
    public FlowLayout flowLayoutTalkThree;
    @BindView(R.id.ll_tag_three)
    LinearLayout llTagThree;
    @BindView(R.id.tv_tag_three)
    TextView tvTagThree;
    @BindView(R.id.tv_label_three)
    TextView tvLabelThree;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.ngv_three)
    NineGridView ngvThree;
    @BindView(R.id.iv_play_three)
    ImageView ivPlayThree;
    @BindView(R.id.iv_arrow_three)
    public ImageView ivArrowThree;
    @BindView(R.id.view_top_three)
    public View viewTopThree;

    public NewsThreeNewHolder(Context context, View itemView, boolean isShowCircleView, boolean isShowPubTime) {
        super(itemView);
        this.context = context;
        this.mIsShowCircleView = isShowCircleView;
        this.mIsShowPubTime = isShowPubTime;
    }

    @Override
    public void initData(NewsBean newsBean) {
        // The avatar and name load only while the header is shown.
        if (!mIsShowCircleView) {
            rlHeadThree.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefaulUser(context, newsBean.getAvatar(), civHeadThree);
            // A null or empty nickname falls back to a fixed placeholder name.
            tvNameThree.setText(!TextUtils.isEmpty(newsBean.getNickName()) ? newsBean.getNickName() : "神秘用户");
        } else {
            rlHeadThree.setVisibility(View.GONE);
        }
        tvTitleThree.setText(!TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getTitle() : "暂无内容");
        // With publish time: isTop 1 with no whitelist name and no time shows the top tag and
        // hides the label. isTop 0 with all three empty hides the whole row.
        if (mIsShowPubTime) {
            if (newsBean.getIsTop() != 1 && TextUtils.isEmpty(newsBean.getWhitelistName()) && TextUtils.isEmpty(newsBean.getPubTime())) {
                llTagThree.setVisibility(View.GONE);
            } else {
                llTagThree.setVisibility(View.VISIBLE);
                tvTagThree.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(newsBean.getWhitelistName()) && TextUtils.isEmpty(newsBean.getPubTime())) {
                    tvLabelThree.setVisibility(View.GONE);
                } else {
                    tvLabelThree.setVisibility(View.VISIBLE);
                    // With no whitelist name the label is just the publish time. Otherwise name
                    // and time are joined by three spaces.
                    if (TextUtils.isEmpty(newsBean.getWhitelistName())) {
                        tvLabelThree.setText(newsBean.getPubTime());
                    } else {
                        tvLabelThree.setText(newsBean.getWhitelistName() + "   " + newsBean.getPubTime());
                    }
                }
            }
        } else {
            // Without publish time, the row depends only on isTop being 1 or a non-empty whitelist
            // name.
            if (newsBean.getIsTop() != 1 && TextUtils.isEmpty(newsBean.getWhitelistName())) {
                llTagThree.setVisibility(View.GONE);
            } else {
                llTagThree.setVisibility(View.VISIBLE);
                tvTagThree.setVisibility(newsBean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(newsBean.getWhitelistName())) {
                    tvLabelThree.setVisibility(View.GONE);
                } else {
                    tvLabelThree.setVisibility(View.VISIBLE);
                    tvLabelThree.setText(!TextUtils.isEmpty(newsBean.getWhitelistName()) ? newsBean.getWhitelistName() : "");
                }
            }
        }
        // The list of URLs to show is built fresh on every bind, so pictures from an earlier item
        // never carry over.
        final List<String> mDatas = new ArrayList<>();
        // Arctype 4 keeps at most the first picture, so a three-picture list gives one grid cell.
        // Every other arctype keeps the whole list.
        if (newsBean.getArctype() == 4 ) {
            if (!CollectionUtils.isEmpty(newsBean.getPicList())) {
                mDatas.add(newsBean.getPicList().get(0));
            }
        } else {
            mDatas.addAll(newsBean.getPicList());
        }
        // With no URLs the whole image area is hidden, and the grid is not given a new adapter.
        if (CollectionUtils.isEmpty(mDatas)) {
            rlImage.setVisibility(View.GONE);
        } else {
            rlImage.setVisibility(View.VISIBLE);
            List<ImageInfo> imageInfo = new ArrayList<>();
            // Each URL is used as both the thumbnail and the full image, so the list order is also
            // the grid order.
            for (int i = 0; i < mDatas.size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailImgUrl(mDatas.get(i));
                info.setPhysicsFullFileName(mDatas.get(i));
                imageInfo.add(info);
            }
            // A new adapter is built on every bind rather than updating the previous one.
            ngvThree.setAdapter(new BaseNineGridViewClickAdapter(context, imageInfo, true));
        }
        // The play marker needs both arctype 4 and a non-empty video URL. Any other arctype hides
        // it even when a video is set.
        ivPlayThree.setVisibility(newsBean.getArctype() == 4 && !TextUtils.isEmpty(newsBean.getVideo()) ? View.VISIBLE : View.GONE);
    }
}
