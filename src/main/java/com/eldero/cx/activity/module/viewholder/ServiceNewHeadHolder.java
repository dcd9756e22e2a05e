/*
 * Header row that exposes rcvTitle as a public field. Its bindService and initView have empty
 * bodies, so binding a ServiceItemBean leaves the row unchanged.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ServiceItemBean;

public class ServiceNewHeadHolder extends BaseServiceNewHolder {
    @BindView(R.id.rcv_title)
    public RecyclerView rcvTitle;

    public ServiceNewHeadHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindService(ServiceItemBean serviceItemBean, Context context) {

    }
}
