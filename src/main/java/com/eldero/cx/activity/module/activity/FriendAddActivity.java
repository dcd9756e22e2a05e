/*
 * Screen for composing a new post or editing an existing one. The post has text, a label
 * (channel), up to nine photos or one video, and an optional location. When a NewsBean arrives in
 * the intent, initView fills the form from it and submission goes to editArticle instead of
 * addArticle. Submitting follows a fixed chain: compressAttachments, then validateAndUpload, then
 * uploadAttachments, then submitArticle. Paths that already start with the remote prefix skip
 * compression and upload and are sent as they are. publicVisible, locationGranted and address are
 * shared by the permission flow, the location listener and the switch, and submitArticle sends
 * whatever values they hold at that moment.
 */
package com.eldero.cx.activity.module.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.adapter.ClueLabelAdapter;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.event.ArticleEditedEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ImagePicker;
import com.eldero.cx.activity.utils.LabelCache;
import com.eldero.cx.activity.utils.ListUtils;

import com.blankj.utilcode.util.PermissionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
public class FriendAddActivity extends BaseActivity {

    /**
     * Cap on attachments, used both by the picker buttons and by the remaining-slot counts passed
     * to the gallery and camera.
     */
    public static final int MAX_ATTACH_COUNT = 9;

    /**
     * The same list instance is handed to UpLoadAttachAdapter, so code that changes this list must
     * call notifyDataSetChanged to refresh the grid.
     */
    public ArrayList<UploadAttach> attachList = new ArrayList<>();
    public UpLoadAttachAdapter attachAdapter;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.recycler_attach)
    public RecyclerView mAttachView;
    @BindView(R.id.ed_clue_content)
    public EditText mContent;
    @BindView(R.id.tv_location_address)
    public TextView mLocationTv;
    @BindView(R.id.ll_location)
    public View mLocationView;
    @BindView(R.id.flow_layout_label)
    public FlowLayout clueLabel;
    @BindView(R.id.tv_gallery)
    public TextView tvGallery;
    @BindView(R.id.tv_camera)
    public TextView tvCamera;
    @BindView(R.id.tv_visiability_tip)
    public TextView publishVisiabilityType;
    @BindView(R.id.tv_public_visiable)
    public TextView mUserShowStateView;
    @BindView(R.id.ll_label)
    public LinearLayout labelLinear;
    @BindView(R.id.switch_button)
    public WiperSwitch wiperSwitch;
    @BindView(R.id.tv_size)
    public TextView tvSize;
    @BindView(R.id.rl_publish_visiable)
    public View llPublishType;

    /**
     * A value of 0 means no label is chosen yet; refreshLabelFlow then picks the first displayable
     * label.
     */
    public long channelId;
    public List<ThemeLabel> themeLabels = new ArrayList<>();//全部类型
    /**
     * This list is passed to ClueLabelAdapter by reference, so it is cleared and refilled in place
     * rather than reassigned.
     */
    public List<ThemeLabel> displayLabels = new ArrayList<>();//线索需要显示的类型
    public ClueLabelAdapter labelAdapter;
    public NewsBean news;
    // 声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    //定位类型 默认为用户可见
    public boolean publicVisible=true;

    /**
     * Starts false, so the first tap on the visibility row or switch always goes through the
     * permission request before anything is toggled.
     */
    public boolean locationGranted=false;
    /**
     * Sent with the post; set from the edit data, from the location fix, or from the address
     * picker result.
     */
    public String address;

    /**
     * 定位的监听事件
     */
    public AMapLocationListener locationListener= aMapLocation -> {
        // A null fix is ignored. An error code of 0 means success, in which case the address is
        // stored and shown and the one-shot client is stopped; any other code only shows the
        // failure text, and address keeps its previous value.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                address = aMapLocation.getAddress();
                mLocationTv.setText(aMapLocation.getAddress());
                stopLocation();
            } else {
                mLocationTv.setText("定位失败");
                toastIfResumed("定位失败！");
            }
        }
    };

    public static void start(Activity activity){
        // Opens the screen in create mode with no "key_news" extra, so news stays null.
        activity.startActivity(new Intent(activity,FriendAddActivity.class));
    }

    public static void startEdit(Activity activity, NewsBean news){
        Intent intent=new Intent(activity,FriendAddActivity.class);
        // initView reads this extra back, and its presence switches the whole screen into edit
        // mode.
        intent.putExtra("key_news",news);
        activity.startActivity(intent);
    }


    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }


    @Override
    public int setParentView() {
        return R.layout.activity_friend_add;
    }


    @Override
    public void doOnClick(View v) {
        if(v.getId()==R.id.ll_location){//发布位置
            PublishSelectAddressActivity.start(FriendAddActivity.this);
        }else if(v.getId()==R.id.rl_publish_visiable){//点击选择显示状态
            toggleVisibility();
        }else if (v.getId()==R.id.tv_gallery){//选择相册
            // Only one video is allowed and it cannot be mixed with more picks, so any video
            // blocks the gallery.
            if (attachAdapter.hasVideo()) {//有视频
                toastIfResumed(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }
            if(attachAdapter.getItems().size()>=MAX_ATTACH_COUNT){
                toastIfResumed(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT)
                );
                return;
            }
            int photoSize = attachAdapter.getItems().size();
            // With items already present, only the free slots are offered; for example, 4 attached
            // gives 9 − 4 = 5. An empty list opens the picker with the full count of 9 and a
            // different flag set.
            if(photoSize > 0){
                ImagePicker.openGallery(this,MAX_ATTACH_COUNT - photoSize,false,true);
            }else{
                ImagePicker.openGallery(this,9,true);
            }
        }else if(v.getId()==R.id.tv_camera){//选择相机

            if (attachAdapter.hasVideo()) {
                toastIfResumed(getString(R.string.clue_publish_attach_over_max_video_tip));
                return;
            }
            if(attachAdapter.getItems().size()>=MAX_ATTACH_COUNT){
                toastIfResumed(String.format(getString(R.string.clue_publish_attach_over_max_pic_tip), MAX_ATTACH_COUNT)
                );
                return;
            }
            // Passes one code when nothing is attached and another otherwise; launchCamera
            // forwards it to the camera screen as recordVideoSecond.
            launchCamera(attachList.size() == 0 ? 259 : 257);

        }
    }

    @Override
    public void initData() {

        // The label list comes from LabelCache when it has entries; otherwise it is fetched, which
        // also fills the cache for later screens.
        if(!ListUtils.isEmpty(LabelCache.get())){
            themeLabels=LabelCache.get();
            refreshLabelFlow();
        }else{
            loadThemeLabels();
        }

    }

    private void loadThemeLabels(){
        ApiManager.getInstance().getThemeLabels(new ApiCallback<BaseResponse<List<ThemeLabel>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<ThemeLabel>>> response) {
                // A null result leaves themeLabels and the flow unchanged and shows no message.
                if(response.body().getResult()!=null){
                    themeLabels= response.body().getResult();
                    refreshLabelFlow();
                    LabelCache.save(response.body().getResult());
                }
            }

            @Override
            public void onFailure(String reason, int errorCode) {
                showLabelLoadError(FriendAddActivity.this,reason==null?"获取分类类型失败":reason);
            }

            @Override
            public void onError(String error) {
                showLabelLoadFailure(FriendAddActivity.this, error == null ? "获取分类类型失败" : error);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        resolveInputForAdjustResize();
        initTitleBar();
        // news must be read before initLabelFlow, because channelId is given to ClueLabelAdapter
        // when it is built and marks the preselected label.
        news=(NewsBean)getIntent().getSerializableExtra("key_news");
        if(news!=null){
            channelId=news.getChannelId();
            mContent.setText(news.getBody());
            // A saved address means the post was published with a location, so the location row is
            // shown and visibility is set on.
            if(!TextUtils.isEmpty(news.getAddress())){
                publicVisible = true;
                address = news.getAddress();
                mLocationView.setVisibility(View.VISIBLE);
                mLocationTv.setText(news.getAddress());
            }
            if(!ListUtils.isEmpty(news.getLitpic())){
                for(String url:news.getLitpic()){
                    // Remote URLs containing ".mp4" become video attachments (type 2) with no
                    // cover; all other URLs become image attachments (type 0).
                    if(url.contains(".mp4")){
                        UploadAttach attach=new UploadAttach(2,url,null);
                        attachList.add(attach);
                    }else {
                        attachList.add(new UploadAttach(0, url));
                    }
                }
            }
        }
        //监听
        mLocationView.setOnClickListener(this);

        tvGallery.setOnClickListener(this);

        tvCamera.setOnClickListener(this);

        llPublishType.setOnClickListener(this);
        wiperSwitch.setDrawables(R.drawable.core_btn_small_on,R.drawable.core_btn_small_off,R.drawable.core_icon_white_small_btn);
        wiperSwitch.setEnabled(true);
        // The switch starts on only when editing a post that has an address; new posts start with
        // it off even though publicVisible defaults to true.
        wiperSwitch.setChecked(news != null && !TextUtils.isEmpty(news.getAddress()));
        wiperSwitch.setOnChangedListener((wiperSwitch, checkState) -> {
            onSwitchChanged(wiperSwitch,checkState);
        });
        //初始化附件的adapter
        initAttachAdapter();
        initLabelFlow();
    }

    /**
     * 附件列表适配器
     */
    private void initAttachAdapter() {
        // Built after attachList is filled in edit mode, so the adapter shows the existing
        // attachments right away.
        attachAdapter =new UpLoadAttachAdapter(this, mAttachView,attachList, MAX_ATTACH_COUNT, this);
        attachAdapter.setOnAddClickListener(() -> updateAttachIcons());
        mAttachView.setLayoutManager(new GridLayoutManager(this, 3));
        mAttachView.setAdapter(attachAdapter);
        mAttachView.setNestedScrollingEnabled(false);
    }

    private void initLabelFlow(){

        labelAdapter = new ClueLabelAdapter(R.layout.clue_flowlayout_item_clue_theme_label, displayLabels, channelId);
        // Allows up to 20 selected labels in the adapter, but selectTheme keeps only the last
        // clicked id in channelId.
        labelAdapter.setMaxSelect(20);
        clueLabel.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(this::selectTheme);
    }


    /**
     * 标题栏初始化函数
     */

    private void initTitleBar() {
        titleBar.setRightText(getString(R.string.cancel));
        titleBar.showRightButton();
        titleBar.setOnBackListener(() -> finish());
        // The right button is the submit action. Text that is empty after trimming is rejected.
        // With attachments, a non-cancelable loading dialog is shown and the compress chain
        // starts; without them, the post is submitted directly with a null attachment list.
        titleBar.setOnRightListener(() -> {
            String content=mContent.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                toastIfResumed("输入内容不能为空和空格哦！");
                return;
            }
            if(attachList.size()>0){
                LoadingDialog.show(this,false);
                 compressAttachments();
            }else{
                showDialog();
                submitArticle(null);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            // The address screen may return only a detail string; when "tag_location" is empty,
            // the address is read from "tag_location_detail".
            if(requestCode==11002){//位置选择

                address=data.getStringExtra(TextUtils.isEmpty(data.getStringExtra("tag_location"))?"tag_location_detail":"tag_location");
                mLocationTv.setText(address);

            }else if(requestCode==3) {

                ArrayList<String> paths = data.getStringArrayListExtra("jcamera_image_path");
                String videoPath = data.getStringExtra("jcamera_video_path");
                // A video result carries its cover as the first image path and its length in
                // "jcamera_video_length" (0 when missing), which is stored as a string in
                // whenLong.
                if (videoPath != null) {// 拍摄的视频
                    String coverPath = paths.get(0);
                    long duration = data.getLongExtra("jcamera_video_length", 0);
                    UploadAttach attach = new UploadAttach(2,videoPath,coverPath);
                    attach.whenLong=String.valueOf(duration);
                    attachList.add(attach);
                }else{
                    // Without a video, each returned image path becomes its own image attachment,
                    // in the order given.
                    for(String url:paths){
                        attachList.add(new UploadAttach(0,url));
                    }
                }
                attachAdapter.notifyDataSetChanged();
                updateAttachIcons();

            }else if(requestCode==188){//选择相册成功
                List<LocalMedia> medias=PictureSelector.obtainMultipleResult(data);
                int index=0;
                // Every ".mp4" entry reads its duration from the media item at its own index.
                for(String url:ImagePicker.getPaths(data)){
                    int current=index++;
                    if(url.contains(".mp4")){
                        long duration=medias.get(current).getDuration();
                        // Durations under 3000 (3 s) stop the loop; items added earlier in it
                        // are still refreshed.
                        if(duration<3000){
                            toastIfResumed("视频长度不能低于3s");
                            break;
                        }
                        UploadAttach attach=new UploadAttach(2,url,null);
                        attachList.add(attach);
                    }else {
                        attachList.add(new UploadAttach(0, url));
                    }
                }
                attachAdapter.notifyDataSetChanged();
                updateAttachIcons();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running location request so the listener no longer receives fixes for a
        // destroyed screen.
        stopLocation();
    }

    /**
     * 压缩附件
     */
    private void compressAttachments() {
        // Runs on the io scheduler. Each local item is compressed in place, then the same list is
        // emitted to the main thread for size checks. Any exception from compress only closes the
        // loading dialog, with no message.
        Disposable disposable= Observable.create(emitter -> {
            for(UploadAttach item:attachList){
                if(!item.filePath.startsWith("http://files.example")){
                    item.compress();
                }
            }
            emitter.onNext(attachList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(data -> {
                    validateAndUpload((ArrayList<UploadAttach>) data);
                }, throwable -> dismissDialog());
        CompositeDisposable compositeDisposable=new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * 附件选择按钮更新
     */
    private void updateAttachIcons() {
        // Switches each button between its active (_p) and inactive (_n) icon. It runs after every
        // change to the list, so the icons match the checks in doOnClick.
        setTopDrawable(tvGallery, canUseGallery() ? R.drawable.core_icon_gallery_p : R.drawable.core_icon_gallery_n);
        setTopDrawable(tvCamera, canUseCamera() ? R.drawable.core_icon_camera_p : R.drawable.core_icon_camera_n);
    }

    private void setTopDrawable(TextView buttomButton, int resId) {
        buttomButton.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    private boolean canUseCamera() {
        // True only when no video is attached and fewer than 9 items are present; canUseGallery
        // applies the identical rule.
        return !attachAdapter.hasVideo() && attachAdapter.getItems().size() < MAX_ATTACH_COUNT;
    }

    private boolean canUseGallery() {
        return !attachAdapter.hasVideo() && attachAdapter.getItems().size() < MAX_ATTACH_COUNT;
    }

    /**
     * 改变显示状态
     */
    private void toggleVisibility() {
        // When permission is known to be granted, the switch is flipped and onSwitchChanged
        // applies the new state; otherwise the permission request decides the state itself.
        if(locationGranted){
            wiperSwitch.setChecked(!wiperSwitch.isChecked());
            wiperSwitch.invalidate();
            onSwitchChanged(wiperSwitch,wiperSwitch.isChecked());
        }else{
            requestLocationPermission();
        }
    }

    /**
     * 申请定位权限
     */
    @SuppressLint("WrongConstant")
    private void requestLocationPermission(){
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                // Granting forces visibility on and starts a one-shot location fix to fill
                // address. Denial forces it off and hides the location row; the address already
                // held is kept.
                locationGranted=true;
                publicVisible=true;
                updateVisibilityState();
                startLocation();
            }

            @Override
            public void onDenied(List<String> grantedList, List<String> deniedList) {
                locationGranted=false;
                publicVisible=false;
                updateVisibilityState();
            }
        }).request();
    }


    /**
     * 根据显示状态刷新位置信息的显示
     */
    private void updateVisibilityState(){
        // This is the single place that keeps the label text, the switch position and the location
        // row in step with publicVisible; callers change the flag first and then call this.
        if(!publicVisible){//不显示
            mUserShowStateView.setText("隐藏");
            mUserShowStateView.setSelected(false);
            wiperSwitch.setChecked(false);
            wiperSwitch.invalidate();
            publishVisiabilityType.setText("（不上传发生位置）");
            mLocationView.setVisibility(View.GONE);
        }else{
            mUserShowStateView.setText("显示");
            mUserShowStateView.setSelected(true);
            wiperSwitch.setChecked(true);
            wiperSwitch.invalidate();
            publishVisiabilityType.setText("（上传发生位置）");
            mLocationView.setVisibility(View.VISIBLE);
        }
    }

    //开启定位
    public void startLocation(){
        // Stops any earlier client first, so repeated grants do not leave an old request
        // delivering to the listener.
        stopLocation();
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //开启定位
        locationClient.startLocation();
    }


    /**
     * 取消定位
     */
    private void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 开启Dialog
     */
    private void showDialog(){
        LoadingDialog.show(this);
        // The submit button is disabled while a request runs, so a second tap cannot start a
        // parallel submission; dismissDialog re-enables it.
        titleBar.getTitleRightBtn().setSelected(false);
        titleBar.getTitleRightBtn().setClickable(false);
        // Cancelling the dialog aborts the request stored in call and restores the button. When
        // call is null, the dialog closes but the button stays disabled.
        LoadingDialog.dialog.setOnCancelListener(dialog -> {
            if(call!=null){
                call.cancel();
                dismissDialog();
            }
        });
    }

    /**
     * 关闭Dialog
     */
    private void dismissDialog(){
        LoadingDialog.dismissLoading();
        titleBar.getTitleRightBtn().setSelected(true);
        titleBar.getTitleRightBtn().setClickable(true);
    }

    /**
     * 开始刷新分类
     */
    private void refreshLabelFlow(){
        displayLabels.clear();
        clueLabel.setVisibility(View.VISIBLE);
        // Only labels with a non-zero id are copied, as new objects holding just the id and title.
        // For example, ids [0, 5, 7] become [5, 7], and with channelId still 0, label 5 is
        // selected and becomes channelId. This needs labelAdapter already created by
        // initLabelFlow.
        for(int i=0;i<themeLabels.size();i++){
            if(themeLabels.get(i).getId()!=0){
                ThemeLabel label=new ThemeLabel();
                label.setId(themeLabels.get(i).getId());
                label.setTitle(themeLabels.get(i).getTitle());
                displayLabels.add(label);
            }
        }
        if(channelId==0&&!ListUtils.isEmpty(displayLabels)){
            labelAdapter.select(displayLabels.get(0));
            channelId=displayLabels.get(0).getId();
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * 选择分类
     */
    private void selectTheme(ThemeLabel themeLabel){
        channelId=themeLabel.getId();
    }

    /**
     * 发布和编辑请求需要区分
     */
    private void submitArticle(List<String> attachs){
        // Both branches send the trimmed text, channelId, a constant 1, publicVisible and address.
        // attachs is null when there were no attachments, and otherwise holds the final remote
        // URLs.
        if(news!=null){//编辑
            call=ApiManager.getInstance().editArticle(news.getId(), null,mContent.getText().toString().trim(), channelId, 1, publicVisible
                    , address, attachs, new ApiCallback<BaseResponse<String>>(this,false) {
                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                            showEditSuccess(FriendAddActivity.this,"编辑成功,请耐心等待后台审核");
                            dismissDialog2(FriendAddActivity.this);
                            FriendAddActivity.this.finish();
                            // The event is posted after finish so other screens can reload the
                            // edited post; the add branch posts nothing.
                            EventBus.getDefault().post(new ArticleEditedEvent(true));
                        }

                        @Override
                        public void onFailure(String reason, int errorCode) {
                            showEditError(FriendAddActivity.this,reason==null?"编辑信息失败":reason);
                            dismissDialog2(FriendAddActivity.this);
                        }

                        @Override
                        public void onError(String error) {
                            showEditErrorMessage(FriendAddActivity.this,error==null?"编辑信息失败":error);
                            dismissDialog2(FriendAddActivity.this);
                        }
                    });
        }else{
            // The request is kept in call so the loading dialog's cancel listener can abort it.
            call=ApiManager.getInstance().addArticle(null,mContent.getText().toString().trim(), channelId, 1, publicVisible
                    , address, attachs, new ApiCallback<BaseResponse<String>>(this) {
                        @Override
                        public void onSuccess(Response<BaseResponse<String>> response) {
                            showAddSuccess(FriendAddActivity.this,"新增成功");
                            dismissDialog2(FriendAddActivity.this);
                            FriendAddActivity.this.finish();
                        }

                        @Override
                        public void onFailure(String reason, int errorCode) {
                            showAddError(FriendAddActivity.this,reason==null?"新增信息失败":reason);
                            dismissDialog2(FriendAddActivity.this);
                        }

                        @Override
                        public void onError(String error) {
                            showAddErrorMessage(FriendAddActivity.this,error==null?"新增信息失败":error);
                            dismissDialog2(FriendAddActivity.this);
                        }
                    });
        }
    }

    /**
     * 附件上传
     */
    private  void uploadAttachments(ArrayList<UploadAttach> localAttachList){
        ArrayList<UploadAttach> upAttachList=new ArrayList<>();
        List<String> httpAttachList=new ArrayList<>();
        // Splits the list by the remote prefix. For example, 2 remote and 3 local items upload
        // only the 3; the URLs the server returns are appended after the 2 existing ones, so
        // remote entries come first in the submitted list.
        for(UploadAttach item:localAttachList){
            if(item.filePath.startsWith("http://files.example")){
                httpAttachList.add(item.filePath);
            }else{
                upAttachList.add(item);
            }
        }
        // When everything is already remote, the upload step is skipped and the URLs go straight
        // to submission.
        if(ListUtils.isEmpty(upAttachList)){
            submitArticle(httpAttachList);
            return;
        }
        call= ApiManager.getInstance().uploadFiles(upAttachList, new ApiCallback<BaseResponse<List<String>>>(this,false) {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                if(response.body().getResult()!=null){
                    httpAttachList.addAll(response.body().getResult());
                    submitArticle(httpAttachList);
                }
            }

            @Override
            public void onFailure(String reason, int errorCode) {
                showUploadError(FriendAddActivity.this,reason==null?"上传附件失败":reason);
                dismissDialog2(FriendAddActivity.this);
            }

            @Override
            public void onError(String error) {
                showUploadErrorMessage(FriendAddActivity.this,error==null?"上传附件失败":error);
                dismissDialog2(FriendAddActivity.this);
            }
        });
    }


    @SuppressLint("WrongConstant")
    private void launchCamera(int recordVideoSecond) {
        PermissionUtils.permission("STORAGE","CAMERA",Manifest.permission.RECORD_AUDIO).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                // The remaining slots are passed to the camera screen; for example, 3 attached
                // gives 9 − 3 = 6.
                PublishCameraActivity.startForResult(FriendAddActivity.this, recordVideoSecond,MAX_ATTACH_COUNT-getAttachList(FriendAddActivity.this).size());
            }

            @Override
            public void onDenied(List<String> grantedList, List<String> deniedList) {
                showMessage(FriendAddActivity.this, FriendAddActivity.this.getString(R.string.clue_no_promission_tip));
            }
        }).request();
    }

    /**
     * Receives the compressed list on the main thread. A null entry stops with an error naming its
     * 1-based position. A total size over 30 × 1024 × 1024 = 31,457,280 bytes also stops; for
     * example, three items of 12 MB each make 36 MB and are rejected. A null list does nothing at
     * all, and the dialog stays open.
     */
    public void validateAndUpload(ArrayList<UploadAttach> base64StrList) {
        if(base64StrList!=null){
            long size=0;
            for(int i=0;i<base64StrList.size();i++){
                UploadAttach item=  base64StrList.get(i);
                if(item==null){
                    toastIfResumed(getString(R.string.core_errcode_compress_image,i+1));
                    dismissDialog();
                    return;
                }
                size+=item.size;
            }
            if(size>30*1024*1024){
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                dismissDialog();
                return;
            }
            showDialog();
            uploadAttachments(base64StrList);
        }
    }

    private void onSwitchChanged(WiperSwitch wiperSwitch,boolean checkState){
        // Without a recorded grant, the requested state is not applied; the permission callbacks
        // set visibility instead, with on when granted and off when denied.
        if(locationGranted){
            publicVisible=checkState;
            updateVisibilityState();
        }else{
            requestLocationPermission();
        }
    }


    public static void showUploadErrorMessage(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }

    /**
     * The static helpers below only forward to the instance, so the anonymous callbacks can reach
     * private members through an explicit activity argument.
     */
    public static void dismissDialog2(FriendAddActivity activity){
        activity.dismissDialog();
    }

    public static void showAddSuccess(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }

    public static void showUploadError(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }
    public static void showAddError(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }
    public static void showAddErrorMessage(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }

    public static void showEditSuccess(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }

    public static void showEditError(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }
    public static void showEditErrorMessage(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }
    /**
     * Writes the flag directly without refreshing the UI; callers must follow with
     * updateVisibilityState to keep the views in step.
     */
    public static boolean setLocationGranted(FriendAddActivity activity,boolean locationGranted){
        activity.locationGranted=locationGranted;
        return locationGranted;
    }

    public static boolean setPublicVisible(FriendAddActivity activity,boolean publicVisble){
        activity.publicVisible=publicVisble;
        return publicVisble;
    }

    public static void refreshLabelFlow(FriendAddActivity activity){
        activity.refreshLabelFlow();
    }

    public static void updateVisibilityState(FriendAddActivity activity){
        activity.updateVisibilityState();
    }

    public static void showMessage(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }

    public static void showLabelLoadFailure(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }
    public static void showLabelLoadError(FriendAddActivity activity,String reason){
        activity.toastIfResumed(reason);
    }
    public static List<ThemeLabel> setThemeLabels(FriendAddActivity activity,List<ThemeLabel> themeLabels){
        activity.themeLabels=themeLabels;
        return themeLabels;
    }
    public static void submitArticle(FriendAddActivity activity,List<String> content){
        activity.submitArticle(content);
    }
    /**
     * Returns the live list, not a copy, as a raw type; launchCamera uses its size to compute the
     * remaining slots.
     */
    public static ArrayList getAttachList(FriendAddActivity activity){
       return activity.attachList;
    }





}
