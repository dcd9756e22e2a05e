/*
 * Fills a ViewPager with one MallNewShopSortFragment per MallNewClassify. Each gets the classify's
 * id plus a price range, sort field and sort order fixed at construction. setData installs the
 * list and a fresh fragment cache, then attaches or refreshes the pager, and it must come before
 * any getItem call.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.mallnew.MallNewShopSortFragment;
import com.eldero.cx.activity.module.model.MallNewClassify;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerMallSortAdapter extends FragmentStatePagerAdapter {

    private List<MallNewClassify> classifies = new ArrayList<>();
    private ViewPager viewPager;
    private Fragment[] fragments;

    /**
     * Passed unchanged to every page; nothing here updates them after the constructor.
     */
    private double minPrice, maxPrice;
    private String sortField, sortOrder;

    public ViewPagerMallSortAdapter(FragmentManager fm, ViewPager viewPager, double mP, double mAP, String sF, String sO) {
        super(fm);
        this.viewPager = viewPager;
        minPrice = mP;
        maxPrice = mAP;
        sortField = sF;
        sortOrder = sO;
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
        // Cache slots start null after each setData, so a fragment is created once per position
        // and returned again on later requests.
        Fragment fragment = position < fragments.length ? fragments[position] : null;
        if (fragment == null) {
            fragment = MallNewShopSortFragment.newInstance(classifies.get(position).getId(), minPrice, maxPrice, sortField, sortOrder);
        }
        fragments[position] = fragment;
        return fragment;
    }

    public void setData(List<MallNewClassify> dataList) {
        // Passing the current list keeps it intact. Any other argument first clears the old list,
        // and null then leaves that empty list as the data.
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
        viewPager.setOffscreenPageLimit(classifies.size());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop every existing page when notified, so new classifies
        // get new fragments.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
