/*
 * Shows the detail screen for one article or forum post and lets the reader praise, collect,
 * share, report, tip and comment on it. The intent supplies an id and optionally a post flag,
 * review status and channel. loadArticle fetches the item into the shared news field, and
 * renderArticle fills the header, body, web view, praise and collection state, badge and topic
 * labels. Only after that does loadComments page through comments for the selected tab. Toggle
 * actions change news or the clicked CommentBean only after the server succeeds, then re-bind the
 * views and post EventBus events; EventBus events from other screens update the comment list in
 * place.
 */
package com.eldero.cx.activity.module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.FriendAddNewActivity;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.adapter.FlowLabelFriendAdapter;
import com.eldero.cx.activity.module.adapter.FriendCommentAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.CommentDialog;
import com.eldero.cx.activity.module.dialog.CustomOperateDialog;
import com.eldero.cx.activity.module.dialog.RewardDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventCollection;
import com.eldero.cx.activity.module.eventbus.EventCommentPraise;
import com.eldero.cx.activity.module.eventbus.EventDeleteComment;
import com.eldero.cx.activity.module.eventbus.EventEditArticle;
import com.eldero.cx.activity.module.eventbus.EventNewsClick;
import com.eldero.cx.activity.module.eventbus.EventPraise;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WebViewUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xujiaji.happybubble.Auto;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

/**
 * @Function:文章详情
 */

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.civ_head)
    public CircleImageView civHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.view_friend)
    public View viewFriend;
    @BindView(R.id.tv_newest)
    public TextView tvNewest;
    @BindView(R.id.view_newest)
    public View viewNewest;
    @BindView(R.id.rl_newest)
    public RelativeLayout rlNewest;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.view_total)
    public View viewTotal;
    @BindView(R.id.rl_total)
    public RelativeLayout rlTotal;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_views)
    public TextView tvViews;
    @BindView(R.id.tv_views_news)
    public TextView tvViewsNews;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.wv_content)
    public LollipopFixedWebView wvContent;
    @BindView(R.id.view_web)
    public View viewWeb;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    @BindView(R.id.iv_report)
    public ImageView ivReport;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.include_web)
    public LinearLayout includeWeb;
    @BindView(R.id.tv_praise)
    public DrawableCenterTextView tvPraise;
    @BindView(R.id.tv_share)
    public DrawableCenterTextView tvShare;
    @BindView(R.id.tv_reward)
    public DrawableCenterTextView tvReward;
    @BindView(R.id.include_bottom)
    public LinearLayout includeBottom;
    @BindView(R.id.rl_news_detail)
    public RelativeLayout rlNewsDetail;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.fl_content)
    public FrameLayout flContent;
    /**
     * Comment list adapter; its header view holds the empty-state layout, so data positions are
     * shifted by one in the adapter.
     */
    public FriendCommentAdapter commentAdapter;
    /**
     * Empty-state row inside the adapter header; loadComments shows it only when a refresh returns
     * no comments.
     */
    public RelativeLayout notDataLayout;

    /**
     * Single chrome client instance, kept so hideCustomView can call its onHideCustomView
     * directly.
     */
    public myWebChromeClient webChromeClient;
    /**
     * Full-screen video view handed over by the web view; non-null only while a video is full
     * screen, and handleBack checks it first.
     */
    public View customView;
    /**
     * Callback paired with customView, told the view is hidden when full screen ends.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public QBadgeView badgeView;//角标
    /**
     * Comment tab sent to getCommentList: 1 for rl_total, 2 for rl_newest, 3 for rl_landlord, kept
     * in step with switchTab's highlighting.
     */
    public int tabType = 1;
    /**
     * Next comment page to request; reset to 1 on each refresh and incremented after every
     * successful load, so a load-more after a refresh asks for page 2.
     */
    public int page = 1;

    @BindView(R.id.rl_landlord)
    public RelativeLayout rlLandlord;
    @BindView(R.id.view_landlord)
    public View viewLandlord;
    @BindView(R.id.ab_layout)
    public AppBarLayout abLayout;
    @BindView(R.id.nsv_scroll)
    public NestedScrollView nsvScroll;
    @BindView(R.id.tv_landlord)
    public TextView tvLandlord;
    @BindView(R.id.tv_input)
    public TextView tvInput;
    @BindView(R.id.rl_praise)
    public RelativeLayout rlPraise;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.rl_operation)
    public LinearLayout rlOperation;
    @BindView(R.id.rl_collection)
    public RelativeLayout rlCollection;
    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;
    @BindView(R.id.rl_edit)
    public RelativeLayout rlEdit;
    @BindView(R.id.tv_edit_num)
    public TextView tvEditNum;
    @BindView(R.id.iv_praise)
    public ImageView ivPraise;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    /**
     * Runs the delayed view-count report; releaseHandler clears and nulls it once that report
     * completes or the screen is destroyed.
     */
    public Handler handler = new Handler();
    /**
     * Loaded article, null until loadArticle succeeds; doOnClick ignores every click while it is
     * null, and the toggle methods mutate it after server success.
     */
    public NewsBean news;
    /**
     * True only when opened through buildPostIntent; it selects the post endpoint, the title bar
     * edit icon and the review-status guards.
     */
    public boolean isPost;
    /**
     * Review status from the intent, 0 when absent; for posts, -1 and 0 both block praise, share,
     * report, comment and collection with a toast.
     */
    public int status;
    public String newsId;
    public String channelId;
    public String channelName;

    @Override
    public int setParentView() {
        return R.layout.activity_article_detail;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Reads the intent before anything else, because later setup and the first load depend on
     * newsId and isPost. It then registers this activity as click listener for every action view,
     * prepares the web view with its own chrome client, and builds the comment list with its
     * empty-state header.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //左滑取消
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        readIntentExtras(getIntent());
        initTitleBar();
        // Lets load-more fire even when a short comment list does not fill the screen.
        smartLayout.setEnableLoadMoreWhenContentNotFull(true);
        civHead.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvReward.setOnClickListener(this);

        rlTotal.setOnClickListener(this);
        rlNewest.setOnClickListener(this);
        rlLandlord.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        rlEdit.setOnClickListener(this);
        rlPraise.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlShare.setOnClickListener(this);

        wvContent.setVerticalScrollBarEnabled(false); //关闭网页滑动条
        // Shared web view setup is applied before the custom chrome client is set, so the client
        // set on the next lines is the one in effect.
        WebViewUtils.initWebView(this, getSupportFragmentManager(), wvContent);
        webChromeClient = new myWebChromeClient();
        wvContent.setWebChromeClient(webChromeClient);

        commentAdapter = new FriendCommentAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(commentAdapter);
        // Inflated without a parent because the adapter takes ownership of it as its header view.
        View headView = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        notDataLayout = headView.findViewById(R.id.rl_not_data);
        notDataLayout.setBackgroundColor(getResources().getColor(R.color.white));
        commentAdapter.setHeaderView(headView);
    }

    @Override
    public void initData() {
        // Only the article is requested here; comments are requested from its success callback,
        // since the comment request needs news.getId().
        loadArticle();
    }

    /**
     * Pull-to-refresh and load-more both go through loadComments, and the adapter's load listener
     * reports the end of each load to finishLoad.
     */
    @Override
    public void initListener() {
        smartLayout.setEnableOverScrollDrag(false);
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> loadComments(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadComments(LoadType.LOAD));
        commentAdapter.setOnLoadListener((loadType, loadStatus, msg) -> finishLoad(loadType, smartLayout, loadStatus, true));
        // Only approved comments (status 1) open the reply thread; any other status shows a toast
        // that the comment is still under review.
        commentAdapter.setOnItemClickListener((view, position) -> {
            CommentBean data = commentAdapter.getDatas().get(position);
            if (data.getStatus() == 1) {
                CommentSonNewActivity.start(this, data.getType(), data);
            } else
                toastIfResumed("该条信息正在审核中，请耐心等待");
        });
        // Praising or deleting a comment first requires a login check; tapping a head opens the
        // profile only when the comment carries a user id.
        commentAdapter.setOnItemChildClick(new FriendCommentAdapter.onItemChildClick() {
            @Override
            public void onPraiseClick(CommentBean item, int position) {
                if (UserConfig.checkLogin(ArticleDetailActivity.this))
                    praiseComment(item, position);
            }

            @Override
            public void onHeadClick(CommentBean item, int position) {
                if (item != null && !TextUtils.isEmpty(item.getUserId()))
                    PersonalCenterNewActivity.launch(ArticleDetailActivity.this, item.getUserId());
            }

            @Override
            public void onDeleteClick(CommentBean item, int position) {
                if (UserConfig.checkLogin(ArticleDetailActivity.this))
                    confirmDeleteComment(item, position);
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitle("详情");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnImgLeftClickListener(() -> finish());
    }

    //设置右侧图标
    private void setupTitleBarActions() {
        // Posts get an edit icon only for body type 1 or 3 or when a video is present, and it
        // opens the editor with the loaded item. Articles instead get a "more" icon that shares.
        // Both handlers return when news is still null.
        if (isPost) {
            if (news.getBodyType() == 1 || news.getBodyType() == 3 || !TextUtils.isEmpty(news.getVideo())) {
                titleBar.setRightPostImage(R.drawable.icon_right_post);
                titleBar.setOnImgRightPostClickListener(() -> {
                    if (news == null)
                        return;
                    FriendAddNewActivity.start(ArticleDetailActivity.this, news);
                });
            }
        } else {
            titleBar.setRightImage(R.drawable.icon_more);
            titleBar.setOnImgRightClickListener(view -> {
                if (news == null)
                    return;
                shareArticle();
            });
        }
    }

    /**
     * Shows a progress dialog and fetches either a post or a news item by newsId; the two branches
     * differ only in the endpoint. A success with a null result leaves the screen unrendered and
     * no comments are loaded. Failures toast the server message or a fallback text.
     */
    private void loadArticle() {
        TqProgressDialog.show(ArticleDetailActivity.this);
        if (isPost) {
            FastNetWork.getInstance().getPostDetail(newsId, new ResponseCallBack<BaseResponse<NewsBean>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<NewsBean>> response) {
                    if (response.body().getResult() != null) {
                        news = response.body().getResult();
                        renderArticle();
                        // Broadcasts the click count plus one so other screens can update their
                        // copy without refetching; the server-side increment happens separately in
                        // recordView.
                        EventBus.getDefault().post(new EventNewsClick(news.getId(), news.getClick() + 1));
                        UMAgent.onEvent(ArticleDetailActivity.this, news.getArticleSign() == 1 ? "EVENT_VIEWS_NEWS" : "EVENT_VIEWS_FRIEND", news.getArticleSign() == 1 ? getString(R.string.event_views_news) : getString(R.string.event_views_friend));
                        GTEvent.viewArticle(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                        // A refresh resets page to 1 and fills the comment list from scratch for
                        // the current tab.
                        loadComments(LoadType.REFRESH);
                    }
                }

                @Override
                public void onFail(String message, int code) {
                    toastIfResumed(message == null ? "获取详情信息失败" : message);
                }

                @Override
                public void onError(String message) {
                    toastIfResumed(message == null ? "获取详情信息失败" : message);
                }
            });
        } else {
            FastNetWork.getInstance().getNewsDetail(newsId, new ResponseCallBack<BaseResponse<NewsBean>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<NewsBean>> response) {
                    if (response.body().getResult() != null) {
                        news = response.body().getResult();
                        renderArticle();
                        EventBus.getDefault().post(new EventNewsClick(news.getId(), news.getClick() + 1));
                        UMAgent.onEvent(ArticleDetailActivity.this, news.getArticleSign() == 1 ? "EVENT_VIEWS_NEWS" : "EVENT_VIEWS_FRIEND", news.getArticleSign() == 1 ? getString(R.string.event_views_news) : getString(R.string.event_views_friend));
                        GTEvent.viewArticle(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                        loadComments(LoadType.REFRESH);
                    }
                }

                @Override
                public void onFail(String message, int code) {
                    toastIfResumed(message == null ? "获取详情信息失败" : message);
                }

                @Override
                public void onError(String message) {
                    toastIfResumed(message == null ? "获取详情信息失败" : message);
                }
            });
        }
    }

    /**
     * Fills every section of the screen from news and returns silently if it is null. The body
     * takes one of two paths: body type 1 shows native text, an image grid and an optional web
     * block; every other type renders HTML in the web view. Praise, collection, the comment badge
     * and topic labels are bound at the end.
     */
    private void renderArticle() {
        if (news == null)
            return;
        // The view is reported to the server only after the detail has been shown for three
        // seconds; onDestroy's releaseHandler drops the pending report if the user leaves sooner.
        handler.postDelayed(() -> recordView(), 3000);
        setupTitleBarActions();
        //内容填充UI
        flContent.setVisibility(View.VISIBLE);
        // news.getStatus() here is the loaded item's own status, separate from the intent's status
        // field; only status 0 shows the bottom action bar and the report icon.
        includeBottom.setVisibility(news.getStatus() == 0 ? View.VISIBLE : View.GONE);
        ivReport.setVisibility(news.getStatus() == 0 ? View.VISIBLE : View.GONE);
        titleBar.setTitle(!TextUtils.isEmpty(news.getTitle()) ? news.getTitle() : "详情");
        tvTitle.setVisibility(!TextUtils.isEmpty(news.getTitle()) ? View.VISIBLE : View.GONE);
        tvTitle.setText(news.getTitle());
        if (!TextUtils.isEmpty(news.getFace())) {
            if (!isFinishing()) {
                try {
                    ImageLoader.loadAvatar(this, news.getFace(), civHead);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            civHead.setVisibility(View.VISIBLE);
            civHead.setImageResource(R.drawable.icon_default_user_head);
        }
        tvName.setText(!TextUtils.isEmpty(news.getNickName()) ? news.getNickName() : "神秘用户");
        // When pubTime contains "000+0000" and is longer than ten characters, only its first ten
        // characters are shown; other non-empty values are shown whole. An empty pubTime shows the
        // comment count instead.
        tvTime.setText(!TextUtils.isEmpty(news.getPubTime()) ? (news.getPubTime().contains("000+0000") && news.getPubTime().length() > 10 ? news.getPubTime().substring(0, 10) : news.getPubTime()) : "" + news.getCommentCount());
        // Body type 1 is the native layout: plain text, falling back to the title when the body is
        // empty, plus address and image grid.
        if (news.getBodyType() == 1) {
            rlContent.setVisibility(View.VISIBLE);
            includeWeb.setVisibility(View.GONE);
            tvContent.setText(!TextUtils.isEmpty(news.getBody()) ? news.getBody() : news.getTitle());
            tvAddress.setVisibility(TextUtils.isEmpty(news.getAddress()) ? View.GONE : View.VISIBLE);
            tvAddress.setText(!TextUtils.isEmpty(news.getAddress()) ? news.getAddress() : "");
            // Each picture URL is used for both the thumbnail and the full image, so a list of
            // three URLs yields three ImageInfo entries in the grid.
            if (CollectionUtils.isEmpty(news.getLitpic()))
                nineGridView.setVisibility(View.GONE);
            else {
                nineGridView.setVisibility(View.VISIBLE);
                ArrayList<ImageInfo> list = new ArrayList<>();
                for (int i = 0; i < news.getLitpic().size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailImgUrl(news.getLitpic().get(i));
                    imageInfo.setPhysicsFullFileName(news.getLitpic().get(i));
                    list.add(imageInfo);
                }
                BaseNineGridViewClickAdapter baseNineGridViewClickAdapter = new BaseNineGridViewClickAdapter(this, list, true);
                nineGridView.setAdapter(baseNineGridViewClickAdapter);
            }

            // The web block appears only when the first topic has a non-empty body; other topics
            // are not rendered here.
            if (CollectionUtils.isEmpty(news.getTopics()) || TextUtils.isEmpty(news.getTopics().get(0).getBody()))
                includeWeb.setVisibility(View.GONE);
            else {
                includeWeb.setVisibility(View.VISIBLE);
                WebViewUtils.loadHtml(wvContent, news.getTopics().get(0).getBody());
            }
        } else {
            // Non-native bodies are HTML; when the first topic has a body, it is appended after
            // the item body, so body "A" and topic body "B" load as "AB".
            rlContent.setVisibility(View.GONE);
            includeWeb.setVisibility(View.VISIBLE);
            WebViewUtils.loadHtml(wvContent, CollectionUtils.isEmpty(news.getTopics()) || TextUtils.isEmpty(news.getTopics().get(0).getBody()) ? news.getBody() : (news.getBody() + news.getTopics().get(0).getBody()));
        }

        // The read count is always shown in tvViewsNews; tvViews receives the same text but stays
        // hidden.
        tvViewsNews.setVisibility(View.VISIBLE);
        tvViewsNews.setText("阅读量：" + news.getClick());
        tvViews.setVisibility(View.GONE);
        tvViews.setText("阅读量：" + news.getClick());

        bindPraiseState();
        bindCollectionState();

        viewFriend.setVisibility(View.GONE);
        viewWeb.setVisibility(View.VISIBLE);

        // The badge is created once and bound to the edit button; later renders only refresh its
        // settings and the comment count.
        if (badgeView == null)
            badgeView = new QBadgeView(this);

        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.app_top_bg));
        badgeView.bindTarget(rlEdit);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setBadgeNumber(news.getCommentCount());
        badgeView.setShowShadow(false);
        badgeView.setExactMode(false);
        badgeView.setBadgePadding(3, true);
        badgeView.setBadgeTextColor(getResources().getColor(R.color.white));
        badgeView.setBadgeTextSize(8, true);

        // Labels are built from all topics, and tapping one opens that topic's detail screen.
        flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(news.getTopics()) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(news.getTopics())) {
            FlowLabelFriendAdapter flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, news.getTopics());
            flowLabelAdapter.setLabelStyle(3);
            flowLayoutLabel.setAdapter(flowLabelAdapter);
            flowLabelAdapter.setOnItemClickListener(item -> FriendTopicDetailsActivity.start(this, item.getId()));
        }
    }

    //绑定收藏状态
    private void bindCollectionState() {
        // Shows the filled collection icon only when collectionSign is 1, otherwise the outline
        // icon.
        rlCollection.setVisibility(View.VISIBLE);
        ivCollection.setImageResource(news.getCollectionSign() == 1 ? R.drawable.icon_comment_bottom_collection_p : R.drawable.icon_comment_bottom_collection_n);
    }

    //绑定点赞状态
    private void bindPraiseState() {
        // Praise state is shown through tvPraise's selected flag, text colour and background, all
        // keyed on praiseSign == 1. The separate rlPraise button is always hidden.
        rlOperation.setVisibility(View.VISIBLE);
        tvPraise.setSelected(news.getPraiseSign() == 1);
        tvPraise.setText(String.valueOf(news.getPraiseNum()));
        tvShare.setText(String.valueOf(news.getShareNum()));
        tvPraise.setTextColor(news.getPraiseSign() == 1 ? getResources().getColor(R.color.white) : getResources().getColor(R.color.friend_new_or_hot_n));
        tvPraise.setBackgroundDrawable(news.getPraiseSign() == 1 ? getResources().getDrawable(R.drawable.shape_praise_radius) : getResources().getDrawable(R.drawable.shape_bg_stroke_grey_radius_new));
        rlPraise.setVisibility(View.GONE);
    }

    /**
     * Routes every click registered in initView. The post review guards run before the login
     * check, so a post under review never shows the login prompt.
     */
    @Override
    public void doOnClick(View v) {
        // Nothing responds until the article has loaded, which also keeps the tab switches from
        // requesting comments without a news id.
        if (news == null)
            return;
        if (v.getId() == R.id.civ_head) {
            if (!StringUtils.isEmpty(news.getOwnerId()))
                PersonalCenterNewActivity.launch(ArticleDetailActivity.this, news.getOwnerId());
        } else if (v.getId() == R.id.iv_report) {
            // The status -1 and 0 checks apply only when isPost is true; news articles opened
            // without the post flag skip them.
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            if (UserConfig.checkLogin(ArticleDetailActivity.this)) {
                // The report menu positions itself above or below the report icon, and a submitted
                // reason is passed on to reportArticle.
                CustomOperateDialog customOperateDialog = new CustomOperateDialog(this);
                customOperateDialog.autoPosition(Auto.UP_AND_DOWN).setClickedView(ivReport).setRelativeOffset(-15);
                customOperateDialog.setOnReportListener(leaveMsg -> reportArticle(leaveMsg));
                customOperateDialog.show();
            }
        } else if (v.getId() == R.id.tv_praise) {
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            if (UserConfig.checkLogin(ArticleDetailActivity.this))
                praiseArticle();
        } else if (v.getId() == R.id.tv_share) {
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            shareArticle();
        } else if (v.getId() == R.id.tv_reward) {
            if (UserConfig.checkLogin(ArticleDetailActivity.this)) {
                final RewardDialog rewardDialog = new RewardDialog(this);
                rewardDialog.setCancelable(true);
                rewardDialog.setCanceledOnTouchOutside(false);
                rewardDialog.show();
            }
        } else if (v.getId() == R.id.tv_input) {
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            if (UserConfig.checkLogin(ArticleDetailActivity.this))
                showDialog();
        } else if (v.getId() == R.id.rl_edit) {
            // Toggles the app bar between fully expanded and collapsed.
            toggleAppBar(false);
        } else if (v.getId() == R.id.rl_collection) {
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            if (UserConfig.checkLogin(ArticleDetailActivity.this))
                collectArticle();
        } else if (v.getId() == R.id.rl_praise) {
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            if (UserConfig.checkLogin(ArticleDetailActivity.this))
                praiseArticle();
        } else if (v.getId() == R.id.rl_share) {
            if (isPost && status == -1) {
                toastIfResumed("审核未通过的帖子不能操作哦！");
                return;
            }
            if (isPost && status == 0) {
                toastIfResumed("帖子正在审核中，请耐心等待！");
                return;
            }
            shareArticle();
        } else if (v.getId() == R.id.rl_total) {
            // Setting tabType before switchTab matters, because loadComments reads the field
            // rather than the argument.
            tabType = 1;
            switchTab(tabType);
        } else if (v.getId() == R.id.rl_newest) {
            tabType = 2;
            switchTab(tabType);
        } else if (v.getId() == R.id.rl_landlord) {
            tabType = 3;
            switchTab(tabType);
        }
    }

    /**
     * Precondition: news must be loaded, since the request uses news.getId(). A refresh replaces
     * the list and updates the empty-state row, while a load appends. Failures only end the
     * refresh or load-more animation via finishLoad with status 0.
     */
    private void loadComments(LoadType loadType) {
        if (loadType == LoadType.REFRESH)
            page = 1;
        // The returned call is stored in the inherited call field.
        call = FastNetWork.getInstance().getCommentList(true, page, news.getId(), tabType, new ResponseCallBack<BaseResponse<List<CommentBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<CommentBean>>> response) {
                List<CommentBean> list = response.body().getData();
                // The empty-state row is updated only on refresh, so an empty load-more page
                // leaves it hidden.
                if (loadType == LoadType.REFRESH) {
                    notDataLayout.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    commentAdapter.setDatas(list);
                } else
                    commentAdapter.addDatas(list);
                commentAdapter.notifyDataSetChanged();
                // The page advances after every successful response, even an empty one.
                page++;
            }

            @Override
            public void onFail(String message, int code) {
                finishLoad(loadType, smartLayout, 0, true);
            }

            @Override
            public void onError(String message) {
                finishLoad(loadType, smartLayout, 0, true);
            }
        });
    }

    /**
     * Picks the share image: the first picture, then the author avatar, otherwise none. It passes
     * type 3 when articleSign is 2 and type 2 in every other case. The text is the title, or the
     * body when the title is empty.
     */
    private void shareArticle() {
        String imgUrl = null;
        if (!CollectionUtils.isEmpty(news.getLitpic()))
            imgUrl = news.getLitpic().get(0);
        else if (!TextUtils.isEmpty(news.getFace()))
            imgUrl = news.getFace();

        BaseShareActivity.start(ArticleDetailActivity.this, news.getArticleSign() == 2 ? 3 : 2, news.getId(), !TextUtils.isEmpty(news.getTitle()) ? news.getTitle() : news.getBody(), null, imgUrl, news.getShareUrl(), channelId, channelName);
    }

    /**
     * Opens the comment input; the anonymity flag reported by the dialog is ignored and only the
     * text goes to sendComment.
     */
    private void showDialog() {
        CommentDialog dialog = new CommentDialog(ArticleDetailActivity.this, true, "");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnCommentListener((content, isAnoymous) -> sendComment(content));
    }

    /**
     * Reports one view for newsId; whatever the outcome, the handler is released afterwards so no
     * further delayed work runs.
     */
    private void recordView() {
        FastNetWork.getInstance().addClick(newsId, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                releaseHandler();
            }

            @Override
            public void onFail(String message, int code) {
                releaseHandler();
            }

            @Override
            public void onError(String message) {
                releaseHandler();
            }
        });
    }

    /**
     * Sends the opposite of the current praise sign, and changes local state only after the server
     * succeeds. For example, with sign 0 and count 5, the request carries 1, and success yields
     * count 6 and sign 1. The analytics event and toast read the sign before the flip.
     */
    private void praiseArticle() {
        FastNetWork.getInstance().praise(news.getId(), news.getOwnerId(), news.getPraiseSign() == 1 ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (news.getPraiseSign() == 0)
                    GTEvent.praiseArticle(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                toastIfResumed(news.getPraiseSign() == 1 ? "取消点赞成功" : "点赞成功");
                // The count must change before the sign flips, because both updates read the old
                // sign.
                news.setPraiseNum(news.getPraiseSign() == 1 ? news.getPraiseNum() - 1 : news.getPraiseNum() + 1);
                news.setPraiseSign(news.getPraiseSign() == 1 ? 0 : 1);
                bindPraiseState();
                EventBus.getDefault().post(new EventPraise(news.getId(), news.getPraiseSign()));
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed(message == null ? news.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? news.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败" : message);
            }
        });
    }

    /**
     * Same toggle as praiseArticle, applied to one comment object in the adapter's list. The
     * analytics event uses the article's articleSign to pick the news or friend event name.
     */
    private void praiseComment(CommentBean item, int parentPosition) {
        FastNetWork.getInstance().praise(item.getId(), item.getOwnerId(), item.getPraiseSign() == 1 ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (item.getPraiseSign() == 0)
                    UMAgent.onEvent(ArticleDetailActivity.this, news.getArticleSign() == 1 ? "EVENT_LIKES_NEWS" : "EVENT_LIKES_FRIEND", news.getArticleSign() == 1 ? getString(R.string.event_likes_news) : getString(R.string.event_likes_friend));
                toastIfResumed(item.getPraiseSign() == 1 ? "取消点赞成功" : "点赞成功");
                item.setPraiseNum(item.getPraiseSign() == 1 ? item.getPraiseNum() - 1 : item.getPraiseNum() + 1);
                item.setPraiseSign(item.getPraiseSign() == 1 ? 0 : 1);
                // The position is shifted by one to skip the header view; passing item as payload
                // lets the adapter redraw just that row.
                commentAdapter.notifyItemChanged(parentPosition + 1, item);
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed(message == null ? item.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? item.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败" : message);
            }
        });
    }

    /**
     * Asks for confirmation; only the positive button calls deleteComment, and the position is not
     * used further.
     */
    private void confirmDeleteComment(CommentBean item, int parentPosition) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage("您确定要删除该评论吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> deleteComment(item));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Removes the comment locally only after the server confirms. List.remove(Object) drops the
     * first element equal to item, which is the instance the adapter handed out.
     */
    private void deleteComment(CommentBean item) {
        FastNetWork.getInstance().deleteComment(item.getId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                commentAdapter.getDatas().remove(item);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed(message == null ? "删除失败" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? "删除失败" : message);
            }
        });
    }

    /**
     * Posts a top-level comment on the loaded article.
     */
    private void sendComment(String content) {
        FastNetWork.getInstance().addComment(news.getId(), null, null, true, "-1", content, new ResponseCallBack<BaseResponse<CommentBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<CommentBean>> response) {
                if (response.body().getResult() != null) {
                    GTEvent.commentArticle(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                    toastIfResumed("评论成功");
                    // A successful post reloads page 1 of the current tab and moves the app bar,
                    // so the new comment comes into view.
                    loadComments(LoadType.REFRESH);
                    toggleAppBar(true);
                }
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed(message == null ? "评论失败" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? "评论失败" : message);
            }
        });
    }

    /**
     * Highlights the chosen tab (1, 2 or 3) and sets the others to grey with INVISIBLE underlines,
     * which keep their layout space. It then reloads page 1 behind a progress dialog.
     */
    private void switchTab(int type) {
        tvTotal.setTextColor(type == 1 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        viewTotal.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tvNewest.setTextColor(type == 2 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        viewNewest.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        tvLandlord.setTextColor(type == 3 ? getResources().getColor(R.color.friend_new_or_hot_p) : getResources().getColor(R.color.friend_new_or_hot_n));
        viewLandlord.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        TqProgressDialog.show(ArticleDetailActivity.this);
        loadComments(LoadType.REFRESH);
    }

    /**
     * Sends the report reason, and on success toasts the server's result text when it is
     * non-empty, otherwise a default confirmation.
     */
    private void reportArticle(String content) {
        FastNetWork.getInstance().report(news.getId(), content, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed(!TextUtils.isEmpty(response.body().getResult()) ? response.body().getResult() : "举报成功");
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed(message == null ? "举报失败" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? "举报失败" : message);
            }
        });
    }

    /**
     * Sends the opposite of collectionSign and flips it locally only on success. Analytics records
     * action 1 when collecting and 2 when removing, both decided from the sign before the flip.
     */
    private void collectArticle() {
        FastNetWork.getInstance().collect(news.getId(), news.getCollectionSign() == 1 ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (news.getCollectionSign() == 0) {
                    UMAgent.onEvent(ArticleDetailActivity.this, "EVENT_COLLECTION_NEWS", getString(R.string.event_collection_news));
                    GTEvent.collectArticle(1, news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                } else
                    GTEvent.collectArticle(2, news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                toastIfResumed(news.getCollectionSign() == 1 ? "取消收藏成功" : "收藏成功");
                news.setCollectionSign(news.getCollectionSign() == 1 ? 0 : 1);
                bindCollectionState();
                // Only the id is broadcast; listeners must refetch or toggle themselves, since the
                // new state is not included.
                EventBus.getDefault().post(new EventCollection(news.getId()));
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed(message == null ? news.getCollectionSign() == 1 ? "取消收藏失败" : "收藏失败" : message);
            }

            @Override
            public void onError(String message) {
                toastIfResumed(message == null ? news.getCollectionSign() == 1 ? "取消收藏失败" : "收藏失败" : message);
            }
        });
    }

    /**
     * Used by handleBack to leave full-screen video. The orientation is forced back to portrait
     * even when no custom view is showing.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void hideCustomView() {
        webChromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏
    }

    /**
     * Handles full-screen video by moving the web view's video into flVideo, and handles
     * geolocation prompts with a confirmation dialog.
     */
    public class myWebChromeClient extends WebChromeClient {
        /**
         * 视频播放相关的方法
         **/
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to the platform's default poster if decoding the bundled drawable throws.
            try {
                return BitmapFactory.decodeResource(getResources(), R.drawable.core_icon_video_default);
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //由用户确认是否授予地理位置权限
            BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(ArticleDetailActivity.this);
            // The prompt names the requesting origin, and either button answers the callback
            // without asking the web view to remember the choice.
            builder.setMessage("是否允许 " + origin + " 获取您的位置信息？");
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false));
            builder.setPositiveButton(R.string.ok, (dialog, which) -> callback.invoke(origin, true, false));
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.create().show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape is requested and the detail layout hidden before checking for an existing
            // view.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
            rlNewsDetail.setVisibility(View.INVISIBLE);
            // Only one full-screen view is held at a time; a second request is answered as hidden
            // straight away, and the current one stays.
            if (customView != null)
                callback.onCustomViewHidden();
            else {
                flVideo.addView(view);
                customView = view;
                customViewCallback = callback;
                flVideo.setVisibility(View.VISIBLE);
            }
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        public void onHideCustomView() {
            // Returns early when nothing is full screen, so a repeated call does not touch
            // customViewCallback.
            if (customView == null)
                return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //设置竖屏
            customView.setVisibility(View.GONE);
            flVideo.removeView(customView);
            customView = null;
            flVideo.setVisibility(View.GONE);
            // The callback is notified after the view is removed and customView cleared, so
            // customView is already null if onShowCustomView runs again from the callback.
            customViewCallback.onCustomViewHidden();
            rlNewsDetail.setVisibility(View.VISIBLE);
        }
    }

    //展开或收起顶部AppBarLayout
    private void toggleAppBar(boolean isShow) {
        // Every toggle first scrolls the content back to the top.
        nsvScroll.scrollTo(0, 0); //将NestedScrollView复位到顶部
        // Only an AppBarLayout.Behavior exposes a top and bottom offset; with any other behavior
        // nothing moves.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) abLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int height = abLayout.getHeight();
            // A true argument moves the bar up so that 125 px stay on screen; with a 600 px bar,
            // the offset becomes -475.
            if (isShow) {
                //屏幕的最顶部开始为0，值越小，移动距离越大
                appBarLayoutBehavior.setTopAndBottomOffset(-height + 125);
            } else {
                // A false argument toggles: any nonzero offset snaps back to 0 (fully expanded),
                // and 0 collapses to -height + 125.
                if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                    //将NestedScrollView复位到顶部
                    nsvScroll.scrollTo(0, 0);
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                } else {
                    appBarLayoutBehavior.setTopAndBottomOffset(-height + 125);
                }
            }
        }
    }

    /**
     * Closes this screen once an edit of the item reports success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventEditArticle eventEditArticle) {
        if (eventEditArticle != null && eventEditArticle.isSuccess()) {
            finish();
        }
    }

    //评论点赞状态变化后更新列表数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCommentPraise eventCommentPraise) {
        // Applies a praise change made on another screen to every comment with a matching id, with
        // no break after the first match. A sign of 1 adds one to the count and any other sign
        // subtracts one.
        if (commentAdapter != null && eventCommentPraise != null) {
            //点赞后将该条信息置为已点赞状态并且点赞数+1(若取消点赞-1)
            for (CommentBean data : commentAdapter.getDatas()) {
                if (TextUtils.equals(data.getId(), eventCommentPraise.getCommentId())) {
                    data.setPraiseSign(eventCommentPraise.getPraiseSign());
                    data.setPraiseNum(eventCommentPraise.getPraiseSign() == 1 ? data.getPraiseNum() + 1 : data.getPraiseNum() - 1);
                }
            }
            commentAdapter.notifyDataSetChanged();
        }
    }

    //评论被删除后从列表移除
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDeleteComment eventDeleteComment) {
        // Removes only the first comment whose id matches the deleted one, and redraws only if
        // such a comment was found.
        if (eventDeleteComment == null || eventDeleteComment.getComment() == null)
            return;
        CommentBean item = null;
        if (commentAdapter != null) {
            for (CommentBean data : commentAdapter.getDatas()) {
                if (TextUtils.equals(data.getId(), eventDeleteComment.getComment().getId())) {
                    item = data;
                    break;
                }
            }
            if (item != null) {
                commentAdapter.getDatas().remove(item);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    // 重写onKeyDown实现WebView的goBack功能(点击回退键不是退回终端，而是webView的前一页)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is consumed here and routed through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back first leaves full-screen video, then steps back through the web view's history, and
     * only then closes the screen.
     */
    private void handleBack() {
        if (customView != null)
            hideCustomView();
        else if (wvContent != null && wvContent.canGoBack())
            wvContent.goBack();
        else
            finish();
    }

    /**
     * Safe to call more than once: the first call removes all pending callbacks and nulls the
     * handler, and later calls do nothing.
     */
    private void releaseHandler() {
        if (handler != null) {
            // A null token removes every pending callback and message, including a recordView
            // still waiting out its delay.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Destroys the web view, reports read progress when an item was loaded, and drops any pending
     * view report.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wvContent != null)
            wvContent.destroy();
        if (news != null) {
            double percent = 0;
            if (abLayout != null) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) abLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    // Read progress is (|offset| + 1150) / (height - 88), rounded half up to four
                    // decimals and capped at 1. With a 2088 px bar and offset -650, that is 1800 /
                    // 2000 = 0.9.
                    int height = abLayout.getHeight() - 88;
                    int currentHeight = Math.abs(appBarLayoutBehavior.getTopAndBottomOffset()) + 1150;
                    //保留4位小数,最后一个参数标识的是如何舍弃小数.
                    BigDecimal y = new BigDecimal((float) currentHeight / height).setScale(4, BigDecimal.ROUND_HALF_UP);
                    percent = y.doubleValue();
                    percent = percent > 1 ? 1 : percent;
                }
            }
            // The percent stays 0 when abLayout is null or its behavior is not an
            // AppBarLayout.Behavior.
            GTEvent.readProgress(news.getId(), news.getTitle(), news.getShareUrl(), percent, channelId, channelName);
        }
        releaseHandler();
    }

    /**
     * Opens a news item with no channel information, so the channel fields sent to analytics are
     * null.
     */
    public static void launch(Activity activity, String newsId) {
        activity.startActivity(buildIntent(activity, newsId));
    }

    public static void launchWithChannel(Activity activity, String newsId, String channelId, String channelName) {
        activity.startActivity(buildChannelIntent(activity, newsId, channelId, channelName));
    }

    /**
     * Always opens the item as a post, so the status passed in drives the review guards in
     * doOnClick.
     */
    public static void launchWithStatus(Activity activity, String newsId, int status) {
        activity.startActivity(buildPostIntent(activity, newsId, true, status));
    }

    /**
     * All three builders share the "key_id" extra; the channel and post extras are optional and
     * read with defaults in readIntentExtras.
     */
    public static Intent buildChannelIntent(Context context, String newsId, String channelId, String channelName) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("key_id", newsId);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        return intent;
    }

    public static Intent buildIntent(Context context, String newsId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("key_id", newsId);
        return intent;
    }

    public static Intent buildPostIntent(Context context, String newsId, boolean isPost, int status) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("key_id", newsId);
        intent.putExtra("key_post", isPost);
        intent.putExtra("key_status", status);
        return intent;
    }

    /**
     * Fills newsId, isPost, status and the channel fields from either a scheme link or the extras
     * written by the builders.
     */
    private void readIntentExtras(Intent intent) {
        // Scheme intents supply only the id, so isPost stays false, status stays 0 and the channel
        // fields stay null.
        if (WebViewUtils.isSchemeIntent(intent)) {
            try {
                // A NumberFormatException from parsing the link is swallowed, which leaves newsId
                // null.
                newsId = WebViewUtils.getSchemeId(intent);
            } catch (NumberFormatException ignore) {
            }
        } else {
            // Missing extras fall back to null for the strings, false for key_post and 0 for
            // key_status.
            newsId = intent.getStringExtra("key_id");
            isPost = intent.getBooleanExtra("key_post", false);
            status = intent.getIntExtra("key_status", 0);
            channelId = intent.getStringExtra("key_channel_id");
            channelName = intent.getStringExtra("key_channel_name");
        }
    }

}
