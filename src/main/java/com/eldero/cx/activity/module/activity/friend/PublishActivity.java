/*
 * Shows a publish menu whose rows send the user either to the post page or to the article page, or
 * close the menu. The menu's three rows and the close icon all report to this activity's single
 * onClick, which tells them apart by view id. Both page openings pass through the login check
 * first.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.utils.UserConfig;

public class PublishActivity extends BaseActivity {
    /**
     * The intent carries no extras or flags, so each call stacks a new menu screen on top of the
     * caller.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, PublishActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_publish;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The activity itself is passed as the listener, so every click below is routed to
        // onClick.
        findViewById(R.id.rl_casual).setOnClickListener(this);
        findViewById(R.id.rl_clue).setOnClickListener(this);
        findViewById(R.id.rl_article).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The casual and clue rows share one branch and open the same post page.
        if (v.getId() == R.id.rl_casual || v.getId() == R.id.rl_clue) {
            // Opening the post page, whose form is the clue's, is gated on the login check. The
            // post page opens only when the check returns true.
            if (UserConfig.checkLogin(this)) {
                FriendAddActivity.startActivityFrom(this);
            }
        } else if (v.getId() == R.id.rl_article) {  // 发布文章
            if (UserConfig.checkLogin(this)){
                PublishArticleActivity.start(this);
            }
        } else if (v.getId() == R.id.iv_close) {
            // Closing only finishes this menu and returns to whatever screen started it.
            finish();
        }
    }
}
