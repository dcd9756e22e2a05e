/*
 * Shows the recommend feed of a friend-circle screen. The feed has a banner carousel, a row of
 * function shortcuts, a list of recommended subjects and a paged news list, all inside one
 * pull-to-refresh layout. A pull refresh reloads the news list, the banners and the subjects
 * together, while load-more fetches only the next news page. The first refresh starts from
 * refreshWhenReady, and only once two flags show that the view has been built and the fragment is
 * visible. Clicks on news items, subjects and banners open article, video, browser, topic or
 * service screens according to type codes, and EventBus events patch or reload the news list.
 */
package com.eldero.cx.activity.module.fragment.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.news.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.PersonalCenterNewActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.activity.news.TopicActivity;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.adapter.FriendSubjectAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.eventbus.EventLoginSuccess;
import com.eldero.cx.activity.module.eventbus.EventNewsClick;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.FriendSubjectBean;
import com.eldero.cx.activity.module.model.FriendSubjectRecommendBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.viewholder.FriendFunctionHolder;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.MyXBanner;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.eldero.cx.activity.weights.transformerslayout.TransformersLayout;
import com.eldero.cx.activity.weights.transformerslayout.holder.Holder;
import com.eldero.cx.activity.weights.transformerslayout.holder.TransformersHolderCreator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * @desc 朋友圈推荐fragment
 */
public class FriendRecommendFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    @BindView(R.id.xb_banner)
    public MyXBanner xbBanner;
    @BindView(R.id.tfl_function)
    public TransformersLayout tflFunction;
    @BindView(R.id.rcv_subject)
    public RecyclerView rcvSubject;

    /**
     * banner list
     */
    public List<BannerBean> banners = new ArrayList<>();
    /**
     * Adapter for the paged news list; refresh replaces its data and load-more appends to it, and
     * its last item supplies the paging cursor in loadData.
     */
    public FriendNewAdapter<NewsBean> newAdapter;

    /**
     * 推荐专题
     */
    public FriendSubjectAdapter subjectAdapter;
    /**
     * Holds the last non-null subject response; loadSubjects replaces it wholesale.
     */
    public FriendSubjectBean subjectBean = new FriendSubjectBean();
    /**
     * Handed to subjectAdapter when it is built; loadSubjects later reassigns this field to the
     * list from each response.
     */
    public List<FriendSubjectRecommendBean> recommendList = new ArrayList<>();

    /**
     * Channel key read back from the "key_id" argument in initView and sent with the subject
     * request.
     */
    public String keyId;

    /**
     * 页数
     */
    public int pageNo = 1;
    /**
     * 是否可见
     */

    public boolean userVisible = false;
    /**
     * 是否已经初始化view
     */
    public boolean viewInited = false;
    /**
     * 是否已上报进入页面统计
     */
    public boolean statReported = false;

    /**
     * Puts keyId into the arguments bundle, which Android keeps when it recreates the fragment;
     * initView reads it back under the same key.
     */
    public static FriendRecommendFragment newInstance(String keyId) {
        FriendRecommendFragment fragment = new FriendRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", keyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_recommend;
    }

    @Override
    public void initData() {
        refreshWhenReady();
    }

    @Override
    public void initView() {
        // Marks the view as built, so refreshWhenReady can fire once the fragment is also visible.
        viewInited = true;

        Bundle bundle = getArguments();
        keyId = bundle.getString("key_id");

        Utils.modifyPictureSize(getContext(), xbBanner, 154);

        newAdapter = new FriendNewAdapter<>(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(newAdapter);

        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the parent's add button when scrolling stops and shows it while the user
                // drags; the parent must be a FriendNewFragment or the cast throws.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getParentFragment() != null) {
                    ((FriendNewFragment)getParentFragment()).setAddButtonVisible(false);
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && getParentFragment() != null) {
                    ((FriendNewFragment)getParentFragment()).setAddButtonVisible(true);
                }
            }
        });

        List<ThemeLabel> functionList;
        // An empty channel list is used as it is; otherwise the first entry is dropped, so a saved
        // list of five channels gives four shortcuts, with positions 0 to 3 mapping to saved
        // entries 1 to 4.
        if (CollectionUtils.isEmpty(SPUtil.getReportChannel())) {
            functionList = SPUtil.getReportChannel();
        } else {
           functionList = SPUtil.getReportChannel().subList(1, SPUtil.getReportChannel().size());
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = SizeUtils.dp2px(11);
        layoutParams.rightMargin = SizeUtils.dp2px(11);
        tflFunction.setLayoutParams(layoutParams);
        // A tapped shortcut asks the parent fragment to switch to the page whose title matches
        // that label, so positions index into the trimmed functionList.
        tflFunction.addOnTransformersItemClickListener(position -> ((FriendNewFragment) getParentFragment()).selectPageByTitle(functionList.get(position).getTitle()))
                .load(functionList, new TransformersHolderCreator<ThemeLabel>() {
                    @Override
                    public Holder<ThemeLabel> createHolder(View itemView) {
                        return new FriendFunctionHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_friend_function;
                    }
                });

        // 专题信息
        subjectAdapter = new FriendSubjectAdapter(getContext(), recommendList);
        rcvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvSubject.setAdapter(subjectAdapter);

        // The click is logged under the recommend channel first; content type 3 then opens the
        // video screen and any other type opens the article detail screen.
        subjectAdapter.setOnItemClickListener(position -> {
            FriendSubjectRecommendBean subject = subjectAdapter.getDatas().get(position);
            GTSXEvent.onEventNewsClick(String.valueOf(subject.getId()), subject.getTitle(), "0", "推荐");
            if (subject.getContentType() == 3) {
                VideoActivity.startVideoActivityWithChannel(getContext(), subject.getId(), 2, "0", "推荐");
            }else {
                ArticleDetailActivity.start(getActivity(), subject.getId(), "0", "推荐");
            }
        });
    }

    @Override
    public void initListener() {
        // A pull refresh reloads the news list from page 1 and also refetches banners and
        // subjects, while the load-more listener below requests only the next news page.
        smartLayout.setOnRefreshListener(layout -> {
            loadData(LoadType.REFRESH);
            loadBanners();
            loadSubjects();
        });

        smartLayout.setOnLoadMoreListener(layout -> loadData(LoadType.LOAD));

        // The adapter passes the load type and page count it reports to finishLoad, which ends the
        // refresh or load-more state of smartLayout.
        newAdapter.setLoadListener((loadType, pageCount, dataSize) -> {
            finishLoad(loadType, smartLayout, pageCount);
        });

        // Uses the same routing as the subject list: type 3 goes to video, anything else goes to
        // the article screen.
        newAdapter.setOnItemClickListener((view, position) -> {
            NewsBean newsBean = newAdapter.getData().get(position);
            GTSXEvent.onEventNewsClick(String.valueOf(newsBean.getId()), newsBean.getTitle(), "0", "推荐");
            if (newsBean.getContentType() == 3) {
                VideoActivity.startVideoActivityWithChannel(getContext(), newsBean.getId(), 2, "0", "推荐");
            }else {
                ArticleDetailActivity.start(getActivity(), newsBean.getId(), "0", "推荐");
            }
        });

        newAdapter.setOnItemChildClick(new FriendNewAdapter.onItemChildClick() {
            @Override
            public void onTopicClick(NewsBean newsBean, FriendTopic topic) {
                FriendTopicDetailsActivity.start(getActivity(), topic.getId());
            }

            @Override
            public void onUserClick(NewsBean newsBean, int position) {
                if (newsBean == null || TextUtils.isEmpty(newsBean.getOwnerId())) {
                    return;
                }


                PersonalCenterNewActivity.launch(getActivity(), newsBean.getOwnerId());
            }
        });
    }

    private void refreshWhenReady() {
        // Runs only when both flags are set, then clears both, so the automatic refresh fires at
        // most once per initView. For example, a visible hint that arrives before the view exists
        // finds viewInited false and does nothing, and the next call after initView performs the
        // refresh.
        if (userVisible && viewInited) {
            smartLayout.autoRefresh();
            resetLoadFlags();
        }
    }

    /**
     * 重置加载参数
     */
    private void resetLoadFlags() {
        viewInited = false;
        userVisible = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible starts the channel statistics and may trigger the first refresh;
        // becoming hidden ends the statistics only if a start was recorded, so begin and end
        // events stay paired.
        if (isVisibleToUser) {
            statReported = true;
            GTSXEvent.onBeginEventChannel("推荐");
            userVisible = true;
            refreshWhenReady();
        } else {
            userVisible = false;
            if (statReported) {
                statReported = false;
                GTSXEvent.onEndEventChannel("推荐");
            }
        }
    }

    /**
     * 获取专题信息
     */
    private void loadSubjects() {
        FastNetWork.getInstance().getRecommendInfoByChannel(keyId, new ResponseCallBack<BaseResponse<FriendSubjectBean>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<FriendSubjectBean>> response) {
                FriendSubjectBean result = response.body().getResult();
                // A null result keeps the subjects already shown.
                if (result == null) {
                    return;
                }
                subjectBean = result;
                recommendList = subjectBean.getRecommendList();
                // recommendList is reassigned even when it is empty, but the adapter only receives
                // a non-empty list, so an empty response leaves the old subjects on screen.
                if (!CollectionUtils.isEmpty(recommendList)) {
                    subjectAdapter.setDatas(recommendList);
                    subjectAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNetworkError(String message) {
            }

            @Override
            public void onFailed(String message, int code) {
            }
        });
    }

    /**
     * 获取banner信息
     */
    private void loadBanners() {
        FastNetWork.getInstance().palmChangeService(4, new ResponseCallBack<BaseResponse<List<BannerBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<BannerBean>>> response) {
                // Skips the update if the fragment is no longer attached or the result is null, so
                // the previous banners stay in place.
                if (getActivity() == null || !isAdded() || response.body().getResult() == null) {
                    return;
                }
                banners.clear();
                // The field now refers to the response list, and initBanner rebinds the carousel
                // and its click handler to it.
                banners = response.body().getResult();
                initBanner();
            }

            @Override
            public void onFailed(String message, int code) {
                showToast(message == null ? "获取轮播图信息失败" : message);
            }

            @Override
            public void onNetworkError(String message) {
                showToast(message == null ? "获取轮播图信息失败" : message);
            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        xbBanner.setBannerData(banners);
        // Each page shows the first picture of its banner, or null when that banner has no
        // pictures.
        xbBanner.loadImage((banner, model, view, position) ->
                ImageLoader.loadImage(getActivity(), !CollectionUtils.isEmpty(banners.get(position).getPicList()) ? banners.get(position).getPicList().get(0) : null,
                        (ImageView) view));

        // Routes first by banner type, then by content type. Type 1 opens an article, an external
        // link, a video or an H5 page for content types 1 to 4; type 2 opens a service, type 3 a
        // topic, and type 6 a video when the content type is 3 and an article otherwise. Other
        // combinations do nothing.
        xbBanner.setOnItemClickListener((banner, model, view, position) -> {
            if (banners.get(position).getType() == 1) {//文章类型
                if (banners.get(position).getContentType() == 1) {//文章
                    ArticleDetailActivity.start(getActivity(), banners.get(position).getId());
                } else if (banners.get(position).getContentType() == 2) {//外链
                    SimpleBrowserActivity.launch(getActivity(), "", banners.get(position).getLink(), SimpleBrowserActivity.JUMP_TYPE_SHARE);
                } else if (banners.get(position).getContentType() == 3) {//视频
                    VideoActivity.startVideoActivityWithType(getActivity(), banners.get(position).getId(), 1);
                } else if (banners.get(position).getContentType() == 4) {//H5
                    // The H5 page needs a login first; if the banner requires real-name and the
                    // user's auth sign is not 0, the grade dialog is shown instead of the page.
                    if (!UserConfig.checkLogin(getActivity())) {
                        return;
                    }
                    if (banners.get(position).getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0) {
                        showGradeDialog();
                        return;
                    }
                    SimpleBrowserActivity.launchWithParams(getActivity(), "", StringUtils.formatUrl(banners.get(position).getLink()), "", "", SimpleBrowserActivity.JUMP_TYPE_SHARE);
                }
            } else if (banners.get(position).getType() == 2) {//服务
                // Builds a ThemeLabel from the banner's service fields, so
                // ZXServiceUtils.openService can handle it like any other service entry.
                ThemeLabel themeLabel = new ThemeLabel(banners.get(position).getServiceId(), "", banners.get(position).getLink(), banners.get(position).getNeedRealName(),
                        banners.get(position).getAppletsSign(), banners.get(position).getUserName(), banners.get(position).getPath());
                ZXServiceUtils.openService(getContext(), themeLabel);
            } else if (banners.get(position).getType() == 3) {//专题
                TopicActivity.start(getActivity(), banners.get(position).getId(), "", "0", "推荐");
            }else if (banners.get(position).getType() == 6) {//视频文章
                if (banners.get(position).getContentType() == 3) {
                    VideoActivity.startVideoActivityWithType(getContext(), banners.get(position).getId(),2);
                }else {
                    ArticleDetailActivity.start(getActivity(), banners.get(position).getId());
                }
            }
        });

    }

    /**
     * 加载数据
     *
     * @param loadType 加载类型  刷新、加载
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageNo = 1;
        }

        // The searchTime of the last shown item is sent as a cursor, or null on refresh or when
        // the list is empty.
        call = FastNetWork.getInstance().getReportList(pageNo, 0, null, null,
                loadType == LoadType.REFRESH || CollectionUtils.isEmpty(newAdapter.getData()) ? null : newAdapter.getData().get(newAdapter.getData().size() - 1).getSearchTime(),
                new ResponseCallBack<BaseResponse<List<NewsBean>>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                        List<NewsBean> list = response.body().getData();
                        // Refresh replaces the adapter's list and load-more appends to it; the
                        // whole list is then redrawn.
                        if (loadType == LoadType.REFRESH) {
                            newAdapter.setData(list);
                        } else {
                            newAdapter.addData(list);
                        }
                        newAdapter.notifyDataSetChanged();

                        // The page counter advances only on success; a refresh sets it back to 1
                        // before the request.
                        pageNo++;
                    }

                    @Override
                    public void onNetworkError(String message) {
                        // Both failure paths pass a page count of 0 to finishLoad to stop the
                        // indicator; onSucceed does not call finishLoad directly.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onFailed(String message, int code) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    /**
     * 个人等级说明弹框
     *
     */
    private void showGradeDialog() {
        // Offers to open the grade screen; the negative button has no listener, and a tap outside
        // or back cancels the dialog.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> GradeActivity.start(getActivity()));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventNewsClick event) {
        // Events that arrive while the fragment is detached, or before the adapter exists, are
        // ignored.
        if (!isAdded()) {
            return;
        }

        if (newAdapter == null || event == null) {
            return;
        }

        // Sets the click value on every loaded item whose id matches the event, duplicates
        // included, then redraws the list; TextUtils.equals keeps null ids from throwing.
        List<NewsBean> newsBeanList = newAdapter.getData();
        for (NewsBean newsBean : newsBeanList) {
            if (!TextUtils.equals(newsBean.getId(), event.getNewsId())) {
                continue;
            }

            newsBean.setClick(event.getClick());
        }

        newAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginSuccess event) {
        if (!isAdded()) {
            return;
        }

        if (newAdapter == null || event == null) {
            return;
        }

        // A successful login only redraws the rows; any other login result reloads the list from
        // page 1.
        if (event.isSuccess()) {
            newAdapter.notifyDataSetChanged();
        } else {
            loadData(LoadType.REFRESH);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused and restarts on resume; the null checks
        // cover times when the banner view is not bound.
        if (xbBanner != null) {
            xbBanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (xbBanner != null) {
            xbBanner.startAutoPlay();
        }
    }
}
