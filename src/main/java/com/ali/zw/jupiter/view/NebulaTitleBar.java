package com.ali.zw.jupiter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.point.NavigationBarUiPoint;

import java.util.List;

/**
 * The bar above a container page; it shows the title that the page or a JSAPI sets, and the page's menu items.
 */
public class NebulaTitleBar extends LinearLayout implements TitleBar, NavigationBarUiPoint {
    private final TextView mTitle;

    public NebulaTitleBar(Context context) {
        super(context);
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public View getContent() {
        return this;
    }

    @Override
    public void setMainTitle(String key, String icon) {
        mTitle.setText(key);
    }

    /** The page's menu items, at the bar's end in place of the previous ones. */
    public void setOptionMenu(List<View> items) {
        removeAllViews();
        addView(mTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        for (View item : items) {
            addView(item);
        }
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    @Override
    public void resetPriority() {
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
