/*
 * Shows a store category screen: a search box, a default/nearby sort switch and a pager with one
 * tab per category. On start it asks for location permission; a granted permission runs a single
 * high-accuracy location fix, and either the fix callback or the denial branch then loads
 * categories, prepends a '全部' tab and builds the pager. Coordinates, sort type and keyword are
 * passed to the pager adapter once at build time; later search and sort taps reach the pages only
 * through MallSortEvent posts on EventBus.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerMallSortAdapter;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.MallSortEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
public class MallSortActivity extends BaseActivity {

  /**
   * Category id from the launching intent; sent with the category request and used as the '全部' id
   * when no categories come back.
   */
  private String keyId;
  /**
   * Null until a sort tab is tapped, empty for the default order, "distance" for nearby.
   */
  private String sortType;
  /**
   * Both stay 0.0 unless a location fix succeeds before the categories load.
   */
  private double latitude;
  private double longitude;
  /**
   * 声明AMapLocationClient类对象
   */
  private AMapLocationClient locationClient;
  /**
   * 声明AMapLocationClientOption对象
   */
  private AMapLocationClientOption locationOption;
  @BindView(R.id.title_bar)
  public TitleBarView titleBar;
  @BindView(R.id.et_search)
  public EditTextWithDel etSearch;
  @BindView(R.id.iv_search)
  public ImageView ivSearch;
  @BindView(R.id.magic_indicator)
  public MagicIndicator magicIndicator;
  @BindView(R.id.rl_address)
  public RelativeLayout rlAddress;
  @BindView(R.id.view_pager)
  public ViewPagerFixed viewPager;
  @BindView(R.id.tv_default)
  public TextView tvDefault;
  @BindView(R.id.tv_nearby)
  public TextView tvNearby;

  /**
   * Null until the search icon is tapped; read from the input only then, not on each keystroke.
   */
  private String keyword;

  /**
   * Forwards every location result to onLocationChanged.
   */
  public AMapLocationListener locationListener = amapLocation -> MallSortActivity.this.onLocationChanged(amapLocation);

  /**
   * 跳转
   *
   * @param activity
   */
  public static void start(Activity activity, String keyId) {
    Intent intent = new Intent(activity, MallSortActivity.class);
    // The extra key must match the one read in initView.
    intent.putExtra("key_id", keyId);
    activity.startActivity(intent);
  }

  @Override
  public int setParentView() {
    return R.layout.activity_mall_sort;
  }

  @Override
  public void doOnClick(View v) {
    int i = v.getId();
    if (i == R.id.iv_search) {
      keyword = etSearch.getText().toString();
      // Search keeps the current sort type; both sort taps keep the last searched keyword.
      EventBus.getDefault().post(new MallSortEvent(sortType,keyword));
    } else if (i == R.id.tv_default) {
      sortType = "";
      // Highlights the chosen sort label and resets the other.
      tvDefault.setTextColor(getResources().getColor(R.color.app_top_bg));
      tvNearby.setTextColor(getResources().getColor(R.color.core_text_color_primary));
      EventBus.getDefault().post(new MallSortEvent(sortType,keyword));
    } else if (i == R.id.tv_nearby) {
      sortType = "distance";
      tvDefault.setTextColor(getResources().getColor(R.color.core_text_color_primary));
      tvNearby.setTextColor(getResources().getColor(R.color.app_top_bg));
      EventBus.getDefault().post(new MallSortEvent(sortType,keyword));
    }
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Turns off swipe-to-go-back for this screen.
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    keyId = getIntent().getStringExtra("key_id");
    initTitleBar();
    ivSearch.setOnClickListener(this);
    tvDefault.setOnClickListener(this);
    tvNearby.setOnClickListener(this);
  }

  @Override
  public void initData() {
    // Categories are loaded only after the permission and location steps finish.
    requestLocationPermission();
  }

  /**
   * 初始化标题栏
   */
  private void initTitleBar() {
    titleBar.setCentreTitle("云朵商城");
    titleBar.setLeftImg(R.drawable.icon_app_title_back);
    titleBar.setLeftClickListener(()->{
      goBack();
    });
  }

  /**
   * 请求定位权限
   */
  private void requestLocationPermission() {
    if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
      startLocation();
    } else {
      ToastUtils.showLong("为确保您能使用我们的定位功能（如查看附近商店的距离），云朵生活需要获取您设备的位置信息权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
      PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                  startLocation();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                  // Permanently denied permission gets a dialog leading to settings, ordinary
                  // denial just a toast; both then load categories with coordinates left at 0.0.
                  if (!ObjectUtils.isEmpty(deniedForever)) {
                    showPermissionDialog("部分功能（如查看附近商店的距离）需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开");
                  } else {
                    ToastUtils.showShort("位置信息权限被拒绝");
                  }
                  loadClassifies();
                }
              }).request();
    }
  }

  @Override
  public void initListener() {

  }

  private void goBack() {
    finish();
  }

  /**
   * 查询分类
   */
  private void loadClassifies() {
    // Both success branches insert a '全部' entry at index 0, so the list passed on always has at
    // least one item.
    ApiBannerClient.getInstance().requestMallClassifies(false, "", keyId,1,new ApiCallback<BaseResponse<List<MallNewClassify>>>(this) {
      @Override
      public void onSuccess(Response<BaseResponse<List<MallNewClassify>>> response) {
        // A null result leaves the screen without pager or tabs; onFail and onError also do
        // nothing.
        if (response.body().getResult() != null) {
          List<MallNewClassify> data = response.body().getResult();
          if (!CollectionUtils.isEmpty(data)) {
            // Joins all category ids for the '全部' tab: ids 3, 5 and 8 give "3,5,8," and the
            // substring drops the last comma, leaving "3,5,8".
            String ids = "";
            for (MallNewClassify mallNewClassify : data) {
              ids += mallNewClassify.getId() + ",";
            }
            MallNewClassify mallNewClassify = new MallNewClassify();
            mallNewClassify.setId(ids.substring(0,ids.length() - 1));
            mallNewClassify.setName("全部");
            data.add(0,mallNewClassify);
          } else {
            MallNewClassify mallNewClassify = new MallNewClassify();
            mallNewClassify.setId(keyId);
            mallNewClassify.setName("全部");
            data.add(0,mallNewClassify);
          }
          // With under two entries only the '全部' tab exists, so the indicator and address bar are
          // hidden.
          magicIndicator.setVisibility(data.size() < 2 ? View.GONE:View.VISIBLE);
          rlAddress.setVisibility(data.size() < 2 ? View.GONE:View.VISIBLE);
          setupViewPager(data);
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
    if (viewPager == null) {
      return;
    }
    // The adapter gets the coordinates, sort type and keyword as they are now.
    ViewPagerMallSortAdapter viewPagerMallSortAdapter = new ViewPagerMallSortAdapter(getSupportFragmentManager(),viewPager, this.longitude, this.latitude, sortType, keyword);
    viewPagerMallSortAdapter.setData(classifies);
    viewPager.setAdapter(viewPagerMallSortAdapter);
    // Indicator and adapter share the same list, keeping tab titles aligned with pages.
    magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallShopSortNavigator(this, classifies, viewPager));
    ViewPagerHelper.bind(magicIndicator, viewPager);
  }

  /**
   * 启动定位
   */
  private void startLocation() {
    // Stops a running client first; the old client object is then replaced when construction
    // succeeds.
    stopLocation();
    // Privacy consent is reported to the location SDK before the client is built.
    AMapLocationClient.updatePrivacyShow(this,true,true);
    AMapLocationClient.updatePrivacyAgree(this,true);
    //初始化定位
    try {
      // If construction throws, the error is only printed and locationClient keeps its earlier
      // value, null on the first call.
      locationClient = new AMapLocationClient(getApplicationContext());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (locationClient != null) {
      //设置定位回调监听
      locationClient.setLocationListener(locationListener);
      //初始化AMapLocationClientOption对象
      locationOption = new AMapLocationClientOption();
      // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      //需要地址信息，单次定位
      locationOption.setNeedAddress(true);
      // Requests a single fix rather than continuous updates.
      locationOption.setOnceLocation(true);
      //不允许模拟位置
      locationOption.setMockEnable(false);
      //给定位客户端对象设置定位参数
      locationClient.setLocationOption(locationOption);
      //启动定位
      locationClient.startLocation();
    }
  }

  /**
   * 停止定位
   */
  private void stopLocation() {
    // Checks isStarted so stopping an idle or missing client does nothing.
    if (locationClient != null && locationClient.isStarted()) {
      locationClient.stopLocation();
    }
  }

  /**
   * 定位结果回调，之后查询分类
   */
  private void onLocationChanged(AMapLocation amapLocation) {
    if (amapLocation != null) {
      // Error code 0 marks success; any other code, or a null result, leaves the coordinates
      // unchanged.
      if (amapLocation.getErrorCode() == 0) {
        //定位成功，记录经纬度
        longitude = amapLocation.getLongitude();
        latitude = amapLocation.getLatitude();
        stopLocation();//停止定位
      }
    }
    // Runs whether or not the fix succeeded, so categories always load after a location callback.
    loadClassifies();
  }

  /**
   * 显示权限提示
   *
   * @param tip 提示
   */
  private void showPermissionDialog(String tip) {
    CommonDialog.AlertBuilder alertBuilder = new CommonDialog.AlertBuilder(this);
    alertBuilder.setMessage(tip);
    // The cancel button has no listener; the confirm button opens this app's system settings page.
    alertBuilder.setNegativeButton(R.string.core_cancel, null);
    alertBuilder.setPositiveButton(R.string.core_set, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.launchAppDetailsSettings();
      }
    });
    alertBuilder.setCancelable(true);
    alertBuilder.setCanceledOnTouchOutside(true);
    alertBuilder.create().show();
  }
}
