/*
 * Shows one live or recorded broadcast, found by an id passed in the launching Intent: it fetches
 * the details, plays the video, overlays a countdown before the start time and pages a list of
 * comments. initView reads the id and sets up an empty comment list; initData requests the
 * details. On success, initTitleBar and initTitleData configure the bar and the player, and
 * autoRefresh fires the refresh listener from initListener, which loads comment page 1. mPageNum
 * is shared between refresh and load-more, and a submitted comment reloads from page 1. The
 * lifecycle overrides pause, resume and release the player.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.adapter.MediaCommentAdapter;
import com.eldero.cx.activity.module.dialog.CustomOperateDialog;
import com.eldero.cx.activity.module.dialog.TVCommentDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MediaBean;
import com.eldero.cx.activity.module.model.MediaCommentBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.Utils;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.SnapUpCountDownTimerMedia;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xujiaji.happybubble.Auto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MediaDetailActivity extends BaseActivity {

    /**
     * Stores the broadcast id under "key_id", the extra that initView reads back; the id itself is
     * not checked.
     */
    public static void start(Activity context, String mId) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("key_id", mId);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent without starting it, for callers that launch it themselves; this
     * static overload takes parameters, so it does not affect the parameterless getIntent() used
     * in initView.
     */
    public static Intent getIntent(Context context, String mId) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("key_id", mId);
        return intent;
    }

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.dragging_btn)
    DraggingButton imgBtn;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.sucdtbv_time)
    SnapUpCountDownTimerMedia sucdtbvTime;

    /**
     * Stays null until loadTitleData succeeds; initTitleBar and initTitleData dereference it, so
     * they are only called from that success callback.
     */
    private MediaBean mMediaBean;
    private String mId;
    private MediaCommentAdapter mMediaCommentAdapter;
    private TVCommentDialog mTVCommentDialog;
    /**
     * Next comment page to request: reset to 1 on refresh and incremented after every successful
     * load.
     */
    private int mPageNum = 1;
    /**
     * Holds the most recently received page of comments, which is either set as the adapter's
     * whole list or appended to it.
     */
    private List<MediaCommentBean> data;

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        mId = getIntent().getStringExtra("key_id");
        tvReport.setOnClickListener(this);
        imgBtn.setOnClickListener(this);
        // The adapter starts with an empty list and is filled once the first comment page arrives.
        mMediaCommentAdapter = new MediaCommentAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mMediaCommentAdapter);
    }

    private void initTitleBar() {
        // The title comes from the fetched bean, which is why the title bar is set up only after
        // the details load.
        titleBar.setCentreTitle(mMediaBean.getTitle());
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
        titleBar.setRightImg(R.drawable.icon_more);
        titleBar.setRightImgClickListener(view -> {
            // When no share URL is configured, the user gets a toast and the share screen is not
            // opened.
            if(TextUtils.isEmpty(mMediaBean.getShareUrl())){
                ToastUtil.toast("很抱歉，此直播暂未配置分享链接！");
                return;
            }
            // Passes the live id, title and share URL to the share screen, with both middle
            // arguments null.
            BaseShareActivity.start(this,6,mId,mMediaBean.getTitle(),null,null,mMediaBean.getShareUrl());
        });
    }

    @Override
    public void initData() {
        loadTitleData();
    }

    private void loadTitleData(){
        // Requests the broadcast details for mId; every later step of the screen depends on this
        // response.
        FastNetWorkAES.getInstance().getLiveInfo(mId, new ResponseCallBack<BaseResponse<MediaBean>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<MediaBean>> response) {
                // Encrypted responses carry the bean as AES-encrypted JSON
                mMediaBean = response.body().isE() ? new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt())
                        , new TypeToken<MediaBean>() {
                        }.getType()) : response.body().getResult();
                // The title bar is configured first, then initTitleData starts the player and
                // triggers the first comment load.
                initTitleBar();
                initTitleData();
            }

            @Override
            public void onFailed(String msg, int code) {
                // Uses a fallback message when the server gives none, then closes the screen,
                // since nothing can be shown without the bean.
                ToastUtil.toast(msg == null ? "获取直播详情失败" : msg);
                finish();
            }

            @Override
            public void onNetworkError(String msg) {
                ToastUtil.toast(msg == null ? "获取直播详情失败" : msg);
                finish();
            }
        });
    }

    private void initTitleData(){
        // Adjusts the video container through a helper before the player is configured.
        Utils.modifyMediaVideo(this, rlVideo);
        // Picks the stream: for currentType 2 it uses videoUrl when that is non-empty and
        // otherwise liveUrl, and for any other type it uses liveUrl. For example, type 2 with an
        // empty videoUrl plays liveUrl.
        String videoUrl = mMediaBean.getCurrentType() == 2 ?
                !TextUtils.isEmpty(mMediaBean.getVideoUrl()) ? mMediaBean.getVideoUrl() : mMediaBean.getLiveUrl() :
                mMediaBean.getLiveUrl();
        videoView.setUrl(videoUrl);
        StandardVideoController controller = new StandardVideoController(this);
        // An absent title is replaced by an empty string for the controller's display.
        controller.addDefaultControlComponent(TextUtils.isEmpty(mMediaBean.getTitle()) ? "" : mMediaBean.getTitle(), false);
        videoView.setVideoController(controller);
        // Playback starts right away, even when the countdown overlay is about to cover the
        // player.
        videoView.start();
        // Show a countdown overlay until the broadcast starts
        if (TimeUtils.betweenTime(mMediaBean.getCurrentTime(), mMediaBean.getStartTime())) {
            rlBg.setVisibility(View.VISIBLE);
            // Splits the gap between the server's current time and the start time into day, hour,
            // minute and second parts for the timer.
            sucdtbvTime.setTime(TimeUtils.mediaBetweenDay(mMediaBean.getCurrentTime(), mMediaBean.getStartTime()),
                    TimeUtils.mediaBetweenHour(mMediaBean.getCurrentTime(), mMediaBean.getStartTime()),
                    TimeUtils.mediaBetweenMinute(mMediaBean.getCurrentTime(), mMediaBean.getStartTime()),
                    TimeUtils.mediaBetweenSecond(mMediaBean.getCurrentTime(), mMediaBean.getStartTime()));
            sucdtbvTime.startTimer();
            // The timer's callback hides the overlay, but does nothing once the activity is
            // finishing.
            sucdtbvTime.setRefreshListener(() -> {
                        if(isFinishing()){
                            return;
                        }
                        rlBg.setVisibility(View.GONE);
                    }
            );
        } else {
            rlBg.setVisibility(View.GONE);
        }
        // autoRefresh fires the refresh listener set in initListener, so comment page 1 loads only
        // after the details have arrived.
        smartLayout.autoRefresh();
    }

    private void loadNewsList(LoadType loadType) {
        // A refresh always starts again from page 1; a load-more keeps the current mPageNum.
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        // The request is kept in the inherited call field.
        call = FastNetWorkAES.getInstance().getLiveCommentPage(mPageNum, mId, new ResponsePageCallBack<BasePageResponse<List<MediaCommentBean>>>(this) {
            @Override
            public void onSucceed(Response<BasePageResponse<List<MediaCommentBean>>> response) {
                // Encrypted bodies are decrypted and parsed as a BaseDataResponse of comments;
                // plain bodies give the list through getResult().getData().
                if (response.body().isE()) {
                    BaseDataResponse<List<MediaCommentBean>> dataResponse = new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<BaseDataResponse<List<MediaCommentBean>>>() {
                    }.getType());
                    data = dataResponse.getData();
                } else {
                    data = response.body().getResult().getData();
                }

                // A refresh replaces the adapter's list, while a load-more appends the new page.
                if (loadType == LoadType.REFRESH) {
                    mMediaCommentAdapter.setData(data);
                } else {
                    mMediaCommentAdapter.addData(data);
                }
                mMediaCommentAdapter.notifyDataSetChanged();
                // Advances the page only on success. For example, after a refresh loads page 1,
                // mPageNum becomes 2, so the next load-more requests page 2.
                mPageNum++;
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure only the loading indicator is ended, with a count of 0, and mPageNum
                // is left unchanged, so the next load-more asks for the same page again; the
                // success path does not call finishLoad itself.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dragging_btn) {
            // Comment posting and reporting both pass through the login check, and nothing opens
            // when it fails.
            if (UserConfig.checkLogin(this)) {
                // Any comment dialog that is still showing is dismissed before a new one replaces
                // it.
                if (mTVCommentDialog != null && mTVCommentDialog.isShowing()) {
                    mTVCommentDialog.dismiss();
                    mTVCommentDialog = null;
                }
                mTVCommentDialog = new TVCommentDialog(this);
                mTVCommentDialog.setCancelable(true);
                // Back can cancel the dialog but an outside touch cannot, which protects typed
                // text from an accidental tap.
                mTVCommentDialog.setCanceledOnTouchOutside(false);
                mTVCommentDialog.setOnSubmitClickListener(content -> {
                    submitComment(content);
                });
                // Not showing a dialog on a finishing activity avoids attaching a window to an
                // activity that is going away.
                if (!isFinishing()) {
                    mTVCommentDialog.show();
                }
            }
        } else if (v.getId() == R.id.tv_report) {
            if (UserConfig.checkLogin(this)) {
                // The report popup is anchored to tvReport, placed above or below it automatically
                // and shifted by -15.
                CustomOperateDialog customOperateDialog = (CustomOperateDialog) new CustomOperateDialog(this).autoPosition(Auto.UP_AND_DOWN)
                        .setClickedView(tvReport)
                        .setRelativeOffset(-15);
                customOperateDialog.setClickListener(reason -> {
                    report(reason);
                });
                customOperateDialog.show();
            }
        }
    }

    /**
     * Reports the broadcast with the chosen reason; success shows a toast, and failures are
     * silent.
     */
    private void report(String reason) {
        FastNetWorkAES.getInstance().reportLive(mId, reason, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast("举报成功");
            }

            @Override
            public void onFailed(String msg, int code) {
            }

            @Override
            public void onNetworkError(String msg) {
            }
        });
    }

    private void submitComment(String content) {
        // A progress dialog is shown before the comment is posted.
        TqProgressDialog.showDialog(this);
        FastNetWorkAES.getInstance().postLiveCommentSubmit(mId, content, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                ToastUtil.toast("提交成功");
                // Reloads from page 1 so that the new comment appears in a fresh list.
                loadNewsList(LoadType.REFRESH);
            }

            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        // Pull-down refreshes from page 1 and pull-up loads the next page, both through
        // loadNewsList.
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // The adapter's load listener forwards the load type and item count to finishLoad, which
        // ends the refresh layout's indicator.
        mMediaCommentAdapter.setLoadListener((type, count, other) -> finishLoad(type, smartLayout, count));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is paused and resumed along with the activity so that it does not play in the
        // background.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the countdown timer is stopped; the timer is null-checked
        // first.
        videoView.release();
        if (sucdtbvTime != null) {
            sucdtbvTime.stopTimer();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, and the activity handles it only when the player does not
        // consume it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        // Supplies the layout that the ids bound in MediaDetailActivity_ViewBinding must exist in.
        return R.layout.activity_media_detail;
    }
}
