/*
 * Drives a multi-type service list in which each ServiceItemBean's headSign picks the row type,
 * and a header view, when present, takes position 0 and shifts data indices by one. Binding a row
 * builds a nested adapter or wires click handlers: grid rows get a 4-column
 * ServiceFunctionAdapter, title rows get a horizontal ServiceTitleListAdapter over titleList, and
 * hot rows map ads to three image views by their position value. Grid item clicks go straight to
 * AdJumpUtils.jump, while the other clicks are forwarded to the OnServiceListener only if one has
 * been set. titleList is read when a title row binds, so setTitleList must run before that bind.
 */
package com.eldero.cx.activity.module.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.module.viewholder.BaseServiceNewHolder;
import com.eldero.cx.activity.module.viewholder.ServiceNewHeadHolder;
import com.eldero.cx.activity.module.viewholder.ServiceNewHolder;
import com.eldero.cx.activity.module.viewholder.ServiceNewHotHolder;

import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.util.List;

public class ServiceNewAdapter extends BaseRvAdapter<ServiceItemBean> {
    private OnServiceListener listener;
    private Context context;
    /**
     * Shared by every title row and read at bind time, not when it is set, so a later setTitleList
     * only reaches rows bound afterwards.
     */
    private List<ServiceItemBean> titleList;

    /**
     * Receives the clicks this adapter does not handle itself, namely the row link URL, the title
     * index and the ad bean.
     */
    public interface OnServiceListener {
        void onZlbUrlClick(String zlbUrl);
        void onTitleItemClick(int position);
        void onAdClick(AppAdBean appAdBean);
    }

    public ServiceNewAdapter(Context context, List<ServiceItemBean> datas) {
        super(context, datas);
        this.context = context;
    }

    public void setTitleList(List<ServiceItemBean> titleList) {
        this.titleList = titleList;
    }

    public void setListener(OnServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (getHeaderView() == null) {
            // Without a header the adapter position is the data index.
            return getData().get(position).getHeadSign();
        } else {
            if (position == 0) {
                return 0;
            }
            // With a header, data starts at adapter position 1, so position 3 reads
            // getData().get(2).getHeadSign().
            return getData().get(position - 1).getHeadSign();
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // -1: service grid, 1: title row, 2: hot ads, 0: header
        if (viewType == -1) {
            return new ServiceNewHolder(view);
        } else if (viewType == 1) {
            return new ServiceNewHeadHolder(view);
        } else if (viewType == 2) {
            return new ServiceNewHotHolder(view);
        } else if (viewType == 0) {
            // The header type gets a holder whose bindService does nothing, so the unconditional
            // bindService call in onBindItem is harmless for it.
            return new BaseServiceNewHolder(view) {
                @Override
                public void bindService(ServiceItemBean serviceItemBean, Context mContext) {
                }
            };
        }
        // A headSign other than -1, 0, 1 or 2 yields no holder.
        return null;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ServiceItemBean bean) {
        BaseServiceNewHolder baseHolder = (BaseServiceNewHolder) holder;
        baseHolder.bindService(bean, context);
        // The type is recomputed from the holder's adapter position, which getItemViewType treats
        // as header-inclusive.
        int viewType = getItemViewType(holder.getPosition());
        if(viewType == -1){
            ServiceNewHolder serviceHolder = (ServiceNewHolder) baseHolder;
            // A fresh layout manager and nested adapter are made on every bind, replacing whatever
            // a recycled holder carried.
            serviceHolder.rcvService.setLayoutManager(new GridLayoutManager(context,4));
            ServiceFunctionAdapter adapter = new ServiceFunctionAdapter(context,bean.getServiceList(),0);
            serviceHolder.rcvService.setAdapter(adapter);
            // position1 is an index into the nested list, which onServiceItemClick resolves
            // against the nested adapter's own data.
            adapter.setOnItemClickListener((view, position1) -> {
                onServiceItemClick(adapter,view,position1);
            });
            serviceHolder.ivZLB.setOnClickListener(view -> {onZlbClick(bean,view);});
        }else if(viewType == 1){
            ServiceNewHeadHolder serviceNewHeadHolder = (ServiceNewHeadHolder) baseHolder;
            serviceNewHeadHolder.rcvTitle.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            // The title row lists titleList, not data from its own bean.
            BaseRvAdapter titleListAdapter = new ServiceTitleListAdapter(context,titleList);
            serviceNewHeadHolder.rcvTitle.setAdapter(titleListAdapter);
            titleListAdapter.setOnItemClickListener((view, position1) -> {
                onTitleClick(view,position1);
            });
        }else if(viewType == 2){
            ServiceNewHotHolder serviceNewHotHolder = (ServiceNewHotHolder) baseHolder;
            // With a null or empty ad list no listeners are set at all.
            if(!CollectionUtils.isEmpty(bean.getServiceAdBeans())){
                for (AppAdBean appAdBean : bean.getServiceAdBeans()){
                    // Each ad's position 1, 2 or 3 chooses one image view and other values are
                    // ignored; if two ads share a value, the later one's listener replaces the
                    // earlier.
                    if(appAdBean.getPosition() == 1){
                        serviceNewHotHolder.ivZJ.setOnClickListener(view -> {onFirstAdClick(appAdBean,view);});
                    }else if(appAdBean.getPosition() == 2){
                        serviceNewHotHolder.ivDC.setOnClickListener(view -> {onSecondAdClick(appAdBean,view);});
                    }else if(appAdBean.getPosition() == 3){
                        serviceNewHotHolder.ivGH.setOnClickListener(view -> {onThirdAdClick(appAdBean,view);});
                    }
                }
            }

        }
    }

    /**
     * Type 0 and any other value fall through to 0.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        if(viewType == -1){
            return R.layout.item_service_new;
        }else if(viewType == 1){
            return R.layout.item_service_new_head;
        }else if(viewType == 2){
            return R.layout.item_service_new_hot;
        }
        return 0;
    }


    /**
     * Looks up the tapped service in the nested adapter and lets AdJumpUtils.jump handle
     * navigation without involving the listener.
     */
    private void onServiceItemClick(ServiceFunctionAdapter adapter,View view, int position){
        ServiceBaseBean serviceBaseBean = adapter.getData().get(position);
        AdJumpUtils.jump(context, serviceBaseBean);
    }

    private void onTitleClick(View view,int position){
       if(listener != null){
           listener.onTitleItemClick(position);
       }
    }

    private void onZlbClick(ServiceItemBean bean,View view){
        if(listener != null){
            listener.onZlbUrlClick(bean.getZlbUrl());
        }
    }

    /**
     * All three ad handlers forward the same way and differ only in which view they are attached
     * to.
     */
    private void onFirstAdClick(AppAdBean appAdBean,View view){
        if(listener != null){
            listener.onAdClick(appAdBean);
        }
    }

    private void onSecondAdClick(AppAdBean appAdBean,View view){
        if(listener != null){
            listener.onAdClick(appAdBean);
        }
    }

    private void onThirdAdClick(AppAdBean appAdBean,View view){
        if(listener != null){
            listener.onAdClick(appAdBean);
        }
    }



}
