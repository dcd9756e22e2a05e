/*
 * Shows a MallSPUBean's name in a list row whose views reach the public fields by
 * annotation-driven injection.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.MallSPUBean;
import com.eldero.cx.activity.weights.FlowLayout;

public class MallSelectSPUHolder extends BaseViewHolder {
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.fl_sku)
    public FlowLayout flSku;

    public MallSelectSPUHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindSPU(MallSPUBean bean, Context context) {
        // An empty or null name becomes an empty string, which also replaces text left over from a
        // reused row.
        tvName.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "");
    }

    @Override
    public void recycle() {

    }
}
