/*
 * Binds ServiceZLB groups as rows, each holding a nested two-column grid of the group's child
 * labels. onBindItem fills the row holder, then builds a fresh GridLayoutManager and
 * ServiceZLBItemAdapter over bean.getChildList() for that row's inner RecyclerView. A tap on a
 * grid cell passes that child to ZXServiceUtils.clickService and reports its id and title to
 * GTEvent. With a header set, position 0 is type 0 with an empty holder.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceZLB;
import com.eldero.cx.activity.module.viewholder.ServiceZLBHolder;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.ZXServiceUtils;

import java.util.List;

public class ServiceZLBAdapter extends BaseRvAdapter<ServiceZLB> {

    /**
     * Overwritten on every bind, so it only refers to the inner adapter of the most recently bound
     * row.
     */
    private ServiceZLBItemAdapter mServiceZLBItemAdapter;
    private Context mContext;

    public ServiceZLBAdapter(Context context, List<ServiceZLB> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_zlb;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ServiceZLB bean) {
        ((ServiceZLBHolder)holder).initData(bean,mContext);
        ((ServiceZLBHolder) holder).rcvServiceZLB.setLayoutManager(new GridLayoutManager(mContext,2));
        mServiceZLBItemAdapter = new ServiceZLBItemAdapter(mContext,bean.getChildList());
        ((ServiceZLBHolder)holder).rcvServiceZLB.setAdapter(mServiceZLBItemAdapter);
        // position1 is the cell position reported by the inner adapter and is used directly as an
        // index into the same child list the inner adapter shows.
        mServiceZLBItemAdapter.setOnItemClickListener((view, position1) -> {
            ZXServiceUtils.clickService(mContext, bean.getChildList().get(position1));
            GTEvent.onEventServiceZLBClick(bean.getChildList().get(position1).getId(),bean.getChildList().get(position1).getTitle());
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if(viewType == 1){
            holder = new ServiceZLBHolder(view);
        }else if(viewType == 0){
            holder = new BaseViewHolder(view) {
                @Override
                protected void initView() {

                }
            };
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if(getHeaderView() == null){
            return 1;
        }else if(position == 0){
            return 0;
        }else{
            return 1;
        }
    }
}
