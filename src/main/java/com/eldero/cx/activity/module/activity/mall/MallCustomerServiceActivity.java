/*
 * Runs a customer-service chat screen for the mall: an optional goods card at the top, a paged
 * message list, and an input bar that sends text, goods cards, photos and voice recordings.
 * Messages go out through sendMessage with a numeric type (0 text, 1 image, 2 goods card, 3
 * audio). Each successful send schedules a full reload of the list through loadChatList two
 * seconds later. Photos and recordings first pass through compressAttachments, validateAndUpload
 * and uploadAttachments, and the uploaded path is then sent as a message. The list view, its
 * adapter and the layout manager all work on one shared chatList, so each change to it is followed
 * by notifyDataSetChanged and a scroll.
 */
package com.eldero.cx.activity.module.activity.mall;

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

import com.eldero.cx.activity.utils.AudioPlayer;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseMallServiceActivity;
import com.eldero.cx.activity.module.adapter.MallServiceChatListAdapter;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallServiceChatBean;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallUploadBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.AudioAnimator;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The input bar reports typed text, photo and camera requests, finished recordings, tips and
 * scroll requests back through the LayoutListener methods. Goods-card clicks arrive through
 * onClick, because this activity is registered as their listener.
 */
public class MallCustomerServiceActivity extends BaseMallServiceActivity implements ChatInputLayout.LayoutListener {

    @BindView(R.id.title_bar) TitleBarView titleBar;
    @BindView(R.id.rl_goods) RelativeLayout rlGoods;
    @BindView(R.id.iv_purchase) RoundedImageView ivPurchase;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.tv_submit) TextView tvSubmit;

    @BindView(R.id.rcv_msg_list) MsgRecyclerView mRecyclerView;
    @BindView(R.id.input_layout) ChatInputLayout mInputLayout;
    /**
     * Goods passed in under "key_item_info" by openCustomerService; it may be null, and then the
     * goods card is hidden.
     */
    private MallShoppingBean shoppingBean;

    private LinearLayoutManager layoutManager;
    private MallServiceChatListAdapter chatListAdapter;
    /**
     * The adapter was built with this same list instance, so the list view is updated by changing
     * this list and then calling notifyDataSetChanged. Refreshes replace its contents, and older
     * pages are inserted at index 0.
     */
    private List<MallServiceChatBean> chatList;
    /**
     * Set true by the player's onPlay callback and false on completion, on error, or at the start
     * of the next playAudio call, which uses it to stop the clip already playing.
     */
    private boolean audioPlaying = false;
    /**
     * Created on the first playAudio call and reused for every later clip.
     */
    private AudioAnimator audioPlayHandler;
    /**
     * Runs the delayed reload after a send, and is set to null in onDestroy.
     */
    private Handler handler = new Handler();

    @Override
    public int setParentView() {
        return R.layout.activity_mall_customer_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // May be null, for example when openCustomerService was called with null goods.
        shoppingBean = (MallShoppingBean) getIntent().getSerializableExtra("key_item_info");

        setupTitleBar();

        rlGoods.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        mInputLayout.setLayoutListener(this);
        mInputLayout.init(this, mRecyclerView);

        // Builds layoutManager and chatList, which the keyboard listener and every later load
        // dereference.
        setupChatList();
        setupKeyboardListener();

        if (shoppingBean != null) {
            rlGoods.setVisibility(View.VISIBLE);
            ivPurchase.setCornerRadii(6, 6, 6, 6);
            ImageLoader.loadImage(this, shoppingBean.getMainImage(), ivPurchase, R.drawable.icon_mall_goods_default);
            // Falls back to getName when the item name is null or empty.
            String itemName = !TextUtils.isEmpty(shoppingBean.getItemName()) ? shoppingBean.getItemName() :
                    shoppingBean.getName();
            tvName.setText(itemName);
            // Shows the SKU text and then the price. The SKU price is used when it parses to more
            // than zero; for example, a SKU price of "0" shows the normal price instead. A null or
            // non-numeric SKU price makes parseDouble throw.
            tvPrice.setText(StringUtils.formatText(shoppingBean.getItemSkuValues()) + "¥"
                    + StringUtils.formatPrice(Double.parseDouble(shoppingBean.getSkuNormalPrice()) > 0 ? shoppingBean.getSkuNormalPrice() : shoppingBean.getNormalPrice()));
        } else {
            rlGoods.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The first load passes isRefresh true and no time, so the list is replaced with the
        // newest page.
        loadChatList(true, null);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Hides the card only for this visit; shoppingBean stays set.
            rlGoods.setVisibility(View.GONE);
        } else if (id == R.id.rl_goods) {
            // Prefers the item id and falls back to the plain id when the item id is empty.
            MallDetailActivity.startById(this, MallDetailActivity.TYPE_NORMAL, !TextUtils.isEmpty(shoppingBean.getItemId()) ? shoppingBean.getItemId() : shoppingBean.getId());
        } else if (id == R.id.tv_submit) {
            // 发送商品卡片
            sendMessage(2, null, null, !TextUtils.isEmpty(shoppingBean.getItemId()) ? shoppingBean.getItemId() : shoppingBean.getId());
        }
    }

    // region UI
    private void setupTitleBar() {
        titleBar.setCentreTitle(getString(R.string.app_mall_customer_service));
        titleBar.setLeftImg(R.drawable.icon_back);
        // The back arrow closes the screen.
        titleBar.setLeftClickListener(this::finish);
    }

    public void setupKeyboardListener() {
        // Touching the list hides the input panel; see MyTouchListener.
        mRecyclerView.setOnTouchListener(new MyTouchListener());
        final View decorView = getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver
                .OnGlobalLayoutListener() {
            // Remembers the last gap between the decor height and the visible bottom, so the check
            // below acts only when that gap changes.
            int displayHeight = 0;
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int newDisplayHeight = rect.bottom;
                int height = decorView.getHeight();
                // Global layout fires often; comparing with the stored gap skips the passes in
                // which the visible area did not change.
                if (displayHeight != (height - newDisplayHeight)) {
                    displayHeight = height - newDisplayHeight;
                    double r = newDisplayHeight / (double) height;
                    // r is the visible bottom divided by the decor height. The list scrolls to the
                    // end only when r is at most 0.8. For example, a visible bottom of 1200 on a
                    // 2000-pixel decor gives 0.6 and scrolls, while 1900 gives 0.95 and does not.
                    boolean keyboardShown = r > 0.8;
                    if (!keyboardShown) {
                        // Position chatList.size() is one past the index of the last message.
                        layoutManager.scrollToPosition(chatList.size());
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void setupChatList() {
        // Casts whatever manager the list view was given; anything other than a
        // LinearLayoutManager throws ClassCastException here.
        layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        chatList = new ArrayList<>();
        chatListAdapter = new MallServiceChatListAdapter(this, chatList);
        // Item clicks branch on the message type; any type without a case, such as 0, does
        // nothing.
        chatListAdapter.setOnItemClickListener((holder, bean) -> {
            switch (bean.getType()) {
                case 1:  // 查看大图
                    ArrayList<String> string = new ArrayList<>();
                    string.add(bean.getFileUrl());
                    // The photo dialog is given only this one image URL.
                    PhotoDialog photoDialog = PhotoDialog.newInstance(string, 1, 1);
                    photoDialog.show(getSupportFragmentManager(), "");
                    break;
                case 2:  // 跳转到商品详情
                    MallDetailActivity.startById(this, MallDetailActivity.TYPE_NORMAL, String.valueOf(bean.getItemId()));
                    break;
                case 3:  // 播放语音
                    playAudio(holder, bean);
                    break;
            }
        });
        mRecyclerView.setAdapter(chatListAdapter);
        // Pulling to load more asks for messages before the createdTime of the first loaded
        // message. An empty list sends null instead, which requests the same page as a first load,
        // but because isRefresh is false that page is prepended.
        mRecyclerView.setLoadingListener(() -> loadChatList(false, !CollectionUtils.isEmpty(chatList) ? chatList.get(0).getCreatedTime() : null));
    }

    // endregion

    // region 网络请求
    private void loadChatList(boolean isRefresh, String lastTime) {
        // The request is kept in the call field inherited from the base activity.
        call = FastNetWorkMall.getInstance().getTalkMessageList(lastTime, new ResponseCallBack<BaseResponse<List<MallServiceChatBean>>>(this) {
            @Override
            public void onNetworkError(String massage) {
                // Every outcome calls resetHead on the list, failures included.
                mRecyclerView.resetHead();
                toastIfResumed(TextUtils.isEmpty(massage) ? "加载信息失败" : massage);
            }

            @Override
            public void onFailed(String messge, int code) {
                mRecyclerView.resetHead();
                toastIfResumed(TextUtils.isEmpty(messge) ? "加载信息失败" : messge);
            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallServiceChatBean>>> response) {
                // A null data list is treated as an empty page.
                List<MallServiceChatBean> data = response.body().getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // The page is reversed, so its order in chatList is the opposite of the order the
                // server returned.
                Collections.reverse(data);

                mRecyclerView.resetHead();
                // A refresh replaces everything and jumps to the end. A load-more inserts the page
                // at the front and scrolls relative to its size.
                if (isRefresh) {
                    chatList.clear();
                    chatList.addAll(data);
                    chatListAdapter.notifyDataSetChanged();
                    layoutManager.scrollToPosition(chatList.size());

                } else {
                    if (CollectionUtils.isEmpty(data)) {
                        // An empty page still runs the insert and the scroll below; the insert
                        // adds nothing, and the scroll moves to position 2.
                        toastIfResumed("没有更多信息了");
                    }
                    chatList.addAll(0, data);
                    chatListAdapter.notifyDataSetChanged();
                    // For example, a page of 10 older messages scrolls to position 12.
                    layoutManager.scrollToPosition(data.size() + 2);
                }
            }
        });
    }

    private void sendMessage(int type, String msg, String audio, String itemId) {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().sendMessage(type, msg, audio, itemId, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onNetworkError(String message) {

            }

            @Override
            public void onFailed(String messge, int code) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // After a goods card (type 2) is sent, the card is hidden.
                if (type == 2) {
                    rlGoods.setVisibility(View.GONE);
                }
                if (handler != null) {
                    // The whole list is reloaded two seconds after a send instead of the sent
                    // message being appended locally.
                    handler.postDelayed(() -> loadChatList(true, null), 2000);
                }
            }
        });
    }

    /**
     * 后台压缩附件，完成后校验并上传
     */
    private void compressAttachments(int type, ArrayList<UploadAttach> attachs) {
        TqProgressDialog.showDialog(this);
        // Compression runs on an io thread and changes the attachments in place. The same list is
        // then delivered on the main thread to validateAndUpload. An exception from compress
        // closes the dialog and shows a toast instead.
        Disposable disposable = Observable.create((ObservableEmitter<ArrayList<UploadAttach>> emitter) -> {
            for (UploadAttach attach : attachs) {
                attach.compress();
            }
            emitter.onNext(attachs);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(compressed -> validateAndUpload(type, compressed), throwable -> {
                    TqProgressDialog.dismissDialog();
                    toastIfResumed("压缩附件失败");
                });
        new CompositeDisposable().add(disposable);
    }

    /**
     * 校验附件及总大小后上传
     */
    public void validateAndUpload(int type, ArrayList<UploadAttach> attachs) {
        // A null list does nothing here.
        if (attachs != null) {
            long size = 0;
            for (int i = 0; i < attachs.size(); i++) {
                // Reports the failing entry by its 1-based position, so the third attachment is
                // reported as 3, and stops before anything is uploaded.
                if (attachs.get(i) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                    TqProgressDialog.dismissDialog();
                    return;
                }
                size += attachs.get(i).size;
            }
            // The sum of all attachment sizes must not exceed 31457280; a total of exactly that
            // value is still accepted.
            if (size > 31457280L) {
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                TqProgressDialog.dismissDialog();
                return;
            }
            // All attachments go up in a single request.
            uploadAttachments(type, attachs);
        }
    }

    private void uploadAttachments(final int type, ArrayList<UploadAttach> uploadAttach) {
        FastNetWorkMall.getInstance().uploadFile(uploadAttach, new ResponseCallBack<BaseResponse<MallUploadBean>>(this) {
            @Override
            public void onNetworkError(String message) {
                toastIfResumed(message == null ? "上传附件失败" : message);
            }

            @Override
            public void onFailed(String message, int code) {
                toastIfResumed(message == null ? "上传附件失败" : message);
            }

            @Override
            public void onSucceed(Response<BaseResponse<MallUploadBean>> response) {
                // Sends the upload's view path as the audio argument together with the original
                // type, so both images (type 1) and recordings (type 3) travel in that field. A
                // null result sends nothing, and failures only show a toast.
                if (response.body().getResult() != null) {
                    sendMessage(type, null, response.body().getResult().getViewPath(), null);
                }
            }
        });
    }

    // endregion

    // region 录音和语音播放

    /**
     * 播放或者停止语音
     *
     * @param recVH   holder
     * @param bean    聊天消息
     */
    public void playAudio(RViewHolder recVH, MallServiceChatBean bean) {
        // If any clip is playing, it is stopped and released first. As a result, tapping a voice
        // message during playback stops the current clip and then starts the tapped one.
        if (audioPlaying) {
            AudioPlayer.pause();
            AudioPlayer.release();
            audioPlayHandler.stop();
            audioPlaying = false;
        }

        if (audioPlayHandler == null) audioPlayHandler = new AudioAnimator();

        // An empty URL returns here, after any earlier clip has already been stopped.
        if (TextUtils.isEmpty(bean.getFileUrl())) {
            toastIfResumed("音频附件失效，播放失败！");
            return;
        }

        ImageView leftIV = recVH.getView(R.id.iv_left_audio);
        ImageView rightIV = recVH.getView(R.id.iv_right_audio);
        // A sendType of 1 animates the left-hand audio icon; any other value animates the
        // right-hand one.
        boolean isLeft = bean.getSendType() == 1;

        AudioPlayer.play(this, bean.getFileUrl(), new AudioPlayer.PlayListener() {
            @Override
            public void onPlay() {
                // audioPlaying changes only in these callbacks, so it stays false until the player
                // reports onPlay.
                audioPlaying = true;
                audioPlayHandler.start(isLeft ? leftIV : rightIV, isLeft);
            }

            @Override
            public void onComplete() {
                audioPlaying = false;
                audioPlayHandler.stop();
            }

            @Override
            public void onError(String msg) {
                audioPlaying = false;
                audioPlayHandler.stop();
                toastIfResumed(msg);
            }
        });
    }

    /**
     * 录音文件处理
     *
     * @param filePath 录音文件存储路径
     * @param duration 录音时长
     */
    @Override
    public void onRecordComplete(String filePath, long duration) {
        TqProgressDialog.showDialog(this);
        ArrayList<UploadAttach> uploadAttachArrayList = new ArrayList<>();
        // The recording is wrapped as a single attachment, its duration is stored as a string, and
        // it is later sent as message type 3.
        UploadAttach uploadAttach = new UploadAttach(1, filePath);
        uploadAttach.whenLong = String.valueOf(duration);
        uploadAttachArrayList.add(uploadAttach);
        compressAttachments(3, uploadAttachArrayList);
    }

    @Override
    public void onShowTips(String tips, boolean isVisible) {
        // Tips are shown as a toast only when marked visible; hidden tips are ignored.
        if (isVisible) toastIfResumed(tips);
    }

    /**
     * 录音出错
     * @param desc 错误描述
     */
    @Override
    public void onRecordError(String desc) {
        toastIfResumed("录音出错:" + desc);
    }

    /**
     * 处理选择的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for CHOOSE_REQUEST is handled; other request codes are ignored
        // here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picked media are converted to attachments and sent as image messages (type
                // 1).
                compressAttachments(1, UploadAttach.fromMedia(PictureSelector.obtainSelectorList(data)));
            }
        }
    }

    /**
     * @param message 消息
     */
    @Override
    public void onSendText(String message) {
        // Plain text goes out as type 0, with no audio and no item id.
        sendMessage(0,message,null, null);
    }

    @Override
    public void onChoosePhoto() {
        AlbumPicker.openAlbum(this, 1, true);
    }

    @Override
    public void onTakePhoto() {
        AlbumPicker.openCamera(this);
    }

    @Override
    public void onScrollToBottom() {
        layoutManager.scrollToPosition(chatList.size());
    }

    // endregion

    public class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Hides the input panel on the first touch of each gesture. Returning false leaves the
            // event to the list, so the list still scrolls.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideInputPanel();
            }
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the screen and resumes in onResume.
        AudioPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayer.resume();
    }

    /**
     * 页面销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed.
        AudioPlayer.release();
        if (handler != null) {
            // Drops the delayed chat reload; handler is set to null afterward, so a send that
            // succeeds after destroy skips the post.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    // region Launcher
    public static void openCustomerService(Activity activity, MallShoppingBean shoppingBean) {
        // Pass the goods to discuss, or null for a plain chat with no goods card. The extra key
        // must match the one initView reads.
        Intent intent = new Intent(activity, MallCustomerServiceActivity.class);
        intent.putExtra("key_item_info", shoppingBean);
        activity.startActivity(intent);
    }
    // endregion
}
