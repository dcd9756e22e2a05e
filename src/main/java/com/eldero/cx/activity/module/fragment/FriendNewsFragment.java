/*
 * Shows the news feed of one discussion subject, with a header holding the subject banner, comment
 * counts, newest/hottest sort tabs and a recommendation list. newInstance stores the subject id
 * and name as arguments, initView reads them and builds the header, and initListener wires
 * pull-to-refresh and load-more to loadData and loadSubject. The first refresh waits until the
 * view is built and the page is visible, whichever happens last, and then runs once. EventBus
 * events patch praise, share and follow state on the loaded items in place, or reload the list. A
 * per-post dialog lets a logged-in user follow, unfollow or unblock the post's owner, and the list
 * reloads on success.
 */
package com.eldero.cx.activity.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.common.event.FocusChangeEvent;
import com.eldero.cx.activity.common.event.NewsRefreshEvent;
import com.eldero.cx.activity.common.event.PraiseEvent;
import com.eldero.cx.activity.common.event.ShareEvent;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.adapter.FriendSubjectAdapter;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FriendSubjectRecommendBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.PageTracker;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class FriendNewsFragment extends BaseFragment {

    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    /**
     * Both values come from the arguments written by newInstance and are read in initView; the id
     * falls back to 0 when the argument is absent.
     */
    public long subjectId;
    public String subjectName;
    public FriendNewAdapter newsAdapter;
    public FriendSubjectBean subject = new FriendSubjectBean();
    /**
     * Recommended items shown in the header; loadSubject replaces this list with the one in the
     * subject detail response.
     */
    public List<FriendSubjectRecommendBean> recommends = new ArrayList<>();
    /**
     * page is the next page to request: a refresh resets it to 1 and each successful load adds
     * one. sortType 0 means newest and 1 means hottest, chosen by the header tabs.
     */
    public int page = 1, sortType = 0;

    /**
     * visible and updated together gate the one-time auto refresh in tryRefresh. isTrack records
     * that a page start was reported, so a page end is only reported after it.
     */
    public boolean visible = false, updated = false, isTrack = false;

    public ImageView topImage;
    public TextView typeText;
    public TextView numText;
    public TextView newText;
    public View newLine;
    public TextView hotText;
    public View hotLine;
    public RelativeLayout noDataLayout;
    public RecyclerView subjectList;
    public FriendSubjectAdapter subjectAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_no_title_bar_list;
    }

    /**
     * Keeps the id and name in the arguments bundle under the keys initView reads, so a fragment
     * recreated by the system still has them.
     */
    public static FriendNewsFragment newInstance(long subjectId, String name) {
        FriendNewsFragment fragment = new FriendNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("key_id", subjectId);
        bundle.putString("key_name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Marks the view as built; tryRefresh only refreshes once this flag and visible are both
        // true.
        updated = true;
        subjectId = getArguments().getLong("key_id", 0);
        subjectName = getArguments().getString("key_name");
        newsAdapter = new FriendNewAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(newsAdapter);
        // Tells the parent whether the user is dragging the list: true when a drag starts, false
        // when scrolling settles. The parent must be a FriendNewFragment, or the cast throws.
        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getParentFragment() != null) {
                        ((FriendNewFragment) getParentFragment()).setDraggingButtonVisible(false);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (getParentFragment() != null) {
                        ((FriendNewFragment) getParentFragment()).setDraggingButtonVisible(true);
                    }
                }
            }
        });
        // Inflated without a parent and later set as the adapter's header, so it scrolls together
        // with the news items.
        View headView = getLayoutInflater().inflate(R.layout.layout_friend_news_head, null);
        topImage = headView.findViewById(R.id.iv_top);
        typeText = headView.findViewById(R.id.tv_type);
        numText = headView.findViewById(R.id.tv_num);
        newText = headView.findViewById(R.id.tv_new);
        newLine = headView.findViewById(R.id.view_new_line);
        hotText = headView.findViewById(R.id.tv_hot);
        hotLine = headView.findViewById(R.id.view_hot_line);
        noDataLayout = headView.findViewById(R.id.rl_not_data);//无新闻提示
        subjectList = headView.findViewById(R.id.rcv_subject);//专题推荐列表
        View newLayout = headView.findViewById(R.id.rl_new);//最新
        View hotLayout = headView.findViewById(R.id.rl_hot);//最热
        // Both tabs use this fragment as their click listener, which routes the clicks to
        // onViewClick.
        newLayout.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        if (getContext() != null) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            if (outMetrics.widthPixels > 0) {//头部专题图片宽度为屏幕宽度，高度为宽度*4/15
                ViewGroup.LayoutParams params = topImage.getLayoutParams();
                // Integer arithmetic; for example, a 1080-pixel-wide screen gives a banner of 1080
                // by 288 (1080 * 4 / 15).
                int height = outMetrics.widthPixels * 4 / 15;
                params.height = height;
                params.width = outMetrics.widthPixels;
                topImage.setLayoutParams(params);
            }
        }
        typeText.setText(subjectName);//专题类目名称
        subjectAdapter = new FriendSubjectAdapter(getContext(), 1, recommends);
        subjectList.setLayoutManager(new LinearLayoutManager(getContext()));
        subjectList.setAdapter(subjectAdapter);
        // Content type 3 opens the video screen and any other type opens the article screen; the
        // feed items in initListener follow the same rule.
        subjectAdapter.setOnItemClickListener((itemView, pos) -> {
            FriendSubjectRecommendBean bean = subjectAdapter.getData().get(pos);
            if (bean.getContentType() == 3) {//视频
                VideoActivity.start(getContext(), bean.getId(), 2);
            } else {
                ArticleDetailActivity.start(getActivity(), bean.getId());
            }
        });
        newsAdapter.setHeaderView(headView);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads page 1 of the news and the subject header details as two
        // separate requests. Load-more only fetches the next news page.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(LoadType.REFRESH);
                loadSubject();//专题信息
            }
        });
        smartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(LoadType.LOAD);
            }
        });
        // The adapter reports each load's type and item count, which are passed on to finishLoad
        // together with smartLayout.
        newsAdapter.setOnLoadListener((loadType, count, total) ->
                finishLoad(loadType, smartLayout, count));
        newsAdapter.setOnItemClickListener((view, pos) -> {
            NewsBean bean = newsAdapter.getData().get(pos);
            if (bean.getContentType() == 3) {//视频
                VideoActivity.start(getContext(), bean.getId(), 2);
            } else {
                ArticleDetailActivity.start(getActivity(), bean.getId());
            }
        });
        newsAdapter.setOnUserClickListener(new FriendNewAdapter.OnUserClickListener() {//个人信息点击事件
            @Override
            public void onMoreClick(NewsBean bean, int type) {//点击拉黑，关注更多处理
                // The follow/unblock dialog only opens when LoginChecker accepts the current user.
                if (LoginChecker.checkLogin(getActivity())) {
                    showBlockDialog(bean);
                }
            }

            @Override
            public void onAvatarClick(NewsBean bean, int type) {//头像和昵称
                // Skips null items and items whose owner id is 0 or negative.
                if (bean != null && bean.getOwnerId() > 0) {
                    PersonalCenterActivity.start(getActivity(), bean.getOwnerId());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The refresh only fires here if setUserVisibleHint has already marked the page visible;
        // otherwise it waits for that call.
        tryRefresh();
    }

    /**
     * Both flags are cleared right after the auto refresh. Because only initView sets updated,
     * later visibility changes alone never start another auto refresh.
     */
    private void tryRefresh() {
        if (visible && updated) {
            smartLayout.autoRefresh();
            reSet();
        }
    }

    private void reSet() {
        updated = false;
        visible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initView. In that case updated is still false, so tryRefresh
        // leaves smartLayout alone and the refresh happens in initData instead.
        if (isVisibleToUser) {
            isTrack = true;
            PageTracker.onPageStart(subjectName);
            visible = true;
            tryRefresh();
        } else {
            visible = false;
            // A page end is reported only after a matching page start, so a fragment hidden before
            // it was ever shown reports nothing.
            if (isTrack) {
                isTrack = false;
                PageTracker.onPageEnd(subjectName);
            }
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.rl_new) {
            sortType = 0;
        } else if (v.getId() == R.id.rl_hot) {
            sortType = 1;
        }
        // Each tab click redraws the tabs and reloads page 1 in the chosen order behind a loading
        // dialog; the subject header is not reloaded.
        updateTabs(sortType);
        LoadingDialog.show(getActivity());
        loadData(LoadType.REFRESH);
    }

    /**
     * Highlights exactly one tab. The selected tab gets the _p color and a visible underline, and
     * the other gets the _n color and an invisible underline that still takes up its space.
     */
    private void updateTabs(int sortType) {
        newText.setTextColor(sortType == 0 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        newLine.setVisibility(sortType == 0 ? View.VISIBLE : View.INVISIBLE);
        hotText.setTextColor(sortType == 1 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        hotLine.setVisibility(sortType == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadData(LoadType type) {
        if (type == LoadType.REFRESH) {
            page = 1;
        }
        // For load-more, the search time of the last loaded item is sent as a cursor along with
        // the page number. Refreshes, and load-more on an empty list, send null.
        String process = null;
        if (type == LoadType.LOAD && !ListUtils.isEmpty(newsAdapter.getData())) {
            process = newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime();
        }
        // The request is kept in the inherited call field.
        call = ApiManager.getInstance().getSubjectNewsList(page,
                sortType,
                subjectId,
                null,
                process,
                new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                        List<NewsBean> list = response.body().getData();
                        // A refresh replaces the list and shows the header's no-news notice when
                        // the result is empty; load-more appends to the list. page only advances
                        // here on success, so a failed load-more asks for the same page again.
                        if (type == LoadType.REFRESH) {
                            noDataLayout.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                            newsAdapter.setData(list);
                        } else {
                            newsAdapter.addData(list);
                        }
                        newsAdapter.notifyDataSetChanged();
                        page += 1;
                    }

                    @Override
                    public void onFail(String msg, int errorCode) {
                        // A failure ends the refresh or load state with a count of 0 and leaves
                        // page and the list unchanged.
                        finishLoad(type, smartLayout, 0);
                    }

                    @Override
                    public void onError(String msg) {
                        finishLoad(type, smartLayout, 0);
                    }
                });
    }

    /**
     * 获取专题详情：头图、讨论数量、今日讨论数量和推荐栏目
     */
    private void loadSubject() {
        ApiManager.getInstance().getSubjectDetail(subjectId, new ApiCallback<BaseResponse<FriendSubjectBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<FriendSubjectBean>> response) {
                // subject and recommends are replaced as a whole. When the new recommendation list
                // is empty, the adapter keeps the items it was showing.
                subject = response.body().getResult();
                recommends = subject.getRecommendList();
                if (!ListUtils.isEmpty(recommends)) {
                    subjectAdapter.setData(recommends);
                    subjectAdapter.notifyDataSetChanged();
                }
                // An empty picture URL is passed to ImageLoader as null.
                ImageLoader.load(getContext(),
                        TextUtils.isEmpty(subject.getLitpic()) ? null : subject.getLitpic(),
                        topImage);
                // Shows the total and today's comment counts; for example, 120 and 5 give the
                // total first and then today's count after the spaces.
                numText.setText("讨论数：" + subject.getTotalCommentCount() + "    今日：" + subject.getCurrentDayCommentCount());
            }

            // A failure leaves the header as it was.
            @Override
            public void onFail(String msg, int errorCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Keeps praise state in step with changes made on other screens. Each loaded item with the
     * event's id takes the event's sign, and its count goes up by one when that sign is 0 and down
     * by one otherwise. isAdded skips events that arrive while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent praiseObj) {
        if (isAdded()) {
            if (newsAdapter != null && praiseObj != null) {
                List<NewsBean> list = newsAdapter.getData();
                for (NewsBean bean : list) {
                    if (bean.getId() == praiseObj.getId()) {
                        bean.setPraiseSign(praiseObj.getPraiseSign());
                        bean.setPraiseNum(praiseObj.getPraiseSign() == 0 ? bean.getPraiseNum() + 1 : bean.getPraiseNum() - 1);
                    }
                }
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each matching item's share count rises by one for every event received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent forwardObj) {
        if (isAdded()) {
            if (newsAdapter != null && forwardObj != null) {
                List<NewsBean> list = newsAdapter.getData();
                for (NewsBean bean : list) {
                    if (bean.getId() == forwardObj.getId()) {
                        bean.setShareNum(bean.getShareNum() + 1);
                    }
                }
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Follow state belongs to the owner, so every loaded post by that owner is updated, not just
     * the one that was clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FocusChangeEvent bean) {
        if (isAdded()) {
            if (newsAdapter != null && bean != null) {
                List<NewsBean> list = newsAdapter.getData();
                for (NewsBean newsBean : list) {
                    if (newsBean.getOwnerId() == bean.getOwnerId()) {
                        newsBean.setFocusSign(bean.getFocusSign());
                    }
                }
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With notifyOnly the current items are only redrawn; otherwise page 1 is fetched again in the
     * current sort order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewsRefreshEvent event) {
        if (isAdded()) {
            if (newsAdapter != null && event != null) {
                if (event.isNotifyOnly()) {
                    newsAdapter.notifyDataSetChanged();
                } else {
                    loadData(LoadType.REFRESH);
                }
            }
        }
    }

    /**
     * The button label follows the owner's focus sign: -1 offers follow, 0 offers unfollow, and
     * any other value offers unblock. The positive action unblocks when the sign is exactly 1 and
     * otherwise calls toggleFollow.
     */
    private void showBlockDialog(NewsBean detailBean) {
        String state = "";
        if (detailBean.getFocusSign() == -1) {
            state = "加关注";
        } else if (detailBean.getFocusSign() == 0) {
            state = "取消关注";
        } else {
            state = "取消拉黑";
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(getString(R.string.personal_center_black, detailBean.getName()));
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(state, (dialog, which) -> {
            if (detailBean.getFocusSign() == 1) {
                unblockUser(detailBean);
            } else {
                toggleFollow(detailBean);
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Sends the opposite state: a sign of 0 is sent as -1, and any other sign is sent as 0. The
     * bean is not changed here, so the messages below read the sign as it was before the request,
     * and the reload brings in the new state.
     */
    private void toggleFollow(NewsBean detailBean) {
        LoadingDialog.show(getActivity());
        ApiManager.getInstance().changeFocus(detailBean.getOwnerId(),
                detailBean.getFocusSign() == 0 ? -1 : 0,
                new ApiCallback<BaseResponse<String>>(getActivity()) {

                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        if (detailBean.getFocusSign() == -1) {
                            // Analytics records only new follows, that is, when the sign before
                            // the request was -1.
                            Analytics.onEvent(getContext(), "EVENT_ATTENTIONS_FRIEND", getString(R.string.event_attentions_friend));
                        }
                        toast(detailBean.getFocusSign() == -1 ? "关注成功" : "取消关注成功");
                        loadData(LoadType.REFRESH);
                    }

                    @Override
                    public void onFail(String msg, int errorCode) {
                        toast(detailBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
                    }

                    @Override
                    public void onError(String msg) {
                        toast(detailBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
                    }
                });
    }

    /**
     * On success the list reloads from page 1 so that the owner's posts show the new state. On
     * failure the server message is shown when there is one, with a fixed text otherwise.
     */
    private void unblockUser(NewsBean bean) {
        LoadingDialog.show(getContext());
        ApiManager.getInstance().cancelBlack(bean.getOwnerId(),
                new ApiCallback<BaseResponse<String>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        toast("取消拉黑成功");
                        loadData(LoadType.REFRESH);
                    }

                    @Override
                    public void onFail(String msg, int errorCode) {
                        toast(msg == null ? "取消拉黑失败" : msg);
                    }

                    @Override
                    public void onError(String msg) {
                        toast(msg == null ? "取消拉黑失败" : msg);
                    }
                });
    }
}
