/*
 * Holds the single title view of a list row and fills it from an ADBean. tvTitle is
 * package-private and is assigned by HomeHotHolder_ViewBinding, which sits in the same package.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.ADBean;

public class HomeHotHolder extends BaseViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public HomeHotHolder(View view) {
        super(view);
    }

    @Override
    protected void initView() {

    }
    /**
     * A null or empty title shows a fixed placeholder string instead of a blank row. bean must be
     * non-null, and context is unused.
     */
    public void initData(ADBean bean, Context context){
        tvTitle.setText(!TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "暂无标题");

    }
}
