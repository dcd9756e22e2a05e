/*
 * Shows one news item in a personal-center list using one of four layouts, picked from the article
 * sign, the arctype, the video link and the picture count. bindData tests the big-image case
 * first, then three-image, then right-image, and otherwise falls back to text only. showLayout
 * makes the chosen container visible and hides the other three, and each branch fills only its own
 * views. The praise, comment and share counts are set after the branch, whatever layout was
 * chosen.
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
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;

public class PersonalCenterHolder extends BaseViewHolder {

    @BindView(R.id.rl_zero)
    public RelativeLayout rlZero;
    @BindView(R.id.tv_title_zero)
    public TextView tvTitleZero;
    @BindView(R.id.tv_address_zero)
    public TextView tvAddressZero;
    @BindView(R.id.tv_type_zero)
    public TextView tvTypeZero;
    @BindView(R.id.tv_time_zero)
    public TextView tvTimeZero;
    public PersonalCenterHolder(@NonNull View view) {
        super(view);
    }

    @Override
    public void onRecycled() {

    }

    /**
     * The order of the tests matters: an item with article sign 2, a video link and several
     * pictures matches the first test, so it gets the big layout and not the grid.
     */
    public void bindData(NewsBean newsBean, Context context) {

        // Big layout is used for sign 1 with arctype 4, for sign 2 with a non-empty video, or for
        // sign 2 with exactly one picture. For example, sign 2 with no video and one picture gives
        // layout 4, while two pictures fall through to the next test.
        if((newsBean.getArticleSign() == 1 && newsBean.getArctype() == 4) || (newsBean.getArticleSign() == 2 && !TextUtils.isEmpty(newsBean.getVideo())) || (newsBean.getArticleSign() == 2 && !CollectionUtils.isEmpty(newsBean.getLitpic()) && newsBean.getLitpic().size() == 1)){
            //大图
            showLayout(4);
            // An empty title falls back to the body text, here and in the other three branches.
            tvTitleBig.setText(TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getBody() : newsBean.getTitle());
            tvAddressBig.setVisibility(TextUtils.isEmpty(newsBean.getAddress()) ? View.GONE : View.VISIBLE);
            tvAddressBig.setText(!TextUtils.isEmpty(newsBean.getAddress()) ? newsBean.getAddress() : "");
            // The click count is shown followed by a fixed label.
            tvTypeBig.setText(newsBean.getClick() + "阅读");
            // Time text: an empty value stays empty, a value containing 000+0000 and longer than
            // ten characters keeps its first ten, and anything else shows unchanged.
            tvTimeBig.setText(TextUtils.isEmpty(newsBean.getPubTime()) ?  "" : newsBean.getPubTime().contains("000+0000") && newsBean.getPubTime().length() > 10 ? newsBean.getPubTime().substring(0,10) : newsBean.getPubTime());


            //大图
            ImageLoader.loadImage(context,CollectionUtils.isEmpty(newsBean.getLitpic()) ? null : newsBean.getLitpic().get(0),ivBig);
            // The video badge depends on how the item reached this branch. Sign 1 with arctype 4
            // shows it only for content type 3, a sign 2 item with a video always shows it, and
            // the single-picture case hides it.
            if (newsBean.getArticleSign() == 1 && newsBean.getArctype() == 4){
                ivVideoBig.setVisibility(newsBean.getContentType() == 3 ? View.VISIBLE : View.GONE);
            } else if (newsBean.getArticleSign() == 2 && !TextUtils.isEmpty(newsBean.getVideo())){
                ivVideoBig.setVisibility(View.VISIBLE);
            } else {
                ivVideoBig.setVisibility(View.GONE);
            }
        }else if((newsBean.getArticleSign() == 1 && newsBean.getArctype() == 3) || (newsBean.getArticleSign() == 2 && !CollectionUtils.isEmpty(newsBean.getLitpic()) && newsBean.getLitpic().size() > 1)){
            // Three-image layout for sign 1 with arctype 3, or for sign 2 with more than one
            // picture.
            showLayout(3);
            tvTitleThree.setText(TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getBody() : newsBean.getTitle());
            tvAddressThree.setVisibility(TextUtils.isEmpty(newsBean.getAddress()) ? View.GONE : View.VISIBLE);
            tvAddressThree.setText(!TextUtils.isEmpty(newsBean.getAddress()) ? newsBean.getAddress() : "");
            tvTypeThree.setText(newsBean.getClick() + "阅读");
            tvTimeThree.setText(TextUtils.isEmpty(newsBean.getPubTime()) ?  "" : newsBean.getPubTime().contains("000+0000") && newsBean.getPubTime().length() > 10 ? newsBean.getPubTime().substring(0,10) : newsBean.getPubTime());

            // A sign 1, arctype 3 item can reach this point with no pictures, so the grid is
            // hidden rather than given an empty adapter.
            if (CollectionUtils.isEmpty(newsBean.getLitpic())){
                nineGridView.setVisibility(View.GONE);
            } else {
                nineGridView.setVisibility(View.VISIBLE);
                // 创建图片信息
                ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                // Each picture URL serves as both thumbnail and full image, and a new adapter is
                // set on every bind.
                for (int i = 0 ; i < newsBean.getLitpic().size() ; i++){
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(newsBean.getLitpic().get(i));
                    imageInfo.setPhysicsFullFileName(newsBean.getLitpic().get(i));
                    imageInfoList.add(imageInfo);
                }
                // 设置适配器
                nineGridView.setAdapter(new BaseNineGridViewClickAdapter(context,imageInfoList));
            }

        }else if(newsBean.getArticleSign() == 1 && newsBean.getArctype() == 2){
            // Right-image layout, only for sign 1 with arctype 2. An empty picture list hands null
            // to the image loader, and the badge shows only for content type 3.
            showLayout(2);
            tvTitleRight.setText(TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getBody() : newsBean.getTitle());
            tvAddressRight.setVisibility(TextUtils.isEmpty(newsBean.getAddress()) ? View.GONE : View.VISIBLE);
            tvAddressRight.setText(!TextUtils.isEmpty(newsBean.getAddress()) ? newsBean.getAddress() : "");
            tvTypeRight.setText(newsBean.getClick() + "阅读");
            tvTimeRight.setText(TextUtils.isEmpty(newsBean.getPubTime()) ?  "" : newsBean.getPubTime().contains("000+0000") && newsBean.getPubTime().length() > 10 ? newsBean.getPubTime().substring(0,10) : newsBean.getPubTime());

            //右图
            ImageLoader.loadImage(context,CollectionUtils.isEmpty(newsBean.getLitpic()) ? null : newsBean.getLitpic().get(0),ivRight);
            ivVideoRight.setVisibility(newsBean.getContentType() == 3 ? View.VISIBLE : View.GONE);
        }else{
            // Text-only fallback covers every other case, including sign 2 items with neither a
            // video nor pictures, and any sign other than 1 or 2.
            showLayout(1);
            tvTitleZero.setText(TextUtils.isEmpty(newsBean.getTitle()) ? newsBean.getBody() : newsBean.getTitle());
            tvAddressZero.setVisibility(TextUtils.isEmpty(newsBean.getAddress()) ? View.GONE : View.VISIBLE);
            tvAddressZero.setText(!TextUtils.isEmpty(newsBean.getAddress()) ? newsBean.getAddress() : "");
            tvTypeZero.setText(newsBean.getClick() + "阅读");
            tvTimeZero.setText(TextUtils.isEmpty(newsBean.getPubTime()) ?  "" : newsBean.getPubTime().contains("000+0000") && newsBean.getPubTime().length() > 10 ? newsBean.getPubTime().substring(0,10) : newsBean.getPubTime());
        }

        // The praise view is marked selected only when praiseSign is 1, and this runs for every
        // layout.
        tvPraise.setSelected(newsBean.getPraiseSign() == 1);
        tvPraise.setText(String.valueOf(newsBean.getPraiseNum()));
        tvComment.setText(String.valueOf(newsBean.getCommentCount()));
        tvShare.setText(String.valueOf(newsBean.getShareNum()));
    }

    /**
     * Values 1 to 4 show exactly one container; any other value hides all four.
     */
    private void showLayout(int type){
        rlZero.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        rlRight.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        rlThree.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        rlBig.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
    }

    /**
     * Views of the right-image layout, shown for type 2.
     */
    @BindView(R.id.rl_right)
    public RelativeLayout rlRight;
    @BindView(R.id.tv_title_right)
    public TextView tvTitleRight;
    @BindView(R.id.tv_address_right)
    public TextView tvAddressRight;
    @BindView(R.id.tv_type_right)
    public TextView tvTypeRight;
    @BindView(R.id.tv_time_right)
    public TextView tvTimeRight;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_video_right)
    public ImageView ivVideoRight;


    /**
     * Views of the big-image layout, shown for type 4.
     */
    @BindView(R.id.rl_big)
    public RelativeLayout rlBig;
    @BindView(R.id.tv_title_big)
    public TextView tvTitleBig;
    @BindView(R.id.tv_address_big)
    public TextView tvAddressBig;
    @BindView(R.id.tv_type_big)
    public TextView tvTypeBig;
    @BindView(R.id.tv_time_big)
    public TextView tvTimeBig;
    @BindView(R.id.iv_big)
    public ImageView ivBig;
    @BindView(R.id.iv_video_big)
    public ImageView ivVideoBig;

    /**
     * Views of the three-image layout; the grid is filled from the picture list.
     */
    @BindView(R.id.rl_three)
    public RelativeLayout rlThree;
    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;
    @BindView(R.id.tv_address_three)
    public TextView tvAddressThree;
    @BindView(R.id.tv_type_three)
    public TextView tvTypeThree;
    @BindView(R.id.tv_time_three)
    public TextView tvTimeThree;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;

    /**
     * Praise, comment and share counters shared by all four layouts.
     */
    @BindView(R.id.tv_praise)
    public TextView tvPraise;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_share)
    public TextView tvShare;

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.view_top_radius)
    public View viewTopRadius;
    @BindView(R.id.view_bottom)
    public View viewBottom;
}
