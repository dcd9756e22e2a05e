package com.alibaba.gov.android.api.tab;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 通过给TabHost定制一些对应的策略，我们可以定制化一些内容
 */
public interface ITabAdapter {

    /**
     * Tab被点击时回调
     * @param requestCode
     * @return
     */
    boolean onTabClicked(int requestCode);

    /**
     * 获取当前是否支持页面滑动
     * @return true支持，false 不支持
     */
    boolean pageScrollEnable();

    /**
     *
     * @return 默认选中的Tab
     */
    int getDefaultSelectedPosition();

    /**
     *
     * @return 获取Context
     */
    Context getContext();

    /**
     * 获取Tab的个数
     * @return
     */
    int getTabCount();

    /**
     * 获取位置为position的item Fragment
     * @param position
     * @return
     */
    Fragment getFragment(int position);

    /**
     * 获取位置为postion的数据模型
     * @param position
     * @return
     */
    TabConfig getTabConfig(int position);
}
