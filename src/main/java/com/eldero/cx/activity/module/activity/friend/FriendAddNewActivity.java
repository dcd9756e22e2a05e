/*
 * A screen for composing a post with a title, a body, up to nine media attachments and a list of
 * topics. The same screen creates a new post or edits the one passed in the intent. Submitting
 * checks the title and body first. With no attachments it publishes straight away. With an
 * attachment list headed by a video, it may compress that video, then checks the total size and
 * uploads the files, and publishes with the returned attachment ids. selectedMedia is the single
 * list shared by the attachment adapter, the drag callback and the upload path. The call field
 * holds the in-flight request so the loading dialog can cancel it.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.PermissionUtils;
import com.eldero.cx.activity.utils.VideoCompressor;
import com.eldero.cx.activity.module.adapter.FlowLabelFriendAdapter;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.event.PublishEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AdCache;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Also listens to changes in the body text, only to refresh the character counter.
 */
public class FriendAddNewActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ed_clue_title)
    public EditText edClueTitle;

    @BindView(R.id.ed_clue_content)
    public EditText mContent;

    @BindView(R.id.recycler_attach)
    public RecyclerView mAttachView;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.tv_permission)
    public TextView tvPermission;
    @BindView(R.id.tv_gallery)
    public TextView tvGallery;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;

    @BindView(R.id.view_transparent)
    public View viewTransparent;

    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;

    @BindView(R.id.tv_topic_add)
    public TextView tvTopicAdd;

    private UpLoadAttachAdapter attachAdapter;
    /**
     * Caps the attachments at nine; it is passed to the adapter and the picker and is checked
     * before opening the gallery or the camera.
     */
    private static final int MAX_ATTACH_COUNT = 9;

    /**
     * The list the attachment adapter displays, so changing it must be followed by a notify call
     * on attachAdapter. Drag reordering, picker results and video compression all change it in
     * place.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

    @BindView(R.id.tv_size)
    public TextView tvSize;

    private FlowLabelFriendAdapter topicLabelAdapter;

    /**
     * Starts empty and is replaced by the edited post's topics or by the topic-picker result; its
     * ids are sent on publish.
     */
    private List<FriendTopic> topics = new ArrayList<>();

    /**
     * Non-null only when the screen was opened through startWithNews; a non-empty id switches
     * publishing from add to update.
     */
    private PgcNewsBean newsBean;
    // 我的拖拽事件
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        // The grid shows one cell beyond the media, at adapter position selectedMedia.size(), and
        // that cell gets no drag flags. With the grid layout that initAttachView sets, media cells
        // may move in all four directions; swipe flags are always zero.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int fromPosition = viewHolder.getAdapterPosition();
            Log.v("aaaa","getMovementFlags="+fromPosition);
            // 我们不对最后一个item作拖拽处理
            int dragFlag =  (fromPosition == selectedMedia.size()) ? 0 : (recyclerView.getLayoutManager() instanceof GridLayoutManager) ?
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT :
                    ItemTouchHelper.DOWN | ItemTouchHelper.UP;

            return makeMovementFlags(dragFlag, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Reorders selectedMedia to match the drag before telling the adapter, so the list and
            // the grid stay aligned.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            Log.v("aaaa","fromPosition="+toPosition);
            Log.v("aaaa","toPosition="+toPosition);
            // 我们不对最后一个item作拖拽处理
            if (toPosition >= selectedMedia.size()) {
                return false;
            }

            // Adjacent swaps shift everything between the two positions by one. For example,
            // moving index 0 to 2 swaps (0,1) then (1,2), so A,B,C becomes B,C,A.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(selectedMedia, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(selectedMedia, i, i - 1);
                }
            }

            attachAdapter.notifyItemMoved(fromPosition, toPosition); // 更新UI
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        /**
         * 是否支持长按后上下拖拽功能
         *
         * @return ture：支持；false：不支持
         */
        @Override
        public boolean isLongPressDragEnabled() {
            // Long press starts a drag here, and the adapter's long-click listener also calls
            // startDrag directly.
            return true;
        }
        /**
         * item拖拽的时候回调
         *
         * @param viewHolder item的view
         * @param actionState action状态
         */
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
    };
    /**
     * Created in initAttachView with dragCallback and attached to the attachment grid.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Hides the label row when there are no topics; the adapter keeps the current topics list
     * reference, so a later result must reassign themeLabelList.
     */
    private void initTopicLabels(){
        flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(topics) ? View.GONE : View.VISIBLE);
        topicLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label,topics);
        flowLayoutLabel.setAdapter(topicLabelAdapter);
    }

    /**
     * The left small title cancels and closes the screen; the right button submits the post.
     */
    private void initTitleBar() {
        titleBar.setLeftSmallTitle(getString(R.string.cancel));
        titleBar.showRightBtn();

        titleBar.setLeftSmallClickListener(() -> closeActivity());
        titleBar.setRightBtnClickListener(() -> onSubmitClick());

    }

    /**
     * The camera and the gallery are usable only while no video is attached and fewer than nine
     * items are present. For example, eight photos leave them enabled, and one video disables
     * both.
     */
    private boolean isCameraEnabled() {
        // 没有视频且可添加图片数目大于0张时，可打开摄像头
        return !attachAdapter.hasVideo() && attachAdapter.getData().size() < MAX_ATTACH_COUNT;
    }

    private boolean isGalleryEnabled() {
        // 没有视频且可添加图片数目大于0张时，可打开相册
        return !attachAdapter.hasVideo() && attachAdapter.getData().size() < MAX_ATTACH_COUNT;
    }

    /**
     * Compressed videos are written into the public Downloads directory.
     */
    private String downloadPath= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Both fields are trimmed first, so whitespace-only input is rejected.
     */
    private void onSubmitClick() {
        if(TextUtils.isEmpty(edClueTitle.getText().toString().trim())){
            ToastUtils2.showToast("请为您的帖子添加一个不超过15字的标题！");
            return;
        }
        if(TextUtils.isEmpty(mContent.getText().toString().trim())){
            ToastUtils2.showToast("输入内容不能为空和空格哦！");
            return;
        }
        // Media present goes through compression or upload before publishing; otherwise it
        // publishes with null attachment ids.
        if(selectedMedia.size()>0){
            publishWithMedia();
        }else{
            publishContent(null);
        }
    }

    /**
     * Used as the loading dialog's cancel listener: it cancels the pending request and re-enables
     * submit, and does nothing when no call is stored.
     */
    private void cancelRequest(DialogInterface dialog) {
        if (call != null) {
            call.cancel();
            restoreSubmit();
        }
    }

    private void hidePermissionTip(DialogInterface dialog) {
        tvPermission.setVisibility(View.GONE);
    }

    /**
     * When permission is already held, it opens the camera at once, passing along the current
     * selection if there is one. Otherwise it shows an explanation banner and requests the
     * permission.
     */
    private void requestCamera() {
        if (PermissionUtils.hasPermission("CAMERA")) {
            if (attachAdapter.getData().size() > 0) {
                AlbumPicker.openCameraWithSelection(this);
            } else {
                AlbumPicker.openCamera(this);
            }
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能可以拍照和录制视频，示例助手需要获取您的相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("CAMERA")
                    .callback(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            tvPermission.setVisibility(View.GONE);
                            if (attachAdapter.getData().size() > 0) {
                                AlbumPicker.openCameraWithSelection(FriendAddNewActivity.this);
                            } else {
                                AlbumPicker.openCamera(FriendAddNewActivity.this);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Only a permanent denial leads to the settings dialog; an ordinary
                            // denial just hides the banner.
                            if (!ListUtils.isEmpty(permissionsDeniedForever)) {
                                showPermissionDialog("该功能需要获取您的相机权限，请通过应用设置将相机权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    }).request();
        }
    }

    private void setTopDrawable(TextView textView, int rid) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, rid, 0, 0);
    }

    /**
     * Shows the loading dialog and disables the submit button. Cancelling the dialog routes to
     * cancelRequest, which restores the button.
     */
    private void lockSubmit() {
        LoadingHelper.show(this);
        titleBar.getTitleRightBtn().setSelected(false);
        titleBar.getTitleRightBtn().setClickable(false);
        LoadingHelper.dialog.setOnCancelListener(dialog -> cancelRequest(dialog));
    }

    /**
     * The positive button opens the app settings; cancelling the dialog hides the permission
     * banner.
     */
    private void showPermissionDialog(String message) {
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.openAppSettings());
        builder.setOnCancelListener(dialog -> hidePermissionTip(dialog));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FriendAddNewActivity.class));
    }
    // 编辑
    public static void startWithNews(Activity activity,PgcNewsBean newsBean){
        // Passes the post to edit under key_news, which initView reads back as a Serializable.
        Intent intent = new Intent(activity, FriendAddNewActivity.class);
        intent.putExtra("key_news", newsBean);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_friend_add_new;
    }

    @Override
    public void doOnClick(View v) {
        // Gallery and camera share the same guards: a video already attached, or nine items, stops
        // them with a toast. The gallery receives the current attachments so the picker can show
        // them as selected.
        if (v.getId() == R.id.tv_gallery) {
            if (attachAdapter.hasVideo()) {
                ToastUtils2.showToast(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }
            if (attachAdapter.getData().size() >= MAX_ATTACH_COUNT) {
                ToastUtils2.showToast(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT));
                return;
            }
            if (attachAdapter.getData().size() > 0) {
                AlbumPicker.openGalleryWithSelection(FriendAddNewActivity.this, MAX_ATTACH_COUNT, false, attachAdapter.getData());
            } else {
                AlbumPicker.openGallery(FriendAddNewActivity.this, MAX_ATTACH_COUNT, false);
            }
        } else if (v.getId() == R.id.tv_camera) {
            if (attachAdapter.hasVideo()) {
                ToastUtils2.showToast(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }
            if (attachAdapter.getData().size() >= MAX_ATTACH_COUNT) {
                ToastUtils2.showToast(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT));
                return;
            }
            requestCamera();
        }else if(v.getId()==R.id.tv_topic_add){
            // Opens the topic picker with the current topics.
            FriendTopicSquareActivity.start(this,topics);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        // Sets the soft-keyboard mode before the views are filled.
        resolveInputForAdjustResize(); //设置软键盘加载模式
        initTitleBar();
        // In edit mode, it prefills the title and body, and takes the post's topics only when that
        // list is non-empty.
        newsBean = (PgcNewsBean) getIntent().getSerializableExtra("key_news");
        if(newsBean!=null){
            edClueTitle.setText(newsBean.getTitle());
            mContent.setText(newsBean.getBody());
            if(!CollectionUtils.isEmpty(newsBean.getTopicList())){
                topics = newsBean.getTopicList();
            }
        }
        // Must run after topics may have been replaced, because the label adapter captures the
        // list at construction.
        initTopicLabels();
        tvTopicAdd.setOnClickListener(this);
        tvGallery.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        mContent.addTextChangedListener(this);
        // Creates attachAdapter, which the guards and result handling depend on.
        initAttachView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The gallery result replaces selectedMedia, because the picker was opened with the
            // existing items preselected.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                // Only the first item is checked for a video. Durations are in milliseconds, so
                // clips under 3000 ms, which is 3 seconds, are refused.
                if (!CollectionUtils.isEmpty(list) && PictureMimeType.isHasVideo(list.get(0).getMimeType()) && list.get(0).getDuration() < 3000) {
                    ToastUtils2.showToast("视频长度不能低于3秒");
                    return;
                }
                // The upper limit is the configured video seconds when a config exists and its
                // value is above 3; otherwise it is 60. For example, a config of 20 gives 20000
                // ms, so a 45-second clip is refused, and a config of 3 falls back to 60 s.
                if (!CollectionUtils.isEmpty(list) && PictureMimeType.isHasVideo(list.get(0).getMimeType()) && list.get(0).getDuration() > (AdCache.getConfig()!= null && AdCache.getConfig().getVideoSeconds() > 3 ?AdCache.getConfig().getVideoSeconds() : 60)*1000 ) {
                    ToastUtils2.showToast("视频长度不能大于" + (AdCache.getConfig()!= null && AdCache.getConfig().getVideoSeconds() > 3 ? AdCache.getConfig().getVideoSeconds() : 60) + "秒");
                    return;
                }
                selectedMedia.clear();
                selectedMedia.addAll(list);
                attachAdapter.notifyDataSetChanged();
                updatePickerIcons();
            } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
                // Camera results are appended rather than replacing, because a capture adds one
                // new item to the existing selection.
                ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                if (!CollectionUtils.isEmpty(list) && PictureMimeType.isHasVideo(list.get(0).getMimeType()) && list.get(0).getDuration() < 3000) {
                    ToastUtils2.showToast("视频长度不能低于3秒");
                    return;
                }
                if (!CollectionUtils.isEmpty(list) && PictureMimeType.isHasVideo(list.get(0).getMimeType()) && list.get(0).getDuration() > (AdCache.getConfig()!= null && AdCache.getConfig().getVideoSeconds() > 3 ?AdCache.getConfig().getVideoSeconds() : 60)*1000 )  {
                    ToastUtils2.showToast("视频长度不能大于" + (AdCache.getConfig()!= null && AdCache.getConfig().getVideoSeconds() > 3 ? AdCache.getConfig().getVideoSeconds() : 60) + "秒");
                    return;
                }
                selectedMedia.addAll(list);
                attachAdapter.notifyDataSetChanged();
                updatePickerIcons();
            }else if(requestCode==13001){
                topics.clear();
                topics = (List<FriendTopic>) data.getSerializableExtra("key_topics");
                flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(topics) ? View.GONE : View.VISIBLE);
                topicLabelAdapter.themeLabelList = topics;
                topicLabelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sums the file sizes and refuses the upload when they exceed 31457280 bytes, which is 30 ×
     * 1024 × 1024. On refusal it re-enables submit. A null list does nothing.
     */
    public void checkSizeAndUpload(ArrayList<LocalMedia> medias) {
        if (medias != null) {
            long totalSize = 0;
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i) != null) {
                    // Picks the best available file for each item: the compressed path, then the
                    // real path, then the plain path. For example, an item with no compressed path
                    // but with a real path is measured by its real path.
                    String mediaPath = !TextUtils.isEmpty(medias.get(i).getCompressPath()) ? medias.get(i).getCompressPath() :  !TextUtils.isEmpty(medias.get(i).getRealPath()) ? medias.get(i).getRealPath() : medias.get(i).getPath();
                    totalSize += AlbumPicker.getFileSize(mediaPath);
                }
            }
            // 附件总大小上限 30MB
            if (totalSize > 31457280L) {
                ToastUtils2.showToast(getString(R.string.core_errcode_attach_overflowwer));
                restoreSubmit();
                return;
            }
            uploadAttachments(medias);
        }
    }

    /**
     * Uploads every file in one request. The returned id list is passed to publishContent through
     * onUploadSuccess, and any error restores the submit button.
     */
    private void uploadAttachments(ArrayList<LocalMedia> medias) {
        List<String> uploadedIds = new ArrayList<>();
        LoadingHelper.show(this);
        LoadingHelper.dialog.setMessage("附件正在上传中");
        // The call is stored so that cancelling the loading dialog can abort the upload.
        call = ApiClient.getInstance().uploadFiles(medias, new ApiCallback<BaseResponse<List<String>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                uploadedIds.addAll(response.body().getResult());
                onUploadSuccess(FriendAddNewActivity.this, uploadedIds);
            }

            @Override
            public void onError(String message) {
                onRequestDone(FriendAddNewActivity.this);
            }

            @Override
            public void onFailure(String message, int error_code) {
                onRequestDone(FriendAddNewActivity.this);
            }
        });
    }

    /**
     * Only the first attachment is considered, since a video excludes all other attachments.
     */
    private void compressVideo() {

        // The output name carries a timestamp in the pattern yyyyMMdd_HHmmss, formatted with the
        // device locale.
        String outPath=downloadPath+ File.separator+"out_VID_"+ new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + ".mp4";
        // Videos longer than 10000 ms, which is 10 seconds, are compressed; shorter ones go
        // straight to uploadAttachments.
        if (selectedMedia.get(0).getDuration() > 10000) {
            Log.v("aaaa","压缩");
            VideoCompressor.compress(!TextUtils.isEmpty(selectedMedia.get(0).getRealPath()) ? selectedMedia.get(0).getRealPath() : selectedMedia.get(0).getPath(),
                    outPath, new VideoCompressor.Callback() {
                        @Override
                        public void onStart() {
                            LoadingHelper.show(FriendAddNewActivity.this);
                            LoadingHelper.dialog.setMessage("视频正在压缩中");

                        }

                        @Override
                        public void onSuccess() {
                            // Replaces the original with a single entry pointing at the compressed
                            // file, then runs the size check on it before uploading.
                            LocalMedia media = new LocalMedia();
                            media.setPath(outPath);
                            media.setMimeType("video");
                            selectedMedia.clear();
                            selectedMedia.add(media);
                            checkSizeAndUpload(selectedMedia);
                        }

                        @Override
                        public void onFail() {
                            // On failure it only dismisses the loading dialog, so the user can
                            // choose another video.
                            ToastUtils2.showToast("视频压缩失败了，换一个在试试吧");
                            LoadingHelper.dismiss();
                        }

                        @Override
                        public void onProgress(float percent) {
                            Log.v("aaaa",percent+"%");
                        }
                    });
        }else{
            Log.v("aaaa","不压缩");
            uploadAttachments(selectedMedia);
        }
    }

    /**
     * The type of the first attachment decides the route: a video goes through compressVideo, and
     * images go directly to the size check.
     */
    private void publishWithMedia() {
        if (PictureMimeType.isHasVideo(selectedMedia.get(0).getMimeType())) {
            compressVideo();
        } else {
            checkSizeAndUpload(selectedMedia);
        }
    }

    /**
     * attach_ids is null when there is no media and holds the uploaded ids otherwise. The title
     * and body are sent trimmed, and topics are reduced to their ids.
     */
    private void publishContent(List<String> attach_ids) {
        lockSubmit();
        LoadingHelper.dialog.setMessage("内容正在发布中");
        List<String> topicIds = new ArrayList<>();
        for(FriendTopic topic : topics){
            topicIds.add(topic.getId());
        }
        // Edit mode calls update with the post id. A success shows a pending-review toast, closes
        // the screen and posts PublishEvent(true) on the default EventBus.
        if (newsBean!=null&&!TextUtils.isEmpty(newsBean.getId())) {
            call = ApiClient.getInstance().updateFriend(newsBean.getId(),edClueTitle.getText().toString().trim(),
                    mContent.getText().toString().trim(), topicIds,
                    attach_ids, new ApiCallback<BaseResponse<String>>(FriendAddNewActivity.this,false) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    ToastUtils2.showToast("编辑成功,请耐心等待后台审核");
                    onRequestDone(FriendAddNewActivity.this);
                    FriendAddNewActivity.this.finish();
                    EventBus.getDefault().post(new PublishEvent(true));
                }

                @Override
                public void onError(String message) {
                    onRequestDone(FriendAddNewActivity.this);
                }

                @Override
                public void onFailure(String message, int error_code) {
                    onRequestDone(FriendAddNewActivity.this);
                }
            });
        }else{
            // Add mode calls the create endpoint; a success toasts and closes the screen without
            // posting an event.
            call = ApiClient.getInstance().addFriend(edClueTitle.getText().toString().trim(),
                    mContent.getText().toString().trim(), topicIds,
                    attach_ids, new ApiCallback<BaseResponse<String>>(FriendAddNewActivity.this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                            ToastUtils2.showToast("新增成功");
                            onRequestDone(FriendAddNewActivity.this);
                            FriendAddNewActivity.this.finish();
                        }

                        @Override
                        public void onError(String message) {
                            onRequestDone(FriendAddNewActivity.this);
                        }

                        @Override
                        public void onFailure(String message, int error_code) {
                            onRequestDone(FriendAddNewActivity.this);
                        }
                    });
        }

    }
    /**
     * Swaps each picker icon between its _p and _n drawable according to the same enabling rules.
     * It runs after each picker result and whenever the adapter reports a data change.
     */
    private void updatePickerIcons() {
        setTopDrawable(tvGallery, isGalleryEnabled() ? R.drawable.core_icon_gallery_p : R.drawable.core_icon_gallery_n);
        setTopDrawable(tvCamera, isCameraEnabled() ? R.drawable.core_icon_camera_p : R.drawable.core_icon_camera_n);
    }

    /**
     * Relays the upload result into publishing; it is static and receives the activity explicitly.
     */
    private static void onUploadSuccess(FriendAddNewActivity activity, List<String> uploadedIds) {
        activity.publishContent(uploadedIds);
    }

    private static void onRequestDone(FriendAddNewActivity activity) {
        activity.restoreSubmit();
    }

    /**
     * Dismisses the loading dialog and makes the submit button selectable and clickable again;
     * every error path ends here.
     */
    private void restoreSubmit() {
        LoadingHelper.dismiss();
        titleBar.getTitleRightBtn().setSelected(true);
        titleBar.getTitleRightBtn().setClickable(true);
    }

    /**
     * On API 24 and later it takes the first entry of the configuration's locale list; earlier
     * versions read the single deprecated locale field.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getLocaleFromConfig(config);
        } else {
            sysLocale = getLegacyLocale(config);
        }

        return sysLocale;

    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocaleFromConfig(Configuration config){
        return config.getLocales().get(0);

    }

    public static Locale getLegacyLocale(Configuration config) {
        //noinspection deprecation
        return config.locale;
    }

    /**
     * Builds the three-column attachment grid over selectedMedia and connects the drag helper.
     * Long-clicking an item starts a drag through startDrag.
     */
    private void initAttachView() {
        attachAdapter = new UpLoadAttachAdapter(this, mAttachView, selectedMedia, MAX_ATTACH_COUNT, this);
        attachAdapter.setDataChangeListener(() -> updatePickerIcons());
        mAttachView.setLayoutManager(new GridLayoutManager(this, 3));
        mAttachView.setAdapter(attachAdapter);
        // Nested scrolling is turned off so the grid scrolls along with its parent instead of on
        // its own.
        mAttachView.setNestedScrollingEnabled(false);

        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mAttachView);

        attachAdapter.setLongClickListener(dragViewHolder -> startDrag(dragViewHolder));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current body length against 3000, for example "125/3000". Only the body field
        // is listened to, not the title.
        tvSize.setText(s.length()+"/3000");
    }
}
