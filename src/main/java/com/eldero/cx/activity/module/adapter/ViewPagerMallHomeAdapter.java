/*
 * Supplies the mall home pages to a ViewPager, one per category, in the same pattern. setData
 * installs the list, resets the per-page fragment cache, and attaches or refreshes the adapter;
 * getItem creates each fragment on first request. The category's keyword picks the page: one fixed
 * keyword gets the evaluation page, and any other keyword is passed to a category page.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.mallnew.MallEvaluationFragment;
import com.eldero.cx.activity.module.fragment.mallnew.MallNewSortSonHomeFragment;
import com.eldero.cx.activity.module.model.MallNewClassify;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerMallHomeAdapter extends FragmentStatePagerAdapter {

    private ViewPager viewPager;
    /**
     * Created in setData, so setData must come before any getItem call.
     */
    private Fragment[] fragments;
    private List<MallNewClassify> classifies = new ArrayList<>();

    public ViewPagerMallHomeAdapter(FragmentManager fm,ViewPager viewPager) {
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
        Fragment f;
        if (position < fragments.length) {
            f = fragments[position];
        } else {
            f = null;
        }
        if (f == null) {
            MallNewClassify data = classifies.get(position);
            // Compared exactly; a null keyword does not match and goes to the category page as
            // null.
            if (TextUtils.equals("merchandiseFestival",data.getKeyWord())){
                f = MallEvaluationFragment.newInstance();
            } else {
                f = MallNewSortSonHomeFragment.newInstance(data.getKeyWord());
            }
        }
        fragments[position] = f;
        return f;
    }

    public void setData(List<MallNewClassify> classifies) {
        if (classifies != this.classifies) {
            this.classifies.clear();
        }
        // A null argument leaves the emptied old list in place, giving zero pages.
        if (classifies != null) {
            this.classifies = classifies;
        }
        this.fragments = new Fragment[this.classifies.size()];

        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(this);
        } else {
            notifyDataSetChanged();
        }
        // Keeps all pages alive off screen, so each category fragment is built once per setData.
        viewPager.setOffscreenPageLimit(this.classifies.size());
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be rebuilt after the notifyDataSetChanged in setData.
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);

    }
}
