/*
 * Shows the points explanation screen, which has only a title bar whose back button closes it. The
 * data, listener and click hooks are empty, so the content comes entirely from the
 * activity_points_explain layout.
 */
package com.eldero.cx.activity.module.activity.points;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

public class PointsExplainActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PointsExplainActivity.class));
    }

    @Override
    public int setParentView() {
        return R.layout.activity_points_explain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    private void initTitleBar() {
        // Sets the fixed title "积分值说明" and makes the left icon finish the screen.
        titleBar.setCentreTitle("积分值说明");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
