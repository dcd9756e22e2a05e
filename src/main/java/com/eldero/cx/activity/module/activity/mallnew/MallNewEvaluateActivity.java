/*
 * Lets the user rate and review every item of one order and submit them together. The order sn
 * comes from the launch intent; the order detail is then fetched and one row per item is inflated
 * with a rating bar, a text box and an attachment grid. Per-item state lives in three parallel
 * structures indexed by item position (evaluates, attachLists and attachAdapters), and every step
 * relies on them staying aligned. On submit, all texts must be filled; images from all items are
 * pooled, size-checked, uploaded in one call, and the returned URLs are split back per item before
 * the reviews are posted.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.MallBatchEvaluate;
import com.eldero.cx.activity.module.model.MallNewOrderDetail;
import com.eldero.cx.activity.module.model.OrderItems;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.event.CartRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.NetworkUtils2;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.utils.AlbumPicker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class MallNewEvaluateActivity extends BaseActivity{

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ll_item)
    public LinearLayout llItem;

    /**
     * Passed to every item's adapter as the per-item image limit.
     */
    private int maxAttachCount = 3; ///支持上传附件个数
    private MallNewOrderDetail orderDetail;

    /**
     * One adapter per order item; stays null until the order detail arrives, so nothing may index
     * it before then.
     */
    private UpLoadAttachAdapter[] attachAdapters;
    /**
     * Item index whose image list the next picker result replaces; written by the adapters'
     * add-click callback.
     */
    private int currentAttachIndex;
    /**
     * One list per order item, in the same order as evaluates; the same inner lists are handed to
     * the adapters, so they are changed in place and never replaced.
     */
    private ArrayList<ArrayList<LocalMedia>> attachLists=new ArrayList<ArrayList<LocalMedia>>();

    /**
     * One request object per order item, filled in by the row listeners and sent as a batch.
     */
    private List<MallBatchEvaluate> evaluates = new ArrayList<>();
    private String orderSn;

    /**
     * The extra key must match the one read in initView, otherwise orderSn is null when the detail
     * is requested.
     */
    public static void launch(Activity activity, String orderSn) {
        Intent intent = new Intent(activity, MallNewEvaluateActivity.class);
        intent.putExtra("key_order_sn", orderSn);
        activity.startActivity(intent);
    }

    private void  exitPage(){
       finish();
    }

    /**
     * 提交评论
     */
    private void onSubmitClick(){
        validateAndSubmit();
    }

    /**
     * 离开dialog
     */
    private void onExitDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * 加载订单信息
     */
    private void loadOrderDetail(){
        LoadingHelper.show(this);
        ApiBannerClient.getInstance().queryOrderDetail(orderSn, new ApiCallback<BaseResponse<MallNewOrderDetail>>(this) {
            @Override
            public void onError(String errMsg, int errCode) {
               // The screen cannot work without the order items, so both failure paths show a
               // message (falling back to a fixed text when errMsg is null) and close the page.
               ToastUtils2.showToast( errMsg == null ? "获取订单信息失败" : errMsg);
               finish();
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils2.showToast(errMsg == null ? "获取订单信息失败" : errMsg);
                finish();
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallNewOrderDetail>> response) {
                // Assumes the body is present; only a null result is handled below.
                orderDetail = response.body().getResult();
                // A null detail or an order with no items closes the page instead of showing an
                // empty form.
                if (orderDetail == null || CollectionUtils.isEmpty(orderDetail.getOrderItems())) {
                    ToastUtils2.showToast("获取订单信息失败");
                    finish();
                    return;
                }

                // The array and both lists are built in the same loop in item order, so index i
                // refers to the same item in all three.
                attachAdapters = new UpLoadAttachAdapter[orderDetail.getOrderItems().size()];
                for (OrderItems item : orderDetail.getOrderItems()) {
                    ArrayList<LocalMedia> localMedias=new ArrayList<LocalMedia>();
                    attachLists.add(localMedias);
                    MallBatchEvaluate evaluate = new MallBatchEvaluate();
                    evaluate.setOrderItemSn(item.getSn());
                    evaluates.add(evaluate);
                }

                // Must run after the loop, because it reads evaluates.get(i), attachLists.get(i)
                // and attachAdapters[i].
                buildItemViews();
            }
        });


    }

    /**
     * 校验提交
     */
    private void validateAndSubmit() {
        // Submitting before the detail has loaded does nothing.
        if (orderDetail == null) {
            return;
        }

        // Content is the trimmed text stored on each edit, so an untouched or whitespace-only box
        // is empty and blocks the whole batch.
        for (MallBatchEvaluate evaluate : evaluates) {
            if (TextUtils.isEmpty(evaluate.getContent())) {
                ToastUtils2.showToast("请输入评价内容");
                return;
            }
        }

        if (!NetworkUtils2.isConnected(this)) {
            ToastUtils2.showToast(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        //有添加图片
        ArrayList<LocalMedia> localMedias=new ArrayList<LocalMedia> ();
        // Concatenated in item order; the URL split after upload depends on this exact order.
        for(ArrayList<LocalMedia> list:attachLists){
            localMedias.addAll(list);
        }

        // With no images anywhere, reviews are posted directly without an upload.
        if (!CollectionUtils.isEmpty(localMedias)) {
            checkSizeAndUpload(localMedias);
        }
        else{
            postEvaluates();
        }
    }

    private void uploadAttachments(ArrayList<LocalMedia> localMedia){
        ApiBannerClient.getInstance().uploadFiles(localMedia, new ApiCallback<BaseResponse<List<String>>>(this) {
            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils2.showToast(errMsg == null ? "上传附件失败" : errMsg);
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils2.showToast(errMsg == null ? "上传附件失败" : errMsg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                List<String> uris = response.body().getResult();
                // When the result is null, no reviews are posted and no message is shown.
                if (response.body().getResult() != null) {
                    int startIndex = 0;
                    int endIndex = 0;
                    // Each item takes the next run of URLs equal to its image count; with counts
                    // 2, 0, 1 and URLs a, b, c, item 0 gets a and b, item 1 gets an empty range,
                    // item 2 gets c. This relies on the server returning one URL per file in
                    // upload order; fewer URLs make subList throw.
                    for (int i = 0; i < evaluates.size(); i++) {
                        endIndex =endIndex+ attachLists.get(i).size();
                        // subList returns a view over uris rather than a separate list.
                        evaluates.get(i).setPicList(uris.subList(startIndex, endIndex) );
                        startIndex = endIndex;
                    }

                    postEvaluates();
                }
            }
        });
    }
    /**
     * 提交评价
     */
    private void postEvaluates() {
        LoadingHelper.show(this);
        ApiBannerClient.getInstance().submitEvaluates(evaluates, orderSn, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onError(String errMsg, int errCode) {
                // Unlike the other handlers, this one ignores errMsg and always shows the fixed
                // text.
                ToastUtils2.showToast("新增评价失败");
            }

            @Override
            public void onFailure(String errMsg) {
                ToastUtils2.showToast(errMsg == null ? "新增评价失败" : errMsg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                ToastUtils2.showToast("新增评价成功");
                showEvaluateSuccessDialog();
                // Tells EventBus subscribers on the default bus to refresh after the reviews were
                // accepted.
                EventBus.getDefault().post(new CartRefreshEvent(true));
            }
        });
    }

    /**
     * Inflates one row per order item, fills its product info and wires listeners that write
     * straight into that item's evaluate object.
     */
    private void buildItemViews() {
        for (int i = 0; i < orderDetail.getOrderItems().size(); i++) {
            OrderItems item = orderDetail.getOrderItems().get(i);
            // With a null root the item layout's own layout parameters are not applied when
            // inflating.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mall_evaluate_item, null, false);
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rb_mall_evaluate);
            TextView tvGrade = (TextView) view.findViewById(R.id.tv_grade);
            RoundedImageView ivPurchase = (RoundedImageView) view.findViewById(R.id.iv_purchase);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            EditText et_content = (EditText) view.findViewById(R.id.et_content);
            RecyclerView rcv_attach=(RecyclerView)view.findViewById(R.id.rcv_attach);

            // Captured by the listeners below, so each row updates its own request object.
            final MallBatchEvaluate evaluate = evaluates.get(i);
            // Default grade is 5.0, so a rating bar the user never touches still submits 5.
            evaluate.setGrade(5.0);
            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
                // A rating of 4.5 shows "4.5分" and is stored as the grade.
                tvGrade.setText(rating+"分");
                evaluate.setGrade(rating);
            });

            ivPurchase.setCornerRadii(6, 6, 6, 6);
            ImageLoader.loadImage(this, item.getImage(), ivPurchase, R.drawable.icon_mall_goods_default);
            tvName.setText(item.getGoodsName());
            tvPrice.setText("¥ " + item.getFlowPrice());

            //初始化附件上传
            attachAdapters[i] = new UpLoadAttachAdapter(
                    this,
                    true,
                    true,
                    rcv_attach,
                    attachLists.get(i),
                    maxAttachCount,
                    this,
                    i);
            // Three columns per row in the attachment grid.
            AutoGridLayoutManager layoutManager = new AutoGridLayoutManager(this, 3);
            rcv_attach.setLayoutManager(layoutManager);
            rcv_attach.setAdapter(attachAdapters[i]);
            attachAdapters[i].notifyDataSetChanged();
            // The reported value is stored and later used to index attachLists and attachAdapters,
            // so it has to be an item index.
            attachAdapters[i].setAddClickListener((position) -> {
                    setCurrentAttachIndex(position);
            });
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                     // Stores the trimmed current text after every edit, so the request always
                     // holds the latest input.
                     evaluate.setContent(et_content.getText().toString().trim());
                }
            });
            // Rows are appended in item order, matching the indexes of the parallel structures.
            llItem.addView(view);
        }
    }

    private void initTitleBar(){
        titleBar.setCentreTitle("评价");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::exitPage);
        titleBar.setRightText("提交");
        // Submit goes through validation; the back arrow simply closes the page.
        titleBar.setRightTextClickListener(this::onSubmitClick);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_new_evaluate;
    }

    @Override
    public void initView(Bundle bundle) {
        resolveInputForAdjustResize();
        // Read here, before initData triggers the detail request that needs it.
        orderSn = getIntent().getStringExtra("key_order_sn");
        initTitleBar();
    }

    @Override
    public void initData() {
          loadOrderDetail();
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (resultCode == RESULT_OK) {
            // Only a successful image-picker result is handled; other request codes and
            // cancellations are ignored.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // Cleared then refilled rather than reassigned, so the adapter holding this
                    // list sees the new selection; the picker result replaces, not extends, the
                    // previous images.
                    attachLists.get(currentAttachIndex).clear();
                    attachLists.get(currentAttachIndex).addAll(selectList);
                    attachAdapters[currentAttachIndex].notifyDataSetChanged();
                    break;
            }
        }
    }

    private void setCurrentAttachIndex(int position){
        currentAttachIndex=position;
    }

    /**
     * Sums the file sizes of all selected images and uploads them only if the total stays within
     * 30 MB; a null list does nothing.
     */
    public void checkSizeAndUpload(ArrayList<LocalMedia> list) {
        if (list != null) {
            long size = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    String path = null;
                    // Prefers the compressed file, then the real path, then the plain path, so the
                    // size counted is that of the file most likely to be sent.
                    if (!TextUtils.isEmpty(list.get(i).getCompressPath())) {
                        path = list.get(i).getCompressPath();
                    } else if (!TextUtils.isEmpty(list.get(i).getRealPath())) {
                        path = list.get(i).getRealPath();
                    } else {
                        path = list.get(i).getPath();
                    }
                    // Null entries are skipped and add nothing to the total.
                    size += AlbumPicker.getFileSize(path);
                }
            }
            // 30 MB in total
            if (size > 31457280L) {
                // 31457280 bytes is 30 × 1024 × 1024; above it nothing is uploaded and the user
                // must remove images.
                ToastUtils2.showToast(getString(R.string.core_errcode_attach_overflowwer));
                LoadingHelper.dismiss();
                return;
            }
            uploadAttachments(list);
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so its button, which finishes the
     * activity, is the only way out.
     */
    private void showEvaluateSuccessDialog(){
        CommonDialog.AlertBuilder builder = new CommonDialog.AlertBuilder(this);
        builder.setMessage("评价成功！");
        builder.setPositiveButton("返回", this::onExitDialogConfirm);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setMessageColor(getResources().getColor(R.color.mall_member_text));
        builder.build().show();
    }

}
