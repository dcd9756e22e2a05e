/*
 * Shows the static points-value explanation screen. start opens it with no extras. initView only
 * sets up the title bar, with a fixed title and a back arrow that finishes the activity, and
 * initData, onClick and initListener do nothing.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * 积分值说明
 */
public class PointsExplainActivity extends BaseActivity {

    /**
     * Takes an Activity rather than a plain Context, so the intent can start without a new-task
     * flag.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PointsExplainActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    private void initTitleBar(){
        titleBar.setTitleText("积分值说明");
        titleBar.setLeftImage(R.drawable.icon_back);
        // The back arrow just closes this screen and returns to whatever launched it.
        titleBar.setOnLeftClickListener(() -> finish());
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_points_explain;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

    }
}
