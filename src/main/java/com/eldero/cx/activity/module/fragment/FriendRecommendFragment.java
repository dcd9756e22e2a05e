/*
 * Shows a community recommendation tab made of a banner carousel sized to the screen width, a
 * subject recommendation list and a paged news feed, and pull-to-refresh reloads all three
 * together. The first load waits until the view is built and the tab is visible, then runs through
 * the refresh layout's own listener. Feed items, banners and subject items open article, video,
 * browser, topic or profile screens. Follow, unfollow and unblock go through a confirmation dialog
 * and an API call. Bus events keep the loaded feed's focus, praise and share state current without
 * a reload.
 */
package com.eldero.cx.activity.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.TopicActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.adapter.FriendSubjectAdapter;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FriendSubjectRecommendBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.FocusEvent;
import com.eldero.cx.activity.module.event.ListRefreshEvent;
import com.eldero.cx.activity.common.event.PraiseEvent;
import com.eldero.cx.activity.common.event.ShareEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.MiniProgramLauncher;
import com.eldero.cx.activity.utils.PageStatistics;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.WebAppUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class FriendRecommendFragment extends BaseFragment {

    /**
     * Bundle key for the subject id; initView reads it back with a default of 0.
     */
    private static final String KEY_ID = "key_id";

    /**
     * Create the fragment through this factory: initView reads the arguments bundle without a null
     * check, so a fragment built without arguments fails there.
     */
    public static FriendRecommendFragment newInstance(long id) {
        FriendRecommendFragment fragment = new FriendRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.xb_banner)
    public MyXBanner xbBanner;
    @BindView(R.id.rcv_subject)
    public RecyclerView rcvSubject;

    public FriendNewAdapter newsAdapter;

    public FriendSubjectAdapter subjectAdapter;

    /**
     * Backs the carousel; the image loader and click listener look up this field by position when
     * they run, so it must match the data last given to setBannerData.
     */
    public List<BannerBean> bannerList = new ArrayList<>();

    /**
     * Both are replaced wholesale by each successful loadSubjects; recommendList starts out as the
     * subject adapter's initial list.
     */
    public FriendSubjectBean subjectBean = new FriendSubjectBean();
    public List<FriendSubjectRecommendBean> recommendList = new ArrayList<>();

    /**
     * Next feed page to request: reset to 1 on refresh and raised by one after each successful
     * load, so it is 2 after a refresh succeeds.
     */
    public int page = 1;

    /**
     * Subject id from the arguments, sent with every subject recommendation request.
     */
    public long subjectId;

    /**
     * Two-flag gate for the first load: userVisible is set by setUserVisibleHint and viewReady by
     * initView, and loadIfReady loads only when both are set, then clears both. hasShown pairs
     * each page-track call on show with one on the next hide.
     */
    public boolean userVisible = false;
    public boolean viewReady = false;
    public boolean hasShown = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend;
    }

    @Override
    public void initView() {
        // Marks the view as built, so that initData, or a visibility hint that arrived earlier,
        // can start the first load.
        viewReady = true;
        subjectId = getArguments().getLong(KEY_ID,0);

        if(getContext() != null){
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            // Banner height is 4/15 of the screen width; multiplying before dividing keeps integer
            // precision, e.g. a width of 1080 px gives 1080*4/15 = 288 px.
            if(width > 0){
                int height = width * 4/15;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
                xbBanner.setLayoutParams(params);
            }
        }

        newsAdapter = new FriendNewAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(newsAdapter);
        // Tells the parent to show a floating button while the user drags the feed and to hide it
        // once scrolling stops; the parent must be a FriendNewFragment or the cast throws.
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
        // The subject adapter starts on recommendList and receives new data later from
        // loadSubjects.
        subjectAdapter = new FriendSubjectAdapter(getContext(),0,recommendList);
        rcvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSubject.setAdapter(subjectAdapter);

        // Content type 3 opens the video screen and every other type opens the article screen;
        // feed item clicks follow the same rule.
        subjectAdapter.setOnItemClickListener((view,position)->{
            FriendSubjectRecommendBean data =  subjectAdapter.getData().get(position);
            if (data.getContentType() == 3) {
                //视频详情页
                VideoActivity.start(getContext(), data.getId(), 2);
            } else {
                //图文详情页
                ArticleDetailActivity.start(getActivity(), data.getId());
            }
        });
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reloads the first feed page, the banners and the subjects together;
        // load-more fetches only the next feed page.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadFeed(LoadType.REFRESH);
            loadBanners();
            loadSubjects();
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadFeed(LoadType.LOAD));
        // The adapter reports that a load has finished, with its own extra value, through the same
        // finishLoading that loadFeed's failure paths call with 0.
        newsAdapter.setOnLoadFinishListener((type, extra, position) -> {
            //处理数据
            finishLoading(type, smartLayout, extra);
        });
        newsAdapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean = newsAdapter.getData().get(position);
            if (newsBean.getContentType() == 3) {
                //视频详情页
                VideoActivity.start(getContext(), newsBean.getId(), 2);
            } else {
                //图文详情页
                ArticleDetailActivity.start(getActivity(), newsBean.getId());
            }
        });
        newsAdapter.setItemActionListener(new FriendNewAdapter.ItemActionListener() {
            @Override
            public void onFocusClick(NewsBean newsBean, int position) {
                // Follow actions need a logged-in user; when checkLogin returns false nothing
                // happens.
                if(LoginChecker.checkLogin(getActivity())){
                    showFocusDialog(newsBean);
                }
            }

            @Override
            public void onUserClick(NewsBean newsBean, int position) {
                // Items with an owner id of 0 or below open no profile.
                if(newsBean != null && newsBean.getOwnerId() > 0){
                    PersonalCenterActivity.start(getActivity(),newsBean.getOwnerId());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Tries the first load in case the visibility hint has already arrived; if it has not,
        // setUserVisibleHint starts the load later.
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each show tracks the page. A hide is tracked only after a matching show, so repeated
        // hides add no extra tracking calls.
        if (isVisibleToUser) {
            hasShown = true;
            PageStatistics.trackPage("社区推荐");
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
            if (hasShown) {
                hasShown = false;
                PageStatistics.trackPage("社区推荐");
            }
        }
    }

    /**
     * autoRefresh fires the refresh listener, so the first load takes the same path as a manual
     * pull. Clearing both flags afterwards stops later visibility changes from reloading until
     * initView runs again on a new view.
     */
    private void loadIfReady() {
        if (userVisible && viewReady) {
            smartLayout.autoRefresh();
            resetFlags();
        }
    }

    private void resetFlags() {
        viewReady = false;
        userVisible = false;
    }

    /**
     * A refresh restarts at page 1. The cursor is null on refresh or when the adapter is empty;
     * otherwise it is the searchTime of the last loaded item, so a load-more after 20 items sends
     * item 20's searchTime together with the current page.
     */
    private void loadFeed(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // Both the page number and the searchTime of the last loaded item are sent; a refresh
        // sends no cursor.
        request = ApiManager.getInstance().getNewsList(page, 0, -1L, null,
                loadType == LoadType.REFRESH || ListUtils.isEmpty(newsAdapter.getData()) ? null : newsAdapter.getData().get(newsAdapter.getData().size() - 1).getSearchTime(),
                new ApiCallback<BaseResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<List<NewsBean>>> response) {
                        // A refresh replaces the adapter's items and a load-more appends to them;
                        // the whole list is then redrawn and the page moves on.
                        List<NewsBean> newsList = response.body().getData();
                        if (loadType == LoadType.REFRESH) {
                            newsAdapter.setData(newsList);
                        } else {
                            newsAdapter.addData(newsList);
                        }
                        newsAdapter.notifyDataSetChanged();
                        page++;
                    }

                    @Override
                    public void onFail(String msg, int errorType) {
                        // Failures end the refresh or load-more state with 0 as the extra value
                        // and leave page unchanged, so the next load-more asks for the same page
                        // again.
                        finishLoading(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onError(String msg) {
                        finishLoading(loadType, smartLayout, 0);
                    }
                });
    }

    /**
     * The image used is the banner's first litpic entry, or null when that list is empty.
     */
    private void setupBanner() {
        xbBanner.setBannerData(bannerList);
        xbBanner.loadImage((XBanner banner, Object model, View view, int position) ->{
            String url = ListUtils.isEmpty(bannerList.get(position).getLitpic())?null:bannerList.get(position).getLitpic().get(0);
            ImageLoader.load(getActivity(), url, (ImageView) view);
        });
        xbBanner.setOnItemClickListener((banner, model, view, position) -> {
            // Type 1 chooses by contentType: 1 article, 2 plain browser on the link, 3 video, 4
            // gated browser. Type 2 builds a service label and goes through handleServiceClick,
            // type 3 opens a topic, and type 6 opens video for contentType 3 and an article
            // otherwise. Any other type does nothing.
            if (bannerList.get(position).getType() ==  1) {
                //1.文章
                if (bannerList.get(position).getContentType() == 1) {
                    //图文
                    ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                } else if (bannerList.get(position).getContentType() == 2) {
                    SimpleBrowserActivity.start(getActivity(), "", bannerList.get(position).getLink(), 1);
                } else if (bannerList.get(position).getContentType() == 3) {
                    //视频
                    VideoActivity.start(getActivity(), bannerList.get(position).getId(), 1);
                } else if (bannerList.get(position).getContentType() == 4) {
                    // Content type 4 needs a login and passes the same real-name gate as services
                    // before the formatted link opens.
                    if (!LoginChecker.checkLogin(getActivity())) {
                        return;
                    }
                    // needRealName 1 together with an authSign other than 0 shows the grade dialog
                    // instead of the page.
                    if (bannerList.get(position).getNeedRealName() == 1 && LoginChecker.userInfo.getAuthSign() != 0) {
                        showGradeDialog();
                        return;
                    }
                    SimpleBrowserActivity.startWithExtras(getActivity(), "", PriceFormatter.formatUrl(bannerList.get(position).getLink()),
                            "", "", 1);
                }
            } else if (bannerList.get(position).getType() ==  2) {
                //2.服务页
                ThemeLabel service = new ThemeLabel(bannerList.get(position).getServiceId(), "",
                        bannerList.get(position).getLink(), bannerList.get(position).getNeedRealName(),
                        bannerList.get(position).getAppletsSign(), bannerList.get(position).getUserName(),
                        bannerList.get(position).getPath());
                handleServiceClick(service);
            } else if (bannerList.get(position).getType() ==  3) {
                TopicActivity.start(getActivity(),bannerList.get(position).getId(),"");
            } else if (bannerList.get(position).getType() == 6) {
                if (bannerList.get(position).getContentType() == 3) {
                    //视频
                    VideoActivity.start(getContext(), bannerList.get(position).getId(), 2);
                } else {
                    //图文
                    ArticleDetailActivity.start(getActivity(), bannerList.get(position).getId());
                }
            }
        });
    }

    private void loadBanners() {
        ApiManager.getInstance().getBannerList(4,new ApiCallback<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<BannerBean>>> response) {
                // The callback can arrive after the fragment has left its activity, when its views
                // and context can no longer be used, so that case returns first.
                if(getActivity() == null || (!isAdded())){
                    return;
                }
                // A null result keeps the current banners; otherwise the list field is replaced
                // and the carousel is rebuilt from it.
                if (response.body().getResult() != null) {
                    bannerList.clear();
                    bannerList = response.body().getResult();
                    setupBanner();
                }
            }

            @Override
            public void onFail(String msg, int errorType) {
                // Falls back to a fixed message when the server sends none.
                showToast(msg != null ? msg : "获取轮播图信息失败");
            }

            @Override
            public void onError(String msg) {
                showToast(msg != null ? msg : "获取轮播图信息失败");
            }
        });
    }


    private void loadSubjects(){
        ApiManager.getInstance().getFriendSubject(subjectId,new ApiCallback<BaseResponse<FriendSubjectBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<FriendSubjectBean>> response) {
                // Both fields are replaced on every success, but the adapter is updated only when
                // the new list has items, so an empty result leaves the previous subjects on
                // screen. Failures are ignored.
                subjectBean =  response.body().getResult();
                recommendList = subjectBean.getRecommendList();
                if(!ListUtils.isEmpty(recommendList)){
                    subjectAdapter.setData(recommendList);
                    subjectAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg, int errorType) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * The login and real-name gates come first. The click is then reported to the server, with its
     * outcome ignored, and logged to analytics and page statistics. The target opens by
     * appletsSign: 1 launches a mini program, 2 opens a web app, and any other value opens the
     * in-app browser on the formatted surl.
     */
    private void handleServiceClick(ThemeLabel service) {
        if (!LoginChecker.checkLogin(getActivity())) {
            return;
        }
        if (service.getNeedRealName() == 1 && LoginChecker.userInfo.getAuthSign() != 0) {
            showGradeDialog();
            return;
        }
        ApiManager.getInstance().addServiceClick(service.getId(), new ApiCallback<BaseResponse<String>>(getActivity()) {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFail(String msg, int errorType) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

            }
        });
        Analytics.onEvent(getActivity(), "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));
        PageStatistics.trackClick(String.valueOf(service.getId()), service.getTitle());
        if (service.getAppletsSign() == 1) {
            MiniProgramLauncher.launch(getContext(), service.getUserName(), service.getPath());
        } else if (service.getAppletsSign() == 2) {
            WebAppUtils.open(getContext(), service.getSurl());
        } else {
            SimpleBrowserActivity.start(getActivity(), service.getTitle(), PriceFormatter.formatUrl(service.getSurl()), 2);
        }
    }

    private void showGradeDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButtonRes(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void showFocusDialog(NewsBean newsBean) {
        String titleContent = "";
        // Focus sign -1 offers follow, 0 offers unfollow, and any other value offers unblock.
        if (newsBean.getFocusSign() == -1) {
            titleContent = "加关注";
        } else if (newsBean.getFocusSign() == 0) {
            titleContent ="取消关注";
        } else {
            titleContent ="取消拉黑";
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(getContext());
        builder.setMessage(getString(R.string.personal_center_black,newsBean.getName()));

        builder.setNegativeButtonRes(R.string.core_cancel, null);
        // Sign 1 calls the unblock API; every other sign goes to toggleFocus.
        builder.setPositiveButton(titleContent, (dialog, which) -> {
            if (newsBean.getFocusSign() == 1) {
                removeFromBlacklist(newsBean);//取消拉黑
            } else {
                toggleFocus(newsBean);
            }
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void toggleFocus(NewsBean newsBean) {
        LoadingDialog.show(getActivity());
        // Sends the opposite state: a current sign of 0 sends -1 and any other sign sends 0. The
        // toasts read the sign from before the change, so a starting sign of -1 reports a follow.
        int focusSign = newsBean.getFocusSign() == 0 ? -1 : 0;
        ApiManager.getInstance().changeFocus(newsBean.getOwnerId(), focusSign, new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if(newsBean.getFocusSign()== -1){
                    Analytics.onEvent(getContext(), "EVENT_ATTENTIONS_FRIEND", getString(R.string.event_attentions_friend));
                }
                showToast(newsBean.getFocusSign() == -1 ? "关注成功"  :"取消关注成功");
                // Reloads the feed from page 1 after the change.
                loadFeed(LoadType.REFRESH);
            }

            @Override
            public void onFail(String msg, int errorType) {
                showToast(newsBean.getFocusSign() == -1 ? "关注失败"  :"取消关注失败");
            }

            @Override
            public void onError(String msg) {
                showToast(newsBean.getFocusSign() == -1 ? "关注失败" : "取消关注失败");
            }
        });
    }

    private void removeFromBlacklist(NewsBean newsBean) {
        // On success the feed reloads from page 1; the failure toasts use the server's message
        // when there is one.
        LoadingDialog.show(getContext());
        ApiManager.getInstance().removeBlacklist(newsBean.getOwnerId(),new ApiCallback<BaseResponse<String>>(getActivity()) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    showToast("取消拉黑成功");
                    loadFeed(LoadType.REFRESH);//重新加载feed
                }

                @Override
                public void onFail(String msg, int errorType) {
                    showToast(msg != null ? msg : "取消拉黑失败");
                }

                @Override
                public void onError(String msg) {
                    showToast(msg != null ? msg : "取消拉黑失败");
                }
            });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FocusEvent event) {
        if (!isAdded() || newsAdapter == null || event == null) {
            return;
        }
        // Every loaded item by the event's owner gets the new sign, because one owner can have
        // several posts in the feed; the whole list is then redrawn.
        for (NewsBean data : newsAdapter.getData()) {
            if (data.getOwnerId() == event.getOwnerId()) {
                data.setFocusSign(event.getFocusSign());
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PraiseEvent event) {
        if (!isAdded() || newsAdapter == null || event == null) {
            return;
        }
        // Takes the praise sign from the event. An event sign of 0 adds one to the count and any
        // other sign takes one away, e.g. 12 becomes 13 or 11.
        for (NewsBean data : newsAdapter.getData()) {
            if (data.getId() == event.getNewsId()) {
                data.setPraiseSign(event.getPraiseSign());
                data.setPraiseNum(event.getPraiseSign() == 0 ? data.getPraiseNum() + 1 : data.getPraiseNum() - 1);
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent event) {
        if (!isAdded() || newsAdapter == null || event == null) {
            return;
        }
        for (NewsBean data : newsAdapter.getData()) {
            if (data.getId() == event.getNewsId()) {
                // Each share event adds one to the share count of every matching item.
                data.setShareNum(data.getShareNum() + 1);
            }
        }
        newsAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ListRefreshEvent listRefreshEvent) {
        if (!isAdded() || newsAdapter == null || listRefreshEvent == null) {
            return;
        }
        // onlyNotify redraws the current items without a request; otherwise the feed reloads from
        // page 1.
        if(listRefreshEvent.isOnlyNotify()){
            newsAdapter.notifyDataSetChanged();
        }else {
            loadFeed(LoadType.REFRESH);//刷新列表
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The carousel autoplays only while the fragment is resumed; the null check covers the
        // case where the banner view is not bound.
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
