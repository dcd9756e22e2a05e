/*
 * Shows a paged, pull-to-refresh news feed whose list header holds a top notice marquee, a
 * horizontally scrolling channel row with page dots, and a bottom notice marquee. initView builds
 * the news adapter and header, and initListener then wires listeners onto that adapter, so
 * initView must run first. initData starts a refresh, which fires five independent requests for
 * news, notices, channels and the ad cache. Each success callback fills its own header section.
 * pageNum is shared between refresh and load-more. Ad cards are spliced only into the first page.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.news.HomeMediaBaseActivity;
import com.eldero.cx.activity.module.activity.news.HomeNewsActivity;
import com.eldero.cx.activity.module.activity.news.HomeNewsConsumerActivity;
import com.eldero.cx.activity.module.activity.news.HomePalmNumberActivity;
import com.eldero.cx.activity.module.activity.news.HomeTopicBaseActivity;
import com.eldero.cx.activity.module.activity.news.HomeVideoBaseActivity;
import com.eldero.cx.activity.module.adapter.PgcChannelAdapter;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.AppAdBean;
import com.eldero.cx.activity.module.model.PgcChannelBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.ServiceBaseBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.ZXMarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.annotations.NonNull;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.ClickUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomeNewsFragment extends BaseFragment {

    /**
     * Filled by HomeNewsFragment_ViewBinding from the fragment layout before initView uses it.
     */
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    /**
     * Holds only the most recently fetched page, to which ad cards are added before it is handed
     * to the adapter.
     */
    private List<PgcNewsBean> newsList;
    private PgcNewsAdapter newsAdapter;

    private RelativeLayout noticeTopLayout;
    private ZXMarqueeTextView noticeTopView;
    private RelativeLayout channelLayout;
    private RecyclerView channelRecycler;
    private PgcChannelAdapter channelAdapter;
    private LinearLayout indicatorLayout;
    private RelativeLayout noticeBottomLayout;
    private ZXMarqueeTextView noticeBottomView;

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a successful response,
     * so a failed load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Mirrors the latest visibility hint; true only after the fragment was last reported visible.
     */
    private boolean userVisible=false;

    @Override
    public void initData() {
        // autoRefresh triggers the refresh listener set in initListener, so the first load goes
        // through refreshAll.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> refreshAll(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadMoreNews(refreshLayout));
        // A successful load is ended from here, with the count the adapter reports; the network
        // callbacks in loadNews end only failed loads, passing 0.
        newsAdapter.setLoadListener((loadType, mapPosition, size) -> onLoadTypeChanged(loadType, mapPosition, size));
        newsAdapter.setListener((pgcNewsBean, position) -> openNews(pgcNewsBean, position));
    }


    @Override
    public void initView() {
        newsAdapter = new PgcNewsAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);


        View headView = getLayoutInflater().inflate(R.layout.layout_fragment_home_news_head, null);
        noticeTopLayout = headView.findViewById(R.id.rl_notice_top);
        noticeTopView = headView.findViewById(R.id.zxmtv_notice_top);
        channelLayout = headView.findViewById(R.id.rl_channel);
        channelRecycler = headView.findViewById(R.id.rcv_channel);
        indicatorLayout = headView.findViewById(R.id.indicator);
        noticeBottomLayout = headView.findViewById(R.id.rl_notice_bottom);
        noticeBottomView = headView.findViewById(R.id.zxmtv_notice_bottom);

        // The header must be attached and its views looked up before initChannels, which
        // configures channelRecycler from this header.
        newsAdapter.setHeaderView(headView);
        initChannels();
    }

    @Override
    public void doOnClick(View clickView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    public static HomeNewsFragment newInstance() {
        return new HomeNewsFragment();
    }

    private void initChannels() {
        channelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        channelAdapter = new PgcChannelAdapter(getActivity(), new ArrayList<>());
        channelRecycler.setAdapter(channelAdapter);

        // The channel row scrolls horizontally inside a vertical list within a refresh layout, so
        // touches must be kept from being taken by the parents.
        channelRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }


            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // On each new touch, the parent is told not to intercept, so a horizontal swipe
                // scrolls the channels instead of the feed.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event to the channel RecyclerView's own scrolling and
                // item clicks.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }
        });

        channelRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The indicator is recomputed on every scroll step, not only when scrolling stops.
                updateIndicatorSelection();
            }

        });

        channelAdapter.setOnItemClickListener((view, position) -> onChannelClick(view, position));
    }

  

    /**
     * The five requests run in no fixed order. The ad cards inserted by loadNews come from
     * whatever AdCache holds when the news arrives, which may be data from an earlier cacheAds
     * call.
     */
    private void refreshAll(RefreshLayout refreshLayout) {
        loadNews(LoadType.REFRESH);
        loadTopAds();
        loadBottomAds();
        loadChannels();
        cacheAds();
    }

    private void loadMoreNews(RefreshLayout refreshLayout) {
        loadNews(LoadType.LOAD);
    }

    /**
     * The adapter's mapPosition is passed through as the count; numberSize is not used.
     */
    private void onLoadTypeChanged(LoadType loadType, int numbers, int numberSize) {
        finishLoad(loadType, smartLayout, numbers);
    }

    private void openNews(PgcNewsBean bean, int position) {
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(),null,null);
    }

    private void onChannelClick(View view, int position) {
        // Repeated taps within the fast-click window are ignored, keyed by this class name plus
        // the tapped view's id.
        if (ClickUtils.isFastDoubleClick(getClass().getName() + "_" + view.getId()))return;

        PgcChannelBean bean = channelAdapter.getData().get(position);
        // Each type code opens a different screen. Type 2, or any code not listed, opens nothing,
        // but the title-based statistics below still run.
        if(bean.getType()==1) {
            HomeNewsConsumerActivity.start(getActivity(), bean.getZhangxinhaoId(), bean.getTitle());
        }else if(bean.getType()==3) {
            SimpleBrowserActivity.startBrowser(getActivity(),bean.getTitle(),bean.getUrl(),SimpleBrowserActivity.JUMP_TYPE_SHARE);

        }else if(bean.getType()==4) {
            //专题
            HomeTopicBaseActivity.start(getActivity(), bean.getZhangxinhaoId(), bean.getTitle());
        }else if(bean.getType()==5) {
            //视窗
            HomeVideoBaseActivity.start(getActivity(), bean.getZhangxinhaoId(), bean.getTitle());
        }else if(bean.getType()==6) {
            HomeMediaBaseActivity.start(getActivity(), bean.getZhangxinhaoId(), bean.getTitle());
        }else if(bean.getType()==7) {
            // Copies the channel's nested service fields into a ServiceBaseBean, which is the form
            // openService takes.
            ServiceBaseBean serviceBaseBean = new ServiceBaseBean(bean.getService().getServiceId(),bean.getService().getServiceName(),bean.getService().getUrl(),
            bean.getService().getNeedRealName(),bean.getService().getAppletsSign(),bean.getService().getWxAppId(),bean.getService().getPath(),bean.getService().getWxType());
            AdJumpUtils.openService(getActivity(),serviceBaseBean);
        }else if(bean.getType()==8) {
            //新闻
            HomeNewsActivity.launch(getActivity());
        }else if(bean.getType()==9) {
            //掌心号
            HomePalmNumberActivity.start(getActivity());
        }

        // These statistics events match exact titles and are independent of the type branch above.
        if(TextUtils.equals("掌心号",bean.getTitle())){
            AppBootStatistics.onEvent(getActivity(),"inHand");
        }
        if(TextUtils.equals("直击一线",bean.getTitle())){
            AppBootStatistics.onEvent(getActivity(),"frontLine");
        }
        if(TextUtils.equals("直播",bean.getTitle())){
            AppBootStatistics.onEvent(getActivity(),"live");
        }
        if(TextUtils.equals("看天下",bean.getTitle())){
            AppBootStatistics.onEvent(getActivity(),"lookWorld");
        }

    }

    private void loadNews(LoadType loadType) {
        // A refresh always restarts from page 1. A load-more uses the current pageNum.
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }

        call = ApiClient.getInstance().getNewsList(pageNum, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(getActivity()) {
            @Override
            public void onFail(String msg, int type) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // When the body is flagged encrypted, the payload is decrypted and parsed as a
                // BaseDataResponse; otherwise the list is read directly from the result.
                if(response.body().isE()){
                    BaseDataResponse<List<PgcNewsBean>> dataResponse=new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {}.getType());
                    newsList = dataResponse.getData();
                }else{
                    newsList = response.body().getResult().getData();
                }

                // Example: for news [n0, n1, n2] with both caches non-empty, inserting the 88 card
                // gives [n0, 88, n1, n2], and the 77 card then goes to the front, giving [77, n0,
                // 88, n1, n2].
                if(loadType == LoadType.REFRESH){

                    //广告
                    if(!CollectionUtils.isEmpty(AdCache.getInsertAds())){
                        PgcNewsBean a=new PgcNewsBean();
                        a.setArctype(88);
                        a.setAppAdBeans(AdCache.getInsertAds());
                        // With one item, adding the card at the end also puts it at index 1. With
                        // no news, the list becomes just the ad card.
                        if(newsList.size()>1){
                            newsList.add(1,a);
                        }else{
                            newsList.add(a);
                        }
                    }
                    if(!CollectionUtils.isEmpty(AdCache.getHeadAds())){
                        List<AppAdBean> appAdBeans;
                        // The head-ad card carries at most the first two cached head ads.
                        if(AdCache.getHeadAds().size()>2)
                            appAdBeans = AdCache.getHeadAds().subList(0,2);
                        else
                            appAdBeans = AdCache.getHeadAds();

                        PgcNewsBean a=new PgcNewsBean();
                        a.setArctype(77);
                        a.setAppAdBeans(appAdBeans);
                        newsList.add(0,a);
                    }
                    
                    newsAdapter.setData(newsList);
                }else{
                    // Later pages are appended as fetched, with no ad cards.
                    newsAdapter.addData(newsList);
                }
                newsAdapter.notifyDataSetChanged();

                // Only reached on success, so pageNum counts pages actually received.
                pageNum++;
            }
        });
    }

    private void createIndicatorDots(int size) {
        // One dot per group of five channels, rounded up: 12 channels give 12 % 5 = 2 > 0, so 12 /
        // 5 + 1 = 3 dots, and 10 channels give exactly 2.
        int pageSize = (size % 5) > 0 ? (size / 5 + 1) : (size / 5);
        // Each refresh rebuilds the dots, so old ones are cleared first and repeat loads do not
        // stack them.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageSize; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins are in pixels, not dp.
            params.setMargins(5, 0, 5, 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(i == 0 ? R.drawable.icon_app_home_service_dot_p : R.drawable.icon_app_home_service_dot_n);
            indicatorLayout.addView(imageView);
        }
    }
    private void loadChannels() {
        ApiClient.getInstance().getChannels(new ApiCallback<BaseResponse<List<PgcChannelBean>>>(getActivity()) {

            @Override
            public void onFail(String msg, int type) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<PgcChannelBean>>> response) {
                // The response can arrive after the fragment has left its activity, and then the
                // header views are not touched.
                if (getActivity() == null||!isAdded())return;
                List<PgcChannelBean> indexBanners;

                if(response.body().isE()){
                    indexBanners=new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<PgcChannelBean>>() {}.getType());
                }else{
                    indexBanners=response.body().getResult();
                }

                // A non-empty list rebuilds the dots, with the first one selected, before the data
                // is swapped in. An empty list hides the whole channel section.
                if (indexBanners.size() > 0) {
                    channelLayout.setVisibility(View.VISIBLE);
                    createIndicatorDots(indexBanners.size());
                    channelAdapter.setData(indexBanners);
                    channelAdapter.notifyDataSetChanged();
                } else {
                    channelLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadTopAds() {
        ApiClient.getInstance().getTopNotices(new ApiCallback<BaseResponse<List<AppAdBean>>>(getActivity()) {

            @Override
            public void onFail(String msg, int type) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                // Skips UI work if the fragment was detached while the request was in flight.
                if (getActivity() == null||!isAdded())return;
                List<AppAdBean> indexBanners;
                if(response.body().isE()){
                    indexBanners=new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<AppAdBean>>() {}.getType());
                }else{
                    indexBanners=response.body().getResult();
                }
                showTopNotices(indexBanners);
            }
        });

    }

    /**
     * Only writes the fetched ads to AdCache for the next refresh's ad cards. It reads getResult
     * directly, without the encrypted branch, and touches no views, so there is no detach check.
     */
    private void cacheAds(){
        ApiClient.getInstance().getAds(new ApiCallback<BaseResponse<List<AppAdBean>>>(getActivity()) {
            @Override
            public void onFail(String msg, int type) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
               //广告写入本地
                AdCache.saveAds(response.body().getResult());
            }
        });
    }

    private void loadBottomAds() {
        ApiClient.getInstance().getBottomNotices(new ApiCallback<BaseResponse<List<AppAdBean>>>(getActivity()) {

            @Override
            public void onFail(String msg, int type) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<AppAdBean>>> response) {
                // Same detach guard as the other header loaders.
                if (getActivity() == null||!isAdded())return;
                List<AppAdBean> indexBanners;

                if(response.body().isE()){
                    indexBanners=new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<AppAdBean>>() {}.getType());
                }else{
                    indexBanners=response.body().getResult();
                }
                showBottomNotices(indexBanners);
            }
        });
    }

    private void showTopNotices(List<AppAdBean> list) {
        // A null or empty list, or a missing activity, hides the strip, so a refresh that returns
        // nothing removes notices shown earlier.
        if (CollectionUtils.isEmpty(list) || getActivity() == null) {
            noticeTopLayout.setVisibility(View.GONE);
        } else {
            noticeTopLayout.setVisibility(View.VISIBLE);
            noticeTopView.setList(list);
            // The click listener is re-registered on every successful load.
            noticeTopView.setItemClickListener(bean -> openTopNoticeAd(bean));
        }
    }

    private void showBottomNotices(List<AppAdBean> list) {
        if (CollectionUtils.isEmpty(list) || getActivity() == null) {
            noticeBottomLayout.setVisibility(View.GONE);
        } else {
            noticeBottomLayout.setVisibility(View.VISIBLE);
            noticeBottomView.setList(list);
            noticeBottomView.setItemClickListener(bean -> openBottomNoticeAd(bean));
        }
    }

    private void openTopNoticeAd(AppAdBean bean) {
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(),null,null);

        // Only top-notice clicks are reported; bottom notices just navigate.
        reportAdClick(bean.getId());
    }

    private void openBottomNoticeAd(AppAdBean bean) {
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(),null,null);
    }


    private void reportAdClick(String id) {
        // Fire-and-forget: every callback is empty, so failures are ignored and nothing on screen
        // changes. The 4 is passed to the server unchanged.
        ApiClient.getInstance().addClickCount(id, 4, new ApiCallback<BaseResponse<String>>(getActivity()) {

            @Override
            public void onFail(String msg, int type) {

            }

            @Override
            public void onError(String msg) {
            }


            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
    }


    private void updateIndicatorSelection() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) channelRecycler.getLayoutManager();

        Log.v("aaaaaaaa", "findFirstVisibleItemPosition=" + layoutManager.findFirstVisibleItemPosition());
        Log.v("aaaaaaaa", "findLastVisibleItemPosition=" + layoutManager.findLastVisibleItemPosition());


        // Maps the first visible channel to a dot by (first + 4) / 5: first 0 gives dot 0, first 1
        // to 5 give dot 1, and first 6 to 10 give dot 2, so a partly scrolled group already
        // selects the next dot.
        int selectIndex = (layoutManager.findFirstVisibleItemPosition()+4) / 5;

        Log.v("aaaaaaaa", "selectIndex=" + selectIndex);
        // Exactly one dot is selected when selectIndex is within the dot count. If it falls past
        // the last dot, all dots show unselected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            if (i == selectIndex) {
                imageView.setImageResource(R.drawable.icon_app_home_service_dot_p);
            } else {
                imageView.setImageResource(R.drawable.icon_app_home_service_dot_n);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible follows the hint: it is set when shown and cleared when hidden.
        if(isVisibleToUser){
            userVisible=true;
        }else{
            if(userVisible){
                userVisible=false;
            }
        }
    }
}
