/*
 * Shows one fragment page per MallNewClassify in a ViewPager. setData takes the caller's list,
 * resets the fragment cache to the list's size, and then attaches this adapter or refreshes the
 * pager. getItem creates fragments lazily into that cache. The type fixed at construction decides
 * which fragment class every page uses and whether the item's keyword or its id is passed to it.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.mallnew.MallNewSortSonFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewSortSonHomeFragment;
import com.eldero.cx.activity.module.model.MallNewClassify;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerMallNewAdapter extends FragmentStatePagerAdapter {

    private List<MallNewClassify> mallNewClassifies = new ArrayList<>();
    private Fragment[] mFragments;
    private ViewPager viewPager;
    /**
     * A value of 1 selects the keyword-based fragment for every page; any other value selects the
     * id-based one.
     */
    private int mType;

    public List<MallNewClassify> getThemeLabels() {
        return mallNewClassifies;
    }

    public ViewPagerMallNewAdapter(@NonNull FragmentManager fm,ViewPager viewPager,int type ) {
        super(fm);
        this.viewPager = viewPager;
        mType = type;
    }

    /**
     * A different list clears the previous one in place first. Null leaves that emptied list as
     * the data, which gives zero pages.
     */
    public void setData( List<MallNewClassify> list) {
        if (list != mallNewClassifies) {
            mallNewClassifies.clear();
        }
        if (null != list) {
            mallNewClassifies = list;
        }
        mFragments = new Fragment[mallNewClassifies.size()];
        if(viewPager.getAdapter()==null){
            viewPager.setAdapter(this);
        }else{
            notifyDataSetChanged();
        }
        // One offscreen slot per item, so no page is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(mallNewClassifies.size());
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Reuses the cached fragment for this position when present; otherwise it builds one from
        // the item at that position.
        Fragment currentFragment = position < mFragments.length ? mFragments[position] : null;

        if (null == currentFragment) {
            // 实例化该 Fragment
            MallNewClassify label = mallNewClassifies.get(position);
            if(mType==1){
                currentFragment = MallNewSortSonHomeFragment.newInstance(label.getKeyWord());
            }else{
                currentFragment = MallNewSortSonFragment.newInstance(label.getId());
            }
        }
        mFragments[position] = currentFragment;
        return currentFragment;
    }

    @Override
    public int getCount() {
        return mallNewClassifies.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as gone on notifyDataSetChanged, so each setData rebuilds all
        // pages from the fresh cache.
        return POSITION_NONE;
    }


}
