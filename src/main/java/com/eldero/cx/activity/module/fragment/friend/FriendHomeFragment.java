/*
 * Builds the friend home screen: a paged article list whose scrolling header holds a banner
 * carousel, a four-column grid of square topics and a hot-topic list. A pull-to-refresh, started
 * automatically in initData, fires four independent requests. Each header section is shown only
 * when its request returns a non-empty list and is hidden when the list is empty. Every response
 * is either AES-encrypted JSON, which is decrypted and parsed with Gson, or an already parsed
 * result, as chosen by the body's isE flag. The article list pages forward with mPageNum and the
 * search time of the last item shown. The banner state lives in urls, which both the loader and
 * the carousel callbacks index by position.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.friend.FriendHotActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicSquareNewActivity;
import com.eldero.cx.activity.module.adapter.FriendHomeHotAdapter;
import com.eldero.cx.activity.module.adapter.FriendHomeSquareAdapter;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 交友首页fragment
 */
public class FriendHomeFragment extends BaseFragment {
    /**
     * Bound by ButterKnife through FriendHomeFragment_ViewBinding; these two are the only views
     * taken from the fragment's own layout rather than from the list header.
     */
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;

    /**
     * Adapter for the article list; it also holds the inflated header view with the banner, square
     * and hot sections.
     */
    private NewsNewAdapter mNewsNewAdapter;
    private FriendHomeHotAdapter mFriendHomeHotAdapter;
    private FriendHomeSquareAdapter mFriendHomeSquareAdapter;

    /**
     * Page most recently received by loadNewsList, kept only between parsing the response and
     * handing it to the adapter.
     */
    private List<NewsBean> data;
    /**
     * Next page number to request: reset to 1 on refresh and incremented only after a successful
     * response, so a failed load-more asks for the same page again.
     */
    private int mPageNum = 1;
    /**
     * Banner items from the latest banner response. initBannerView's image loader and click
     * handler index into this list by carousel position, so it must stay the list given to
     * setBannerData.
     */
    private List<BannerBean> urls = new ArrayList<>();

    /**
     * Header views, found in initView from the inflated header layout because they belong to the
     * list header, not to the fragment's own layout.
     */
    RecyclerView rcvHot;
    RecyclerView rcvSquare;
    RelativeLayout rlItemHead;
    RelativeLayout rlRight;
    XBanner xbBanner;
    RelativeLayout rlBanner;
    RelativeLayout rlSquare;
    RelativeLayout rlHot;

    public FriendHomeFragment() {
    }

    public static FriendHomeFragment newInstance() {
        return new FriendHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_home;
    }

    @Override
    public void initView() {
        // Created before the header so that setHeaderView can attach it. initListener later
        // registers listeners on this adapter, so it must exist by then.
        mNewsNewAdapter = new NewsNewAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mNewsNewAdapter);

        // Inflated with no parent and passed to the adapter as its header, so the banner, square
        // and hot sections scroll together with the article list.
        View header = getLayoutInflater().inflate(R.layout.layout_fragment_friend_home, null);
        rlBanner = header.findViewById(R.id.rl_banner);
        xbBanner = header.findViewById(R.id.xb_banner);
        rlSquare = header.findViewById(R.id.rl_square);
        rlRight = header.findViewById(R.id.rl_right);
        rcvSquare = header.findViewById(R.id.rcv_square);
        rlHot = header.findViewById(R.id.rl_hot);
        rcvHot = header.findViewById(R.id.rcv_hot);
        rlItemHead = header.findViewById(R.id.rl_item_head);
        mNewsNewAdapter.setHeaderView(header);

        // 获取屏幕的宽高
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The banner takes the screen width less 40 pixels, with a quarter of that as its height;
        // on a 1080-pixel screen that is 1040 by 260. Without a positive width the layout's own
        // size is kept.
        int widthScreen = outMetrics.widthPixels-40;
        if (widthScreen > 0) {
            // 轮播图宽高比4:1
            int heightBanner = widthScreen / 4;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthScreen, heightBanner);
            xbBanner.setLayoutParams(layoutParams);
        }
        // Both header lists need the views found above before their adapters can be set.
        initHotView();
        initSquareView();
        // The fragment itself is the click listener; doOnClick handles this view's id.
        rlRight.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Starting a refresh runs the listener set in initListener, which loads the articles and
        // all three header sections.
        smartLayout.autoRefresh();
    }

    /**
     * The hot list is vertical. Its adapter reports a "more" click, which opens the full hot list,
     * and item clicks, which open that topic's details by id.
     */
    private void initHotView() {
        mFriendHomeHotAdapter = new FriendHomeHotAdapter(getActivity(), new ArrayList<>());
        rcvHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvHot.setAdapter(mFriendHomeHotAdapter);
        mFriendHomeHotAdapter.setOnAdapterClick(new FriendHomeHotAdapter.OnAdapterClick() {
            @Override
            public void onMoreClick() {
                //更多热榜点击
                FriendHotActivity.start(getActivity());
            }

            @Override
            public void onItemClick(FriendTopic itemData, int position) {
                FriendTopicDetailsActivity.start(getActivity(), itemData.getId());
            }
        });

    }

    /**
     * 热榜接口
     */
    private void loadHot() {
        FastNetWorkAES.getInstance().getHotTopics(new ResponseCallBack<BaseResponse<List<FriendTopic>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<FriendTopic>>> response) {
                // A response can arrive after the fragment has left its activity, so the result is
                // dropped when there is no activity or the fragment is not added.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                List<FriendTopic> result;
                // isE marks an encrypted body: the encrypt field is decrypted to JSON and parsed
                // as a topic list; otherwise the already parsed result is used.
                if (response.body().isE()) {
                    String result1 = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    result = new Gson().fromJson(result1, new TypeToken<List<FriendTopic>>() {
                    }.getType());
                } else {
                    result = response.body().getResult();
                }
                // An empty list hides the whole hot section. The failure callbacks below leave the
                // section as it was.
                if (result.size() > 0){
                    rlHot.setVisibility(View.VISIBLE);
                    mFriendHomeHotAdapter.setData(result);
                    mFriendHomeHotAdapter.notifyDataSetChanged();
                }else {
                    rlHot.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(String message, int status) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    private void initSquareView() {
        mFriendHomeSquareAdapter = new FriendHomeSquareAdapter(getActivity(), new ArrayList<>());
        // Square topics are shown four per row; a click opens that topic's square page and logs
        // the topic id and title.
        rcvSquare.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcvSquare.setAdapter(mFriendHomeSquareAdapter);
        mFriendHomeSquareAdapter.setOnItemClickListener((view, position) -> {
            // The position indexes the adapter's current data, which loadSquare replaces on each
            // successful response.
            FriendTopicSquareNewActivity.start(getActivity(), mFriendHomeSquareAdapter.getData().get(position).getId());
            GTEvent.onEventFriendSquare(mFriendHomeSquareAdapter.getData().get(position).getId(),
                    mFriendHomeSquareAdapter.getData().get(position).getTitle());
        });
    }

    /**
     * 广场话题列表
     */
    private void loadSquare() {
        FastNetWorkAES.getInstance().getHotTopicTypes(new ResponseCallBack<BaseResponse<List<FriendTopic>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<FriendTopic>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                List<FriendTopic> result;
                if (response.body().isE()) {
                    String result1 = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    result = new Gson().fromJson(result1, new TypeToken<List<FriendTopic>>() {
                    }.getType());
                } else {
                    result = response.body().getResult();
                }
                // As with hot topics, an empty result hides the square section.
                if (result.size() > 0) {
                    rlSquare.setVisibility(View.VISIBLE);
                    mFriendHomeSquareAdapter.setData(result);
                    mFriendHomeSquareAdapter.notifyDataSetChanged();
                } else {
                    rlSquare.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailed(String message, int status) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    @Override
    public void initListener() {
        // A pull-to-refresh reloads all four sources independently; load-more reloads only the
        // article list.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNewsList(LoadType.REFRESH);
            loadBannerData();
            loadHot();
            loadSquare();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // The adapter's load callback is forwarded to finishLoad together with smartLayout; the
        // success path of loadNewsList never calls finishLoad itself.
        mNewsNewAdapter.setLoadListener((type, index, count) -> finishLoad(type, smartLayout, index));
        mNewsNewAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(NewsBean item, int postion) {
                //列表点击
                NewsClickUtil.baseJump(getContext(), item.getId(), item.getTitle(), item.getContentType(),
                        item.getContentTypeId(), item.getContentTypeData(), null, null);
                // Logged with user id "0" and channel name "热帖", the same values that the banner
                // click logs.
                GTEvent.onEventFriendItemClick(item.getContentTypeId(), item.getTitle(), "0","热帖");

            }

            @Override
            public void onPersonalCenterClick(NewsBean item, int position) {
                //用户点击
                if (item != null && !TextUtils.isEmpty(item.getUserId())) {
                    PersonalCenterActivity.start(getActivity(), item.getUserId());
                }

            }

            @Override
            public void onFlowLabelClick(NewsBean item, FriendTopic itemData) {
                //话题点击
                FriendTopicDetailsActivity.start(getActivity(), itemData.getId());
                GTEvent.onEventFriendItemTalk(itemData.getId(), itemData.getTitle());
            }
        });
    }

    /************** 热榜文章列表 **************/
    private void loadNewsList(final LoadType loadType) {
        // A refresh restarts at page 1; load-more keeps the page counter from the last successful
        // response.
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        // Paging uses both a page number and the search time of the last item already shown; a
        // refresh sends none with page 1.
        call = FastNetWorkAES.getInstance().getCommunityArticleList(mPageNum, loadType == LoadType.LOAD && !CollectionUtils.isEmpty(mNewsNewAdapter.getData()) ? mNewsNewAdapter.getData().get(mNewsNewAdapter.getData().size() - 1).getSearchTime() : null,
                new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                        // Encrypted pages decrypt to a BaseDataResponse whose data field holds the
                        // list; plain pages carry that list inside result.
                        if (response.body().isE()) {
                            String result = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                            BaseDataResponse<List<NewsBean>> result1 = (BaseDataResponse<List<NewsBean>>) new Gson()
                                    .fromJson(result, new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                                    }.getType());
                            data = result1.getData();
                        } else {
                            data = response.body().getResult().getData();
                        }
                        // The list heading is shown once any page arrives, even an empty one.
                        rlItemHead.setVisibility(View.VISIBLE);
                        // 刷新数据
                        if (loadType == LoadType.REFRESH) {
                            mNewsNewAdapter.setData(data);
                        } else {
                            mNewsNewAdapter.addData(data);
                        }
                        mNewsNewAdapter.notifyDataSetChanged();
                        // Example: a refresh sends page 1 and success sets the counter to 2; a
                        // load-more then sends 2 with the last item's search time, and success
                        // sets it to 3.
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(String message, int status) {
                        // Failures end the refresh or load-more with index 0 and leave mPageNum
                        // unchanged.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    /************** 加载轮播图 **************/
    private void loadBannerData() {
        FastNetWorkAES.getInstance().getCommunityBannerList(new ResponseCallBack<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<BannerBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // The parsed or plain list then replaces urls.
                urls.clear();
                if (response.body().isE()) {
                    String result = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    urls = new Gson().fromJson(result, new TypeToken<List<BannerBean>>() {
                    }.getType());
                } else {
                    urls = response.body().getResult();
                }
                // Items without a litpic fall back to the first entry of picList, if there is one,
                // so the carousel loader has an image address.
                if (urls.size() > 0) {
                    for (BannerBean bannerBean : urls) {
                        if (TextUtils.isEmpty(bannerBean.getLitpic())) {
                            if (!CollectionUtils.isEmpty(bannerBean.getPicList())) {
                                bannerBean.setLitpic(bannerBean.getPicList().get(0));
                            }
                        }
                    }
                    rlBanner.setVisibility(View.VISIBLE);
                    // Must run after urls is reassigned, since it hands the new list to the
                    // carousel and its callbacks read urls.
                    initBannerView();
                } else {
                    // An empty result hides the banner area; failures leave it as it was.
                    rlBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(String message, int status) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    /**
     * 滚动图片
     */
    private void initBannerView() {
        // The carousel data and the position lookups below both use urls, so position n in the
        // carousel is urls.get(n).
        xbBanner.setBannerData(urls);
        //加载广告图片
        xbBanner.loadImage((banner, model, view, position) -> ImageLoader.loadDefaultImageRound(getActivity(),
                urls.get(position).getLitpic(), (ImageView) view, 15, R.drawable.icon_mall_goods_default));
        //广告点击
        xbBanner.setOnItemClickListener((banner, model, view, position) -> {
            // The click opens the same destination an article click would and logs the banner's
            // content type id and title.
            BannerBean item = urls.get(position);
            NewsClickUtil.baseJump(getContext(), item.getId(), item.getTitle(), item.getContentType(),
                    item.getContentTypeId(), item.getContentTypeData(), null, null);
            GTEvent.onEventFriendBanner(urls.get(position).getContentTypeId(),
                    urls.get(position).getTitle(), "0", "热帖");
        });
    }

    @Override
    public void doOnClick(View view) {
        // Only rl_right is handled here; it opens the topic square with no topic id.
        switch (view.getId()) {
            case R.id.rl_right:
                //点击查看更多广场
                FriendTopicSquareNewActivity.start(getActivity(), null);
                break;
        }

    }

    /*页面可见时开始轮播，不可见时停止轮播*/
    @Override
    public void onResume() {
        super.onResume();
        // xbBanner is only assigned in initView, so it stays null until the view has been set up.
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }
}
