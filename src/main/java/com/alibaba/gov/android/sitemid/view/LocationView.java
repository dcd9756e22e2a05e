/*
 * Shows a location banner in the site picker: it asks the location service for a fix, then shows
 * the current place, offers to enter the located county's site, or offers to open app settings
 * when location is off. updateView starts the flow. A successful fix stores province, city, county
 * and area code, then either shows the place directly when the code equals the one given to
 * setInitialCityCode, or loads site data for that code through the load proxy. setSiteEnable
 * checks whether the matching site is disabled and, once per fix, shows the confirm tip whose
 * button reports a site choice to the listener.
 */
package com.alibaba.gov.android.sitemid.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.R;
import com.alibaba.gov.android.sitemid.Tools;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

import java.util.List;
import java.util.Map;

public class LocationView extends FrameLayout {

  private TextView mLocateTip;
  private TextView mDescTv;
  private TextView mRightBtn;
  private OnChangedBtnClickListener mListener;
  private String mCityName;
  private String mCountyName;
  private String mProvinceName;
  private String mCityCode;
  /**
   * Three states: null means not yet decided for the current fix; it is reset on each successful
   * fix and set at most once per fix by setSiteEnable.
   */
  private Boolean isSiteEnable;
  /**
   * Area code of the site already in use; a fix with the same code only shows the place, without
   * offering to switch.
   */
  private String mInitialCityCode;
  private SiteInfo mSiteInfo;

  public LocationView(Context context) {
    this(context, null);
  }

  public LocationView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LocationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_site_location_info, this);
    mLocateTip = findViewById(R.id.tv_locate_tip);
    mDescTv = findViewById(R.id.tv_desc);
    mRightBtn = findViewById(R.id.btn_right);
    mLocateTip.setTextSize(Tools.isElderStyle() ? 16 : 12);
    mDescTv.setTextSize(Tools.isElderStyle() ? 18 : 14);
    mRightBtn.setTextSize(Tools.isElderStyle() ? 18 : 14);
    setListener();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  private void setListener() {
    mLocateTip.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap on the tip retries location, e.g. after the failure message.
        mLocateTip.setText("定位中...");
        startLocation();
      }
    });
  }

  /**
   * 根据定位功能是否开启更新视图
   */
  public void updateView(boolean locationEnable) {
    if (locationEnable) {

      showLocatingView();
      startLocation();

    } else {
      // 定位功能关闭的情况
      showLocationUnEnableView();
    }
  }

  private void showLocatingView() {
    setViewVisibility(false, true, false);
  }

  /**
   * Colours and bolds the given range in place and returns the same builder.
   */
  private SpannableStringBuilder getDecorationSpanString(SpannableStringBuilder ssb, int start, int end) {

    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#404956")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    ssb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    return ssb;
  }

  private void showThroughTip() {
    // 站点可用，城市没有禁用的情景
    if (isSiteEnable != null && isSiteEnable) {

      mRightBtn.setText("确定");
      String text = "您当前定位在 “" + mCityName + " " + mCountyName + "”，是否直接进入" + mCountyName + "服务？";
      mDescTv.setText(text);

      setViewVisibility(true, false, true);

      // The handler reads the location fields at click time, so a newer fix changes what gets
      // reported.
      mRightBtn.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // 按钮点击事件触发
          if (isZJProvince()) {
            if (mListener != null) {
              mListener.onClicked(mCityCode, mProvinceName, mCityName, mCountyName);
            }
          } else if (mListener != null) {
            mListener.onClicked("339900", "浙江省本级", null, null);
          }
        }
      });
    } else {
      // 站点不可用的情景，隐藏该模块
      setVisibility(View.GONE);
    }
  }

  public void setSiteEnable(SiteInfo info) {
    this.mSiteInfo = info;

    // Once decided for this fix, later data callbacks only update mSiteInfo.
    if (isSiteEnable != null) {
      return;
    }
    // Needs a located code and a non-empty site list; otherwise nothing is shown and isSiteEnable
    // stays null, so a later call can still decide.
    if (mCityCode == null || this.mSiteInfo == null || this.mSiteInfo.list == null || this.mSiteInfo.list.isEmpty()) {
      return;
    }
    // Only the first site whose code equals the located code counts; when none matches,
    // isSiteEnable stays null and showThroughTip hides the banner.
    for (SiteModel model : this.mSiteInfo.list) {
      if (mCityCode.equals(model.code)) {
        isSiteEnable = !model.disable; // model.disable:是否禁用
        break;
      }
    }
    showThroughTip();
  }

  private boolean isZJProvince() {
    // Either the province name or the code prefix is enough, so a fix with an unexpected province
    // string can still qualify by its code.
    return "浙江省".equals(mProvinceName) || (!TextUtils.isEmpty(mCityCode) && mCityCode.startsWith("33"));
  }

  private void showErrorLocationTip() {
    mLocateTip.setText("定位失败，请点击重试");
    setViewVisibility(false, true, false);
  }

  private void showLocationUnEnableView() {
    mDescTv.setText("您已经关闭定位功能，是否去开启？");
    mRightBtn.setText("开启");
    setViewVisibility(true, false, true);

    mRightBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // 点击 “开启” 时，跳转到应用详情设置界面。
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        getContext().startActivity(intent);
      }
    });
  }

  /**
   * Always makes the banner itself visible, so hiding it needs a separate setVisibility(GONE), as
   * showThroughTip does.
   */
  private void setViewVisibility(boolean desc, boolean locateTip, boolean rightBtn) {
    mRightBtn.setVisibility(rightBtn ? View.VISIBLE : View.GONE);
    mDescTv.setVisibility(desc ? View.VISIBLE : View.GONE);
    mLocateTip.setVisibility(locateTip ? View.VISIBLE : View.GONE);
    setVisibility(View.VISIBLE);
  }

  private void startLocation() {
    ILocationService service = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
    // Without a registered location service nothing happens and the banner keeps its current text,
    // e.g. the in-progress text set by a retry tap.
    if (service != null) {
      service.startLocation(new ILocationListener() {
        @Override
        public void onLocationChanged(Map<String, Object> location) {
          // 定位成功后，根据 location 中的 adCode 查询站点数据
          try {
            // A missing or non-Integer errorCode, or any missing address field, throws and lands
            // in the catch below, which shows the retry tip.
            int errorCode = (int) location.get("errorCode");
            if (errorCode == 0) {
              // 定位成功
              isSiteEnable = null;
              mProvinceName = location.get("province").toString();
              mCityName = location.get("city").toString();
              mCountyName = location.get("district").toString();
              mCityCode = location.get("adCode").toString();
              if (!TextUtils.isEmpty(mInitialCityCode)
                  && mInitialCityCode.equals(mCityCode)) {
                showCurrentLocation();
              } else {
                queryCityCode();
              }
            } else {
              // 定位失败
              showErrorLocationTip();
            }
          } catch (Throwable e) {
            e.printStackTrace();
            showErrorLocationTip();
          }
        }

        @Override
        public void onLocationServicesStatusChanged(boolean isEnable) {

        }
      });
    }
  }

  private void showCurrentLocation() {
    String text = "";
    if (!TextUtils.isEmpty(mCityName)) {
      text += mCityName;
    }
    if (!TextUtils.isEmpty(mCountyName)) {
      text += " " + mCountyName;
    }
    // When both names are empty the old description text stays, but the visibility below is still
    // applied.
    if (!TextUtils.isEmpty(text)) {
      String content = text + "  GPS当前定位";
      SpannableStringBuilder builder = new SpannableStringBuilder(content);
      // The trailing suffix gets a 14dp vertically centred span, while the names are coloured,
      // bolded and set to 18dp; the two ranges do not overlap.
      builder.setSpan(new VerticalCenterSpan(Tools.dp2px(14)),
          text.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      getDecorationSpanString(builder, 0, text.length());
      builder.setSpan(new AbsoluteSizeSpan(18, true), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      mDescTv.setText(builder);
    }
    setViewVisibility(true, false, false);
  }

  private void queryCityCode() {
    // 查询站点数据以判断站点是否可用
    ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
    // With no proxy registered the site check never runs and the confirm tip is not shown.
    if (proxy != null) {
      SiteParams params = new SiteParams();
      params.code = mCityCode;
      proxy.loadData(params, new ILoadSiteInfoProxy.OnDataLoadListener() {
        @Override
        public void onDataLoaded(List<SiteModel> parentSites, SiteInfo list) {
          // Each load result goes to setSiteEnable, which ignores all but the first decisive one
          // per fix.
          setSiteEnable(list);
        }
      });
    }
  }

  public void setOnChangedBtnClickListener(OnChangedBtnClickListener listener) {
    this.mListener = listener;
  }

  /**
   * Must be set before a fix arrives for the matching-code shortcut to apply.
   */
  public void setInitialCityCode(String code) {
    mInitialCityCode = code;
  }

  public interface OnChangedBtnClickListener {
    void onClicked(String code, String province, String city, String county);
  }

}
