/*
 * Shows one channel of community posts: a stack of configurable header modules above a paged post
 * list that can be sorted by newest or hottest. The channel id and name arrive as fragment
 * arguments and are read in initView. A refresh starts only once the view is bound and the page is
 * visible; it then loads the first page of posts and the module configuration. Module configs are
 * turned into views by type, and every module item click goes through handleContentClick, which
 * picks the target screen by push type and content type. Banner views are kept in a shared list so
 * autoplay follows onPause and onResume, and EventBus events keep click state and login changes in
 * step with the list.
 */
package com.eldero.cx.activity.module.fragment.friend;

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
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterNewActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.friend.FriendAddActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.friend.PublishArticleActivity;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.adapter.FriendModuleImageBtnAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleImageTextAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleRecommendAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleRecommendOtherAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleTopicAdapter;
import com.eldero.cx.activity.module.adapter.FriendModuleUserAdapter;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventLoginSuccess;
import com.eldero.cx.activity.module.eventbus.EventNewsClick;
import com.eldero.cx.activity.module.model.FriendModuleContentList;
import com.eldero.cx.activity.module.model.FriendSingleModuleConfig;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.LooperFriendModuleNoticeTextView;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 圈子板块
 */
public class FriendFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.tv_new)
    public TextView tvNew;
    @BindView(R.id.view_new_line)
    public View viewNewLine;
    @BindView(R.id.rl_new)
    public RelativeLayout rlNew;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.view_hot_line)
    public View viewHotLine;
    @BindView(R.id.rl_hot)
    public RelativeLayout rlHot;
    /**
     * Container for the header module views; renderModules empties and rebuilds it on every
     * successful module config response.
     */
    @BindView(R.id.ll_module)
    public LinearLayout llModule;
    /**
     * Empty-state view, shown only after a refresh returns no posts; load-more never changes it.
     */
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    /**
     * Channel id and name come from the "key_id" and "key_name" arguments. Both go with every post
     * request and analytics event, and push type 8 parses the id as a long.
     */
    public String channelId;
    public String channelName;
    /**
     * Feed adapter created in initView, so it is null before that; the EventBus handlers check for
     * this.
     */
    public FriendNewAdapter<NewsBean> adapter;
    /**
     * Banner views of type-1 modules built by the last renderModules call. The list is cleared and
     * refilled there, so onPause and onResume only stop or start autoplay on banners currently
     * shown.
     */
    public List<MyXBanner> banners = new ArrayList<>();

    /**
     * Next page number to request. loadNews resets it to 1 on REFRESH and increments it after each
     * successful response, so after a refresh plus one load-more it holds 3.
     */
    public int page = 1;
    /**
     * Sort order sent with post requests: 0 for the newest tab, 1 for the hottest tab, set by
     * doOnClick and drawn by updateTabStyle.
     */
    public int sortType = 0;

    /**
     * Lazy-load gates: tryRefresh runs only when visibleFlag and viewReady are both true, and then
     * clears both. statsStarted makes sure a channel end event is sent only after a begin event
     * was sent.
     */
    public boolean visibleFlag = false;
    public boolean viewReady = false;
    public boolean statsStarted = false;

    /**
     * Stores the id and name in the arguments Bundle, which Android keeps across fragment
     * re-creation; initView reads them back by the same keys.
     */
    public static FriendFragment newInstance(String id, String name) {
        FriendFragment fragment = new FriendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", id);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void initView() {
        // Marks the views as bound. setUserVisibleHint can arrive before the view exists, and
        // tryRefresh needs this flag before it touches smartLayout.
        viewReady = true;
        channelId = getArguments().getString("key_id");
        channelName = getArguments().getString("key_name");
        // Starts with an empty list; loadNews fills in the posts.
        adapter = new FriendNewAdapter<>(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);
        // The parent must be a FriendNewFragment, since the cast is unchecked. Starting a drag
        // shows its add button and coming to rest hides it again; the settling state changes
        // nothing.
        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getParentFragment() != null) {
                    //recyclerview是否一直滚动
                    ((FriendNewFragment) getParentFragment()).setAddButtonVisible(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getParentFragment() != null) {
                    ((FriendNewFragment) getParentFragment()).setAddButtonVisible(true);
                }
            }
        });
        rlNew.setOnClickListener(this);
        rlHot.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Covers the case where the page became visible before the view was ready.
        // setUserVisibleHint already set visibleFlag, viewReady is now true, so the refresh starts
        // here.
        tryRefresh();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads both the first post page and the module header; load-more
        // fetches only the next post page.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNews(LoadType.REFRESH);
            requestModuleConfig();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNews(LoadType.LOAD));
        // Passes the adapter's load type and item count to finishLoad together with smartLayout,
        // which ends the refresh or load-more state.
        adapter.setLoadListener((loadType, number, isEmptyData) -> finishLoad(loadType, smartLayout, number));
        // The click is logged first. Video posts (content type 3) then open the video screen with
        // 2 and the channel info; every other content type opens the article detail page.
        adapter.setOnItemClickListener((v, position) -> {
            final NewsBean mData = adapter.getData().get(position);
            GTSXEvent.onEventNewsClick(String.valueOf(mData.getId()), mData.getTitle(), channelId, channelName);
            if (mData.getContentType() == 3) {
                VideoActivity.startVideoActivityWithChannel(getContext(), mData.getId(), 2, channelId, channelName);
            } else {
                ArticleDetailActivity.start(getActivity(), mData.getId(), channelId, channelName);
            }
        });
        adapter.setOnItemChildClick(new FriendNewAdapter.onItemChildClick() {
            @Override
            public void onUserClick(NewsBean newsBean, int position) {
                // Posts without an owner id are ignored rather than opening a profile with no id.
                if (newsBean == null || TextUtils.isEmpty(newsBean.getOwnerId())) {
                    return;
                }
                PersonalCenterNewActivity.launch(getActivity(), newsBean.getOwnerId());
            }

            @Override
            public void onTopicClick(NewsBean newsBean, FriendTopic tag) {
                // Opens the tapped topic's details; the post argument is not used.
                FriendTopicDetailsActivity.start(getActivity(), tag.getId());
            }
        });
    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.iv_more) {
            showToast("更多公告");
        } else {
            // Picking a tab sets sortType, redraws both tabs, shows a progress dialog and reloads
            // from page 1 with the new order. Any other id that reaches this branch keeps the old
            // sortType but still reloads.
            if (view.getId() == R.id.rl_new) {
                sortType = 0;
            } else if (view.getId() == R.id.rl_hot) {
                sortType = 1;
            }
            updateTabStyle(sortType);
            TqProgressDialog.showDialog(getActivity());
            loadNews(LoadType.REFRESH);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventNewsClick messageEvent) {
        // Events can arrive while the fragment is detached, or before initView has created the
        // adapter; both cases are skipped.
        if (!isAdded()) {
            return;
        }
        if (adapter == null || messageEvent == null) {
            return;
        }
        //同步对应帖子的点击状态
        for (NewsBean vo : adapter.getData()) {
            // Matches by id with TextUtils.equals, so every post with that id gets the new click
            // state. The whole list is then redrawn, since positions are not tracked.
            if (TextUtils.equals(vo.getId(), messageEvent.getNewsId())) {
                vo.setClick(messageEvent.getClick());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginSuccess messageEvent) {
        if (!isAdded()) {
            return;
        }
        if (adapter == null || messageEvent == null) {
            return;
        }
        //登录状态变化后刷新列表
        if (messageEvent.isSuccess()) {
            adapter.notifyDataSetChanged();
        } else {
            loadNews(LoadType.REFRESH);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        for (MyXBanner banner : banners) {
            if (banner != null) {
                banner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启轮播
        for (MyXBanner banner : banners) {
            if (banner != null) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible starts channel stats and asks for a lazy refresh. Becoming hidden ends
        // the stats only if a begin was sent, so a fragment hidden before ever being shown sends
        // no end event.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            statsStarted = true;
            GTSXEvent.onBeginEventChannel(channelName);
            visibleFlag = true;
            tryRefresh();
        } else {
            visibleFlag = false;
            if (statsStarted) {
                statsStarted = false;
                GTSXEvent.onEndEventChannel(channelName);
            }
        }
    }

    /**
     * Example: setUserVisibleHint(true) before initView leaves viewReady false, so nothing
     * happens. initView then sets viewReady, initData calls this method, and the refresh starts.
     * Later visibility changes set visibleFlag again, but viewReady stays false, so there is no
     * further auto refresh until initView runs again.
     */
    private void tryRefresh() {
        if (visibleFlag && viewReady) {
            //刷新
            smartLayout.autoRefresh();
            resetFlags();
        }
    }

    /**
     * Clearing both flags limits the automatic refresh to once per view creation; manual pull and
     * tab taps are not affected.
     */
    private void resetFlags() {
        viewReady = false;
        visibleFlag = false;
    }

    /**
     * Type 0 colours the newest tab as selected and shows its underline, and type 1 does the same
     * for the hottest tab. Any other value leaves both unselected with hidden underlines.
     */
    private void updateTabStyle(int type) {
        tvNew.setTextColor(type == 0 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewLine.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        tvHot.setTextColor(type == 1 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        viewHotLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Failures and network errors are ignored, so existing module views stay as they are. On
     * success, modules without content are removed; if none remain, renderModules is not called
     * and the old modules stay on screen.
     */
    private void requestModuleConfig() {
        //获取模块配置信息
        FastNetWork.getInstance().getSingleModuleConfigInfo(channelId, new ResponseCallBack<BaseResponse<List<FriendSingleModuleConfig>>>(getActivity()) {
            @Override
            public void onFailed(String message, int status) {

            }

            @Override
            public void onNetworkError(String msg) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<List<FriendSingleModuleConfig>>> response) {
                List<FriendSingleModuleConfig> moduleConfigs = filterEmptyModules(response.body().getResult());
                if (!CollectionUtils.isEmpty(moduleConfigs)) {
                    renderModules(moduleConfigs);
                }
            }
        });
    }

    /**
     * 渲染模块
     */
    private void renderModules(List<FriendSingleModuleConfig> moduleConfigs) {
        // Old module views and their banner references are dropped before rebuilding. The index
        // passed to createModuleView is the position in the given list, which the divider rules
        // use to inspect the next module.
        llModule.removeAllViews();
        banners.clear();
        for (int i = 0; i < moduleConfigs.size(); i++) {
            if (CollectionUtils.isEmpty(moduleConfigs.get(i).getContentList())) {
                continue;
            }
            llModule.addView(createModuleView(i, moduleConfigs.get(i), moduleConfigs));
        }
    }

    /**
     * Builds one header module by type: 1 is a banner carousel, 2 a single image, 9 a scrolling
     * notice, and anything else a titled list whose layout manager and adapter depend on the type.
     * The top divider shows only on the first module. The bottom divider shows when a next module
     * exists and is type 2 or 9, or is a list type with isHidden other than 1. The bottom spacer
     * shows when the module is not first and is either last or followed by a list type with
     * isHidden 1.
     */
    private View createModuleView(int index, FriendSingleModuleConfig moduleConfig, List<FriendSingleModuleConfig> moduleConfigs) {
        View view;
        if (moduleConfig.getType() == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_banner, null);
            MyXBanner banner = view.findViewById(R.id.xb_banner);
            Utils.modifyPictureSize(getContext(), banner, 52);//设置图片宽高比
            // This local list of content items shadows the field. The image loader and click
            // handler index it by page position, while this.banners collects the banner view
            // itself.
            List<FriendModuleContentList> banners = moduleConfig.getContentList();

            this.banners.add(banner);
            //设置banner数据
            banner.setBannerData(banners);
            //加载广告图片
            banner.loadImage((banner1, model, view1, position) -> ImageLoader.load(getActivity(), banners.get(position).getIcon(), (ImageView) view1));
            //点击事件
            banner.setOnItemClickListener((xBanner, o, view1, position) -> {
                handleContentClick(banners.get(position));
            });
        } else if (moduleConfig.getType() == 2) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_image, null);
            view.findViewById(R.id.view_divider_top).setVisibility(index > 0 ? View.GONE : View.VISIBLE);//最上面
            view.findViewById(R.id.view_divider_bottom).setVisibility(index < (moduleConfigs.size() - 1) ? (moduleConfigs.get(index + 1).getType() == 2 || moduleConfigs.get(index + 1).getType() == 9 || moduleConfigs.get(index + 1).getType() != 1 && moduleConfigs.get(index + 1).getType() != 2 && moduleConfigs.get(index + 1).getType() != 9 && moduleConfigs.get(index + 1).getIsHidden() != 1 ? View.VISIBLE : View.GONE) : View.GONE);
            view.findViewById(R.id.view_bottom).setVisibility(index > 0 ? (index == (moduleConfigs.size() - 1) ? View.VISIBLE : (index < moduleConfigs.size() - 1 ? (moduleConfigs.get(index + 1).getType() == 1 || moduleConfigs.get(index + 1).getType() == 2 || moduleConfigs.get(index + 1).getType() == 9 ? View.GONE : moduleConfigs.get(index + 1).getIsHidden() == 1 ? View.VISIBLE : View.GONE) : View.GONE)) : View.GONE);//最下面
            ImageView ivBg = view.findViewById(R.id.iv_bg);
            // The single image shows and links to only the first content item; further items are
            // ignored.
            ImageLoader.load(getActivity(), CollectionUtils.isEmpty(moduleConfig.getContentList()) ? null : moduleConfig.getContentList().get(0).getIcon(), ivBg);
            ivBg.setOnClickListener(view1 -> {
                if (!CollectionUtils.isEmpty(moduleConfig.getContentList())) {
                    handleContentClick(moduleConfig.getContentList().get(0));
                }
            });
        } else if (moduleConfig.getType() == 9) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_notice, null);
            view.findViewById(R.id.view_divider_top).setVisibility(index > 0 ? View.GONE : View.VISIBLE);//最上面
            view.findViewById(R.id.view_divider_bottom).setVisibility(index < (moduleConfigs.size() - 1) ? (moduleConfigs.get(index + 1).getType() == 2 || moduleConfigs.get(index + 1).getType() == 9 || moduleConfigs.get(index + 1).getType() != 1 && moduleConfigs.get(index + 1).getType() != 2 && moduleConfigs.get(index + 1).getType() != 9 && moduleConfigs.get(index + 1).getIsHidden() != 1 ? View.VISIBLE : View.GONE) : View.GONE);
            view.findViewById(R.id.view_bottom).setVisibility(index > 0 ? (index == (moduleConfigs.size() - 1) ? View.VISIBLE : (index < moduleConfigs.size() - 1 ? (moduleConfigs.get(index + 1).getType() == 1 || moduleConfigs.get(index + 1).getType() == 2 || moduleConfigs.get(index + 1).getType() == 9 ? View.GONE : moduleConfigs.get(index + 1).getIsHidden() == 1 ? View.VISIBLE : View.GONE) : View.GONE)) : View.GONE);
            TextView tvHeadlinesTitle = view.findViewById(R.id.tv_headlines_title);
            LooperFriendModuleNoticeTextView ltvHeadlines = view.findViewById(R.id.ltv_headlines);
            // With no content or no attached activity, the static headline title is shown in place
            // of the scroller.
            if (CollectionUtils.isEmpty(moduleConfig.getContentList()) || getActivity() == null) {
                ltvHeadlines.setVisibility(View.GONE);
                tvHeadlinesTitle.setVisibility(View.VISIBLE);
            } else {
                ltvHeadlines.setVisibility(View.VISIBLE);
                tvHeadlinesTitle.setVisibility(View.GONE);
                ltvHeadlines.setTipList(moduleConfig.getContentList());
                ltvHeadlines.setItemClickListener(tip -> handleContentClick(tip));
            }
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_friend_head_list, null);
            view.findViewById(R.id.view_divider_top).setVisibility(index > 0 ? View.GONE : View.VISIBLE);//最上面
            // Example for [type 2, type 4 with isHidden 1, type 3 with isHidden 0]: the type-4
            // module at index 1 hides the top divider, shows the bottom divider because the next
            // is a list type with isHidden 0, and hides the bottom spacer because it is not last
            // and the next isHidden is not 1.
            view.findViewById(R.id.view_divider_bottom).setVisibility(index < (moduleConfigs.size() - 1) ? (moduleConfigs.get(index + 1).getType() == 2 || moduleConfigs.get(index + 1).getType() == 9 || moduleConfigs.get(index + 1).getType() != 1 && moduleConfigs.get(index + 1).getType() != 2 && moduleConfigs.get(index + 1).getType() != 9 && moduleConfigs.get(index + 1).getIsHidden() != 1 ? View.VISIBLE : View.GONE) : View.GONE);
            view.findViewById(R.id.view_bottom).setVisibility(index > 0 ? (index == (moduleConfigs.size() - 1) ? View.VISIBLE : (index < moduleConfigs.size() - 1 ? (moduleConfigs.get(index + 1).getType() == 1 || moduleConfigs.get(index + 1).getType() == 2 || moduleConfigs.get(index + 1).getType() == 9 ? View.GONE : moduleConfigs.get(index + 1).getIsHidden() == 1 ? View.VISIBLE : View.GONE) : View.GONE)) : View.GONE);//最下面

            RecyclerView rcvList = view.findViewById(R.id.rcv_list);
            RelativeLayout rlTitle = view.findViewById(R.id.rl_title);
            View viewDivider = view.findViewById(R.id.view_divider);
            ImageView ivRecommend = view.findViewById(R.id.iv_recommend);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            // isHidden 1 shows the title row. An empty title or "推荐" shows the recommend icon with
            // the text "推荐"; any other title shows a divider and the title text.
            if (moduleConfig.getIsHidden() == 1) {
                rlTitle.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(moduleConfig.getTitle()) || TextUtils.equals(moduleConfig.getTitle(), "推荐")) {
                    viewDivider.setVisibility(View.GONE);
                    ivRecommend.setVisibility(View.VISIBLE);
                    tvTitle.setText("推荐");
                } else {
                    viewDivider.setVisibility(View.VISIBLE);
                    ivRecommend.setVisibility(View.GONE);
                    tvTitle.setText(moduleConfig.getTitle());
                }
            } else {
                rlTitle.setVisibility(View.GONE);
            }
            // Types 3 and 6 share the image button adapter in a horizontal row, passing 2 for type
            // 6 and 3 for type 3 as its third argument.
            if (moduleConfig.getType() == 3 || moduleConfig.getType() == 6) {
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleImageBtnAdapter adapter = new FriendModuleImageBtnAdapter(getContext(), moduleConfig.getContentList(), moduleConfig.getType() == 6 ? 2 : 3);
                rcvList.setAdapter(adapter);
                adapter.setOnItemClickListener((itemView, position) -> {
                    handleContentClick(adapter.getData().get(position));
                });
            } else if (moduleConfig.getType() == 5 || moduleConfig.getType() == 10) {
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleImageTextAdapter adapter = new FriendModuleImageTextAdapter(getContext(), moduleConfig.getContentList());
                rcvList.setAdapter(adapter);
                adapter.setOnItemClickListener((itemView, position) -> {
                    handleContentClick(adapter.getData().get(position));
                });
            } else if (moduleConfig.getType() == 8) {
                // Type 8 lays out topic items as a two-column grid.
                rcvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                FriendModuleTopicAdapter adapter = new FriendModuleTopicAdapter(getActivity(), moduleConfig.getContentList());
                rcvList.setAdapter(adapter);
                adapter.setOnItemClickListener((itemView, position) -> {
                    handleContentClick(adapter.getData().get(position));
                });
            } else if (moduleConfig.getType() == 11) {
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleUserAdapter adapter = new FriendModuleUserAdapter(getContext(), moduleConfig.getContentList());
                rcvList.setAdapter(adapter);
                adapter.setOnItemClickListener((itemView, position) -> {
                    handleContentClick(adapter.getData().get(position));
                });
            } else if (moduleConfig.getType() == 4) {
                // Type 4 is the only list module here that scrolls vertically. List types not
                // matched by any branch still get the layout and title row but no adapter.
                rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
                FriendModuleRecommendAdapter adapter = new FriendModuleRecommendAdapter(getContext(), moduleConfig.getContentList());
                rcvList.setAdapter(adapter);
                adapter.setOnItemClickListener((itemView, position) -> {
                    handleContentClick(adapter.getData().get(position));
                });
            } else if (moduleConfig.getType() == 7) {
                // Type 7 uses the other recommend adapter in a horizontal row.
                rcvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                FriendModuleRecommendOtherAdapter adapter = new FriendModuleRecommendOtherAdapter(getContext(), moduleConfig.getContentList());
                rcvList.setAdapter(adapter);
                adapter.setOnItemClickListener((itemView, position) -> {
                    handleContentClick(adapter.getData().get(position));
                });
            }
        }
        return view;
    }

    /**
     * 模块item点击跳转
     *
     * @param module
     */
    private void handleContentClick(FriendModuleContentList module) {
        // Routes by push type first: 1 content, 2 post, 3 topic, 4 mall goods, 5 user profile, 6
        // service, 7 web page, 8 publish. Other push types do nothing. Only push type 1 logs the
        // click before opening.
        if (module.getPushType() == 1) {
            //内容
            GTSXEvent.onEventNewsClick(String.valueOf(module.getId()), module.getTitle(), channelId, channelName);
            // Push type 1 by content type: 1 native article, 2 external link, 3 video passing 1, 4
            // a web page that needs login. When checkLogin fails, or for any other content type,
            // nothing opens beyond the logged click.
            if (module.getContentType() == 1) {
                //原生文章
                ArticleDetailActivity.start(getActivity(), module.getId(), channelId, channelName);
            } else if (module.getContentType() == 2) {
                //外链
                SimpleBrowserActivity.startBrowser(getActivity(), "", module.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
            } else if (module.getContentType() == 3) {
                //视频
                VideoActivity.startVideoActivityWithChannel(getActivity(), module.getId(), 1, channelId, channelName);
            } else if (module.getContentType() == 4 && UserConfig.checkLogin(getActivity())) {
                //需要实名时先提示认证
                if (module.getNeedRealName() != 1 || (UserConfig.mUserBasicInfo.getAuthSign() == 0)) {
                    // Reached when needRealName is not 1 or the user's authSign is 0; the link
                    // goes through StringUtils.formatLink first.
                    SimpleBrowserActivity.startWithParams(getActivity(), "", StringUtils.formatLink(module.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                } else {
                    // Reached only when needRealName is 1 and authSign is not 0.
                    showGradeDialog();
                }
            }
        } else if (module.getPushType() == 2) {
            // Unlike push type 1, the video opens passing 2, and every non-video content type
            // opens as an article.
            if (module.getContentType() == 3) {
                VideoActivity.startVideoActivityWithChannel(getContext(), module.getId(), 2, channelId, channelName);
            } else {
                ArticleDetailActivity.start(getActivity(), module.getId(), channelId, channelName);
            }
        } else if (module.getPushType() == 3) {
            //话题
            FriendTopicDetailsActivity.start(getActivity(), module.getId());
        } else if (module.getPushType() == 4) {
            //商城商品
            MallDetailActivity.startById(getActivity(), 0, module.getId());
        } else if (module.getPushType() == 5) {
            //用户
            if (!TextUtils.isEmpty(module.getId())) {
                // An empty id opens nothing.
                PersonalCenterNewActivity.launch(getActivity(), module.getId());
            }
        } else if (module.getPushType() == 6) {
            //服务
            ThemeLabel label = new ThemeLabel(module.getServiceId(), "", module.getLink(), module.getNeedRealName(), module.getAppletsSign(), module.getUserName(), module.getPath());
            // The service label carries the item's service id, link, real-name flag, applet sign,
            // user name and path; ZXServiceUtils decides how to open it.
            ZXServiceUtils.open(getContext(), label);
        } else if (module.getPushType() == 7) {
            // Opens the item's url field, whereas the external-link content above uses link.
            SimpleBrowserActivity.startBrowser(getActivity(), module.getTitle(), module.getUrl(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
        } else if (module.getPushType() == 8) {
            //分享发表
            if (TextUtils.equals(channelName, "舞文弄墨")) {
                // The channel named "舞文弄墨" opens the article publisher. Other channels open the
                // add screen with a NewsBean holding only the channel id, which Long.parseLong
                // requires to be a numeric string.
                PublishArticleActivity.start(getActivity());
            } else {
                NewsBean newsBean = new NewsBean();
                newsBean.setChannelId(Long.parseLong(channelId));
                //跳转添加
                FriendAddActivity.startWithNews(getActivity(), newsBean);
            }
        }
    }

    /**
     * Removes modules with no content in place and returns the same list; null stays null.
     * Removing through the iterator avoids the ConcurrentModificationException a remove inside a
     * for-each would raise. Example: [A with 2 items, B empty, C with 1 item] becomes [A, C], so
     * createModuleView indexes refer to this shortened list.
     */
    public List<FriendSingleModuleConfig> filterEmptyModules(List<FriendSingleModuleConfig> moduleConfigs) {
        if (moduleConfigs == null) {
            return null;
        }
        Iterator<FriendSingleModuleConfig> iterator = moduleConfigs.iterator();
        while (iterator.hasNext()) {
            FriendSingleModuleConfig moduleConfig = iterator.next();
            if (CollectionUtils.isEmpty((moduleConfig.getContentList()))) {
                iterator.remove();
            }
        }
        return moduleConfigs;
    }

    /**
     * REFRESH restarts at page 1. LOAD keeps the current page and also sends the last loaded
     * post's searchTime as a cursor, or null if the list is empty. The returned request is stored
     * in call.
     */
    private void loadNews(LoadType type) {
        if (type == LoadType.REFRESH) {
            page = 1;
        }
        call = FastNetWork.getInstance().getReportList(page, sortType, channelId, null, (type == LoadType.LOAD && !CollectionUtils.isEmpty(adapter.getData())) ? adapter.getData().get(adapter.getData().size() - 1).getSearchTime() : null, new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
            @Override
            public void onFailed(String message, int status) {
                // Failures end the loading state with a count of 0. onSucceed calls no finishLoad
                // itself; the only other finishLoad call in this class is the adapter load
                // listener set in initListener.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                List<NewsBean> vos = response.body().getData();
                if (type == LoadType.REFRESH) {
                    // A refresh replaces the list and shows the empty view when no posts came
                    // back, while load-more appends. page grows after either, e.g. from 1 to 2
                    // after a refresh.
                    rlNotData.setVisibility(CollectionUtils.isEmpty(vos) ? View.VISIBLE : View.GONE);
                    adapter.setData(vos);
                } else {
                    adapter.addData(vos);
                }
                adapter.notifyDataSetChanged();
                page++;
            }
        });
    }

    /**
     * The dialog can be cancelled by back or an outside touch. "暂不" just closes it, and the
     * positive button opens the grade screen.
     */
    private void showGradeDialog() {
        BaseAlertDialog.Builder dialog = new BaseAlertDialog.Builder(getContext());
        dialog.setMessage(getString(R.string.dialog_grade_message));
        dialog.setNegativeButton("暂不", null);
        dialog.setPositiveButton(R.string.user_grade, (dialog1, which) -> {
            GradeActivity.start(getActivity());
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.create().show();
    }
}
