/*
 * Supplies a ViewPager2 with one fragment per ThemeLabel, choosing the fragment class from the
 * label's type. setData swaps the label list, empties the fragment cache and raises dataVersion.
 * getItemId packs that version with the position, and containsItem accepts only ids of the current
 * version, so FragmentStateAdapter discards fragments from an earlier list instead of reusing
 * them. The first setData attaches the adapter to the pager, and later calls notify it.
 */
package com.eldero.cx.activity.module.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.eldero.cx.activity.module.fragment.ServiceZLBFragment;
import com.eldero.cx.activity.module.fragment.mall.MallCouponFragment;
import com.eldero.cx.activity.module.fragment.mall.MallMyOrderFragment;
import com.eldero.cx.activity.module.fragment.mall.MallPurchaseFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPage2Adapter extends FragmentStateAdapter {

    private List<ThemeLabel> themeLabels = new ArrayList<>();
    /**
     * A cache indexed by position and sized to the list by setData; createFragment checks it
     * before building anything.
     */
    private Fragment[] mFragments;
    private ViewPager2 viewPager;
    private long dataVersion;

    public List<ThemeLabel> getThemeLabels() {
        return themeLabels;
    }

    public ViewPage2Adapter(@NonNull FragmentActivity fragmentActivity,ViewPager2 viewPager) {
        super(fragmentActivity);
        this.viewPager = viewPager;
    }

    /**
     * The given list is kept as is and earlier lists are not modified; null input leaves an
     * empty list.
     */
    public void setData(List<ThemeLabel> labels){
        if(labels != null){
            themeLabels = labels;
        }else{
            themeLabels = new ArrayList<>();
        }
        mFragments = new Fragment[themeLabels.size()];
        dataVersion++;
        if (viewPager.getAdapter() == null){
            viewPager.setAdapter(this);
        }else{
            notifyDataSetChanged();
        }
        // Keeps all pages alive by making the limit equal to the page count; an empty list uses
        // the default instead, because ViewPager2 rejects a limit of 0.
        viewPager.setOffscreenPageLimit(themeLabels.isEmpty() ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : themeLabels.size());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A cached fragment is reused; labels of types -100 to -103 create one, other types an
        // empty fragment.
        Fragment fragment = position < mFragments.length ? mFragments[position] : null;
        if(fragment == null){
            ThemeLabel themeLabel = themeLabels.get(position);
            if(themeLabel.getType() == -103 ){
                fragment = ServiceZLBFragment.newInstance(themeLabel.getTitle());
            } else if (themeLabel.getType() == -100) {
                fragment = MallMyOrderFragment.newInstance(themeLabel.getId());
            } else if (themeLabel.getType() == -101) {
                fragment = MallCouponFragment.newInstance(themeLabel.getStart());
            } else if (themeLabel.getType() == -102) {
                fragment = MallPurchaseFragment.newInstance(themeLabel.getStartTime(), themeLabel.getCurrentTime(), themeLabel.getPhoneTime());
            } else {
                fragment = new Fragment();
            }
        }
        // Storing the fragment lets a later createFragment call for this position return the same
        // instance until setData resets the cache.
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return themeLabels.size();
    }

    @Override
    public long getItemId(int position) {
        // The version fills the upper 32 bits; for example, version 3 and position 2 give (3 <<
        // 32) | 2 = 12884901890.
        return (dataVersion << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // The cast keeps the low 32 bits, the position; an id from an earlier version fails the
        // version check even if its position is still in range.
        int position = (int) itemId;
        return (itemId >>> 32) == dataVersion && position >= 0 && position < getItemCount();
    }
}
