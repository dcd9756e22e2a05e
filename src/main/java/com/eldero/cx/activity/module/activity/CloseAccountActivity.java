/*
 * Shows the account-closing entry page: a title bar whose back arrow finishes the page, and one
 * button that opens CloseAccountBrowserActivity, where the agreement and the actual closing take
 * place. startPage launches the page, and initView wires the title bar and the button, whose
 * clicks reach doOnClick.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.weights.TitleBarView;

public class CloseAccountActivity extends BaseActivity{

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.tv_close_account)
    public TextView tvCloseAccount;

    @Override
    public int setParentView() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupTitleBar();
        tvCloseAccount.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void setupTitleBar(){
        titleBar.setCentreTitle("注销账号");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        // Back navigation is a plain finish, with no confirmation.
        titleBar.setLeftClickListener(this::exitPage);
    }

    private void exitPage(){
        finish();
    }

    public static void startPage(Activity activity){
        activity.startActivity(new Intent(activity, CloseAccountActivity.class));
    }

    @Override
    public void doOnClick(View view) {
        // Only tv_close_account is registered for clicks. This page stays on the stack beneath the
        // browser page it opens.
        if (view.getId() == R.id.tv_close_account){
            CloseAccountBrowserActivity.startPage(this);
        }
    }
}
