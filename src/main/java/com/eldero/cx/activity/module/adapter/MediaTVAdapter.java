/*
 * Lists news entries as media TV rows. MediaTVHolder fills each row from its NewsBean, and
 * onBindItem then adds section headings and a bottom footer that depend on the row's position. A
 * header view, when set, takes position 0 as an empty type-0 placeholder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.viewholder.MediaTVHolder;

import java.util.List;

public class MediaTVAdapter extends BaseRvAdapter<NewsBean> {

    public MediaTVAdapter(Context mContext, List<NewsBean> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_media_tv;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1) {
            return new MediaTVHolder(inflate);
        } else if (viewType == 0) {
            return new BaseViewHolder(inflate) {
                @Override
                public void initView() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, NewsBean mData) {
        MediaTVHolder mediaTVHolder = (MediaTVHolder) holder;
        // The holder binds its content first, and only then are the title and footer visibility
        // adjusted for this position.
        mediaTVHolder.bindMediaTV(mData, context);
        // Headings depend on position alone: row 0 shows the live-now heading and row 1 the replay
        // heading.
        if (position == 0) {
            mediaTVHolder.tvTitle.setVisibility(View.VISIBLE);
            mediaTVHolder.tvTitle.setText("正在直播");
        } else if (position == 1) {
            mediaTVHolder.tvTitle.setVisibility(View.VISIBLE);
            mediaTVHolder.tvTitle.setText("精彩回放");
        } else {
            // Every later row hides the title explicitly, because a recycled row from position 0
            // or 1 would otherwise keep its heading.
            mediaTVHolder.tvTitle.setVisibility(View.GONE);
        }
        // The footer shows only on the last data row; with 5 items it is row 4, and with an empty
        // list the target is -1, which no row matches.
        mediaTVHolder.viewBottomFoot.setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else if (position == 0) {
            return 0;
        }
        return 1;
    }
}
