/*
 * Feeds a classic ViewPager with one fragment per ThemeLabel. A label of type 0 becomes a
 * FriendHomeFragment, and any other type a FriendNewsFragment built from the label's user id and
 * title. setData replaces the list and the fragment cache, then either attaches the adapter or
 * notifies the pager. Because getItemPosition always returns POSITION_NONE, each notify makes the
 * pager drop and rebuild every page rather than keep existing ones.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.friend.FriendHomeFragment;
import com.eldero.cx.activity.module.fragment.friend.FriendNewsFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFriendRecommendAdapter extends FragmentStatePagerAdapter {

    private List<ThemeLabel> themeLabels = new ArrayList<>();
    private Fragment[] mFragments;
    private ViewPager viewPager;

    public List<ThemeLabel> getThemeLabels() {
        return themeLabels;
    }

    public ViewPagerFriendRecommendAdapter(FragmentManager fm,ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    public void setData(List<ThemeLabel> labels){
        // Passing a different list clears the list held until now, which is the one the caller
        // passed last time; null therefore leaves the old list in place but empty.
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
        // One offscreen page per label keeps all pages loaded; ViewPager raises values below 1 to
        // its default of 1.
        viewPager.setOffscreenPageLimit(themeLabels.size());
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = position < mFragments.length ? mFragments[position] : null;
        if(fragment == null ){
            ThemeLabel themeLabel = themeLabels.get(position);
            if( themeLabel.getType() == 0){
                fragment = FriendHomeFragment.newInstance();
            }else{
                fragment = FriendNewsFragment.newInstance(themeLabel.getUserId(),themeLabel.getTitle());
            }
        }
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
