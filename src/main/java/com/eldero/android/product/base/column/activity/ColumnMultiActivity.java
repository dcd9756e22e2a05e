/*
 * Shows a column's name in the title bar and hosts ColumnMultiFragment for that column. Both
 * values come from the intent extras that intent writes.
 */
package com.eldero.android.product.base.column.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.fragment.ColumnMultiFragment;

/**
 * The sub-columns of a column (ColumnMultiFragment) under the column's name.
 */
public class ColumnMultiActivity extends BaseActivity<BasePresenter> {

    /**
     * cateId and name are the extras read back in initData and initView.
     */
    public static void intent(Activity activity, String cateId, String name) {
        activity.startActivity(new Intent(activity, ColumnMultiActivity.class).putExtra("cateId", cateId).putExtra("name", name));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slidingmenu_frame_center;
    }

    @Override
    protected void initView() {
        topTitleTv.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initData() {
        // replace swaps whatever sits in main_fram, so running initData again does not stack
        // fragments.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fram, ColumnMultiFragment.newInstance(getIntent().getStringExtra("cateId"))).commit();
    }

    @Override
    public void setPresenter() {
    }
}
