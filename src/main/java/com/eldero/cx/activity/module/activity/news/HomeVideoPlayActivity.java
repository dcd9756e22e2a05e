/*
 * Shows a vertically paged feed of videos, with one shared VideoView moved into whichever page is
 * current. afterViewsBound reads the intent extras and builds the player and its controller.
 * initRecyclerView wires the pager and item callbacks, and the refresh layout drives loadData,
 * which replaces or appends adapter data page by page. When a page settles, onPageSelected reports
 * analytics for the previous and the new item, then moves the player and starts it. Shared state
 * (currentPosition, currentBean, page, useCache, forceRefresh) links these paths, and event
 * handlers update share counts, reload after login or close the screen.
 */
package com.eldero.cx.activity.module.activity.news;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseVideoActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.activity.friend.PersonalCenterUgcActivity;
import com.eldero.cx.activity.module.adapter.VideoAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.viewholder.VideoHolder;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.dkvideo.TikTokController;
import com.eldero.cx.activity.weights.dkvideo.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.module.dialog.ShareDialog;
import com.eldero.cx.activity.module.event.ExitEvent;
import com.eldero.cx.activity.module.event.LoginEvent;
import com.eldero.cx.activity.module.event.PraiseStateEvent;
import com.eldero.cx.activity.module.event.ShareIdEvent;
import com.eldero.cx.activity.module.interfaces.OnViewPagerListener;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.ClickUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.VideoCacheManager;
import com.eldero.cx.activity.weights.dkvideo.TikTokRenderViewFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.Gson;
/**
 * 类描述：视频播放
 */

public class HomeVideoPlayActivity extends BaseVideoActivity<VideoView>{

    /**
     * The four view fields are assigned by HomeVideoPlayActivity_ViewBinding and set back to null
     * on unbind.
     */
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public   RecyclerView         mRecyclerView;
    @BindView(R.id.iv_title_left)
    public   ImageView            ivTitleLeft;
    @BindView(R.id.iv_title_post)
    public   ImageView            ivTitlePost;
    private  Call                 call;
    private  String               videoId;
    private  String               channelId;
    private  String               channelName;

    private            VideoAdapter        videoAdapter;
    private            TikTokController tikTokController;
    /**
     * Index of the page holding the player; it starts at 0, so the first onInitComplete plays the
     * first page.
     */
    private            int                 currentPosition;
    /**
     * Next page to request: reset to 1 on refresh and incremented only after a successful load.
     */
    private            int page            = 1;
    private List<PgcNewsBean> videoList;
    /**
     * Set by a login event so the next onInitComplete restarts playback even from a middle page;
     * it is cleared once used.
     */
    private   boolean            forceRefresh    = false;
    /**
     * True only until the first successful load, so later refresh and load-more requests pass
     * false.
     */
    private   boolean            useCache        = true;
    /**
     * Item last selected or acted on; onPageSelected and exitWithShare report its video end.
     */
    private   PgcNewsBean     currentBean;
    private ShareDialog shareDialog;

    /**
     * Only the id is stored, so the channel extras read in afterViewsBound are null and analytics
     * and sharing get null channels.
     */
    public static Intent createIntent(Context context, String newsId) {
        Intent intent = new Intent(context, HomeVideoPlayActivity.class);
        intent.putExtra("key_id", newsId);
        return intent;
    }

    /**
     * The channel id and name go to analytics, the ShareDialog and the share screen.
     */
    public static Intent createIntentWithChannel(Context context, String newsId, String channelId, String channelName) {
        Intent intent = new Intent(context, HomeVideoPlayActivity.class);
        intent.putExtra("key_id", newsId);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        return intent;
    }

    public static void start(Context context, String newsId) {
        context.startActivity(createIntent(context, newsId));
    }

    public static void startWithChannel(Context context, String newsId, String channelId, String channelName) {
        context.startActivity(createIntentWithChannel(context, newsId, channelId, channelName));
    }

    private void initRecyclerView() {
        videoAdapter = new VideoAdapter(this, new ArrayList<>(), mRecyclerView);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        // Network state only decides the toast: no connection shows the unavailable message, a
        // non-wifi connection shows the wifi warning, and loading goes ahead either way.
        if (!NetworkUtils2.isNetworkConnected(this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_unavailable));
        } else if (!NetworkUtils2.isWifi(this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_wifi));
        }

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(videoAdapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A re-snap onto the page that is already playing must not restart the video.
                if (currentPosition == position) return;
                HomeVideoPlayActivity.this.onPageSelected(position);
            }
            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that holds the player tears it down; releasing any other page does
                // nothing.
                if (currentPosition == position) {
                    tikTokController.stopProgress();
                    tikTokController.stopFadeOut();
                    tikTokController.hide();
                    videoView.release();
                }
            }
            @Override
            public void onInitComplete() {
                // 首尾位置或登录后强制刷新时重新开始播放
                if (currentPosition <= 0 || currentPosition >= videoAdapter.getData().size() - 1 || forceRefresh) {
                    // The flag is cleared before playback restarts, so one login causes one forced
                    // restart. For example, with 10 items, positions 0 and 9 restart on every
                    // init, and position 4 restarts only when this flag is set.
                    forceRefresh = false;
                    HomeVideoPlayActivity.this.onPageSelected(currentPosition);
                }
            }
        });
        videoAdapter.setListener(new VideoAdapter.VideoActionListener() {
            @Override
            public void onHeadClick(PgcNewsBean newsBean, int position) {
                // The personal center opens only when the item has a non-empty author id.
                if(!TextUtils.isEmpty(newsBean.getZhangxinhaoId())){
                    PersonalCenterUgcActivity.start(HomeVideoPlayActivity.this,newsBean.getZhangxinhaoId());
                }
            }

            @Override
            public void onItemChildTouch(PgcNewsBean newsBean, int position, MotionEvent event) {
                currentBean = newsBean;
                // A touch can only like, never unlike, because it needs praise sign 0; the praise
                // button below toggles either way.
                if (UserManager.isLogin(HomeVideoPlayActivity.this) && newsBean.getPraiseSign() == 0) {
                    praise(newsBean, position);
                }
            }

            @Override
            public void onPraiseClick(PgcNewsBean newsBean, int position) {
                currentBean = newsBean;
                // When the user is not logged in, nothing happens and no login prompt is shown
                // here.
                if (UserManager.isLogin(HomeVideoPlayActivity.this)) {
                    praise(newsBean, position);
                }
            }

            @Override
            public void onCommentClick(PgcNewsBean newsBean, int position) {
                currentBean = newsBean;
                if (UserManager.isLogin(HomeVideoPlayActivity.this)) {
                    // The dialog gets the item and the channel values taken from the intent.
                    shareDialog = new ShareDialog(HomeVideoPlayActivity.this, currentBean,channelId,channelName);
                    shareDialog.setCancelable(true);
                    shareDialog.setCanceledOnTouchOutside(true);
                    shareDialog.show();
                }
            }
            @Override
            public void onShareClick(PgcNewsBean newsBean, int position) {
                currentBean = newsBean;
                // Sharing needs no login, unlike praise and comments.
                share(newsBean, position);
            }
        });
    }

    /**
     * Refresh and load-more both use the current useCache value, which is true only before the
     * first successful load.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(LoadType.REFRESH, useCache);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(LoadType.LOAD, useCache);
    }

    /**
     * Forwards the adapter's load state to finishLoad so the refresh layout stops its header or
     * footer.
     */
    private void onLoadStateChanged(LoadType LoadType, int state, int listSize) {
        finishLoad(LoadType, smartLayout, state);
    }

    private void onBackClick(View view) {
        exitWithShare();
    }

    /**
     * When no item has been selected or acted on, the screen just closes without an end event;
     * otherwise the current video is reported as ended with a value of 1.0.
     */
    private void exitWithShare(){
        if(currentBean!=null){
            AnalyticsUtils.trackVideoEnd(currentBean.getId(),currentBean.getTitle(),currentBean.getShareUrl(),1.0,channelId,channelName);
        }
        finish();
    }

    private void loadData(LoadType LoadType, boolean useCache) {
        // Only a refresh resets the page; a load-more requests the current page number.
        if (LoadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getInstance().getVideoList(page, videoId, useCache, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onFail(String errMsg, int errCode) {
                // A failure or error ends the load with state 0 and leaves page unchanged, so a
                // retry asks for the same page.
                if (errMsg != null) {
                    ToastUtils2.showToast(errMsg);
                }
                finishLoad(LoadType, smartLayout, 0);
            }

            @Override
            public void onError(String dataError) {
                finishLoad(LoadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {

                // When isE() is true, the list arrives in getEncrypt(); it is decrypted and parsed
                // with Gson into BaseDataResponse, otherwise it is read from getResult().
                if (response.body().isE()) {
                    String decrypt = DecryptUtils.decrypt(response.body().getEncrypt());
                    BaseDataResponse<List<PgcNewsBean>> dataResponse = new Gson().fromJson(decrypt, new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                    }.getType());
                    videoList = dataResponse.getData();
                } else {
                    videoList = response.body().getResult().getData();
                }

                // After the first success, later loads bypass the cache.
                HomeVideoPlayActivity.this.useCache = false;
                // A refresh replaces the list and a load-more appends. After page 1 loads, page
                // becomes 2 for the next load-more.
                if (LoadType == LoadType.REFRESH) {
                    videoAdapter.setData(videoList);
                } else {
                    videoAdapter.addData(videoList);
                }
                videoAdapter.notifyDataSetChanged();
                page++;
            }
        });
    }

    private void praise(PgcNewsBean newsBean, int position) {
        if (newsBean == null) return;
        // The requested state is the opposite of the current sign: sign 1 sends 0, and any other
        // value sends 1. Fail and error are ignored, so local counts change only on success.
        ApiClient.getInstance().praiseVideo(1, newsBean.getId(),newsBean.getPraiseSign()==1?0:1, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String errMsg, int errCode) {
            }

            @Override
            public void onError(String dataError) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Analytics fires only when the action is a like, meaning the sign was not yet 1.
                if(newsBean.getPraiseSign()!=1){
                    AnalyticsUtils.trackPraise(String.valueOf(newsBean.getId()),newsBean.getTitle(),newsBean.getShareUrl(),channelId,channelName);
               }
                // The count is updated before the sign flips, since both lines read the old sign.
                // For example, zan 5 with sign 0 becomes zan 6 with sign 1, and zan 5 with sign 1
                // becomes zan 4 with sign 0.
                newsBean.setZan(newsBean.getPraiseSign() == 1 ? newsBean.getZan() - 1 : newsBean.getZan() + 1);
                newsBean.setPraiseSign(newsBean.getPraiseSign() == 1 ? 0 : 1);
                // A partial update redraws the item, and the event carries the new sign.
                videoAdapter.notifyItemChanged(position, newsBean);
                EventBus.getDefault().post(new PraiseStateEvent(newsBean.getId(),newsBean.getPraiseSign()));
            }
        });
    }

    private void share(PgcNewsBean newsBean, int position) {
        // The key combines the class name and item id, so the fast-double-click check applies to
        // each video separately.
        String key = getClass().getName() + "_" + newsBean.getId();
        if (ClickUtils.isFastDoubleClick(key)) return;
        BaseShareActivity.startShareWithChannel(this, 1,newsBean.getId(), newsBean.getTitle(), null, newsBean.getCoverImgUrl(), newsBean.getShareUrl(), channelId, channelName);
    }

    public void initListener() {
        // The refresh listener is what turns smartLayout refreshes, including autoRefresh, into
        // loadData calls.
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        videoAdapter.setLoadListener((LoadType, state, listSize) -> onLoadStateChanged(LoadType, state, listSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * The player and controller are created before initRecyclerView, because the pager callbacks
     * use videoView and tikTokController. One VideoView loops and is reused for every page.
     */
    @Override
    public void afterViewsBound() {
        super.afterViewsBound();
        videoId = getIntent().getStringExtra("key_id");
        channelId = getIntent().getStringExtra("key_channel_id");
        channelName = getIntent().getStringExtra("key_channel_name");
        setTransparentStatusBar();
        videoView = new VideoView(this);
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        videoView.setLooping(true);
        tikTokController = new TikTokController(this);
        videoView.setVideoController(tikTokController);
        initRecyclerView();
        smartLayout.autoRefresh();
        ivTitleLeft.setOnClickListener(view -> onBackClick(view));
        ivTitlePost.setVisibility(View.GONE);
        initListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareIdEvent event) {
        // Every loaded item whose id matches has its share count raised by one, then the whole
        // list redraws.
        if (videoAdapter == null || event == null) return;
        for (PgcNewsBean bean : videoAdapter.getData()) {
            if (TextUtils.equals(bean.getId(), event.getId())) {
                bean.setShare(bean.getShare() + 1);
            }
        }
        videoAdapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (videoAdapter == null || event == null) return;
        // Only a login reloads. It reloads page 1 with the cache on, whatever the useCache field
        // holds, and forceRefresh makes playback restart on the next init.
        if(event.isLogin()){
            forceRefresh = event.isLogin();
            loadData(LoadType.REFRESH, true);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitEvent event) {
        // Closes without the analytics end event that exitWithShare sends.
        if(event!=null&&event.isExit()){
            finish();
        }
    }
    private void onPageSelected(int position) {
        // The first selection at position 0, before any item is set, only records a start. Any
        // other selection records the end of the previous item, then the start of the new one.
        if(position==0&&currentBean==null){
            currentBean = videoAdapter.getData().get(position);
            AnalyticsUtils.trackVideoStart(String.valueOf(currentBean.getId()),currentBean.getTitle(),currentBean.getShareUrl(),channelId,channelName);
        }else{
            AnalyticsUtils.trackVideoEnd(String.valueOf(currentBean.getId()),currentBean.getTitle(),currentBean.getShareUrl(),1.0,channelId,channelName);
            currentBean = videoAdapter.getData().get(position);
            AnalyticsUtils.trackVideoStart(String.valueOf(currentBean.getId()),currentBean.getTitle(),currentBean.getShareUrl(),channelId,channelName);
        }
        // The holder is read from the tag of the RecyclerView's first attached child.
        VideoHolder    holder    = (VideoHolder) mRecyclerView.getChildAt(0).getTag();
        // The player is released and detached from its old container first, because a View can
        // have only one parent.
        videoView.release();
        LayoutUtils.removeFromParent(videoView);
        if(currentBean.getVideo()!=null){
            // Playback goes through the URL that VideoCacheManager's proxy returns for the item's
            // video.
            String url = VideoCacheManager.getProxy(this).getProxyUrl(currentBean.getVideo());
            L.i("startPlay: " + "position: " + position + "  url: " + url);
            videoView.setUrl(url);
        }
        tikTokController.addControlComponent(holder.mTikTokView, true);
        // Index 0 puts the player beneath the container's other children, so the page overlay
        // stays on top.
        holder.mPlayerContainer.addView(videoView, 0);
        videoView.start();
        // currentPosition is updated last; the pager callbacks compare against it to skip
        // re-selection and to decide which page releases the player.
        currentPosition = position;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key goes through exitWithShare so the end event is recorded, and returning
            // true consumes the key.
            case KeyEvent.KEYCODE_BACK:
                exitWithShare();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
