/*
 * Shows a cart screen with a titled back bar and three fixed, non-swipeable tabs. initView builds
 * the title bar, then fills themeLabels with one label per tab and hands the same list to both the
 * pager adapter and the indicator navigator, so tab order and titles stay in step. ViewPagerHelper
 * ties indicator and pager together, and the first tab is selected at start.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerMallShoppingBaseAdapter;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixedIsCanScroll;

import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallShoppingBaseActivity extends BaseActivity {

  @BindView(R.id.title_bar)
  public TitleBarView titleBar;
  @BindView(R.id.magic_indicator)
  public MagicIndicator magicIndicator;
  @BindView(R.id.view_pager)
  public ViewPagerFixedIsCanScroll viewPager;

  /**
   * Shared by adapter and navigator; filled once in setupViewPager.
   */
  private List<ThemeLabel> themeLabels = new ArrayList<>();

  /**
   * 跳转
   *
   * @param activity
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, MallShoppingBaseActivity.class);
    activity.startActivity(intent);
  }

  @Override
  public int setParentView() {
    return R.layout.activity_mall_shopping_base;
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setupTitleBar();
    setupViewPager();
  }

  @Override
  public void initData() {

  }

  private void setupTitleBar() {
    titleBar.setCentreTitle("购物车");
    titleBar.setLeftImg(R.drawable.icon_app_title_back);
    titleBar.setLeftClickListener(()-> {
      goBack();
    });
  }

  private void goBack() {
    finish();
  }

  private void setupViewPager() {
    // Skips all tab setup if the pager was not bound.
    if (viewPager == null) {
      return;
    }
    String[] titles = {"到店核销","社区自提","物流到家"};
    for (int i = 0; i < titles.length; i++) {
      ThemeLabel themeLabel = new ThemeLabel();
      // Types start at 1: the first title gets type 1, the third type 3.
      themeLabel.setType(i + 1);
      themeLabel.setTitle(titles[i]);
      themeLabels.add(themeLabel);
    }
    ViewPagerMallShoppingBaseAdapter viewPagerMallShoppingBaseAdapter = new ViewPagerMallShoppingBaseAdapter(getSupportFragmentManager(),viewPager);
    viewPagerMallShoppingBaseAdapter.setData(themeLabels);
    // Paging is left to taps on the indicator.
    viewPager.setScanScroll(false);   // 禁止左右滑
    viewPager.setAdapter(viewPagerMallShoppingBaseAdapter);
    magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallShoppingBaseNavigator(this, themeLabels, viewPager));
    // Binding after both are configured keeps the indicator's selection following pager page
    // changes.
    ViewPagerHelper.bind(magicIndicator, viewPager);
    viewPager.setCurrentItem(0);
  }

  @Override
  public void initListener() {

  }
}
