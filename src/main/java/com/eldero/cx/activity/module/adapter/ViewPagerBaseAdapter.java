/*
 * Feeds a ViewPager one fragment per ThemeLabel, choosing the fragment class from the label's type
 * and id. setData installs the label list and allocates a cache array of the same length. It then
 * attaches this adapter to the pager on first use or notifies the pager otherwise, and raises the
 * offscreen limit to the page count. getItem fills the cache lazily, and getItemPosition makes the
 * pager rebuild every page after each data change.
 */
package com.eldero.cx.activity.module.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eldero.cx.activity.module.fragment.mall.MallCouponFragment;
import com.eldero.cx.activity.module.fragment.mall.MallMyOrderFragment;
import com.eldero.cx.activity.module.fragment.mall.MallPurchaseFragment;
import com.eldero.cx.activity.module.fragment.news.HomeNewsNewFragment;
import com.eldero.cx.activity.module.fragment.news.HomePalmNumberFragment;
import com.eldero.cx.activity.module.fragment.news.HomeRecommendFragment;
import com.eldero.cx.activity.module.fragment.news.HomeVideoFragment;
import com.eldero.cx.activity.module.fragment.news.MediaTVFragment;
import com.eldero.cx.activity.module.fragment.news.MediaWebFragment;
import com.eldero.cx.activity.module.model.ThemeLabel;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerBaseAdapter extends FragmentStatePagerAdapter {
	public List<ThemeLabel> labels = new ArrayList<>();
	/**
	 * Indexed like labels and reallocated in setData, so setData must run before the pager asks
	 * for any page.
	 */
	public Fragment[] fragments;
	public ViewPager viewPager;

	public ViewPagerBaseAdapter(FragmentManager fm, ViewPager viewPager) {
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
	public Fragment getItem(int position) {
		Fragment fragment = position < fragments.length ? fragments[position] : null;
		if (fragment == null) {
			ThemeLabel label = labels.get(position);
			// Type is tested before id, in the order 5, 2, 100, -100, -101, -102. Only when none
			// of these matches does the id decide: "0" and "23" get their own fragments and any
			// other id gets a HomeNewsNewFragment. For example, a label of type 2 and id "0" gets
			// a MediaWebFragment.
			if (label.getType() == 5) {
				fragment = MediaTVFragment.newInstance(labels.get(position).getId(), labels.get(position).getTitle());
			} else if (label.getType() == 2) {
				fragment = MediaWebFragment.newInstance(labels.get(position).getUrl(), labels.get(position).getId(), labels.get(position).getTitle());
			} else if (label.getType() == 100) {
				fragment = HomePalmNumberFragment.newInstance(label.getId(), labels.get(position).getTitle());
			} else if (label.getType() == -100) {
				fragment = MallMyOrderFragment.newInstance(label.getId());
			} else if (label.getType() == -101) {
				fragment = MallCouponFragment.newInstance(label.getStart());
			} else if (label.getType() == -102) {
				fragment = MallPurchaseFragment.newInstance(label.getStartTime(), label.getCurrentTime(), label.getPhoneTime());
			} else if (TextUtils.equals("0", label.getId())) {
				fragment = HomeRecommendFragment.newInstance();
			} else if (TextUtils.equals("23", label.getId())) {
				fragment = HomeVideoFragment.newInstance();
			} else {
				fragment = HomeNewsNewFragment.newInstance(labels.get(position).getId(), labels.get(position).getTitle());
			}
		}
		fragments[position] = fragment;
		return fragment;
	}

	public void setData(List<ThemeLabel> data) {
		// The current list is emptied before it is replaced, unless it is the list passed in. If
		// data is null, the pager is left with an empty list.
		if (data != labels)
			labels.clear();

		if (data != null)
			labels = data;

		fragments = new Fragment[labels.size()];
		if (viewPager.getAdapter() == null)
			viewPager.setAdapter(this);
		else
			notifyDataSetChanged();
		// Sets the number of pages kept on each side of the current one to the label count, so
		// each page stays created once the pager has built it.
		viewPager.setOffscreenPageLimit(labels.size());
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages, so
		// they match the new labels.
		return POSITION_NONE;
	}

	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		super.setPrimaryItem(container, position, object);
	}
}
