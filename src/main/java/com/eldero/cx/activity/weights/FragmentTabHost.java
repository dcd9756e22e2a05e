package com.eldero.cx.activity.weights;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import java.util.HashSet;
import java.util.Set;

/**
 * The main screen's tab host: tabs that each hold a fragment, on the toolkit's FragmentTabHost. A tab
 * added without a fragment class only tells the tab listener (it opens a page), showing no fragment.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {
    private final Set<String> pageTabs = new HashSet<>();
    private OnTabChangeListener listener;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        if (clss == null) pageTabs.add(tabSpec.getTag());
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        listener = l;
        super.setOnTabChangedListener(l);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (!pageTabs.contains(tabId)) super.onTabChanged(tabId);
        else if (listener != null) listener.onTabChanged(tabId);
    }
}
