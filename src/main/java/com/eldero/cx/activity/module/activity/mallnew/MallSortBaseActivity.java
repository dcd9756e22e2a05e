/*
 * Shows a product-list screen whose tabs are the categories fetched from the server, with a search
 * bar that opens the search screen. initView reads an optional category id from the intent;
 * initData requests the categories, and on success the same list feeds the pager adapter and the
 * indicator navigator. If the id matches a category, that tab is selected; otherwise the first tab
 * shows.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerMallSortBaseAdapter;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import retrofit2.Response;

public class MallSortBaseActivity extends BaseActivity {

  /**
   * Only used to choose the starting tab, not sent with the category request.
   */
  private String keyId;

  @BindView(R.id.title_bar)
  public TitleBarView titleBar;
  @BindView(R.id.ll_search)
  public LinearLayout llSearch;
  @BindView(R.id.magic_indicator)
  public MagicIndicator magicIndicator;
  @BindView(R.id.view_pager)
  public ViewPagerFixed viewPager;

  /**
   * Replaced by the server list on success rather than appended to.
   */
  private List<MallNewClassify> classifies = new ArrayList<>();

  /**
   * 跳转
   *
   * @param activity
   */
  public static void start(Activity activity, String keyId) {
    Intent intent = new Intent(activity, MallSortBaseActivity.class);
    // This key differs from the one MallSortActivity uses and must match the read in initView.
    intent.putExtra("key_key_id",keyId);
    activity.startActivity(intent);
  }

  @Override
  public int setParentView() {
    return R.layout.activity_mall_sort_base;
  }

  @Override
  public void doOnClick(View v) {
    int i = v.getId();
    if (i == R.id.ll_search) {   // 搜索
      // Opens the search screen; this screen keeps no query of its own.
      MallNewSearchActivity.launch(this);
    }
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    keyId = getIntent().getStringExtra("key_key_id");
    initTitleBar();
    llSearch.setOnClickListener(this);
  }

  @Override
  public void initData() {
    loadClassifies();
  }

  /**
   * 初始化标题栏
   */
  private void initTitleBar() {
    titleBar.setCentreTitle("商品列表");
    titleBar.setLeftImg(R.drawable.icon_app_title_back);
    titleBar.setLeftClickListener(()->{
      goBack();
    });
  }

  @Override
  public void initListener() {}

  private void goBack() {
    finish();
  }

  /**
   * 查询分类
   */
  private void loadClassifies() {
    ApiBannerClient.getInstance().requestMallClassifies(true,"","",0,new ApiCallback<BaseResponse<List<MallNewClassify>>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<List<MallNewClassify>>> response) {
        // A null result, a failure or an error leaves the screen without tabs.
        if (response.body().getResult() != null) {
          classifies = response.body().getResult();
          setupViewPager(classifies);
        }
      }

      @Override
      public void onFail(String code, int resultCode) {
      }

      @Override
      public void onError(String errorMsg) {
      }
    });
  }

  /**
   * 设置ViewPager和magicIndicator
   */
  private void setupViewPager(List<MallNewClassify> classifies) {
    // Returns before any setup if the pager was not bound.
    if (viewPager == null) {
      return;
    }
    ViewPagerMallSortBaseAdapter viewPagerMallSortAdapter = new ViewPagerMallSortBaseAdapter(getSupportFragmentManager(),viewPager);
    viewPagerMallSortAdapter.setData(classifies);
    viewPager.setAdapter(viewPagerMallSortAdapter);
    magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallSortNavigator(this, classifies, viewPager));
    ViewPagerHelper.bind(magicIndicator, viewPager);
    // Finds the first category whose id equals keyId: ids a, b, c with keyId b give position 1; no
    // match keeps position 0.
    if (!TextUtils.isEmpty(keyId)) {
      int position = 0;
      for (int i = 0; i < classifies.size(); i++) {
        if (TextUtils.equals(classifies.get(i).getId(),keyId)) {
          position = i;
          break;
        }
      }
      // Set after the adapter and indicator are bound so the indicator follows the jump.
      viewPager.setCurrentItem(position);
    }
  }
}
