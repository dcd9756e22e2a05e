/*
 * Runs the mall's customer-service chat screen. It shows an optional goods card at the top, then
 * the message list, then an input bar for text, image, voice and goods messages. Text and goods
 * messages go straight to sendChatMessage. Images and voice are compressed on an IO thread,
 * checked against a total size limit and uploaded, and the returned view path is then sent as a
 * message. After each successful send the whole list is reloaded two seconds later by
 * loadChatMessages, which also pages older messages when the list is pulled down. Voice playback
 * shares the audioPlaying flag and one audioHelper, and follows the activity lifecycle through
 * AudioPlayer.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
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
import com.eldero.cx.activity.module.adapter.MallServiceChatListAdapter;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallUploadBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.utils.AudioPlayer;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.utils.ImagePicker;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.AudioAnimator;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * 商城客服
 */
public class MallCustomerServiceActivity extends BaseMallServiceActivity implements ChatInputLayout.ChatInputListener {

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

    /**
     * Read from the "key_item_info" extra in initView; null when the screen is opened without one,
     * in which case the goods card is hidden.
     */
    public MallShoppingBean shoppingItem;
    public MallServiceChatListAdapter chatAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Kept oldest-first and shared with chatAdapter, so every change must be followed by an
     * adapter notify; index 0 supplies the paging cursor.
     */
    public List<MallServiceChatBean> chatList;
    public AudioAnimator audioHelper;

    /**
     * Set true in onPlay and false on completion or error; playAudio checks it to stop a clip that
     * is still playing.
     */
    public boolean audioPlaying = false;

    /**
     * The extra key must match the one read back in initView.
     */
    public static void start(Activity activity, MallShoppingBean shoppingBean) {
        Intent intent = new Intent(activity, MallCustomerServiceActivity.class);
        intent.putExtra("key_item_info", shoppingBean);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_customer_service;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // true with no time requests the newest messages and replaces the whole list.
        loadChatMessages(true, null);
    }

    @Override
    public void initView(Bundle savedInstance) {
        shoppingItem = (MallShoppingBean) getIntent().getSerializableExtra("key_item_info");
        initTitleBar();
        rlGoods.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        mInputLayout.setLayoutListener(this);
        mInputLayout.bindContentView(this, mRecyclerView);

        // Must run before setupKeyboardHandling, whose layout listener reads layoutManager and
        // chatList.
        initChatList();
        setupKeyboardHandling();

        if (shoppingItem != null) {
            rlGoods.setVisibility(View.VISIBLE);

            ivPurchase.setCornerRadii(6, 6, 6, 6);
            ImageLoader.load(this, shoppingItem.getMainImage(), ivPurchase, R.drawable.icon_mall_goods_default);

            // Prefers the item name and falls back to the plain name when it is null or empty.
            String name = !TextUtils.isEmpty(shoppingItem.getItemName()) ? shoppingItem.getItemName() : shoppingItem.getName();
            tvName.setText(name);
            // Shows the formatted SKU values, then "¥" and a price; the SKU price is used only
            // when it is above zero, so a SKU price of 0 falls back to the normal price.
            tvPrice.setText(PriceFormatter.formatSku(shoppingItem.getItemSkuValues()) + "¥" +
                    PriceFormatter.formatPrice(shoppingItem.getSkuNormalPrice() > 0 ?
                            shoppingItem.getSkuNormalPrice() : shoppingItem.getNormalPrice()));
        } else {
            rlGoods.setVisibility(View.GONE);
        }
    }

    /**
     * 聊天列表
     */
    private void initChatList() {
        // The cast requires the recycler to already carry a LinearLayoutManager.
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        chatList = new ArrayList<>();
        chatAdapter = new MallServiceChatListAdapter(this, chatList);
        chatAdapter.setOnItemClickListener((holder, bean) -> {
            // Type codes follow sendChatMessage: 1 image, 2 goods, 3 voice; text (0) and any other
            // type ignore clicks.
            switch (bean.getType()) {
                case 1: //图片
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(bean.getFileUrl());
                    // The photo viewer gets a one-element list holding just this message's file
                    // URL.
                    PhotoDialog.newInstance(imgList, 1, 1).show(getSupportFragmentManager(), "");
                    break;
                case 2: //商品
                    MallDetailActivity.launch(this, 0, bean.getItemId());
                    break;
                case 3: //语音
                    playAudio(holder, bean);
                    break;
                default:
                    break;
            }
        });
        mRecyclerView.setAdapter(chatAdapter);
        //下拉加载
        mRecyclerView.setLoadingListener(() -> {
            //加载数据
            String createTime = ListUtils.isEmpty(chatList) ? null : chatList.get(0).getCreatedTime();
            // false means the fetched page is inserted before the current messages; the cursor is
            // null when the list is empty.
            loadChatMessages(false, createTime);
        });
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.app_mall_customer_service));
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(this::finish);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_goods:
                // Uses itemId when it is positive, otherwise id.
                MallDetailActivity.launch(this, 0,
                        shoppingItem.getItemId() > 0 ? shoppingItem.getItemId() : shoppingItem.getId());
                break;
            case R.id.iv_close:
                rlGoods.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                // Sends a goods message (type 2) with no text or file; on success the goods card
                // is hidden.
                sendChatMessage(2, null, null,
                        shoppingItem.getItemId() > 0 ? shoppingItem.getItemId() : shoppingItem.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code for the picker result; each path becomes a type-0
                // attachment and is sent as an image message (type 1).
                case 188: //选择图片返回
                    ArrayList<String> imgList = ImagePicker.getResultPaths(data);
                    ArrayList<UploadAttach> attachList = new ArrayList<>();
                    for (String path : imgList) {
                        attachList.add(new UploadAttach(0, path));
                    }
                    compressAndSend(1, attachList);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onVoiceSend(String filePath, long duration) {
        LoadingDialog.showLoading(this);
        ArrayList<UploadAttach> attachList = new ArrayList<>();
        UploadAttach attach = new UploadAttach(1, filePath);
        // The recorded duration travels with the attachment as a string in whenLong.
        attach.whenLong = String.valueOf(duration);
        attachList.add(attach);
        compressAndSend(3, attachList);
    }

    @Override
    public void onSendText(String text) {
        //发送消息
        sendChatMessage(0, text, null, 0);
    }

    @Override
    public void onPhotoClick() {
        ImagePicker.openGallery(this, 1,
                true, true);
    }

    @Override
    public void onCameraClick() {
        ImagePicker.openCamera(this);
    }

    @Override
    public void onListScrollToBottom() {
        // Scrolling to chatList.size() moves the view to the end of the list.
        layoutManager.scrollToPosition(chatList.size());
    }

    @Override
    public void onRecordError(String msg) {
        toastIfResumed("录音出错:" + msg);
    }

    /**
     * 播放语音
     */
    public void playAudio(RViewHolder holder, MallServiceChatBean bean) {
        //如果有音频播放则先停止
        if (audioPlaying) {
            // Stops the clip and animation already running so that only one voice message plays at
            // a time.
            AudioPlayer.pause();
            AudioPlayer.release();
            audioHelper.stop();
            audioPlaying = false;
        }
        // Created on first use and reused for every later clip.
        if (audioHelper == null) {
            audioHelper = new AudioAnimator();
        }
        //地址是空，就弹出错误提示。说明音频地址是异常的。
        if (TextUtils.isEmpty(bean.getFileUrl())) {
            toastIfResumed("音频附件失效，播放失败！");
            return;
        }

        //动画处理需要区分左右
        ImageView left = holder.getView(R.id.iv_left_audio);
        ImageView right = holder.getView(R.id.iv_right_audio);
        // sendType 1 animates the left-side audio icon; any other value animates the right-side
        // one.
        final boolean leftType = bean.getSendType() == 1;

        AudioPlayer.play(this, bean.getFileUrl(), new AudioPlayer.AudioPlayListener() {
            @Override
            public void onPlay() {
                audioPlaying = true;
                audioHelper.play(leftType ? left : right, leftType);
            }

            @Override
            public void onError(String errorMsg) {
                audioPlaying = false;
                audioHelper.stop();
                toastIfResumed(errorMsg);
            }

            @Override
            public void onComplete() {
                audioPlaying = false;
                audioHelper.stop();
            }
        });
    }

    private void compressAndSend(final int fileType, final ArrayList<UploadAttach> attachList) {
        LoadingDialog.showLoading(this);
        // Each attachment is compressed in place on an IO thread. The same list is then delivered
        // on the main thread to sendAttachments, which touches views and toasts.
        Disposable disposable = Observable.create((ObservableOnSubscribe<ArrayList<UploadAttach>>) emitter -> {
            for (UploadAttach attach : attachList) {
                attach.compress();
            }
            emitter.onNext(attachList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(compressedList -> sendAttachments(fileType, compressedList));
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
    }

    /**
     * 开始发送多个文件
     */
    public void sendAttachments(final int fileType, ArrayList<UploadAttach> attachList) {
        // A null list is ignored without a message.
        if (attachList != null) {
            long total = 0L;
            for (int i = 0; i < attachList.size(); i++) {
                // A null entry stops the whole send, and the message shows its 1-based position,
                // so a null second item reports 2.
                if (attachList.get(i) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                    LoadingDialog.hideLoading();
                    return;
                } else {
                    total += attachList.get(i).size;
                }
            }
            // 31457280 is 30 × 1024 × 1024 bytes, summed over all attachments. For example, two 16
            // MiB files total 33554432 bytes, which is over the limit, so they are rejected before
            // upload.
            if (total > 31457280L) {
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                LoadingDialog.hideLoading();
                return;
            }
            uploadAttachments(fileType, attachList);
        }
    }

    /**
     * 上传附件
     */
    private void uploadAttachments(final int fileType, ArrayList<UploadAttach> attachList) {
        // On success the server's view path is sent as a message of the same file type with item
        // id 0; a null result sends nothing.
        ApiClient.getInstance().uploadFiles(attachList, new ApiCallback<BaseResponse<MallUploadBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<MallUploadBean>> response) {
                if (response.body().getResult() != null) {
                    sendChatMessage(fileType, null, response.body().getResult().getViewPath(), 0);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                toastIfResumed(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "上传附件失败" : msg);
            }
        });
    }

    /**
     * 发送消息
     *
     * @param type     类型，0：文本；1：图片；2：商品；3：语音。
     * @param textBody 消息内容
     * @param file     音频/图片消息需要上传附件，返回附件url
     * @param itemId   商品主键ID,商品消息必填
     */
    private void sendChatMessage(final int type, final String textBody, String file, int itemId) {
        LoadingDialog.showLoading(this);
        ApiClient.getInstance().sendMessage(type, textBody, file, itemId, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // Hides the goods card once a goods message has gone through.
                if (type == 2) {
                    rlGoods.setVisibility(View.GONE);
                }
                //延迟获取消息
                new Handler().postDelayed(() -> loadChatMessages(true, null), 2000);
            }

            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 获取聊天内容
     *
     * @param showLoading 为true时刷新整个列表，否则在列表前插入更早的消息
     * @param createTime  列表第一条数据的创建时间，为空时加载最新消息
     */
    private void loadChatMessages(final boolean showLoading, String createTime) {
        // The pending call is kept in the inherited requestCall field.
        requestCall = ApiClient.getInstance().getChatList(createTime, new ApiCallback<BaseResponse<List<MallServiceChatBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallServiceChatBean>>> response) {
                List<MallServiceChatBean> chatData = response.body().getData();
                // The page is reversed in place before use, so that chatList stays oldest-first
                // with index 0 as the paging cursor.
                Collections.reverse(chatData);

                // Every outcome ends the pull-down loading state so that another pull can start.
                mRecyclerView.loadComplete();
                //是否第一次加载
                if (showLoading) {
                    chatList.clear();
                    chatList.addAll(chatData);
                    chatAdapter.notifyDataSetChanged();
                    //跳转到列表底部
                    layoutManager.scrollToPosition(chatList.size());
                } else {
                    //判断没有更多消息
                    if (ListUtils.isEmpty(chatData)) {
                        toastIfResumed("没有更多信息了");
                    }
                    // Older messages are inserted at the front, keeping the oldest-first order.
                    chatList.addAll(0, chatData);
                    chatAdapter.notifyDataSetChanged();
                    //定位在刚加载的最后一条消息
                    layoutManager.scrollToPosition(chatData.size() + 2);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // Ends the pull-down state here too, otherwise the list would stay in loading mode
                // after a failed request.
                mRecyclerView.loadComplete();
                toastIfResumed(TextUtils.isEmpty(msg) ? "加载信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                mRecyclerView.loadComplete();
                toastIfResumed(TextUtils.isEmpty(msg) ? "加载信息失败" : msg);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback pauses with the activity and resumes with it, and the player is released on
        // destroy.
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
        AudioPlayer.release();
    }

    /**
     * 处理键盘收起
     */
    public void setupKeyboardHandling() {
        // Set up touch listener for non-text box views to hide keyboard.
        mRecyclerView.setOnTouchListener(new HideKeyboardOnTouch());
        final View decorView = getWindow().getDecorView();
        // Runs after each layout pass and compares the visible window frame with the decor view's
        // height to detect the keyboard.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public int lastOffest = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible display frame excludes the area covered by the input method
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int bottom = r.bottom;
                int height = decorView.getHeight();
                int offset = height - bottom;
                // Compares the current offset with lastOffest before deciding whether to scroll.
                if (lastOffest != offset) {
                    // If keyboard is open then scroll list to the bottom.
                    if (!(bottom / (double) height > 0.8)) {
                        layoutManager.scrollToPosition(chatList.size());
                    }
                }
            }
        });
    }

    /**
     * Hides the keyboard when a touch starts on the message list. Returning false leaves the event
     * unconsumed so the list still scrolls.
     */
    public class HideKeyboardOnTouch implements View.OnTouchListener {
        public HideKeyboardOnTouch() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideKeyboard();
            }
            return false;
        }
    }
}
