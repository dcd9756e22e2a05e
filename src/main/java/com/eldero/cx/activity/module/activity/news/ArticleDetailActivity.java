/*
 * Shows one news article. It reads an article id, plus an optional channel id and name, from a
 * plain or scheme intent. initData then loads the article and its first comment page, and once the
 * detail request returns, the web view, title bar, praise and share bar, key-point list and
 * attachment labels are filled from it. Every click in doOnClick waits for that article field.
 * Comments are paged through pageNum and can also be trimmed by delete events from EventBus. A
 * nested chrome client moves web video into a full-screen container, the back key leaves that mode
 * first, and on destroy the screen reports how far the reader scrolled.
 */
package com.eldero.cx.activity.module.activity.news;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.FastApp;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.adapter.FriendCommentAdapter;
import com.eldero.cx.activity.module.adapter.PgcAiContentAdapter;
import com.eldero.cx.activity.module.download.DownloadError;
import com.eldero.cx.activity.module.download.FileDownloadTask;
import com.eldero.cx.activity.module.model.AttachmentBean;
import com.eldero.cx.activity.module.model.CommentBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xujiaji.happybubble.Auto;

import com.eldero.cx.activity.utils.AppPaths;
import com.eldero.cx.activity.module.adapter.AttachmentLabelAdapter;
import com.eldero.cx.activity.module.dialog.CommentDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.MorePopupMenu;
import com.eldero.cx.activity.module.dialog.TextSizeDialog;
import com.eldero.cx.activity.module.download.FileDownloader;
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

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
/**
 * 新闻详情 {@link Activity}
 */
public class ArticleDetailActivity extends BaseActivity {

    /**
     * The centre title is a fixed placeholder until bindArticle replaces it with the article
     * title, and the right-hand more button is only added after loading.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;//标题
    /**
     * Divider shown together with the key-point list, and only while aiExpanded is true.
     */
    @BindView(R.id.view_ai)
    public View viewAI;
    /**
     * Outer scroller whose scrollY feeds both scrollToComment and the read-progress figure in
     * onDestroy.
     */
    @BindView(R.id.nsv_content)
    public NestedScrollView nsvContent;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_ai)
    public RecyclerView rcvAI;
    @BindView(R.id.rl_ai)
    public RelativeLayout rlAI;
    @BindView(R.id.include_web)
    public LinearLayout includeWeb;
    /**
     * Bottom bar that bindArticle makes visible once an article exists.
     */
    @BindView(R.id.include_bottom)
    public LinearLayout includeBottom;
    /**
     * Article block above the comments; its height is the scroll offset for jumping to comments
     * and the denominator of the read percentage.
     */
    @BindView(R.id.rl_news_content)
    public RelativeLayout rlNewsContent;
    /**
     * Whole detail layout, made invisible while a video fills flVideo and shown again when full
     * screen ends.
     */
    @BindView(R.id.rl_news_detail)
    public RelativeLayout rlNewsDetail;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Container that receives the web page's full-screen video view.
     */
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.tv_title)
    public TextView tvTitle;//发布标题
    @BindView(R.id.tv_name)
    public TextView tvName;//名字和时间
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_text_set)
    public TextView tvTextSet;//字号
    @BindView(R.id.iv_ai)
    public ImageView ivAI;
    @BindView(R.id.nine_grid_view)
    public NineGridView nineGridView;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;//资源附件
    @BindView(R.id.tv_remarks)
    public TextView tvRemarks;//备注


    /**
     * Renders the article body; changeTextSize also changes its text zoom, and the back key walks
     * its history.
     */
    @BindView(R.id.wv_content)
    public LollipopFixedWebView wvContent;
    /**
     * Comment-count badge on rlEdit, created on the first bindArticle and reused afterwards.
     */
    private QBadgeView badgeView;
    @BindView(R.id.tv_praise_num)
    public TextView tvPraiseNum;
    @BindView(R.id.tv_input)
    public TextView tvInput;
    @BindView(R.id.rl_edit)
    public RelativeLayout rlEdit;
    @BindView(R.id.tv_edit_num)
    public TextView tvEditNum;
    @BindView(R.id.rl_collection)
    public RelativeLayout rlCollection;
    @BindView(R.id.iv_collection)
    public ImageView ivCollection;
    @BindView(R.id.tv_name_title)
    public TextView tvNameTitle;
    @BindView(R.id.iv_praise)
    public ImageView ivPraise;
    @BindView(R.id.rl_praise)
    public RelativeLayout rlPraise;
    @BindView(R.id.rl_share)
    public RelativeLayout rlShare;

    @BindView(R.id.tv_praise)
    public DrawableCenterTextView tvPraise;
    @BindView(R.id.tv_share)
    public DrawableCenterTextView tvShare;


    /**
     * Skeleton view handed to WebViewUtils.initWebView together with the web view.
     */
    @BindView(R.id.ll_skeleton)
    public LinearLayout llSkeleton;//骨架屏

    @BindView(R.id.iv_report)
    public ImageView ivReport;//更多

    /**
     * Id used for the detail and comment requests; stays null when a scheme intent carries an id
     * that throws NumberFormatException.
     */
    private String articleId;
    private PgcNewsBean article;
    /**
     * Channel id and name (next line) come only from plain intents and are sent with every
     * analytics report and share; they stay null for scheme intents and for the two-argument
     * start.
     */
    private String channelId;
    private String channelName;
    /**
     * Last page of comments received, replaced on each successful comment load.
     */
    private List<CommentBean> commentList;
    private FriendCommentAdapter commentAdapter;
    /**
     * Empty-state view inside the comment list header, shown only when a refresh returns no
     * comments.
     */
    private RelativeLayout rlNotData;

    /**
     * Built lazily on the first text-size click and reused for every later click.
     */
    private TextSizeDialog textSizeDialog;
    /**
     * Next comment page to request: set to 1 on refresh, then raised by one after each successful
     * page.
     */
    private int pageNum = 1;
    /**
     * Whether the key-point list is open; toggled by the AI icon.
     */
    private boolean aiExpanded = false;
    private PgcAiContentAdapter aiAdapter;
    /**
     * Kept so exitFullScreen can call its onHideCustomView directly.
     */
    private VideoChromeClient chromeClient;
    /**
     * Non-null exactly while a web video is full screen; the back key and onShowCustomView both
     * check it.
     */
    private View customView;
    /**
     * Callback from the web view that must be told when the full-screen view goes away.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    public int setParentView() { return R.layout.activity_article_pgc_detail; }

    @Override
    public boolean isImmersionBarEnabled() { return true; }

    /**
     * Order matters here: the intent is parsed first, and then the comment list, its empty-state
     * header and the web view with the video chrome client are wired. The praise and collection
     * blocks start hidden.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // Must run before initData, which requests the article and comments with articleId.
        parseIntent(getIntent());
        initTitleBar();

        // Lets a pull-up load more comments even when the list is too short to fill the screen.
        smartLayout.setEnableLoadMoreWhenContentNotFull(true);
        commentAdapter = new FriendCommentAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(commentAdapter);

        // Inflated without a parent and set as the adapter header, so the empty-state view sits at
        // adapter position 0, the row that scrollToComment(true) looks up.
        View not_data_head = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        rlNotData = not_data_head.findViewById(R.id.rl_not_data);
        rlNotData.setBackgroundColor(getResources().getColor(R.color.white));
        commentAdapter.setHeaderView(not_data_head);

        // Each listener is this activity; doOnClick dispatches by view id.
        tvTextSet.setOnClickListener(this);
        ivAI.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvInput.setOnClickListener(this);
        rlEdit.setOnClickListener(this);
        rlCollection.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        wvContent.setVerticalScrollBarEnabled(false);
        WebViewUtils.initWebView(this, getSupportFragmentManager(), wvContent, llSkeleton);
        chromeClient = new VideoChromeClient();
        wvContent.setWebChromeClient(chromeClient);
        rlCollection.setVisibility(View.GONE);
        rlPraise.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The detail and first comment page are requested side by side, and neither waits for the
        // other.
        loadArticleDetail();//查看详情
        loadComments(LoadType.REFRESH);//获取评论
    }

    @Override
    public void initListener() {
        smartLayout.setEnableOverScrollDrag(false);
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);
        // The adapter reports its load state here so the refresh layout can be finished.
        commentAdapter.setLoadListener(this::onItemLoadState);
        commentAdapter.setListener(new FriendCommentAdapter.FriendCommentListener() {
            @Override
            public void onDeleteComment(CommentBean bean, int position) {
                // Deletion needs a logged-in user, so checkLogin runs before the confirm dialog
                // opens.
                if (UserManager.checkLogin(ArticleDetailActivity.this)) {//验证登录状态
                    showDeleteDialog(bean, position);
                }
            }

            @Override
            public void onHeadClick(CommentBean bean, int position) {
                // Only comments with a non-empty user id open a profile.
                if (bean != null) {//评论
                    if (!TextUtils.isEmpty(bean.getUserId())) {//登录的用户
                        PersonalCenterUgcActivity.start(ArticleDetailActivity.this, bean.getUserId());//进入个人信息界面
                    }
                }
            }
        });
    }

    /**
     * Removes a comment deleted elsewhere by matching on id rather than on the object, so a
     * different CommentBean with the same id still removes the local entry. Only the first match
     * is removed, and an unknown id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeleteEvent event) {
        // A null event, a null comment or a missing adapter all end the handler quietly.
        if (event == null) {
            return;
        }
        if (event.getComment() == null) {
            return;
        }
        if (commentAdapter == null) {
            return;
        }
        CommentBean comment = null;
        for (CommentBean bean : commentAdapter.getData()) {
            if (TextUtils.equals(bean.getId(), event.getComment().getId())) {
                comment = bean;
                break;
            }
        }
        if (comment != null) {
            commentAdapter.getData().remove(comment);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the web view. Read progress and the session notice below run only when the
        // article loaded.
        super.onDestroy();
        if (wvContent != null) {
            wvContent.destroy();
        }
        if (article != null) {
            double readPercent = 0D;
            // A zero content height leaves readPercent at 0 and avoids dividing by zero.
            if (rlNewsContent.getHeight() > 0) {
                // Visible bottom edge is the screen height minus 130dp plus the scroll distance.
                // Example: a 2000px screen, 130dp as 390px at density 3 and scrollY 400 give 2010;
                // against content 4000px tall that is 0.5025 after rounding to four places.
                float readHeight = ScreenUtils.getScreenHeight(this)
                        - DensityUtils.dp2px(this, 130F)
                        + nsvContent.getScrollY();
                BigDecimal bigDecimal = new BigDecimal(readHeight / rlNewsContent.getHeight());
                readPercent = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
            // Once the view is scrolled past the end of the article block the ratio exceeds 1, so
            // it is capped at 1 before reporting.
            if (readPercent > 1) {
                readPercent = 1;
            }
            Log.v("ArticleDetailActivity=", "" + readPercent);
            AnalyticsUtils.reportReadProgress(article.getId(), article.getTitle(), article.getShareUrl(), readPercent, channelId, channelName);
        }
        Log.v("aaaa", "ArticleDetailActivity-onDestroy");
        if (article != null) {
            // Passes the article's session id to FastApp; skipped when the detail never loaded.
            FastApp.onArticleDetailDestroyed(article.getSessionId());
        }
    }

    /**
     * 解析页面参数
     * @param intent
     */
    private void parseIntent(Intent intent) {
        // Scheme links carry only the id, so the channel fields stay null on this path.
        if (WebViewUtils.isSchemeIntent(intent)) {
            try {
                articleId = WebViewUtils.getSchemeId(intent);
            } catch (NumberFormatException e) {
                // 参数无效时保持为空
            }
            return;
        }
        // These keys match the ones written by createIntent.
        articleId = intent.getStringExtra("key_id");
        channelId = intent.getStringExtra("key_channel_id");
        channelName = intent.getStringExtra("key_channel_name");
    }

    private void initTitleBar() {
        // Placeholder title until bindArticle swaps in the article's own title.
        titleBar.setCentreTitle("新闻详情");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> {
            onBackClick();
        });
    }

    /**
     * Called from bindArticle, so the right-hand button only exists once article is set; it shares
     * the article rather than opening a menu.
     */
    private void initMoreButton() {
        titleBar.setRightImg(R.drawable.icon_app_title_more);
        titleBar.setRightImgClickListener(view -> {
            onShareClick(view);
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void doOnClick(View v) {
        // Every click, including text size and the AI toggle, is ignored until the detail has
        // loaded.
        if (article == null) {
            return;
        }
        if (v.getId() == R.id.iv_report) {
            // Report, praise and comment input each pass UserManager.checkLogin first; share and
            // scrolling do not.
            if (UserManager.checkLogin(ArticleDetailActivity.this)) {
                // Popup anchored to the report icon, opening up or down as space allows, with a
                // vertical offset of -15.
                MorePopupMenu morePopupMenu = (MorePopupMenu) new MorePopupMenu(this)
                        .setPopupDirection(Auto.UP_AND_DOWN)
                        .setAnchorView(ivReport)
                        .setOffsetY(-15);
                morePopupMenu.setOnItemClickListener(content -> {
                    onReportSelected(content);
                });
                morePopupMenu.show();
            }
        } else if (v.getId() == R.id.tv_praise) {
            if (UserManager.checkLogin(this)) {
                togglePraise();//点赞
            }
        } else if (v.getId() == R.id.tv_share) {
            shareArticle();//分享
        } else if (v.getId() == R.id.tv_input) {
            if (UserManager.checkLogin(this)) {//验证登录状态
                showCommentInput();//编辑评论
            }
        } else if (v.getId() == R.id.rl_edit) {
            // Toggles between the top and the comments; see scrollToComment(false).
            scrollToComment(false);//评论滚动
        } else if (v.getId() == R.id.rl_praise) {
            if (UserManager.checkLogin(this)) {
                togglePraise();//点赞
            }
        } else if (v.getId() == R.id.rl_share) {
            shareArticle();//分享
        } else if (v.getId() == R.id.tv_text_set) {
            // The dialog is built once and seeded with the web view's current zoom; later clicks
            // reuse that same instance.
            if (textSizeDialog == null) {//设置字体大小
                int textZoom = wvContent.getSettings().getTextZoom();
                textSizeDialog = new TextSizeDialog(this, textZoom);
                textSizeDialog.setCancelable(true);
                textSizeDialog.setCanceledOnTouchOutside(true);
                textSizeDialog.setOnSizeChangedListener(size -> {
                    changeTextSize(size);
                });
            }
            textSizeDialog.show();
        } else if (v.getId() == R.id.iv_ai) {
            // Flips the key-point list open or closed and swaps the arrow icon to match.
            aiExpanded = !aiExpanded;//展开
            ivAI.setImageDrawable(aiExpanded ?
                    getResources().getDrawable(R.drawable.icon_app_pgc_detail_ai_top)//上按钮
                    : getResources().getDrawable(R.drawable.icon_app_pgc_detail_ai_bottom));//下按钮
            viewAI.setVisibility(aiExpanded ? View.VISIBLE : View.GONE);
            rcvAI.setVisibility(aiExpanded ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 评论跳转
     * @param toComment
     */
    private void scrollToComment(boolean toComment) {
        // With true, the header row at adapter position 0 is brought to the comment start. Nothing
        // happens if that row is not laid out, because findViewHolderForAdapterPosition then
        // returns null.
        if (toComment) {
            RecyclerView.ViewHolder holder = rcList.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                int top = holder.itemView.getTop();
                // The header's top is measured inside the list, so the article block height is
                // added to it.
                nsvContent.smoothScrollTo(0, top + rlNewsContent.getHeight());//跳
            }
        } else {
            // With false, any scrolled position returns to the top, and from the top the view
            // jumps to the end of the article block.
            if (nsvContent.getScrollY() > 0) {
                nsvContent.smoothScrollTo(0, 0);
            } else {
                nsvContent.smoothScrollTo(0, rlNewsContent.getHeight());
            }
        }
    }

    /**
     * 字体大小设置
     * @param newSize
     */
    private void changeTextSize(int newSize) {
        // The dialog value is offset by 50 to get a zoom percent, and the text size is 17sp scaled
        // by that percent in integer math. Example: size 50 gives zoom 100 and 17sp; size 80 gives
        // zoom 130 and 2210/100 = 22sp.
        newSize = newSize + 50;
        AdCache.saveTextZoom(newSize);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize * 17 / 100);
        wvContent.getSettings().setTextZoom(newSize);
        // Key-point items follow the same size only when that list exists; aiAdapter stays null
        // until an article with key points is bound.
        if (aiAdapter != null) {
            aiAdapter.setItemWidth(newSize * 17 / 100);
            aiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下滑更新
     * @param refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadComments(LoadType.REFRESH);
    }

    /**
     * 上拉加载
     * @param refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadComments(LoadType.LOAD);
    }

    private void onItemLoadState(LoadType loadType, int dataSize, int newSize) {
        // Hands the adapter's data size, with the refresh layout, to the base finishLoad.
        finishLoad(loadType, smartLayout, dataSize);
    }

    private void onBackClick() {
        finish();
    }

    private void onShareClick(View view) {
        // Null guard mirrors the one in doOnClick.
        if (article == null) {
            return;
        }
        shareArticle();
    }

    private void onReportSelected(String content) {
        reportArticle(content);
    }

    private void onConfirmDelete(CommentBean comment, DialogInterface dialog, int which) {
        deleteComment(comment);
    }

    private void onCommentSend(String content, boolean anonymous) {
        submitComment(content);
    }

    private void onAttachmentClick(AttachmentBean attachment) {
        // Downloads only once both storage permissions are granted. If they are already granted it
        // downloads at once; otherwise a toast explains the request and the system prompt follows.
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtils.showLong("下载文件，示例应用需要获取您的设备存储权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            downloadAttachment(attachment);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Permanently denied permissions can only be changed in system
                            // settings, so the dialog offers that; a plain denial just shows a
                            // toast.
                            if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                showPermissionDialog("该功能需要您的设备存储权限，请通过应用设置将设备存储权限打开");
                            } else {
                                ToastUtils.showShort("存储权限被拒绝");
                            }
                        }
                    }).request();
        } else {
            downloadAttachment(attachment);
        }
    }

    private void loadComments(LoadType loadType) {
        // Refresh restarts at page 1 and later replaces the list; load appends. On error or
        // failure pageNum stays put, so the next pull-up asks for the same page again.
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }
        // The request handle is stored in the inherited call field.
        call = ApiClient.getInstance().getCommentList(pageNum, articleId, 1,  //评论
                new PageApiCallback<BasePageResponse<List<CommentBean>>>(this) {
                    @Override
                    public void onError(String msg, int code) {
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onFailure(String msg) {
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onSuccess(Response<BasePageResponse<List<CommentBean>>> response) {
                        // An isE body carries its payload in the encrypt field, which is decrypted
                        // and parsed by Gson into a BaseDataResponse; otherwise the list is read
                        // straight from the result.
                        if (response.body().isE()) {
                            String decryptData = DecryptUtils.decrypt(response.body().getEncrypt());
                            BaseDataResponse<List<CommentBean>> dataResponse = new Gson().fromJson(decryptData, new TypeToken<BaseDataResponse<List<CommentBean>>>() {}.getType());
                            commentList = dataResponse.getData();
                        } else {
                            commentList = response.body().getResult().getData();
                        }
                        if (loadType == LoadType.REFRESH) {
                            // The empty-state header changes only on refresh; a load-more
                            // returning nothing leaves it as it was.
                            rlNotData.setVisibility(CollectionUtils.isEmpty(commentList) ? View.VISIBLE : View.GONE);
                            commentAdapter.setData(commentList);
                        } else {
                            commentAdapter.addData(commentList);
                        }
                        commentAdapter.notifyDataSetChanged();
                        // Advances even for an empty page. Example: a refresh fetches page 1,
                        // pageNum becomes 2, and the next pull-up asks for page 2.
                        pageNum++;
                    }
                });
    }

    private void loadArticleDetail() {
        // The detail is decoded the same way as comments when isE is set; it is then bound to the
        // views, a click count is posted and the view is reported.
        ApiClient.getInstance().getArticleDetail(articleId, new ApiCallback<BaseResponse<PgcNewsBean>>(this) {
            @Override
            public void onError(String msg, int code) { ToastUtils2.show(msg == null ? "获取详情信息失败" : msg); }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.show(msg == null ? "获取详情信息失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<PgcNewsBean>> response) {
                // Skips binding when the activity is finishing or destroyed, so views are not
                // touched after the screen has gone.
                if (!isActive()) {
                    return;
                }
                if (response.body().isE()) {
                    String decryptData = DecryptUtils.decrypt(response.body().getEncrypt());
                    article = new Gson().fromJson(decryptData, new TypeToken<PgcNewsBean>() {}.getType());
                } else {
                    article = response.body().getResult();
                }
                bindArticle();
                // Subscribers receive the article's click count plus one for this article id.
                EventBus.getDefault().post(new ClickCountEvent(article.getId(), article.getClick() + 1));
                AnalyticsUtils.reportView(article.getId(), article.getTitle(), article.getShareUrl(), channelId, channelName);
            }
        });
    }

    private void togglePraise() {
        // Sends the opposite of the current praiseSign, where 1 means praised. Example: sign 0 and
        // count 5 sends 1; on success the toast says praised, the count becomes 6, the sign
        // becomes 1 and the new sign is posted on EventBus.
        ApiClient.getInstance().praise(1, article.getId(), article.getPraiseSign() == 1 ? 0 : 1,
                new ApiCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        // Analytics, toast text and the count all read the old sign, so they must
                        // run before setPraiseSign flips it.
                        if (article.getPraiseSign() == 0) {
                            AnalyticsUtils.reportPraise(article.getId(), article.getTitle(), article.getShareUrl(), channelId, channelName);
                        }
                        ToastUtils2.show(article.getPraiseSign() == 1 ? "取消点赞成功" : "点赞成功");
                        article.setPraiseNum(article.getPraiseSign() == 1 ? article.getPraiseNum() - 1 : article.getPraiseNum() + 1);
                        article.setPraiseSign(article.getPraiseSign() == 1 ? 0 : 1);
                        updatePraiseView();
                        EventBus.getDefault().post(new PraiseStateEvent(article.getId(), article.getPraiseSign()));
                    }

                    @Override
                    public void onError(String msg, int code) { }

                    @Override
                    public void onFailure(String msg) { }
                });
    }

    private void submitComment(String content) {
        // On success it shows the server message or a default text, reports the comment, reloads
        // page 1 and scrolls towards the list; error and failure do nothing.
        ApiClient.getInstance().commentArticle(article.getId(), content, 1, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                String message;
                // Same isE decoding as the other calls, here into a single String.
                if (response.body().isE()) {
                    String decryptData = DecryptUtils.decrypt(response.body().getEncrypt());
                    message = new Gson().fromJson(decryptData, new TypeToken<String>() {}.getType());
                } else {
                    message = response.body().getResult();
                }
                AnalyticsUtils.reportComment(article.getId(), article.getTitle(), article.getShareUrl(), channelId, channelName);
                ToastUtils2.show(TextUtils.isEmpty(message) ? "评论成功" : message);
                loadComments(LoadType.REFRESH);
                // The scroll starts straight away, before the refreshed page arrives, using the
                // header's current position.
                scrollToComment(true);//跳转
            }

            @Override
            public void onError(String msg, int code) { }

            @Override
            public void onFailure(String msg) { }
        });
    }

    private void deleteComment(CommentBean comment) {
        // The exact object is removed from the adapter only after the server confirms; error and
        // failure leave the list unchanged.
        ApiClient.getInstance().deleteComment(comment.getId(), new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("删除成功");
                commentAdapter.getData().remove(comment);
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int code) { }

            @Override
            public void onFailure(String msg) { }
        });
    }

    /**
     * 举报
     * @param content
     */
    private void reportArticle(String content) {
        // The chosen menu text is sent as the report content; only success gives feedback.
        ApiClient.getInstance().report(1, article.getId(), content, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("举报成功");
            }

            @Override
            public void onError(String msg, int code) {
            }

            @Override
            public void onFailure(String msg) { }
        });
    }

    private void downloadAttachment(AttachmentBean attachment) {
        // Saves into AppPaths.DOWNLOAD_DIR; only completion reaches the user, as a toast with the
        // attachment name.
        FileDownloader.download(attachment.getUrl(), AppPaths.DOWNLOAD_DIR, new FileDownloadTask.DownloadListener() {
            @Override
            public void onStart(String path) { }

            @Override
            public void onResume(String path, long current, long maxValue) { }

            @Override
            public void onProgress(long current, long maxValue, int percentage) { }

            @Override
            public void onComplete(File file, FileDownloadTask.FileFrom from) {
                ToastUtils.showShort(attachment.getName() + "下载完成！");
            }

            @Override
            public void onError(DownloadError error) { }

            @Override
            public void onVerify(File file, FileDownloadTask.FileFrom from) throws Throwable {

            }
        });
    }

    private void updatePraiseView() {
        // Selected state, text colour and background all follow praiseSign == 1; the share count
        // is refreshed in the same pass.
        tvPraise.setSelected(article.getPraiseSign() == 1);
        tvPraise.setText(String.valueOf(article.getPraiseNum()));
        tvShare.setText(String.valueOf(article.getShareNum()));
        tvPraise.setTextColor(article.getPraiseSign() == 1
                ? getResources().getColor(R.color.white)
                : getResources().getColor(R.color.friend_new_or_hot_n));
        tvPraise.setBackgroundDrawable(article.getPraiseSign() == 1
                ? getResources().getDrawable(R.drawable.shape_praise_radius)
                : getResources().getDrawable(R.drawable.shape_bg_stroke_grey_radius_new));
    }

    private void shareArticle() {
        // The title falls back to the body when empty, and the channel fields go along as they do
        // for analytics.
        BaseShareActivity.startShareWithChannel(this, 1, article.getId(), TextUtils.isEmpty(article.getTitle()) ? article.getBody() : article.getTitle(),
                null, article.getShareImgUrl(),
                article.getShareUrl(), channelId, channelName);
    }

    /**
     * 开始详情跳转
     */
    public static void start(Activity activity, String articleId) {
        // Launches without channel information, so later analytics and shares get null channel
        // fields.
        Intent intent = createIntent(activity, articleId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String articleId, String channelId, String channelName) {
        Intent intent = createIntent(activity, articleId, channelId, channelName);
        activity.startActivity(intent);
    }

    /**
     * 创建详情页Intent
     */
    public static Intent createIntent(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // The extra key must match the one read by parseIntent.
        intent.putExtra("key_id", articleId);
        return intent;
    }

    public static Intent createIntent(Context context, String articleId, String channelId, String channelName) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("key_id", articleId);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        return intent;
    }
    //文章信息填入
    private void bindArticle() {
        // Fills key points, title, author line, web body, praise bar, comment badge and
        // attachments in one pass.
        if (article == null) {
            return;
        }
        // The key-point list is built only for articles that have one; otherwise aiAdapter stays
        // null, which changeTextSize checks.
        if (article.isHasKeyPoint()) {
            rlAI.setVisibility(View.VISIBLE);
            aiAdapter = new PgcAiContentAdapter(this, article.getPointList());
            rcvAI.setLayoutManager(new LinearLayoutManager(this));
            rcvAI.setAdapter(aiAdapter);
        } else {
            rlAI.setVisibility(View.GONE);
        }
        // The title-bar share button is installed here, so it exists only once an article is
        // present.
        initMoreButton();
        includeBottom.setVisibility(View.VISIBLE);
        ivReport.setVisibility(View.VISIBLE);

        // With an empty title, the title bar shows a fallback and the in-page title is hidden.
        titleBar.setCentreTitle(TextUtils.isEmpty(article.getTitle()) ? "详情" : article.getTitle());
        tvTitle.setVisibility(TextUtils.isEmpty(article.getTitle()) ? View.GONE : View.VISIBLE);//标题
        tvTitle.setText(article.getTitle());
        // Fallback name used when that field is empty.
        tvNameTitle.setText(TextUtils.isEmpty(article.getZhangxinhaoTitle()) ? "神秘用户" : article.getZhangxinhaoTitle());
        // Formatted from a string resource with the publish time and the click count.
        String timeName = getString(R.string.news_detail_name_time_click, article.getPubTime(),article.getClick());//浏览量数字
        tvName.setText(timeName);
        // The plain text block is hidden; the body is always rendered through the web view.
        rlContent.setVisibility(View.GONE);

        includeWeb.setVisibility(View.VISIBLE);
        WebViewUtils.loadBody(wvContent, article.getBody());
        updatePraiseView();//点赞

        // Reused across binds rather than created again.
        if (badgeView == null) {
            badgeView = new QBadgeView(this);
        }
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.app_top_bg));
        badgeView.bindTarget(rlEdit);//评论更新条数
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        // The badge shows the comment count from load time; later posts and deletes do not change
        // it.
        badgeView.setBadgeNumber(article.getCommentNum());//评论条数
        badgeView.setShowShadow(false);
        badgeView.setExactMode(false);
        badgeView.setBadgePadding(3, true);
        badgeView.setBadgeTextColor(getResources().getColor(R.color.white));
        badgeView.setBadgeTextSize(8, true);

        // Labels and remarks share one condition: both show only when there is at least one
        // attachment.
        flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(article.getAttachmentList()) ? View.GONE : View.VISIBLE);//资源附件
        tvRemarks.setVisibility(CollectionUtils.isEmpty(article.getAttachmentList()) ? View.GONE : View.VISIBLE);//备注

        if (!CollectionUtils.isEmpty(article.getAttachmentList())) {
            AttachmentLabelAdapter labelAdapter = new AttachmentLabelAdapter(R.layout.item_attachment_label, article.getAttachmentList());
            flowLayoutLabel.setAdapter(labelAdapter);
            // Each label click goes through the permission check before downloading.
            labelAdapter.setOnAttachmentClickListener(attachment -> {
                onAttachmentClick(attachment);
            });
        }
    }

    /**
     * 权限设置提示框
     * @param content
     */
    private void showPermissionDialog(String content) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(mContext);
        builder.setMessage(content);
        builder.setNegativeButton(R.string.core_cancel, null);
        // The positive button opens the app's system settings page; cancel just closes the dialog.
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 删除框
     *
     * @param comment  comment
     * @param position position
     */
    private void showDeleteDialog(CommentBean comment, int position) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage("您确定要删除该评论吗？");
        builder.setNegativeButton(R.string.cancel, null);
        // Confirm hands the comment to deleteComment; cancel or an outside touch closes without a
        // request.
        builder.setPositiveButton(R.string.ok, (dialog, which) -> onConfirmDelete(comment, dialog, which));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 评论
     */
    private void showCommentInput() {
        CommentDialog dialog = new CommentDialog(this, true, "");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The listener is set after show, and each send submits only the text.
        dialog.setOnSendListener(this::onCommentSend);
    }

    /**
     * 网页视频全屏播放处理
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public class VideoChromeClient extends WebChromeClient {
        /**
         * 没有默认视频封面时使用本地占位图
         *
         * @return
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                // Uses the platform poster when one exists and decodes the local drawable
                // otherwise; any exception falls back to the platform result, which may be null.
                return super.getDefaultVideoPoster() == null ? BitmapFactory.decodeResource(getResources(), R.drawable.core_icon_video_default) : super.getDefaultVideoPoster();
            } catch (Exception e) {
                return super.getDefaultVideoPoster();
            }
        }

        /**
         * 网页请求定位时询问用户是否授权
         * @param origin
         * @param callback
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(ArticleDetailActivity.this);
            builder.setMessage("是否允许该网页获取您的位置信息？");
            // Both buttons answer through callback.invoke with retain false, so the choice is not
            // remembered for that origin.
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false));
            builder.setPositiveButton(R.string.ok, (dialog, which) -> callback.invoke(origin, true, false));
            // Not cancelable, so the page always gets an answer from one of the two buttons.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.create().show();
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }


        // 进入全屏：横屏并把视频视图放入全屏容器
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Landscape and the hidden detail layout are set first, on every call.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlNewsDetail.setVisibility(View.INVISIBLE);
            // When a view is already full screen, the new one is refused by telling its callback
            // that it is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            flVideo.addView(view);
            customView = view;
            customViewCallback = callback;
            flVideo.setVisibility(View.VISIBLE);
        }

        // 退出全屏：恢复竖屏并移除视频视图
        @Override
        public void onHideCustomView() {
            // Returns at once when no view is shown, so repeat calls do nothing.
            if (customView == null) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            customView.setVisibility(View.GONE);
            flVideo.removeView(customView);
            customView = null;
            flVideo.setVisibility(View.GONE);
            // The web view is told only after its view has been removed and the container hidden.
            customViewCallback.onCustomViewHidden();
            rlNewsDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退出视频全屏事件
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        // The hide method sets portrait only when a view exists; the second call sets it in every
        // case.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 返回键的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, and handleBackPress decides what it does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 方法用于处理返回键点击事件的逻辑
     */
    private void handleBackPress() {
        // Order: leave full-screen video first, else step back in web history, else close the
        // screen.
        if (customView != null) {
            // 如果视频正在全屏播放，则退出全屏模式
            exitFullScreen();
        } else {
            // 如果视频未进入全屏模式，检查是否可以返回上一页
            if (wvContent != null && wvContent.canGoBack()) {
                wvContent.goBack(); // 返回上一页
            } else {
                // 不能返回，关闭界面
                finish();
            }
        }
    }
    /**
     * True while the activity is neither finishing nor destroyed.
     */
    public boolean isActive() {//检查是否活跃
        return !isDestroyed() && !isFinishing();
    }


}
