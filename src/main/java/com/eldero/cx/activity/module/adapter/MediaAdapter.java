/*
 * Shows a list of media entries: every data row uses one layout and MediaHolder, and binding hands
 * each MediaBean and the base adapter's context to the holder. A header view, when present, takes
 * position 0 with a holder whose onRecycle does nothing.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.module.viewholder.MediaHolder;

import java.util.List;

public class MediaAdapter extends BaseRvAdapter<MediaBean> {


    public MediaAdapter(Context context, List<MediaBean> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, position 0 gives 0 and position 4 gives 1; without a header
        // every position gives 1.
        int type = 1;
        if (getHeaderView() == null){
            type = 1;
        }else {
            if (position == 0){
                type = 0;
            }else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_media;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            return new MediaHolder(view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // Unreachable from getItemViewType, whose only results are 0 and 1.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, MediaBean data) {
        // The cast holds for holders built in the type 1 branch.
        MediaHolder viewHolder = (MediaHolder) holder;
        viewHolder.bindMedia(data, context);
    }
}
