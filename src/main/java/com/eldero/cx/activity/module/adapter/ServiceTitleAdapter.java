/*
 * Lists ServiceItemBean titles, with each item bound through ServiceTitleHolder.bindData using the
 * base class's context. If the base class has a header view, position 0 becomes type 0 and gets a
 * placeholder holder whose recycle does nothing.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.module.viewholder.ServiceTitleHolder;

import java.util.List;

public class ServiceTitleAdapter extends BaseRvAdapter<ServiceItemBean> {

    //标题
    public ServiceTitleAdapter(Context context, List<ServiceItemBean> datas) {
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
            return new ServiceTitleHolder(view);
        } else if (viewType == 0) {
            return new BaseViewHolder(view) {
                @Override
                public void recycle() {

                }
            };
        }
        // Unreachable for the two types getItemViewType produces.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ServiceItemBean bean) {
        ServiceTitleHolder serviceTitleHolder = (ServiceTitleHolder) holder;
        serviceTitleHolder.bindData(bean,context);
    }

    /**
     * The same layout is used for every view type, including the header type.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_title;
    }


}
