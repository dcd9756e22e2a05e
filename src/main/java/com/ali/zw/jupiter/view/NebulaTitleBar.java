package com.ali.zw.jupiter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;

/**
 * The bar above a container page.
 */
public class NebulaTitleBar extends LinearLayout implements TitleBar {
    public NebulaTitleBar(Context context) {
        super(context);
    }

    @Override
    public View getContent() {
        return this;
    }
}
