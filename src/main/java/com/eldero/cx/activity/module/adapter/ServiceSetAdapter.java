/*
 * Shows a list of service categories, each row a title above a five-column grid of that category's
 * services. convert builds a fresh ServiceUserAdapter for each bound row and hands it the current
 * editMode. Taps on a grid entry are forwarded to the OnSelectionClickListener as the chosen
 * ThemeLabel.
 */
package com.eldero.cx.activity.module.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ServiceNewFunctionBean;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.List;

/**
 * 服务分类适配器
 */
public class ServiceSetAdapter extends BaseQuickAdapter<ServiceNewFunctionBean, ServiceSetAdapter.ViewHolder> {
    public boolean editMode;
    public Activity activity;
    public OnSelectionClickListener onSelectionClickListener;

    public ServiceSetAdapter(Activity activity, int layoutResId, @Nullable List<ServiceNewFunctionBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * Only changes the flag. Rows already bound keep the edit state they were built with until
     * they are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public void convert(ServiceSetAdapter.ViewHolder helper, ServiceNewFunctionBean item) {
        helper.getPosition();
        helper.tvTitle.setText(item.getTitle());
        // A new layout manager and inner adapter are created on each bind, so a recycled row never
        // keeps the previous category's services.
        helper.rcv_function.setLayoutManager(new GridLayoutManager(activity, 5));
        ServiceUserAdapter adapter = new ServiceUserAdapter(activity, R.layout.item_service_user, item.getAllServices(), editMode);
        helper.rcv_function.setAdapter(adapter);
        adapter.setEditMode(editMode);

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives taps.
        adapter.setOnItemClickListener((label) -> {
            if (null != onSelectionClickListener) {
                onSelectionClickListener.onSelectionClick(label);
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.rcv_function)
        public RecyclerView rcv_function;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnSelectionClickListener(OnSelectionClickListener onSelectionClickListener) {
        this.onSelectionClickListener = onSelectionClickListener;
    }

    public interface OnSelectionClickListener{
        void onSelectionClick(ThemeLabel themeLabel);
    }
}
