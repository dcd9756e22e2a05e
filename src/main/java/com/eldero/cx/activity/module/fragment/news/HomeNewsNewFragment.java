/*
 * Shows one news channel as a paged, pull-to-refresh list and opens the matching screen when an
 * item is tapped. The channel id and name come from the arguments set by newInstance. The first
 * load waits until the views exist (initView, then initData) and the page is visible
 * (setUserVisibleHint), whichever comes last. It then starts through autoRefresh, which reaches
 * loadData through the refresh listener. loadData pages by a counter plus the last item's
 * searchTime, and the adapter's load callback ends the animation. EventBus events either update
 * click values in place or reload the "关注" channel.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterNewActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.NewsItemMoreDialog;
import com.eldero.cx.activity.module.eventbus.EventFriendFocus;
import com.eldero.cx.activity.module.eventbus.EventNewsClick;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class HomeNewsNewFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;

    private NewsNewAdapter newsAdapter;
    /**
     * Next page to request. A refresh resets it to 1 and each successful response advances it by
     * one, so after a refresh it is 2.
     */
    private int pageNum = 1;
    /**
     * Channel id and name read back from the arguments. Both are passed on to detail screens and
     * analytics, and keyName also switches channel-specific behaviour in loadData and the focus
     * event.
     */
    private String keyId;
    private String keyName;
    //需要加载的标志位
    private boolean loadPending = false;
    //当前Fragment是否可见
    private boolean userVisible = false;
    //页面统计是否已开始
    private boolean statStarted = false;

    /**
     * Stores the channel id and name under key_id and key_name, the same keys initView reads back.
     */
    public static HomeNewsNewFragment newInstance(String keyId, String keyName) {
        HomeNewsNewFragment fragment = new HomeNewsNewFragment();
        Bundle args = new Bundle();
        args.putString("key_id", keyId);
        args.putString("key_name", keyName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news_new;
    }

    @Override
    public void initView() {
        // Marks that the first load is still owed; only finishPendingLoad clears it, and only once
        // the page is also visible.
        loadPending = true;
        keyId = getArguments().getString("key_id");
        keyName = getArguments().getString("key_name");
        // The adapter starts empty; loadData later replaces or appends its data.
        newsAdapter = new NewsNewAdapter(getActivity(), new ArrayList<>(), true);
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(newsAdapter);
    }

    @Override
    public void initData() {
        // Starts the first load here only if the visibility hint arrived before the views were
        // made; otherwise setUserVisibleHint starts it.
        finishPendingLoad();
    }

    @Override
    public void initListener() {
        // Both gestures lead into loadData, and autoRefresh from finishPendingLoad also arrives
        // here as a REFRESH.
        smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(LoadType.LOAD);
        });
        // The adapter's own load-finished callback ends the refresh or load-more animation.
        // onSuccess does not call finishLoad itself.
        newsAdapter.setLoadListener((type, position, items) -> finishLoad(type, smartLayout, position));
        newsAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onPersonalCenterClick(NewsBean itemData, int position) {
                // Items without an owner id open nothing.
                if (itemData != null && !TextUtils.isEmpty(itemData.getOwnerId())) {
                    PersonalCenterNewActivity.launch(getActivity(), itemData.getOwnerId());
                }
            }

            @Override
            public void onMoreClick(NewsBean itemData, int position) {
                Dialog dialog = new NewsItemMoreDialog(getContext(), itemData, position);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onFlowLabelClick(NewsBean itemData, FriendTopic topic) {
                FriendTopicDetailsActivity.start(getActivity(), topic.getId());
            }

            @Override
            public void onItemClick(NewsBean itemData, int position) {
                // Logs the tap with the channel. It then routes by articleSign first and, for
                // other items, by type and contentType. Combinations not matched below open
                // nothing after logging.
                GTSXEvent.onEventNewsClick(String.valueOf(itemData.getId()), itemData.getTitle(), keyId,
                        keyName);
                // With articleSign 2 only contentType 3 is handled apart, as a video opened with
                // the value 2. Every other contentType goes to the article detail screen.
                if (itemData.getArticleSign() == 2) {
                    if (itemData.getContentType() == 3) {
                        VideoActivity.startVideoActivityWithChannel(getContext(), itemData.getId(), 2, keyId, keyName);
                    } else {
                        ArticleDetailActivity.start(getActivity(), itemData.getId(), keyId, keyName);
                    }
                } else {
                    if (itemData.getType() == 1) {//文章
                        if (itemData.getContentType() == 1) {//图文
                            ArticleDetailActivity.start(getActivity(), itemData.getId(), keyId, keyName);
                        } else if (itemData.getContentType() == 2) {
                            SimpleBrowserActivity.startBrowser(getActivity(), itemData.getTitle(),
                                    itemData.getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                        } else if (itemData.getContentType() == 3) {//视频
                            VideoActivity.startVideoActivityWithChannel(getActivity(), itemData.getId(), 1, keyId, keyName);
                        } else if (itemData.getContentType() == 4) {//纯链接
                            // A link item needs a logged-in user; if checkLogin returns false the
                            // tap ends with nothing opened.
                            if (!UserConfig.checkLogin(getActivity())) {
                                return;
                            }
                            // When the item sets needRealName to 1 and the user's authSign is not
                            // 0, the grade dialog is shown instead of the link.
                            if (itemData.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                                showGradeDialog();
                            } else {
                                SimpleBrowserActivity.startLink(getActivity(), "",
                                        StringUtils.formatLink(itemData.getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                            }
                        }
                    } else if (itemData.getType() == 2) {//服务
                        // A service item is passed to ZXServiceUtils as a ThemeLabel built from
                        // the item's service id, title, link, real-name flag, applet flag, user
                        // name and path.
                        ThemeLabel themeLabel = new ThemeLabel(itemData.getServiceId(),
                                itemData.getTitle(), itemData.getLink(),
                                itemData.getNeedRealName(), itemData.getAppletsSign(),
                                itemData.getUserName(), itemData.getPath());
                        ZXServiceUtils.openService(getContext(), themeLabel);
                    } else if (itemData.getType() == 3) {//专题
                        TopicActivity.start(getActivity(), itemData.getId(), itemData.getTitle(), keyId, keyName);
                    }
                }
            }
        });
    }

    private void loadData(final LoadType loadType) {
        // Only a refresh restarts paging; a load-more keeps the current page number.
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }
        // The last item's searchTime is sent as a cursor, or null on refresh or when the list is
        // empty. A "专题" channel name turns on the boolean flag in the request.
        call = FastNetWork.getInstance()
                .getNewsList("专题".equals(keyName), pageNum, keyId,
                        loadType == LoadType.REFRESH || CollectionUtils.isEmpty(newsAdapter.getData()) ? null :
                                newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime(),
                        new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
                            @Override
                            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                                List<NewsBean> beanList = response.body().getData();
                                // On refresh, the list and the empty view swap visibility by
                                // whether the page is empty, and the data is replaced; on
                                // load-more, the page is appended. pageNum advances on every
                                // success, even an empty page, so a refresh that fetches page 1
                                // leaves it at 2 for the next load-more.
                                if (loadType == LoadType.REFRESH) {
                                    rcList.setVisibility(CollectionUtils.isEmpty(beanList) ? View.GONE :
                                            View.VISIBLE);
                                    rlNotData.setVisibility(CollectionUtils.isEmpty(beanList) ? View.VISIBLE :
                                            View.GONE);
                                    newsAdapter.setData(beanList);
                                } else {
                                    newsAdapter.addData(beanList);
                                }
                                newsAdapter.notifyDataSetChanged();
                                pageNum++;
                            }

                            @Override
                            public void onFailed(String msg, int code) {
                                // Failures end the refresh or load-more here with position 0 and
                                // leave pageNum as it was, so the next attempt asks for the same
                                // page.
                                HomeNewsNewFragment.this.finishLoad(loadType, smartLayout, 0);
                            }

                            @Override
                            public void onNetworkError(String throwable) {
                                HomeNewsNewFragment.this.finishLoad(loadType, smartLayout, 0);
                            }
                        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventNewsClick event) {
        // Events can arrive after the fragment is detached, so it returns before touching the
        // adapter.
        if (!isAdded())
            return;
        if (newsAdapter == null || event == null)
            return;
        // Every item with the event's news id gets the new click value, so duplicates across pages
        // stay in step; the whole list is then redrawn.
        for (NewsBean itemData : newsAdapter.getData()) {
            if (TextUtils.equals(itemData.getId(), event.getNewsId())) {
                itemData.setClick(event.getClick());
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventFriendFocus event) {
        if (!isAdded())
            return;
        // Only the channel named "关注" reloads on a focus event; other channels ignore it.
        if (event != null && TextUtils.equals("关注", keyName)) {
            loadData(LoadType.REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts the channel's statistics and may start the owed first load.
        // statStarted ensures onEndEventChannel is sent only after a matching begin, so repeated
        // false hints send nothing.
        if (isVisibleToUser) {
            statStarted = true;
            GTSXEvent.onBeginEventChannel(keyName);
            userVisible = true;
            finishPendingLoad();
        } else {
            userVisible = false;
            if (statStarted) {
                statStarted = false;
                GTSXEvent.onEndEventChannel(keyName);
            }
        }
    }

    /**
     * Needs both flags, and resetLoadFlags clears both while only initView sets loadPending again,
     * so this fires at most once per view creation. Both initData and setUserVisibleHint call it,
     * so whichever comes last does the load.
     */
    private void finishPendingLoad() {
        if (userVisible && loadPending) {
            smartLayout.autoRefresh();
            //开始加载后，将loadPending标签置为false
            resetLoadFlags();
        }
    }

    private void resetLoadFlags() {
        // userVisible is cleared as well, so after the first load it no longer reflects visibility
        // until the next true hint sets it.
        loadPending = false;
        userVisible = false;
    }

    /**
     * The positive button leads to GradeActivity; the negative "暂不" button is given no listener.
     */
    private void showGradeDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }
}
