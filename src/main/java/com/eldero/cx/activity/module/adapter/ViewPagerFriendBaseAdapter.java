/*
 * Feeds a ViewPager with one page per ThemeLabel, creating each page fragment on first request and
 * caching it in an array sized to the label list. setData is the entry point: it swaps the label
 * list, resets the cache, and then either attaches this adapter to the pager or asks the pager to
 * rebuild. Because getItemPosition returns POSITION_NONE, every data change makes the pager
 * discard its current pages and request new ones through getItem.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.friend.FriendFragment;
import com.eldero.cx.activity.module.fragment.friend.FriendRecommendFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFriendBaseAdapter extends FragmentStatePagerAdapter {

    public List<ThemeLabel> labels = new ArrayList<>();
    /**
     * Page cache indexed by position. setData recreates it empty before attaching the adapter, so
     * pages requested through that path always find it set.
     */
    public Fragment[] fragments;
    public ViewPager viewPager;

    public ViewPagerFriendBaseAdapter(FragmentManager fm, ViewPager viewPager) {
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
    public Fragment getItem(int i) {
        Fragment fragment = (i < fragments.length) ? fragments[i] : null;
        if (fragment == null) {
            ThemeLabel label = labels.get(i);
            // A label id of exactly "0" selects the recommendation page; any other id, including
            // null, gets a FriendFragment built from that id and the label's title.
            if (TextUtils.equals("0", label.getId())) {
                fragment = FriendRecommendFragment.newInstance(label.getId());
            } else {
                fragment = FriendFragment.newInstance(label.getId(), label.getTitle());
            }

        }
        fragments[i] = fragment;
        return fragment;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    public void setData(List<ThemeLabel> labels) {
        if (labels != null) {
            this.labels = labels;
        } else {
            this.labels.clear();
        }
        fragments = new Fragment[this.labels.size()];
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        viewPager.setOffscreenPageLimit(this.labels.size());
    }
}
