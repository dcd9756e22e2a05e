/*
 * Shows groups of service functions, and each group row holds a nested five-column grid of its
 * children. onBindItem binds the group and shows a settings label and an icon on row 0 only. It
 * then builds a new ServiceUserAdapter for that row's child list and sends settings, icon and
 * function taps to one OnSetUpClickListener. A header view, when set, takes position 0 as an empty
 * type-0 placeholder.
 */
package com.eldero.cx.activity.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseRvAdapter;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceFunctionBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.ServiceHolder;

import java.util.List;

public class ServiceAdapter extends BaseRvAdapter<ServiceFunctionBean> {


    /**
     * Set from the constructor argument; it hides the inherited field of the same name, so code in
     * this class reads this one.
     */
    public Context context;

    public ServiceAdapter(Context mContext, List<ServiceFunctionBean> mDatas) {
        super(mContext, mDatas);
        context = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View inflate, int viewType) {
        if (viewType == 1) {
            return new ServiceHolder(inflate);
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
    public void onBindItem(RecyclerView.ViewHolder holder, int position, ServiceFunctionBean mData) {
        ServiceHolder serviceHolder = (ServiceHolder) holder;
        serviceHolder.bindData(mData, context);

        // Only row 0 shows the settings label and the icon. The label uses INVISIBLE and keeps its
        // layout space on other rows, while the icon uses GONE and frees its space.
        serviceHolder.tvSet.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        serviceHolder.ivZLB.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // The listeners are attached on every row, but their views are hidden outside row 0.
        serviceHolder.tvSet.setOnClickListener(view -> {
            if (onSetUpClickListener != null) {

                onSetUpClickListener.onSetClick();
            }

        });

        serviceHolder.ivZLB.setOnClickListener(view -> {
            if (onSetUpClickListener != null) {
                onSetUpClickListener.onIconClick();
            }
        });

        // A new layout manager and adapter are created on each bind, so the grid always shows the
        // bound group's children; with 5 columns, 7 children fill two rows (5 + 2).
        serviceHolder.rcvFunction.setLayoutManager(new GridLayoutManager(context, 5));
        // The cast to Activity requires this adapter to be built with an Activity context, and any
        // other Context throws ClassCastException here.
        ServiceUserAdapter serviceFunctionAdapter = new ServiceUserAdapter((Activity) context, R.layout.item_service_function, mData.getChildList(), false);
        serviceHolder.rcvFunction.setAdapter(serviceFunctionAdapter);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the outer
        // list.
        serviceHolder.rcvFunction.setNestedScrollingEnabled(false);
        // Each tapped function is passed on as a ThemeLabel to onFunctionClick.
        serviceFunctionAdapter.setOnItemClickListener(themeLabel -> {

            if (onSetUpClickListener != null) {

                onSetUpClickListener.onFunctionClick(themeLabel);
            }

        });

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

    /**
     * Null until setOnSetUpClickListener is called, and each handler checks it before calling.
     */
    public OnSetUpClickListener onSetUpClickListener;

    public void setOnSetUpClickListener(OnSetUpClickListener onSetUpClickListener) {
        this.onSetUpClickListener = onSetUpClickListener;
    }

    /**
     * Collects the three tap callbacks of a group row: the settings label, a grid function and the
     * icon.
     */
    public interface OnSetUpClickListener {
        void onSetClick();

        void onFunctionClick(ThemeLabel themeLabel);

        void onIconClick();
    }

}
