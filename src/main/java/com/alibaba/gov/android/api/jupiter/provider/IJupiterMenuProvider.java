package com.alibaba.gov.android.api.jupiter.provider;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;

/**
 * 实现此接口把菜单添加到Jupiter界面
 */
public interface IJupiterMenuProvider {

    /**
     * 添加菜单
     */
    void onNavMenuStart(IUniversalNavigationBar navigationBar);
}
