/*
 * Shows one fragment page per ThemeLabel in a ViewPager and chooses the fragment class from the
 * label's type. setData takes the caller's list, replaces the fragment cache with an empty array
 * of the same size, and then either attaches this adapter to the pager or asks the pager to
 * rebuild. getItem fills that cache lazily as the pager asks for pages. Because getItemPosition
 * always answers POSITION_NONE, every existing page is destroyed and requested again after each
 * setData.
 */
package com.eldero.cx.activity.module.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.news.HomeRecommendFindFragment;
import com.eldero.cx.activity.module.fragment.news.HomeRecommendMediaFragment;
import com.eldero.cx.activity.module.fragment.news.HomeRecommendNewsFragment;
import com.eldero.cx.activity.module.fragment.news.HomeRecommendTopicFragment;
import com.eldero.cx.activity.module.fragment.news.HomeVideoNewFragment;
import com.eldero.cx.activity.module.fragment.news.MediaWebDefaultFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerHomeRecommendAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the caller's list itself, not a copy, so a later setData with a different list clears
     * that list in place.
     */
    private List<ThemeLabel> themeLabels = new ArrayList<>();
    /**
     * Cache indexed by page position. It is replaced with an empty array on every setData, so
     * fragments built for the previous list are not handed out again.
     */
    private Fragment[] mFragments;
    private ViewPager viewPager;

    public List<ThemeLabel> getThemeLabels() {
        return themeLabels;
    }

    public ViewPagerHomeRecommendAdapter(@NonNull FragmentManager fm,ViewPager viewPager ) {
        super(fm);
        this.viewPager = viewPager;
    }

    /**
     * A new list causes the old one to be emptied first. With null, the emptied old list stays as
     * the data, so the pager ends up with zero pages. Passing the same list again keeps its
     * contents and only resets the cache and the pages.
     */
    public void setData( List<ThemeLabel> list) {
        if (list != themeLabels) {
            themeLabels.clear();
        }
        if (null != list) {
            themeLabels = list;
        }
        mFragments = new Fragment[themeLabels.size()];
        if(viewPager.getAdapter()==null){
            viewPager.setAdapter(this);
        }else{
            notifyDataSetChanged();
        }
        // Keeps every page alive while swiping; for example, 5 labels keep up to 5 pages on each
        // side. ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(themeLabels.size());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces a full rebuild of all pages on notifyDataSetChanged instead of matching old
        // fragments to new positions.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // The pager calls this when it needs a fragment for a position, and the cached instance is
        // reused when one exists.
        Fragment currentFragment = position < mFragments.length ? mFragments[position] : null;

        if (null == currentFragment) {
            // 实例化该 Fragment
            ThemeLabel label = themeLabels.get(position);
            if(label.getType()==0){
                currentFragment = HomeRecommendFindFragment.newInstance(label.getUserId(), label.getTitle());
            }else if(label.getType()==3) {//网站
                currentFragment = MediaWebDefaultFragment.newInstance(label.getUrl(),label.getUserId(), label.getTitle());
            }else if(label.getType()==4){//专题
                currentFragment = HomeRecommendTopicFragment.newInstance(label.getUserId(), label.getTitle());
            }else if(label.getType()==5){//视频新闻
                currentFragment = HomeVideoNewFragment.newInstance(label.getUserId(), label.getTitle());
            }else if(label.getType()==6){//推荐给你
                currentFragment = HomeRecommendMediaFragment.newInstance(label.getUserId(), label.getTitle());
            }else {
                // Every type not matched above, such as 1 or 2, lands here, and this is the only
                // branch that passes the extra sign.
                currentFragment = HomeRecommendNewsFragment.newInstance(label.getUserId(), label.getTitle(),label.getExtraSign());
            }
        }
        mFragments[position] = currentFragment;
        return currentFragment;
    }

    @Override
    public int getCount() {
        return themeLabels.size();
    }


}
