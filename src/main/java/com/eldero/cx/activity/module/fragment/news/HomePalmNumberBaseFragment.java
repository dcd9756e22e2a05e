/*
 * Builds a fragment holding a tab strip and a pager with three fixed tabs. setupViewPage, run from
 * initView, turns three title strings into ThemeLabel entries and gives that one list to both the
 * pager adapter and the indicator navigator. It then links the indicator to the pager so that
 * swipes and tab taps stay in step. initData and initListener do nothing.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.adapter.ViewPagerHomePalmNumberBaseAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HomePalmNumberBaseFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    /**
     * One list instance is handed to both the pager adapter and the navigator, so both see the
     * same labels in the same order.
     */
    private List<ThemeLabel> labelList=new ArrayList<>();

    /**
     * Attaches an empty Bundle, because this fragment reads no arguments.
     */
    public static HomePalmNumberBaseFragment newInstance() {

        HomePalmNumberBaseFragment fragment = new HomePalmNumberBaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_palm_number_base;
    }

    @Override
    public void initView() {
        setupViewPage();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
    private void setupViewPage() {
        // Returns before building any tab if the pager was not bound; magicIndicator is not
        // checked.
        if (viewPager == null) {
            return;
        }

        String[] title = {"本地", "乡镇号", "部门号"};
        labelList.clear();
        for (int i = 0; i < title.length; i++) {
            ThemeLabel filter = new ThemeLabel();
            // Each id is the title's array index as a string, so the third title gets id "2".
            filter.setId(String.valueOf(i));
            filter.setTitle(title[i]);
            // labelList is cleared before this loop, so calling this again rebuilds the same
            // three labels.
            labelList.add(filter);
        }
        // The child fragment manager keeps the page fragments nested within this fragment.
        ViewPagerHomePalmNumberBaseAdapter pagerAdapter = new ViewPagerHomePalmNumberBaseAdapter(getChildFragmentManager(), viewPager);
        pagerAdapter.setData(labelList);
        viewPager.setAdapter(pagerAdapter);
        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setHomePalmNumberBaseNavigator(getContext(), labelList, viewPager));
        //设置ViewPager于MagicIndicator联动
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
