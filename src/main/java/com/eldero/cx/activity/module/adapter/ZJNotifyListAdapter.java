/*
 * Lists ZJMessageBean items in a RecyclerView through BaseRvAdapter. It uses ZJNotifyListHolder
 * for messages and a blank holder for an optional header at position 0.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ZJMessageBean;
import com.eldero.cx.activity.module.viewholder.ZJNotifyListHolder;

import java.util.List;

public class ZJNotifyListAdapter extends BaseRvAdapter<ZJMessageBean> {

    public ZJNotifyListAdapter(Context context, List<ZJMessageBean> list) {
        super(context, list);
    }

    /**
     * Type 0 goes only to position 0 when a header view is set; every other row, and every row
     * when there is no header, gets type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {//没有头布局
            return 1;
        }
        if (position == 0) {//头部View类型
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new ZJNotifyListHolder(view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void initView() {
                }
            };
        }
        // Any type other than 0 or 1 yields no holder; getItemViewType only produces those two.
        return null;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_zj_notify_list;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int positions, final ZJMessageBean itemBean) {
        // The cast assumes only message rows, never the header's holder, are bound here.
        ZJNotifyListHolder mzViewHolder = ((ZJNotifyListHolder) holder);
        mzViewHolder.bindData(itemBean, context);
        //只有列表第一项显示顶部视图
        mzViewHolder.viewTop.setVisibility(positions == 0 ? View.VISIBLE : View.GONE);
    }
}
