/*
 * Navigation contract for the main tab screen: open a named tab page or switch by index, read the
 * hosting Activity and its TabType, and rebuild the tabs from an ITabAdapter through the
 * openMainPage overload.
 */
package com.alibaba.gov.android.api.tab;

import android.app.Activity;

public interface IMainTabService {

    /**
     * 跳转到首页，由于首页是Home页面，因此无需传递参数
     */
    void openMainPage();

    /**
     * 跳转到政务页面
     *
     * @param scanFlag 是否立即拉起扫码
     */
    void openServicePage(int scanFlag);

    /**
     * 跳转到互动页面
     */
    void openInteractionPage();

    /**
     * 跳转到城市页面
     */
    void openCityPage();

    Activity getMainTabActivity();

    /**
     *
     * @return 返回maintab的样式类型
     */
    TabType getMainTabType();

    /**
     * 刷新maintab
     */
    void openMainPage(ITabAdapter tabAdapter);

    void openMinePage();

    void switchTab(int index);

}
