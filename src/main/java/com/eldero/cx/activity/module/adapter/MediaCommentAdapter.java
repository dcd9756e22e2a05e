/*
 * Binds MediaCommentBean items to rows of a single comment layout, each filled by
 * MediaCommentHolder from the item and the adapter's context. A set header view claims position 0
 * as view type 0 with a holder that binds nothing, and all other positions are type 1; with no
 * header every position is type 1.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MediaCommentBean;
import com.eldero.cx.activity.module.viewholder.MediaCommentHolder;

import java.util.List;

public class MediaCommentAdapter extends BaseRvAdapter<MediaCommentBean> {

    public MediaCommentAdapter(Context context, List<MediaCommentBean> datas) {
        super(context, datas);
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The view type is not consulted, so the header slot and the rows share this layout id.
        return R.layout.item_media_comment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 1) {
            viewHolder = new MediaCommentHolder(view);
        } else if (viewType == 0) {
            // Type 0 needs no views looked up, hence the empty initView.
            viewHolder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MediaCommentBean data) {
        ((MediaCommentHolder) holder).initData(data,context);
    }
}
