/*
 * Builds the holder for one ZLB group row. The constructor looks up the name label and the inner
 * service grid once. initData then sets only the label, and leaves the grid's adapter and layout
 * to whoever owns the holder.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceZLB;

/**
 * One ZLB service group: its type name over the grid of its services.
 */
public class ServiceZLBHolder extends BaseViewHolder {
    public TextView tvName;
    public RecyclerView rcvServiceZLB;

    public ServiceZLBHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        rcvServiceZLB = itemView.findViewById(R.id.rcv_service_zlb);
    }

    /**
     * The context parameter is not read here. Only the bean's stypeName reaches a view.
     */
    public void initData(ServiceZLB bean, Context context) {
        tvName.setText(bean.getStypeName());
    }
}
