package com.ali.zw.jupiter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.point.NavigationBarUiPoint;

/**
 * The bar above a container page; it shows the title that the page or a JSAPI sets.
 */
public class NebulaTitleBar extends LinearLayout implements TitleBar, NavigationBarUiPoint {
    private final TextView mTitle;

    public NebulaTitleBar(Context context) {
        super(context);
        mTitle = new TextView(context);
        addView(mTitle);
    }

    @Override
    public View getContent() {
        return this;
    }

    @Override
    public void setMainTitle(String key, String icon) {
        mTitle.setText(key);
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
