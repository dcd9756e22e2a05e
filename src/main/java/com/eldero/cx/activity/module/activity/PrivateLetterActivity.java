/*
 * Shows a one-to-one chat for the room and receiver passed in the launching Intent: it pages
 * message history from the server into a list that the adapter displays, and sends text, picked or
 * camera images, and recorded audio. Images and audio are uploaded first, and the returned address
 * is sent as the message body. After a send, the room id is taken from the reply and the whole
 * list reloads two seconds later. The input layout calls back through its listener interface, and
 * a static audio player, paused and resumed with the lifecycle, plays voice messages.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.eldero.cx.activity.utils.AudioPlayer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseMallServiceActivity;
import com.eldero.cx.activity.module.adapter.PrivateLetterAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.CustomOperateDialog;
import com.eldero.cx.activity.module.dialog.PhotoDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.interfaces.OnPrivateLetterItemClickListener;
import com.eldero.cx.activity.module.model.PrivateMessage;
import com.eldero.cx.activity.module.viewholder.RViewHolder;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.PhotoPickerUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.AudioAnimator;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.xujiaji.happybubble.Auto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class PrivateLetterActivity extends BaseMallServiceActivity implements ChatInputLayout.OnInputLayoutListener {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rcv_msg_list)
    MsgRecyclerView mRecyclerView;
    @BindView(R.id.input_layout)
    ChatInputLayout mInputLayout;
    @BindView(R.id.tv_permission)
    TextView tvPermission;
    private LinearLayoutManager mLayoutManager;
    private List<PrivateMessage> mMsgList;
    private PrivateLetterAdapter mListAdapter;
    private AudioAnimator mAudioPlayHandler;
    private String mName;

    private String mReceiverId;//接收人ID
    private String mRoomId;//房间号ID
    /**
     * True from a player's onPlay until its completion or error; tells playAudio that it must stop
     * the current clip and animation before starting another.
     */
    private boolean isAudioPlay = false;
    /**
     * Runs the delayed list reload after a send; onDestroy clears its pending callbacks and nulls
     * it, and sendMessage recreates it when it is null.
     */
    private Handler mHandler;

    /**
     * The three extras written here under these keys are the only values initView reads back, so a
     * key change must be made in both places.
     */
    public static void start(Activity activity, String roomId, String receiverId, String name) {
        Intent intent = new Intent(activity, PrivateLetterActivity.class);
        intent.putExtra("key_room_id", roomId);
        intent.putExtra("key_receiver_id", receiverId);
        intent.putExtra("key_name", name);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRoomId = getIntent().getStringExtra("key_room_id");
        mReceiverId = getIntent().getStringExtra("key_receiver_id");
        mName = getIntent().getStringExtra("key_name");
        initTitleBar();
        mHandler = new Handler();
        mInputLayout.setLayoutListener(this);
        mInputLayout.bindInputLayout(this, mRecyclerView);
        initMsgList();
        initListenerM();

        // A room id of "0" skips the presence update here; sendMessage can later replace the room
        // id with the one the server returns.
        if(!TextUtils.equals(mRoomId,"0")){
            updatePersonStatusByRoomId(0);
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(!TextUtils.isEmpty(mName) ? mName : "聊天室");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
        titleBar.setRightText("举报");
        // Reporting requires a login; the chosen reason goes to report, which only shows a success
        // toast.
        titleBar.setRightTextClickListener(() -> {
            if (UserConfig.checkLogin(this)) {
                CustomOperateDialog dialog = new CustomOperateDialog(this);
                dialog.autoPosition(Auto.UP_AND_DOWN).setClickedView(titleBar.getRightText()).setRelativeOffset(-15);
                dialog.setClickListener(reason -> report(reason));
                dialog.show();
            }
        });
    }
    private void report(String reason) {
        ToastUtil.toast("举报成功");
    }

    @Override
    public void initData() {
        loadNewsList(true, null);
    }

    @Override
    public void initListener() {

    }

    protected void initListenerM() {
        mRecyclerView.setOnTouchListener(new MyTouchListener());
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Kept inside the listener so the scroll runs only when the measured keyboard height
            // changes, not on every layout pass.
            private int previousKeyboardHeight = 0;
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom;
                int height = decorView.getHeight();
                // Example: with a decor height of 2000 and a visible bottom of 1200,
                // keyboardHeight is 800 and the ratio is 0.6, which is not above 0.8, so the
                // keyboard counts as shown and the list scrolls to its end; a ratio above 0.8
                // counts as hidden and leaves the scroll alone.
                int keyboardHeight = height - displayHeight;
                if (previousKeyboardHeight != keyboardHeight) {
                    previousKeyboardHeight = keyboardHeight;
                    boolean hide = (double) displayHeight / height > 0.8;
                    if (!hide) {
                        mLayoutManager.scrollToPosition(mMsgList.size());
                    }
                }
            }
        });
    }

    private void initMsgList() {
        // The layout manager is taken from the recycler view's own setup, so this cast holds only
        // if that view uses a LinearLayoutManager.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mMsgList = new ArrayList<>();
        // The adapter gets this same list instance, so the display is updated by changing mMsgList
        // in place and then calling notifyDataSetChanged.
        mListAdapter = new PrivateLetterAdapter(this, (ArrayList<PrivateMessage>) mMsgList);

        mListAdapter.setOnItemClickListener(new OnPrivateLetterItemClickListener() {
            @Override
            public void onItemClick(RViewHolder holder, PrivateMessage message) {
                // Type 1 opens the content, an uploaded image address, in a photo dialog, and type
                // 3 plays it as audio; taps on other types do nothing.
                switch (message.getMessageType()) {
                    case 1:
                        ArrayList<String> list = new ArrayList<>();
                        list.add(message.getMessageContent());
                        PhotoDialog.newInstance(list, 1, 1).show(getSupportFragmentManager(), "");
                        break;
                    case 3:
                        playAudio(holder, message);
                        break;
                }
            }
            @Override
            public void onHeadClick(RViewHolder holder, PrivateMessage message) {
                if (message != null && !StringUtils.isEmptyApp(message.getSenderUserId())) {
                    PersonalCenterActivity.start(PrivateLetterActivity.this, message.getSenderUserId());
                }
            }
        });
        mRecyclerView.setAdapter(mListAdapter);
        // Pulling for more passes the send time of the message at index 0, the top of the list, as
        // the paging cursor; an empty list passes null, as a first load does.
        mRecyclerView.setLoadingListener(() ->
                loadNewsList(false, !CollectionUtils.isEmpty(mMsgList) ? mMsgList.get(0).getSendTime() : null));
    }

    /**
     * Stops any clip that is still playing before starting the new one, so only one voice message
     * plays and animates at a time.
     */
    public void playAudio(RViewHolder holder, PrivateMessage message) {
        if (isAudioPlay) {// 释放之前的音频播放
            AudioPlayer.pause();
            AudioPlayer.release();
            mAudioPlayHandler.stop();
            isAudioPlay = false;
        }

        if (mAudioPlayHandler == null) {
            mAudioPlayHandler = new AudioAnimator();
        }

        if (TextUtils.isEmpty(message.getMessageContent())) {
            ToastUtil.toast("音频附件失效，播放失败！");
            return;
        }

        // 播放新的
        ImageView iv_left_audio = holder.getImageView(R.id.iv_left_audio);
        ImageView iv_right_audio = holder.getImageView(R.id.iv_right_audio);
        // Type 2 messages sit on the left, so their left speaker icon is animated; all other types
        // animate the right one.
        boolean isLeft = message.getType() == 2;
        AudioPlayer.play(this, message.getMessageContent(), new AudioPlayer.PlayListener() {
            public void onPlay() {
                isAudioPlay = true;
                mAudioPlayHandler.start(isLeft ? iv_left_audio : iv_right_audio, isLeft);
            }

            public void onComplete() {
                isAudioPlay = false;
                mAudioPlayHandler.stop();
            }

            public void onError(String error) {
                isAudioPlay = false;
                mAudioPlayHandler.stop();
                ToastUtil.toast(error);
            }
        });
    }

    /**
     * With newData set, the whole list is replaced and scrolled to the end; otherwise the page is
     * put in front for pull-to-load. sendTime is null on a fresh load.
     */
    private void loadNewsList(boolean newData, String sendTime) {
        call = FastNetWorkAES.getInstance().getPrivateMessageByRoomId(mRoomId, sendTime, new ResponsePageCallBack<BasePageResponse<List<PrivateMessage>>>(this) {
            @Override
            public void onSucceed(Response<BasePageResponse<List<PrivateMessage>>> response) {
                List<PrivateMessage> list;
                // When the body is flagged as encrypted, the payload is decrypted and parsed from
                // JSON into the same list shape; otherwise the list is read directly.
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    BaseDataResponse<List<PrivateMessage>> baseDataResponse = gson.fromJson(decryptAES, new TypeToken<BaseDataResponse<List<PrivateMessage>>>() {
                    }.getType());
                    list = baseDataResponse.getData();
                } else {
                    list = response.body().getResult().getData();
                }
                // Reversed so the page matches the order the list keeps, with index 0 at the top.
                Collections.reverse(list);
                // Ends the pull header's loading state; the failure callbacks below do the same,
                // so the header never stays stuck.
                mRecyclerView.resetHead();

                if (newData) {
                    mMsgList.clear();
                    mMsgList.addAll(list);
                    mListAdapter.notifyDataSetChanged();
                    mLayoutManager.scrollToPosition(mMsgList.size());
                } else {
                    if (CollectionUtils.isEmpty(list)) {
                        ToastUtil.toast("没有更多信息了");
                    }
                    // The older page goes in front of the existing messages; an empty page changes
                    // nothing except showing the no-more toast.
                    mMsgList.addAll(0, list);
                    mListAdapter.notifyDataSetChanged();
                    // Keeps the view near the old top: with 20 prepended messages it scrolls to
                    // position 22.
                    mLayoutManager.scrollToPosition(list.size() + 2);
                }
            }
            @Override
            public void onFailed(String error,int code) {
                mRecyclerView.resetHead();
            }
            @Override
            public void onNetworkError(String error) {
                mRecyclerView.resetHead();
            }
        });
    }

    @Override
    public int setParentView() {
        return R.layout.activity_private_letter;
    }

    /**
     * ActivityResult 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful gallery or camera results are uploaded, and they are sent as type 1
        // image messages.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            upload(1, (ArrayList<LocalMedia>) selectList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static player follows the screen's visibility, resuming here and pausing in onPause.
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
        // Reports status -1 on leaving, paired with the 0 sent on entry; unlike the entry call,
        // this is sent whatever the room id is.
        updatePersonStatusByRoomId(-1);
        if (mHandler != null) {
            // Drops any pending delayed reload so it cannot run after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * All three callbacks are empty, so the result and any failure of the status update are
     * ignored.
     */
    private void updatePersonStatusByRoomId(int status) {
        FastNetWorkAES.getInstance().updatePersonStatusByRoomId(mRoomId, status, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
            }

            @Override
            public void onFailed(String error,int code) {
            }

            @Override
            public void onNetworkError(String error) {
            }
        });
    }
    /**
     * 发送文字点击
     */
    @Override
    public void sendBtnClick(String msg) {
        // Text goes straight to the server as type 2, with no upload step.
        sendMessage(2, msg);
    }

    @Override
    public void photoBtnClick() {
        PhotoPickerUtils.pickerSelectImage(this, 1, false);
    }

    private void showRemindDialog(String str) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setNegativeButton(R.string.core_cancel, (dialogInterface, i) -> {
            tvPermission.setVisibility(View.GONE);
        });
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        BaseAlertDialog baseAlertDialog = builder.create();
        baseAlertDialog.show();
    }

    @Override
    public void cameraBtnClick() {
        // Without the permission, the explanation text stays visible while the system request is
        // pending and is hidden again once the request resolves.
        if (PermissionUtils.isGranted("CAMERA")) {
            PhotoPickerUtils.pickerOpenCameraImage(this);
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能拍摄照片，掌心长兴需要获取您相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    tvPermission.setVisibility(View.GONE);
                    PhotoPickerUtils.pickerOpenCameraImage(PrivateLetterActivity.this);
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    // A permanent denial can only be undone in system settings, so a dialog offers
                    // to open the app details page; an ordinary denial just hides the text.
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
    public void showPermissionText(String text, boolean isShow) {
        tvPermission.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvPermission.setText(text);
    }

    @Override
    public void audioRecordFinish(String audiopath, long time) {
        // The recording is wrapped as one LocalMedia with path, mime type and duration, so it goes
        // through the same upload path as images and is then sent as type 3.
        TqProgressDialog.showDialog(this);
        ArrayList<LocalMedia> lists = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(audiopath);
        localMedia.setMimeType("audio");
        localMedia.setDuration(time);
        lists.add(localMedia);
        upload(3, lists);
    }

    @Override
    public void audioRecordError(String message) {
        ToastUtil.toast("录音出错:" + message);
    }

    @Override
    public void exLayoutShow() {
        // Keeps the latest message in view when the input layout's extra panel opens.
        mLayoutManager.scrollToPosition(mMsgList.size());
    }

    private class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mInputLayout.hideOverView();
            }
            // Returning false leaves the event unconsumed, so the list still scrolls; the touch
            // only closes the input panel.
            return false;
        }
    }

    private void upload(int type, ArrayList<LocalMedia> lists) {
        FastNetWorkAES.getInstance().upload(lists, new ResponseCallBack<BaseResponse<List<String>>>(PrivateLetterActivity.this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<String>>> response) {
                if (response.body().getResult() != null) {
                    // Only the first returned address is sent, which matches the single file that
                    // each caller uploads.
                    sendMessage(type, response.body().getResult().get(0));
                }
            }

            @Override
            public void onFailed(String message,int code) {
                ToastUtil.toast(message == null ? "上传附件失败" : message);
            }

            @Override
            public void onNetworkError(String error) {
                ToastUtil.toast(error == null ?"上传附件失败" : error);
            }

        });
    }

    private void sendMessage(int type, String msg) {
        TqProgressDialog.showDialog(PrivateLetterActivity.this);
        FastNetWorkAES.getInstance().privateMessageSave(type, mRoomId, mReceiverId, msg, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    Gson gson = new Gson();
                    // The reply carries the room id, which replaces mRoomId so later loads and
                    // sends use it; in the encrypted form it is decrypted and parsed as a JSON
                    // string.
                    mRoomId = gson.fromJson(decryptAES, new TypeToken<String>() {
                    }.getType());
                } else {
                    mRoomId = response.body().getResult();
                }
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // Reloads the full list two seconds after a successful send instead of adding the
                // message locally.
                mHandler.postDelayed(() -> {
                    loadNewsList(true, null);
                }, 2000);
            }

            @Override
            public void onFailed(String error,int code) {
                ToastUtil.toast(error == null ? "发送失败" : error);
            }

            @Override
            public void onNetworkError(String error) {
                ToastUtil.toast(error == null ? "发送失败" : error);
            }
        });
    }
}
