/*
 * Lists ServiceBaseBean entries, each bound by a ServiceFunctionHolder built with the column count
 * passed to the constructor. A header view, when set, takes position 0 with an empty holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.viewholder.ServiceFunctionHolder;

import java.util.List;

/**
 * 首页服务功能的列表
 */
public class ServiceFunctionAdapter extends BaseRvAdapter<ServiceBaseBean> {


    private Context mContext;
    /**
     * Given to each holder at creation; the adapter does not use it for any layout of its own.
     */
    private int columns;

    public ServiceFunctionAdapter(Context context, List<ServiceBaseBean> list, int columns) {
        super(context, list);
        mContext = context;
        this.columns = columns;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a service row.
        if (null == getHeaderView()) {
            return 1;
        }

        if (0 == position) {
            return 0;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (1 == viewType) {
            // Every data row uses this holder; the header gets the empty one below.
            viewHolder = new ServiceFunctionHolder(mContext, view, columns);
        } else if (0 == viewType) {
            viewHolder = new BaseViewHolder(view) {
                @Override
                public void release() {

                }
            };
        }

        return viewHolder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ServiceBaseBean serviceBaseBean) {
        ServiceFunctionHolder functionHolder = (ServiceFunctionHolder) holder;
        // Binds with the constructor's context, kept in mContext.
        functionHolder.bindService(serviceBaseBean, mContext);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_service_function;
    }
}
