/*
 * Runs a chat between the user and one store's customer service, using the store id from the
 * MallDetailBean passed in the intent. Pages of messages are fetched, reversed so the oldest comes
 * first, and kept in the messages list that the adapter draws. initData loads the newest page, and
 * pulling the list head loads older pages using the first message's createTime as the cursor.
 * Text, goods cards, photos and recordings all go through sendMessage with a type code (0 text, 2
 * goods, 1 image, 3 audio); attachments are uploaded first and the returned path is sent instead.
 * Two seconds after each successful send, the newest page is reloaded, replacing the list.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseMallServiceActivity;
import com.eldero.cx.activity.module.adapter.MallNewServiceChatListAdapter;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.model.MallDetailBean;
import com.eldero.cx.activity.module.model.MallNewGoodsMessage;
import com.eldero.cx.activity.module.model.MallServiceMessage;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.AudioAnimator;
import com.eldero.cx.activity.utils.AudioPlayer;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class MallCustomerServiceNewActivity extends BaseMallServiceActivity implements ChatInputLayout.LayoutListener {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rl_goods)
    public RelativeLayout rlGoods;
    @BindView(R.id.iv_purchase)
    public RoundedImageView ivPurchase;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.rcv_msg_list)
    public MsgRecyclerView mRecyclerView;
    @BindView(R.id.input_layout)
    public ChatInputLayout mInputLayout;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;

    /**
     * Read from the intent in initView; nearly every method dereferences its getGoodsSkuShowVo(),
     * so the extra must be present.
     */
    private MallDetailBean detail;
    /**
     * 1 shows the goods card above the chat; any other value, including the default 0, hides it.
     */
    private int pageType;

    private LinearLayoutManager layoutManager;
    /**
     * Ordered oldest first. The adapter holds this same list, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<MallServiceMessage> messages;
    private MallNewServiceChatListAdapter adapter;
    /**
     * Posts the delayed reload after each send; onDestroy clears its callbacks and sets it to
     * null.
     */
    private Handler handler;
    /**
     * Animates the voice icon of the clip being played; it is created on first use in playAudio.
     */
    private AudioAnimator audioPlayer;
    /**
     * Set in onPlay and cleared on completion or error; playAudio reads it to stop the current
     * clip before starting another.
     */
    private boolean playing = false;

    /**
     * pageType 为 1 时展示商品卡片
     */
    public static void start(Activity context, MallDetailBean detail, int pageType) {
        // These extra keys must match the ones initView reads back.
        Intent intent = new Intent(context, MallCustomerServiceNewActivity.class);
        intent.putExtra("key_item_info", detail);
        intent.putExtra("key_type", pageType);
        context.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_customer_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        detail = (MallDetailBean) getIntent().getSerializableExtra("key_item_info");
        pageType = getIntent().getIntExtra("key_type", 0);
        initTitleBar();
        handler = new Handler();
        rlGoods.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        mInputLayout.setLayoutListener(this);
        mInputLayout.init(this, mRecyclerView);
        initRecyclerView();
        setupKeyboardListener();
        if (pageType == 1) {
            rlGoods.setVisibility(View.VISIBLE);
            ivPurchase.setCornerRadii(6, 6, 6, 6);
            // Uses the first gallery image, or null when the gallery is empty, with
            // R.drawable.icon_mall_goods_default as the default image.
            ImageLoader.loadImage(this, !CollectionUtils.isEmpty(detail.getGoodsSkuShowVo().getGoodsGalleryList()) ? detail.getGoodsSkuShowVo().getGoodsGalleryList().get(0) : null, ivPurchase, R.drawable.icon_mall_goods_default);
            tvName.setText(detail.getGoodsSkuShowVo().getGoodsName());
            // The price is turned into a string, formatted by PriceUtils and prefixed with the
            // yuan sign.
            tvPrice.setText("¥ " + PriceUtils.formatPrice(String.valueOf(detail.getGoodsSkuShowVo().getPrice())));
        } else {
            rlGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // A null cursor with isFirst true fetches the newest page and replaces whatever the list
        // holds.
        loadMessages(true, null);
    }

    @Override
    public void initListener() {
    }

    private void initRecyclerView() {
        // Casts, so the layout manager set on MsgRecyclerView must be a LinearLayoutManager; every
        // scroll call in this class goes through it.
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        messages = new ArrayList<>();
        adapter = new MallNewServiceChatListAdapter(this, messages);

        adapter.setListener((holder, message) -> onMessageClick(holder, message));

        mRecyclerView.setAdapter(adapter);
        // Pulling at the head of the list asks for the page before the oldest loaded message.
        mRecyclerView.setLoadingListener(() -> loadMoreMessages());
    }

    private void initTitleBar() {
        // The title is the store name followed by a fixed suffix.
        titleBar.setCentreTitle(detail.getGoodsSkuShowVo().getStoreName() + "客服");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> goBack());
    }

    private void onMessageClick(RViewHolder holder, MallServiceMessage message) {
        // Branches on the same type codes used when sending: 1 image, 2 goods card, 3 audio; text
        // (0) and unknown types do nothing.
        switch (message.getType()) {
            case 1:
                ArrayList<String> pictures = new ArrayList<>();
                pictures.add(message.getFileUrl());
                PhotoDialog dialog = PhotoDialog.newInstanceWithShowNum(pictures, 1, 1);
                dialog.show(getSupportFragmentManager(), "");
                break;
            case 2:
                // The goods message text is JSON of MallNewGoodsMessage, the same object that a
                // type 2 send posts; its goodsId opens the detail page.
                MallNewGoodsMessage objcet = new Gson().fromJson(message.getText(), MallNewGoodsMessage.class);
                MallNewDetailActivity.start(this, objcet.getGoodsId(), null, 0, null);
                break;
            case 3:
                playAudio(holder, message);
                break;
            default:
        }
    }

    private void loadMoreMessages() {
        // The cursor is the createTime of messages.get(0), the oldest shown message; with an empty
        // list it is null, which requests the newest page like the first load.
        loadMessages(false, !CollectionUtils.isEmpty(messages) ? messages.get(0).getCreateTime() : null);
    }

    private void goBack() {
        finish();
    }

    /**
     * With isFirst true it replaces the list and jumps to the end; otherwise it puts an older page
     * in front of the current messages.
     */
    private void loadMessages(boolean isFirst, String createTime) {
        call = ApiBannerClient.getInstance().getServiceMessages(createTime, detail.getGoodsSkuShowVo().getStoreId(), new ApiCallback<BaseResponse<List<MallServiceMessage>>>(this) {
            @Override
            public void onFail(String msg, int errorCode) {
                // Every branch calls resetHead, so the pull header closes whether the request
                // fails, errors or succeeds.
                mRecyclerView.resetHead();
                ToastUtils2.show(TextUtils.isEmpty(msg) ? "加载信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                mRecyclerView.resetHead();
                ToastUtils2.show(TextUtils.isEmpty(msg) ? "加载信息失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallServiceMessage>>> response) {
                // The server page is reversed so the oldest message comes first. A null body would
                // throw here. Null data is treated as an empty page.
                List<MallServiceMessage> results = response.body().getData();
                if (results == null) {
                    results = new ArrayList<>();
                }
                Collections.reverse(results);
                mRecyclerView.resetHead();
                if (isFirst) {
                    messages.clear();
                    messages.addAll(results);
                    adapter.notifyDataSetChanged();
                    // messages.size() is one past the last index, so this jumps to the end; for
                    // example, 15 messages scroll to position 15.
                    layoutManager.scrollToPosition(messages.size());
                } else {
                    // An empty page is still added and notified; the toast tells the user that
                    // there is nothing older.
                    if (CollectionUtils.isEmpty(results)) {
                        ToastUtils2.show("没有更多信息了");
                    }
                    // The reversed older page goes in at index 0, which keeps the whole list in
                    // oldest-first order.
                    messages.addAll(0, results);
                    adapter.notifyDataSetChanged();
                    // Example: 20 older messages loaded gives position 22, just past the newly
                    // inserted rows, rather than the top of the list.
                    layoutManager.scrollToPosition(results.size() + 2);
                }
            }
        });
    }

    @Override
    public void doOnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Closing only hides the card on this screen; no request is made.
            rlGoods.setVisibility(View.GONE);
        } else if (id == R.id.rl_goods) {
            MallNewDetailActivity.start(this, detail.getGoodsSkuShowVo().getGoodsId(), null, 0, null);
        } else if (id == R.id.tv_submit) {
            // Copies the goods fields into a card message; img is an empty string when the gallery
            // has no images.
            MallNewGoodsMessage goodsMessage = new MallNewGoodsMessage();
            goodsMessage.setId(detail.getGoodsSkuShowVo().getId());
            goodsMessage.setGoodsId(detail.getGoodsSkuShowVo().getGoodsId());
            goodsMessage.setGoodsName(detail.getGoodsSkuShowVo().getGoodsName());
            goodsMessage.setImg(!CollectionUtils.isEmpty(detail.getGoodsSkuShowVo().getGoodsGalleryList())
                    ? detail.getGoodsSkuShowVo().getGoodsGalleryList().get(0) : "");
            goodsMessage.setPrice(detail.getGoodsSkuShowVo().getPrice());
            goodsMessage.setShopName(detail.getGoodsSkuShowVo().getStoreName());
            // Type 2 sends the goods object alone, with no text or file path.
            sendMessage(2, null, null, detail.getGoodsSkuShowVo().getStoreId(), goodsMessage);
        }
    }

    @Override
    public void onShowTips(String tips, boolean isVisible) {
        // The text is set even when the banner is hidden.
        tvPermission.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvPermission.setText(tips);
    }

    @Override
    public void onSendText(String text) {
        // Type 0 carries only the text.
        sendMessage(0, text, null, detail.getGoodsSkuShowVo().getStoreId(), null);
    }

    /**
     * @param type 消息类型
     */
    private void sendMessage(final int type, String text, String urlPath, String storeId, MallNewGoodsMessage goodsMessage) {
        LoadingHelper.show(this);
        ApiBannerClient.getInstance().sendServiceMessage(type, text, urlPath, storeId, goodsMessage, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String msg, int errorCode) {
                ToastUtils2.show(TextUtils.isEmpty(msg) ? "发送消息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(TextUtils.isEmpty(msg) ? "发送消息失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Once a goods card is sent, the card row is hidden.
                if(type==2){
                    rlGoods.setVisibility(View.GONE);
                }
                // onDestroy may have set handler to null, so one is created again here.
                if (handler == null) {
                    handler = new Handler();
                }
                // The sent message shows up through this reload from the server; nothing is added
                // to the list locally.
                handler.postDelayed(() -> reloadLatest(), 2000);
            }

            private void reloadLatest() {
                loadMessages(true, null);
            }
        });
    }

    @Override
    public void onTakePhoto() {
        // With the permission already granted the camera opens at once; otherwise the banner
        // explains the request until the result arrives.
        if (PermissionUtils.isGranted("CAMERA")) {
            AlbumPicker.openCamera(this);
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能拍摄照片，掌心长兴需要获取您相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    tvPermission.setVisibility(View.GONE);
                    AlbumPicker.openCamera(MallCustomerServiceNewActivity.this);
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    // A permanent denial opens a dialog pointing to the app settings; a plain
                    // denial only hides the banner.
                    if (!ObjectUtils.isEmpty(deniedForever)) {
                        showPermissionDialog("该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开");
                    } else {
                        tvPermission.setVisibility(View.GONE);
                    }
                }
            }).request();
        }
    }

    @Override
    public void onChoosePhoto() {
        AlbumPicker.openAlbum(this, 1, false);
    }

    @Override
    public void onScrollToBottom() {
        // Jumps to the end of the list, the same target used after the first load.
        layoutManager.scrollToPosition(messages.size());
    }

    private void showPermissionDialog(String reason) {
        CommonDialog.AlertBuilder alertBuilder = new CommonDialog.AlertBuilder(this);
        alertBuilder.setMessage(reason);
        alertBuilder.setNegativeButton(R.string.core_cancel, null);
        alertBuilder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            // The positive button calls PermissionUtils.launchAppDetailsSettings(). The negative and dismiss paths only hide the
            // banner, in onPermissionDismiss.
            PermissionUtils.launchAppDetailsSettings();
        });
        // Dismissal covers cancel, an outside touch and both buttons, so the banner is hidden
        // however the dialog closes.
        alertBuilder.setOnDismissListener(dialog -> onPermissionDismiss(dialog));
        alertBuilder.setCancelable(true);
        alertBuilder.setCanceledOnTouchOutside(true);
        alertBuilder.create().show();
    }

    /**
     * 弹窗关闭时隐藏权限提示
     */
    private void onPermissionDismiss(DialogInterface dialog) {
        tvPermission.setVisibility(View.GONE);
    }

    @Override
    public void onRecordError(String result) {
        ToastUtils2.show("录音出错:"+ result);
    }

    @Override
    public void onRecordComplete(String audioFile, long timeMillis) {
        // The loading indicator starts here; onMediaSelected dismisses it only on the size-limit
        // path.
        LoadingHelper.show(this);
        ArrayList<LocalMedia> images = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(audioFile);
        // Wrapping the recording as a LocalMedia lets it share the photo upload path, sent as type
        // 3 with its duration.
        media.setMimeType("audio");
        media.setDuration(timeMillis);
        images.add(media);
        onMediaSelected(3, images);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful album or camera results are handled; anything else is ignored.
        if (RESULT_OK == resultCode) {
            // 188：相册选择，909：拍照
            if (PictureConfig.CHOOSE_REQUEST == requestCode
                    || PictureConfig.REQUEST_CAMERA == requestCode) {
                ArrayList<LocalMedia> images = PictureSelector.obtainSelectorList(data);
                // Picked or captured photos are sent as type 1.
                onMediaSelected(1, images);
            }
        }
    }

    /**
     * Sums the sizes of all selected files, taking the compressed path first, then the real path,
     * then the raw path, and uploads only if the total is within the limit. A null list does
     * nothing, and null items are skipped when sizing.
     */
    public void onMediaSelected(int type, ArrayList<LocalMedia> results) {
        if (results != null) {
            long fileSize = 0;
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i) != null) {
                    String sourcePath = "";
                    if (!TextUtils.isEmpty(results.get(i).getCompressPath())) {
                        sourcePath = results.get(i).getCompressPath();
                    } else if (!TextUtils.isEmpty(results.get(i).getRealPath())) {
                        sourcePath = results.get(i).getRealPath();
                    } else {
                        sourcePath = results.get(i).getPath();
                    }
                    fileSize += AlbumPicker.getFileSize(sourcePath);
                }
            }
            // The limit is 31,457,280 bytes (30 MiB); two 20 MiB files add up to 40 MiB, so they
            // are rejected with a toast.
            if (fileSize > 30 * 1024 * 1024) {
                ToastUtils2.show(getString(R.string.core_errcode_attach_overflowwer));
                LoadingHelper.dismiss();
                return;
            }
            uploadAttachments(type, results);
        }
    }

    private void uploadAttachments(final int type, ArrayList<LocalMedia> results) {
        // The upload returns the stored file path in the response result, and that path is sent as
        // the message.
        ApiBannerClient.getInstance().uploadFiles(results, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onFail(String msg, int errorCode) {
                ToastUtils2.show(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // A null result sends nothing, and no message is shown.
                if (response.body().getResult() != null) {
                    sendMessage(type, null, response.body().getResult(), detail.getGoodsSkuShowVo().getStoreId(), null);
                }
            }
        });
    }

    public void setupKeyboardListener() {
        mRecyclerView.setOnTouchListener(new TouchListener());
        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass of the window, including when the soft keyboard opens or
        // closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private int lastKeyboardHeight = 0;

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        int bottomY = rect.bottom;
                        int minKeyboardHeight = decorView.getHeight();
                        // Example: decor height 2000 and visible bottom 1200 give keyboardHeight
                        // 800.
                        int keyboardHeight = minKeyboardHeight - bottomY;
                        // Acts only when the height changes, starting from 0, so repeated layouts
                        // with the same keyboard do not scroll again.
                        if (lastKeyboardHeight != keyboardHeight) {
                            lastKeyboardHeight = keyboardHeight;
                            // 可见区域超过 80% 视为软键盘未弹出
                            boolean keyboardHidden = ((double) bottomY / minKeyboardHeight) > 0.8;
                            if (!keyboardHidden) {
                                layoutManager.scrollToPosition(messages.size());
                            }
                        }
                    }
                }
        );
    }

    public void playAudio(final RViewHolder holder, MallServiceMessage message) {
        // A clip already playing is paused, released and its animation stopped before the new one
        // starts.
        if (playing) {
            AudioPlayer.pause();
            AudioPlayer.release();
            audioPlayer.stop();
            playing = false;
        }

        // playing only becomes true after onPlay, by which point the animator has been created
        // here, so the stop call above has an animator to use.
        if (audioPlayer == null) {
            audioPlayer = new AudioAnimator();
        }
        // An empty URL shows a toast and plays nothing; any earlier clip has already been stopped.
        if (TextUtils.isEmpty(message.getFileUrl())) {
            ToastUtils2.show("音频附件失效，播放失败！");
            return;
        }
        final ImageView leftIv = holder.getView(R.id.iv_left_audio);
        final ImageView rightIv = holder.getView(R.id.iv_right_audio);
        // Messages with sendType 1 animate the left-side icon, and all others animate the
        // right-side one.
        final boolean isLeft = message.getSendType() == 1;

        AudioPlayer.play(this, message.getFileUrl(), new AudioPlayer.PlayListener() {
            @Override
            public void onPlay() {
                playing = true;
                audioPlayer.start(isLeft ? leftIv : rightIv, isLeft);
            }

            @Override
            public void onComplete() {
                playing = false;
                audioPlayer.stop();
            }

            @Override
            public void onError(String msg) {
                playing = false;
                audioPlayer.stop();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * 处理触摸事件
     * 当手指按下消息列表时，自动收起输入面板
     */
    public class TouchListener implements View.OnTouchListener {
        /**
         * The private constructor means only this activity creates the listener.
         */
        private TouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideInputPanel();
            }
            // Returning false lets the list still scroll and handle the touch after the panel is
            // hidden.
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player so that no audio goes on after the screen is gone.
        AudioPlayer.release();
        if (handler != null) {
            // Drops any reload still pending from a send, so loadMessages does not run after
            // destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity and picks up again in onResume.
        AudioPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }

}
