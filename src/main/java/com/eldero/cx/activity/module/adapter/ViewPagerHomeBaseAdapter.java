/*
 * Supplies the home screen's pages to a ViewPager, one per ThemeLabel. setData installs the label
 * list, resets the fragment cache to the new size, and either attaches this adapter to the pager
 * or signals a data change. getItem then builds each page's fragment on first request and keeps it
 * in that cache. setData has to run before any page is requested, since the cache array is created
 * there, and POSITION_NONE makes the pager drop and rebuild every page on each change.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.ServiceNewFragment;
import com.eldero.cx.activity.module.fragment.news.HomeNewsFragment;
import com.eldero.cx.activity.module.fragment.news.MediaWebDefaultFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页的fragment管理器
 */

public class ViewPagerHomeBaseAdapter extends FragmentStatePagerAdapter {

    private List<ThemeLabel> labels = new ArrayList<>();
    /**
     * Held so setData can attach the adapter on its first call and set the off-screen limit.
     */
    private ViewPager viewPager;
    /**
     * One slot per label, filled by getItem and replaced by an empty array on every setData.
     */
    private Fragment[] fragments;


    public ViewPagerHomeBaseAdapter(FragmentManager fm,ViewPager viewPager) {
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
        Fragment f;
        if (position < fragments.length) {
            f = fragments[position];
        } else {
            f = null;
        }
        if (f == null) {
            ThemeLabel data = labels.get(position);
            // The id picks the page type: "-1" a web page from its URL, "0" home news, "1"
            // services. Any other id gives an empty fragment.
            if (TextUtils.equals("-1",data.getId())) {
                f = MediaWebDefaultFragment.newInstance(data.getUrl(),"","");
            }else if (TextUtils.equals("0",data.getId())) {
                f = HomeNewsFragment.newInstance();
            } else if (TextUtils.equals("1",data.getId())) {
                f = ServiceNewFragment.newInstance();
            } else {
                f = new Fragment();
            }
        }

        fragments[position] = f;
        return f;
    }

    /**
     * This clears the old list object before replacing it, unless it is the list passed in. That
     * also empties any other list that getLabels() handed out earlier.
     */
    public void setData(List<ThemeLabel> labels) {
        if (labels != this.labels) {
            this.labels.clear();
        }
        // With null, the old list was just emptied and stays in place, so the pager gets zero
        // pages.
        if (labels != null) {
            this.labels = labels;
        }
        // A fresh array drops the fragments built for the previous labels, so getItem creates new
        // ones.
        this.fragments = new Fragment[this.labels.size()];

        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        // Keeps every page alive off screen, so each page's fragment is built once per setData.
        viewPager.setOffscreenPageLimit(this.labels.size());
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged in setData removes all current
        // pages and asks getItem again.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

    }
}
