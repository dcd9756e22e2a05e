/*
 * Builds a service screen made of a pull-to-refresh list and a horizontal title strip shown above
 * it once the list scrolls past its top rows. The list's header holds a notice marquee, a
 * four-column grid of common services and an image banner. Each refresh fires five independent
 * requests, and each success handler returns early if the fragment is detached before showing or
 * hiding its section. One request saves service ads to AdCache and the service-item request reads
 * them back. The title strip and the list share their title beans and stay in step through a fixed
 * offset of two positions.
 */
package com.eldero.cx.activity.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.ServiceFunctionAdapter;
import com.eldero.cx.activity.module.adapter.ServiceNewAdapter;
import com.eldero.cx.activity.module.adapter.ServiceTitleAdapter;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.module.model.ServiceItemBean;
import com.eldero.cx.activity.module.model.ServiceNewFunctionBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.StickyTopLinearLayoutManager;
import com.eldero.cx.activity.weights.ZXMarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AdCache;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ServiceNewFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.rcv_title)
    public RecyclerView rcvTitle;

    /**
     * Header views, looked up in initView from the inflated header layout rather than bound by
     * annotation; they stay null until initView runs.
     */
    private ZXMarqueeTextView noticeView;
    private RelativeLayout noticeLayout;
    private RelativeLayout serviceLayout;
    private RecyclerView serviceRecycler;
    private RelativeLayout bannerLayout;
    private XBanner banner;

    private ServiceTitleAdapter titleAdapter;
    private ServiceFunctionAdapter serviceAdapter;
    private ServiceNewAdapter newAdapter;

    /**
     * Banner data used for both image loading and clicks, indexed by banner position; each banner
     * response replaces it wholesale.
     */
    private List<BannerBaseBean> bannerList = new ArrayList<>();

    /**
     * Latest visibility hint; after setUserVisibleHint returns it equals the value passed in,
     * since both branches end in that state.
     */
    private boolean userVisible = false;

    public static ServiceNewFragment newInstance() {
        return new ServiceNewFragment();
    }

    /**
     * Marks every title whose text equals the text at position as selected (1) and all others as
     * 0, so duplicate titles are selected together; position must index the title adapter's data
     * or get throws. These beans are the same objects handed to the list adapter as its title
     * list, so both see the new selection.
     */
    private void selectTitle(int position) {
        ServiceItemBean bean = titleAdapter.getData().get(position);

        for (ServiceItemBean titleBean : titleAdapter.getData()) {
            if (TextUtils.equals(titleBean.getTitle(), bean.getTitle())) {
                titleBean.setIsSelect(1);
            } else {
                titleBean.setIsSelect(0);
            }
        }
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_new;
    }

    @Override
    public void initView() {
        initTitleRecycler();

        // The list adapter starts empty and is filled by loadServiceItems.
        newAdapter = new ServiceNewAdapter(getActivity(), new ArrayList<>());
        rcvList.setLayoutManager(new StickyTopLinearLayoutManager(getActivity()));
        rcvList.setAdapter(newAdapter);
        newAdapter.setListener(new ServiceNewAdapter.OnServiceListener() {
            @Override
            public void onAdClick(AppAdBean adBean) {
                AdJumpUtils.jump(getContext(), adBean.getId(), adBean.getTitle(), adBean.getJumpType(),
                        adBean.getJumpValue(), adBean.getJumpData(), null, null);
            }

            @Override
            public void onZlbUrlClick(String url) {
                // Empty or null URLs are ignored; otherwise the page opens in the in-app browser
                // with the refresh jump type.
                if (!TextUtils.isEmpty(url)){
                    SimpleBrowserActivity.start(getContext(),"浙里办",url,SimpleBrowserActivity.JUMP_TYPE_REFRESH);
                }
            }

            @Override
            public void onTitleItemClick(int position) {
                selectTitle(position);
                // The list's header view and the placeholder occupy adapter positions 0 and 1, so
                // title index n maps to list position n + 2.
                rcvList.smoothScrollToPosition(position+2);
            }
        });

        setupScrollListener();

        //列表头部布局
        View layoutView = getLayoutInflater().inflate(R.layout.layout_fragment_home_service_head, null);
        noticeLayout = layoutView.findViewById(R.id.rl_notice);
        noticeView = layoutView.findViewById(R.id.zxmtv_notice);
        serviceLayout = layoutView.findViewById(R.id.rl_service);
        serviceRecycler = layoutView.findViewById(R.id.rcv_service);
        bannerLayout = layoutView.findViewById(R.id.rl_banner);
        banner = layoutView.findViewById(R.id.xb_banner);
        // Banner width is the screen width minus 40 px, and the height keeps an 86:355 ratio with
        // integer division: on a 1080 px screen the banner is 1040 by 1040*86/355 = 251 px. A
        // non-positive width leaves the layout's own size in place.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels - 40;
        if (width > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 86 / 355);
            banner.setLayoutParams(params);
        }
        initServiceRecycler();
        // Attached only after its child views are found and sized; the header fields above keep
        // references to views inside it.
        newAdapter.setHeaderView(layoutView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
        } else {
            if (userVisible) {
                userVisible = false;
            }
        }
    }


    @Override
    public void initData() {
        // Starts a refresh programmatically; it reaches onRefresh through the listener registered
        // in initListener, which is where the first data load happens.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Paging is turned off on the refresh layout; the adapter's load callback is routed to
        // onLoadMore.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> ServiceNewFragment.this.onRefresh(refreshLayout));
        newAdapter.setLoadListener((type, page, pageSize) -> ServiceNewFragment.this.onLoadMore(type, page, pageSize));

    }


    /**
     * Fires all five requests together, and their responses can arrive in any order, so
     * loadServiceItems may read ads cached by an earlier refresh rather than by this one.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadAds();
        loadNotices();
        loadCommonServices();
        loadBanners();
        loadServiceItems();
    }

    /**
     * Issues no request: it passes the load type and page straight to the base class's finishLoad
     * against the refresh layout.
     */
    private void onLoadMore(LoadType type, int page, int pageSize) {
        finishLoad(type, smartLayout, page);
    }

    private void loadBanners() {
        ApiClient.getInstance().getBanners(new ApiCallback<BaseResponse<List<BannerBaseBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerBaseBean>>> response) {
                if (ServiceNewFragment.this.getActivity() == null || !ServiceNewFragment.this.isAdded()) return;
                bannerList.clear();
                // bannerList becomes the response list itself, the same list setupBanner hands to
                // the banner, which keeps positions in onBannerLoad and onBannerClick aligned with
                // what is shown.
                bannerList = response.body().getResult();
                if (bannerList.size() > 0) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    setupBanner();
                } else {
                    bannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMsg, int code) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void loadNotices() {
        ApiClient.getInstance().getNotices(new ApiCallback<BaseResponse<List<AppAdBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                if (ServiceNewFragment.this.getActivity() == null || !ServiceNewFragment.this.isAdded()) return;
                List<AppAdBean> list;
                // When the isE flag is set, the payload is in the encrypt field: it is decrypted
                // and parsed as JSON, with a TypeToken supplying the generic element type that
                // Gson cannot get from the erased List class. Otherwise the plain result list is
                // used.
                if (response.body().isE()) {
                    list = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt())
                            , new TypeToken<List<AppAdBean>>() {
                            }.getType());
                } else {
                    list = response.body().getResult();
                }
                showNotice(list);
            }

            @Override
            public void onError(String errorMsg, int code) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void showNotice(List<AppAdBean> noticeList) {
        // The marquee is shown only for a non-empty list while attached; each notice click goes
        // through openAd with the clicked bean.
        if (!CollectionUtils.isEmpty(noticeList) && getActivity() != null) {
            noticeLayout.setVisibility(View.VISIBLE);
            noticeView.setList(noticeList);
            noticeView.setItemClickListener(adBean -> openAd(adBean));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

    }

    private void setupBanner(){
        banner.setBannerData(bannerList);
        // Image loading and clicks look the bean up in bannerList by position instead of using the
        // model argument.
        banner.loadImage((banner, model, view, position) -> onBannerLoad(banner, model, view, position));
        banner.setOnItemClickListener((banner1,  o,  view,  i) -> onBannerClick(banner1,  o,  view,  i));
    }


    private void initServiceRecycler() {
        // Four services per row; clicks index serviceAdapter's current data.
        serviceRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceAdapter = new ServiceFunctionAdapter(getActivity(), new ArrayList<>(), 1);
        serviceRecycler.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener((view, position) -> ServiceNewFragment.this.onServiceItemClick(view, position));
    }

    private void setupScrollListener() {
        rcvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // first is the adapter position of the topmost visible row, header included, and
                // is recomputed on every scroll step.
                int first = mLayoutManager.findFirstVisibleItemPosition();
                // While the header (position 0) or the placeholder (position 1) is the first
                // visible item, the sticky title strip is hidden; after that, list position n
                // selects title n - 2.
                if (first < 2) {
                    llTitle.setVisibility(View.GONE);
                } else {
                    //刷新数据用来实现置顶标题标签变化
                    llTitle.setVisibility(View.VISIBLE);
                    selectTitle(first-2);

                }
            }
        });
    }

    private void initTitleRecycler() {
        // Titles run horizontally; tapping one behaves like the list adapter's own title click,
        // selecting it and scrolling the list to its section.
        rcvTitle.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        titleAdapter = new ServiceTitleAdapter(getActivity(), new ArrayList<>());
        rcvTitle.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener((view, position) -> ServiceNewFragment.this.onTitleClick(view, position));
    }

    private void onTitleClick(View view, int position) {
        selectTitle(position);
        // Tapping title 3 scrolls the list to position 5.
        rcvList.smoothScrollToPosition(position + 2);
    }

    private void loadServiceItems() {
        ApiClient.getInstance().getServiceItems(new ApiCallback<BaseResponse<List<ServiceItemBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ServiceItemBean>>> response) {
                if (ServiceNewFragment.this.getActivity() == null || !ServiceNewFragment.this.isAdded()) return;

                // Raw lists are used because tempList ends up holding marker beans beside server
                // items, and list feeds both adapters.
                List tempList;
                if (response.body().isE()) {
                    tempList = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt())
                            , new TypeToken<List<ServiceItemBean>>() {
                            }.getType());
                } else {
                    tempList = response.body().getResult();
                }
                // Ads come from the cache written by loadAds, not from this response. A non-empty
                // cache adds a fixed leading title and a matching ad block (head sign 2), so
                // titles and sections still pair up. With cached ads and server items A and B, the
                // titles are [fixed, A, B] and the list data is [placeholder, ad block, A, B];
                // title 0 then maps to position 2, the ad block.
                List<AppAdBean> adList = AdCache.getServiceAds();

                List list = new ArrayList<>();
                if (!CollectionUtils.isEmpty(adList)){
                    ServiceItemBean head =new ServiceItemBean();
                    head.setTitle("热门服务");
                    // The fixed leading title starts out selected.
                    head.setIsSelect(1);
                    list.add(head);
                }

                // addAll copies the elements as they are now, so the later inserts into tempList
                // do not reach list, and the titles never include the marker beans.
                list.addAll(tempList);

                // The same list instance goes to the title adapter here and to the list adapter
                // below.
                titleAdapter.setData(list);
                titleAdapter.notifyDataSetChanged();

                if (!CollectionUtils.isEmpty(adList)){
                    ServiceItemBean adHead =new ServiceItemBean();
                    adHead.setHeadSign(2);
                    adHead.setServiceAdBeans(adList);
                    tempList.add(0,adHead);
                }

                // A head-sign 1 placeholder always goes first, ahead of any ad block. Together
                // with the adapter's header this offsets content positions from title indexes by
                // two, which the scroll listener and the title click account for.
                ServiceItemBean head =new ServiceItemBean();
                head.setHeadSign(1);
                tempList.add(0,head);

                newAdapter.setTitleList(list);
                newAdapter.setData(tempList);
                newAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String errorMsg, int code) {
                // On error or failure the refresh is closed as REFRESH at page 0, and the previous
                // list data stays as it was.
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onFailure(String errorMsg) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    private void loadCommonServices() {
        ApiClient.getInstance().getCommonServices(new ApiCallback<BaseResponse<List<ServiceBaseBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ServiceBaseBean>>> response) {
                if (ServiceNewFragment.this.getActivity() == null || !ServiceNewFragment.this.isAdded()) return;

                // An empty result hides the grid row; the adapter keeps its previous data.
                List<ServiceBaseBean> list = response.body().getResult();
                if (list.size() > 0) {
                    serviceLayout.setVisibility(View.VISIBLE);
                    serviceAdapter.setData(list);
                    serviceAdapter.notifyDataSetChanged();
                } else {
                    serviceLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String errorMsg, int code) {
                // Shows the server message when there is one, otherwise a fixed fallback text.
                if (errorMsg != null)
                    ToastUtils.show(errorMsg);
                else ToastUtils.show("获取常用服务失败");
            }

            @Override
            public void onFailure(String errorMsg) {
                if (errorMsg != null)
                    ToastUtils.show(errorMsg);
                else ToastUtils.show("获取常用服务失败");
            }
        });
    }

    private void loadAds() {
        ApiClient.getInstance().getServiceAds(new ApiCallback<BaseResponse<List<AppAdBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                if (ServiceNewFragment.this.getActivity() == null || !ServiceNewFragment.this.isAdded()) return;
                // Only caches the ads; loadServiceItems picks them up the next time it builds the
                // list.
                AdCache.saveServiceAds(response.body().getResult());

            }

            @Override
            public void onError(String errorMsg, int code) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    private void openAd(AppAdBean adBean) {
        AdJumpUtils.jump(getContext(), adBean.getId(), adBean.getTitle(), adBean.getJumpType(),
                adBean.getJumpValue(), adBean.getJumpData(), null, null);

    }


    private void onServiceItemClick(View view, int position) {
        // position indexes the grid adapter's current data, and the whole bean goes to the service
        // jump helper.
        AdJumpUtils.jumpToService(getContext(), serviceAdapter.getData().get(position));
    }


    private void onBannerLoad(XBanner banner, Object model, View view, int position) {
        // Draws a rounded image with radius 15 and a default placeholder drawable, using the bean
        // taken from bannerList by position.
        ImageLoader.loadRoundImage(getActivity(), bannerList.get(position).getPic(),
                (ImageView) view, 15, R.drawable.icon_mall_goods_default);
    }

    private void onBannerClick(XBanner banner, Object model, View view, int position) {
        BannerBaseBean bannerBean = bannerList.get(position);
        AdJumpUtils.jump(getContext(), bannerBean.getId(),
                bannerBean.getTitle(), bannerBean.getJumpType(), bannerBean.getJumpValue(),
                bannerBean.getJumpData(), null, null);
        // Counts the click after starting the jump; the context is cast to Activity, so the
        // fragment must be attached to an activity host.
        AppBootStatistics.recordClick((Activity) getContext(), bannerBean.getId());
    }
}
