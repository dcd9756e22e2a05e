/*
 * Supplies a classic ViewPager with one fragment per ThemeLabel, cached by position in mFragments
 * until the next setData. A label whose id equals "0" gets a HomePalmNumberNewsFragment with a
 * fixed string argument, and any other label gets a HomePalmNumberNewFragment with its id and
 * title. getItemPosition returns POSITION_NONE, so the notifyDataSetChanged call in setData
 * rebuilds every page.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.news.HomePalmNumberNewFragment;
import com.eldero.cx.activity.module.fragment.news.HomePalmNumberNewsFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHomePalmNumberBaseAdapter extends FragmentStatePagerAdapter {
    private List<ThemeLabel> themeLabels = new ArrayList<>();
    private Fragment[] mFragments;
    private ViewPager viewPager;

    public List<ThemeLabel> getThemeLabels() {
        return themeLabels;
    }

    public ViewPagerHomePalmNumberBaseAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public void setData(List<ThemeLabel> labels){
        // A different list clears the current one, which is the caller's list from the previous
        // call, before the new one is taken; the same list passed again is kept intact.
        if(labels != themeLabels){
            themeLabels.clear();
        }
        if(labels != null){
            themeLabels = labels;
        }
        mFragments = new Fragment[themeLabels.size()];
        if (viewPager.getAdapter() == null){
            viewPager.setAdapter(this);
        }else{
            notifyDataSetChanged();
        }
        viewPager.setOffscreenPageLimit(themeLabels.size());
    }
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position < mFragments.length ? mFragments[position] : null;
        if(fragment == null ){
            ThemeLabel themeLabel = themeLabels.get(position);
            // TextUtils.equals treats a null id as not equal to "0", so such a label takes the
            // else branch.
            if( TextUtils.equals("0", themeLabel.getId())){
                fragment = HomePalmNumberNewsFragment.newInstance("本地");
            }else{
                fragment = HomePalmNumberNewFragment.newInstance(themeLabel.getId(),themeLabel.getTitle());
            }
        }
        // The fragment is stored so later getItem calls for this position reuse it.
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return themeLabels.size();
    }
}
