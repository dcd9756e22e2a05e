package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's tab listener (see com.flyco.tablayout.SlidingTabLayout).
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
