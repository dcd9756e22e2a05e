/*
 * Presents a chooser of publish types and sends each tap to the matching editor screen. initView
 * registers the activity as click listener on the three option rows and the close icon, and
 * onClick dispatches by view id. The casual and clue rows lead to FriendAddActivity and the
 * article row to PublishArticleActivity, each opening only when LoginChecker.checkLogin returns
 * true. The close icon finishes the screen.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;

import com.eldero.cx.activity.utils.LoginChecker;

public class PublishActivity extends BaseActivity {

    /**
     * 打开界面
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PublishActivity.class));
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_publish;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.rl_casual).setOnClickListener(this);
        findViewById(R.id.rl_clue).setOnClickListener(this);
        findViewById(R.id.rl_article).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both rows share one branch, so they open the same screen with no extra data to tell them
        // apart.
        if (v.getId() == R.id.rl_casual || v.getId() == R.id.rl_clue) {
            //新增闲事, 爆料
            if (LoginChecker.checkLogin(this)) {
                FriendAddActivity.start(this);
            }
        }
        else if (v.getId() == R.id.rl_article) {
            //新增文字和图片
            if (LoginChecker.checkLogin(this)) {
                PublishArticleActivity.start(this);
            }
        } else if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    public void initData() {

    }

}
