/*
 * Hosts a server-driven page inside a pull-to-refresh layout and renders it through an
 * ITesseractInstance placed in the body frame. setRequestUrl reads feature flags from the URL's
 * query, appends siteId and userChannel, and may swap in a `_tesseract_url_` target; initViews
 * then builds the header, bottom view, instance, list, cached or bundled data, login receiver and
 * refresh layout in that order, so setters that feed this setup must run before it. Every reload
 * goes through doRefresh, and dealSuccess or dealError then update loading, title, load-more
 * state, cache and monitor events. Load-more posts the page's query parameters plus the last
 * response's "global" object to a separate endpoint. EventBus events, login broadcasts and
 * visibility changes either refresh at once when fragmentVisible is true or set
 * forceRefreshFromEvent so that onVisible refreshes later.
 */
package com.alibaba.tesseract.page.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.api.jupiter.IJupiterRightBtnService;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.switchchannel.ISwitchChannelService;
import com.alibaba.gov.android.api.video.IVideoPlayService;
import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.base.fragment.BaseFragment;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.foundation.utils.File2JsonUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.navigation.UniversalNavigationBar;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.android.tesseract.page.R;
import com.alibaba.tesseract.page.PageCache;
import com.alibaba.tesseract.page.events.ModifyDataEvent;
import com.alibaba.tesseract.page.events.RefreshPageEvent;
import com.alibaba.tesseract.page.inter.ILifecycleCallback;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.manager.BaseSubscribeUtil;
import com.alibaba.tesseract.page.manager.TesseractPageManager;
import com.alibaba.tesseract.page.utils.RVHeightUtils;
import com.alibaba.tesseract.page.utils.UrlParserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as both the pull-refresh and the load-more listener of its SmartRefreshLayout; the toggle
 * methods attach it only when the matching feature is enabled.
 */
public class BaseTesseractFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds only the instance's root view; initTesseract clears it before adding that view.
     */
    protected FrameLayout mBody;
    private FrameLayout mHeaderLayout;
    private FrameLayout mBottomLayout;
    /**
     * Final request URL: the value passed to setRequestUrl with siteId and userChannel appended
     * and a possible `_tesseract_url_` swap applied. Channel and site events later rewrite
     * parameters in it in place.
     */
    protected String mSinglePageRequestUrl;
    /**
     * initViews overwrites this with baseHost plus a fixed path, so setMultiPageRequestUrl changes
     * the load-more endpoint only when called after the views are initialized.
     */
    protected String mMultiPageRequestUrl;
    private String mPageName;
    /**
     * Stays null unless enableCache is called; every cache read, write and clear is skipped while
     * it is null.
     */
    private PageCache mPageCache;
    private ClassicsHeader mRefreshHeader;

    protected RefreshLayout mRefreshLayout;

    /**
     * Load-more and pull-refresh start enabled, and parseParamsFromUrl can only switch them off,
     * never back on.
     */
    protected boolean mEnableLoadMore = true;
    protected boolean mEnablePullRefresh = true;

    /**
     * Set from `_forbidScroll_`; when true it forces vertical scrolling, pull-refresh and
     * load-more off.
     */
    protected boolean mDisableAllScroll = false;
    protected boolean mEnableScrollVertical = true;
    protected boolean mEnableLoginReceive = false;
    protected boolean mEnableResumeRefresh = false;
    /**
     * Chooses doMgopRequest, which sends the URL's query parameters as a map, over
     * doNormalRequest, which sends the URL string.
     */
    protected boolean mMgopRequest = false;
    protected boolean mHideHeaderBar = false;
    protected boolean mHideLoading = false;
    protected boolean mMgopRequestNeedLogin = false;
    protected boolean mEnableRefreshColor = true;

    /**
     * Created in initTesseract and left null when the ITesseract service is missing. Event
     * handlers and the load-more paths check it for null first.
     */
    public ITesseractInstance mTesseractInstance;

    /**
     * Taken from the pageId query parameter; when no explicit page name is set, pageName derives
     * the cache, monitor and event key from it.
     */
    private String mPageId;
    private Map<String, String> mRequestHeader;
    private Map<String, ISubscriber> mEventSubscriber;
    private View mHeaderView;
    private View mBottomView;
    /**
     * Parsed by getSafeColor, which turns an unparsable value into white.
     */
    private String mPageBgColor = "#ffffff";
    private UniversalNavigationBar mNavBar;
    private String mUrlTitle;

    private ILoginService mLoginService;
    private LoginStateChangeReceiver mLoginBroadcast;
    private IVideoPlayService playService;

    /**
     * True from onVisible until onInvisible. Event and login handlers read it to decide between
     * refreshing now and deferring, and getDataIfVisible returns data only while it is true.
     */
    protected boolean fragmentVisible = false;
    /**
     * Deferred-refresh marker set by events that arrive while hidden; onVisible clears it and
     * issues one "request_force" refresh.
     */
    protected boolean forceRefreshFromEvent = false;

    private String mSiteId;
    private String mUserChannel;

    /**
     * Base parameter set for monitoring: the title plus every query parameter. Success and error
     * reports copy it and add their own keys.
     */
    private HashMap<String, String> mMonitorInfo;
    private String sceneCode;

    @Override
    public int getLayoutResId() {
        return R.layout.base_tesseract_fragment_layout;
    }

    @Override
    public void findViews(View view) {
        // Looks up every container once; later steps use these fields directly.
        mRefreshLayout = view.findViewById(R.id.tesseract_fragment_refreshlayout);
        mRefreshHeader = view.findViewById(R.id.tesseract_refresh_header);
        mHeaderLayout = view.findViewById(R.id.tesseract_fragment_header);
        mBottomLayout = view.findViewById(R.id.tesseract_fragment_bottom);
        mBody = view.findViewById(R.id.tesseract_fragment_body);

        // May be null when no video service is registered; each use checks for null.
        playService = (IVideoPlayService) ServiceManager.getInstance().getService(IVideoPlayService.class.getName());
    }

    @Override
    public void initViews(View view) {
        // Must run after setRequestUrl, because it reads the title and query parameters that
        // setRequestUrl parsed.
        initMonitorInfo();

        initHeaderView();

        initBottomView();

        // Creates the instance before initRecyclerView and loadCacheDataIfNeed, which both use it.
        initTesseract();

        initRecyclerView();

        // Runs after any setMultiPageRequestUrl call made before view setup and replaces that
        // value.
        initMultiReqUrl();

        // Renders cached or bundled data before any network request, so the page shows content
        // while the first request is in flight.
        loadCacheDataIfNeed();

        registerLoginReceive();

        // Runs last so the flags parsed from the URL or set through setters decide which refresh
        // gestures are enabled.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        toggleRefreshLayoutLoadMore(mEnableLoadMore);
        toggleRefreshLayoutPullRefresh(mEnablePullRefresh);
        // Over-scroll drag is allowed only when both pull-refresh and load-more are enabled.
        mRefreshLayout.setEnableOverScrollDrag(mEnablePullRefresh && mEnableLoadMore);
        mRefreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        if (mEnableRefreshColor) {
            updateRefreshHeader();
        } else {
            // With `_refresh_color_=false`, the dynamic color lookup is skipped and the header
            // stays white.
            mRefreshHeader.setPrimaryColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(mPageBgColor)) {
            // The view found by this id is a SmartRefreshLayout, and the cast is needed to reach
            // the View background setter.
            SmartRefreshLayout refreshLayout = ((SmartRefreshLayout) mRefreshLayout);
            refreshLayout.setBackgroundColor(getSafeColor());
        }
    }

    private void updateRefreshHeader() {
        // Pull-to-refresh header color comes from the dynamic resource config
        IDynamicResourceService dynamicResourceService = (IDynamicResourceService) ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
        // Each early return below (missing service, resource, "new_robot" object or color) leaves
        // the header's current primary color unchanged.
        if (dynamicResourceService == null) {
            return;
        }
        Coordinate coordinate = new Coordinate();
        coordinate.moduleId = "robot";
        coordinate.pageId = "epgov://newMainTab";
        JSONObject jsonObject = dynamicResourceService.getDynamicResource(coordinate);
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.getJSONObject("new_robot");
        if (data == null) {
            return;
        }
        String pullRefreshBackgroundColor = data.getString("pullRefreshBackgroundColor");
        if (TextUtils.isEmpty(pullRefreshBackgroundColor)) {
            return;
        }
        mRefreshHeader.setPrimaryColor(Color.parseColor(pullRefreshBackgroundColor));
    }

    private void initMultiReqUrl() {
        // Built from the "baseHost" config value plus the fixed show-more path; loadMore posts to
        // it.
        mMultiPageRequestUrl = AppConfig.getString("baseHost") + "/portal/athena/showMore";
    }

    protected void loadCacheDataIfNeed() {
        // Does nothing without a cache or an instance. It tries the saved cache for pageName
        // first, then a bundled asset chosen by sceneCode, and marks whichever payload it renders
        // with isCacheData=true.
        if (null != mPageCache && null != mTesseractInstance) {
            JSONObject data = mPageCache.getCacheData(getContext(), pageName());
            if (null != data && !data.isEmpty()) {
                data.put("isCacheData", true);
                hideErrorView();
                mTesseractInstance.renderData(data);
            } else {
                // Only two scene codes have bundled fallbacks. For example, "APP_HOME_NEW" with an
                // empty cache renders PageCache_Page_Homepage.json; any other sceneCode renders
                // nothing here.
                if ("APP_HOME_NEW".equals(sceneCode)) {
                    data = JSON.parseObject(File2JsonUtil.convertAssertJsonFile2Json("PageCache_Page_Homepage.json"));
                } else if ("APP_HUDONG_NEW".equals(sceneCode)) {
                    data = JSON.parseObject(File2JsonUtil.convertAssertJsonFile2Json("PageCache_Page_Interactive.json"));
                }
                if (null != data && !data.isEmpty()) {
                    data.put("isCacheData", true);
                    hideErrorView();
                    mTesseractInstance.renderData(data);
                }
            }
        }
    }

    /**
     * Holds a single callback: a later registerLifecycle replaces the earlier one. Only its
     * onResume is invoked, from onVisible.
     */
    private ILifecycleCallback mLifecycle;

    public void registerLifecycle(ILifecycleCallback lifecycle) {
        mLifecycle = lifecycle;
    }

    private void registerLoginReceive() {
        // The receiver is kept so onDestroy can unregister the same object; with no login service
        // it is created but never registered.
        mLoginBroadcast = new LoginStateChangeReceiver();
        ILoginService loginService = (ILoginService) ServiceManager.getInstance().getService(ILoginService.class.getName());
        mLoginService = loginService;
        if (null != mLoginService) {
            mLoginService.registerLoginReceiver(mLoginBroadcast);
        }
    }

    protected String pageName() {
        // Priority is explicit name, then pageId, then class name. For example, an empty name with
        // pageId "42" gives "Page_Tesseract_42". The result keys the cache, monitoring, list
        // height and event tag matching, so changing mPageId changes all of these.
        if (!TextUtils.isEmpty(mPageName)) {
            return mPageName;
        }
        if (!TextUtils.isEmpty(mPageId)) {
            return "Page_Tesseract_" + mPageId;
        }
        return getClass().getSimpleName();
    }

    private void initMonitorInfo() {
        // Title goes in first, so a "title" query parameter in the URL overwrites it. A Page_Load
        // success is committed once per view setup.
        mMonitorInfo = new HashMap<>();
        mMonitorInfo.put("title", mUrlTitle);
        mMonitorInfo.putAll(parseMonitorParamFromUrl(mSinglePageRequestUrl));

        IAppMonitorApi monitor = getAppMonitor();
        if (null != monitor) {
            monitor.commitSuccess(pageName(), "Page_Load", mMonitorInfo);
        }
    }

    private void parseParamsFromUrl(String url) {
        // Android's getBooleanQueryParameter treats "false" or "0" (case-insensitive) as false and
        // any other present value as true. An absent key yields the given default.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);

        mEnableLoginReceive = uri.getBooleanQueryParameter("_login_receive_", false);
        mEnableResumeRefresh = uri.getBooleanQueryParameter("_appear_receive_", false);
        mEnableScrollVertical = uri.getBooleanQueryParameter("_vertical_scroll_", true);
        mEnableRefreshColor = uri.getBooleanQueryParameter("_refresh_color_", true);

        // These three flags are one-way: an earlier false from a setter, or a true header-hide,
        // survives any URL value. For example, setEnableLoadMore(false) followed by a URL with
        // `_load_more_=true` keeps load-more off.
        if (mEnableLoadMore) {
            mEnableLoadMore = uri.getBooleanQueryParameter("_load_more_", true);
        }
        if (mEnablePullRefresh) {
            mEnablePullRefresh = uri.getBooleanQueryParameter("_pull_refresh_", true);
        }
        if (!mHideHeaderBar) {
            mHideHeaderBar = uri.getBooleanQueryParameter("_hiddenBar_", false);
        }

        // Unlike the guarded flags, these are reset from each parsed URL, so reparsing in the
        // refresh event can turn them back off.
        mHideLoading = uri.getBooleanQueryParameter("_hiddenLoading_", false);

        mMgopRequest = uri.getBooleanQueryParameter("_mgop_", false);
        mPageId = getQueryParamterOrDefault(uri, "pageId", "");
        mUrlTitle = getQueryParamterOrDefault(uri, "_title_", "");

        mDisableAllScroll = uri.getBooleanQueryParameter("_forbidScroll_", false);
        // Applied after the individual flags were read, so it overrides `_vertical_scroll_`,
        // `_pull_refresh_` and `_load_more_`.
        if (mDisableAllScroll) {
            mEnableScrollVertical = false;
            mEnablePullRefresh = false;
            mEnableLoadMore = false;
        }

        sceneCode = getQueryParamterOrDefault(uri, "sceneCode", "");
    }

    private String getQueryParamterOrDefault(Uri uri, String param, String defaultValue) {
        // An absent parameter yields the default, while a present but empty one stays an empty
        // string.
        String value = uri.getQueryParameter(param);
        return value != null ? value : defaultValue;
    }

    /**
     * Collects every query parameter into a map. For a repeated name, getQueryParameter returns
     * its first value.
     */
    protected Map<String, String> parseMonitorParamFromUrl(String url) {
        Map<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        if (null == names) {
            return params;
        }

        for (String name : names) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * Uses the URL's own siteId when present, else the global site code, and stores it in mSiteId.
     * The parameter is appended whether or not the URL already had one. For example, "p?siteId=5"
     * becomes "p?siteId=5&siteId=5", and getQueryParameter later reads the first value.
     */
    private String parseAndSetSiteId(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        mSiteId = uri.getQueryParameter("siteId");
        if (TextUtils.isEmpty(mSiteId)) {
            ISiteMidService siteMidService = (ISiteMidService) ServiceManager
                    .getInstance()
                    .getService(ISiteMidService.class.getName());
            if (null != siteMidService) {
                mSiteId = siteMidService.getGlobalSite().code;
            }
        }
        // Picks "&" or "?" by whether the URL already has a query, so "p" becomes "p?siteId=…" and
        // "p?a=1" becomes "p?a=1&siteId=…".
        return url.contains("?") ? (url + "&siteId=" + mSiteId) : (url + "?siteId=" + mSiteId);
    }

    /**
     * Same pattern as parseAndSetSiteId: the URL value or the channel service's current channel is
     * stored in mUserChannel and appended. dealRefreshEvent later compares against mUserChannel to
     * skip redundant channel switches.
     */
    private String parseAndSetUserChannel(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        mUserChannel = uri.getQueryParameter("userChannel");
        if (TextUtils.isEmpty(mUserChannel)) {
            ISwitchChannelService swtichService =
                    (ISwitchChannelService) ServiceManager
                            .getInstance()
                            .getService(ISwitchChannelService.class.getName());
            if (null != swtichService) {
                mUserChannel = String.valueOf(swtichService.getUserChannel());
            }
        }

        return url.contains("?") ? (url + "&userChannel=" + mUserChannel) : (url + "?userChannel=" + mUserChannel);
    }

    private void initHeaderView() {
        // A hidden header bar skips creating the header view entirely, so setTitle has no
        // navigation bar to update.
        if (mHideHeaderBar) {
            mHeaderLayout.setVisibility(View.GONE);
            return;
        }
        // A view passed to setHeaderView before initViews wins; otherwise the default navigation
        // bar is built.
        if (null == mHeaderView) {
            mHeaderView = initDefaultHeaderView();
        }
        // The container is cleared first so repeated setup never stacks two header views.
        mHeaderLayout.removeAllViews();
        mHeaderLayout.addView(mHeaderView);
        mHeaderLayout.setVisibility(View.VISIBLE);
    }

    private void initBottomView() {
        // With no view passed to setBottomView before initViews, the bottom container is hidden.
        if (null == mBottomView) {
            mBottomLayout.setVisibility(View.GONE);
            return;
        }
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(mBottomView);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    private View initDefaultHeaderView() {
        // mNavBar must be assigned before setTitle and showShareBtn, because both skip their work
        // while it is null.
        mNavBar = new UniversalNavigationBar(getContext());
        setTitle(mUrlTitle);
        showShareBtn(mUrlTitle);
        return mNavBar.getUniversalNavigationBarView();
    }

    /**
     * Read by getSafeColor during initTesseract and initRefreshLayout, so it affects the page only
     * when set before view setup.
     */
    public void setPageBackgroundColor(String color) {
        mPageBgColor = color;
    }

    public void setMultiPageRequestUrl(String url) {
        mMultiPageRequestUrl = url;
    }

    /**
     * Merged into every request by makeHeaders; the token, latitude, longitude and isTestUrl keys
     * added there overwrite same-named entries.
     */
    public void setRequestHeader(Map<String, String> headers) {
        mRequestHeader = headers;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setBottomView(View bottomView) {
        mBottomView = bottomView;
    }

    private void initTesseract() {
        // Without the ITesseract service the method returns and mTesseractInstance stays null.
        ITesseract tesseract = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (tesseract == null) {
            return;
        }

        // The config captures pageName, the login requirement, the background color and the
        // stick-top hooks once, so the related setters and overrides must take effect before this
        // call.
        mTesseractInstance = tesseract.createInstance(getContext(), new TesseractInstanceConfig()
                .pageName(pageName())
                .requestNeedLogin(mMgopRequestNeedLogin)
                .backgroundColor(getSafeColor())
                .setComponentDebugMark(1002)
                .setStickTopVisibleHeight(stickTopVisibleHeight())
                .setStickTopVisibilityListener(stickTopVisibilityListener()));

        // Attaches the subscribers passed to setEventSubscriberMap before view setup.
        BaseSubscribeUtil.initSubsriber(mTesseractInstance, mEventSubscriber);
        mBody.removeAllViews();
        mBody.addView(mTesseractInstance.getRootView());

        // Registration is undone in onDestroy.
        TesseractPageManager.getInstance().registerTesseractPage(this);
    }

    private int getSafeColor() {
        // Any failure in parsing, including a null or malformed string such as "#12", falls back
        // to white.
        int color;
        try {
            color = Color.parseColor(mPageBgColor);
        } catch (Throwable e) {
            color = Color.parseColor("#ffffff");
        }

        return color;
    }

    private HashMap<String, String> makeHeaders() {
        // Header order: caller headers, then token, location and test flag. Without a user service
        // or user info the method returns early with only the caller headers, so no location is
        // sent.
        HashMap<String, String> header = new HashMap<>();
        if (null != mRequestHeader && !mRequestHeader.isEmpty()) {
            header.putAll(mRequestHeader);
        }

        IUserManagerService userService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
        if (userService == null) {
            return header;
        }
        UserInfo userInfo = userService.getUserInfo();
        if (userInfo == null) {
            return header;
        }
        String token = userInfo.getToken();
        if (!TextUtils.isEmpty(token)) {
            header.put("token", token);
        }
        // Fall back to default coordinates when the location is unknown
        ILocationService locationService = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        final String latitude;
        // A coordinate equal to "0" is treated as unknown and replaced by a fixed fallback value;
        // each axis is checked separately.
        if ("0".equals(locationService.getLatLon().first)) {
            latitude = "30.228324";
        } else {
            latitude = locationService.getLatLon().first;
        }
        String longitude;
        if ("0".equals(locationService.getLatLon().second)) {
            longitude = "120.040458";
        } else {
            longitude = locationService.getLatLon().second;
        }
        header.put("latitude", latitude);
        header.put("longitude", longitude);

        // Non-release builds add isTestUrl=true to every request.
        if (!EnvUtil.isRelease()) {
            header.put("isTestUrl", "true");
        }

        return header;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A page counts as shown only when the hint is true and the fragment is actually visible;
        // every other case runs the hidden path. The hooks run before the superclass stores the
        // new hint.
        if (isVisibleToUser) {
            if (isVisible()) {
                onVisible();
            } else {
                onInvisible();
            }
        } else {
            onInvisible();
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports page-in on every resume, even when the fragment is hidden.
        IUserOperationApi userOperation = getUserMonitor();
        if (null != userOperation) {
            userOperation.pageIn(pageName(), null);
            userOperation.updatePageName(pageName());
        }
        // Resume triggers the visible path only for a fragment that is both hinted visible and not
        // hidden, so an off-screen pager page stays inactive.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    protected void onVisible() {
        // At most one request per call: a deferred event refresh takes precedence over the
        // `_appear_receive_` resume refresh, and the flag is cleared before the request starts.
        if (forceRefreshFromEvent) {
            forceRefreshFromEvent = false;
            doRefresh(mSinglePageRequestUrl, "request_force");
        } else if (mEnableResumeRefresh) {
            doRefresh(mSinglePageRequestUrl, "request_resume");
        }

        if (null != mLifecycle) {
            mLifecycle.onResume();
        }
        fragmentVisible = true;

        if (null != playService) {
            playService.onResume(getActivity());
        }
    }

    protected void onInvisible() {
        // Paired with onVisible; it also pauses any video playback tied to the host activity.
        fragmentVisible = false;

        if (null != playService) {
            playService.onPause(getActivity());
        }
    }

    /**
     * Returns the rendered data only while the page is visible; otherwise, or without an instance,
     * it returns null.
     */
    public JSONObject getDataIfVisible() {
        if (!fragmentVisible) {
            return null;
        }
        return null != mTesseractInstance ? mTesseractInstance.getRenderData() : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tears down everything set up in initViews: page registration, EventBus, the instance,
        // the login receiver and the video player.
        TesseractPageManager.getInstance().unRegisterTesseractPage(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != mTesseractInstance) {
            mTesseractInstance.destroy();
        }
        if (null != mLoginService && null != mLoginBroadcast) {
            mLoginService.unregisterLoginReceiver(mLoginBroadcast);
        }

        if (null != playService) {
            playService.releasePlayer(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page-out and runs the hidden path, which pairs with the page-in and onVisible
        // done in onResume.
        IUserOperationApi userOperation = getUserMonitor();
        if (null != userOperation) {
            userOperation.pageOut(pageName(), null);
        }
        onInvisible();
    }

    /**
     * Subclass hook read once when the instance is created; 0 is the default.
     */
    protected float stickTopVisibleHeight() {
        return 0;
    }

    /**
     * Subclass hook read once when the instance is created; null means no stick-top listener.
     */
    protected TesseractInstanceConfig.StickTopVisibilityListener stickTopVisibilityListener() {
        return null;
    }

    protected void initRecyclerView() {
        // canScrollVertically reads the field on every call, so changing mEnableScrollVertical
        // takes effect without rebuilding the layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return mEnableScrollVertical;
            }
        };
        RecyclerView recyclerView = mTesseractInstance.getRecyclerView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Record the list height once, on the first draw
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The height is taken after the first layout and stored under pageName.
                        // Returning true lets the frame draw.
                        int height = recyclerView.getHeight();
                        RVHeightUtils.putRVHeight(pageName(), height);
                        return true;
                    }
                }
        );

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only when a user drag starts, not on fling or settle, so one gesture posts
                // one event.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    postHiddenEvent();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void postHiddenEvent() {
        // Broadcasts a "HiddenRobot" CommonEvent with no payload; this class's own CommonEvent
        // handler ignores that type.
        CommonEvent hiddenEvent = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(hiddenEvent);
    }

    private void setTitle(String title) {
        // Empty titles are ignored, so a response without a global title keeps the URL title.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (null != mNavBar) {
            mNavBar.setTitle(title);
        }
    }

    private void showShareBtn(String title) {
        // Looks up the share or right button for the URL that opened the activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        List<View> menuViews = new ArrayList<>();

        String url = null;
        try {
            // The URL comes from the "url" extra when extras exist, otherwise from the intent
            // data. Any exception, such as missing data, leaves url null, and the method then
            // returns without a button.
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString("url", "");
            } else {
                url = getActivity().getIntent().getData().toString();
            }
        } catch (Exception e) {

        }
        IJupiterRightBtnService service = (IJupiterRightBtnService) ServiceManager.getInstance().getService(IJupiterRightBtnService.class.getName());
        if (service == null || TextUtils.isEmpty(url)) {
            return;
        }
        View rightBtn = service.getRightBtn(activity, url, pageName());
        menuViews.add(rightBtn);

        if (mNavBar != null) {
            mNavBar.refreshMenuViews(menuViews);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Closes the header after 1000 ms whatever the request outcome. A listener returning true
        // consumes the gesture; when it returns false, doRefresh calls it once more before
        // requesting.
        mRefreshLayout.finishRefresh(1000);
        if (mRefreshListener != null && mRefreshListener.onRefresh()) {
            return;
        }
        doRefresh(mSinglePageRequestUrl, "request_pull_refresh");
    }

    @Override
    public void requestData() {
        // With resume refresh enabled, the initial load is left to onVisible so the page is not
        // requested twice.
        if (mEnableResumeRefresh) {
            return;
        }
        doRefresh(mSinglePageRequestUrl, "request_load");
    }

    public void refresh() {
        doRefresh(mSinglePageRequestUrl, "request_normal_refresh");
    }

    public void doRefresh(final String url, final String requestType) {
        // The listener is notified even when the URL is empty, and its return value is ignored
        // here.
        if (null != mRefreshListener) {
            mRefreshListener.onRefresh();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Loading is shown only when `_hiddenLoading_` was not set; dealSuccess and dealError hide
        // it under the same condition.
        if (!mHideLoading) {
            mTesseractInstance.showLoading("");
        }

        if (mMgopRequest) {
            doMgopRequest(url, requestType);
        } else {
            doNormalRequest(url, requestType);
        }
    }

    private void doNormalRequest(final String url, final String requestType) {
        // The start time is carried into the callbacks so the monitor can report the load
        // interval.
        final long start = System.currentTimeMillis();
        mTesseractInstance.renderRemoteData(url, makeHeaders(), new IRequestCallback() {
            @Override
            public void onError(int errCode, final String errMsg, Map<String, ?> headers) {
                dealError(errCode, errMsg, start, requestType);
            }

            @Override
            public void onSuccess(final JSONObject data, Map<String, ?> headers) {
                dealSuccess(data, start, requestType);
            }
        });
    }

    /**
     * Sends the URL's query parameters as a map instead of the URL. For example, "h?api=a&v=1"
     * becomes {api=a, v=1}, and the host and path are not part of the request.
     */
    private void doMgopRequest(final String url, final String requestType) {
        final long start = System.currentTimeMillis();
        mTesseractInstance.renderRemoteData(getRequestParamters(url), makeHeaders(), new IRequestCallback() {
            @Override
            public void onError(int errCode, final String errMsg, Map<String, ?> headers) {
                dealError(errCode, errMsg, start, requestType);
            }

            @Override
            public void onSuccess(final JSONObject data, Map<String, ?> headers) {
                dealSuccess(data, start, requestType);
            }
        });
    }

    protected void dealSuccess(JSONObject data, long start, String requestType) {
        // Interval example: a start time 350 ms earlier reports interval "350".
        long interval = System.currentTimeMillis() - start;
        if (!mHideLoading) {
            mTesseractInstance.hideLoading();
        }
        if (!mHideHeaderBar) {
            // Also stores the response's global object in mLastGlobal as a side effect, which the
            // first load-more request then sends.
            setTitle(parseTitleFromGlobal(data));
        }

        // Load-more availability is read from the instance after rendering, and no-more-data is
        // its inverse; both are updated even when data is null.
        toggleRefreshLayoutLoadMore(mTesseractInstance.canLoadMore());
        toggleRefreshLayoutMoreData(!mTesseractInstance.canLoadMore());

        if (data == null) {
            return;
        }

        hideErrorView();

        // Only responses with success=true are cached, so a failed payload never replaces good
        // cached data.
        if (data.getBooleanValue("success") && null != mPageCache) {
            mPageCache.saveCache(getContext(), pageName(), data);
        }

        // Copies mMonitorInfo so the per-request keys do not leak into later events.
        final HashMap<String, String> params = new HashMap<>(mMonitorInfo);
        params.put("interval", "" + interval);
        params.put("isLoadSuccess", "Y");
        IAppMonitorApi monitor = getAppMonitor();
        if (null != monitor) {
            monitor.commitSuccess(pageName(), "Page_Load_Complete", params);
        }
    }

    private void dealError(final int errCode, final String errMsg, long start, final String requestType) {
        long interval = System.currentTimeMillis() - start;
        if (!mHideLoading) {
            mTesseractInstance.hideLoading();
        }
        // The error view appears only when no successfully rendered data exists; otherwise earlier
        // content stays on screen.
        if (null == mTesseractInstance.getRenderData() || !mTesseractInstance.getRenderData().getBooleanValue("success")) {
            showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh(mSinglePageRequestUrl, "request_pull_refresh");
                }
            });
        }

        Activity activity = getActivity();
        // Toast rules: outside the main activity every error except code 429 shows the server
        // message or a fixed fallback. On the main activity only pull-refresh failures toast, and
        // 429 gets its own fixed message there.
        boolean isMain = activity != null && "MainActivity".equalsIgnoreCase(activity.getClass().getSimpleName());
        if (!isMain) {
            if (errCode != 429) {
                ToastUtil.showToast(!TextUtils.isEmpty(errMsg) ? errMsg : "\u670d\u52a1\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            }
        } else {
            // On the main screen, only a pull-to-refresh failure shows a toast
            if ("request_pull_refresh".equalsIgnoreCase(requestType)) {
                if (errCode != 429) {
                    ToastUtil.showToast(!TextUtils.isEmpty(errMsg) ? errMsg : "\u670d\u52a1\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                } else {
                    ToastUtil.showToast("\u5f53\u524d\u670d\u52a1\u8bbf\u95ee\u4eba\u6570\u8f83\u591a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
            }
        }

        // Reports a Page_Load_Error failure, then a Page_Load_Complete event with isLoadSuccess=N
        // and the interval, using the same map.
        final HashMap<String, String> params = buildErrorParams(mMonitorInfo, "NETWORK_LOAD_FAIL", errMsg);

        IAppMonitorApi monitor = getAppMonitor();
        if (null != monitor) {
            monitor.commitFail(pageName(),
                    "Page_Load_Error",
                    "Page_Load_Error",
                    errMsg,
                    params);
            params.put("interval", "" + interval);
            params.put("isLoadSuccess", "N");
            monitor.commitSuccess(pageName(), "Page_Load_Complete", params);
        }
    }

    private void resetPosition() {
        // Scrolls the list back to its first item, returning quietly when the list or its layout
        // manager is missing.
        RecyclerView rv = mTesseractInstance.getRecyclerView();
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager == null) {
            return;
        }
        manager.scrollToPosition(0);
    }

    private String parseTitleFromGlobal(JSONObject data) {
        // Walks data.data.global.title, returning "" at the first missing level. mLastGlobal is
        // replaced on the way, and becomes null when data.data exists without a global object.
        if (data == null) {
            return "";
        }
        JSONObject dataObj = data.getJSONObject("data");
        if (dataObj == null) {
            return "";
        }
        mLastGlobal = dataObj.getJSONObject("global");
        if (mLastGlobal == null) {
            return "";
        }
        return mLastGlobal.getString("title");
    }

    @Subscribe
    public void modifyFieldsData(ModifyDataEvent event) {
        // Merges the event's field values into the named component's fields, but only for the page
        // whose pageName matches the event tag. Existing keys are overwritten, and a re-render
        // happens only when the event asks for it.
        if (mTesseractInstance == null) {
            return;
        }
        if (!TextUtils.equals(pageName(), event.getTag())) {
            return;
        }
        String fieldId = event.getFieldId();
        if (TextUtils.isEmpty(fieldId)) {
            return;
        }
        IDMComponent component = mTesseractInstance.getDataContext().getComponentByName(fieldId);
        if (component == null) {
            return;
        }
        JSONObject componentFields = component.getFields();
        if (componentFields == null) {
            return;
        }
        JSONObject fields = event.getValue();
        if (fields == null) {
            return;
        }
        componentFields.putAll(fields);

        if (event.isRefreshAfterModity()) {
            mTesseractInstance.refresh(2);
        }
    }

    /**
     * Latest pagination context: the global object from the last full load or load-more page,
     * posted with the next load-more request.
     */
    private JSONObject mLastGlobal;

    @Subscribe
    public void dealRefreshEvent(CommonEvent event) {
        if (null == mTesseractInstance) {
            return;
        }
        // A switch to the channel already in use does nothing. Without the channel service the old
        // mUserChannel is kept and still written into the URL.
        if ("switch_channel".equals(event.getType())) {
            ISwitchChannelService swtichService =
                    (ISwitchChannelService) ServiceManager
                            .getInstance()
                            .getService(ISwitchChannelService.class.getName());
            if (null != swtichService) {
                String channel = String.valueOf(swtichService.getUserChannel());
                if (channel.equalsIgnoreCase(mUserChannel)) {
                    return;
                }
                mUserChannel = channel;
            }

            // replaceUriParameter only rewrites keys already in the URL, which setRequestUrl
            // ensures by appending userChannel and siteId.
            mSinglePageRequestUrl = replaceUriParameter(mSinglePageRequestUrl, "userChannel", mUserChannel);
            if (fragmentVisible) {
                doRefresh(mSinglePageRequestUrl, "switch_channel");
            } else {
                forceRefreshFromEvent = true;
            }

        } else if ("switch_site".equals(event.getType())) {
            // Re-reads the global site code and writes it into the stored request URL before
            // refreshing or deferring.
            forceRefreshFromEvent = true;
            ISiteMidService siteMidService = (ISiteMidService) ServiceManager.getInstance().getService(ISiteMidService.class.getName());
            if (null != siteMidService) {
                mSiteId = siteMidService.getGlobalSite().code;
            }

            mSinglePageRequestUrl = replaceUriParameter(mSinglePageRequestUrl, "siteId", mSiteId);
            if (fragmentVisible) {
                doRefresh(mSinglePageRequestUrl, "switch_site");
            } else {
                forceRefreshFromEvent = true;
            }
        }
    }

    @Subscribe
    public void dealRefreshEvent(RefreshPageEvent event) {
        if (null == mTesseractInstance) {
            return;
        }
        // Acts only on "request_normal_refresh" events tagged with this page's name.
        if (!TextUtils.equals(pageName(), event.tag)) {
            return;
        }
        if ("request_normal_refresh".equals(event.refreshType)) {
            String url = mSinglePageRequestUrl;
            if (null != event.params && !TextUtils.isEmpty(event.params.getString("url"))) {
                url = event.params.getString("url");
            }
            // Keep the current page id so the page name stays the same after reparsing the url
            String shadowPageId = mPageId;
            // Reparsing resets the per-URL flags from the event's URL; mPageId is restored so
            // pageName, and with it cache and event keys, stays the same.
            parseParamsFromUrl(url);
            mPageId = shadowPageId;

            // The event's URL is used only for this request; mSinglePageRequestUrl is unchanged,
            // so later refreshes return to the stored URL.
            url = url.contains("?") ? (url + "&siteId=" + mSiteId) : (url + "?siteId=" + mSiteId);
            doRefresh(url, "request_normal_refresh");
        }
    }

    /**
     * Rebuilds the query in original order, substituting value for an existing key and never
     * adding a missing one. For example, "a?x=1&userChannel=2" with userChannel=3 gives
     * "a?x=1&userChannel=3". A repeated name collapses to its first value.
     */
    protected String replaceUriParameter(String uriStr, String key, String value) {
        if (TextUtils.isEmpty(uriStr)) {
            return uriStr;
        }
        Uri uri = Uri.parse(uriStr);
        Set<String> names = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : names) {
            builder.appendQueryParameter(name, name.equals(key) ? value : uri.getQueryParameter(name));
        }
        String result = builder.build().toString();
        return result;
    }

    /**
     * Renders caller-supplied data without a request. Only the no-more-data flag is updated on
     * success, and a null argument is ignored.
     */
    public void refresh(JSONObject data) {
        if (data == null) {
            return;
        }
        hideErrorView();
        mTesseractInstance.renderData(data, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, Map<String, ?> headers) {
                toggleRefreshLayoutMoreData(!mTesseractInstance.canLoadMore());
            }

            @Override
            public void onError(int errCode, String errMsg, Map<String, ?> headers) {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A listener returning true takes over the load-more gesture, including calling
        // loadMore(JSONObject) or finishing the layout itself.
        if (mLoadMoreListener != null && mLoadMoreListener.onLoadMore()) {
            return;
        }
        loadMore();
    }

    private void loadMore() {
        // When load-more is off, no instance exists, or the instance reports no more pages, the
        // spinner is stopped and no-more-data is set.
        if (!mEnableLoadMore || null == mTesseractInstance || !mTesseractInstance.canLoadMore()) {
            afterLoadMore(false);
            return;
        }
        RequestBuilder builder = new RequestBuilder(mMultiPageRequestUrl);
        builder.setHeaders(makeHeaders());
        // The body, made of the page's query parameters plus the last global object, is attached
        // only after a load has produced a global object.
        if (null != mLastGlobal) {
            builder.setBody(new ZWJSONObjectRequestBody(getLoadmoreParams(mSinglePageRequestUrl, mLastGlobal)));
        }
        Request request = new Request();
        request.execute(builder.requestPost(), new IRequestCallback() {
            @Override
            public void onError(int errCode, String errMsg, Map<String, ?> headers) {
                // A failed page leaves mLastGlobal unchanged, so the next attempt sends the same
                // pagination context.
                afterLoadMore(mTesseractInstance.canLoadMore());
            }

            @Override
            public void onSuccess(JSONObject data, Map<String, ?> headers) {
                if (null != data) {
                    JSONObject responseData = data.getJSONObject("data");
                    if (null != responseData) {
                        // The new global object is stored before rendering so the following page
                        // request continues from this response.
                        mLastGlobal = responseData.getJSONObject("global");
                    }
                }
                mTesseractInstance.loadMore(data);
                afterLoadMore(mTesseractInstance.canLoadMore());
            }
        });
    }

    private String getLoadmoreParams(String singlePageRequestUrl, JSONObject lastGlobal) {
        // Returns "" only when both the URL and the global object are empty. For example,
        // "h?pageId=7" with global {cursor:2} gives {"pageId":"7","global":{"cursor":2}}.
        if (TextUtils.isEmpty(singlePageRequestUrl)
                && (null == lastGlobal || lastGlobal.isEmpty())) {
            return "";
        }
        Map<String, String> params = getRequestParamters(singlePageRequestUrl);
        JSONObject root = (JSONObject) JSON.toJSON(params);
        if (null == root) {
            root = new JSONObject();
        }
        if (null != lastGlobal && !lastGlobal.isEmpty()) {
            root.put("global", lastGlobal);
        }
        return root.toString();
    }

    /**
     * Appends caller-supplied page data with the same guards as loadMore but without a network
     * request.
     */
    public void loadMore(JSONObject data) {
        if (!mEnableLoadMore || null == mTesseractInstance || !mTesseractInstance.canLoadMore()) {
            afterLoadMore(false);
            return;
        }
        mTesseractInstance.loadMore(data);
        afterLoadMore(mTesseractInstance.canLoadMore());
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        // Before findViews the layout toggle does nothing, but initRefreshLayout later reads the
        // stored flag.
        mEnableLoadMore = enableLoadMore;
        toggleRefreshLayoutLoadMore(mEnableLoadMore);
    }

    private void toggleRefreshLayoutPullRefresh(boolean enable) {
        if (null == mRefreshLayout) {
            return;
        }
        // Enabling also attaches this fragment as the listener; disabling only turns the gesture
        // off.
        if (enable) {
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    private void toggleRefreshLayoutLoadMore(boolean enable) {
        if (null == mRefreshLayout) {
            return;
        }
        if (enable) {
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    private void toggleRefreshLayoutMoreData(boolean noMoreData) {
        // Drives the layout's "no more data" footer state; the callers pass the inverse of
        // canLoadMore.
        if (null != mRefreshLayout) {
            mRefreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void mgopRequestNeedLogin(boolean mgopRequestNeedLogin) {
        // Read only when the instance is created, so it must be set before view setup.
        mMgopRequestNeedLogin = mgopRequestNeedLogin;
    }

    public void hideHeaderView(boolean hideHeaderBar) {
        // Before view setup the flag decides whether initHeaderView builds a header; afterwards it
        // only toggles the container's visibility.
        mHideHeaderBar = hideHeaderBar;
        if (null != mHeaderLayout) {
            mHeaderLayout.setVisibility(hideHeaderBar ? View.GONE : View.VISIBLE);
        }
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        mEnablePullRefresh = enablePullRefresh;
        toggleRefreshLayoutPullRefresh(mEnablePullRefresh);
    }

    private void afterLoadMore(boolean canLoadMore) {
        if (null != mRefreshLayout) {
            // Stops the load-more animation and sets the footer state in one step.
            mRefreshLayout.finishLoadMore();
            toggleRefreshLayoutMoreData(!canLoadMore);
        }
    }

    /**
     * Optional hook consulted on each pull-refresh gesture and each doRefresh call.
     */
    private IRefreshListener mRefreshListener;

    public void setRefreshListener(IRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Optional hook that can take over the load-more gesture.
     */
    private ILoadMoreListener mLoadMoreListener;

    public void setLoadMoreListener(ILoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEventSubscriberMap(Map<String, ISubscriber> eventSubscriberMap) {
        // Consumed once in initTesseract, so it must be set before view setup.
        mEventSubscriber = eventSubscriberMap;
    }

    public void setPageName(String pageName) {
        // Takes precedence over pageId and the class name in pageName.
        mPageName = pageName;
    }

    public void setRequestUrl(String singlePageRequestUrl) {
        // Flags are parsed from the caller's URL, then siteId and userChannel are appended. Last,
        // a `_tesseract_url_` target, when present, receives the other parameters through
        // UrlParserUtils.copyParameters with that key skipped.
        parseParamsFromUrl(singlePageRequestUrl);
        mSinglePageRequestUrl = replaceRequestUrlIfNeed(parseAndSetUserChannel(parseAndSetSiteId(singlePageRequestUrl)));
    }

    private String replaceRequestUrlIfNeed(String uriStr) {
        // Without a `_tesseract_url_` parameter the URL is returned unchanged; an empty input
        // yields "".
        if (TextUtils.isEmpty(uriStr)) {
            return "";
        }
        Uri uri = Uri.parse(uriStr);
        String realRequestUrl = getQueryParamterOrDefault(uri, "_tesseract_url_", "");
        if (TextUtils.isEmpty(realRequestUrl)) {
            return uriStr;
        }

        // Copy the remaining parameters onto the real request url
        List<String> skipKeys = new ArrayList<>();
        skipKeys.add("_tesseract_url_");
        return UrlParserUtils.copyParameters(uriStr, realRequestUrl, skipKeys);
    }

    public void enableCache() {
        // Must be called before view setup for the initial cache load; success responses are saved
        // from then on.
        mPageCache = new PageCache();
    }

    /**
     * Reacts to login and logout broadcasts registered through the login service.
     */
    public class LoginStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.alibaba.gov.sdk.login.broadcast":
                    // Login refreshes only pages that opted in with `_login_receive_`, immediately
                    // if visible or on the next onVisible.
                    if (mEnableLoginReceive) {
                        if (fragmentVisible) {
                            doRefresh(mSinglePageRequestUrl, "request_login");
                        } else {
                            forceRefreshFromEvent = true;
                        }
                    }
                    break;
                case "com.alibaba.gov.sdk.logout.broadcast":
                    // Logout clears this page's cache, so a later cache load cannot show data from
                    // the previous account, then runs the subclass hook.
                    if (null != mPageCache) {
                        mPageCache.cleanCache(getContext(), pageName());
                    }
                    refreshByLogout();
                default:
                    break;
            }
        }
    }

    /**
     * Empty hook that subclasses override to react to logout after the cache is cleared.
     */
    protected void refreshByLogout() {

    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    private HashMap<String, String> buildErrorParams(Map<String, String> params, String errorCode, String errorMessage) {
        // Copies the given map so mMonitorInfo is not changed; ErrorMessage is added only when
        // non-empty.
        HashMap<String, String> hashMap = new HashMap<>(params);
        hashMap.put("ErrorCode", errorCode);
        if (!TextUtils.isEmpty(errorMessage)) {
            hashMap.put("ErrorMessage", errorMessage);
        }
        return hashMap;
    }

    private IUserOperationApi getUserMonitor() {
        // Returns null when no IZWMonitor service is registered; callers skip reporting then.
        IZWMonitor zwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null == zwMonitor) {
            return null;
        }
        return zwMonitor.getUserOperationApi();
    }

    private IAppMonitorApi getAppMonitor() {
        // Same lookup as getUserMonitor but returns the app monitor API.
        IZWMonitor zwMonitor = (IZWMonitor) ServiceManager.getInstance().getService(IZWMonitor.class.getName());
        if (null == zwMonitor) {
            return null;
        }
        return zwMonitor.getAppMonitorApi();
    }

    private Map<String, String> getRequestParamters(String url) {
        // Maps each query name to its first value and skips an empty name. A URL without a query
        // yields an empty map.
        Map<String, String> result = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return result;
        }
        Set<String> nameSet = uri.getQueryParameterNames();
        if (null == nameSet || nameSet.isEmpty()) {
            return result;
        }
        for (String name : nameSet) {
            if (TextUtils.equals(name, "")) {
                continue;
            }
            String value = uri.getQueryParameter(name);
            result.put(name, value);
        }
        return result;
    }

}
