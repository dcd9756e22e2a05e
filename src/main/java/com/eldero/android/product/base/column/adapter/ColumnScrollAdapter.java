/*
 * Backs a ViewPager of column tabs with two parallel lists: a fragment and a title for each
 * position. Every change edits both lists at the same index, then notifies the pager. The lists
 * are kept by reference, so the caller's lists change with them.
 */
package com.eldero.android.product.base.column.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Pages of the column tabs, one fragment per column with its title; columns can be added,
 * removed and moved while the pager shows them.
 */
public class ColumnScrollAdapter extends FragmentStatePagerAdapter {
    /**
     * Index i here pairs with index i of titleList, so both lists must keep the same length.
     */
    private final List<Fragment> fragmentList;
    private final List<String> titleList;

    public ColumnScrollAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // added, removed and swapped columns show at their new positions.
        return PagerAdapter.POSITION_NONE;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void addItem(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
        notifyDataSetChanged();
    }

    /**
     * Removes index position from both lists; an index past the end throws before the pager is
     * notified.
     */
    public void delItem(int position) {
        fragmentList.remove(position);
        titleList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Swaps rather than shifts: sort(0, 2) exchanges the first and third columns and leaves the
     * second in place.
     */
    public void sort(int fromPosition, int toPosition) {
        Collections.swap(fragmentList, fromPosition, toPosition);
        Collections.swap(titleList, fromPosition, toPosition);
        notifyDataSetChanged();
    }
}
