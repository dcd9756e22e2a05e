/*
 * Builds the community home screen: a search entry, an ad banner, a premium carousel, up to three
 * collection shortcuts, up to three hot topics, and a two-column paged feed that switches between
 * two tabs. initView wires the click handlers, sizes the banner and creates the three adapters;
 * initData starts an auto refresh, whose listener fires five independent requests that each fill
 * one section. Any response may arrive plain or encrypted; encrypted bodies are decrypted and
 * parsed with Gson into the same list type. Tab switching, refresh and load-more share the page
 * counter and currentTab, and clicks pick their targets by indexing the same lists the adapters or
 * banners show.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SearchNewActivity;
import com.eldero.cx.activity.module.activity.friend.FriendAddNewActivity;
import com.eldero.cx.activity.module.activity.friend.FriendArticleCollectActivity;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.activity.friend.FriendHomeHotMoreActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.adapter.FriendHomeHotAdapter;
import com.eldero.cx.activity.module.adapter.FriendHomeListAdapter;
import com.eldero.cx.activity.module.adapter.FriendHomeTypeAdapter;
import com.eldero.cx.activity.module.dialog.FloatBallDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.FloatBallBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.UgcCollectBean;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AppBootStatistics;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendBaseNewFragment extends BaseFragment {
    /**
     * Premium carousel items converted from feed entries; bindPremiumItem and the click handlers
     * index this list by carousel position, so it has to match what was last handed to
     * xbBannerPremium.
     */
    private List<BannerBaseBean> premiumBanners = new ArrayList<>();
    /**
     * Ad banner items. Each successful load replaces this list with a new one and then rebinds it
     * through setupBanner.
     */
    private List<BannerBaseBean> banners = new ArrayList<>();
    private FriendHomeHotAdapter topicAdapter;
    private FriendHomeTypeAdapter typeAdapter;
    private FriendHomeListAdapter listAdapter;
    //数据
    private int page = 1;//页码
    private int currentTab;//0：推荐，1：最新
    /**
     * The last page the feed request returned. It is either set into listAdapter or appended to
     * it, depending on the load type.
     */
    private List<PgcNewsBean> listData;
    /**
     * Read once in initView from AdCache; the floating button opens it in a dialog.
     */
    private FloatBallBean floatBall;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.rl_banner)
    public RelativeLayout rlBanner;
    @BindView(R.id.rl_recommend)
    public RelativeLayout rlRecommend;
    @BindView(R.id.rl_latest)
    public RelativeLayout rlLatest;
    @BindView(R.id.tv_topic_more)
    public TextView tvTopicMore;
    @BindView(R.id.tv_recommend)
    public TextView tvRecommend;
    @BindView(R.id.tv_latest)
    public TextView tvLatest;
    @BindView(R.id.view_recommend)
    public View viewRecommend;
    @BindView(R.id.view_latest)
    public View viewLatest;
    @BindView(R.id.xb_banner)
    public XBanner xbBanner;
    @BindView(R.id.rcv_topic)
    public RecyclerView rcvTopic;
    @BindView(R.id.rcv_type)
    public RecyclerView rcvType;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.dragging_btn)
    public DraggingButton imgBtn;
    @BindView(R.id.dragging_btn_float_ball)
    public DraggingButton draggingBtnFloatBall;
    @BindView(R.id.xb_banner_premium)
    public XBanner xbBannerPremium;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_base;
    }

    /**
     * Dispatches clicks from the views registered in initView. The post button acts only when
     * UserManager.isLogin is true; otherwise the tap does nothing.
     */
    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.rl_search) {
            SearchNewActivity.start(getActivity());
        } else if (view.getId() == R.id.tv_topic_more) {
            FriendHomeHotMoreActivity.start(getActivity());
        } else if (view.getId() == R.id.rl_recommend) {
            switchTab(0);
        } else if (view.getId() == R.id.rl_latest) {
            switchTab(1);
        } else if (view.getId() == R.id.dragging_btn) {
            if (UserManager.isLogin(getContext())) {
                FriendAddNewActivity.start(getActivity());
            }
        } else if (view.getId() == R.id.dragging_btn_float_ball) {
            showFloatBall(floatBall);
        }
    }

    /**
     * The auto refresh shows the refresh header and fires the refresh listener, so the first load
     * of every section goes through onRefresh.
     */
    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // listAdapter must already exist here, and initView is what creates it. The adapter's load
        // listener passes its state to finishLoad to end the refresh or load-more animation.
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        listAdapter.setLoadListener((loadType, state, total) -> onLoadState(loadType, state, total));
    }

    @Override
    public void initView() {
        rlSearch.setOnClickListener(this);
        tvTopicMore.setOnClickListener(this);
        rlRecommend.setOnClickListener(this);
        rlLatest.setOnClickListener(this);
        draggingBtnFloatBall.setOnClickListener(this);
        imgBtn.setOnClickListener(this);

        // The float ball appears only when a cached config exists, isShow is 1 and its position
        // includes "community"; otherwise the button is hidden.
        floatBall = AdCache.getFloatBall();
        if (floatBall != null && floatBall.getIsShow() == 1 && !CollectionUtils.isEmptyString(floatBall.getPosition()) && ArrayUtils.contains(floatBall.getPosition(), "community")) {
            ImageLoader.load(getContext(), floatBall.getIcon(), draggingBtnFloatBall);
            draggingBtnFloatBall.setVisibility(View.VISIBLE);
        } else {
            draggingBtnFloatBall.setVisibility(View.GONE);
        }

        // Sizes the banner from the screen width minus 40 px at an 86:355 ratio. Multiplying
        // before dividing stops integer math from turning 86/355 into zero. For example, a 1080 px
        // screen gives width 1040 and height 1040*86/355 = 251.
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        width -= 40;
        // On a screen 40 px wide or narrower the banner keeps its layout size.
        if (width > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 86/355);
            xbBanner.setLayoutParams(params);
        }

        // Every adapter starts empty and is filled later by a response. The feed uses a vertical
        // staggered grid with two columns.
        setupTypeList();
        setupTopicList();
        listAdapter = new FriendHomeListAdapter(getActivity(), new ArrayList<>());
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(manager1);
        rcList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((view, position) -> onListItemClick(view, position));
        listAdapter.setListener(new FriendHomeListAdapter.FriendHomeListListener() {
            @Override
            public void onHeadClick(PgcNewsBean bean, int position) {
                if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                    PersonalCenterUgcActivity.start(getActivity(), bean.getUserId());
                }
            }

            @Override
            public void onTopicSelected(FriendTopic bean) {
                if (bean != null) {
                    FriendTopicDetailsActivity.start(getActivity(), bean.getId());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
        if (xbBannerPremium != null) {
            xbBannerPremium.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
        if (xbBannerPremium != null) {
            xbBannerPremium.startAutoPlay();
        }
    }

    /**
     * Called after each successful premium load. Because a custom item layout is passed, XBanner
     * calls bindPremiumItem to fill each page.
     */
    private void setupPremiumBanner() {
        xbBannerPremium.setBannerData(R.layout.layout_xbanner_friend_premium, premiumBanners);
        xbBannerPremium.loadImage((banner, models, view, position) -> {
            bindPremiumItem(banner, models, view, position);
        });
        xbBannerPremium.setOnItemClickListener((banner, model, view, position) -> {
            onPremiumItemClick(banner, model, view, position);
        });
    }

    /**
     * Uses XBanner's default item view, which loadBannerImage casts to ImageView.
     */
    private void setupBanner() {
        xbBanner.setBannerData(banners);
        xbBanner.loadImage((banner, models, view, position) -> {
            loadBannerImage(banner, models, view, position);
        });
        xbBanner.setOnItemClickListener((banner, model, view, position) -> {
            onBannerItemClick(banner, model, view, position);
        });
    }

    /**
     * Hot topics are shown as a vertical list; loadTopics limits them to three.
     */
    private void setupTopicList() {
        topicAdapter = new FriendHomeHotAdapter(getActivity(), new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rcvTopic.setLayoutManager(manager);
        rcvTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((view, position) -> {
            onTopicClick(view, position);
        });
    }

    /**
     * A grid with three columns. loadUgcCollect limits the items to three, so they fill a single
     * row.
     */
    private void setupTypeList() {
        typeAdapter = new FriendHomeTypeAdapter(getActivity(), new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        rcvType.setLayoutManager(manager);
        rcvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((view, position) -> {
            onTypeClick(view, position);
        });
    }

    /**
     * Highlights the chosen tab with the primary color and a visible underline. The other tab gets
     * the secondary color and an underline set to INVISIBLE, which still keeps its layout space.
     * Only the feed then reloads from page 1, behind a loading indicator; the other sections stay
     * as they are.
     */
    private void switchTab(int type) {
        currentTab = type;
        tvRecommend.setTextColor(currentTab == 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_secondary));
        viewRecommend.setVisibility(currentTab == 0 ? View.VISIBLE : View.INVISIBLE);
        tvLatest.setTextColor(currentTab == 1 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_secondary));
        viewLatest.setVisibility(currentTab == 1 ? View.VISIBLE : View.INVISIBLE);
        LoadingHelper.showLoading(getContext());
        loadList(LoadType.REFRESH);
    }

    /**
     * Opens the profile of the carousel item's author, but only when its user id is non-empty.
     */
    private void openUserCenter(int position, View view) {
        if (!TextUtils.isEmpty(premiumBanners.get(position).getUserId())) {
            PersonalCenterUgcActivity.start(getActivity(), premiumBanners.get(position).getUserId());
        }
    }
    
    /**
     * Fills one premium page from premiumBanners at the given position: a picture with only the
     * top corners rounded, a title, an avatar and a name, with placeholder text when the title or
     * name is empty. Tapping the author row opens that user's profile; tapping elsewhere on the
     * page goes to onPremiumItemClick.
     */
    private void bindPremiumItem(XBanner banner, Object model, View view, int position) {
        RoundedImageView riv_image = view.findViewById(R.id.riv_image);
        TextView tv_content = view.findViewById(R.id.tv_content);
        RelativeLayout rl_head_bottom = view.findViewById(R.id.rl_head_bottom);
        CircleImageView civ_head = view.findViewById(R.id.civ_head);
        TextView tv_name = view.findViewById(R.id.tv_name);
        riv_image.setCornerRadii(6, 6, 0, 0);
        ImageLoader.load(getActivity(), premiumBanners.get(position).getPic(), riv_image);
        tv_content.setText(!TextUtils.isEmpty(premiumBanners.get(position).getTitle()) ? premiumBanners.get(position).getTitle() : "暂无内容");
        ImageLoader.loadCircle(getActivity(), premiumBanners.get(position).getFace(), civ_head);
        tv_name.setText(!TextUtils.isEmpty(premiumBanners.get(position).getNickName()) ? premiumBanners.get(position).getNickName() : "神秘人");
        rl_head_bottom.setOnClickListener(v -> openUserCenter(position, v));
    }

    private void onPremiumItemClick(XBanner banner, Object model, View view, int position) {
        // Opens the post detail using the id copied from the feed entry when the carousel was
        // built.
        FriendDetailActivity.start(getActivity(), premiumBanners.get(position).getId());
    }

    /**
     * Passes the banner's jump fields to AdJumpUtils and then records a click statistic; the
     * latter needs getContext cast to Activity.
     */
    private void onBannerItemClick(XBanner banner, Object model, View view, int position) {
        BannerBaseBean bean = banners.get(position);
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
        AppBootStatistics.recordArticleClick((Activity) getContext(), bean.getId());
    }

    /**
     * Loads the banner picture and shows the default goods image until it arrives.
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        ImageLoader.loadWithPlaceholder(getActivity(), banners.get(position).getPic(), (ImageView) view, 15, R.drawable.icon_mall_goods_default);
    }

    /**
     * Fires five requests at once. None waits for another, so the sections fill in whatever order
     * the responses arrive. The feed restarts at page 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadList(LoadType.REFRESH);
        loadBanners();
        loadUgcCollect();
        loadTopics();
        loadPremiumBanners();
    }

    /**
     * Load more asks for whatever page number the last successful load left behind.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadList(LoadType.LOAD);
    }

    /**
     * The adapter reports the feed's load state here, and finishLoad uses it to end the matching
     * refresh or load-more animation.
     */
    private void onLoadState(LoadType loadType, int state, int total) {
        finishLoad(loadType, smartLayout, state);
    }
    
    /**
     * Takes the topic id from the adapter's current data at the tapped position.
     */
    private void onTopicClick(View view, int position) {
        FriendTopicDetailsActivity.start(getActivity(), topicAdapter.getData().get(position).getId());
    }
    
    /**
     * Takes the collection id from the adapter's current data at the tapped position.
     */
    private void onTypeClick(View view, int position) {
        FriendArticleCollectActivity.start(getActivity(), typeAdapter.getData().get(position).getId());
    }

    /**
     * Feed items open their detail screen by the id of the entry at the tapped position.
     */
    private void onListItemClick(View view, int position) {
        PgcNewsBean bean = listAdapter.getData().get(position);
        FriendDetailActivity.start(getActivity(), bean.getId());
    }
    
    /**
     * A null result leaves the dialog open. Otherwise the app follows the jump and then dismisses
     * the dialog.
     */
    private void onFloatBallAction(FloatBallDialog dialog, FloatBallBean bean) {
        if (bean == null) {
            return;
        }
        AdJumpUtils.jump(getContext(), bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
        dialog.dismiss();
    }

    private void loadBanners() {
        ApiClient.getInstance().getBanners(new ApiCallback<BaseResponse<List<BannerBaseBean>>>(getActivity()) {
            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<BannerBaseBean>>> response) {
                // Skips all UI updates once the fragment is detached.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // Empties the old list before the parsed list replaces it.
                banners.clear();
                if (response.body().isEncrypted()) {
                    banners = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<BannerBaseBean>>() {
                    }.getType());
                } else {
                    banners = response.body().getResult();
                }
                // An empty result hides the whole banner block.
                if (banners.size() > 0) {
                    rlBanner.setVisibility(View.VISIBLE);
                    setupBanner();
                } else {
                    rlBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A REFRESH resets the page to 1, and each success moves it up by one. A failure leaves it
     * unchanged, so the next load-more retries the same page. For example, a refresh loads page 1
     * and leaves page at 2; a load-more then loads 2 and leaves 3.
     */
    private void loadList(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getInstance().getPgcNewsList(page, currentTab, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(getActivity()) {
            @Override
            public void onFailure(String msg, int code) {
                // A failure ends the refresh or load-more with state 0.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                if (response.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> baseDataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                    }.getType());
                    listData = baseDataResponse.getData();
                } else {
                    listData = response.body().getResult().getData();
                }
                // A REFRESH replaces the adapter's data, while a LOAD appends to it.
                if (loadType == LoadType.REFRESH) {
                    listAdapter.setData(listData);
                    listAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.addData(listData);
                    listAdapter.notifyDataSetChanged();
                }
                // Unlike the failure branches, the success path does not call finishLoad directly.
                page++;
            }
        });
    }

    private void loadPremiumBanners() {
        ApiClient.getInstance().getPremiumList(new ApiCallback<BaseResponse<List<PgcNewsBean>>>(getActivity()) {

            @Override
            public void onSuccess(Response<BaseResponse<List<PgcNewsBean>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // This local list shadows the field, so the field is reached through
                // FriendBaseNewFragment.this.
                List<PgcNewsBean> premiumBanners;
                if (response.body().isEncrypted()) {
                    premiumBanners = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<PgcNewsBean>>() {
                    }.getType());
                } else {
                    premiumBanners = response.body().getResult();
                }
                // Only a non-empty result replaces the carousel; an empty one keeps the previous
                // items on screen.
                if (!CollectionUtils.isEmpty(premiumBanners)) {
                    FriendBaseNewFragment.this.premiumBanners.clear();
                    for (PgcNewsBean ugcNews : premiumBanners) {
                        BannerBaseBean model = new BannerBaseBean();
                        model.setId(ugcNews.getId());
                        // The first picture becomes the cover, or null when the entry has no
                        // pictures.
                        model.setPic(!CollectionUtils.isEmpty(ugcNews.getPicList()) ?
                                ugcNews.getPicList().get(0) : null);
                        model.setTitle(ugcNews.getTitle());
                        model.setFace(ugcNews.getFace());
                        model.setNickName(ugcNews.getNickName());
                        model.setUserId(ugcNews.getUserId());
                        FriendBaseNewFragment.this.premiumBanners.add(model);
                    }
                    setupPremiumBanner();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }

        });
    }

    private void loadUgcCollect() {
        ApiClient.getInstance().getUgcCollect(new ApiCallback<BaseResponse<List<UgcCollectBean>>>(getActivity()) {
            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<UgcCollectBean>>> response) {
                List<UgcCollectBean> list = null;
                if (response.body().isEncrypted()) {
                    list = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<UgcCollectBean>>() {
                    }.getType());
                } else {
                    list = response.body().getResult();
                }
                // Keeps at most three collections. subList returns a view backed by the parsed
                // list.
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                typeAdapter.setData(list);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadTopics() {
        ApiClient.getInstance().getTopics(new ApiCallback<BaseResponse<List<FriendTopic>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<FriendTopic>>> response) {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                List<FriendTopic> topics;
                if (response.body().isEncrypted()) {
                    topics = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<FriendTopic>>() {
                    }.getType());
                } else {
                    topics = response.body().getResult();
                }
                // Keeps at most three topics, the same way the collection list is limited.
                if (topics.size() > 3) {
                    topics = topics.subList(0, 3);
                }
                topicAdapter.setData(topics);
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg, int code) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Does nothing without a config. Touching outside the dialog closes it, and its action result
     * goes to onFloatBallAction.
     */
    private void showFloatBall(FloatBallBean floatBall) {
        if (floatBall == null) {
            return;
        }
        FloatBallDialog dialog = new FloatBallDialog(getContext(), floatBall);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnActionListener(result -> onFloatBallAction(dialog, result));
        dialog.show();
    }
}
