/*
 * Binds a ServiceItemBean to a service-section row. It shows the title and shows the ZLB layout
 * only when the bean's zlb sign is 1. bindService does not touch rcvService.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.ServiceItemBean;

import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

public class ServiceNewHolder extends BaseServiceNewHolder {
    @BindView(R.id.rcv_service)
    public RecyclerView rcvService;
    @BindView(R.id.iv_zlb)
    public ImageView ivZLB;
    @BindView(R.id.rl_zlb)
    public RelativeLayout rlZLB;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public ServiceNewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindService(ServiceItemBean serviceItemBean, Context context) {
        // A null or empty title becomes an empty string.
        tvTitle.setText(!TextUtils.isEmpty(serviceItemBean.getTitle()) ? serviceItemBean.getTitle() : "");
        // Any zlb sign other than 1 hides rlZLB, but the steps below still size and load ivZLB.
        rlZLB.setVisibility(serviceItemBean.getZlbSign() == 1 ? View.VISIBLE :
                View.GONE);
        // Sets ivZLB's size through LayoutUtils from fixed arguments before the image load starts.
        LayoutUtils.setScaledSize(context, ivZLB, 10, 1, 355, 102);
        ImageLoader.load(context, serviceItemBean.getZlbIcon(), ivZLB);
    }

    @Override
    public void initView() {

    }

}
