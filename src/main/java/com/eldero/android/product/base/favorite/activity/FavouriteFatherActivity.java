/*
 * Shows the user's favourites as two swipeable tabs. Each page is a fragment paged by
 * ColumnScrollAdapter and tied to the TabLayout. The tab and pager views are injected by xUtils
 * from the shared two-tab layout. initData builds the pages and gives the pager its adapter before
 * it calls setupWithViewPager, so the tabs can be made from the adapter's pages.
 */
package com.eldero.android.product.base.favorite.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.base.BasePresenter;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.base.favorite.fragment.ArticleFavouriteFragement;
import com.eldero.android.product.base.favorite.fragment.BaoLiaoFavouriteFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 我的收藏: two tabs, 文章 (ArticleFavouriteFragement) and 报料 (BaoLiaoFavouriteFragment).
 */
public class FavouriteFatherActivity extends BaseActivity<BasePresenter> {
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
        topTitleTv.setText("我的收藏");
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>(Arrays.asList(new ArticleFavouriteFragement(), new BaoLiaoFavouriteFragment()));
        // Fragments and titles are given in matching order, so index 0 is 文章 and index 1 is 报料.
        viewPager.setAdapter(new ColumnScrollAdapter(getSupportFragmentManager(), fragments, new ArrayList<>(Arrays.asList("文章", "报料"))));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setPresenter() {
    }
}
