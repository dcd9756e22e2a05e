/*
 * Shows a full-screen, vertically paged video feed loaded page by page from the server, and
 * overlays it with a bottom-sheet comment list that has two levels of replies. Playback uses one
 * shared VideoView: playVideo moves it into the holder of the selected page and starts it there.
 * Intent extras set the video id, the type, post mode and the channel, and these choose which list
 * request runs and which analytics events fire. Like, share and comment actions call FastNetWork
 * and then update the beans in place and refresh the adapters. Comments are kept twice: as a
 * nested model in comments and as a flat row list in items, which buildCommentItems rebuilds after
 * each change. Most comment handlers read currentVideo, so a video click must have set it first.
 */
package com.eldero.cx.activity.module.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseVideoActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.FriendAddActivity;
import com.eldero.cx.activity.module.adapter.CommentDialogMutiAdapter;
import com.eldero.cx.activity.module.adapter.VideoAdapter;
import com.eldero.cx.activity.module.dialog.InputTextMsgDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventEditArticle;
import com.eldero.cx.activity.module.eventbus.EventLoginSuccess;
import com.eldero.cx.activity.module.eventbus.EventPraise;
import com.eldero.cx.activity.module.eventbus.EventShare;
import com.eldero.cx.activity.module.interfaces.OnViewPagerListener;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.CommentMoreBean;
import com.eldero.cx.activity.module.model.FirstLevelBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.SecondLevelBean;
import com.eldero.cx.activity.module.model.VideoBean;
import com.eldero.cx.activity.module.viewholder.VideoHolder;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.umeng.UMAgent;
import com.eldero.cx.activity.utils.ClickUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTSXEvent;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.VideoPreloadManager;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.weights.dkvideo.TikTokController;
import com.eldero.cx.activity.weights.dkvideo.TikTokRenderViewFactory;
import com.eldero.cx.activity.weights.dkvideo.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Implements RequestLoadMoreListener for the comment sheet's paging, through onLoadMoreRequested.
 * The video list pages through SmartRefreshLayout listeners instead.
 */
public class VideoActivity extends BaseVideoActivity<VideoView> implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Extra keys shared by the createIntent overloads and afterViewsBound. An overload that leaves
     * out a key makes afterViewsBound fall back to that key's default.
     */
    private static final String KEY_ID = "key_id";
    private static final String KEY_TYPE_ID = "key_type_id";
    private static final String KEY_POST = "key_post";
    private static final String KEY_CHANNEL_ID = "key_channel_id";
    private static final String KEY_CHANNEL_NAME = "key_channel_name";
    /**
     * Butter Knife binds these fields by id from the activity_video layout.
     */
    @BindView(R.id.rcv_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.iv_title_left)
    public ImageView ivTitleLeft;
    @BindView(R.id.iv_title_post)
    public ImageView ivTitlePost;

    /**
     * Next video page to request. A refresh resets it to 1, and it goes up by one only after a
     * successful load, so a failed load asks for the same page again.
     */
    public int page = 1;
    public VideoAdapter adapter;
    public String id;
    public int typeId;
    public boolean isPost;
    public String channelId, channelName;
    /**
     * The video being played or acted on last. playVideo sets it, and so do the click handlers.
     * Comment, reply and like requests read its id and owner id.
     */
    public VideoBean currentVideo;
    public TikTokController tikTokController;         //自定义播放器视图
    /**
     * Index of the page playing now, starting at 0. onPageSelected and onPageRelease compare
     * against it to skip reselecting a page and to release only the page that is playing.
     */
    public int position;

    //评论列表
    public float slideOffset = 0;
    /**
     * Built once by showCommentSheet and then reused for every video. The adapter and views inside
     * it stay the same across opens.
     */
    public BottomSheetDialog commentSheet;
    public RecyclerView commentRecyclerView;
    public CommentDialogMutiAdapter commentAdapter;
    /**
     * Flat row list: first-level comments, their loaded replies, "more" rows and the empty
     * placeholder. The same list instance is handed to commentAdapter, so changes appear after a
     * notify.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Nested model, with one FirstLevelBean per loaded top-level comment and its loaded replies.
     * Its size also drives the comment page number in onLoadMoreRequested.
     */
    public List<FirstLevelBean> comments = new ArrayList<>();
    /**
     * Total number of top-level comments the server reports. Each successful loadComments replaces
     * it, and paging stops once comments holds this many.
     */
    public long totalCount = 22;
    /**
     * Top of the row being replied to. The sheet scrolls down by it when the input opens and back
     * by the negated value when the input closes.
     */
    public int scrollOffset;
    /**
     * Set after a login, so the next onInitComplete replays the current page even when it is
     * neither the first nor the last.
     */
    public boolean needsRefresh = false;
    /**
     * Passed as the load argument of the list requests. It stays true until the first successful
     * load sets it to false. The login refresh passes true explicitly instead.
     */
    public boolean loadFlag = true;
    public InputTextMsgDialog inputDialog;
    /**
     * One past the positionCount of the reply target. sendReply sets it, and postReply stores it
     * as the position of the new local reply.
     */
    public int replyPosition = 0;
    /**
     * Header label that shows the video's comment count. It exists only after showCommentSheet has
     * run.
     */
    public TextView commentCountView;


    /**
     * With no post or channel extras, post mode defaults to false and both channel values are read
     * back as null.
     */
    public static Intent createIntent(Context context, String id, int typeId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE_ID, typeId);
        return intent;
    }

    public static Intent createIntent(Context context, String id, int typeId, boolean post) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE_ID, typeId);
        intent.putExtra(KEY_POST, post);
        return intent;
    }

    public static Intent createIntent(Context context, String id, int typeId, String channelId, String channelName) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE_ID, typeId);
        intent.putExtra(KEY_CHANNEL_ID, channelId);
        intent.putExtra(KEY_CHANNEL_NAME, channelName);
        return intent;
    }

    /**
     * Opens a normal scrollable feed with no channel data.
     */
    public static void startVideoActivityWithType(Context context, String id, int typeId){
        context.startActivity(createIntent(context,id,typeId));
    }

    /**
     * Opens the feed with channel id and name, which are passed on to the detail, like, comment
     * and share analytics.
     */
    public static void startVideoActivityWithChannel(Context context,String id,int typeId,String channelId,String channelName){
        context.startActivity(createIntent(context,id,typeId,channelId,channelName));
    }

    /**
     * This starter sets post to true, which turns on post mode: scrolling and refresh are off, and
     * the post button is shown.
     */
    public static void startVideoActivity(Context context,String id,int typeId){
        context.startActivity(createIntent(context,id,typeId,true));
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    /**
     * Reads the extras first, because initRecyclerView and initListener branch on isPost. typeId
     * falls back to 1, which playVideo and its analytics treat as the news type.
     */
    @Override
    public void afterViewsBound() {
        super.afterViewsBound();
        id = getIntent().getStringExtra(KEY_ID);
        typeId = getIntent().getIntExtra(KEY_TYPE_ID, 1);
        isPost = getIntent().getBooleanExtra(KEY_POST, false);
        channelId = getIntent().getStringExtra(KEY_CHANNEL_ID);
        channelName = getIntent().getStringExtra(KEY_CHANNEL_NAME);
        setTransparentStatusBar();
        // One VideoView with one controller serves every page. playVideo detaches and reattaches
        // this same view, so there is no per-page player. Looping makes each video repeat until
        // the user swipes away.
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoView.setLooping(true);
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
        initRecyclerView();
        smartLayout.autoRefresh();
        // The title-bar back arrow takes the same exit path as the hardware back key, so the
        // detail-end event is recorded for both.
        ivTitleLeft.setOnClickListener(view -> finishWithStats());
        ivTitlePost.setVisibility(isPost ? View.VISIBLE : View.GONE);
        ivTitlePost.setOnClickListener(view -> {
            // Uses only the first item. In post mode the layout manager cannot scroll, so the
            // first item is the one on screen. The video URL becomes the single entry of the news
            // picture list handed to FriendAddActivity.
            if (!CollectionUtils.isEmpty(adapter.getData())) {
                VideoBean videoBean = (VideoBean) adapter.getData().get(0);
                NewsBean newsBean = new NewsBean();
                newsBean.setId(videoBean.getId());
                newsBean.setChannelId(videoBean.getChannelId());
                newsBean.setTitle(videoBean.getTitle());
                newsBean.setBody(videoBean.getSummary());
                newsBean.setAddress(videoBean.getAddress());
                newsBean.setTopics(videoBean.getTopics());
                List<String> litpics = new ArrayList<>();
                litpics.add(videoBean.getVideo());
                newsBean.setLitpic(litpics);
                FriendAddActivity.startWithNews(this, newsBean);
            }
        });
        initListener();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        adapter = new VideoAdapter(this, new ArrayList<>(), mRecyclerView);
        ViewPagerLayoutManager layoutManager;
        // In post mode, overriding canScrollVertically to return false pins the list to its first
        // page, so swiping never selects another video.
        if (isPost) {
            layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
        } else {
            layoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        }
        // Only shows a toast. Loading still goes ahead with no connection or on a non-Wi-Fi
        // network.
        if (!NetworkUtils.isConnected(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
        } else if (!NetworkUtils.isWifi(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_wifi));
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releasing a neighbour page that is not playing is ignored. Only the page that
                // owns the shared VideoView stops its controller and releases the player.
                if (VideoActivity.this.position == position) {
                    tikTokController.stopProgress();
                    tikTokController.stopFadeOut();
                    tikTokController.hide();
                    videoView.release();
                }
            }

            @Override
            public void onInitComplete() {
                // Plays on first layout when the current index is at either end of the data, or
                // when a login forced a refresh. Example: with 5 items and position 0 it plays
                // item 0. With position 2 and needsRefresh false it does nothing. The flag is
                // cleared before playing so it works only once.
                if (VideoActivity.this.position <= 0 || VideoActivity.this.position >= adapter.getData().size() - 1 ||
                        VideoActivity.this.needsRefresh) {
                    VideoActivity.this.needsRefresh = false;
                    playVideo(VideoActivity.this.position);
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Reselecting the page that is already playing does not restart it.
                if (VideoActivity.this.position == position) return;
                playVideo(position);
            }
        });
        adapter.setOnItemChildClick(new VideoAdapter.onItemChildClick() {
            @Override
            public void onDoubleClick(VideoBean item, int position, MotionEvent motionEvent) {
                // A double tap only likes and never unlikes. It needs status 0, a login and a
                // praiseSign of 0, whereas onPraiseClick below toggles in both directions.
                if (item.getStatus() == 0) {
                    VideoActivity.this.currentVideo = item;
                    if (UserConfig.checkLogin(VideoActivity.this) && item.getPraiseSign() == 0) {
                        praiseVideo(item, position);
                    }
                }
            }

            @Override
            public void onShareClick(VideoBean item, int position) {
                // Only items with status 0 can be shared. Status 1 and every other status each
                // show their own toast instead.
                if (item.getStatus() == 0) {
                    VideoActivity.this.currentVideo = item;
                    shareVideo(item, position);
                } else if (item.getStatus() == 1) {
                    //审核不通过
                    toastIfResumed("您的作品审核不通过，请检查您的内容重新编辑");
                } else {
                    toastIfResumed("您的作品正在审核中，请您耐心等待");
                }
            }

            @Override
            public void onAvatarClick(VideoBean item, int position) {
                // The profile opens only when the item has a non-empty owner id.
                if (!TextUtils.isEmpty(item.getOwnerId())) {
                    PersonalCenterNewActivity.launch(VideoActivity.this, item.getOwnerId());
                }
            }

            @Override
            public void onPraiseClick(VideoBean item, int position) {
                if (item.getStatus() == 0) {
                    VideoActivity.this.currentVideo = item;
                    if (UserConfig.checkLogin(VideoActivity.this)) {
                        praiseVideo(item, position);
                    }
                } else if (item.getStatus() == 1) {
                    //审核不通过
                    toastIfResumed("您的作品审核不通过，请检查您的内容重新编辑");
                } else {
                    toastIfResumed("您的作品正在审核中，请您耐心等待");

                }
            }

            @Override
            public void onCommentClick(VideoBean item, int position) {
                // currentVideo is set before the login check. initData then clears both comment
                // lists and fetches page 1, and the success of that fetch is what builds and opens
                // the sheet.
                VideoActivity.this.currentVideo = item;
                if (UserConfig.checkLogin(VideoActivity.this)) {
                    initData();
                }
            }
        });
    }

    /**
     * Post mode turns off both pull-to-refresh and load-more. The adapter's load listener hands
     * its load type and code to finishLoad so the refresh layout's indicator is ended.
     */
    public void initListener() {
        if (isPost) {
            smartLayout.setEnableLoadMore(false);
            smartLayout.setEnableRefresh(false);
        }
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadVideos(LoadType.REFRESH, loadFlag);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadVideos(LoadType.LOAD, loadFlag);
        });
        adapter.setLoadListener((loadType, code, errorMsg) -> {
            finishLoad(loadType, smartLayout, code);
        });
    }

    /**
     * 加载视频数据
     *
     * @param refreshType 枚举类型 分为刷新和加载更多
     */
    private void loadVideos(LoadType refreshType, boolean load) {
        // A refresh restarts from page 1. A load-more keeps the current page, which the last
        // success already moved forward.
        if (refreshType == LoadType.REFRESH) {
            page = 1;
        }
        if (isPost) {
            // Post mode uses the modify endpoint; otherwise the by-id endpoint is used. Both take
            // the same page, flag, id and type arguments, and their callbacks handle results the
            // same way.
            request = FastNetWork.getInstance().selectVideoInfoForModify(page, load, id, typeId, new ResponseCallBack<BaseResponse<List<VideoBean>>>(VideoActivity.this) {
                @Override
                public void onSucceed(Response<BaseResponse<List<VideoBean>>> response) {
                    // Copying into a List of PgcNewsBean relies on VideoBean being a PgcNewsBean
                    // subtype, so the adapter can hold both. Elements are cast back to VideoBean
                    // wherever they are read.
                    List<PgcNewsBean> list = new ArrayList<>(response.body().getData());
                    VideoActivity.this.loadFlag = false;
                    if (refreshType == LoadType.REFRESH) {
                        // A refresh replaces the adapter data, while a load-more appends to it.
                        // The page counter then moves on by one in both cases.
                        adapter.setData(list);
                    } else {
                        adapter.addData(list);
                    }
                    adapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onNetworkError(String msg) {
                    // Both failure paths end the pull indicator with code 0, so the spinner stops
                    // even though no data arrived.
                    finishLoad(refreshType, smartLayout, 0);
                }

                @Override
                public void onFailed(String msg, int code) {
                    if (msg != null) {
                        toastIfResumed(msg);
                    }
                    finishLoad(refreshType, smartLayout, 0);
                }
            });
        } else {
            request = FastNetWork.getInstance().selectVideoInfoById(page, load, id, typeId, new ResponseCallBack<BaseResponse<List<VideoBean>>>(VideoActivity.this) {
                @Override
                public void onSucceed(Response<BaseResponse<List<VideoBean>>> response) {
                    List<PgcNewsBean> list = new ArrayList<>(response.body().getData());
                    VideoActivity.this.loadFlag = false;
                    if (refreshType == LoadType.REFRESH) {
                        adapter.setData(list);
                    } else {
                        adapter.addData(list);
                    }
                    adapter.notifyDataSetChanged();
                    page++;
                }

                @Override
                public void onNetworkError(String msg) {
                    finishLoad(refreshType, smartLayout, 0);
                }

                @Override
                public void onFailed(String msg, int code) {
                    if (msg != null) {
                        toastIfResumed(msg);
                    }
                    finishLoad(refreshType, smartLayout, 0);
                }
            });
        }

    }

    /**
     * 播放视频
     */
    private void playVideo(int position) {
        // typeId 1 logs the news view event; any other value logs the friend view event.
        UMAgent.onEvent(this, typeId == 1 ? "EVENT_VIEWS_NEWS" : "EVENT_VIEWS_FRIEND", getString(typeId == 1 ? R.string.event_views_news : R.string.event_views_friend));
        // The very first play, at index 0 with no current video, only begins a detail event. Every
        // later play first ends the event of the previous currentVideo and then begins one for the
        // newly selected item.
        if (position == 0 && currentVideo == null) {
            currentVideo = (VideoBean) adapter.getData().get(position);
            GTSXEvent.onBeginEventNewsDetail(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), channelId, channelName);
        } else {
            GTSXEvent.onEndEventNewsDetail(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), 1, channelId, channelName);
            currentVideo = (VideoBean) adapter.getData().get(position);
            GTSXEvent.onBeginEventNewsDetail(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), channelId, channelName);
        }
        // Takes the holder from the first attached child. This relies on the paging layout manager
        // keeping the visible page as child 0.
        VideoHolder holder = (VideoHolder) mRecyclerView.getChildAt(0).getTag();
        // The shared view is released and removed from its old parent before it is added again. A
        // View can have only one parent, and addView throws IllegalStateException when the view is
        // still attached elsewhere.
        videoView.release();
        Utils.removeViewFormParent(videoView);
        if (currentVideo.getVideo() != null) {
            // The source URL is passed through VideoPreloadManager, and the URL it returns is the
            // one played. When the video field is null, no new URL is set.
            String url = VideoPreloadManager.getInstance(this)
                    .getPlayUrl(currentVideo.getVideo());
            L.i("startPlay: " + "position: " + position + "  url: " + url);
            videoView.setUrl(url);
        }
        // The page's TikTok view becomes the controller's component. The player goes in at index 0
        // of the container so it is drawn beneath the other children.
        tikTokController.addControlComponent(holder.mTikTokView, true);
        holder.mPlayerContainer.addView(videoView, 0);
        videoView.start();
        // Recorded only after start, so onPageSelected and onPageRelease compare against the page
        // that is actually playing.
        this.position = position;
    }

    /**
     * 点赞
     */
    private void praiseVideo(VideoBean bean, int position) {
        if (bean == null) {
            return;
        }
        // The third argument is the target state: 1 when the video is not liked yet and 0 when it
        // is, so every call toggles the like.
        FastNetWork.getInstance().increasePraise(bean.getId(), bean.getOwnerId(), bean.getPraiseSign() == 1 ? 0 : 1, new ResponseCallBack<BaseResponse<String>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // Analytics fire only when liking, not when unliking. This is checked before the
                // flag is flipped below.
                if (bean.getPraiseSign() == 0) {
                    GTSXEvent.onEventPraise(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), channelId, channelName);
                    UMAgent.onEvent(VideoActivity.this, TextUtils.equals("1", bean.getTypeId()) ? "EVENT_LIKES_NEWS" : "EVENT_LIKES_FRIEND", getString(TextUtils.equals("1", bean.getTypeId()) ? R.string.event_likes_news : R.string.event_likes_friend));
                }
                // The count must change before the flag flips, because both lines read the old
                // flag. Example: sign 0 and count 5 become count 6 and sign 1.
                bean.setPraiseNum(bean.getPraiseSign() == 1 ? bean.getPraiseNum() - 1 : bean.getPraiseNum() + 1);
                bean.setPraiseSign(bean.getPraiseSign() == 1 ? 0 : 1);
                // Passing the bean as a payload lets the adapter do a partial rebind of just this
                // page.
                adapter.notifyItemChanged(position, bean);
                // Broadcasts the new like state for this id so other screens can update their
                // copies.
                EventBus.getDefault().post(new EventPraise(bean.getId(), bean.getPraiseSign()));
            }

            @Override
            public void onFailed(String msg, int code) {
                // Falls back to a message chosen by the current flag: 1 means an unlike failed,
                // and anything else means a like failed.
                if (msg == null) {
                    msg = bean.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败";
                }
                toastIfResumed(msg);
            }

            @Override
            public void onNetworkError(String msg) {
                if (msg == null) {
                    msg = bean.getPraiseSign() == 1 ? "取消点赞失败" : "点赞失败";
                }
                toastIfResumed(msg);
            }
        });
    }

    /**
     * 分享
     */
    private void shareVideo(VideoBean bean, int position) {
        // The double-click key includes the video id, so quick taps on different videos do not
        // block each other.
        if (ClickUtils.isFastDoubleClick(VideoActivity.class.getName() + "_" + bean.getId())) {
            return;
        }
        // A typeId of "1" shares as type 2 using the title; any other value shares as type 3 using
        // the summary. The share image falls back to the cover when the share image is empty.
        BaseShareActivity.startShareWithChannel(this, TextUtils.equals("1", bean.getTypeId()) ? 2 : 3, bean.getId(), TextUtils.equals("1", bean.getTypeId()) ? bean.getTitle() : bean.getSummary(), null, TextUtils.isEmpty(bean.getShareImgUrl()) ? bean.getCoverImgUrl() : bean.getShareImgUrl(), bean.getShareUrl(), channelId, channelName);
    }

    /**
     * 评论
     */
    private void showCommentSheet() {
        // Builds the sheet only once. Later calls return at once, and loadComments shows the
        // existing sheet with the rebuilt rows.
        if (commentSheet != null) return;

        View view = View.inflate(this, R.layout
                .dialog_bottomsheet, null);
        commentCountView = view.findViewById(R.id.tv_comment_num);
        ImageView imgClose = view.findViewById(R.id.dialog_bottomsheet_iv_close);
        commentRecyclerView = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        RelativeLayout rlCommit = view.findViewById(R.id.rl_comment);
        imgClose.setOnClickListener(v -> commentSheet.dismiss());
        // The comment bar opens the input with no entity and position -1, which sendReply sends on
        // to sendComment as a new top-level comment. Only videos with status 0 take comments.
        rlCommit.setOnClickListener(v -> {
            if (currentVideo.getStatus() == 0) {
                showReplyInput(null, false, null, -1);
            } else if (currentVideo.getStatus() == 1) {
                //审核不通过
                toastIfResumed("您的作品审核不通过，请检查您的内容重新编辑");
            } else {
                toastIfResumed("您的作品正在审核中，请您耐心等待");
            }
        });
        // The adapter wraps the shared items list, so buildCommentItems only has to be followed by
        // a notify.
        commentAdapter = new CommentDialogMutiAdapter(items, this);
        commentRecyclerView.setHasFixedSize(true);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        disableItemAnimations(commentRecyclerView);
        // Scrolling to the end of the list calls onLoadMoreRequested on this activity.
        commentAdapter.setOnLoadMoreListener(this, commentRecyclerView);
        commentRecyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // The tag holds the row type: 1 is a first-level comment, 2 a reply, 3 a "more" row
            // and 4 the empty placeholder that buildCommentItems adds.
            int viewType = (int) view1.getTag();
            switch (viewType) {
                case 1://一级
                    // A comment can be replied to only when its status is 1. Locally added
                    // comments and replies get status -1, so they show the review toast until the
                    // list is reloaded.
                    if (view1.getId() == R.id.rl_group) {//回复
                        if (((FirstLevelBean) commentAdapter.getData().get(position)).getStatus() == 1) {
                            // First-level rows pass their parent view and replies pass the clicked
                            // view. showReplyInput scrolls by that view's top.
                            showReplyInput((View) view1.getParent(), false, commentAdapter.getData().get(position), position);
                        } else {
                            toastIfResumed("该条信息正在审核中，请耐心等待");
                        }
                    } else if (view1.getId() == R.id.ll_like) {//点赞
                        if (UserConfig.checkLogin(this)) {
                            likeFirstLevelComment(position);
                        }
                    }
                    break;
                case 2://二级
                    if (view1.getId() == R.id.rl_group) {
                        if (((SecondLevelBean) commentAdapter.getData().get(position)).getStatus() == 1) {
                            showReplyInput(view1, true, commentAdapter.getData().get(position), position);
                        } else {
                            toastIfResumed("该条信息正在审核中，请耐心等待");
                        }
                    } else if (view1.getId() == R.id.ll_like) {//点赞
                        if (UserConfig.checkLogin(this)) {
                            likeSecondLevelComment(position);
                        }
                    }
                    break;
                case 3:
                    // Fetching the next page appends to the replies already loaded; the collapse
                    // branch clears the replies of this comment and rebuilds with none shown.
                    if (((CommentMoreBean) commentAdapter.getData().get(position)).getIsMore() == 0) {
                        // isMore is 0 while the parent's child count is larger than the number of
                        // loaded replies, as set in buildCommentItems.
                        loadMoreReplies((CommentMoreBean) commentAdapter.getData().get(position), position);
                    } else {
                        comments.get((int) ((CommentMoreBean) commentAdapter.getData().get(position)).getPosition()).setSecondLevelBeans(new ArrayList<>());
                        buildCommentItems(0);
                        commentAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // Tapping the empty placeholder clears everything and requests the first page
                    // again.
                    reloadComments();
                    break;
                default:
                    break;
            }
        });
        commentSheet = new BottomSheetDialog(this, R.style.dialog);
        commentSheet.setContentView(view);
        commentSheet.setCanceledOnTouchOutside(true);
        // The behavior is taken from the sheet container, which is the parent of the content view
        // once setContentView has run.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height of the full screen height makes the collapsed state cover the whole
        // screen, so the sheet opens fully.
        behavior.setPeekHeight(getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is put back to collapsed, so a swipe never leaves it hidden but
                // still showing. Dismissal happens instead while settling after a drag of at least
                // 28% below collapsed. Example: an offset of -0.3 dismisses, while -0.2 springs
                // back.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {
                    if (slideOffset <= -0.28) {
                        commentSheet.dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float newSlideOffset) {
                slideOffset = newSlideOffset;
            }
        });
    }

    /**
     * After a login, needsRefresh is set and the list reloads with the load flag forced to true,
     * so onInitComplete replays the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginSuccess event) {
        if (adapter == null) {
            return;
        }
        if (event == null) {
            return;
        }
        if (event.isSuccess()) {
            needsRefresh = event.isSuccess();
            loadVideos(LoadType.REFRESH, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShare event) {
        if (adapter == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // Every item whose id matches the shared id gains one share. A full refresh then redraws
        // the counts.
        for (PgcNewsBean bean : adapter.getData()) {
            if (TextUtils.equals(bean.getId(), event.getId())) {
                bean.setShareNum(bean.getShareNum() + 1);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A successful edit closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventEditArticle event) {
        if (event == null) {
            return;
        }
        if (event.isSuccess()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here so the detail-end event is logged before the activity
            // finishes.
            case KeyEvent.KEYCODE_BACK:
                finishWithStats();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithStats() {
        // The end event is skipped when no video was ever selected, because there is no begin
        // event to match.
        if (currentVideo != null) {
            GTSXEvent.onEndEventNewsDetail(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), 1, channelId, channelName);
        }
        finish();
    }

    /**
     * 加载评论列表
     */
    private void loadComments(int page) {
        // Requests one page of top-level comments for the current video. On success each one is
        // mapped into a FirstLevelBean and added to comments.
        FastNetWork.getInstance().getFirstCommentList(false, page, String.valueOf(currentVideo.getId()), 1, new ResponseCallBack<BaseResponse<List<CommentBean>>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<List<CommentBean>>> response) {
                List<CommentBean> dataResultsBean = response.body().getData();
                totalCount = response.body().getPageInfo().getTotal();
                // The index of the first comment of this page; buildCommentItems appends from
                // here on, so only the new comments are added to items on pages after the first.
                int position = comments.size();
                for (CommentBean bean :
                        dataResultsBean) {
                    // Replies start empty, and they are fetched on demand through the "more" row.
                    // totalCount is one more than the child count.
                    FirstLevelBean firstLevelBean = new FirstLevelBean();
                    firstLevelBean.setContent(bean.getContent());
                    firstLevelBean.setCreateTime(bean.getCreateDatetime());
                    firstLevelBean.setHeadImg(bean.getUserFace());
                    firstLevelBean.setId("" + bean.getId());
                    firstLevelBean.setIsLike(bean.getPraiseSign());
                    firstLevelBean.setLikeCount(bean.getPraiseNum());
                    firstLevelBean.setUserId("" + bean.getUserId());
                    firstLevelBean.setRid(bean.getRid());
                    firstLevelBean.setUserName(bean.getUserName());
                    firstLevelBean.setTotalCount(bean.getChildCount() + 1);
                    firstLevelBean.setChildCount(bean.getChildCount());
                    firstLevelBean.setSecondLevelBeans(new ArrayList<>());
                    firstLevelBean.setStatus(bean.getStatus());
                    comments.add(firstLevelBean);
                }
                // Later pages are appended from their first new index, and the load-more spinner
                // is then closed. Page 1 rebuilds from 0, makes sure the sheet exists, sets the
                // count label and shows the sheet unless the activity is finishing.
                if (page > 1) {
                    buildCommentItems(position);
                    commentAdapter.notifyDataSetChanged();
                    commentAdapter.loadMoreComplete();
                } else {
                    buildCommentItems(0);
                    showCommentSheet();
                    commentCountView.setText(currentVideo.getCommentCount() + " 条评论");
                    // Turns off load-more when the first page does not fill the screen, so a short
                    // list does not trigger a fetch right away.
                    commentAdapter.disableLoadMoreIfNotFullPage();
                    commentAdapter.notifyDataSetChanged();
                    // Resetting the offset keeps a value left from the last drag from dismissing
                    // the newly opened sheet on its first settle.
                    slideOffset = 0;
                    if (!VideoActivity.this.isFinishing()) {
                        commentSheet.show();
                    }
                }
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed(msg != null ? msg : getString(R.string.core_errcode_network_unavailable));
                // Only page 2 and later report a load-more failure. A failed first page shows a
                // toast and leaves the sheet closed.
                if (page > 1) {
                    commentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailed(String msg, int code) {
                if (msg != null) {
                    toastIfResumed(msg);
                }
                if (page > 1) {
                    commentAdapter.loadMoreFail();
                }
            }
        });
    }

    private void scrollToCommentPosition(int position) {
        // Puts the given row at the top of the comment list with no offset, when the layout
        // manager is linear.
        RecyclerView.LayoutManager layoutManager = commentRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    private int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * The page number assumes 20 comments per page. Example: 40 loaded of 55 asks for page 3, and
     * 55 loaded of 55 ends paging.
     */
    @Override
    public void onLoadMoreRequested() {
        if (comments.size() >= totalCount) {
            commentAdapter.loadMoreEnd(false);
            return;
        }
        int page = comments.size() / 20 + 1;
        loadComments(page);
    }


    private void likeFirstLevelComment(int position) {
        FirstLevelBean comment = (FirstLevelBean) commentAdapter.getData().get(position);
        // The target state sent is the flipped flag. Here 0 means liked and -1 means not liked,
        // which is a different encoding from the 0/1 used for videos.
        if (comment == null) {
            return;
        }
        // The progress dialog opens before the request starts.
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().increasePraise(comment.getId(),
                currentVideo.getOwnerId(),
                comment.getIsLike() == 0 ? -1 : 0,
                new ResponseCallBack<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        // The like event fires only when the comment was not liked before, that
                        // is, when this call was a like. It is checked before the flip.
                        if (comment.getIsLike() == -1) {
                            UMAgent.onEvent(VideoActivity.this, TextUtils.equals("1", currentVideo.getTypeId()) ? "EVENT_LIKES_NEWS" : "EVENT_LIKES_FRIEND", getString(TextUtils.equals("1", currentVideo.getTypeId()) ? R.string.event_likes_news : R.string.event_likes_friend));
                        }
                        toastIfResumed(comment.getIsLike() == 0 ? "取消点赞成功" : "点赞成功");
                        // The count is adjusted before the flag flips, since both read the old
                        // flag. Example: isLike -1 and count 3 become count 4 and isLike 0.
                        comment.setLikeCount(comment.getLikeCount() + (comment.getIsLike() == 0 ? -1 : 1));
                        comment.setIsLike(comment.getIsLike() == 0 ? -1 : 0);
                        // Writes the bean back at its parent index, which buildCommentItems set,
                        // and then rebuilds the rows.
                        comments.set(comment.getPosition(), comment);
                        buildCommentItems(0);
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        if (msg == null) {
                            msg = comment.getIsLike() == 0 ? "取消点赞失败" : "点赞失败";
                        }
                        VideoActivity.this.toastIfResumed(msg);
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        if (msg == null) {
                            msg = comment.getIsLike() == 0 ? "取消点赞失败" : "点赞失败";
                        }
                        VideoActivity.this.toastIfResumed(msg);
                    }
                });
    }

    /**
     * Same toggle as for top-level comments. On success the bean is written back into its parent's
     * reply list at the child index that buildCommentItems stored.
     */
    private void likeSecondLevelComment(int position) {
        SecondLevelBean comment = (SecondLevelBean) commentAdapter.getData().get(position);
        TqProgressDialog.showDialog(this);
        FastNetWork.getInstance().increasePraise(comment.getId(),
                currentVideo.getOwnerId(),
                comment.getIsLike() == 0 ? -1 : 0,
                new ResponseCallBack<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        if (comment.getIsLike() == -1) {
                            UMAgent.onEvent(VideoActivity.this, TextUtils.equals("1", currentVideo.getTypeId()) ? "EVENT_LIKES_NEWS" : "EVENT_LIKES_FRIEND", getString(TextUtils.equals("1", currentVideo.getTypeId()) ? R.string.event_likes_news : R.string.event_likes_friend));
                        }
                        toastIfResumed(comment.getIsLike() == 0 ? "取消点赞成功" : "点赞成功");
                        comment.setLikeCount(comment.getLikeCount() + (comment.getIsLike() == 0 ? -1 : 1));
                        comment.setIsLike(comment.getIsLike() == 0 ? -1 : 0);
                        // Only the bean inside comments is replaced. No rebuild follows, because
                        // the row in items already points to this same object.
                        comments.get(comment.getPosition()).getSecondLevelBeans().set(comment.getChildPosition(), comment);
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNetworkError(String msg) {
                        if (msg == null) {
                            msg = comment.getIsLike() == 0 ? "取消点赞失败" : "点赞失败";
                        }
                        VideoActivity.this.toastIfResumed(msg);
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        if (msg == null) {
                            msg = comment.getIsLike() == 0 ? "取消点赞失败" : "点赞失败";
                        }
                        VideoActivity.this.toastIfResumed(msg);
                    }
                });
    }


    /**
     * The page 1 request returns later. In the meantime comments is empty, so the rebuild leaves
     * only the placeholder row, and the adapter is given the list again.
     */
    private void reloadComments() {
        comments.clear();
        initData();
        buildCommentItems(0);
        commentAdapter.setNewData(items);
    }

    /**
     * Both lists are cleared before the fetch, so a page 1 result never mixes with rows from an
     * earlier video.
     */
    private void initData() {
        items.clear();
        comments.clear();
        loadComments(1);
    }

    /**
     * dismissInputDialog always sets inputDialog to null, so a new dialog is built on every call.
     * Its listener then captures this call's entity and position.
     */
    private void showReplyInput(View view, boolean isSecondComment, MultiItemEntity entity, int position) {
        dismissInputDialog();
        if (view != null) {
            // Scrolls the list by the row's top. The dialog's dismiss callback scrolls back by the
            // same amount.
            scrollOffset = view.getTop();
            smoothScrollCommentsBy(scrollOffset);
        }
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(this, R.style.dialog_center);
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String text) {
                    VideoActivity.this.sendReply(isSecondComment, entity, position, text);
                }

                @Override
                public void dismiss() {
                    smoothScrollCommentsBy(-scrollOffset);
                }
            });
        }
        showInputDialog();
    }

    private void showInputDialog() {
        if (!isFinishing()) {
            inputDialog.show();
        }
    }

    /**
     * After dismissing, the dialog is also cancelled and the reference dropped, which forces the
     * next input to build a new dialog.
     */
    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    /**
     * Zero durations and no change animations make the many full notifyDataSetChanged rebuilds
     * redraw without animation.
     */
    public void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);

        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
    }

    /**
     * Any exception thrown while scrolling is printed and ignored.
     */
    public void smoothScrollCommentsBy(int dy) {
        try {
            commentRecyclerView.smoothScrollBy(0, dy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将一级评论、二级评论和“更多”项展开为列表数据，从 position 处开始
     */
    private void buildCommentItems(int position) {
        // With no comments, this appends a placeholder entity whose type is 4 and returns without
        // clearing the rows already in items.
        if (comments.isEmpty()) {
            items.add(() -> 4);
            return;
        }
        // A position of 0 or less rebuilds all rows. A positive position keeps the existing rows
        // and appends only comments from that index on.
        if (position <= 0) {
            items.clear();
        }
        // count tracks row indexes. Each comment's positionCount ends up as the index where the
        // next comment's rows begin. Example: A with no replies gets 1. B with 3 children and 2
        // loaded covers rows 1 to 4 and gets 5.
        int count = items.size();
        for (int i = 0, length = comments.size(); i < length; ++i) {
            if (i < position) {
                continue;
            }
            FirstLevelBean firstLevelBean = comments.get(i);
            if (firstLevelBean == null) {
                continue;
            }
            // Stores the index in comments, which the like and reply handlers use to write changes
            // back.
            firstLevelBean.setPosition(i);
            List<SecondLevelBean> secondLevelBeans = firstLevelBean.getSecondLevelBeans();
            // Decides by the child count, not by the number of loaded replies. So a comment that
            // has replies but none loaded still gets a "more" row.
            if (firstLevelBean.getChildCount() <= 0) {
                count++;
            } else {
                count += 2;
            }
            if (firstLevelBean.getChildCount() <= 0) {
                firstLevelBean.setPositionCount(count);
                items.add(firstLevelBean);
            } else {
                int size = secondLevelBeans.size();
                count += size;
                firstLevelBean.setPositionCount(count);
                items.add(firstLevelBean);
                for (int j = 0; j < size; ++j) {
                    SecondLevelBean secondLevelBean = secondLevelBeans.get(j);
                    secondLevelBean.setChildPosition(j);
                    secondLevelBean.setPosition(i);
                    secondLevelBean.setPositionCount(count);
                    items.add(secondLevelBean);
                }
                CommentMoreBean commentMoreBean = new CommentMoreBean();
                commentMoreBean.setPosition(i);
                commentMoreBean.setPid(firstLevelBean.getId());
                commentMoreBean.setRid(firstLevelBean.getRid());
                commentMoreBean.setPositionCount(count);
                // isMore 0 means more replies remain on the server. It becomes 1 once all are
                // loaded, which turns the row's click into a collapse.
                commentMoreBean.setIsMore(firstLevelBean.getChildCount() > firstLevelBean.getSecondLevelBeans().size() ? 0 : 1);
                // The next reply page assumes 10 per page. Example: 0 loaded asks for page 1, and
                // 10 loaded asks for page 2.
                commentMoreBean.setPage(firstLevelBean.getSecondLevelBeans().size() / 10 + 1);
                commentMoreBean.setTotalCount(firstLevelBean.getTotalCount());
                items.add(commentMoreBean);
            }
        }
    }

    private void sendComment(String text) {
        if (currentVideo == null) {
            return;
        }

        // On success the new comment is added at index 0 as a local bean. Its status is -1, so it
        // cannot be replied to yet, and isLike -1 marks it as not liked. A null result shows no
        // toast.
        FastNetWork.getInstance().sendArticleComment(currentVideo.getId(), null, null, true, "-1", text, new ResponseCallBack<BaseResponse<CommentBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<CommentBean>> response) {
                if (response.body().getResult() != null) {
                    CommentBean result = response.body().getResult();
                    GTSXEvent.onEventComment(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), channelId, channelName);
                    VideoActivity.this.toastIfResumed("评论成功");
                    FirstLevelBean dataResultsBean = new FirstLevelBean();
                    dataResultsBean.setUserId("" + result.getUserId());
                    dataResultsBean.setUserName(result.getUserName());
                    dataResultsBean.setId("" + result.getId());
                    dataResultsBean.setHeadImg(result.getUserFace());
                    dataResultsBean.setCreateTime("1秒前");
                    dataResultsBean.setContent(result.getContent());
                    dataResultsBean.setIsLike(-1);
                    dataResultsBean.setLikeCount(0);
                    dataResultsBean.setStatus(-1);
                    dataResultsBean.setSecondLevelBeans(new ArrayList<>());
                    // Inserting at the front shifts every stored index. The full rebuild from 0
                    // then resets them, and the list scrolls to show the new comment.
                    comments.add(0, dataResultsBean);
                    buildCommentItems(0);
                    commentAdapter.notifyDataSetChanged();
                    commentRecyclerView.scrollToPosition(0);
                }
            }

            @Override
            public void onNetworkError(String msg) {
                if (msg == null) {
                    msg = "评论失败";
                }
                toastIfResumed(msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                if (msg == null) {
                    msg = "评论失败";
                }
                toastIfResumed(msg);
            }
        });
    }

    private void sendReply(boolean isSecondComment, MultiItemEntity entity, int position, String text) {
        // Position -1 comes from the comment bar and means a new top-level comment. A position of
        // 0 or more means a reply to the given entity.
        if (position >= 0) {
            String rid = "", pid = "", repliedUserId = "", repliedUserName = "";
            int listPosition = 0;
            if (entity instanceof FirstLevelBean) {
                FirstLevelBean firstLevelBean = (FirstLevelBean) entity;
                // For a first-level target, its own id and rid become pid and rid. For a reply
                // target, the reply's pid and rid are used, along with the replied user's id and
                // name.
                replyPosition = firstLevelBean.getPositionCount() + 1;
                listPosition = firstLevelBean.getPosition();
                pid = firstLevelBean.getId();
                rid = firstLevelBean.getRid();
            } else if (entity instanceof SecondLevelBean) {
                SecondLevelBean secondLevelBean = (SecondLevelBean) entity;
                replyPosition = secondLevelBean.getPositionCount() + 1;
                listPosition = secondLevelBean.getPosition();
                pid = secondLevelBean.getPid();
                rid = secondLevelBean.getRid();
                repliedUserId = secondLevelBean.getUserId();
                repliedUserName = secondLevelBean.getUserName();
            }
            // listPosition is the parent comment's index in comments, and postReply inserts the
            // new reply under it.
            postReply(listPosition, isSecondComment, rid, pid, repliedUserId, repliedUserName, text);
        } else {
            sendComment(text);
        }
    }

    private void postReply(int position, boolean isSecondComment, String rid, String pid, String repliedUserId,
                           String repliedUserName, String text) {
        if (currentVideo == null) {
            return;
        }
        // The fourth argument is the inverse of isSecondComment, so it is true when replying to a
        // first-level comment.
        FastNetWork.getInstance().sendArticleComment(rid, pid, currentVideo.getOwnerId(), !isSecondComment, repliedUserId, text, new ResponseCallBack<BaseResponse<CommentBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<CommentBean>> response) {
                if (response.body().getResult() != null) {
                    GTSXEvent.onEventComment(String.valueOf(currentVideo.getId()), currentVideo.getTitle(), currentVideo.getShareUrl(), channelId, channelName);
                    VideoActivity.this.toastIfResumed(!isSecondComment ? "评论成功" : "回复成功");
                    CommentBean data = response.body().getResult();
                    SecondLevelBean secondLevelBean = new SecondLevelBean();
                    secondLevelBean.setId("" + data.getId());
                    secondLevelBean.setPid(data.getPid());
                    secondLevelBean.setRid(data.getRid());
                    secondLevelBean.setContent(data.getContent());
                    secondLevelBean.setUserId("" + data.getUserId());
                    secondLevelBean.setUserName(data.getUserName());
                    secondLevelBean.setHeadImg(data.getUserFace());
                    secondLevelBean.setCreateTime("1秒前");
                    secondLevelBean.setIsLike(-1);
                    secondLevelBean.setStatus(-1);
                    secondLevelBean.setLikeCount(0);
                    // The reply-to fields are filled only when replying to a reply.
                    if (isSecondComment) {
                        secondLevelBean.setIsReply(TextUtils.isEmpty(data.getRepliedUserId()) ? 0 : 1);
                        secondLevelBean.setReplyUserId("" + data.getRepliedUserId());
                        secondLevelBean.setRepliedUserOpenId(data.getRepliedUserOpenId());
                        secondLevelBean.setReplyUserName(repliedUserName);
                    }
                    secondLevelBean.setPosition(replyPosition);
                    // Raising the child count by one while adding one loaded reply keeps their
                    // difference the same, so the parent's "more" row keeps the same state after
                    // the rebuild.
                    comments.get(position).setChildCount(comments.get(position).getChildCount() + 1);
                    // Inserting at index 0 puts the new reply directly under its parent comment.
                    comments.get(position).getSecondLevelBeans().add(0, secondLevelBean);
                    buildCommentItems(0);
                    commentAdapter.notifyDataSetChanged();
                    // The previous comment's positionCount is the row where this parent's rows
                    // begin, so the list scrolls to the parent. The first comment starts at row 0.
                    if (position > 0) {
                        scrollToCommentPosition(comments.get(position - 1).getPositionCount());
                    } else {
                        scrollToCommentPosition(0);
                    }
                }
            }

            @Override
            public void onNetworkError(String msg) {
                if (msg == null) {
                    msg = !isSecondComment ? "评论失败" : "回复失败";
                }
                toastIfResumed(msg);
            }

            @Override
            public void onFailed(String msg, int code) {
                if (msg == null) {
                    msg = !isSecondComment ? "评论失败" : "回复失败";
                }
                toastIfResumed(msg);
            }
        });
    }

    /**
     * Fetches the reply page stored in the "more" row and appends the replies to the parent found
     * by the row's position. The full rebuild then updates isMore and the next page number.
     * Failures are ignored without a message.
     */
    private void loadMoreReplies(CommentMoreBean entity, int p) {
        FastNetWork.getInstance().selectSecondCommentList(entity.getPage(), entity.getRid(), entity.getPid(),
                currentVideo.getOwnerId(),
                new ResponseCallBack<BaseResponse<List<CommentBean>>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<CommentBean>>> response) {
                        List<CommentBean> secondLevelList = response.body().getData();
                        for (int i = 0; i < secondLevelList.size(); i++) {
                            SecondLevelBean secondLevelBean = new SecondLevelBean();
                            secondLevelBean.setContent(secondLevelList.get(i).getContent());
                            secondLevelBean.setCreateTime(secondLevelList.get(i).getCreateDatetime());
                            secondLevelBean.setHeadImg(secondLevelList.get(i).getUserFace());
                            secondLevelBean.setId("" + secondLevelList.get(i).getId());
                            secondLevelBean.setPid(secondLevelList.get(i).getPid());
                            secondLevelBean.setRid(secondLevelList.get(i).getRid());
                            secondLevelBean.setIsLike(secondLevelList.get(i).getPraiseSign());
                            secondLevelBean.setLikeCount(secondLevelList.get(i).getPraiseNum());
                            secondLevelBean.setUserId("" + secondLevelList.get(i).getUserId());
                            secondLevelBean.setUserOpenId(secondLevelList.get(i).getUserOpenId());
                            secondLevelBean.setUserName(secondLevelList.get(i).getUserName());
                            secondLevelBean.setIsReply(TextUtils.isEmpty(secondLevelList.get(i).getRepliedUserId()) ? 0 : 1);
                            secondLevelBean.setReplyUserId("" + secondLevelList.get(i).getRepliedUserId());
                            secondLevelBean.setRepliedUserOpenId(secondLevelList.get(i).getRepliedUserOpenId());
                            secondLevelBean.setReplyUserName(secondLevelList.get(i).getRepliedUserName());
                            secondLevelBean.setTotalCount(entity.getTotalCount() + i);
                            secondLevelBean.setStatus(secondLevelList.get(i).getStatus());
                            comments.get((int) entity.getPosition()).getSecondLevelBeans().add(secondLevelBean);
                        }
                        buildCommentItems(0);
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNetworkError(String msg) {
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                    }
                });
    }


}
