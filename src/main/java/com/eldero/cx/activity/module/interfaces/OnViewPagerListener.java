package com.eldero.cx.activity.module.interfaces;

/**
 * 监听ViewPager滚动事件监听
 */
@Deprecated
public interface OnViewPagerListener {

    /**
     * 初始化完成事件
     */
    void onInitComplete();

    /**
     * 释放事件
     *
     * @param isNext   是否是滑到下一个
     * @param position 位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选择事件
     *
     * @param position 位置
     * @param isBottom 是否到底部
     */
    void onPageSelected(int position, boolean isBottom);


}
