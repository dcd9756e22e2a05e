/*
 * One navigation menu feature that sets itself up on the given bar.
 */
package com.alibaba.jupiter.extension.navigation;

import com.alibaba.gov.android.api.navigationbar.IUniversalNavigationBar;

public interface IMenuProcessor {

    void onStart(IUniversalNavigationBar navigationBar);
}
