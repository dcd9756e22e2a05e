/*
 * Supplies one TakeawayShopSortFragment per TakeawayCategory to a ViewPager, passing each page its
 * category id plus four extra values fixed at construction. Fragments are created on first request
 * in getItem and cached per position until setData replaces the category list and resets the
 * cache. setData attaches the adapter on the first call and otherwise notifies the pager, and
 * POSITION_NONE makes that notification rebuild every page.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.takeaway.TakeawayShopSortFragment;
import com.eldero.cx.activity.module.model.TakeawayCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店家列表--分类
 */
public class ViewPagerTakeawaySortAdapter extends FragmentStatePagerAdapter {

    public List<TakeawayCategory> categories = new ArrayList<>();
    public Fragment[] fragments;
    public ViewPager viewPager;
    /**
     * These four values are forwarded unchanged to every page fragment, so all categories share
     * them; only the constructor sets them.
     */
    public String extraText1;
    public String extraText2;
    public int extraType;
    public String extraText3;

    public ViewPagerTakeawaySortAdapter(FragmentManager fm, ViewPager viewPager, String extraText1, String extraText2, int extraType, String extraText3) {
        super(fm);
        this.viewPager = viewPager;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
        this.extraType = extraType;
        this.extraText3 = extraText3;
    }

    public List<TakeawayCategory> getCategories() {
        return categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = (i < fragments.length) ? fragments[i] : null;
        if (fragment == null) {
            fragment = TakeawayShopSortFragment.newInstance(categories.get(i).getId(),extraText1,extraText2,extraType,extraText3);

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

    public void setData(List<TakeawayCategory> categories) {
        // The same list instance is kept as is. A different list causes the held one to be cleared
        // first, and null then leaves it empty, giving zero pages.
        if (categories != this.categories) {
            this.categories.clear();
        }
        if (categories != null) {
            this.categories = categories;
        }
        fragments = new Fragment[this.categories.size()];
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        // The limit equals the category count, so all pages stay created once visited; ViewPager
        // raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(this.categories.size());
    }

}
