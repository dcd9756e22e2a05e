/*
 * Backs a ViewPager with one MallNewSortSonFragment per MallNewClassify, keyed by its id. setData
 * must come first: it adopts the list and sizes the fragment cache that getItem indexes. It then
 * either sets this adapter on the pager or tells the pager the data changed.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.mallnew.MallNewSortSonFragment;
import com.eldero.cx.activity.module.model.MallNewClassify;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerMallSortBaseAdapter extends FragmentStatePagerAdapter {

    private List<MallNewClassify> classifies = new ArrayList<>();
    private ViewPager viewPager;
    private Fragment[] fragments;

    public ViewPagerMallSortBaseAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public List<MallNewClassify> getClassifies() {
        return classifies;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fragment only when the slot is empty; later requests for the same position get
        // the cached one until setData resets the array.
        Fragment fragment = position < fragments.length ? fragments[position] : null;
        if (fragment == null) {
            fragment = MallNewSortSonFragment.newInstance(classifies.get(position).getId());
        }
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as removed on refresh, so stale fragments are not reused after
        // setData.
        return POSITION_NONE;
    }

    public void setData(List<MallNewClassify> dataList) {
        if (dataList != classifies) {
            classifies.clear();
        }
        if (dataList != null) {
            classifies = dataList;
        }
        fragments = new Fragment[classifies.size()];
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        // With a limit equal to the page count, the pager keeps every page alive. For an empty
        // list, ViewPager raises the limit of 0 to its default of 1.
        viewPager.setOffscreenPageLimit(classifies.size());
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
