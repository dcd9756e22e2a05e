/*
 * Shows a messages screen with a store-notification list and two chat conversations, switched by
 * three header tabs that all write to mType. Tab -1 shows a paged store list in the
 * SmartRefreshLayout, loaded through the LoadType overload of loadNewsList. Tabs 1 and 0 show the
 * chat list and input bar, loaded through the boolean overload, which fetches messages older than
 * a given createTime for the current mType. Text, picked or camera images and recorded audio are
 * sent through sendMessage, with files first size-checked in onCompressFinish and uploaded in
 * upload. Each successful send reloads the current chat two seconds later through mHandler.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.eldero.cx.activity.utils.AudioPlayer;
import com.google.gson.Gson;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseMallServiceActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallNewServiceChatListAdapter;
import com.eldero.cx.activity.module.adapter.MallNewShopNotifyAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallNewGoodsMessage;
import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.model.MallShopNotify;
import com.eldero.cx.activity.module.model.MallSku;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PhotoPickerUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.AudioAnimator;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class MallNewNotifyActivity extends BaseMallServiceActivity implements ChatInputLayout.OnInputLayoutListener {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.view_shop)
    View viewShop;
    @BindView(R.id.rl_shop)
    RelativeLayout rlShop;
    @BindView(R.id.tv_sc)
    TextView tvSC;
    @BindView(R.id.view_sc)
    View viewSC;
    @BindView(R.id.rl_sc)
    RelativeLayout rlSC;
    @BindView(R.id.tv_zj)
    TextView tvZJ;
    @BindView(R.id.view_zj)
    View viewZJ;
    @BindView(R.id.rl_zj)
    RelativeLayout rlZJ;

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;

    @BindView(R.id.rcv_msg_list)
    MsgRecyclerView mRecyclerView;
    @BindView(R.id.input_layout)
    ChatInputLayout mInputLayout;
    @BindView(R.id.tv_permission)
    TextView tvPermission;

    /**
     * Taken from the chat RecyclerView in initMsgList rather than created here, so it is null
     * until initMsgList has run.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Backing list for the chat adapter; the same instance is handed to
     * MallNewServiceChatListAdapter, and every change to it below is followed by
     * notifyDataSetChanged.
     */
    private List<MallServiceMessage> mMsgList;
    private MallNewServiceChatListAdapter mListAdapter;
    private AudioAnimator mAudioPlayHandler;

    private MallNewShopNotifyAdapter mMallNewShopNotifyAdapter;

    /**
     * Next page to request for the store list; reset to 1 on refresh and advanced by one after
     * each successful page.
     */
    private int mPageNum = 1;

    /**
     * Set only once AudioPlayer reports onPlay, and cleared on completion, error or when playAudio
     * stops a running clip.
     */
    private boolean isAudioPlay = false;

    /**
     * Posts the delayed reload after a send; cleared and nulled in onDestroy, and recreated by
     * sendMessage if needed.
     */
    private Handler mHandler;

    /**
     * Selected tab: -1 for the store list, 1 and 0 for the two chat conversations; also sent to
     * the server as the talk type. The default of 1 makes the first load in initData fetch tab 1.
     */
    private int mType = 1;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallNewNotifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_notify;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        mHandler = new Handler();

        rlShop.setOnClickListener(this);
        rlSC.setOnClickListener(this);
        rlZJ.setOnClickListener(this);

        mInputLayout.setLayoutListener(this);
        mInputLayout.bindInputLayout(this, mRecyclerView);
        initMsgList();
        initListenerM();

        mMallNewShopNotifyAdapter = new MallNewShopNotifyAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(mMallNewShopNotifyAdapter);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("消息");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void initData() {
        loadNewsList(true, null);
    }

    /**
     * Pages the store list; the refresh layout is finished here only on failure, with a size of 0.
     * On success, finishing is left to the load listener registered on the adapter in
     * initListener.
     */
    private void loadNewsList(LoadType loadType){
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }
        call = FastNetWorkMallNew.getInstance().getTalkList(mPageNum,
                new ResponseCallBack<BaseResponse<List<MallShopNotify>>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<MallShopNotify>>> response) {
                        List<MallShopNotify> list = response.body().getData();
                        // A refresh replaces the adapter data, while a load-more appends the new
                        // page. For example, a refresh resets mPageNum to 1, and after it succeeds
                        // the next load-more requests page 2.
                        if (loadType == LoadType.REFRESH) {
                            mMallNewShopNotifyAdapter.setData(list);
                        } else {
                            mMallNewShopNotifyAdapter.addData(list);
                        }
                        mMallNewShopNotifyAdapter.notifyDataSetChanged();
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(String msg, int errCode) {
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String e) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadNewsList(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNewsList(LoadType.LOAD);
        });
        // Receives load results from the store adapter and passes the reported list size on to
        // finishLoad, which settles the refresh or load-more state of smartLayout.
        mMallNewShopNotifyAdapter.setLoadListener((loadType, listsize, isError) -> {
            finishLoad(loadType, smartLayout, listsize);
        });
        mMallNewShopNotifyAdapter.setOnItemClickListener((view, position) -> {
            // Builds a minimal detail bean whose SKU carries only the tapped store's id and name,
            // which is all that is passed to the customer-service screen.
            MallDetailBean bean = new MallDetailBean();
            MallSku sku = new MallSku();
            sku.setStoreId(mMallNewShopNotifyAdapter.getData().get(position).getStoreId());
            sku.setStoreName(mMallNewShopNotifyAdapter.getData().get(position).getStoreName());
            bean.setGoodsSkuShowVo(sku);
            MallCustomerServiceNewActivity.start(this, bean, 0);
        });
    }

    /**
     * Hides the input layout's expanded panel when the chat list is touched, and keeps the newest
     * message in view while the soft keyboard is open.
     */
    protected void initListenerM() {
        //设置触摸拦击
        mRecyclerView.setOnTouchListener(new MyTouchListener());

        //解决软键盘挤压问题
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Kept in the anonymous listener so the scroll happens only when the covered height
            // changes, not on every layout pass.
            private int previousKeyboardHeight = 0;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom;
                int height = decorView.getHeight();

                // The covered height is the decor height minus the bottom of the visible frame.
                // With a decor of 2000 px and a visible bottom of 1200 px, 1200/2000 = 0.6, which
                // is not above 0.8, so the keyboard counts as shown and the list scrolls. A bottom
                // of 1900 px gives 0.95, which counts as hidden, and nothing scrolls.
                if (previousKeyboardHeight != height - displayHeight) {
                    previousKeyboardHeight = height - displayHeight;
                    boolean hide = (double) displayHeight / height > 0.8;
                    if (!hide) {
                        mLayoutManager.scrollToPosition(mMsgList.size());
                    }
                }
            }
        });
    }

    private void initMsgList() {
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mMsgList = new ArrayList<>();
        mListAdapter = new MallNewServiceChatListAdapter(this, mMsgList);
        // Dispatches a tapped bubble by message type. Type 0 is text and is ignored. Type 1 opens
        // the file URL in a single-image photo dialog. Type 3 plays audio. Type 2 parses the
        // message text as JSON goods data and opens that item's detail page.
        mListAdapter.setListener((holder, message) -> {
            switch (message.getType()) {
                case 0:
                    //文字讯息不作处理
                    break;
                case 1:
                    ArrayList<String> mList = new ArrayList<>();
                    mList.add(message.getFileUrl());
                    PhotoDialog.newInstanceWithShowNum(mList, 1, 1)
                            .show(getSupportFragmentManager(), "");
                    break;
                case 3:
                    playAudio(holder, message);
                    break;
                case 2:
                    MallNewGoodsMessage mallNewGoodsMessage = new Gson().fromJson(message.getText(), MallNewGoodsMessage.class);
                    MallNewDetailActivity.start(this,
                            mallNewGoodsMessage.getGoodsId(), null, 0, null);
                    break;
            }
        });
        mRecyclerView.setAdapter(mListAdapter);
        // Pulling the head of the chat list asks for messages older than the first entry's
        // createTime. If the list is empty, it passes null, which requests the latest page.
        mRecyclerView.setLoadingListener(()
                -> loadNewsList(false, !CollectionUtils.isEmpty(mMsgList) ? mMsgList.get(0).getCreateTime() : null));
    }

    /**
     * Only one clip plays at a time: any running clip is paused, released and its animation
     * stopped before the new one is considered. This happens even if the new message then fails
     * the empty-URL check.
     */
    public void playAudio(RViewHolder holder, MallServiceMessage message) {
        if (isAudioPlay) {
            AudioPlayer.pause();
            AudioPlayer.release();
            mAudioPlayHandler.stop();
            isAudioPlay = false;
        }

        // 音频播放处理器
        if (mAudioPlayHandler == null) {
            mAudioPlayHandler = new AudioAnimator();
        }

        if (TextUtils.isEmpty(message.getFileUrl())) {
            ToastUtil.toast("音频附件失效，播放失败！");
            return;
        }

        ImageView iv_left_audio = holder.getImageView(R.id.iv_left_audio);
        ImageView iv_right_audio = holder.getImageView(R.id.iv_right_audio);
        // sendType 1 selects the left-side bubble icon for the wave animation; any other value
        // selects the right-side icon.
        boolean isLeft = message.getSendType() == 1;
        AudioPlayer.play(MallNewNotifyActivity.this, message.getFileUrl(), new AudioPlayer.PlayListener() {
            @Override
            public void onPlay() {
                isAudioPlay = true;
                mAudioPlayHandler.start(isLeft ? iv_left_audio : iv_right_audio, isLeft);
            }

            @Override
            public void onComplete() {
                isAudioPlay = false;
                mAudioPlayHandler.stop();
            }

            @Override
            public void onError(String e) {
                isAudioPlay = false;
                mAudioPlayHandler.stop();
                ToastUtil.toast(e);
            }
        });
    }

    /**
     * Loads one page of chat messages for the current mType. A refresh, where isrefresh is true,
     * replaces the list and jumps to the bottom; otherwise the page is treated as older history
     * and prepended.
     */
    private void loadNewsList(boolean isrefresh, String createTime) {
        call = FastNetWorkMallNew.getInstance().messagePage(createTime, String.valueOf(mType),
                new ResponseCallBack<BaseResponse<List<MallServiceMessage>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallServiceMessage>>> response) {
                List<MallServiceMessage> list = response.body().getData();
                // A null data field is treated as an empty page, so the reverse and addAll calls
                // below do not fail.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // The reversed list is what gets stored, and its first entry is what the head-pull
                // listener later reads as the oldest createTime.
                Collections.reverse(list);
                // Called on success and in both failure callbacks, so the pull header is reset
                // however the request ends.
                mRecyclerView.resetHead();
                if (isrefresh) {
                    mMsgList.clear();
                    mMsgList.addAll(list);
                    mListAdapter.notifyDataSetChanged();
                    mLayoutManager.scrollToPosition(mMsgList.size());
                } else {
                    if (CollectionUtils.isEmpty(list)) {
                        ToastUtil.toast("没有更多信息了");
                    }
                    // Older messages go in front of the existing ones. With 10 messages returned,
                    // the view then scrolls to position 12, near where the earlier content now
                    // starts. An empty page only shows the no-more toast and leaves the list as it
                    // is.
                    mMsgList.addAll(0, list);
                    mListAdapter.notifyDataSetChanged();
                    mLayoutManager.scrollToPosition(list.size() + 2);
                }
            }
            @Override
            public void onFailed(String msg, int code) {
                mRecyclerView.resetHead();
                ToastUtil.toast(TextUtils.isEmpty(msg) ? "加载信息失败" : msg);
            }
            @Override
            public void onNetworkError(String msg) {
                mRecyclerView.resetHead();
                ToastUtil.toast(TextUtils.isEmpty(msg) ? "加载信息失败" : msg);
            }
        });
    }

    private class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the touch still reaches the list for scrolling; only the panel
            // hiding is added on ACTION_DOWN.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideOverView();
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both gallery and camera results are sent on as file type 1, the type the bubble click
        // handler opens as an image.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                ArrayList<LocalMedia> mMedias = PictureSelector.obtainSelectorList(data);
                onCompressFinish(1, mMedias);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause follow the activity's visibility, so audio stops while the screen is in
        // the background.
        AudioPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and drops any pending delayed reload, so no reload runs after the
        // screen is destroyed.
        AudioPlayer.release();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void sendBtnClick(String content) {
        // Text is sent as message type 0, with the current tab value as the talk type.
        sendMessage(0, content, null, String.valueOf(mType), null);
    }

    @Override
    public void photoBtnClick() {
        PhotoPickerUtils.pickerSelectImage(this, 1, false);
    }

    private void showRemindDialog(String msg) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton(R.string.core_cancel, (dialog, which) -> {
            tvPermission.setVisibility(View.GONE);
        });
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public void cameraBtnClick() {
        if (PermissionUtils.isGranted("CAMERA")) {
            PhotoPickerUtils.pickerOpenCameraImage(this);
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能拍摄照片，掌心长兴需要获取您相机权限。" +
                    "允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("CAMERA")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            tvPermission.setVisibility(View.GONE);
                            PhotoPickerUtils.pickerOpenCameraImage(MallNewNotifyActivity.this);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            if (!ObjectUtils.isEmpty(permissionsDeniedForever)) {
                                showRemindDialog("该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    }).request();
        }
    }

    @Override
    public void showPermissionText(String msg, boolean flag) {
        tvPermission.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvPermission.setText(msg);
    }

    @Override
    public void audioRecordFinish(String audioPath, long audioTimeLength) {
        // The recording is wrapped in a single LocalMedia with an audio MIME type and its
        // duration. It then goes through the same size check and upload as images, as file type 3,
        // which the click handler plays as audio.
        TqProgressDialog.showDialog(this);
        ArrayList<LocalMedia> mCompressMedias = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(audioPath);
        media.setMimeType("audio");
        media.setDuration(audioTimeLength);
        mCompressMedias.add(media);
        onCompressFinish(3, mCompressMedias);
    }

    @Override
    public void audioRecordError(String errMsg) {
        ToastUtil.toast("录音出错:" + errMsg);
    }

    @Override
    public void exLayoutShow() {
        mLayoutManager.scrollToPosition(mMsgList.size());
    }

    /**
     * Each item's size is measured from its compressed path, falling back to the real path and
     * then the raw path. A null result list does nothing, and null entries are skipped.
     */
    public void onCompressFinish(int fileType, ArrayList<LocalMedia> resultList) {
        if (resultList != null) {
            long totalSize = 0;
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i) != null) {
                    String path = !TextUtils.isEmpty(resultList.get(i).getCompressPath()) ?
                            resultList.get(i).getCompressPath() :
                            !TextUtils.isEmpty(resultList.get(i).getRealPath()) ? resultList.get(i).getRealPath() :
                                    resultList.get(i).getPath();
                    totalSize += PhotoPickerUtils.getImageSize(path);
                }
            }

            //判断图片大小,超过30MB提示
            if (totalSize > 30L * 1024L * 1024L) {
                ToastUtil.toast(getString(R.string.core_errcode_attach_overflowwer));
                TqProgressDialog.dismissDialog();
                return;
            }

            upload(fileType, resultList);
        }
    }

    private void upload(int fileType, ArrayList<LocalMedia> list) {
        FastNetWorkMallNew.getInstance().picUpload(list,
                new ResponseCallBack<BaseResponse<String>>(MallNewNotifyActivity.this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        // The result string returned by the upload is sent as the message's file
                        // URL, using the file type passed in. If the result is null, nothing is
                        // sent.
                        if (response.body().getResult() != null) {
                            sendMessage(fileType, null, response.body().getResult(), String.valueOf(mType), null);
                        }
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        ToastUtil.toast(msg == null ? "上传附件失败" : msg);
                    }

                    @Override
                    public void onNetworkError(String e) {
                        ToastUtil.toast(e == null ? "上传附件失败" : e);
                    }
                });
    }

    /**
     * Shows the progress dialog, then sends the message. On success it schedules a full refresh of
     * the current chat after 2000 ms. The refresh calls loadNewsList with mType as it is when the
     * delay runs, so switching tabs in between reloads the new tab.
     */
    private void sendMessage(int type, String text, String fileUrl, String talkType, MallNewGoodsMessage goods) {
        TqProgressDialog.showDialog(this);
        FastNetWorkMallNew.getInstance().sendMessageNew(type, text, fileUrl, talkType, goods,
                new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                mHandler.postDelayed(() -> loadNewsList(true,  null), 2000);
            }
            @Override
            public void onFailed(String msg, int code) {

            }
            @Override
            public void onNetworkError(String e) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop:
                initTitleView(-1);
                break;
            case R.id.rl_sc:
                initTitleView(1);
                break;
            case R.id.rl_zj:
                initTitleView(0);
                break;
        }
    }

    /**
     * The selected tab gets the primary color, 16 dp text and a visible indicator. The others get
     * the secondary color, 14 dp text and an INVISIBLE indicator, which keeps its layout space.
     */
    private void initTitleView(int type) {
        mType = type;
        tvShop.setTextColor(getResources().getColor(mType == -1 ?
                R.color.core_text_color_primary : R.color.core_text_color_secondary));
        tvShop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mType == -1 ? 16 : 14);
        viewShop.setVisibility(mType == -1 ? View.VISIBLE : View.INVISIBLE);

        tvSC.setTextColor(getResources().getColor(mType == 1 ?
                R.color.core_text_color_primary : R.color.core_text_color_secondary));
        tvSC.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mType == 1 ? 16 : 14);
        viewSC.setVisibility(mType == 1 ? View.VISIBLE : View.INVISIBLE);

        tvZJ.setTextColor(getResources().getColor(mType == 0 ?
                R.color.core_text_color_primary : R.color.core_text_color_secondary));
        tvZJ.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mType == 0 ? 16 : 14);
        viewZJ.setVisibility(mType == 0 ? View.VISIBLE : View.INVISIBLE);

        // Tab -1 shows only the store list, while the chat tabs show the message list and input
        // bar instead.
        smartLayout.setVisibility(mType == -1 ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(mType == -1 ? View.GONE : View.VISIBLE);
        mInputLayout.setVisibility(mType == -1 ? View.GONE : View.VISIBLE);

        // The store tab reloads through autoRefresh, which goes through the refresh listener to
        // the paged load. A chat tab reloads its messages directly from the newest page.
        if (mType == -1) {
            smartLayout.autoRefresh();
        } else {
            loadNewsList(true, null);
        }
    }


}
