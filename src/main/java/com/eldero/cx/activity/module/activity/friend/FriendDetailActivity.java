/*
 * Shows one community post in detail: its text, images, embedded video or topic HTML, and a paged
 * comment list. From here the user can like, share, report and comment on the post, and delete
 * comments. The static builders put the id, post flag, status and channel into the intent, and
 * readIntent reads them back. initView wires the views, then initData sends the detail request and
 * the first comment page request side by side. The detail response fills the shared news field,
 * which every action handler needs, and EventBus events keep click counts, praise state and
 * deleted comments in step with other screens. A nested WebChromeClient moves video into a
 * full-screen container and back, and the back key undoes that state before anything else.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.adapter.FriendCommentAdapter;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.ninegrid.BaseNineGridViewClickAdapter;
import com.eldero.cx.activity.ninegrid.ImageInfo;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xujiaji.happybubble.Auto;

import com.eldero.cx.activity.module.adapter.FlowLabelFriendAdapter;
import com.eldero.cx.activity.module.dialog.CommentDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.CustomOperateDialog;
import com.eldero.cx.activity.module.dialog.ShareTextZoomDialog;
import com.eldero.cx.activity.module.event.ActivityCloseEvent;
import com.eldero.cx.activity.module.event.ClickCountEvent;
import com.eldero.cx.activity.module.event.CommentDeleteEvent;
import com.eldero.cx.activity.module.event.PraiseStateEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.DensityUtils;
import com.eldero.cx.activity.utils.ScreenUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.weights.WebViewUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
public class FriendDetailActivity extends BaseActivity {

    @BindView(R.id.wv_content)
    public LollipopFixedWebView wvContent;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.rcv_list)
    public RecyclerView rcList;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.fl_video)
    public FrameLayout flVideo;

    @BindView(R.id.ll_skeleton)
    public LinearLayout llSkeleton;

    @BindView(R.id.include_web)
    public LinearLayout includeWeb;

    @BindView(R.id.rl_news_detail)
    public RelativeLayout rlNewsDetail;

    @BindView(R.id.include_bottom)
    public LinearLayout includeBottom;

    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_name_title)
    public TextView tvNameTitle;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;

    @BindView(R.id.tv_praise)
    public DrawableCenterTextView tvPraise;

    @BindView(R.id.rl_edit)
    public RelativeLayout rlEdit;

    @BindView(R.id.tv_edit_num)
    public TextView tvEditNum;

    @BindView(R.id.tv_share)
    public DrawableCenterTextView tvShare;

    @BindView(R.id.iv_praise)
    public ImageView ivPraise;

    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;

    @BindView(R.id.rl_praise)
    public RelativeLayout rlPraise;

    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;

    @BindView(R.id.iv_report)
    public ImageView ivReport;

    @BindView(R.id.rl_collection)
    public RelativeLayout rlCollection;

    @BindView(R.id.iv_collection)
    public ImageView ivCollection;

    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    @BindView(R.id.tv_input)
    public TextView tvInput;

    @BindView(R.id.tv_text_set)
    public TextView tvTextSet;

    @BindView(R.id.nsv_content)
    public NestedScrollView nsvContent;

    @BindView(R.id.rl_news_content)
    public RelativeLayout rlNewsContent;

    // UGC帖子参数
    private String newsId;
    private boolean isPost; // 是否是帖子详情
    private int status; // 帖子状态：0-审核中，-1-未通过
    /**
     * channelId and channelName are set only by newIntentWithChannel and stay null otherwise; they
     * are passed to every analytics and share call.
     */
    private String channelId;
    private String channelName;
    private RelativeLayout notDataLayout;
    /**
     * Stays null until a detail request succeeds. doOnClick, openEditor, onMoreMenuClick and
     * refreshViews all return early while it is null, and onDestroy tracks read progress only once
     * it is set.
     */
    private PgcNewsBean news;
    private FriendCommentAdapter commentAdapter;
    /**
     * Holds only the page most recently received; the adapter owns the accumulated list.
     */
    private List<CommentBean> comments;

    /**
     * The next comment page to request, starting at 1. A refresh resets it and each successful
     * load adds one, so a failed load leaves it alone and the next attempt asks for the same page
     * again.
     */
    private int page = 1;
    private FullscreenWebChromeClient fullscreenClient;
    private QBadgeView badgeView;
    /**
     * Non-null only while a video's custom view sits in flVideo. handleBack checks it first, so
     * back leaves full screen before it does anything else.
     */
    private View fullscreenView;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the WebView its custom view is
     * gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Created on the first text-size click and reused after that, so it keeps the zoom it was
     * first built with.
     */
    private ShareTextZoomDialog textSizeDialog;

    /**
     * Only the id is passed, so readIntent leaves isPost false and status 0, and the post loads
     * through the public detail endpoint.
     */
    public static void start(Activity activity, String newsId) {
        activity.startActivity(newIntent(activity, newsId));
    }

    public static void startWithChannel(Activity activity, String newsId, String channelId, String channelName) {
        activity.startActivity(newIntentWithChannel(activity, newsId, channelId, channelName));
    }

    /**
     * Always sets the post flag. That switches loadDetail to the own-post endpoint, shows the edit
     * button in the title bar and turns on the status checks in doOnClick.
     */
    public static void startForPost(Activity activity, String newsId, int status) {
        activity.startActivity(newIntentForPost(activity, newsId, true, status));
    }

    /**
     * All three builders use the same extra keys that readIntent reads back; renaming a key here
     * means renaming it there as well.
     */
    public static Intent newIntent(Context context, String newsId) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("key_id", newsId);
        return intent;
    }

    public static Intent newIntentWithChannel(Context context, String newsId, String channelId, String channelName) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("key_id", newsId);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        return intent;
    }

    public static Intent newIntentForPost(Context context, String newsId, boolean isPost, int status) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        intent.putExtra("key_id", newsId);
        intent.putExtra("key_post", isPost);
        intent.putExtra("key_status", status);
        return intent;
    }

    @Override
    public void initData() {
        // The two requests don't depend on each other. Comments can arrive before the detail,
        // because loadComments needs only newsId.
        loadDetail();
        loadComments(LoadType.REFRESH);
    }

    @Override
    public void initListener() {
        // commentAdapter is created in initView, so initView must have run before this method, or
        // the adapter calls below would hit null.
        smartLayout.setEnableOverScrollDrag(false);
        smartLayout.setOnRefreshListener(this::onPullRefresh);
        smartLayout.setOnLoadMoreListener(this::onPullLoadMore);
        // The adapter's load listener passes the comment id it reports on to finishLoad. The
        // successful comment load depends on this, because loadComments' onSuccess doesn't call
        // finishLoad itself.
        commentAdapter.setLoadListener(this::finishCommentLoad);
        commentAdapter.setListener(new FriendCommentAdapter.FriendCommentListener() {
            @Override
            public void onDeleteComment(CommentBean commentBean, int position) {
                // The confirmation dialog appears only after the login check passes; the delete
                // request itself is sent from that dialog.
                if (UserManager.checkLogin(FriendDetailActivity.this)) {
                    showDeleteDialog(commentBean, position);
                }
            }

            @Override
            public void onHeadClick(CommentBean bean, int position) {
                // A comment with no user id doesn't open a profile.
                if (bean != null && !TextUtils.isEmpty(bean.getUserId())) {
                    PersonalCenterUgcActivity.start(FriendDetailActivity.this, bean.getUserId());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off here, so leaving the page goes through the back key handling,
        // the title bar or a close event.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // Must run before initTitleBar and before initData, which reads the newsId and isPost it
        // sets.
        readIntent(getIntent());
        initTitleBar();
        smartLayout.setEnableLoadMoreWhenContentNotFull(true);
        commentAdapter = new FriendCommentAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(commentAdapter);
        // The header view holds the empty-comments placeholder; loadComments shows or hides
        // notDataLayout inside it after each refresh.
        View headView = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        notDataLayout = headView.findViewById(R.id.rl_not_data);
        notDataLayout.setBackgroundColor(getResources().getColor(R.color.white));
        commentAdapter.setHeaderView(headView);
        // Every listener here is this activity, so all these clicks end up in doOnClick.
        tvTextSet.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        rlEdit.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        // 禁用滚动条
        wvContent.setVerticalScrollBarEnabled(false);
        WebViewUtils.init(this, getSupportFragmentManager(), wvContent, llSkeleton);
        // 全屏播放
        fullscreenClient = new FullscreenWebChromeClient();
        // Installed after WebViewUtils.init, so this full-screen client is the one the WebView
        // ends up with.
        wvContent.setWebChromeClient(fullscreenClient);
        // The collection and praise rows are hidden here, and nothing in this class shows them
        // again.
        rlCollection.setVisibility(View.GONE);
        rlPraise.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wvContent != null) {
            // The WebView is torn down first; the read-progress calculation below reads only the
            // scroll view and the content layout.
            wvContent.destroy();
        }
        if (news != null) {
            // Progress is the visible bottom edge (screen height less 130dp, plus the scroll
            // offset) divided by the content height, rounded half-up to four decimals and capped
            // at 1. For example, a 2000px screen, 130dp converting to 390px, scrollY 500 and a
            // content height of 4220 give 2110/4220 = 0.5. If the content was never laid out, its
            // height is 0 and progress stays 0.
            double progressLength = 0f;
            if (rlNewsContent.getHeight() > 0) {
                progressLength = new BigDecimal((float) (ScreenUtils.getScreenHeight(this) - DensityUtils.dp2px(this, 130.0F) + nsvContent.getScrollY())
                        / (float) rlNewsContent.getHeight()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            if (progressLength > 1) {
                progressLength = 1.0;
            }
            Log.v("FriendDetailActivity=", progressLength + "");
            AnalyticsUtils.trackReadProgress(news.getId(), news.getTitle(), news.getShareUrl(), progressLength, channelId, channelName);
        }
    }

    @Override
    public void doOnClick(View view) {
        // Every action below needs the loaded post, so all clicks are dropped until the detail
        // arrives.
        if (news == null) {
            return;
        }
        if (view.getId() == R.id.iv_report) {
            // For posts opened with status -1 or 0, each gets its own toast and the action is
            // blocked. Non-post screens skip these checks because isPost is false. The same pair
            // guards praise, both share buttons and comment input.
            if (isPost && status == -1) {
                ToastUtils2.show("\u5ba1\u6838\u672a\u901a\u8fc7\u7684\u5e16\u5b50\u4e0d\u80fd\u64cd\u4f5c\u54e6\uff01");
                return;
            }
            if (isPost && status == 0) {
                ToastUtils2.show("\u5e16\u5b50\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
                return;
            }
            if (UserManager.checkLogin(this)) {
                // The report menu opens above or below ivReport, shifted by -15, and the note the
                // user picks goes to submitReport.
                CustomOperateDialog popupMenu = (CustomOperateDialog) new CustomOperateDialog(this).autoPosition(Auto.UP_AND_DOWN).setClickedView(ivReport).setRelativeOffset(-15);
                popupMenu.setClickListener(note -> submitReport(note));
                popupMenu.show();
            }
        } else if (view.getId() == R.id.tv_praise) {
            if (isPost && status == -1) {
                ToastUtils2.show("\u5ba1\u6838\u672a\u901a\u8fc7\u7684\u5e16\u5b50\u4e0d\u80fd\u64cd\u4f5c\u54e6\uff01");
                return;
            }
            if (isPost && status == 0) {
                ToastUtils2.show("\u5e16\u5b50\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
                return;
            }
            if (UserManager.checkLogin(this)) {
                togglePraise();
            }
        } else if (view.getId() == R.id.tv_share) {
            if (isPost && status == -1) {
                ToastUtils2.show("\u5ba1\u6838\u672a\u901a\u8fc7\u7684\u5e16\u5b50\u4e0d\u80fd\u64cd\u4f5c\u54e6\uff01");
                return;
            }
            if (isPost && status == 0) {
                ToastUtils2.show("\u5e16\u5b50\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
                return;
            }
            share();
        } else if (view.getId() == R.id.tv_input) {
            if (isPost && status == -1) {
                ToastUtils2.show("\u5ba1\u6838\u672a\u901a\u8fc7\u7684\u5e16\u5b50\u4e0d\u80fd\u64cd\u4f5c\u54e6\uff01");
                return;
            }
            if (isPost && status == 0) {
                ToastUtils2.show("\u5e16\u5b50\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
                return;
            }
            if (UserManager.checkLogin(this)) {
                showCommentDialog();
            }
        } else if (view.getId() == R.id.rl_edit) {
            // Jumping between the post and its comments needs no status or login check.
            scrollToComments(false);
        } else if (view.getId() == R.id.rl_share) {
            if (isPost && status == -1) {
                ToastUtils2.show("\u5ba1\u6838\u672a\u901a\u8fc7\u7684\u5e16\u5b50\u4e0d\u80fd\u64cd\u4f5c\u54e6\uff01");
                return;
            }
            if (isPost && status == 0) {
                ToastUtils2.show("\u5e16\u5b50\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\uff01");
                return;
            }
            share();
        } else if (view.getId() == R.id.tv_text_set) {
            // The current WebView zoom is read only when the dialog is first built; later changes
            // go through applyTextSize.
            if (textSizeDialog == null) {
                int textZoom = wvContent.getSettings().getTextZoom();
                textSizeDialog = new ShareTextZoomDialog(this, textZoom);
                textSizeDialog.setCancelable(true);
                textSizeDialog.setCanceledOnTouchOutside(true);
                textSizeDialog.setOnSubmitClickListener(this::applyTextSize);
            }
            textSizeDialog.show();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_article_ugc_detail;
    }

    private void readIntent(Intent intent) {
        // Scheme intents carry only an id. If parsing throws NumberFormatException the id stays
        // null, and the other fields keep their defaults: not a post, status 0, no channel.
        if (WebViewUtils.isSchemeIntent(intent)) {
            try {
                newsId = WebViewUtils.getSchemeId(intent);
            } catch (NumberFormatException ignored) {
            }
        } else {
            newsId = intent.getStringExtra("key_id");
            isPost = intent.getBooleanExtra("key_post", false);
            status = intent.getIntExtra("key_status", 0);
            channelId = intent.getStringExtra("key_channel_id");
            channelName = intent.getStringExtra("key_channel_name");
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("\u5e16\u5b50\u8be6\u60c5");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }

    private void initTitleBarActions() {
        // Called from refreshViews once the detail is loaded. Own posts get an edit button that
        // opens the editor with the loaded news, and other posts get a more button that shares.
        if (isPost) {
            titleBar.setRightPostImg(R.drawable.icon_app_title_post);
            titleBar.setRightPostClickListener(this::openEditor);
        } else {
            titleBar.setRightImg(R.drawable.icon_app_title_more);
            titleBar.setRightImgClickListener(this::onMoreMenuClick);
        }
    }

    private void closePage() {
        finish();
    }

    private void openEditor() {
        // Does nothing until the detail is loaded, since the editor is handed the loaded news.
        if (news == null) {
            return;
        }
        FriendAddNewActivity.startWithNews(this, news);
    }

    private void onMoreMenuClick(View view) {
        if (news == null) {
            return;
        }
        share();
    }

    private void share() {
        // The thumbnail is the first picture, or else the avatar, or else null; the share text
        // falls back to the body when the title is empty.
        String thumb = null;
        if (!CollectionUtils.isEmpty(news.getPicList())) {
            thumb = news.getPicList().get(0);
        } else if (!TextUtils.isEmpty(news.getAvatar())) {
            thumb = news.getAvatar();
        }
        BaseShareActivity.startShareWithChannel(this, 2, news.getId(),
                !TextUtils.isEmpty(news.getTitle()) ? news.getTitle() : news.getBody(), null, thumb, news.getShareUrl(), channelId,
                channelName);
    }

    private void loadDetail() {
        // The two branches differ only in the endpoint: own posts use the own-post detail call,
        // and others use the public one.
        if (isPost) {
            ApiClient.getInstance().getMyPostDetail(newsId, new ApiCallback<BaseResponse<PgcNewsBean>>(this) {
                @Override
                public void onFail(String message, int code) {
                    ToastUtils2.show(message == null ? "\u83b7\u53d6\u8be6\u60c5\u4fe1\u606f\u5931\u8d25" : message);
                }

                @Override
                public void onError(String message) {
                    ToastUtils2.show(message == null ? "\u83b7\u53d6\u8be6\u60c5\u4fe1\u606f\u5931\u8d25" : message);
                }

                @Override
                public void onSuccess(Response<BaseResponse<PgcNewsBean>> response) {
                    // Stops the callback from touching views once the activity is finishing or
                    // destroyed.
                    if (!isActive()) {
                        return;
                    }
                    // When isE is set, the payload comes encrypted in getEncrypt and is decrypted
                    // and parsed into PgcNewsBean with Gson; otherwise the plain result is used.
                    news = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<PgcNewsBean>() {
                    }.getType()) : response.body().getResult();
                    FriendDetailActivity.this.refreshViews();
                    // The event carries the click count plus one, so other screens can show a
                    // count that includes this view.
                    EventBus.getDefault().post(new ClickCountEvent(news.getId(), news.getClick() + 1));
                    AnalyticsUtils.trackView(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                }
            });
        } else {
            ApiClient.getInstance().getPostDetail(newsId, new ApiCallback<BaseResponse<PgcNewsBean>>(this) {
                @Override
                public void onFail(String message, int code) {
                    ToastUtils2.show(message == null ? "\u83b7\u53d6\u8be6\u60c5\u4fe1\u606f\u5931\u8d25" : message);
                }

                @Override
                public void onError(String message) {
                    ToastUtils2.show(message == null ? "\u83b7\u53d6\u8be6\u60c5\u4fe1\u606f\u5931\u8d25" : message);
                }

                @Override
                public void onSuccess(Response<BaseResponse<PgcNewsBean>> response) {
                    if (!isActive()) {
                        return;
                    }
                    news = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<PgcNewsBean>() {
                    }.getType()) : response.body().getResult();
                    FriendDetailActivity.this.refreshViews();
                    EventBus.getDefault().post(new ClickCountEvent(news.getId(), news.getClick() + 1));
                    AnalyticsUtils.trackView(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                }
            });
        }
    }

    private void loadComments(LoadType type) {
        if (type == LoadType.REFRESH) {
            // For example, a refresh asks for page 1 and success moves page to 2; the next
            // load-more asks for 2 and leaves page at 3.
            page = 1;
        }
        call = ApiClient.getInstance().getCommentList(page, newsId, 2, new PageApiCallback<BasePageResponse<List<CommentBean>>>(this) {
            @Override
            public void onFail(String message, int code) {
                // On failure, finishLoad gets 0 and page is left as it was.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<CommentBean>>> response) {
                // Encrypted pages are decrypted and parsed as a BaseDataResponse, the same way as
                // the detail; plain pages take their data from the result.
                if (response.body().isE()) {
                    BaseDataResponse dataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<CommentBean>>>() {
                            }.getType());
                    comments = (List<CommentBean>) dataResponse.getData();
                } else {
                    comments = response.body().getResult().getData();
                }
                // A refresh replaces the adapter data and shows the placeholder only when the page
                // is empty. Load-more appends, so the placeholder keeps whatever state the last
                // refresh gave it.
                if (type == LoadType.REFRESH) {
                    notDataLayout.setVisibility(CollectionUtils.isEmpty(comments) ? View.VISIBLE : View.GONE);
                    commentAdapter.setData(comments);
                } else {
                    commentAdapter.addData(comments);
                }
                commentAdapter.notifyDataSetChanged();
                page++;
            }
        });
    }

    private void refreshViews() {
        if (news == null) {
            return;
        }
        initTitleBarActions();
        // The bottom bar and the report button follow the server's status on the loaded news, not
        // the status passed in the intent; they show only when it is 0.
        includeBottom.setVisibility(news.getStatus() == 0 ? View.VISIBLE : View.GONE);
        ivReport.setVisibility(news.getStatus() == 0 ? View.VISIBLE : View.GONE);
        titleBar.setCentreTitle(!TextUtils.isEmpty(news.getTitle()) ? news.getTitle() : "\u8be6\u60c5");
        tvTitle.setText(news.getTitle());
        tvTitle.setVisibility(!TextUtils.isEmpty(news.getTitle()) ? View.VISIBLE : View.GONE);
        tvNameTitle.setText(!TextUtils.isEmpty(news.getNickName()) ? news.getNickName() : "\u795e\u79d8\u7528\u6237");
        tvName.setText(getString(R.string.news_detail_name_time_click, news.getCreateTime(), news.getClick()));

        // The web area starts hidden along with the skeleton, and is shown again below only if
        // there is video or topic HTML.
        rlContent.setVisibility(View.VISIBLE);
        llSkeleton.setVisibility(View.GONE);
        includeWeb.setVisibility(View.GONE);
        // Body text uses the stored size times 17/100 in dip, the same scaling as applyTextSize,
        // so a stored 100 gives 17.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (AdCache.getTextSize() * 17) / 100);
        tvContent.setText(news.getBody());
        // The nine-grid shows only when there are pictures and no video. Each URL serves as both
        // the thumbnail and the full image.
        if (!CollectionUtils.isEmpty(news.getPicList()) && TextUtils.isEmpty(news.getVideo())) {
            nineGridView.setVisibility(View.VISIBLE);
            List<ImageInfo> list = new ArrayList<>();
            for (int i = 0; i < news.getPicList().size(); i++) {
                ImageInfo info = new ImageInfo();
                info.setThumbnailImgUrl(news.getPicList().get(i));
                info.setPhysicsFullFileName(news.getPicList().get(i));
                list.add(info);
            }
            BaseNineGridViewClickAdapter adapter = new BaseNineGridViewClickAdapter(this, list, true);
            nineGridView.setAdapter(adapter);
        } else {
            nineGridView.setVisibility(View.GONE);
        }
        // The web area shows when there is a video or the first topic has a body. The HTML is the
        // video markup followed by that topic body, so a topic with no video gives the empty
        // string plus the body.
        if (!TextUtils.isEmpty(news.getVideo()) || (!CollectionUtils.isEmpty(news.getTopicList()) && !TextUtils.isEmpty(news.getTopicList().get(0).getBody()))) {
            includeWeb.setVisibility(View.VISIBLE);
            String html = "";
            if (!TextUtils.isEmpty(news.getVideo())) {
                html = news.getVideoHtml();
            }
            if (!CollectionUtils.isEmpty(news.getTopicList()) && !TextUtils.isEmpty(news.getTopicList().get(0).getBody())) {
                html += news.getTopicList().get(0).getBody();
            }
            WebViewUtils.loadHtml(wvContent, html);
        } else {
            includeWeb.setVisibility(View.GONE);
        }
        refreshPraiseShare();

        // A single badge view is created once and rebound on every refresh, so loading the detail
        // again doesn't make new badges.
        if (badgeView == null) {
            badgeView = new QBadgeView(this);
        }
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.app_top_bg))
                .bindTarget(rlEdit)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeNumber(news.getCommentNum())
                .setExactMode(false)
                .setShowShadow(false)
                .setBadgePadding(3, true)
                .setBadgeTextColor(getResources().getColor(R.color.white))
                .setBadgeTextSize(8, true);
        // The topic labels show only when there are topics, and tapping one opens that topic's
        // detail page.
        flowLayoutLabel.setVisibility(!CollectionUtils.isEmpty(news.getTopicList()) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.isEmpty(news.getTopicList())) {
            FlowLabelFriendAdapter labelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, news.getTopicList());
            flowLayoutLabel.setAdapter(labelAdapter);
            labelAdapter.setOnSelectedChangedListener(this::openTopic);
        }
    }

    private void refreshPraiseShare() {
        // Selected state, text colour and background all follow praiseSign == 1. This method runs
        // after a detail load and after each successful toggle.
        tvPraise.setSelected(news.getPraiseSign() == 1);
        tvPraise.setText(String.valueOf(news.getPraiseNum()));
        tvShare.setText(String.valueOf(news.getShareNum()));
        tvPraise.setTextColor(news.getPraiseSign() == 1 ? getResources().getColor(R.color.white) : getResources()
                .getColor(R.color.friend_new_or_hot_n));
        tvPraise.setBackgroundDrawable(news.getPraiseSign() == 1 ? getResources().getDrawable(R.drawable.shape_praise_radius) :
                getResources()
                .getDrawable(R.drawable.shape_bg_stroke_grey_radius_new));
    }

    private void openTopic(FriendTopic topic) {
        FriendTopicDetailsActivity.start(this, topic.getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and sent to handleBack; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void handleBack() {
        // Back first leaves full screen, then walks WebView history, and only then closes the
        // page.
        if (fullscreenView != null) {
            exitFullscreen();
        } else if (wvContent != null && wvContent.canGoBack()) {
            wvContent.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullscreen() {
        // onHideCustomView returns early when no view is shown, but the screen is still forced to
        // portrait.
        fullscreenClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void onPullRefresh(RefreshLayout layout) {
        loadComments(LoadType.REFRESH);
    }

    private void onPullLoadMore(RefreshLayout layout) {
        loadComments(LoadType.LOAD);
    }

    private void finishCommentLoad(LoadType type, int commentId, int count) {
        // The count from the adapter isn't used; only the type and comment id reach finishLoad.
        finishLoad(type, smartLayout, commentId);
    }

    private void applyTextSize(int addValue) {
        // The dialog's value is an offset from a base of 50. An offset of 50 gives 100, which
        // means 17 dip and a WebView zoom of 100 percent. An offset of 70 gives 120, which means
        // 2040/100 = 20 dip after integer division, and a zoom of 120. The value is stored in
        // AdCache so later refreshViews calls use it.
        int defaultSetValue = 50;
        int realTextSize = (defaultSetValue + addValue);
        AdCache.setTextSize(realTextSize);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, realTextSize * 17 / 100);
        wvContent.getSettings().setTextZoom(realTextSize);
    }

    private void submitReport(String note) {
        sendReport(note);
    }

    public boolean isActive() {
        // The network callbacks use this to skip work once the activity is finishing or destroyed.
        return !isDestroyed() && !isFinishing();
    }

    /**
     * An inner class, so it can reach the activity's video container, layout and fullscreen state
     * directly.
     */
    public class FullscreenWebChromeClient extends WebChromeClient {

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlNewsDetail.setVisibility(View.INVISIBLE);
            // A second show request while a view is already up is refused through its own
            // callback, and the first view stays in place.
            if (fullscreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The WebView's view goes into flVideo, and its callback is kept for onHideCustomView.
            flVideo.addView(view);
            fullscreenView = view;
            customViewCallback = callback;
            flVideo.setVisibility(View.VISIBLE);
        }

        @SuppressLint("SourceLockedOrientationActivity")
        @Override
        public void onHideCustomView() {
            if (fullscreenView == null) {
                return;
            }
            // Teardown rotates back, detaches the view, clears the field, hides the container and
            // then notifies the WebView. Because the field is cleared, later calls do nothing.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fullscreenView.setVisibility(View.GONE);
            flVideo.removeView(fullscreenView);
            fullscreenView = null;
            flVideo.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            rlNewsDetail.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                // Falls back to a bundled drawable when the platform gives no poster, or back to
                // the platform's value if decoding throws.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(FriendDetailActivity.this.getResources(), R.drawable.core_icon_video_default);
                }
                return super.getDefaultVideoPoster();
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // When the activity is finishing, the request is denied without a dialog. In the
            // dialog, OK, Cancel and dismissal each call the callback once, and the false last
            // argument means the choice is never remembered.
            if (!isActive()) {
                callback.invoke(origin, false, false);
                return;
            }
            new AlertDialog.Builder(FriendDetailActivity.this)
                    .setMessage("\u662f\u5426\u5141\u8bb8 " + origin + " \u83b7\u53d6\u60a8\u7684\u4f4d\u7f6e\u4fe1\u606f\uff1f")
                    .setPositiveButton(R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }
    }

    private void scrollToComments(boolean isTop) {
        // When isTop is set, the target is the top of adapter item 0 (the placeholder header) plus
        // the post's height. If that holder isn't laid out, nothing scrolls. Otherwise the call
        // switches between the very top and the start of the comments.
        if (isTop) {
            RecyclerView.ViewHolder holder = rcList.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                int scrollCount = holder.itemView.getTop();
                nsvContent.smoothScrollTo(0, scrollCount + rlNewsContent.getHeight());
            }
        } else {
            if (nsvContent.getScrollY() > 0) {
                nsvContent.smoothScrollTo(0, 0);
            } else {
                nsvContent.smoothScrollTo(0, rlNewsContent.getHeight());
            }
        }
    }

    private void togglePraise() {
        // For example, sign 0 with 5 likes sends 1. On success the count becomes 6 and the sign 1.
        // On failure nothing changes locally.
        int newPraiseState = news.getPraiseSign() == 1 ? 0 : 1;
        ApiClient.getInstance().praise(2, news.getId(), newPraiseState, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String message, int code) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                if (news.getPraiseSign() == 0) {
                    AnalyticsUtils.trackPraise(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                }
                ToastUtils2.show(news.getPraiseSign() == 1 ? "\u53d6\u6d88\u70b9\u8d5e\u6210\u529f" : "\u70b9\u8d5e\u6210\u529f");
                // The count is updated before the sign is flipped, because both lines read the old
                // sign.
                news.setPraiseNum(news.getPraiseSign() == 1 ? news.getPraiseNum() - 1 : news.getPraiseNum() + 1);
                news.setPraiseSign(news.getPraiseSign() == 1 ? 0 : 1);
                refreshPraiseShare();
                EventBus.getDefault().post(new PraiseStateEvent(news.getId(), news.getPraiseSign()));
            }
        });
    }

    private void sendReport(String note) {
        // Failures pass silently; only success shows a toast.
        ApiClient.getInstance().report(2, news.getId(), note, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("\u4e3e\u62a5\u6210\u529f");
            }
        });
    }

    private void showCommentDialog() {
        CommentDialog dialog = new CommentDialog(this, true, "");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Whatever the user sends goes to onCommentSubmit and then postComment.
        dialog.setOnSendListener(this::onCommentSubmit);
    }

    private void onCommentSubmit(String content, boolean anonymous) {
        postComment(content);
    }

    private void postComment(String content) {
        ApiClient.getInstance().addComment(news.getId(), content, 2, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String message, int code) {
                ToastUtils2.show(TextUtils.isEmpty(message) ? "\u8bc4\u8bba\u5931\u8d25" : message);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.show(TextUtils.isEmpty(message) ? "\u8bc4\u8bba\u5931\u8d25" : message);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The server's result string, decrypted if isE is set, becomes the toast; an empty
                // result falls back to the default text.
                String result = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                        new TypeToken<String>() {
                        }.getType()) : response.body().getResult();
                AnalyticsUtils.trackComment(news.getId(), news.getTitle(), news.getShareUrl(), channelId, channelName);
                ToastUtils2.show(TextUtils.isEmpty(result) ? "\u8bc4\u8bba\u6210\u529f" : result);
                // Reloads from page 1 so the new comment shows up, then scrolls toward the comment
                // area.
                loadComments(LoadType.REFRESH);
                scrollToComments(true);
            }
        });
    }

    private void showDeleteDialog(CommentBean commentBean, int position) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage("\u60a8\u786e\u5b9a\u8981\u5220\u9664\u8be5\u8bc4\u8bba\u5417\uff1f");
        // A null listener means Cancel just closes the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onDeleteConfirmed(commentBean, dialog, which));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void onDeleteConfirmed(CommentBean commentBean, DialogInterface dialog, int which) {
        deleteComment(commentBean);
    }

    private void deleteComment(CommentBean bean) {
        ApiClient.getInstance().deleteComment(bean.getId(), new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("\u5220\u9664\u6210\u529f");
                // Removes the same bean instance the adapter passed in, then redraws the list.
                commentAdapter.getData().remove(bean);
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityCloseEvent event) {
        // A null event or one without the close flag leaves the page open.
        if (event == null || !event.isClose()) {
            return;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        // Matches by id, because the event's comment may be a different object; only the first
        // match is removed.
        if (event == null || event.getComment() == null || commentAdapter == null) {
            return;
        }
        CommentBean target = null;
        for (CommentBean bean : commentAdapter.getData()) {
            if (TextUtils.equals(bean.getId(), event.getComment().getId())) {
                target = bean;
                break;
            }
        }
        if (target != null) {
            commentAdapter.getData().remove(target);
            commentAdapter.notifyDataSetChanged();
        }
    }

}
