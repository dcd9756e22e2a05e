/*
 * Hosts a post editor: a text field with a remaining-character counter, and a grid of picked
 * photos or videos with camera and gallery buttons. The host activity must implement
 * OnFragmentUpLoadListener, which onAttach enforces. onCreate reads the UpLoadAttachConfig that
 * newInstance stored in the arguments. Picker results arrive in onActivityResult and update
 * selectedMedia, the list the grid adapter was built with. The host calls submit, which checks the
 * text, login and network, then the total attachment size, and only then passes text and media to
 * listener.onSubmit.
 */
package com.eldero.cx.activity.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.UpLoadAttachConfig;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.RemainTextView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.ToastUtils2;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UpLoadAttachFragment extends BaseFragment implements TextWatcher {
    /**
     * Bundle key under which newInstance stores the config and onCreate reads it back.
     */
    private static final String ARG_UPLOAD_CONFIG = "arg_upload_config";
    /**
     * The host activity, set in onAttach and cleared in onDetach, so it is null while the fragment
     * is detached.
     */
    private OnFragmentUpLoadListener listener;
    @BindView(R.id.rv_attach)
    public RecyclerView mAttachView;
    @BindView(R.id.et_content)
    public EditText mContent;
    @BindView(R.id.tv_char_remain)
    public RemainTextView mRemainTextView;
    @BindView(R.id.iv_camera)
    public ImageView ivCamera;
    @BindView(R.id.iv_gallery)
    public ImageView ivGallery;

    private UpLoadAttachConfig config;
    private UpLoadAttachAdapter adapter;
    /**
     * Current attachments, seeded in onCreate from the config's attach list or a new empty list,
     * then changed in place by picker results and sent on submit.
     */
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Upper bound from the config; the camera and gallery buttons refuse to open once
     * selectedMedia reaches it.
     */
    private int maxAttach;
    private Disposable disposable;
    /**
     * Sums the file sizes of all non-null media and blocks submission with a toast if the sum
     * exceeds the configured limit; otherwise, or when the list is null, hands content and media
     * to the listener.
     */
    private void checkAttachSizeAndNotify(String newsContent, ArrayList<LocalMedia> selectMedia){
        //图片视频附件大小检查
        if (selectMedia!=null){
            long fileSizeTotal = 0;
            for(int i = 0; i < selectMedia.size(); i++){
                if(selectMedia.get(i)!=null){
                    // Measures the compressed file if there is one, else the real path, else the
                    // raw path.
                    String path = TextUtils.isEmpty(selectMedia.get(i).getCompressPath()) ?
                            TextUtils.isEmpty(selectMedia.get(i).getRealPath()) ?
                                    selectMedia.get(i).getPath() : selectMedia.get(i).getRealPath() : selectMedia.get(i).getCompressPath();
                    fileSizeTotal = fileSizeTotal+ AlbumPicker.getFileSize(path);
                }

            }
            // The limit is in megabytes: a max of 10 becomes 10*1024*1024 = 10485760 bytes, so a 6
            // MB file and a 5 MB file together fail.
            if (fileSizeTotal> config.getMaxAttachSize()*1024*1024){
                ToastUtils2.show(getString(R.string.core_errcode_attach_not_video_overflowwer, config.getMaxAttachSize()));
                return;
            }
        }
        if (listener!=null){
            listener.onSubmit(newsContent,selectMedia);
        }
    }
    /**
     * get new instance of {@link UpLoadAttachFragment }
     *
     * @return {@link UpLoadAttachFragment }
     */
    public static UpLoadAttachFragment newInstance(UpLoadAttachConfig config) {
        // The config travels as a Parcelable argument, so it is restored with the fragment;
        // onCreate throws if the config is missing.
        final UpLoadAttachFragment fragment = new UpLoadAttachFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_UPLOAD_CONFIG, config);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * {@link BaseFragment#getLayoutId()}
     */
    @Override
    public int getLayoutId() {
        return R.layout.core_fragment_up_load_attach;
    }

    /**
     * 此方法中初始化控件，给控件设置属性等等
     */
    @Override
    public void initView() {
        // The adapter receives selectedMedia and maxAttach, which onCreate fills from the config.
        adapter = new UpLoadAttachAdapter(getActivity(), false, true,
                mAttachView, selectedMedia, maxAttach, this);
        mAttachView.setLayoutManager(new AutoGridLayoutManager(getActivity(), config.getSpanCount()));
        mAttachView.setAdapter(adapter);
        mContent.addTextChangedListener(this);
        mContent.setFocusableInTouchMode(true);
        mContent.requestFocus();
        ivCamera.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        mRemainTextView.setMaxNum(config.getMaxInputNum());
        mContent.setHint(config.getInputHint());
        String inputContent = config.getInputContent();
        if (!TextUtils.isEmpty(inputContent)) {
            mContent.setText(inputContent);
            // Puts the cursor after the prefilled text so typing continues at its end.
            mContent.setSelection(inputContent.length());
        }
        // Seeds the counter with the untrimmed length of the prefilled text; later edits count the
        // trimmed length in afterTextChanged.
        mRemainTextView.setCurrentNum(TextUtils.isEmpty(inputContent) ? 0 : inputContent.length());

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts characters after trimming, so leading and trailing spaces are free: "  hi "
        // counts as 2. submit compares this count with the counter's maximum.
        String stringTrim = mContent.getText().toString().trim();
        mRemainTextView.setCurrentNum(stringTrim.length());
    }

    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.iv_camera){
            // Opens the camera only while below the limit; with maxAttach 9 and 9 items already
            // picked, it shows the max-image toast instead.
            if (selectedMedia.size()<maxAttach){
                if (PermissionUtils.isGranted("CAMERA")){
                    AlbumPicker.openCamera(UpLoadAttachFragment.this);
                }else{
                    if (listener!=null){
                        // Shows an explanation through the host while the system permission prompt
                        // is up. Grant or plain denial hides it; denial forever reports an error
                        // instead.
                        listener.setLoading(true,"使用拍摄功能拍摄照片，示例应用需要获取您相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
                    }
                    PermissionUtils.permission("CAMERA")
                            .callback(new PermissionUtils.FullCallback(){

                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    if (null != listener){
                                        listener.setLoading(false,"");
                                    }
                                    AlbumPicker.openCamera(UpLoadAttachFragment.this);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    // An empty forever-denied list means the user only declined
                                    // this time, so only the loading message is cleared.
                                    if (ObjectUtils.isEmpty(permissionsDeniedForever)){
                                        if (null != listener){
                                            listener.setLoading(false,"");
                                        }

                                    }else{
                                        if (null != listener){
                                            listener.showError("该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开");

                                        }
                                    }
                                }
                            })
                            .request();
                }

            }else{
                ToastUtils.showShort(getString(R.string.core_errcode_attach_max_image, maxAttach));
            }
        }else if (v.getId() == R.id.iv_gallery){
            if (selectedMedia.size()<maxAttach){
                // The gallery gets the limit and the current adapter data; its result replaces
                // selectedMedia as a whole in onActivityResult.
                AlbumPicker.openGallery(UpLoadAttachFragment.this,maxAttach,false,adapter.getData());
            }else{
                ToastUtils.showShort(getString(R.string.core_errcode_attach_max_image, maxAttach));
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: // 图片、视频、音频选择结果回调
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // The gallery result replaces the list: it is cleared and refilled in place
                    // rather than reassigned, then the adapter redraws.
                    selectedMedia.clear();
                    selectedMedia.addAll(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case PictureConfig.REQUEST_CAMERA: // 相机结果回调
                    List<LocalMedia> cameraList = PictureSelector.obtainSelectorList(data);
                    // A camera shot is appended to the existing picks instead of replacing them.
                    selectedMedia.addAll(cameraList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once if the host does not implement the listener, because submit and the
        // permission callbacks call it.
        if (!(context instanceof OnFragmentUpLoadListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentUpLoadListener");
        }else {
            listener = (OnFragmentUpLoadListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            config = getArguments().getParcelable(ARG_UPLOAD_CONFIG);
            if (null == config) {
                throw new IllegalArgumentException("the mUpLoadAttachConfig should not be null");
            }
            // A missing attach list becomes an empty one, so the size checks and addAll calls
            // elsewhere never see null.
            selectedMedia = config.getAttachList();
            if (selectedMedia == null) {
                selectedMedia = new ArrayList<>();
            }
            maxAttach = config.getMaxAttach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        disposeRequest();
        // Drops the host reference; the permission callbacks check listener for null before using
        // it.
        listener = null;
    }

    /**
     * Checks run in order and stop at the first failure: empty trimmed text, text over the
     * counter's maximum, expired login, then no network. Only after all four pass is the
     * attachment size checked.
     */
    public void submit(){
        String newsContent = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(newsContent)){
            ToastUtils2.show("请输入内容");
        }else if(mRemainTextView.getCurrentNum() > mRemainTextView.getMaxNum()){
            ToastUtils2.show("输入内容过长");
        }else if(listener.isLoggedIn()==false){
                ToastUtils2.show("登录身份信息失效，请重新登录！");
        }else if (!NetworkUtils.isConnected()){
            ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
        }else{
            checkAttachSizeAndNotify(newsContent,selectedMedia);
        }
    }
    /**
     * Callbacks the host activity must provide: receive the submission, show or hide a loading
     * message, show an error, and report login state.
     */
    public interface OnFragmentUpLoadListener {
        void onSubmit(String newsContent, ArrayList<LocalMedia> selectMedia);
        void setLoading(boolean isLoading, String msg);
        void showError(String errorMessage);
        boolean isLoggedIn();
    }
    /**
     * Disposes the held subscription only if it exists and is still active, so repeated calls do
     * nothing.
     */
    private void disposeRequest() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }
}
