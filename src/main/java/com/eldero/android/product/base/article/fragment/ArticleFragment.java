/*
 * Shows one article screen: the body in a WebView, an optional video player, a comment list,
 * recommended articles, a bottom toolbar, and a bottom settings sheet for collecting, day/night
 * theme and font size. Arguments from newInstance are read in initView. Given a resource id, the
 * presenter fetches the detail first and setInfoDetail then builds the toolbar and WebView;
 * otherwise they are built at once from the passed entity. initData fires the article, collection,
 * count, recommendation and comment requests, and the presenter answers through the
 * ArticleContract.View callbacks. Font position, theme and the read-tip counter live in SPUtils;
 * both HTML versions are cached so a theme switch needs no new request.
 */
package com.eldero.android.product.base.article.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.fenghj.android.utilslibrary.BitmapUtils;
import com.fenghj.android.utilslibrary.DensityUtils;
import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.utils.XImageUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.activity.CXJifenActivity;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.application.view.myview.CustomSeekbar;
import com.eldero.android.product.application.view.myview.ResponseOnTouch;
import com.eldero.android.product.application.view.myview.WrapContentListView;
import com.eldero.android.product.base.ListIntentMethod;
import com.eldero.android.product.base.article.ArticleAdapter;
import com.eldero.android.product.base.article.WebViewInterfaceMethods;
import com.eldero.android.product.base.article.adapter.ArticleTuiJianAdapter;
import com.eldero.android.product.base.article.mvp.ArticleContract;
import com.eldero.android.product.base.article.mvp.ArticleEntity;
import com.eldero.android.product.base.article.mvp.ArticlePresenter;
import com.eldero.android.product.base.comment.activity.CommentActivity;
import com.eldero.android.product.base.comment.mvp.CommentEntity;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Acts as the contract's view for the presenter, as the click listener for the toolbar buttons,
 * and as the ResponseOnTouch listener for the font seekbar in the settings sheet.
 */
public class ArticleFragment extends BaseFragment<ArticleContract.Presenter> implements ArticleContract.View, View.OnClickListener, ResponseOnTouch {
    /**
     * Bundle keys written by newInstance and read back in initView; the same constant must be used
     * on both sides or the value arrives as null or "".
     */
    public static final String INFO_ENTITY = "INFO_ENTITY";
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String INFO_TYPE = "INFO_TYPE";
    public static final String FROM = "FROM";

    /**
     * Keys for the video address and cover image, used only when the info type turns on the video
     * player.
     */
    public final static String VIDEO_URL = "VIDEO_URL";
    public final static String VIDEO_IMG = "VIDEO_IMG";

    /**
     * When this is "push", intentHome starts the home activity before finishing, so closing the
     * article lands on the home screen.
     */
    private String from;
    /**
     * Collected state of the toolbar button: set by showCollectBtn from the presenter and flipped
     * at once by onClick, before any server reply.
     */
    private boolean isCollection;
    private InfoListEntity.InfoEntity infoEntity;
    private String resourceId;
    /**
     * Only the value "6" inflates the video player in initView.
     */
    private String infotype;
    private String videoUrl;
    private String videoImg;
    /**
     * Cache folder for share images, set by saveDefaultImage in initView; files inside are named
     * after the info id plus ".png", or "default.png".
     */
    private String shareImgPath;
    /**
     * Argument for the page's doZoom script; stays "" until initBottomView reads the stored
     * position, and keeps its last value for positions outside 0 to 5.
     */
    private String font_size = "";
    /**
     * "" when no user is logged in; passed to requestArticle and requestsoucang, and reread in
     * onResume.
     */
    private String loginId = "";
    /**
     * Index 0 to 5 into volume_sections and the size constants, stored under "font_pos" with 1 as
     * default.
     */
    private int font_pos;
    /**
     * Row picked in the font dialog, where row 0 is the largest size; it becomes font_pos only on
     * confirm.
     */
    private int font_choice_pos;
    /**
     * Built in code rather than from the layout, and null until initWebView runs, so every use
     * depends on initWebView having run first.
     */
    private WebView webView;
    @ViewInject(R.id.webview_linearlayout)
    private LinearLayout mLinearLayout;
    @ViewInject(R.id.content_share)
    private Button shareBtn;
    @ViewInject(R.id.content_comment)
    private TextView commentBtn;
    @ViewInject(R.id.comment_num_txt)
    private TextView commentNumTxt;
    @ViewInject(R.id.content_collect)
    private Button collectBtn;
    @ViewInject(R.id.font_set)
    private Button setFontBtn;
    @ViewInject(R.id.content_back)
    private RelativeLayout backBtn;
    @ViewInject(R.id.content_shezhi_more)
    private RelativeLayout content_shezhi_more;
    @ViewInject(R.id.rl_content_wrapper)
    private RelativeLayout rl_content_wrapper;
    @ViewInject(R.id.rl_nodata)
    private RelativeLayout rl_nodata;
    @ViewInject(R.id.tuijianyuedu)
    private WrapContentListView wrapContentListViewtuijianyuedu;
    @ViewInject(R.id.aaa)
    private WrapContentListView wrapContentListView;
    @ViewInject(R.id.rl_progressbar)
    private RelativeLayout rl_pb;
    @ViewInject(R.id.article_sv)
    private ScrollView scrollView;
    @ViewInject(R.id.iscommentr1)
    private RelativeLayout commentR1;
    @ViewInject(R.id.video_viewstub)
    private ViewStub videoVs;
    /**
     * Null unless the info type is "6"; the null checks in the destroy and show methods rely on
     * that.
     */
    private JCVideoPlayerStandard videoView;

    @ViewInject(R.id.cx_night_view1)
    private View cx_night_view1;
    @ViewInject(R.id.cx_tx_tuijianyuedu)
    private TextView cx_tx_tuijianyuedu;
    @ViewInject(R.id.cx_tx_zuixinpinlun)
    private TextView cx_tx_zuixinpinlun;
    /**
     * These four are looked up from the settings sheet each time it opens, so they are null until
     * the sheet has been shown once.
     */
    private ImageView cx_mycollect;
    private LinearLayout li_night;
    private ImageView iv_night_change;
    private TextView tv_night_model;
    @ViewInject(R.id.root_rl)
    private RelativeLayout root_rl;
    @ViewInject(R.id.relativeLayout1)
    private RelativeLayout rl_toolbar;
    @ViewInject(R.id.tx_pingluntiaozhuan)
    private TextView tx_pingluntiaozhuan;
    @ViewInject(R.id.li_anniu)
    private TextView li_anniu;
    private ArticleAdapter articleAdapter;
    private ArticleTuiJianAdapter infoListAdapter;
    /**
     * Backing list for the recommended list; the item click indexes it by position, so it must
     * hold what the adapter shows.
     */
    private List<InfoListEntity.InfoEntity> listtuijian = new ArrayList<InfoListEntity.InfoEntity>();
    /**
     * Day and night HTML from showArticle, kept so the theme switch can reload the page without a
     * new request.
     */
    private String contentday = "";
    private String contentnight = "";
    List<CommentEntity.InfolistBean> my = new ArrayList<>();
    /**
     * Compared as strings with equals in the settings sheet; showArticle sets it from the article
     * and showshoucang flips it.
     */
    private String iscollect = "";//未登录过状态为空  登录过状态才为true  和 false
    /**
     * Read from the "isnight" key in initView; any value other than 1 is treated as night.
     */
    private int isnight = 1;//默认日间模式   1为日间  2位夜间
    /**
     * Six labels for the seekbar; index matches font_pos and the switch in onTouchResponse.
     */
    private ArrayList<String> volume_sections = new ArrayList<>();
    /**
     * Kept as a field so the sheet's click handlers can dismiss it.
     */
    private AlertDialog dlg;
    /**
     * Starts as an empty entity so showResultView and share can read it before data arrives; a
     * non-empty title id is what marks a loaded article.
     */
    private ArticleEntity mArticleEntity = new ArticleEntity();


    /**
     * Packs all six values into the arguments Bundle; initView reads the string keys with "" as
     * default, except FROM, which may come back null.
     */
    public static ArticleFragment newInstance(InfoListEntity.InfoEntity infoEntity, String resourceId, String infotype, String videourl, String videoimg, String from) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ArticleFragment.INFO_ENTITY, infoEntity);
        bundle.putString(ArticleFragment.RESOURCE_ID, resourceId);
        bundle.putString(ArticleFragment.INFO_TYPE, infotype);
        bundle.putString(ArticleFragment.VIDEO_URL, videourl);
        bundle.putString(ArticleFragment.VIDEO_IMG, videoimg);
        bundle.putString(ArticleFragment.FROM, from);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    /**
     * Request codes that route results to onActivityResult: FILECHOOSER_RESULTCODE for the older
     * single-file callback in mUploadMessage, REQUEST_SELECT_FILE for the API 21 multi-file
     * callback in uploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 200;
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> uploadMessage;

    /**
     * Takes the WebView out of the layout and destroys it, then stops video playback;
     * releaseAllVideos is static and acts on every player in the process.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destoryWebView();
        if (videoView != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Repeats the WebView teardown and unregisters from EventBus; the isRegistered check keeps
     * unregister from being called when initView never registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destoryWebView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (videoView != null) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Shows only the progress view, with both content and the no-data view hidden, until a result
     * or no-data callback arrives.
     */
    public void showFirstLoading() {
        rl_content_wrapper.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.GONE);
        rl_pb.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses content or no-data from mArticleEntity alone. For example, a title id of "" shows
     * the no-data view and hides the settings button. The network toast is shown independently of
     * which view wins.
     */
    public void showResultView() {
        rl_pb.setVisibility(View.GONE);
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        if (mArticleEntity != null && mArticleEntity.getTitleId() != null && !"".equals(mArticleEntity.getTitleId())) {
            rl_nodata.setVisibility(View.GONE);
            content_shezhi_more.setVisibility(View.VISIBLE);
            rl_content_wrapper.setVisibility(View.VISIBLE);
        } else {
            rl_content_wrapper.setVisibility(View.GONE);
            content_shezhi_more.setVisibility(View.GONE);
            rl_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes loginId in case the user logged in elsewhere; when no user is found, the previous
     * value is kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfoEntity userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity != null) {
            loginId = new LoginModel().getUserInfo().getLoginid();
        }
    }

    @Override
    public void onStop() {
		// Only forwards to the superclass; the back button calls onStop directly before finishing.
		super.onStop();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article_fragment;
    }

    @Override
    protected void initView() {
        // The progress view is shown first, so the content stays hidden until showArticle or
        // showNoDataView settles it.
        showFirstLoading();
        EventBus.getDefault().register(this);

        // Tip counter for logged-out readers: at 0 the tip is shown and 1 is stored, so it appears
        // once. A logged-in start stores 1, so the tip never shows after a login either.
        int count = SPUtils.init().getInt("readTips", 0);
        UserInfoEntity userInfoEntity = new LoginModel().getUserInfo();//获取  login  对象
        if (userInfoEntity == null) {     //登录后获取id  未登录为空
            loginId = "";
            if (count == 0) {
                ToastUtils.showLong("登录阅读可获取积分");
                count++;
                SPUtils.init().putInt("readTips", count);
            }
        } else {
            SPUtils.init().putInt("readTips", 1);
            loginId = userInfoEntity.getLoginid();
        }
        // Sets shareImgPath, which the share action and saveImage build their file paths from.
        saveDefaultImage();

        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString(FROM);
            infoEntity = bundle.getParcelable(INFO_ENTITY);//对象
            resourceId = bundle.getString(RESOURCE_ID, "");//id
            infotype = bundle.getString(INFO_TYPE, "");
            videoUrl = bundle.getString(VIDEO_URL, "");//视频地址
            videoImg = bundle.getString(VIDEO_IMG, "");//视频封面
        }
        // With a resource id only the detail and recommendations are asked for, and setInfoDetail
        // builds the rest later; without one, the toolbar and WebView are built now from the
        // entity passed in, which must then be non-null.
        if (resourceId != null && !"".equals(resourceId)) {
            presenter.requestInfoDetail(resourceId, loginId);
            presenter.requesttuijian(resourceId);
        } else {
            initBottomView();
            initWebView();
        }
        // The player is inflated here but kept hidden until showArticle shows it.
        if (infotype != null && "6".equals(infotype)) {
            initVideoView();
        }
        // A tap on the no-data view retries through requestNewInfo.
        rl_nodata.setOnClickListener((v) -> requestNewInfo());

        //字号档位文字
        volume_sections.add("小");
        // The order must stay small to largest, because the index doubles as font_pos and selects
        // the size in onTouchResponse.
        volume_sections.add("中");
        volume_sections.add("大");
        volume_sections.add("超大");
        volume_sections.add("巨大");
        volume_sections.add("极大");

        cx_tx_tuijianyuedu.setTypeface(BaseConfig.TYPEFACE);
        cx_tx_zuixinpinlun.setTypeface(BaseConfig.TYPEFACE);
        articleAdapter = new ArticleAdapter(getActivity());
        wrapContentListView.setAdapter(articleAdapter);
        infoListAdapter = new ArticleTuiJianAdapter(getActivity());
        wrapContentListViewtuijianyuedu.setAdapter(infoListAdapter);
        // The position is used directly as the index into listtuijian, which showtuijian keeps in
        // step with the adapter.
        wrapContentListViewtuijianyuedu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListIntentMethod.intentActivity(getActivity(), listtuijian.get(position),"");
            }
        });
        tx_pingluntiaozhuan.setTypeface(BaseConfig.TYPEFACE);
        // Opens the comment screen for the current article, with fast repeated taps filtered out;
        // infoEntity must be set by then.
        tx_pingluntiaozhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickUtils.isDoubleClick()) {
                    CommentActivity.intent(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                }
            }
        });
        // Applies the stored theme to the screen frame; the night branch covers every stored value
        // except 1, for example 2.
        isnight = SPUtils.init().getInt("isnight", 1);
        if (isnight == 1) {
            root_rl.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_attoday_bg_color));
            cx_night_view1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_attoday_f2_color));
            cx_tx_tuijianyuedu.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            cx_tx_zuixinpinlun.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
            rl_toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_main_color));
        } else {
            root_rl.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.mine_general_font_color));
            cx_night_view1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_atnight_title_color));
            cx_tx_tuijianyuedu.setTextColor(ContextCompat.getColor(getActivity(), R.color.cx_atnight_title_color));
            cx_tx_zuixinpinlun.setTextColor(ContextCompat.getColor(getActivity(), R.color.cx_atnight_title_color));
            rl_toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.mine_general_font_color));
        }
    }

    /**
     * Runs on the main thread; both messages reload the first comment page and the count. Events
     * that arrive before infoEntity is known are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsgEvent(MessageEvent me) {
        String msg = me.getMessage();
        if (msg.equals("评论回复成功") && presenter != null && infoEntity != null) {
            presenter.requestRefreshList(infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
            presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
        }
        if (msg.equals("评论或者点赞成功") && presenter != null && infoEntity != null) {
            presenter.requestRefreshList(infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
            presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
        }
    }

    /**
     * Retry from the no-data view. Once infoEntity is known, the article and its data are asked
     * again on the page already built; with a resource-id start that failed before the detail
     * arrived, the detail is asked again, and setInfoDetail builds the page as on the first try.
     */
    public void requestNewInfo() {
        rl_pb.setVisibility(View.VISIBLE);
        rl_nodata.setVisibility(View.GONE);
        if (presenter != null && infoEntity == null && resourceId != null && !"".equals(resourceId)) {
            presenter.requestInfoDetail(resourceId, loginId);
            presenter.requesttuijian(resourceId);
        } else if (presenter != null && infoEntity != null && loginId != null) {
            presenter.queryIsCollection(infoEntity.getInfoId());
            presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
            presenter.requestArticle(infoEntity, loginId);
            presenter.requesttuijian(infoEntity.getInfoId());
            presenter.requestRefreshList(infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
        }
    }

    /**
     * Needs infoEntity set. The comment area shows only when the global switch is on and the
     * item's iscomment is 1; the share button follows its own switch.
     */
    private void initBottomView() {
        if (BaseConfig.OPEN_COMMENT && infoEntity.getIscomment() == 1) {
            commentR1.setVisibility(View.VISIBLE);
        } else {
            commentR1.setVisibility(View.GONE);
        }
        if (BaseConfig.OPEN_SHARE) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }


        // Stored positions 0 to 5 map to the S, M, L, CL, JL and DL constants, for example 2 gives
        // the L size; any other value leaves font_size unchanged.
        font_pos = SPUtils.init().getInt("font_pos", 1);
        switch (font_pos) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                break;
            case 3:
                font_size = BaseConfig.GOL_ARTICALTEXT_CL_FONTSIZE;
                break;
            case 4:
                font_size = BaseConfig.GOL_ARTICALTEXT_JL_FONTSIZE;
                break;
            case 5:
                font_size = BaseConfig.GOL_ARTICALTEXT_DL_FONTSIZE;
                break;
            default:
                break;
        }

        // All toolbar clicks go to onClick, which tells them apart by view id.
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        li_anniu.setOnClickListener(this);
        content_shezhi_more.setOnClickListener(this);
        li_anniu.setTypeface(BaseConfig.TYPEFACE);
    }

    /**
     * A ViewStub can be inflated only once, so this runs once per view. The player stays hidden
     * until showArticle, and the fullscreen orientation is a static setting shared by all players.
     */
    private void initVideoView() {
        videoView = (JCVideoPlayerStandard) videoVs.inflate();
        videoView.setVisibility(View.GONE);
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoView.setUp(videoUrl, 0, "");
        // Moves the start button to a 60 dp square in the bottom-left corner, 20 px from the left
        // and bottom edges.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(DensityUtils.dp2px(60.0F), DensityUtils.dp2px(60.0F));
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        param.setMargins(20, 0, 0, 20);
        videoView.startButton.setLayoutParams(param);
        videoView.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover address has "_middle" swapped for "_source" before loading, so a cover URL
        // without that part loads unchanged.
        XImageUtils.loadNetImage(videoImg.replace("_middle", "_source"), videoView.thumbImageView);
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Uses the application context from UtilsInit, and is added to the container so the page
        // height takes part in the outer scroll view.
        webView = new WebView(UtilsInit.getContext());
        mLinearLayout.addView(webView);
        // Removes these interface names so page script cannot reach them through the JavaScript
        // bridge.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // A transparent background lets the day or night colour of root_rl show behind the page.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setLongClickable(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // API 21 file chooser: a pending callback is answered with null first, since the WebView
        // waits for exactly one answer per request. If the chooser cannot start, the callback is
        // dropped and false tells the WebView nothing was opened.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @TargetApi(21)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (Exception e) {
                    uploadMessage = null;
                    Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }

            // Older WebViews call these openFileChooser variants by name; each asks for images
            // only, and the answer comes back through onActivityResult with
            // FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

        });

        // Every link is handled by the app, and returning true keeps the WebView on the article
        // page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    WebViewInterfaceMethods methods = new WebViewInterfaceMethods(getActivity());
                    methods.getUrl(uri.getQueryParameter("arg1"), uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt")
                        || url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx")
                        || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    // Document and archive links open only after the user confirms; a missing
                    // handler app is silently ignored.
                    new AlertDialog.Builder(getActivity()).setTitle(R.string.article_is_download).setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // 没有可处理该链接的应用
                        }
                    }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                } else if (url.endsWith("jpg") || url.endsWith("png")) {
                    // 图片链接不做跳转
                } else {
                    // Any other link is handed to an outside app through ACTION_VIEW.
                    Uri uri = Uri.parse(url);//要跳转的网址
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every load, including a theme switch, so the current size is applied
                // each time; the page must define doZoom.
                webView.loadUrl("javascript:doZoom('" + font_size + "')");
                //设置字体大小
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
                return;
            }
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == this.mUploadMessage) {
                    return;
                }
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                this.mUploadMessage.onReceiveValue(result);
                this.mUploadMessage = null;
            } else {
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void initData() {
        if (infoEntity != null) {
            presenter.queryIsCollection(infoEntity.getInfoId());
            presenter.requestNum(infoEntity.getInfoId(), infoEntity.getResourceId(), 1);
            presenter.requestArticle(infoEntity, loginId);
            presenter.requesttuijian(infoEntity.getInfoId());
            presenter.requestRefreshList(infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
        }
        RxBus.getInstace().toObservable("article").compose(bindToLifecycle()).subscribe((object) -> backPress());
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    @Override
    public void showArticle(ArticleEntity result, String contentStr, String contentStrnight) {
        contentday = contentStr;
        contentnight = contentStrnight;
        mArticleEntity = result;
        iscollect = result.getIsstore();
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        showResultView();
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
        }
        if (isnight == 1) {
            webView.loadDataWithBaseURL("", contentStr, "text/html", "utf-8", "");
        } else {
            webView.loadDataWithBaseURL("", contentStrnight, "text/html", "utf-8", "");
        }

        //积分

        if (infoEntity != null) {
            CXJifenActivity.submitJFByType("2", infoEntity.getInfoId(), getActivity());//阅读文章
        }

    }

    @Override
    public void showCollectBtn(boolean isCollection) {
        this.isCollection = isCollection;
        if (isCollection) {
            collectBtn.setBackgroundResource(R.drawable.article_collectbtn_press);
        } else {
            collectBtn.setBackgroundResource(R.drawable.article_collectbtn);
        }
    }

    @Override
    public void showCommentNum(String total) {
        commentNumTxt.setText(total);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoDataView(String msg) {
        showResultView();
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInfoDetail(InfoListEntity.InfoEntity result) {
        infoEntity = result;
        initBottomView();
        initWebView();
        initData();
    }

    @Override
    public void showRefreshList(List<CommentEntity.InfolistBean> infolist) {
        if (infolist.size() == 0) {
            tx_pingluntiaozhuan.setVisibility(View.VISIBLE);
        } else {
            tx_pingluntiaozhuan.setVisibility(View.GONE);
        }
        articleAdapter.notifyRefresh(infolist);
    }

    @Override
    public void showRefreshNoData(String msg) {
    }

    @Override
    public void showshoucang(String id) {
        if (id.equals("1")) {
            iscollect = "true";//未登录过状态为空  登录过状态才为true  和 false
            cx_mycollect.setImageResource(R.drawable.cx_collect_yes);
            //积分
            if (infoEntity != null) {
                CXJifenActivity.submitJFByType("4", infoEntity.getInfoId(), getActivity());//收藏文章
            }
            Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
        } else if (id.equals("2")) {
            iscollect = "false";
            cx_mycollect.setImageResource(R.drawable.cx_collect_no);
            Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showtuijian(List<InfoListEntity.InfoEntity> infos) {
        listtuijian.clear();
        listtuijian = infos;
        infoListAdapter.notifyChanged(listtuijian);
    }

    private void destoryWebView() {
        // The view is detached from its parent before destroy; the field keeps the reference, so
        // both destroy callbacks act on the same object.
        if (webView != null) {
            mLinearLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // One filter covers every toolbar button, so fast repeated taps are dropped.
        if (!DoubleClickUtils.isDoubleClick()) {
            switch (v.getId()) {
                case R.id.content_back:
                    onStop();
                    getActivity().finish();
                    break;
                case R.id.content_collect:
                    // The icon, field and toast change at once, before the presenter reports back.
                    if (isCollection) {
                        presenter.cancleCollection(infoEntity.getInfoId());
                        isCollection = false;
                        collectBtn.setBackgroundResource(R.drawable.article_collectbtn);
                        ToastUtils.showShort(R.string.favorite_cancle);

                    } else {
                        presenter.collectInfo(infoEntity);
                        isCollection = true;
                        collectBtn.setBackgroundResource(R.drawable.article_collectbtn_press);
                        ToastUtils.showShort(R.string.favorite_success);
                    }
                    break;
                //评论
                case R.id.content_comment:
                    // Comments sit at the bottom of the scroll view, so this jumps there.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN); //滚动到底部
                    break;
                //分享
                case R.id.content_share:
                    // Starts the cover download for the info-id file; without a cover URL the logo
                    // saved as default.png is used.
                    saveImage();
                    String shareUrl = mArticleEntity.getDownUrl();
                    String title = mArticleEntity.getTitle();
                    String subTitle = "交给掌心，你就放心";
                    OnekeyShare oks = new OnekeyShare();
                    oks.setUrl(shareUrl);
                    oks.setTitleUrl(shareUrl);
                    oks.setTitle(title);
                    oks.setText(subTitle);
                    if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
                        oks.setImagePath(shareImgPath + infoEntity.getInfoId() + ".png");
                    } else {
                        oks.setImagePath(shareImgPath + "default.png");
                    }
                    if (infoEntity.getImageurl() != null) {
                        // Only the first entry of a comma-separated list is shared, for example
                        // "a.jpg,b.jpg" gives "a.jpg".
                        oks.setImageUrl(infoEntity.getImageurl().split(",")[0]);
                    }
                    oks.setSilent(false);
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                        @Override
                        public void onShare(Platform platform, Platform.ShareParams shareParams) {
                            Log.i("zhh", "onShare");
                        }
                    });
                    oks.show(getActivity());
                    break;
                case R.id.content_shezhi_more:
                    showSettingDialog();
                    break;
                //字体设置
                case R.id.font_set:
                    // The new size is previewed only in the dialog state; it is stored and applied
                    // only when confirmed. The dialog lists 大, 中, 小, the reverse of the stored
                    // positions 0 to 2 that initView and the seekbar read as small, medium, large.
                    font_choice_pos = 2 - font_pos;
                    // For example, stored font_pos 1 preselects row 1; picking row 0 sets the
                    // large size, and confirm stores 2 - 0 = 2.
                    new AlertDialog.Builder(getActivity()).setSingleChoiceItems(R.array.article_fontsize, font_choice_pos, (dialog, which) -> {
                        font_choice_pos = which;
                        switch (which) {
                            case 0:
                                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                                break;
                            case 1:
                                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                                break;
                            case 2:
                                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                                break;
                            default:
                                break;
                        }
                    }).setPositiveButton(R.string.sure, (dialog, which) -> {
                        font_pos = 2 - font_choice_pos;
                        SPUtils.init().put("font_pos", font_pos);
                        webView.loadUrl("javascript:doZoom('" + font_size + "')");
                        //设置字体大小
                        dialog.dismiss();
                    }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                    break;
                case R.id.li_anniu:
                    // Opens the comment screen for the current article, as the comment prompt
                    // does.
                    CommentActivity.intent(getActivity(), infoEntity.getInfoId(), infoEntity.getResourceId(), "1");
                    break;
                default:
                    break;
            }
        }
    }

    private void saveImage() {
        // Saves the first cover image under the info id, and skips the download when that file
        // already exists. The callbacks are empty, so a failed download leaves no file and no
        // message.
        if (infoEntity.getImageurl() != null && !"".equals(infoEntity.getImageurl())) {
            String[] picUrlStrim = infoEntity.getImageurl().split(",");
            String imgFile = shareImgPath + infoEntity.getInfoId() + ".png";
            if (!FileUtils.isFileExists(imgFile)) {
                RequestParams params = new RequestParams(picUrlStrim[0]);
                params.setSaveFilePath(imgFile);
                x.http().get(params, new Callback.CommonCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        }
    }

    private void saveDefaultImage() {
        // Sets the share folder and writes the app logo there once as default.png. Any exception
        // is only printed, which can leave shareImgPath unset.
        try {
            shareImgPath = SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!FileUtils.isFileExists(shareImgPath + "default.png")) {
                Bitmap pic = BitmapFactory.decodeResource(getResources(),
                        R.mipmap.ic_logo);
                BitmapUtils.save(pic, shareImgPath + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for RxBus "article" events; goes through intentHome so the "push" start case is
     * handled.
     */
    public void backPress() {
        intentHome();
    }

    private void intentHome() {
        // The home activity is started by component name from BaseConfig within this app's
        // package.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getActivity().getPackageName(), BaseConfig.HOME_PACKAGE_URL));
            startActivity(intent);
        }
        getActivity().finish();
    }

    /**
     * 文章右下角... 弹出的 框
     */
    private void showSettingDialog() {
        // Content is set on the window after show, and the window is then pinned to the bottom at
        // full screen width with its own animation.
        dlg = new AlertDialog.Builder(getActivity()).create();
        dlg.setCanceledOnTouchOutside(true);
        Window window = dlg.getWindow();
        dlg.show();
        window.setContentView(R.layout.homelayout_more);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setBackgroundDrawable(null);
        WindowManager manager = getActivity().getWindowManager();
        manager.getDefaultDisplay().getWidth();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = display.getWidth(); //设置宽度
        window.setAttributes(lp);
        //横向滚动的滚动条
        CustomSeekbar customSeekBar = (CustomSeekbar) window.findViewById(R.id.settext_seekbar);
        //取消
        TextView textView = (TextView) window.findViewById(R.id.dialog_miss);
        textView.setTypeface(BaseConfig.TYPEFACE);
        // The settings views are looked up anew each time the sheet opens; showshoucang later uses
        // the collect icon taken from here.
        cx_mycollect = (ImageView) window.findViewById(R.id.cx_mycollect);
        li_night = (LinearLayout) window.findViewById(R.id.li_night);
        iv_night_change = (ImageView) window.findViewById(R.id.iv_night_change);
        tv_night_model = (TextView) window.findViewById(R.id.tv_night_model);
        // The icon comes from iscollect as filled by showArticle; "" counts as not collected.
        if (iscollect.equals("true")) {
            cx_mycollect.setImageResource(R.drawable.cx_collect_yes);
        } else {
            cx_mycollect.setImageResource(R.drawable.cx_collect_no);
        }
        if (isnight == 1) {
            if (tv_night_model != null) {
                tv_night_model.setText("夜间模式");
            }
            if (iv_night_change != null) {
                iv_night_change.setImageResource(R.drawable.setting_night_mode);
            }
        } else {
            SPUtils.init().putInt("isnight", isnight);
            if (iv_night_change != null) {
                iv_night_change.setImageResource(R.drawable.setting_day_mode);
            }
            if (tv_night_model != null) {
                tv_night_model.setText("日间模式");
            }
        }
        //收藏功能
        cx_mycollect.setOnClickListener(v -> {
            if (new LoginModel().getUserInfo() == null) {
                ToastUtils.showShort("登录后方可进行收藏");
            } else if ("".equals(loginId)) {
                ToastUtils.showShort("此功能需绑定政务网账号");
            } else {
                if (iscollect.equals("true")) {
                    presenter.requestsoucang(infoEntity.getInfoId(), loginId, "2");

                } else {
                    presenter.requestsoucang(infoEntity.getInfoId(), loginId, "1");
                }
            }
        });
        // Flips isnight and stores it, reloads the cached HTML for the new theme without a
        // request, recolours the same views initView styles, and closes the sheet. onPageFinished
        // then applies the font size again.
        li_night.setOnClickListener(v -> {
            if (isnight == 1) {
                //变为夜间模式
                if (tv_night_model != null) {
                    tv_night_model.setText("夜间模式");
                }
                if (iv_night_change != null) {
                    iv_night_change.setImageResource(R.drawable.setting_night_mode);
                }
                SPUtils.init().putInt("isnight", 2);
                isnight = 2;
                webView.loadDataWithBaseURL("", contentnight, "text/html", "utf-8", "");
                root_rl.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.mine_general_font_color));
                cx_night_view1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_atnight_title_color));
                cx_tx_tuijianyuedu.setTextColor(ContextCompat.getColor(getActivity(), R.color.cx_atnight_title_color));
                cx_tx_zuixinpinlun.setTextColor(ContextCompat.getColor(getActivity(), R.color.cx_atnight_title_color));
                rl_toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.mine_general_font_color));
            } else {
                //变为日间模式
                SPUtils.init().putInt("isnight", 1);
                isnight = 1;
                if (iv_night_change != null) {
                    iv_night_change.setImageResource(R.drawable.setting_day_mode);
                }
                if (tv_night_model != null) {
                    tv_night_model.setText("日间模式");
                }
                webView.loadDataWithBaseURL("", contentday, "text/html", "utf-8", "");
                root_rl.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_attoday_bg_color));
                cx_night_view1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_attoday_f2_color));
                cx_tx_tuijianyuedu.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                cx_tx_zuixinpinlun.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                rl_toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cx_main_color));
            }
            dlg.dismiss();
        });
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // The seekbar gets the six labels and the current position, and reports moves to
        // onTouchResponse.
        customSeekBar.initData(volume_sections);
        customSeekBar.setProgress(font_pos);
        customSeekBar.setResponseOnTouch(this);

    }

    @Override
    public void onTouchResponse(int volume) {
        Log.i("csj", "csj" + volume);
        font_pos = volume;
        switch (volume) {
            case 0:
                font_size = BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE;
                break;
            case 1:
                font_size = BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE;
                break;
            case 2:
                font_size = BaseConfig.GOL_ARTICALTEXT_L_FONTSIZE;
                break;
            case 3:
                font_size = BaseConfig.GOL_ARTICALTEXT_CL_FONTSIZE;
                break;
            case 4:
                font_size = BaseConfig.GOL_ARTICALTEXT_JL_FONTSIZE;
                break;
            case 5:
                font_size = BaseConfig.GOL_ARTICALTEXT_DL_FONTSIZE;
                break;
            default:
                break;
        }
        SPUtils.init().put("font_pos", volume);
        webView.loadUrl("javascript:doZoom('" + font_size + "')");
    }
}
