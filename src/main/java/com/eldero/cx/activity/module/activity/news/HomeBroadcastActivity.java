/*
 * Shows one broadcast channel: a player for its stream link, an optional header with a title and
 * an image carousel, a paged list of related news items, and a floating button that opens a
 * comment dialog. Startup fetches the channel detail, which may arrive encrypted and is then
 * decrypted and parsed with Gson. On success the player and header are set up and an automatic
 * refresh loads the first news page; an error, a failure or a missing link closes the screen
 * instead. The detail is shared state that the news request and the carousel callbacks read, so
 * list loading just ends until it is present. The player is paused, resumed and released along
 * with the activity lifecycle.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.NewsHomeTVAdapter;
import com.eldero.cx.activity.module.model.BannerBaseBean;
import com.eldero.cx.activity.module.model.BroadcastDetail;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.androidx.XBanner;

import com.eldero.cx.activity.module.dialog.TVCommentDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 首页-广播电台详情
 */
public class HomeBroadcastActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_video)
    public RelativeLayout rlVideo;
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.dragging_btn)
    public DraggingButton imgBtn;

    /**
     * Replaced with a new dialog on every button click; a previous one that is still showing is
     * dismissed first.
     */
    private TVCommentDialog loadingDialog; // 评论加载框

    /**
     * Null until the detail request succeeds, and assigned only in that request's success handler.
     */
    private BroadcastDetail broadcastDetail; // 广播电台详情

    private NewsHomeTVAdapter adapter;
    /**
     * Holds only the most recently fetched page, not the whole list; the adapter keeps the
     * accumulated items.
     */
    private List<PgcNewsBean> newsList;
    /**
     * Next page to request. It is reset to 1 on refresh and goes up by one after each successful
     * page, so a refresh followed by a load-more requests pages 1 and then 2.
     */
    private int pageNum = 1;

    /**
     * Stays null when the channel has neither a title nor carousel images, which is why onResume
     * checks it before starting auto play.
     */
    private XBanner banner; // 顶部广播电台banner

    /**
     * Read from the launch intent in initView; these extras are present only when the screen is
     * started through startWithChannel.
     */
    private String channelId, channelName;//频道id;频道名称

    @Override
    public int setParentView() {
        return R.layout.activity_home_recommend_news_broadcast;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);

        channelId = getIntent().getStringExtra("key_channel_id");
        channelName = getIntent().getStringExtra("key_channel_name");

        initTitleBar();

        imgBtn.setOnClickListener(this);

        // Starts with an empty list. Items arrive through setData or addData in requestNewsList,
        // and the header view is added later, once the detail is known.
        adapter = new NewsHomeTVAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setOnItemClickListener((view,position) -> onNewsItemClick(view,position));
    }

    @Override
    public void initData() {
        // Only the detail is requested here; the news list waits for initPlayerAndBanner to
        // trigger a refresh.
        requestBroadcastDetail();
    }

    @Override
    public void initListener() {
        // Refresh and load-more both go through requestNewsList. Before the detail has loaded,
        // either one just ends the load, because the list request reads broadcastDetail.
        smartLayout.setOnRefreshListener(refreshLayout -> refresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        // The adapter's load callbacks are forwarded to finishLoad with the same load type and
        // page, which ends the refresh or load-more on smartLayout.
        adapter.setLoadListener((loadType, page, size) -> onLoadFinished(loadType,page,size));
    }

    /**
     * 加载完成回调
     * @param loadType
     * @param page
     * @param size
     */
    private void onLoadFinished(LoadType loadType,int page,int size) {
        finishLoad(loadType, smartLayout, page);
    }

    /**
     * 点击item
     * @param view
     * @param position
     */
    private void onNewsItemClick(View view,int position){
        // Looks the item up in the adapter's data by the clicked position and passes its id, title
        // and jump fields to AdJumpUtils, which decides where to navigate.
        PgcNewsBean bean = adapter.getData().get(position);
        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
    }

    /**
     * 刷新
     * @param refreshLayout
     */
    private void refresh(RefreshLayout refreshLayout) {
        requestNewsList(LoadType.REFRESH);
    }

    /**
     * 加载更多
     * @param refreshLayout
     */
    private void loadMore(RefreshLayout refreshLayout) {
        requestNewsList(LoadType.LOAD);
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void doOnClick(View v) {
        switch (v.getId()){
            case R.id.dragging_btn:
                // Returns without opening the dialog when checkLogin returns false.
                if (!UserManager.checkLogin(this)){
                    return;
                }

                // Dismisses an older dialog that is still on screen, so two comment dialogs never
                // stack.
                if (null != loadingDialog && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                loadingDialog = new TVCommentDialog(this);
                loadingDialog.setCancelable(true);
                // The back key can cancel the dialog, but a touch outside it cannot.
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setOnSubmitClickListener(content -> onCommentSubmit(content));
                // Showing a dialog for an activity that is finishing can fail with a window error,
                // so the show is skipped in that case.
                if (!isFinishing()){
                    loadingDialog.show();
                }
                break;
            default:
        }
    }

    /**
     * 提交评论
     * @param content
     */
    private void onCommentSubmit(String content) {
        submitComment(content);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when the player does
        // not consume it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown, so playback stops when the screen is
        // destroyed.
        videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // banner is null before the detail arrives and whenever no header was built.
        if (null != banner){
            banner.startAutoPlay();
        }
        videoView.resume();
    }

    /**
     * 退出详情页
     */
    private void exitActivity(){
        finish();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("听广播");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::exitActivity);
    }

    /**
     * 频道详情初始化
     */
    private void initPlayerAndBanner() {
        // 频道参数配置有异常，直接结束
        if (TextUtils.isEmpty(broadcastDetail.getLink())) {
            // Returning here also skips the autoRefresh at the end, so no news page is ever
            // requested for such a channel.
            ToastUtils2.show("听广播参数配置有误，请联系管理员处理");
            finish();
            return;
        }

        // 初始化播放器
        LayoutUtils.setAspectRatio(this, rlVideo, 0, 1, 16, 9);
        // The link is trimmed so that surrounding whitespace is not passed to the player as part
        // of the URL.
        videoView.setUrl(broadcastDetail.getLink().trim());
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("听广播", false);
        videoView.setVideoController(controller);
        videoView.start();

        // 友议是否等于1显示，1表示开启
        imgBtn.setVisibility(broadcastDetail.getCommentSwitch() == 1 ? View.VISIBLE : View.GONE);

        // 存在轮播图或者标题才加载轮播图布局，没有就不加载
        if (!TextUtils.isEmpty(broadcastDetail.getChannelTitle()) || !CollectionUtils.isEmpty(broadcastDetail.getBanners())) {
            // 添加headerView
            View headView = getLayoutInflater().inflate(R.layout.layout_broadcast_head_banner, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list width and
            // takes its own height.
            headView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            TextView tvTitle = headView.findViewById(R.id.tv_title); // 标题
            View view_divider = headView.findViewById(R.id.view_divider); // 分割线

            RelativeLayout rlBanner = headView.findViewById(R.id.rl_banner); // banner布局
            banner = headView.findViewById(R.id.xb_banner); // banner布局

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            // The banner width is the screen width in pixels minus 40, and its height is 9/23 of
            // that width with integer division. A 1080-pixel screen gives 1040 by 406, since 9360
            // / 23 rounds down. The positivity check means a zero or negative size is never set.
            int width = screenWidth - 40;
            if (width > 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, 9*width/23);
                banner.setLayoutParams(params);
            }

            // The header goes to the adapter before its children are filled in, but it holds the
            // same view objects, so the visibility and text changes below still show.
            adapter.setHeaderView(headView);

            // The divider appears only when a title and banner images both exist; tvTitle shows
            // for a title alone and rlBanner for images alone.
            view_divider.setVisibility(TextUtils.isEmpty(broadcastDetail.getChannelTitle()) || CollectionUtils.isEmpty(broadcastDetail.getBanners()) ? View.GONE : View.VISIBLE);
            tvTitle.setVisibility(TextUtils.isEmpty(broadcastDetail.getChannelTitle()) ? View.GONE : View.VISIBLE);
            tvTitle.setText(TextUtils.isEmpty(broadcastDetail.getChannelTitle()) ? "" : broadcastDetail.getChannelTitle());

            // 轮播图
            if (!CollectionUtils.isEmpty(broadcastDetail.getBanners())) {
                rlBanner.setVisibility(View.VISIBLE);
                // Both callbacks below index broadcastDetail.getBanners() by position and ignore
                // the model argument, so they rely on the banner data being this same list.
                banner.setBannerData(broadcastDetail.getBanners());
                banner.loadImage((banner, model, view, position) -> loadBannerImage(banner,model,view,position));
                banner.setOnItemClickListener((adbanner, model, view, position) -> onBannerClick(adbanner, model, view, position));
            } else {
                rlBanner.setVisibility(View.GONE);
            }
        }

        // 加载内容
        smartLayout.autoRefresh();
    }

    /**
     * banner点击事件
     * @param adbanner
     * @param model
     * @param view
     * @param position
     */
    private void onBannerClick(XBanner adbanner, Object model, View view, int position) {
        BannerBaseBean bean = broadcastDetail.getBanners().get(position);
        // A missing title is passed as an empty string.
        AdJumpUtils.jump(this, bean.getId(), !TextUtils.isEmpty(bean.getTitle()) ? bean.getTitle() : "", bean.getJumpType(), bean.getJumpValue(), bean.getJumpData(), null, null);
    }

    /**
     * 加载banner
     * @param banner
     * @param model
     * @param view
     * @param position
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        // Casts the page view to ImageView, so the banner's item views must be ImageViews or this
        // throws.
        ImageLoader.loadRoundImage(this
                , broadcastDetail.getBanners().get(position).getPic()
                , ((ImageView) view)
                , 15
                , R.drawable.icon_mall_goods_default);
    }

    /**
     * 获取广播电台详情
     */
    private void requestBroadcastDetail() {
        ApiClient.getInstance().getBroadcastDetail(new ApiCallback<BaseResponse<BroadcastDetail>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<BroadcastDetail>> response) {
                // isE() picks the payload format. When it is true, the result sits inside an
                // encrypted string, which is decrypted and parsed into BroadcastDetail; otherwise
                // getResult already holds it.
                if (response.body().isE()){
                    // 解析加密数据
                    Gson gson = new Gson();
                    broadcastDetail = gson.fromJson(DecryptUtils.decrypt(response.body().getEncrypt())
                            , new TypeToken<BroadcastDetail>() {
                            }.getType());
                } else {
                    broadcastDetail = response.body().getResult();
                }
                // Runs only after broadcastDetail is assigned, because initPlayerAndBanner uses it
                // without a null check.
                refreshContent();
            }

            @Override
            public void onError(String message, int code) {
                // Without the detail the screen has nothing to play, so both the error path and
                // the failure path close it.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                finish();
            }
        });
    }

    /**
     * 刷新详情内容
     */
    private void refreshContent(){
        initPlayerAndBanner();
    }

    /**
     * 获取广播电视列表
     * @param loadType 刷新/加载更多
     */
    private void requestNewsList(LoadType loadType){
        if (loadType == LoadType.REFRESH) {
            // The page reset comes before the null check, so a refresh that ends early still
            // leaves the next request at page 1.
            pageNum = 1;
        }

        // The request uses the detail's id, so the load just ends while the detail is not loaded.
        if (null == broadcastDetail) {
            finishLoad(loadType, smartLayout, 0);
            return;
        }
        // The returned call is kept in the inherited call field. The request is keyed by the
        // detail's getZhangxinhaoId value and the current page.
        call = ApiClient.getInstance().getBroadcastNewsList(broadcastDetail.getZhangxinhaoId(), pageNum, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // Uses the same isE() switch as the detail request; the decrypted form is parsed
                // into a BaseDataResponse wrapper, and its data list is the page.
                if (response.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> dataResponse = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt())
                            , new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                            }.getType());

                    newsList = dataResponse.getData();
                } else {
                    newsList = response.body().getResult().getData();
                }
                // A refresh replaces the list with the new page, while a load-more appends the new
                // page after the existing items.
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(newsList);
                } else {
                    adapter.addData(newsList);
                }
                adapter.notifyDataSetChanged();

                // Only a successful response advances the page, so a failed load-more asks for the
                // same page next time.
                pageNum++;
            }

            @Override
            public void onError(String message, int code) {
                // On an error or a failure, the refresh or load-more is ended with page 0.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onFailure(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * 跳转到首页广播电台
     * @param activity
     */
    public static void start(Activity activity){
        // Starts without channel extras, so channelId and channelName are null in initView.
        activity.startActivity(new Intent(activity,HomeBroadcastActivity.class));
    }

    /**
     * Like start, but puts the channel id and name into the key_channel_id and key_channel_name
     * extras that initView reads.
     */
    public static void startWithChannel(Activity activity,String channelId,String channelName){
        Intent intent = new Intent(activity, HomeBroadcastActivity.class);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        activity.startActivity(intent);
    }

    /**
     * 构建跳转到首页广播电台的Intent
     * @param context
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HomeBroadcastActivity.class);
    }

    /**
     * 提交评论
     *
     * @param msg
     */
    private void submitComment(String msg) {
        // A loading indicator is shown while the comment is sent; a success is announced with a
        // toast, and the two failure callbacks do nothing here.
        LoadingHelper.show(this);
        ApiClient.getInstance().submitBroadcastComment(msg, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("提交成功");
            }

            @Override
            public void onError(String message, int code) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

}
