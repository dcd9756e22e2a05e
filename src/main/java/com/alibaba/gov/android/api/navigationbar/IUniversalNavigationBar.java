/*
 * Lets a page set up its navigation bar: a subscribe button with its state and click handler, a
 * share button, the title, and the menu views.
 */
package com.alibaba.gov.android.api.navigationbar;

import android.view.View;
import java.util.List;

public interface IUniversalNavigationBar {
    void showSubscribeBtn(boolean isSubscribe, View.OnClickListener subscribeBtnOnClickListener);
    void showShareBtn(String title, String content, String url);
    String getTitle();
    void refreshMenuViews(List<View> childViewList);
}
