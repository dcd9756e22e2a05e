/*
 * Screen for filing, or viewing the state of, a complaint about a mall item whose id arrives in
 * the launching intent. Setup builds a fixed set of complaint-type labels and an attachment grid
 * limited to three items, then fetches existing complaints for that id; the first one, if present,
 * pre-fills the label, text, pictures and feedback, and its status decides whether the submit
 * button stays usable. Submitting trims the text and checks connectivity. It then either sends the
 * complaint directly or sums the attachment sizes, uploads the files and passes the returned
 * strings to the complaint request. Gallery and camera results are appended to selectedMedia, the
 * list the attachment adapter shows.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.MallComplaint;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.adapter.FlowLabelMallAdapter;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.AlbumPicker;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallComplaintActivity extends BaseActivity {

    /**
     * View fields stay public and non-final because MallComplaintActivity_ViewBinding assigns them
     * directly and sets them back to null on unbind.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;//标签
    @BindView(R.id.ed_clue_content)
    public EditText edClueContent;//投诉内容
    @BindView(R.id.tv_size)
    public TextView tvSize;//大小提示
    @BindView(R.id.recycler_attach)
    public RecyclerView recyclerAttach;//附件列表
    @BindView(R.id.tv_gallery)
    public TextView tvGallery;//附件按钮
    @BindView(R.id.tv_camera)
    public TextView tvCamera;//相机按钮
    @BindView(R.id.tv_ok)
    public TextView tvOk;
    @BindView(R.id.rl_feedback)
    public RelativeLayout rlFeedback;
    @BindView(R.id.tv_feedback_text)
    public TextView tvFeedbackText;
    @BindView(R.id.tv_permission)
    public TextView tvPermission;//相机提示

    //投诉内容
    private String clueContent;

    /**
     * 标签适配器
     */
    private FlowLabelMallAdapter labelAdapter;
    /**
     * 默认选中的标签
     */
    private String complaintType = "其他问题";

    /**
     * 附件适配器
     */
    private UpLoadAttachAdapter attachAdapter;
    /**
     * 已选的附件
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * 附件最大数
     */
    private int maxAttachCount = 3;
    /**
     * 投诉列表
     */
    private List<MallComplaint> complaints;
    /**
     * id
     */
    private String keyId;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_complaint;
    }

    /**
     * The success callback of getDetail uses keyId, labelAdapter, attachAdapter and the bound
     * views, so this must run only after initView has set them up.
     */
    @Override
    public void initData() {
        getDetail();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The extra name must match the one written by start(); without it keyId is null and is
        // still passed to both the detail and submit requests.
        keyId = getIntent().getStringExtra("key_id");

        initTitleBar();
        // doOnClick branches on exactly these three view ids.
        tvGallery.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        //投诉类型标签
        initLabels();

        //附件
        attachAdapter = new UpLoadAttachAdapter(this, false, true,
                recyclerAttach, selectedMedia, maxAttachCount, this);
        // maxAttachCount is passed both to the adapter and to this layout manager, so changing the
        // limit affects both.
        recyclerAttach.setLayoutManager(new AutoGridLayoutManager(this, maxAttachCount));
        recyclerAttach.setAdapter(attachAdapter);
    }

    @Override
    public void doOnClick(View v) {
        int oid = v.getId();
        // Gallery and camera share the same limit check on selectedMedia; with three items already
        // chosen, neither opens and a toast naming the maximum is shown instead.
        if (oid == R.id.tv_gallery) {
            //相册
            if (selectedMedia.size() < maxAttachCount) {
                AlbumPicker.openGallery(this, maxAttachCount, false, attachAdapter.getData());
            } else {
                ToastUtils.showShort(getString(R.string.core_errcode_attach_max_image, maxAttachCount));
            }
        } else if (oid == R.id.tv_camera) {
            //相机
            if (selectedMedia.size() < maxAttachCount) {
                // While permission is missing, an explanatory tip is shown before the system
                // request; it is hidden again on grant, on an ordinary denial, or when the
                // settings dialog closes.
                if (PermissionUtils.isGranted("CAMERA")) {
                    AlbumPicker.openCamera(this);
                } else {
                    tvPermission.setVisibility(View.VISIBLE);
                    tvPermission.setText("使用拍摄功能拍摄照片，示例应用需要获取您相机权限。允许后，您可以随时通过手机系统设置对授权进行管理。");
                    PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> granted) {
                            tvPermission.setVisibility(View.GONE);
                            AlbumPicker.openCamera(MallComplaintActivity.this);
                        }

                        @Override
                        public void onDenied(List<String> deniedForever, List<String> denied) {
                            // Only a permanent denial leads to the settings dialog, because the
                            // system will not prompt again; the dialog's dismiss listener hides
                            // the tip, so this branch leaves it visible until then.
                            if (!ObjectUtils.isEmpty(deniedForever)) {
                                showCameraPermissionDialog("该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开");
                            } else {
                                tvPermission.setVisibility(View.GONE);
                            }
                        }
                    }).request();
                }
            } else {
                ToastUtils.showShort(getString(R.string.core_errcode_attach_max_image, maxAttachCount));
            }
        } else if (oid == R.id.tv_ok) {
            //完成
            clueContent = edClueContent.getText().toString().trim();
            // Checks run in order: empty trimmed text first, then connectivity. clueContent is
            // kept in a field because submitComplaint reads it later, possibly from the upload
            // callback.
            if (TextUtils.isEmpty(clueContent)) {
                ToastUtils2.show("请详细描述投诉内容");
            } else if (!NetworkUtils.isConnected()) {
                ToastUtils2.show(getString(R.string.core_errcode_network_unavailable));
            } else {
                // With attachments, submitComplaint runs only from the upload success callback;
                // with none it is called at once with a null picture list.
                if (selectedMedia.size() > 0) {
                    checkAttachSizeAndUpload(selectedMedia);
                } else {
                    submitComplaint(null);
                }
            }

        }
    }

    /**
     * 初始化 titlbar
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("投诉");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(new TitleBarView.OnLeftClickListener() {
            @Override
            public void onClick() {
                goBack();
            }
        });
    }

    /**
     * 返回
     */
    private void goBack() {
        finish();
    }

    /**
     * 初始化投诉标签
     */
    private void initLabels() {
        // Label ids are the array indexes as strings, but selection is tracked by title:
        // complaintType starts as the last title, so that default must match one of these strings
        // exactly or no label starts selected.
        String[] titles = {
                "商家拒绝使用指尖",
                "产品质量问题",
                "服务态度不好，商家区别对待",
                "商家引导客户将指尖进行充值，变现",
                "套餐描述与实物不符",
                "其他问题",
        };
        List<ThemeLabel> labels = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(String.valueOf(i));
            label.setTitle(titles[i]);
            labels.add(label);
        }
        // complaintType is handed over as the initially selected title.
        labelAdapter = new FlowLabelMallAdapter(R.layout.layout_item_mall_select_sku, labels, complaintType);
        flowLayoutLabel.setAdapter(labelAdapter);
        labelAdapter.setOnSelectedChangedListener(new FlowLabelMallAdapter.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(ThemeLabel label) {
                onLabelSelected(label);
            }
        });

    }

    /**
     * 点击标签
     */
    private void onLabelSelected(ThemeLabel label) {
        // The title stored here is the value later sent as the complaint type.
        complaintType = label.getTitle();
    }

    /**
     * 筛选大小后上传
     */
    public void checkAttachSizeAndUpload(ArrayList<LocalMedia> medias) {
        // A null list does nothing at all: no toast and no upload.
        if (medias != null) {
            long attachSize = 0;
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i) != null) {
                    // Uses the first non-empty of compressed path, real path and plain path for
                    // each item; null entries are skipped and add nothing to the total.
                    String path = !TextUtils.isEmpty(medias.get(i).getCompressPath()) ? medias.get(i).getCompressPath() : !TextUtils.isEmpty(medias.get(i).getRealPath()) ? medias.get(i).getRealPath() : medias.get(i).getPath();
                    attachSize += AlbumPicker.getFileSize(path);
                }
            }
            //附件总大小上限 30MB
            if (attachSize > 31457280L) {
                ToastUtils2.show(getString(R.string.core_errcode_attach_overflowwer));
            } else {
                uploadAttachments(medias);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the gallery or camera request is handled. New items are appended
        // rather than replacing the list, so pictures loaded by getDetail stay in it.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                    case PictureConfig.REQUEST_CAMERA:
                        selectedMedia.addAll(PictureSelector.obtainSelectorList(data));
                        attachAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    /**
     * 上传附件
     */
    private void uploadAttachments(ArrayList<LocalMedia> medias) {
        // Collects the strings the upload returns; they become the picture list of the complaint.
        List<String> paths = new ArrayList<>();
        // The request is stored in the inherited call field, which submitComplaint replaces with
        // its own request once the upload succeeds.
        call = ApiBannerClient.getInstance().uploadFiles(medias, new ApiCallback<BaseResponse<List<String>>>(this, false) {
            @Override
            public void onFail(String message, int code) {
                ToastUtils2.show(message == null ? "上传附件失败" : message);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.show(message == null ? "上传附件失败" : message);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                // A null result ends the flow silently: no complaint is submitted and no toast is
                // shown.
                if (response.body().getResult() != null) {
                    paths.addAll(response.body().getResult());
                    submitComplaint(paths);
                }
            }
        });
    }

    /**
     * 无权限
     */
    private void showCameraPermissionDialog(String message) {
        // The positive button opens the app's system settings page, the negative one only closes
        // the dialog, and the dismiss listener hides the permission tip.
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtils.launchAppDetailsSettings());
        builder.setOnDismissListener(dialog -> hidePermissionTip(dialog));
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * 隐藏权限提示
     */
    private void hidePermissionTip(DialogInterface dialog) {
        tvPermission.setVisibility(View.GONE);
    }

    /**
     * 提交投诉
     */
    private void submitComplaint(List<String> picList) {
        // Sends the text, keyId, the uploaded strings or null, and the last selected complaint
        // type. On success the screen closes; on failure it stays open with all input kept, so the
        // user can submit again.
        call = ApiBannerClient.getInstance().submitMallComplaint(clueContent, keyId, picList, complaintType, new ApiCallback<BaseResponse<String>>(this, false) {
            @Override
            public void onFail(String message, int code) {
                ToastUtils2.show(message == null ? "投诉失败" : message);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.show(message == null ? "投诉失败" : message);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.show("投诉成功");
                finish();
            }
        });
    }

    /**
     * 根据id获取详情和已选的投诉
     */
    private void getDetail() {
        // Failures are ignored, leaving the screen as an empty new complaint with the submit
        // button in its layout state.
        ApiBannerClient.getInstance().getMallComplaintList(keyId, new ApiCallback<BaseResponse<List<MallComplaint>>>(this) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallComplaint>>> response) {
                if (response.body().getResult() != null) {
                    complaints = response.body().getResult();
                    //取第一条设置已选标签
                    if (!CollectionUtils.isEmpty(complaints)) {
                        // Only the first complaint in the list is used; its title selects the
                        // matching label in the adapter, but complaintType is not changed here and
                        // keeps its value until a label is tapped.
                        labelAdapter.setSelectedTheme(complaints.get(0).getTitle());
                        labelAdapter.notifyDataSetChanged();

                        //投诉内容
                        edClueContent.setText(complaints.get(0).getDescription());
                        if (!CollectionUtils.isEmpty(complaints.get(0).getPicList())) {
                            for (String pic : complaints.get(0).getPicList()) {
                                // Server pictures become LocalMedia items holding only a path and
                                // an image mime type; once in selectedMedia they count toward the
                                // three-item limit and are included when submitting.
                                LocalMedia media = new LocalMedia();
                                media.setPath(pic);
                                media.setMimeType("image");
                                selectedMedia.add(media);
                            }
                            attachAdapter.notifyDataSetChanged();
                        }
                        //回复
                        rlFeedback.setVisibility(TextUtils.isEmpty(complaints.get(0).getFeedBack()) ? View.GONE : View.VISIBLE);
                        // When feedback is non-empty, it is formatted through the mall_complaint
                        // string resource; otherwise the section is hidden and the text cleared.
                        tvFeedbackText.setText(!TextUtils.isEmpty(complaints.get(0).getFeedBack()) ? getString(R.string.mall_complaint, complaints.get(0).getFeedBack()) : "");
                        //0.申请中 1.处理中 97.驳回 98.已失效 100.已完成
                        String label;
                        // Each of the five known statuses disables the button, greys it and shows
                        // the status text; any other value, for example 2, keeps it enabled with
                        // the normal background and the complaint text.
                        if (complaints.get(0).getStatus() == 0) {
                            tvOk.setEnabled(false);
                            tvOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn_radius));
                            label = "申请中";
                        } else if (complaints.get(0).getStatus() == 1) {
                            tvOk.setEnabled(false);
                            tvOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn_radius));
                            label = "处理中";
                        } else if (complaints.get(0).getStatus() == 97) {
                            tvOk.setEnabled(false);
                            tvOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn_radius));
                            label = "驳回";
                        } else if (complaints.get(0).getStatus() == 98) {
                            tvOk.setEnabled(false);
                            tvOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn_radius));
                            label = "已失效";
                        } else if (complaints.get(0).getStatus() == 100) {
                            tvOk.setEnabled(false);
                            tvOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_solid_grey_btn_radius));
                            label = "已完成";
                        } else {
                            tvOk.setEnabled(true);
                            tvOk.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_praise_radius));
                            label = "投诉";
                        }
                        tvOk.setText(label);
                    }
                }
            }
        });
    }

    /**
     * 跳转到投诉页
     */
    public static void start(Activity activity, String id) {
        // The extra name must match the one read in initView.
        Intent intent = new Intent(activity, MallComplaintActivity.class);
        intent.putExtra("key_id", id);
        activity.startActivity(intent);
    }
}
