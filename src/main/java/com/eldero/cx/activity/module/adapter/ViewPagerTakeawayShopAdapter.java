/*
 * Builds the tabs of a takeaway shop detail pager, mapping each ThemeLabel id to one of three shop
 * fragments that share the same shopId. Fragments are built on first request and kept in an array
 * that setData recreates for each new label list; setData then attaches the adapter or notifies
 * the existing pager. Returning POSITION_NONE makes every notify rebuild all pages.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.takeaway.TakeawayShopCommentFragment;
import com.eldero.cx.activity.module.fragment.takeaway.TakeawayShopInfoFragment;
import com.eldero.cx.activity.module.fragment.takeaway.TakeawayShopOrderFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺详情
 */
public class ViewPagerTakeawayShopAdapter extends FragmentStatePagerAdapter {

    public List<ThemeLabel> labels = new ArrayList<>();
    public Fragment[] fragments;
    public ViewPager viewPager;
    /**
     * Read only when a page fragment is created, so it must be assigned before setData attaches
     * the adapter; a later change reaches only pages built after the next setData.
     */
    public String shopId;//店铺ID

    public ViewPagerTakeawayShopAdapter(FragmentManager fm, ViewPager viewPager) {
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
            // Ids "0", "1" and "2" pick the order, comment and info pages respectively.
            if(TextUtils.equals("0",label.getId())){
                fragment = TakeawayShopOrderFragment.newInstance(shopId);
            }else if(TextUtils.equals("1",label.getId())){
                fragment = TakeawayShopCommentFragment.newInstance(shopId);
            }else if(TextUtils.equals("2",label.getId())){
                fragment = TakeawayShopInfoFragment.newInstance(shopId);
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
        // Passing the list already held keeps its contents. A different list empties the held one
        // before replacing it, so passing null leaves an empty list and zero pages.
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
        // The limit equals the label count, so every tab stays alive once created instead of being
        // rebuilt on swipe.
        viewPager.setOffscreenPageLimit(this.labels.size());
    }

}
