/*
 * Runs a screen for writing a new post or editing an existing one: a title, a body, up to 9 photo
 * or video attachments, one category, topics and an optional location. initView prefills the
 * fields and attachments from a "key_news" extra when one is given, and initData fills the
 * category list from the cache or from the network. Attachments arrive through onActivityResult
 * into the attachments list, which the grid adapter shares. Submitting validates the text,
 * compresses new files off the main thread, checks their total size, uploads the new ones and then
 * calls submitArticle, which sends an edit or a create request. The progress dialog and the shared
 * call field let the user cancel the request that is in flight.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.FlowLabelFriendAdapter;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventEditArticle;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.module.activity.PublishSelectAddressActivity;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.FileUtils;
import com.eldero.cx.activity.utils.PhotoPickerUtils;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.PopWindowSelectorUtils;
import com.eldero.cx.activity.weights.SelectorPopupWindow;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Implements TextWatcher only to keep the body's character counter current; only afterTextChanged
 * does work.
 */
public class FriendAddActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.ed_clue_title)
    public EditText edClueTitle;
    @BindView(R.id.ed_clue_content)
    public EditText mContent;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.recycler_attach)
    public RecyclerView mAttachView;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.tv_gallery)
    public TextView tvGallery;
    @BindView(R.id.tv_location_address)
    public TextView mLocationTv;
    @BindView(R.id.ll_location)
    public View mLocationView;
    @BindView(R.id.tv_public_visiable)
    public TextView mUserShowStateView;
    @BindView(R.id.tv_visiability_tip)
    public TextView publishVisiabilityType;
    @BindView(R.id.rl_publish_visiable)
    public View llPublishType;
    @BindView(R.id.switch_button)
    public WiperSwitch wiperSwitch;
    @BindView(R.id.tv_label_select)
    public TextView tvLabelSelect;
    @BindView(R.id.view_transparent)
    public View viewTransparent;
    @BindView(R.id.tv_theme_label)
    public TextView tvThemeLabel;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_topic_add)
    public TextView tvTopicAdd;

    /**
     * The same list object is handed to UpLoadAttachAdapter, so additions made here and removals
     * made in the adapter are seen by both; its size sets how many more items may be added.
     */
    public ArrayList<LocalMedia> attachments = new ArrayList();
    public UpLoadAttachAdapter attachAdapter;

    public List<ThemeLabel> themeLabels = new ArrayList<>();
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption;
    public SelectorPopupWindow selectorPopup;
    /**
     * Category id sent with the post; it comes from the edited post or from the category popup,
     * and stays null for a new post when nothing is chosen.
     */
    public String channelId;
    public FlowLabelFriendAdapter flowLabelAdapter;
    public List<FriendTopic> topics = new ArrayList<>();

    //是否显示并上传发生位置
    public boolean showLocation = true;

    //是否已获得定位权限
    public boolean locationEnabled = false;

    /**
     * Caps the total attachment count; the remaining quota is 9 minus the current count, so with 4
     * attached the pickers are allowed 5 more.
     */
    public static final int MAX_ATTACH_COUNT = 9;

    /**
     * Filled by a location fix, by the address picker or by the edited post; it is sent only while
     * showLocation is true.
     */
    public String address;

    public NewsBean newsBean;

    /**
     * 定位请求回调接口
     */
    public AMapLocationListener locationListener = location -> {
        // A null callback is ignored; on success the address is stored and shown and the client is
        // stopped, and any nonzero error code only shows the failure text.
        if (null != location) {
            if (location.getErrorCode() == 0) {
                address = location.getAddress();
                mLocationTv.setText(location.getAddress());
                stopLocation();
            } else {
                mLocationTv.setText("定位失败");
                toastIfResumed("定位失败！");
            }
        }
    };


    /**
     * 是否还能从相册添加附件
     */
    private boolean canPickGallery() {
        // With 8 images this is true, with 9 it is false, and with any video present it is false
        // regardless of the count.
        return !attachAdapter.hasVideo() && attachAdapter.getData().size() < MAX_ATTACH_COUNT;
    }

    /**
     * 是否还能拍摄添加附件
     */
    private boolean canCapture() {
        return (!attachAdapter.hasVideo() && attachAdapter.getData().size() < MAX_ATTACH_COUNT);
    }



    /**
     * Opens the capture screen at once if the permissions are already held; otherwise it shows the
     * explanation banner and requests them, and the grant callback then opens the capture screen
     * with the same remaining quota.
     */
    @SuppressLint("WrongConstant")
    private void openCamera(int type) {
        if (PermissionUtils.isGranted("STORAGE", "CAMERA", "android.permission.RECORD_AUDIO")) {
            PublishCameraActivity.launchActivityForResult(this, type, MAX_ATTACH_COUNT - attachments.size());
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("使用拍摄功能可以拍照和录制视频并保存到本地相册，掌心长兴需要获取您的设备存储、相机和麦克风权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("STORAGE", "CAMERA", "android.permission.RECORD_AUDIO")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            tvPermission.setVisibility(View.GONE);
                            PublishCameraActivity.launchActivityForResult(FriendAddActivity.this, type, MAX_ATTACH_COUNT - attachments.size());
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // A permanent denial shows a dialog that leads to app settings; an
                            // ordinary denial just hides the banner so the user can try again.
                            if (!ObjectUtils.isEmpty(deniedForever)) {
                                showPermissionDeniedDialog("该功能需要获取您的设备存储、相机和麦克风权限，请通过应用设置将设备存储、相机和麦克风权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    })
                    .request();
        }
    }

    private void setupTitleBar() {
        titleBar.setLeftSmallTitle(getString(R.string.cancel));
        titleBar.showRightBtn();
        titleBar.setLeftSmallClickListener(this::finish);
        // Title and body are trimmed first, so whitespace-only input fails the checks. With
        // attachments a progress dialog is shown and compression starts; without them the post is
        // submitted directly with a null file list.
        titleBar.setRightBtnClickListener(() -> {
            if (TextUtils.isEmpty(edClueTitle.getText().toString().trim())) {
                toastIfResumed("请为您的帖子添加一个不超过15字的标题！");
                return;
            }
            if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
                toastIfResumed("输入内容不能为空和空格哦！");
                return;
            }
            if (attachments.size() > 0) {
                TqProgressDialog.showDialog(this, false);
                compressAndUpload();
            } else {
                showDialog();
                submitArticle(null);
            }

        });
    }

    private void compressAndUpload() {
        // Video MIME types become type 2 and everything else becomes type 0; the path is kept so
        // later steps can tell server-hosted files from local ones.
        ArrayList<UploadAttach> uploads = new ArrayList<>();
        for (LocalMedia media : attachments) {
            uploads.add(new UploadAttach(PictureMimeType.isHasVideo(media.getMimeType()) ? 2 : 0, media.getPath()));
        }
        // Compression runs on the io scheduler and the list is delivered to onAttachmentsReady on
        // the main thread; an exception thrown by any compress call goes to the error handler,
        // which toasts and closes the dialog.
        Disposable mDisposable = Observable.create((ObservableEmitter<ArrayList<UploadAttach>> emitter) -> {
            for (UploadAttach file : uploads) {
                //已在服务器上的附件不再压缩
                if (!file.filePath.contains("files.media.example")) {
                    file.compress();
                }
            }
            emitter.onNext(uploads);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(this::onAttachmentsReady, throwable -> {
                    toastIfResumed("上传附件失败");
                    dismissDialog();
                });
        CompositeDisposable mComposite = new CompositeDisposable();
        mComposite.add(mDisposable);
    }

    public void onAttachmentsReady(ArrayList<UploadAttach> files) {
        // A null list stops silently, without dismissing the dialog.
        if (files == null) {
            return;
        }

        //文件总大小不能超过 1024*1024*30
        long totalSize = 0;
        // The first null entry aborts the submit and reports its 1-based position, so a null at
        // index 2 is reported as item 3.
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i) == null) {
                toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                dismissDialog();
                return;
            } else {
                totalSize += files.get(i).size;
            }
        }
        // The limit is 31,457,280 bytes; for example, files of 20 MiB and 11 MiB total 31 MiB and
        // are rejected before any upload.
        if (totalSize > 1024 * 1024 * 30) {
            toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
            dismissDialog();
            return;
        }

        // Reopens the progress dialog in its cancellable form so that the upload request can be
        // aborted.
        showDialog();
        uploadAttachments(files);
    }

    /**
     * Disables the submit button so a second tap can't start another request; dismissDialog
     * re-enables it and is called on every failure path.
     */
    private void showDialog() {
        TqProgressDialog.showDialog(this);
        titleBar.getTitleRightBtn().setSelected(false);
        titleBar.getTitleRightBtn().setClickable(false);
        // Cancelling the dialog aborts the request stored in call and restores the button; while
        // call is null, cancelling does nothing here.
        TqProgressDialog.waitingDialog.setCancellable(dialog -> {
            if (call != null) {
                call.cancel();
                dismissDialog();
            }
        });
    }

    private void dismissDialog() {
        TqProgressDialog.dismissDialog();
        titleBar.getTitleRightBtn().setSelected(true);
        titleBar.getTitleRightBtn().setClickable(true);
    }

    /**
     * The adapter gets the shared attachments list and the same 9-item cap, and any data change it
     * reports refreshes the gallery and camera icons. The grid has three columns, and nested
     * scrolling is off so the grid scrolls with the page.
     */
    private void setupAttachView() {
        attachAdapter = new UpLoadAttachAdapter(this, mAttachView, attachments, MAX_ATTACH_COUNT, this);
        attachAdapter.setDataChangeListener(this::refreshIconStates);
        mAttachView.setLayoutManager(new GridLayoutManager(this, 3));
        mAttachView.setAdapter(attachAdapter);
        mAttachView.setNestedScrollingEnabled(false);
    }

    private void setupLabelFlow() {
        // The topic row is visible only when at least one topic exists, and the adapter is capped
        // at 3 topics.
        flowLayoutLabel.setVisibility(!CollectionUtils.isEmpty(topics) ? View.VISIBLE : View.GONE);
        flowLabelAdapter = new FlowLabelFriendAdapter(R.layout.item_friend_theme_label, topics);
        flowLabelAdapter.setMaxNum(3);
        flowLayoutLabel.setAdapter(flowLabelAdapter);
    }

    private void refreshIconStates() {
        // The _p icon is used while more items can be added and the _n icon once the limit or a
        // video blocks adding.
        setTopDrawable(tvGallery, canPickGallery() ? R.drawable.core_icon_gallery_p : R.drawable.core_icon_gallery_n);
        setTopDrawable(tvCamera, canCapture() ? R.drawable.core_icon_camera_p : R.drawable.core_icon_camera_n);
    }

    private void setTopDrawable(TextView tv, int resId) {
        // Places the drawable in the top slot, above the label text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * Once location permission is known to be held, a tap flips the switch and applies the new
     * state; otherwise it asks for permission, and a grant then turns location on.
     */
    private void toggleLocation() {
        if (locationEnabled) {
            wiperSwitch.setChecked(!wiperSwitch.isChecked());
            wiperSwitch.invalidate();
            onSwitchChanged(wiperSwitch, wiperSwitch.isChecked());
        } else {
            requestLocationPermission();
        }
    }

    @SuppressLint("WrongConstant")
    private void requestLocationPermission() {
        // When already granted, both flags are set, the UI is synced and a single location fix
        // starts; the same steps run in onGranted after a request.
        if (PermissionUtils.isGranted("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            locationEnabled = true;
            showLocation = true;
            updateVisibilityUi();
            startLocation();
        } else {
            tvPermission.setVisibility(View.VISIBLE);
            tvPermission.setText("上传发生位置需要使用定位功能，掌心长兴需要获取您设备的位置信息权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
            PermissionUtils.permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            tvPermission.setVisibility(View.GONE);
                            locationEnabled = true;
                            showLocation = true;
                            updateVisibilityUi();
                            startLocation();
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // A denial forces showLocation off, so no address is sent with the
                            // post, and the switch is synced to match.
                            locationEnabled = false;
                            showLocation = false;
                            updateVisibilityUi();
                            if (!ObjectUtils.isEmpty(deniedForever)) {
                                showPermissionDeniedDialog("该功能需要获取您设备的位置信息权限，请通过应用设置将设备位置信息权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    })
                    .request();
        }
    }

    /**
     * Brings the label text, label selection, switch, tip text and location row into line with
     * showLocation; it is called after every change to that flag.
     */
    private void updateVisibilityUi() {
        if (!showLocation) {
            mUserShowStateView.setText("隐藏");
            mUserShowStateView.setSelected(false);
            wiperSwitch.setChecked(false);
            wiperSwitch.invalidate();
            publishVisiabilityType.setText("（不上传发生位置）");
            mLocationView.setVisibility(View.GONE);
        } else {
            mUserShowStateView.setText("显示");
            mUserShowStateView.setSelected(true);
            wiperSwitch.setChecked(true);
            wiperSwitch.invalidate();
            publishVisiabilityType.setText("（上传发生位置）");
            mLocationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both buttons hide the permission banner, and the positive button also opens this app's
     * system settings page.
     */
    private void showPermissionDeniedDialog(String message) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.core_cancel, (dialog, which) -> tvPermission.setVisibility(View.GONE));
        builder.setPositiveButton(R.string.core_set, (dialog, whichButton) -> {
            tvPermission.setVisibility(View.GONE);
            PermissionUtils.launchAppDetailsSettings();
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Fetches the categories, caches them through SPUtil and refreshes the label text; a null
     * result keeps the current list and skips the cache write.
     */
    private void loadThemeLabels() {
        FastNetWork.getInstance()
                .getReportChannel(new ResponseCallBack<BaseResponse<List<ThemeLabel>>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<List<ThemeLabel>>> response) {
                        if (response.body().getResult() != null) {
                            themeLabels = response.body().getResult();
                            updateThemeLabelText();
                            SPUtil.setReportChannel(response.body().getResult());
                        }
                    }

                    @Override
                    public void onFailed(String msg, int errorCode) {
                        toastIfResumed(msg == null ? "获取分类类型失败" : msg);
                    }

                    @Override
                    public void onNetworkError(String errorMsg) {
                        toastIfResumed(errorMsg == null ? "获取分类类型失败" : errorMsg);
                    }
                });
    }

    /**
     * Shows the title of the first label whose id equals channelId; if none matches, including
     * when channelId is null, the text is left unchanged.
     */
    private void updateThemeLabelText() {
        for (ThemeLabel bean : themeLabels) {
            if (TextUtils.equals(bean.getId(), channelId)) {
                tvThemeLabel.setText(bean.getTitle());
                break;
            }
        }
    }

    /**
     * Stops any earlier client before creating a new one. If the constructor throws, the method
     * returns without a client, so no callback arrives and the location text stays as it was.
     */
    public void startLocation() {
        //先停止定位再开始
        stopLocation();
        //初始化定位
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            // the location service cannot start: no fix arrives
            return;
        }
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // Options ask for a high-accuracy fix that includes an address, delivered once, with mock
        // locations refused.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        locationOption.setMockEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * Without permission the switch position is not applied, and a permission request starts
     * instead.
     */
    private void onSwitchChanged(WiperSwitch wiperSwitch, boolean on) {
        if (locationEnabled) {
            showLocation = on;
            updateVisibilityUi();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the current length against 3000, for example "120/3000"; this counter does not
        // enforce the limit itself.
        tvSize.setText(s.length() + "/" + "3000");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void doOnClick(View v) {
        // Dispatches clicks by view id; each view is registered with this listener in initView.
        if (v.getId() == R.id.ll_location) {
            PublishSelectAddressActivity.start(this);
        } else if (v.getId() == R.id.rl_publish_visiable) {
            toggleLocation();
        } else if (v.getId() == R.id.tv_gallery) {
            // Gallery and camera refuse to add items once a video is present or the list already
            // holds 9 items, and show the matching tip.
            if (attachAdapter.hasVideo()) {
                toastIfResumed(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }
            if (attachAdapter.getData().size() >= MAX_ATTACH_COUNT) {
                toastIfResumed(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT));
                return;
            }
            // With items already attached, the picker gets the remaining count (3 attached gives
            // 6) and false; with none, it gets the full 9 and true.
            if (attachAdapter.getData().size() > 0) {
                PhotoPickerUtils.pickerSelectAll(this, MAX_ATTACH_COUNT - attachAdapter.getData().size(), false);
            } else {
                PhotoPickerUtils.pickerSelectAll(this, MAX_ATTACH_COUNT, true);
            }
        } else if (v.getId() == R.id.tv_camera) {
            if (attachAdapter.hasVideo()) {
                toastIfResumed(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }
            if (attachAdapter.getData().size() >= MAX_ATTACH_COUNT) {
                toastIfResumed(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT));
                return;
            }

            // The capture mode passed depends only on whether the attachment list is empty.
            openCamera(attachments.size() == 0 ? 259 : 257);

        } else if (v.getId() == R.id.tv_label_select) {
            // Reads the cached categories, removes every entry titled "舞文弄墨" from that list and
            // stops if nothing is left.
            List<ThemeLabel> sps = SPUtil.getReportChannel();
            Iterator<ThemeLabel> iterator = sps.iterator();
            while (iterator.hasNext()) {
                ThemeLabel themeLabel = iterator.next();
                if (TextUtils.equals(themeLabel.getTitle(), "舞文弄墨")) {
                    iterator.remove();
                }
            }
            if (CollectionUtils.isEmpty(sps)) {
                return;
            }
            viewTransparent.setVisibility(View.VISIBLE);
            //弹窗不展示第一个分类，回调位置需加 1
            selectorPopup = PopWindowSelectorUtils.popFriendAddSelector(FriendAddActivity.this, v, sps.subList(1, sps.size()), position -> {
                ThemeLabel bean = sps.get(position + 1);
                if (bean != null) {
                    tvThemeLabel.setText(bean.getTitle());
                    channelId = bean.getId();
                }
                selectorPopup.dismiss();
            });
            // Closing the popup in any way also hides the transparent overlay that was shown
            // behind it.
            selectorPopup.setOnDismissListener(() -> {
                viewTransparent.setVisibility(View.GONE);
                selectorPopup.dismiss();
            });
        } else if (v.getId() == R.id.tv_topic_add) {
            FriendTopicSquareActivity.start(this, topics);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The cached category list is used when it is non-empty, and the network is queried only
        // when the cache is empty.
        if (!CollectionUtils.isEmpty(SPUtil.getReportChannel())) {
            themeLabels = SPUtil.getReportChannel();
            updateThemeLabelText();
        } else {
            loadThemeLabels();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets up the title bar first, then prefills everything from the "key_news" extra when one
        // is present.
        resolveInputForAdjustResize();
        setupTitleBar();
        newsBean = (NewsBean) getIntent().getSerializableExtra("key_news");
        if (newsBean != null) {
            channelId = String.valueOf(newsBean.getChannelId());
            edClueTitle.setText(newsBean.getTitle());
            mContent.setText(newsBean.getBodyText());
            if (!TextUtils.isEmpty(newsBean.getAddress())) {
                showLocation = true;
                address = newsBean.getAddress();
                mLocationView.setVisibility(View.VISIBLE);
                mLocationTv.setText(newsBean.getAddress());
            }
            // When the post has a video, its image list is replaced by a one-entry list holding
            // the video, so the video becomes the only attachment.
            if (!TextUtils.isEmpty(newsBean.getVideo())) {
                if (!CollectionUtils.isEmpty(newsBean.getLitpic())) {
                    newsBean.getLitpic().clear();
                }
                List<String> listVideo = new ArrayList<>();
                listVideo.add(newsBean.getVideo());
                newsBean.setLitpic(listVideo);
            }
            if (!CollectionUtils.isEmpty(newsBean.getLitpic())) {
                for (String litPic : newsBean.getLitpic()) {
                    // Any path containing ".mp4" is treated as video/mp4; other MIME types are
                    // taken from the path by FileUtils.
                    if (litPic.contains(".mp4")) {
                        attachments.add(LocalMedia.generateLocalMedia(litPic, "video/mp4"));
                    } else {
                        attachments.add(LocalMedia.generateLocalMedia(litPic, FileUtils.getMimeType(litPic)));
                    }
                }
            }
            if (!CollectionUtils.isEmpty(newsBean.getTopics())) {
                topics = newsBean.getTopics();
            }
            // Only edits build the topic row here; a new post builds it when the first topic
            // result arrives in onActivityResult.
            setupLabelFlow();
        }

        tvLabelSelect.setOnClickListener(this);
        tvTopicAdd.setOnClickListener(this);
        mLocationView.setOnClickListener(this);
        tvGallery.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        llPublishType.setOnClickListener(this);
        mContent.addTextChangedListener(this);
        wiperSwitch.loadBitmaps(R.drawable.core_btn_small_on, R.drawable.core_btn_small_off, R.drawable.core_icon_white_small_btn);
        wiperSwitch.setEnabled(true);
        // The switch starts checked only when the edited post already has an address, even though
        // the showLocation field starts as true.
        wiperSwitch.setChecked(newsBean != null && !TextUtils.isEmpty(newsBean.getAddress()));
        wiperSwitch.setOnChangedListener(this::onSwitchChanged);
        // Runs after the prefill so that the adapter shows the attachments restored from the post.
        setupAttachView();
    }



    @Override
    public int setParentView() {
        return R.layout.activity_friend_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11002) {
                // Uses the "tag_location" extra when it is non-empty and "tag_location_detail"
                // otherwise.
                address = data.getStringExtra(TextUtils.isEmpty(data.getStringExtra("tag_location")) ? "tag_location_detail" : "tag_location");
                mLocationTv.setText(address);
            } else if (requestCode == 3) {
                ArrayList<String> pathlist = data.getStringArrayListExtra("jcamera_image_path");
                String videoPath = data.getStringExtra("jcamera_video_path");
                // A non-null video path adds one video, with its duration read from
                // "jcamera_video_length" (0 if absent); otherwise every returned image path is
                // added.
                if (videoPath != null) {
                    String videoThumbPath = pathlist.get(0);
                    long length = data.getLongExtra("jcamera_video_length", 0);
                    LocalMedia video = LocalMedia.generateLocalMedia(videoPath, "video/mp4");
                    video.setDuration(length);
                    attachments.add(video);
                } else {
                    for (String imagePaht : pathlist) {
                        attachments.add(LocalMedia.generateLocalMedia(imagePaht, FileUtils.getMimeType(imagePaht)));
                    }
                }
                // The adapter must be notified because the list was changed outside it, and the
                // icons are refreshed against the new count.
                attachAdapter.notifyDataSetChanged();
                refreshIconStates();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> temps = PictureSelector.obtainSelectorList(data);
                ArrayList<String> files = PhotoPickerUtils.getResultPaths(data);
                // Paths containing ".mp4" are added as type 2 attachments and all others as type
                // 0; the duration check reads the selected item at the path's own index, and a
                // short video stops the loop while items already added are still refreshed.
                int index = 0;
                for (String filePath : files) {
                    int current = index++;
                    if (filePath.contains(".mp4")) {
                        long duration = temps.get(current).getDuration();
                        // The check is in milliseconds: a 2,500 ms clip fails it and a 3,000 ms
                        // clip passes.
                        if (duration < 3000) {
                            toastIfResumed("视频长度不能低于3s");
                            break;
                        }
                        attachments.add(LocalMedia.generateLocalMedia(filePath, "video/mp4"));
                    } else {
                        attachments.add(LocalMedia.generateLocalMedia(filePath, FileUtils.getMimeType(filePath)));
                    }
                }
                attachAdapter.notifyDataSetChanged();
                refreshIconStates();
            } else if (requestCode == 13001) {
                // The topic list is replaced by the "key_topics" list returned from the topic
                // screen, and the row's visibility follows whether that list is empty.
                topics.clear();
                topics = (List<FriendTopic>) data.getSerializableExtra("key_topics");
                flowLayoutLabel.setVisibility(CollectionUtils.isEmpty(topics) ? View.GONE : View.VISIBLE);
                //新建帖子时话题列表尚未初始化
                if (flowLabelAdapter == null) {
                    setupLabelFlow();
                } else {
                    // The adapter's list is reassigned because topics now refers to a different
                    // list object.
                    flowLabelAdapter.themeLabelList = topics;
                    flowLabelAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a location request that is still running so that no fix is delivered after the
        // screen is gone.
        stopLocation();
    }

    /**
     * 上传所有的附件内容
     */
    private void uploadAttachments(ArrayList<UploadAttach> attachments) {
        // Paths containing "files.media.example" go straight into the final list, and every other
        // file is uploaded. The returned paths are appended after them, so 2 existing paths plus 3
        // uploads give those 2 followed by the 3 results.
        ArrayList<UploadAttach> compressImages = new ArrayList<>();
        List<String> pathlist = new ArrayList<>();
        for (UploadAttach uploadAttach : attachments) {
            if (uploadAttach.filePath.contains("files.media.example")) {
                pathlist.add(uploadAttach.filePath);
            } else {
                compressImages.add(uploadAttach);
            }
        }
        //真的没有图片需要上传
        if (CollectionUtils.isEmpty(compressImages)) {
            // When every attachment is already hosted, no upload is made and the post is submitted
            // with the existing paths.
            submitArticle(pathlist);
            return;
        }

        // The request is stored in call so that cancelling the progress dialog can abort it.
        call = FastNetWork.getInstance().uploadFiles(compressImages, new ResponseCallBack<BaseResponse<List<String>>>(this,false) {
            @Override
            public void onSucceed(Response<BaseResponse<List<String>>> response) {
                // The post is submitted only when the server returns a list of paths.
                if(response.body().getResult()!=null){
                    pathlist.addAll(response.body().getResult());
                    submitArticle(pathlist);
                }

            }
            @Override
            public void onFailed(String msg, int errorCode) {
                toastIfResumed(msg == null ? "上传附件失败" : msg);
                dismissDialog();
            }

            @Override
            public void onNetworkError(String errorMsg) {
                toastIfResumed(errorMsg == null ? "上传附件失败" : errorMsg);
                dismissDialog();
            }
        });

    }

    private void submitArticle(List<String> files) {
        // Topic ids are sent in the same order as the topics list.
        List<String> topicids = new ArrayList<>();
        for (FriendTopic topic : topics) {
            topicids.add(topic.getId());
        }
        // An edited post with a non-empty id is sent through modifyReport, and anything else is
        // created through increaseReport. In both cases the address is sent only while
        // showLocation is true and null otherwise.
        if(newsBean!=null && !TextUtils.isEmpty(newsBean.getId())){
            call = FastNetWork.getInstance().modifyReport(newsBean.getId(), edClueTitle.getText().toString().trim(), mContent.getText().toString().trim(), channelId,
                topicids, 1, files, showLocation ? address : null, new ResponseCallBack<BaseResponse<String>>(this,false) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        toastIfResumed("编辑成功,请耐心等待后台审核");
                        dismissDialog();
                        finish();
                        // After a successful edit the screen closes and an EventEditArticle(true)
                        // event is posted for any EventBus subscribers.
                        EventBus.getDefault().post(new EventEditArticle(true));
                    }

                    @Override
                    public void onFailed(String msg, int errorCode) {
                        toastIfResumed(msg == null ? "编辑信息失败" : msg);
                        dismissDialog();
                    }

                    @Override
                    public void onNetworkError(String errorMsg) {
                        toastIfResumed(errorMsg == null ? "编辑信息失败" : errorMsg);
                        dismissDialog();
                    }
                });
        }else{
            call = FastNetWork.getInstance().increaseReport(edClueTitle.getText().toString().trim(), mContent.getText().toString().trim(),
                channelId, topicids, 1, files, showLocation ? address : null, new ResponseCallBack<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        toastIfResumed("新增成功");
                        dismissDialog();
                        finish();
                    }

                    @Override
                    public void onFailed(String msg, int errorCode) {
                        toastIfResumed(msg == null ? "新增信息失败" : msg);
                        dismissDialog();
                    }

                    @Override
                    public void onNetworkError(String errorMsg) {
                        toastIfResumed(errorMsg == null ? "新增信息失败" : errorMsg);
                        dismissDialog();
                    }
                });
        }

    }

    /**
     * Opens the screen with no extra, so every field starts empty and submitting creates a new
     * post.
     */
    public static void startActivityFrom(Activity activity) {
        Intent intent = new Intent(activity, FriendAddActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes the post under "key_news", the key initView reads to prefill the fields and to choose
     * the edit request.
     */
    public static void startWithNews(Activity activity, NewsBean newsBean) {
        Intent intent = new Intent(activity, FriendAddActivity.class);
        intent.putExtra("key_news", newsBean);
        activity.startActivity(intent);
    }


}
