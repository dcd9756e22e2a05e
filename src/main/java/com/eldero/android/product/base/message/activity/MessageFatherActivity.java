/*
 * Shows the user's messages in two swipeable tabs, plain messages and comments, as fragments paged
 * by ColumnScrollAdapter and bound to the TabLayout. It uses the same two-tab layout and injected
 * view ids as the favourites screen; only the title, the fragments and the tab labels differ.
 */
package com.eldero.android.product.base.message.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.base.message.fragment.ArticleMessageFragment;
import com.eldero.android.product.base.message.fragment.CommentMessageFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的消息: two tabs, 消息 (ArticleMessageFragment) and 评论 (CommentMessageFragment).
 */
public class MessageFatherActivity extends BaseActivity<BasePresenter> {
    @ViewInject(R.id.father_tl)
    private TabLayout tabLayout;
    @ViewInject(R.id.father_vp)
    private ViewPager viewPager;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_father_tabs;
    }

    @Override
    protected void initView() {
        topTitleTv.setText("我的消息");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new ArticleMessageFragment(), new CommentMessageFragment()));
        viewPager.setAdapter(new ColumnScrollAdapter(getSupportFragmentManager(), fragments, new ArrayList<>(Arrays.asList("消息", "评论"))));
        // Bound after the adapter is set, so the tabs are made from its two pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setPresenter() {
    }
}
