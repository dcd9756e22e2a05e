/*
 * Feeds a ViewPager with one HomeVideoSonFragment per ThemeLabel, built on first request and
 * cached by position in an array that setData recreates. setData attaches the adapter on first use
 * or notifies the pager, and returning POSITION_NONE from getItemPosition makes that notification
 * drop and recreate every page.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.news.HomeVideoSonFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerVideoAdapter extends FragmentStatePagerAdapter {

    public List<ThemeLabel> labels = new ArrayList<>();
    public Fragment[] fragments;
    public ViewPager viewPager;

    public ViewPagerVideoAdapter(FragmentManager fm, ViewPager viewPager) {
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
                // The page is keyed by the label's uid, not its id, together with its title.
                fragment = HomeVideoSonFragment.newInstance(label.getUid(), label.getTitle());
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
        // A different incoming list causes the held one to be cleared; null then leaves an empty
        // list, so getCount returns 0 and no pages exist.
        if (labels != this.labels) {
            this.labels.clear();
        }
        if (labels != null) {
            this.labels = labels;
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
