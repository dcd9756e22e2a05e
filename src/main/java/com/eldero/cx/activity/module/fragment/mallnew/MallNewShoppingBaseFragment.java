/*
 * Builds a three-tab pager whose tabs are fixed labels with types 1 to 3. It hands them to a pager
 * adapter and to a MagicIndicator navigator bound to the same ViewPager. Everything is set up in
 * initView, and initData and initListener do nothing.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.adapter.ViewPagerMallShoppingBaseAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MallNewShoppingBaseFragment extends BaseFragment{

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixedIsCanScroll viewPager;

    /**
     * Shared by the adapter and the navigator, so tab titles and pages come from the same entries
     * in the same order.
     */
    private List<ThemeLabel> labelList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_new_shopping_base;
    }

    @Override
    public void initView() {
        setupViewPage();
    }

    /**
     * Returns without building tabs if the pager field was not bound.
     */
    private void setupViewPage() {
        if (viewPager == null) {
            return;
        }
        String[] labels = {"到店核销", "社区自提", "物流到家"};
        for (int i = 0; i < labels.length; i++) {
            ThemeLabel label = new ThemeLabel();
            // Types start at 1, so the three labels get types 1, 2 and 3 in array order.
            label.setType(i + 1);
            label.setTitle(labels[i]);
            labelList.add(label);
        }
        ViewPagerMallShoppingBaseAdapter shopPagerAdapter = new ViewPagerMallShoppingBaseAdapter(getChildFragmentManager(), viewPager);
        shopPagerAdapter.setData(labelList);
        viewPager.setScanScroll(false);
        viewPager.setAdapter(shopPagerAdapter);

        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallShoppingBaseNavigator(getContext(),labelList,viewPager));
        // Binding the indicator to the pager keeps the highlighted tab in step with the shown
        // page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The pager always opens on the first label.
        viewPager.setCurrentItem(0);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


}
