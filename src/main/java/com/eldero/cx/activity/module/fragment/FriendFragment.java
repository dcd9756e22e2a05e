/*
 * Shows one channel of the friend feed: a header of server-configured modules above a paged,
 * pull-to-refresh list of posts, with two tabs that switch the list ordering. The first load waits
 * until the view is built and the page is visible. It then runs through the refresh layout, whose
 * refresh callback fetches page 1 of the posts and the module config together. Posts are paged by
 * a page counter plus the last loaded item's search time. Module configs become header views
 * chosen by numeric type, and each header item click is routed by push type and content type to
 * another screen. Event bus messages patch click counts or trigger reloads, and the banner's
 * autoplay follows the fragment's pause and resume.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.FriendAddActivity;
import com.eldero.cx.activity.module.activity.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.MallDetailActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.PublishArticleActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.FriendModuleImageBtnAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleImageTextAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleRecommendAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleRecommendOtherAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleTopicAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleUserAdapter;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.model.FriendSingleModuleConfig;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.LooperFriendModuleNoticeTextView;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.weights.ViewTracker;
import com.eldero.cx.activity.module.dialog.DialogHelper;
import com.eldero.cx.activity.module.event.FriendRefreshEvent;
import com.eldero.cx.activity.module.event.ArticleClickEvent;
import com.eldero.cx.activity.network.TopicApiClient;
import com.eldero.cx.activity.network.callback.ResponseCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StatisticsUtils;
import com.eldero.cx.activity.utils.UrlUtils;
import com.eldero.cx.activity.utils.PageUtils;
import com.eldero.cx.activity.utils.UserUtils;
import com.eldero.cx.activity.utils.BannerUtils;
import com.eldero.cx.activity.utils.AppletUtils;
import com.eldero.cx.activity.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 朋友圈列表
 */
public class FriendFragment extends BaseFragment {

    /**
     * After a type 1 module is built, this points at that module's content list. The banner's
     * image loader and click listener both read it by position, so it must stay in step with the
     * data given to the banner.
     */
    public List<FriendModuleContentList> bannerList = new ArrayList<>();

    /**
     * Next page to request. It is reset to 1 on each refresh and incremented after every
     * successful load, so after a refresh succeeds it is 2 and the first load-more asks for page
     * 2.
     */
    public int page = 1;

    /**
     * Selected list tab, 0 or 1, set by the tab clicks and sent with every post request;
     * updateTabStyle highlights the matching tab.
     */
    public int mTab = 0;

    /**
     * Stays null until a type 1 module is built, which is why the pause and resume handlers check
     * it. Each new type 1 module replaces it.
     */
    public MyXBanner banner;

    /**
     * visible and ready must both be true before refreshIfReady acts. Either
     * setUserVisibleHint or initViews/onLoadData can come first.
     */
    public boolean visible = false; // 当前页面是否在最前端可见
    public boolean ready = false; // 当前视图是否已初始化
    /**
     * Set when a page-start statistic has been sent, so a page-end is sent only to close one and
     * is skipped for a hide that had no matching show.
     */
    public boolean statisticsStarted = false;

    @BindView(R.id.rl_hot)
    public RelativeLayout rlHot;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.ll_module)
    public LinearLayout llModule;
    @BindView(R.id.rl_new)
    public RelativeLayout rlNew;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    @BindView(R.id.view_new_line)
    public View viewNewLine;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.view_hot_line)
    public View viewHotLine;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    /**
     * Created in initViews, so bindListeners depends on initViews having run first; the event
     * handlers guard against it still being null.
     */
    public FriendNewAdapter adapter;

    /**
     * The channel id goes with every post and config request. The name labels page statistics and
     * picks the pushType 8 target.
     */
    public long keyId;
    public String keyName;

    /**
     * The keys written here must match the ones initViews reads; a missing id falls back to 0
     * there.
     */
    public static FriendFragment newInstance(long keyId, String keyName) {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_id", keyId);
        bundle.putString("key_name", keyName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initViews() {
        // Only half of the condition in refreshIfReady. The visible flag must also be set
        // before anything happens.
        ready = true;
        keyId = getArguments().getLong("key_id", 0);
        keyName = getArguments().getString("key_name");

        // Starts with an empty list; posts arrive only through loadNews.
        adapter = new FriendNewAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        // Reports drag start and idle to the parent so it can tell when this list is scrolling.
        // The parent, when there is one, must be a FriendNewFragment because the cast is
        // unchecked. Settling states are passed over, so the flag stays true from a drag until the
        // list comes to rest.
        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getParentFragment() != null) {
                        ((FriendNewFragment) getParentFragment()).setScrolling(false);
                    }
                }

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getParentFragment() != null) {
                        ((FriendNewFragment) getParentFragment()).setScrolling(true);
                    }
                }
            }
        });

        // Both tabs route through onViewClick, which changes mTab and reloads.
        rlNew.setOnClickListener(this);
        rlHot.setOnClickListener(this);
    }

    /**
     * Copies the new click count onto every loaded post whose id matches, so duplicates of one
     * article all update, then redraws the whole list; nothing is fetched. It returns early if the
     * fragment is detached or the adapter has not been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleClickEvent event) {
        if (!isAdded() || adapter == null) return;

        if (event != null) {
            for (NewsBean bean : adapter.getData()) {
                if (bean.getId() == event.getArticleId()) {
                    bean.setClick(event.getClickCount());
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Autoplay stops while paused and restarts on resume; both steps are skipped when no banner
     * module has been built yet.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Showing the page starts page statistics and may trigger the first load. Hiding it clears
     * visible, so another show is needed before refreshIfReady can act, and it ends statistics
     * only if they were started.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            statisticsStarted = true;
            StatisticsUtils.onPageStart(keyName);
            this.visible = true;
            refreshIfReady();
        } else {
            this.visible = false;
            if (statisticsStarted) {
                statisticsStarted = false;
                StatisticsUtils.onPageEnd(keyName);
            }
        }
    }

    /**
     * Position 0 highlights the new tab and 1 the hot tab, each with its underline shown; any
     * other value leaves both dimmed with underlines hidden. INVISIBLE rather than GONE keeps each
     * underline's space reserved.
     */
    private void updateTabStyle(int position) {
        tvNew.setTextColor(position == 0 ?
                getResources().getColor(R.color.friend_new_or_hot_p) :
                getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tvHot.setTextColor(position == 1 ?
                getResources().getColor(R.color.friend_new_or_hot_p) :
                getResources().getColor(R.color.friend_new_or_hot_n));
        viewHotLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Second entry point to the same check. Whichever of this and setUserVisibleHint runs once
     * both flags are set starts the load.
     */
    @Override
    public void onLoadData() {
        refreshIfReady();
    }

    @Override
    public void bindListeners() {
        // A pull or autoRefresh reloads page 1 of the posts and rebuilds the module header
        // together. Load-more only fetches the next post page and leaves the header alone.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNews(LoadType.REFRESH);
                loadModuleConfig();
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNews(LoadType.LOAD);
            }
        });
        // The adapter reports load results through this listener, which ends the refresh or
        // load-more state. loadNews itself calls finishLoading only on failure or error.
        adapter.setOnLoadListener((type, size, isReset) ->
                finishLoading(type, smartLayout, size));
        // A post with content type 3 opens the video screen with the value 2; any other type opens
        // the article detail.
        adapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean = adapter.getData().get(position);
            if (newsBean.getContentType() == 3) {
                VideoActivity.start(getContext(), newsBean.getId(), 2);
            } else {
                ArticleDetailActivity.start(getActivity(), newsBean.getId());
            }

        });
        // Topic clicks open the topic within the post's channel. Owner clicks are ignored for a
        // null post or an owner id of 0 or less.
        adapter.setOnItemActionListener(new FriendNewAdapter.OnItemActionListener() {
            @Override
            public void onTopicClick(NewsBean newsBean, FriendTopic bean) {
                FriendTopicDetailsActivity.launch(getActivity(), bean.getId(), newsBean.getChannelId());
            }

            @Override
            public void onOwnerClick(NewsBean newsBean, int position) {
                if (newsBean != null && newsBean.getOwnerId() > 0) {
                    PersonalCenterActivity.start(getActivity(), newsBean.getOwnerId());
                }
            }
        });
    }

    /**
     * When shouldNotify is true, only the current rows are redrawn. Otherwise the list reloads
     * from page 1, without fetching the header config again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendRefreshEvent event) {
        if (!isAdded() || adapter == null) return;
        if (event != null) {
            if (event.shouldNotify()) {
                adapter.notifyDataSetChanged();
            } else {
                loadNews(LoadType.REFRESH);
            }
        }
    }

    /**
     * autoRefresh fires the refresh listener from bindListeners, so this is what performs the
     * first load. Clearing both flags afterwards makes it a one-shot: showing the page again sets
     * visible, but ready is set again only when initViews runs, so later shows don't reload on
     * their own.
     */
    private void refreshIfReady() {
        if (visible && ready) {
            smartLayout.autoRefresh();
            resetLoadFlags();
        }
    }

    private void resetLoadFlags() {
        this.ready = false;
        this.visible = false;
    }

    /**
     * Used when content needs real-name status and the user's auth sign is not 0. The positive
     * button opens the grade screen and the negative one closes the dialog without action.
     */
    private void showGradeDialog() {
        DialogHelper.Builder builder = new DialogHelper.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialogInterface, i) -> {
            GradeActivity.start(getActivity());
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Failures and errors are ignored. A result with no non-empty modules leaves the existing
     * header views in place, because only addModuleViews clears the container.
     */
    private void loadModuleConfig() {
        TopicApiClient.getInstance().getModuleConfig(keyId,
                new ResponseCallback<BaseResponse<List<FriendSingleModuleConfig>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<FriendSingleModuleConfig>>> response) {
                        List<FriendSingleModuleConfig> configs = filterEmptyModules(response.body().getResult());
                        if (!CollectionUtils.isEmpty(configs)) {
                            addModuleViews(configs);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Removes modules with an empty content list from the given list itself and returns that same
     * list; null gives null. It walks a copy so the removals don't disturb the iteration; for
     * example [A with 2 items, B empty, C with 1 item] becomes [A, C].
     */
    public List<FriendSingleModuleConfig> filterEmptyModules(List<FriendSingleModuleConfig> configs) {
        if (configs == null) return null;

        for (FriendSingleModuleConfig module : new ArrayList<>(configs)) {
            if (CollectionUtils.isEmpty(module.getContentList())) {
                configs.remove(module);
            }
        }

        return configs;
    }

    /**
     * Rebuilds the whole header on each call. Positions and the list passed to createModuleView
     * come from the filtered list, because divider choices look at the neighbouring module at
     * position + 1.
     */
    private void addModuleViews(List<FriendSingleModuleConfig> configs) {
        llModule.removeAllViews();
        for (int position = 0; position < configs.size(); position++) {
            if (!CollectionUtils.isEmpty(configs.get(position).getContentList())) {
                llModule.addView(createModuleView(position, configs.get(position), configs));
            }
        }
    }

    /**
     * Type 1 builds the banner, 2 a single tappable image and 9 a scrolling notice line. Every
     * other type gets a titled list whose inner RecyclerView layout and adapter depend on the
     * type, and a type not matched below gets the list layout with no adapter. Outside the banner,
     * the top divider shows only at position 0 and the bottom views depend on the next module.
     */
    private View createModuleView(int position, FriendSingleModuleConfig bean, List<FriendSingleModuleConfig> beanList) {
        View view;
        if (bean.getType() == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_banner, null);
            banner = view.findViewById(R.id.xb_banner);

            // 适配banner
            BannerUtils.setHeight(getContext(), banner, 52);
            // From here on, bannerList is this module's own content list, which setupBanner hands
            // to the banner.
            bannerList.clear();
            bannerList = bean.getContentList();
            setupBanner();
        } else if (bean.getType() == 2) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_image, null);
            View viewTopDivider = view.findViewById(R.id.view_divider_top);
            viewTopDivider.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            // Bottom divider: hidden for the last module. It is shown when the next module is type
            // 2 or 9, or is a list type whose isHidden is not 1, and hidden when the next module
            // is a banner or a list type with isHidden 1.
            View viewBottomDivider = view.findViewById(R.id.view_divider_bottom);
            viewBottomDivider.setVisibility(position >= beanList.size() - 1 ? View.GONE :
                    (beanList.get(position + 1).getType() == 2 || beanList.get(position + 1).getType() == 9) ?
                            View.VISIBLE :
                    (beanList.get(position + 1).getType() != 1 && beanList.get(position + 1).getType() != 2 &&
                            beanList.get(position + 1).getType() != 9 &&
                            beanList.get(position + 1).getIsHidden() != 1) ?
                            View.VISIBLE : View.GONE);
            View viewBottom = view.findViewById(R.id.view_bottom);
            // view_bottom is hidden at position 0 and shown for a last module past position 0.
            // Otherwise it shows only when the next module is a list type with isHidden 1.
            // Example: for [banner, image, list with isHidden 1], the image at position 1 hides
            // both dividers and shows view_bottom.
            int isHidden = position > 0 ?
                    position == beanList.size() - 1 ? View.VISIBLE : position >= beanList.size() - 1 ?
                            View.GONE : (beanList.get(position + 1).getType() == 1 ||
                            beanList.get(position + 1).getType() == 2 ||
                            beanList.get(position + 1).getType() == 9 ||
                            beanList.get(position + 1).getIsHidden() != 1 ? View.GONE : View.VISIBLE) : View.GONE;
            viewBottom.setVisibility(isHidden);
            ImageView iv_bg = view.findViewById(R.id.iv_bg);
            // Only the first content item is used: its icon fills the image and a tap opens that
            // item.
            ImageLoaderUtils.load(getActivity(), CollectionUtils.isEmpty(bean.getContentList()) ?
                    null : bean.getContentList().get(0).getIcon(), iv_bg);
            iv_bg.setOnClickListener(v -> {
                if (!CollectionUtils.isEmpty(bean.getContentList()))
                    onModuleItemClick(bean.getContentList().get(0));
            });
        } else if (bean.getType() == 9) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_notice, null);
            View viewTopDivider = view.findViewById(R.id.view_divider_top);
            viewTopDivider.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            View viewBottomDivider = view.findViewById(R.id.view_divider_bottom);
            // Same bottom divider rule as the type 2 branch.
            viewBottomDivider.setVisibility(position >= beanList.size() - 1 ? View.GONE :
                    (beanList.get(position + 1).getType() == 2 || beanList.get(position + 1).getType() == 9) ?
                            View.VISIBLE :
                            (beanList.get(position + 1).getType() != 1 && beanList.get(position + 1).getType() != 2 &&
                                    beanList.get(position + 1).getType() != 9 &&
                                    beanList.get(position + 1).getIsHidden() != 1) ?
                            View.VISIBLE : View.GONE);
            View viewBottom = view.findViewById(R.id.view_bottom);
            // Same view_bottom rule as the type 2 branch.
            int isHidden = position > 0 ?
                    position == beanList.size() - 1 ? View.VISIBLE : position >= beanList.size() - 1 ?
                            View.GONE : (beanList.get(position + 1).getType() == 1 ||
                            beanList.get(position + 1).getType() == 2 ||
                            beanList.get(position + 1).getType() == 9 ||
                            beanList.get(position + 1).getIsHidden() != 1 ? View.GONE : View.VISIBLE) : View.GONE;
            viewBottom.setVisibility(isHidden);
            TextView tvTitle = view.findViewById(R.id.tv_headlines_title);
            LooperFriendModuleNoticeTextView headLinesView =
                    view.findViewById(R.id.ltv_headlines);
            // When there are items and an attached activity, the ticker shows them and routes taps
            // to onModuleItemClick; otherwise the plain title shows instead.
            if (!CollectionUtils.isEmpty(bean.getContentList()) && getActivity() != null) {
                headLinesView.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                headLinesView.setTipList(bean.getContentList());
                headLinesView.setItemClickListener(this::onModuleItemClick);
            } else {
                headLinesView.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_list, null);
            View viewTopDivider = view.findViewById(R.id.view_divider_top);
            viewTopDivider.setVisibility(position > 0 ? View.GONE : View.VISIBLE);
            View viewBottomDivider = view.findViewById(R.id.view_divider_bottom);
            // Same bottom divider rule as the type 2 branch.
            viewBottomDivider.setVisibility(position >= beanList.size() - 1 ? View.GONE :
                    (beanList.get(position + 1).getType() == 2 || beanList.get(position + 1).getType() == 9) ?
                            View.VISIBLE :
                    (beanList.get(position + 1).getType() != 1 && beanList.get(position + 1).getType() != 2 &&
                            beanList.get(position + 1).getType() != 9 &&
                            beanList.get(position + 1).getIsHidden() != 1) ?
                            View.VISIBLE : View.GONE);
            View viewBottom = view.findViewById(R.id.view_bottom);
            // Same view_bottom rule as the type 2 branch.
            int isHidden = position > 0 ?
                    position == beanList.size() - 1 ? View.VISIBLE : position >= beanList.size() - 1 ?
                            View.GONE : (beanList.get(position + 1).getType() == 1 ||
                            beanList.get(position + 1).getType() == 2 ||
                            beanList.get(position + 1).getType() == 9 ||
                            beanList.get(position + 1).getIsHidden() != 1 ? View.GONE : View.VISIBLE) : View.GONE;
            viewBottom.setVisibility(isHidden);
            RecyclerView rcvList = view.findViewById(R.id.rcv_list);
            RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
            View viewDivider = view.findViewById(R.id.view_divider);
            ImageView ivRecommend = view.findViewById(R.id.iv_recommend);
            TextView tvTitle = view.findViewById(R.id.tv_title);

            // isHidden 1 shows the title row. A blank title or the literal "推荐" shows the
            // recommend icon with that fixed text; any other title is shown with a divider instead
            // of the icon.
            if (bean.getIsHidden() == 1) {
                rlTitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getTitle()) && !TextUtils.equals(bean.getTitle(), "推荐")) {
                    viewDivider.setVisibility(View.VISIBLE);
                    ivRecommend.setVisibility(View.GONE);
                    tvTitle.setText(bean.getTitle());
                } else {
                    viewDivider.setVisibility(View.GONE);
                    ivRecommend.setVisibility(View.VISIBLE);
                    tvTitle.setText("推荐");
                }

            } else {
                rlTitle.setVisibility(View.GONE);
            }

            // Types 3 and 6 share a horizontal image-button adapter, which gets 2 for type 6 and 3
            // for type 3. In each branch below, adapter names the local module adapter rather than
            // the post list field, and taps go through onModuleItemClick with the tapped item.
            if (bean.getType() == 3 || bean.getType() == 6) {
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleImageBtnAdapter adapter = new FriendModuleImageBtnAdapter(getContext(),
                        bean.getContentList(), bean.getType() == 6 ? 2 : 3);
                rcvList.setAdapter(adapter);

                adapter.setOnItemClickListener((view1, position1) -> {
                    FriendModuleContentList contentList = adapter.getData().get(position1);
                    onModuleItemClick(contentList);
                });
            } else if (bean.getType() == 5 || bean.getType() == 10) {
                // Types 5 and 10 share a horizontal image-and-text row.
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleImageTextAdapter adapter = new FriendModuleImageTextAdapter(getContext(), bean.getContentList());
                rcvList.setAdapter(adapter);

                adapter.setOnItemClickListener((view1, position1) -> {
                    FriendModuleContentList contentList = adapter.getData().get(position1);
                    onModuleItemClick(contentList);
                });
            } else if (bean.getType() == 8) {
                // Topic items sit in a two-column grid.
                rcvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                FriendModuleTopicAdapter adapter = new FriendModuleTopicAdapter(getActivity(), bean.getContentList());
                rcvList.setAdapter(adapter);

                adapter.setOnItemClickListener((view1, position1) -> {
                    FriendModuleContentList contentList = adapter.getData().get(position1);
                    onModuleItemClick(contentList);
                });
            } else if (bean.getType() == 11) {
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleUserAdapter adapter = new FriendModuleUserAdapter(getContext(), bean.getContentList());
                rcvList.setAdapter(adapter);

                adapter.setOnItemClickListener((view1, position1) -> {
                    FriendModuleContentList contentList = adapter.getData().get(position1);
                    onModuleItemClick(contentList);
                });
            } else if (bean.getType() == 4) {
                // Type 4 is the only vertical inner list among these branches.
                rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
                FriendModuleRecommendAdapter adapter = new FriendModuleRecommendAdapter(getContext(), bean.getContentList());
                rcvList.setAdapter(adapter);

                adapter.setOnItemClickListener((view1, position1) -> {
                    FriendModuleContentList contentList = adapter.getData().get(position1);
                    onModuleItemClick(contentList);
                });
            } else if (bean.getType() == 7) {
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleRecommendOtherAdapter adapter = new FriendModuleRecommendOtherAdapter(getContext(), bean.getContentList());
                rcvList.setAdapter(adapter);

                adapter.setOnItemClickListener((view1, position1) -> {
                    FriendModuleContentList contentList = adapter.getData().get(position1);
                    onModuleItemClick(contentList);
                });
            }
        }

        return view;
    }

    /**
     * Must run after banner and bannerList are set. The image loader and click listener index
     * bannerList by the position the banner reports, so it must match the data passed to
     * setBannerData.
     */
    private void setupBanner() {
        banner.setBannerData(bannerList);
        banner.loadImage((banner, model, view, position) -> {
            ImageLoaderUtils.load(getActivity(), bannerList.get(position).getIcon(), (ImageView) view);
        });
        banner.setOnItemClickListener((banner, model, view, position) -> {
            FriendModuleContentList contentList = bannerList.get(position);
            onModuleItemClick(contentList);
        });
    }

    /**
     * Dispatches on push type, then on content type where that matters. For push type 1, content 1
     * opens an article, 2 a link in the browser, 3 a video with 1, and 4 works only for logged-in
     * users, showing the grade dialog when real name is needed and auth sign is not 0. Push type 2
     * opens a video with 2 or an article, 3 a topic, 4 mall detail, 5 a personal center for ids
     * above 0, 6 a service label, 7 a browser with title and url, and 8 a compose screen. Other
     * push types do nothing.
     */
    private void onModuleItemClick(FriendModuleContentList contentList) {
        if (contentList.getPushType() == 1) {
            if (contentList.getContentType() == 1) {
                ArticleDetailActivity.start(getActivity(), contentList.getId());
            } else if (contentList.getContentType() == 2) {
                SimpleBrowserActivity.start(getActivity(), "", contentList.getLink(), 1);
            } else if (contentList.getContentType() == 3) {
                VideoActivity.start(getActivity(), contentList.getId(), 1);
            } else if (contentList.getContentType() == 4) {
                if (UserUtils.isLogin(getActivity())) {
                    if (contentList.getNeedRealName() == 1 && UserUtils.userInfo.getAuthSign() != 0) {
                        showGradeDialog();
                    } else {
                        SimpleBrowserActivity.startWithExtras(getActivity(), "",
                                UrlUtils.resolve(contentList.getLink()), "", "", 1);
                    }
                }
            }
        } else if (contentList.getPushType() == 2) {
            if (contentList.getContentType() == 3) {
                VideoActivity.start(getContext(), contentList.getId(), 2);
            } else {
                ArticleDetailActivity.start(getActivity(), contentList.getId());
            }
        } else if (contentList.getPushType() == 3) {
            FriendTopicDetailsActivity.launch(getActivity(), contentList.getId(), contentList.getChannelId());
        } else if (contentList.getPushType() == 4) {
            MallDetailActivity.start(getActivity(), 0, contentList.getId());
        } else if (contentList.getPushType() == 5) {
            if (contentList.getId() > 0) {
                PersonalCenterActivity.start(getActivity(), contentList.getId());
            }
        } else if (contentList.getPushType() == 6) {
            // Wraps the item's service fields so this path follows the same login, grade and open
            // rules as handleThemeLabelClick.
            ThemeLabel label = new ThemeLabel(contentList.getServiceId(), "", contentList.getLink(),
                    contentList.getNeedRealName(), contentList.getAppletsSign(), contentList.getUserName(),
                    contentList.getPath());
            handleThemeLabelClick(label);
        } else if (contentList.getPushType() == 7) {
            SimpleBrowserActivity.start(getActivity(), contentList.getTitle(), contentList.getUrl(), 1);
        } else if (contentList.getPushType() == 8) {
            // The compose target depends on the channel name: one fixed name opens the article
            // publisher, and every other channel opens the add-post screen with a bean carrying
            // only this channel id.
            if (TextUtils.equals(keyName, "舞文弄墨")) {
                PublishArticleActivity.start(getActivity());
            } else {
                NewsBean bean = new NewsBean();
                bean.setChannelId(keyId);
                FriendAddActivity.start(getActivity(), bean);
            }
        }
    }

    /**
     * Does nothing for logged-out users. Otherwise, unless the grade dialog is needed, it reports
     * the click to the server without using the reply and records analytics and statistics. It
     * then opens the target by applet sign: 1 an applet by user name and path, 2 an external url,
     * and anything else the built-in browser on the resolved url.
     */
    private void handleThemeLabelClick(ThemeLabel label) {
        if (UserUtils.isLogin(getActivity())) {
            if (label.getNeedRealName() == 1 && UserUtils.userInfo.getAuthSign() != 0) {
                showGradeDialog();
            } else {
                TopicApiClient.getInstance().clickService(label.getId(),
                        new ResponseCallback<BaseResponse<String>>(getActivity()) {
                            @Override
                            public void onSuccess(Response<BaseResponse<String>> response) {

                            }

                            @Override
                            public void onFailure(String message, int code) {

                            }

                            @Override
                            public void onError(String message) {

                            }
                        });

                AnalyticsUtils.onEvent(getActivity(),
                        "EVENT_SERVICE_CLICKS",
                        getString(R.string.event_service_clicks));

                StatisticsUtils.onServiceClick(String.valueOf(label.getId()), label.getTitle());

                //小程序链接
                if (label.getAppletsSign() == 1) {
                    AppletUtils.openApplet(getContext(), label.getUserName(),
                            label.getPath());
                }
                //URL链接
                else if (label.getAppletsSign() == 2) {
                    PageUtils.openUrl(getContext(), label.getSurl());
                }
                //内置浏览器打开
                else {
                    SimpleBrowserActivity.start(getActivity(), label.getTitle(),
                            UrlUtils.resolve(label.getSurl()), 2);
                }
            }
        }
    }

    /**
     * Pages by the page number and, for load-more, the search time of the last loaded post, sent
     * as a cursor. A refresh, or a load-more on an empty list, sends null instead.
     */
    private void loadNews(LoadType type) {
        if (type == LoadType.REFRESH) {
            page = 1; // 刷新的时候要重置页码
        }
        String scrollTime = null;
        if (type == LoadType.LOAD && !CollectionUtils.isEmpty(adapter.getData())) {
            scrollTime = adapter.getData().get(adapter.getData().size() - 1).getSearchTime();
        }
        call = TopicApiClient.getInstance().getNewsList(page, mTab, keyId, null, scrollTime,
                new ResponseCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                        // A refresh replaces the rows and shows the empty view when the result is
                        // empty; a load-more appends. page advances on every success, an empty
                        // result included.
                        List<NewsBean> data = response.body().getData();

                        if (type == LoadType.REFRESH) {
                            rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                            adapter.replaceData(data);
                        } else {
                            adapter.addData(data);
                        }

                        adapter.notifyDataSetChanged();

                        page++;
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Ends the loading state with size 0. page is left unchanged, so a retry
                        // asks for the same page.
                        finishLoading(type, smartLayout, 0);
                    }

                    @Override
                    public void onError(String message) {
                        finishLoading(type, smartLayout, 0);
                    }
                }

        );
    }


    /**
     * The more-notices id only shows a message. Every other id takes the tab path: rl_new picks
     * tab 0, rl_hot picks tab 1 and any other id keeps the current tab. The tabs are then
     * restyled, the click is tracked and posts reload from page 1 without refetching the header.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_more) {
            showMessage("更多公告");
        } else {
            if (v.getId() == R.id.rl_new) {
                mTab = 0;
            } else if (v.getId() == R.id.rl_hot) {
                mTab = 1;
            }
            updateTabStyle(mTab);
            ViewTracker.track(getActivity());
            loadNews(LoadType.REFRESH);
        }
    }
}
