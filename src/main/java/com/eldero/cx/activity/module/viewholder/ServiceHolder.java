package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ServiceFunctionBean;

/**
 * One service group: its type name over a grid of its services; the first group also offers the set-up
 * button and the ZLB entry.
 */
public class ServiceHolder extends BaseViewHolder {
    public TextView tvName;
    public TextView tvSet;
    public ImageView ivZLB;
    public RecyclerView rcvFunction;

    public ServiceHolder(@NonNull View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSet = itemView.findViewById(R.id.tv_set);
        ivZLB = itemView.findViewById(R.id.iv_zlb);
        rcvFunction = itemView.findViewById(R.id.rcv_function);
    }

    public void bindData(ServiceFunctionBean bean, Context context) {
        tvName.setText(bean.getStypeName());
    }
}
