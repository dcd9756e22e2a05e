/*
 * Shows a drill-down picker of regional sites. Launch options arrive as a JSON string extra, and
 * the presenter loads the first level. Each loaded SiteInfo replaces the list in one shared
 * container, while the tab view shows the path to it. Tapping a row that is not a leaf loads the
 * next level. Tapping a leaf, a history entry or the location button ends the selection: it saves
 * the path to preferences and to the saved location fields, passes it to the proxy from
 * SiteProxyCenter, and closes the activity. The title, flag bits and initial code set in initData
 * are used later by findViews, initTopArea and requestOnCreate.
 */
package com.alibaba.gov.android.sitemid;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.monitor.TracePage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.sitemid.adapter.SiteAdapter;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.DistrictInfoController;
import com.alibaba.gov.android.sitemid.helper.SiteInfoHelper;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.helper.SiteRecyclerViewHelper;
import com.alibaba.gov.android.sitemid.manager.ISiteInfoManager;
import com.alibaba.gov.android.sitemid.manager.SiteInfoSharedPreferences;
import com.alibaba.gov.android.sitemid.mvp.ISiteInfoPresenter;
import com.alibaba.gov.android.sitemid.mvp.IView;
import com.alibaba.gov.android.sitemid.mvp.SiteInfoPresenterImpl;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;
import com.alibaba.gov.android.sitemid.view.HistoryView;
import com.alibaba.gov.android.sitemid.view.LocationView;
import com.alibaba.gov.android.sitemid.view.SiteTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TracePage(name = "Page_SiteList")
public class SiteInfoActivity extends BaseActivity implements IView {

    /**
     * Page name sent with every click event reported by traceClickEvent.
     */
    private static final String PAGE_NAME = "sitelist";

    private ImageView mBackImg;
    private TextView mTitleTv;

    /**
     * 历史记录
     */
    private HistoryView mHistoryView;
    /**
     * 定位
     */
    private LocationView mLocationView;
    private SiteTabView mSiteTabView;
    private FrameLayout mSiteRecyclerViewContainer;

    /**
     * Supplies a RecyclerView and a SiteAdapter for each SiteInfo code; updateViewInternal asks it
     * for both every time a level is shown.
     */
    private SiteRecyclerViewHelper mSiteHelper;
    /**
     * Created in initViews with this activity as its view; getSiteInfo does nothing before then.
     */
    private ISiteInfoPresenter mPresenter;

    /**
     * Preference-backed store that holds the history shown in mHistoryView and receives each
     * selection from saveSiteInfo.
     */
    private ISiteInfoManager mSiteInfoManager;
    private DistrictInfoController mDistrictInfoController;

    /**
     * Code to preselect. It comes from the extra, or else requestOnCreate fills it from the last
     * saved area, then the last saved city, then a fixed default; processSiteInfo marks the row
     * that matches it.
     */
    private String mInitialCityCode;
    private RelativeLayout mHeaderLayout;
    private String mTitle;

    /**
     * 顶部区域显示控制标志位：1 隐藏定位，2 隐藏历史记录，4 隐藏标题栏
     */
    private int mFlag;

    /**
     * 是否隐藏省一级，默认不隐藏
     */
    private boolean hideProvince = false;

    /**
     * 是否设置成全局选中的内容
     */
    private boolean affectGlobal = true;
    /**
     * Index, in the current level's list, of the row whose code equals mInitialCityCode, or 0 when
     * no row matches.
     */
    private int mDefaultItemPos;

    /**
     * Reported as channelFrom in click events.
     */
    private String mFrom;


    @Override
    protected void initData(Intent intent) {
        // Without an intent or a non-empty site_params extra, every option keeps its default: flag
        // 0 hides nothing, hideProvince is false and affectGlobal is true.
        if (intent == null) {
            return;
        }
        String params = intent.getStringExtra("site_params");
        if (TextUtils.isEmpty(params)) {
            return;
        }

        JSONObject obj = JSON.parseObject(params);
        if (obj == null) {
            return;
        }

        mInitialCityCode = obj.getString("initial_city_code");
        // getIntValue returns 0 when the key is absent, so nothing is hidden by default; for
        // example, flag 5 (1 plus 4) hides the location row and the title bar but keeps the
        // history.
        mFlag = obj.getIntValue("flag");
        mTitle = obj.getString("title");
        // 是否隐藏省一级
        hideProvince = obj.getBooleanValue("hide_province");
        // 是否不对全局对象产生影响
        if (obj.containsKey("affect_global")) {
            // Only an explicit key overrides the default of true, because getBooleanValue would
            // return false for a missing key.
            affectGlobal = obj.getBooleanValue("affect_global");
        }
        mFrom = obj.getString("from");
    }

    @Override
    public void initViews() {
        // The helper, presenter and controllers are built here, so getSiteInfo and the listeners
        // only work after this method has run.
        mSiteHelper = new SiteRecyclerViewHelper(this);
        mPresenter = new SiteInfoPresenterImpl(this);
        mSiteInfoManager = SiteInfoSharedPreferences.getInstance();
        mDistrictInfoController = new DistrictInfoController();

        // Shows the stored history at once, before the first level is loaded.
        mHistoryView.updateView(mSiteInfoManager.getSiteInfo());

        initTopArea();
        addListeners();
        // Called after addListeners; it starts the first load, whose result comes back through
        // updateView.
        requestOnCreate();
    }

    private void initTopArea() {
        if ((mFlag & 2) == 2) {
            mHistoryView.setVisibility(View.GONE);
        }

        if ((mFlag & 1) == 1) {
            mLocationView.setVisibility(View.GONE);
            findViewById(R.id.line_location_bottom).setVisibility(View.GONE);
        } else {
            mLocationView.setInitialCityCode(mInitialCityCode);
        }

        // Bit 4 turns the screen into a half-floating panel: the header and its divider are
        // hidden, and tapping the exposed background closes the activity without calling
        // onCancelSelect.
        if ((mFlag & 4) == 4) {
            mHeaderLayout.setVisibility(View.GONE);
            findViewById(R.id.line_header_bottom).setVisibility(View.GONE);
            findViewById(R.id.sp_site_half_floating_bg).setVisibility(View.VISIBLE);
            findViewById(R.id.sp_site_half_floating_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ep_site_activity_info;
    }

    @Override
    public void findViews() {
        mBackImg = findViewById(R.id.img_back);
        mTitleTv = findViewById(R.id.title_text);
        // mTitle comes from initData; when it is empty, the title from the layout stays.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
        mHistoryView = findViewById(R.id.view_history);
        mLocationView = findViewById(R.id.view_location);
        mSiteTabView = findViewById(R.id.view_tab);
        mSiteRecyclerViewContainer = findViewById(R.id.recycler_view_site_container);
        mHeaderLayout = findViewById(R.id.rl_header);
    }

    /**
     * Picks the starting code in this order: the caller's initial_city_code, the last saved area
     * code, the last saved city code, then 339900. The result is written back to mInitialCityCode
     * so that processSiteInfo highlights it.
     */
    protected void requestOnCreate() {
        SiteParams params = new SiteParams();
        if (TextUtils.isEmpty(mInitialCityCode)) {
            if (TextUtils.isEmpty((mInitialCityCode = SiteInfoHelper.getLastSaveAreaCode()))) {
                if (TextUtils.isEmpty((mInitialCityCode = SiteInfoHelper.getLastSaveCityCode()))) {
                    // 如果外部传入和用户历史选择的都没有，默认取339900
                    mInitialCityCode = "339900";
                }
            }
        }

        params.code = mInitialCityCode;
        getSiteInfo(params);
    }

    /**
     * Sets isDefault on every non-null row, so a flag left from an earlier load is cleared; the
     * index of a matching row becomes mDefaultItemPos, and it stays 0 when nothing matches.
     */
    private void processSiteInfo(List<SiteModel> list) {
        mDefaultItemPos = 0;
        for (SiteModel model : list) {
            if (model != null) {
                model.isDefault = !TextUtils.isEmpty(model.code) && model.code.equals(mInitialCityCode);
                if (model.isDefault) {
                    mDefaultItemPos = list.indexOf(model);
                }
            }
        }
    }

    public void addListeners() {
        mHistoryView.setListener(new HistoryView.OnHistoryViewEventLister() {
            @Override
            public void onItemClicked(List<SiteModel> list) {
                // The clicked history entry arrives as a whole site list, so it is saved and
                // forwarded without loading more data; the activity closes only when a proxy is
                // registered.
                traceClickEvent("recCode");
                saveSiteInfo(list);
                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                if (proxy != null) {
                    proxy.onSiteSelected(list);
                    finish();
                }
            }

            @Override
            public void clearHistoryData() {
                if (mSiteInfoManager != null) {
                    mSiteInfoManager.clearSiteInfo();
                }
            }
        });

        // The back button reports a cancel through the global callback before closing, as
        // onBackPressed also does.
        mBackImg.setOnClickListener(v -> {
            if (SiteProxyCenter.getInstance().getCallback() != null) {
                SiteProxyCenter.getInstance().getCallback().onCancelSelect();
            }
            finish();
        });

        mSiteTabView.setOnTabChangeLister(new SiteTabView.OnTabChangeLister() {
            @Override
            public void onTabSelected(String code) {
                // Tab taps reload a level through the proxy rather than the presenter; nothing
                // happens when no proxy is registered.
                ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                if (proxy != null) {
                    SiteParams params = new SiteParams();
                    params.code = code;
                    proxy.loadData(params, new ILoadSiteInfoProxy.OnDataLoadListener() {
                        @Override
                        public void onDataLoaded(List<SiteModel> list, SiteInfo info) {
                            updateView(list, info);
                        }
                    });
                }
            }
        });

        // 定位图标 注册click listener
        mLocationView.setOnChangedBtnClickListener(new LocationView.OnChangedBtnClickListener() {
            @Override
            public void onClicked(String cityCode, String cityName, String orgCode, String orgName) {
                traceClickEvent("lbsCode");
                // Turns the chosen city code into its district path asynchronously. Only a
                // JSONArray result is converted to SiteModels, saved and forwarded; errors are
                // only logged.
                mDistrictInfoController.queryDistrictPathById(cityCode).subscribe(json -> {
                    if (null != json && json instanceof JSONArray) {
                        String result = json.toJSONString();
                        final List<SiteModel> list = JSON.parseArray(result, SiteModel.class);
                        saveSiteInfo(list);
                        ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                        if (proxy != null) {
                            proxy.onSiteSelected(list);
                            finish();
                        }
                    }
                }, throwable -> GLog.e(throwable.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void getSiteInfo(SiteParams params) {
        // The presenter is null until initViews creates it, so calls made earlier are dropped.
        if (mPresenter != null) {
            mPresenter.getData(params);
        }
    }

    @Override
    public void updateView(List<SiteModel> sites, SiteInfo info) {
        updateViewInternal(sites, info);
    }

    public void updateViewInternal(List<SiteModel> sites, SiteInfo info) {
        // A missing or empty level shows a toast and leaves the current list and tabs as they
        // were.
        if (info == null || info.list == null || info.list.isEmpty()) {
            Tools.showToast("数据加载失败，请稍后重试");
            return;
        }

        // Runs before setData, so isDefault is set when rows bind and mDefaultItemPos is current
        // for scrollToDefaultItem.
        processSiteInfo(info.list);
        RecyclerView recyclerView = mSiteHelper.getRecyclerView(info.code);
        SiteAdapter adapter = mSiteHelper.getAdapter(info.code);

        adapter.setData(info.list);
        recyclerView.setAdapter(adapter);
        // The listener is set on every load, so taps on whichever adapter the helper returns are
        // handled here.
        setOnItemLister(adapter);
        updateSiteRecyclerView(recyclerView);
        updateSiteTabView(sites);
        // Scrolls only after the RecyclerView has been placed in the container.
        scrollToDefaultItem(recyclerView);
    }

    private void scrollToDefaultItem(RecyclerView recyclerView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // Position 0 is already visible, so only a positive index inside the adapter's range
        // scrolls; for example, a match at index 7 of 20 scrolls, while a match at index 0 does
        // not.
        if (mDefaultItemPos > 0 && adapter != null && mDefaultItemPos < adapter.getItemCount()) {
            recyclerView.scrollToPosition(mDefaultItemPos);
        }
    }

    private void updateSiteRecyclerView(RecyclerView recyclerView) {
        // Only one level's RecyclerView is attached at a time.
        mSiteRecyclerViewContainer.removeAllViews();
        mSiteRecyclerViewContainer.addView(recyclerView);
    }

    private void setOnItemLister(SiteAdapter adapter) {
        adapter.setOnItemListener(new SiteAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(SiteModel site) {
                // A leaf ends the selection. The result is the path from the tab view plus the
                // tapped site, saved globally only when affectGlobal is true, and the activity
                // closes even without a proxy. A row that is not a leaf loads its children through
                // the presenter.
                if (site.isLeaf) {
                    traceClickEvent("treeCode");
                    List<SiteModel> siteModelList = mSiteTabView.getSelectedSitePath();
                    if (siteModelList == null) {
                        siteModelList = new ArrayList<>();
                    }
                    siteModelList.add(site);
                    // 设置成全局对象
                    if (affectGlobal) {
                        saveSiteInfo(siteModelList);
                    }
                    ILoadSiteInfoProxy proxy = SiteProxyCenter.getInstance().getLoadSiteInfoProxy();
                    if (proxy != null) {
                        proxy.onSiteSelected(siteModelList);
                    }
                    finish();
                } else {
                    SiteParams params = new SiteParams();
                    params.code = site.code;
                    getSiteInfo(params);
                }
            }
        });
    }

    /**
     * Builds the click payload: the event type, the caller's from value, and the adCode of the
     * global site when the site service has one. The monitor service is fetched from
     * ServiceManager on every call.
     */
    private void traceClickEvent(String event) {
        HashMap map = new HashMap<String, String>();
        map.put("itemType", event);
        map.put("channelFrom", mFrom);
        ISiteMidService service = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
        if (service != null) {
            SiteModel siteModel = service.getGlobalSite();
            if (siteModel != null) {
                map.put("originalSite", siteModel.adCode);
            }
        }
        IZWMonitor zwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        zwMonitor.getUserOperationApi().click(PAGE_NAME, "site_change_clk", map);
    }

    /**
     * Writes the path to both stores of mSiteInfoManager and to the location fields kept by
     * SiteInfoHelper.
     */
    private void saveSiteInfo(List<SiteModel> list) {
        mSiteInfoManager.saveSiteInfo(list);
        mSiteInfoManager.saveLastSiteInfo(list);
        saveLastSiteInfo(list);
    }

    /**
     * Reads fields by position: index 1 gives the city and index 2 the area, and index 0 is
     * ignored. A three-entry path saves both; a two-entry path leaves the area code and name
     * empty, and a one-entry path saves empty strings for all four.
     */
    private void saveLastSiteInfo(List<SiteModel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        String cityCode = "";
        String cityName = "";
        String areaCode = "";
        String areaName = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 1) {
                cityCode = list.get(i).code;
                cityName = list.get(i).name;
            }
            if (i == 2) {
                areaCode = list.get(i).code;
                areaName = list.get(i).name;
            }
        }
        SiteInfoHelper.saveLocationInfo(cityCode, cityName, areaCode, areaName);
    }

    private void updateSiteTabView(List<SiteModel> list) {
        // The tabs are rebuilt from the path list passed with each load.
        mSiteTabView.initView(list);
    }

    /**
     * 动态申请定位权限，当不具备定位权限的时候，要更新 UI
     */
    private void checkLocationPermission() {
        // Each result only switches mLocationView's state, and a request to show a rationale is
        // handled like a rejection.
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService
                (IPermissionService.class.getName());
        permissionService.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, new IPermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        mLocationView.updateView(true);
                    }

                    @Override
                    public void shouldShowRational(String permission) {
                        mLocationView.updateView(false);
                    }

                    @Override
                    public void onPermissionReject(String permission) {
                        mLocationView.updateView(false);
                    }
                }
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 当前定位是可见的时候才做检测
        if (mLocationView.getVisibility() == View.VISIBLE) {
            // Runs on every onStart, so the permission is checked again each time the activity
            // becomes visible.
            checkLocationPermission();
        }
    }

    @Override
    public void onBackPressed() {
        // System back also reports a cancel to the global callback, after super has started
        // finishing the activity.
        super.onBackPressed();
        if (SiteProxyCenter.getInstance().getCallback() != null) {
            SiteProxyCenter.getInstance().getCallback().onCancelSelect();
        }
    }
}
