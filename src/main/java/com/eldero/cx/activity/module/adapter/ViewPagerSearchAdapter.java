/*
 * Gives a ViewPager one SearchFragment per ThemeLabel, created from the label's id rather than its
 * type. setData installs the list and a new fragment cache, then attaches or refreshes the pager.
 * getItem needs that cache, so setData must come before any page request.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.SearchFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerSearchAdapter extends FragmentStatePagerAdapter {

    /**
     * Becomes the very list handed to setData, so later edits the caller makes to it also change
     * what getCount reports.
     */
    private List<ThemeLabel> labels = new ArrayList<>();
    private ViewPager viewPager;
    private Fragment[] fragments;

    public ViewPagerSearchAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public List<ThemeLabel> getLabels() {
        return labels;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position < fragments.length ? fragments[position] : null;
        if (fragment == null) {
            fragment = SearchFragment.newInstance(labels.get(position).getId());
        }
        fragments[position] = fragment;
        return fragment;
    }

    public void setData(List<ThemeLabel> dataList) {
        // The previous list is emptied only when a different list arrives. Null leaves the emptied
        // list in place, so the pager ends up with no pages.
        if (dataList != labels) {
            labels.clear();
        }
        if (dataList != null) {
            labels = dataList;
        }
        fragments = new Fragment[labels.size()];
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        viewPager.setOffscreenPageLimit(labels.size());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces a full rebuild of pages on each notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
