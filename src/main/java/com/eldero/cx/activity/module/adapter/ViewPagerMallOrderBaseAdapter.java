/*
 * Supplies the mall order tabs to a ViewPager, one per ThemeLabel, with the same setData and
 * cached getItem flow. The tab title decides the page: the refund and after-sales title gets the
 * return page, and every other tab gets the general order page built from its type and numeric id.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.mallnew.MallNewOrderOtherFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewOrderReturnFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商客 - 订单头部分类
 */

public class ViewPagerMallOrderBaseAdapter extends FragmentStatePagerAdapter {

    private List<ThemeLabel> labels  = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Sized in setData; getItem fills one slot per tab.
     */
    private Fragment[] fragments;

    public ViewPagerMallOrderBaseAdapter(FragmentManager fm, ViewPager viewPager) {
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
    public int getItemPosition(@NonNull Object object) {
        // All pages are rebuilt on each setData.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        if (position < fragments.length) {
            f = fragments[position];
        } else {
            f = null;
        }
        if (f == null) {
            ThemeLabel data = labels.get(position);
            // Matched by exact title text, so any other title falls through to the general order
            // page.
            if (TextUtils.equals("退款/售后", data.getTitle())){
                f = MallNewOrderReturnFragment.newInstance(data.getType());
            } else {
                // The id must parse as an int: a null or non-numeric id makes Integer.parseInt
                // throw NumberFormatException. For example, id "2" passes 2.
                f = MallNewOrderOtherFragment.newInstance(data.getType(), Integer.parseInt(data.getId()));
            }
        }
        fragments[position] = f;
        return f;
    }

    public void setData(List<ThemeLabel> labels) {
        if (labels != this.labels) {
            this.labels.clear();
        }
        // A null argument keeps the emptied old list, so no tabs are shown.
        if (labels != null) {
            this.labels = labels;
        }
        this.fragments = new Fragment[this.labels.size()];

        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        // Every tab stays alive off screen, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(this.labels.size());
    }


    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

    }
}
