/*
 * Fills a news row that shows a grid of pictures from a PgcNewsBean. It sets the title with a
 * fallback text, a tag for pinned items and the publish time, then feeds a NineGridView with one
 * ImageInfo per picture URL. Items with arctype 4 show only their first picture and may show a
 * play icon when they carry a video. Other items show their whole picture list and never show the
 * icon. The annotated views are filled by PgcNewsThreeHolder_ViewBinding before bindPgcNews is
 * called.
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
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;

import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PgcNewsThreeHolder extends BasePgcNewsHolder {
    /**
     * Passed to each grid adapter built in bindPgcNews.
     */
    private Context context;
    @BindView(R.id.view_top_three)
    public View viewTopThree;
    @BindView(R.id.rl_item_three)
    public RelativeLayout rlItemThree;
    @BindView(R.id.tv_title_three)
    public TextView tvTitleThree;
    @BindView(R.id.tv_tag_three)
    public TextView tvTagThree;
    @BindView(R.id.tv_time_three)
    public TextView tvTimeThree;
    @BindView(R.id.rl_image)
    public RelativeLayout rlImage;
    @BindView(R.id.ngv_three)
    public NineGridView ngvThree;
    @BindView(R.id.iv_play_three)
    public ImageView ivPlayThree;

    public PgcNewsThreeHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void bindPgcNews(PgcNewsBean bean) {
        tvTitleThree.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无内容");
        tvTagThree.setVisibility(bean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        tvTimeThree.setText(!TextUtils.isEmpty(bean.getPubTime()) ? bean.getPubTime() : "");
        List<String> mList = new ArrayList<>();
        // arctype 4 narrows the grid to one cell: a list of three URLs gives one picture here,
        // while any other arctype shows all three.
        if (bean.getArctype() == 4) {
            if (!CollectionUtils.isEmpty(bean.getPicList())) {
                mList.add(bean.getPicList().get(0));
            }
        }else {
            mList.addAll(bean.getPicList());
        }
        // With no pictures the whole image area is hidden and no adapter is set on the grid.
        if (CollectionUtils.isEmpty(mList)) {
            rlImage.setVisibility(View.GONE);
        } else {
            rlImage.setVisibility(View.VISIBLE);
            ArrayList<ImageInfo> mImageList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                ImageInfo mImageInfo = new ImageInfo();
                // Each URL fills both the thumbnail and the full file name of its ImageInfo, so
                // the two always match.
                mImageInfo.setThumbnailImgUrl(mList.get(i));
                mImageInfo.setPhysicsFullFileName(mList.get(i));
                mImageList.add(mImageInfo);
            }
            BaseNineGridViewClickAdapter mAdapter = new BaseNineGridViewClickAdapter(context, mImageList, true);
            ngvThree.setAdapter(mAdapter);
        }
        // The icon needs both arctype 4 and a non-empty video, so a video on any other arctype
        // stays hidden.
        ivPlayThree.setVisibility(bean.getArctype() == 4 && !TextUtils.isEmpty(bean.getVideo()) ? View.VISIBLE : View.GONE);
    }
}
