/*
 * Lists ServiceItemBean titles, with each row bound through ServiceTitleListHolder.bindData, which
 * also receives the row's position. ServiceNewAdapter uses it for its horizontal title row. When a
 * header view exists, position 0 becomes type 0 with a placeholder holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.module.viewholder.ServiceTitleListHolder;

import java.util.List;

public class ServiceTitleListAdapter extends BaseRvAdapter<ServiceItemBean> {

    //标题
    public ServiceTitleListAdapter(Context context, List<ServiceItemBean> datas) {
        super(context, datas);
    }

    /**
     * Every position is type 1 except position 0 when a header exists.
     */
    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            return 1;
        } else {
            if (position == 0) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        if (viewType == 1) {
            return new ServiceTitleListHolder(view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void recycle() {

                }
            };
        }
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ServiceItemBean bean) {
        ServiceTitleListHolder serviceTitleHolder = (ServiceTitleListHolder) holder;
        // The position is passed on, letting the holder render differently by index.
        serviceTitleHolder.bindData(bean,context,position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Shares its item layout with ServiceTitleAdapter for every view type.
        return R.layout.item_service_title;
    }


}
