/*
 * Binds AppMineServiceBean entries into rows of one layout through MineListItemHolder, with no
 * click handling of its own. When a header view is set, position 0 becomes type 0 and gets an
 * empty BaseViewHolder; all other positions get type 1 and the service holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.AppMineServiceBean;
import com.eldero.cx.activity.module.viewholder.MineListItemHolder;

import java.util.List;

/**
 * 我的页 - 服务列表
 */
public class MineListItemAdapter extends BaseRvAdapter<AppMineServiceBean> {

    public MineListItemAdapter(Context context, List<AppMineServiceBean> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: header set, position 0 is 0 and position 1 is 1; no header, 1 everywhere.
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
        return R.layout.item_mine_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1){
            // Type 1 holders are the only kind onBindItem's cast accepts.
            return new MineListItemHolder(view);
        }else if (viewType == 0){
            return new BaseViewHolder(view) {
                @Override
                public void onRecycle() {
                }
            };
        }else {
            // getItemViewType never returns anything but 0 or 1, so this is not reached from it.
            return null;
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, final AppMineServiceBean data) {
        MineListItemHolder viewHolder = (MineListItemHolder) holder;
        // Uses the base adapter's context field; nothing else is set per bind, so all display
        // state comes from the holder.
        viewHolder.bindService(data, context);
    }
}
