/*
 * Builds an evaluation form for a mall order with one row per order item: a star rating, a text
 * box and a picture grid, each writing into the MallSubmitComment at the same index in comments.
 * initView must run before initData, because it reads the order and creates the per-item slots
 * that initData indexes. The title bar's right text starts checkAndSubmit. It validates, then
 * either submits directly or compresses in the background, checks size, uploads all pictures in
 * one batch and splits the returned urls per item. A success dialog posts an evaluation event and
 * closes the screen.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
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
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallOrderEvaluate;
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallSubmitComment;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.PhotoPickerUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 类描述：评价页面
 */
public class MallEvaluateActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ll_item)
    public LinearLayout llItem;

    /**
     * Passed to each item's UpLoadAttachAdapter, with one adapter per order item, so the limit is
     * handed over per item rather than per order.
     */
    public int maxAttachCount = 3;//最多上传图片数
    /**
     * Length is fixed in initView from the item count, and initData creates each entry;
     * onActivityResult refreshes only the entry at currentPosition.
     */
    public UpLoadAttachAdapter[] attachAdapters;
    public int currentPosition;//记录当前点击的商品项下标，选择图片返回后刷新时需要用到
    /**
     * The outer index matches the item index used for comments and attachAdapters.
     * onActivityResult clears and refills an inner list instead of replacing it, which keeps the
     * list object that was passed to that item's adapter.
     */
    public ArrayList<ArrayList<LocalMedia>> attachLists = new ArrayList<>();
    // 待提交的评价列表
    public List<MallSubmitComment> comments = new ArrayList<>();
    /**
     * Read from the intent extra key_item in initView; getSerializableExtra yields null when start
     * was called without an order.
     */
    public MallOrderBean orderBean;


    @Override
    public void initData() {
        // Relies on comments and attachLists already holding one entry per item in this same
        // order, as initView builds them; comments.get(i) and attachAdapters[i] depend on that
        // alignment.
        for (int i = 0; i < orderBean.getItemList().size(); i++) {
            View commentItemView = LayoutInflater.from(this).inflate(R.layout.layout_mall_evaluate_item, null, false);
            // 星级评分组件
            RatingBar rbMallEvaluate = commentItemView.findViewById(R.id.rb_mall_evaluate);
            // 分级文字
            TextView tvScore = commentItemView.findViewById(R.id.tv_grade);
            // 商品缩略图
            RoundedImageView ivPurchase = commentItemView.findViewById(R.id.iv_purchase);
            // 商品名称
            TextView tvName = commentItemView.findViewById(R.id.tv_name);
            // 价格
            TextView tvPrice = commentItemView.findViewById(R.id.tv_price);
            // 评价内容
            EditText etContent = commentItemView.findViewById(R.id.et_content);
            //添加照片框
            RecyclerView rcvAttach = commentItemView.findViewById(R.id.rcv_attach);
            // 评价实体对象
            MallSubmitComment commentItem = comments.get(i);
            // 默认5分
            commentItem.setCommentLevel(5);
            // The float rating is cast to int, so a value such as 3.5 is stored and shown as 3.
            // The lambda captures this row's commentItem and tvScore, so each row updates only its
            // own comment.
            rbMallEvaluate.setOnRatingBarChangeListener((ratingBar, v, b) -> {
                int score = (int) v;
                tvScore.setText(score + "分");
                commentItem.setCommentLevel(score);
            });
            ivPurchase.setCornerRadii(6, 6, 6, 6);
            ImageLoader.loadImage(this, orderBean.getItemList().get(i).getMainImage(), ivPurchase, R.drawable.icon_mall_goods_default);
            tvName.setText(orderBean.getItemList().get(i).getItemName());
            tvPrice.setText(StringUtils.formatSkuValues(orderBean.getItemList().get(i).getItemSkuValues()));

            // The adapter gets the row index i. onActivityResult writes picked media into
            // attachLists at currentPosition, so the position the add-click listener below
            // receives must be a valid item index.
            attachAdapters[i] = new UpLoadAttachAdapter(this, true, true, rcvAttach,
                    attachLists.get(i), maxAttachCount, this, i);
            rcvAttach.setLayoutManager(new AutoGridLayoutManager(this, 3));
            rcvAttach.setAdapter(attachAdapters[i]);
            attachAdapters[i].notifyDataSetChanged();
            attachAdapters[i].setAddClickListener(position -> currentPosition = position);
            // 评价内容监听
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed text on every edit, so input made only of spaces becomes
                    // empty content, which checkAndSubmit rejects.
                    commentItem.setContent(etContent.getText().toString().trim());
                }
            });

            // Rows are appended in item order, matching the order of comments and attachLists.
            llItem.addView(commentItemView);
        }

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        orderBean = (MallOrderBean) getIntent().getSerializableExtra("key_item");
        initTitleBar();
        attachAdapters = new UpLoadAttachAdapter[orderBean.getItemList().size()];
        for (MallShoppingBean item : orderBean.getItemList()) {
            // One empty media list and one comment are added per item in the same loop, which
            // keeps the two lists aligned by index for the slicing in uploadAttachments.
            attachLists.add(new ArrayList<>());
            // 为每个商品项初始化一个评价对象
            MallSubmitComment mallSubmitComment = new MallSubmitComment();
            mallSubmitComment.setOrderItemId(item.getId());
            comments.add(mallSubmitComment);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_evaluate;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("评价");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(MallEvaluateActivity.this::finish);
        titleBar.setRightText("评价");
        // The right-hand title text is the entry point to submission; no other listener here calls
        // checkAndSubmit.
        titleBar.setRightTextClickListener(this::checkAndSubmit);
    }

    /**
     * 提交后弹框提示
     */
    private void showSuccessDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage("评价成功！");
        // The event is posted before finish so that listeners learn of the evaluation even though
        // this screen closes. With cancel and outside touch disabled, this button is the only way
        // to leave the dialog.
        builder.setPositiveButton("返回", (dialog, which) -> {
            // 评价成功后发送事件通知
            EventBus.getDefault().post(new EventMallOrderEvaluate(true));
            finish();
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveTextColor(getResources().getColor(R.color.mall_member_text)).setNegativeTextColor(getResources().getColor(R.color.mall_member_text));
        BaseAlertDialog dialog = builder.create();
        dialog.show();
    }

    private void checkAndSubmit() {
        // Every item needs text, and the first empty one stops submission with a single toast.
        // TextUtils.isEmpty also counts content that was never set (null) as empty.
        for (MallSubmitComment item : comments) {
            if (TextUtils.isEmpty(item.getContent())) {
                toastIfResumed("请输入评价内容");
                return;
            }
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        // Joins all items' pictures into one list in item order, so uploadAttachments can split
        // the returned urls by each item's picture count.
        ArrayList<UploadAttach> allAttaches = new ArrayList<>();
        for (ArrayList<LocalMedia> attachItem : attachLists) {
            allAttaches.addAll(UploadAttach.fromMedia(attachItem));
        }

        // When no item has pictures, compression and upload are skipped and the comments go out
        // without images set.
        if (!CollectionUtils.isEmpty(allAttaches)) {
            compressAttachments(allAttaches);
        } else {
            submitComments();
        }
    }

    /**
     * 选择图片返回操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Replaces the item's list instead of adding to it: the picker result is treated
                // as that item's complete selection.
                attachLists.get(currentPosition).clear();
                attachLists.get(currentPosition).addAll(PictureSelector.obtainSelectorList(data));
                attachAdapters[currentPosition].notifyDataSetChanged();
            }
        }
    }


    private void submitComments() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().commentOrder(orderBean.getId(), comments, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("新增评价成功");
                showSuccessDialog();
            }

            @Override
            public void onFailed(String errmsg, int errcode) {
                toastIfResumed("新增评价失败");
            }

            @Override
            public void onNetworkError(String errmsg) {
                toastIfResumed(errmsg == null ? "新增评价失败" : errmsg);
            }
        });
    }


    /**
     * 在后台线程对图片进行压缩，避免主线程阻塞
     */
    private void compressAttachments(ArrayList<UploadAttach> attaches) {
        // The progress dialog stays open through compression, upload and submit; only the
        // validation failures and a compression error below close it here.
        TqProgressDialog.showDialog(MallEvaluateActivity.this);
        // compress runs on an io thread for every attachment. The same list object that was passed
        // in then goes, on the main thread, to validateAttachments.
        Observable<ArrayList<UploadAttach>> observable = Observable.create((ObservableOnSubscribe<ArrayList<UploadAttach>>) emitter -> {
            for (UploadAttach attach : attaches) {
                attach.compress();
            }
            emitter.onNext(attaches);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        // An exception thrown by compress reaches the error handler, which closes the progress
        // dialog. On success, validateAttachments continues the flow and closes the dialog itself
        // when it rejects the pictures.
        Disposable disposable = observable.subscribe(this::validateAttachments, throwable -> {
            TqProgressDialog.dismissDialog();
            toastIfResumed("图片压缩失败");
        });
        compositeDisposable.add(disposable);
    }

    /**
     * 验证压缩成功与文件总大小
     */
    public void validateAttachments(ArrayList<UploadAttach> attachments) {
        if (attachments != null) {
            long total = 0;
            for (int idx = 0; idx < attachments.size(); idx++) {
                // A null entry stops the whole submission; the toast shows a position counted from
                // 1, so entry 0 is reported as picture 1.
                if (attachments.get(idx) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, idx + 1));
                    TqProgressDialog.dismissDialog();
                    return;
                }

                total += attachments.get(idx).size;
            }

            // 附件总大小上限 30MB
            if (total > 31457280L) {
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                TqProgressDialog.dismissDialog();
                return;
            }

            uploadAttachments(attachments);
        }
    }

    /**
     * 上传文件
     */
    private void uploadAttachments(ArrayList<UploadAttach> attachments) {
        FastNetWorkMall.getInstance().batchUploadFiles(attachments, new ResponseCallBack<BaseResponse<List<String>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<String>>> response) {
                List<String> uploadImages = response.body().getResult();
                /*
                 * 所有商品项的图片一次性上传，返回的url列表与上传顺序一致，
                 * 需要按每个商品项的图片数量依次截取对应的url。
                 * 例如：
                 * - 订单
                 *   - 商品项1（2张图片）
                 *   - 商品项2（4张图片）
                 *   - 商品项3（10张图片）
                 * 共上传16张，返回16条url
                 * 商品项1截取 0-2
                 * 商品项2截取 2-6
                 * 商品项3截取 6-16
                 */
                int nowPosition = 0;
                int startPosition = 0;
                if (response.body().getResult() != null) {
                    // The slice bounds come from attachLists sizes, so they line up only if the
                    // result holds one url per uploaded file in upload order. An item without
                    // pictures gets an empty sublist: sizes 2, 0, 1 give ranges 0-2, 2-2 and 2-3.
                    for (int i = 0; i < comments.size(); i++) {
                        int currentSize = attachLists.get(i).size();
                        nowPosition += currentSize;
                        comments.get(i).setImages(uploadImages.subList(startPosition, nowPosition));
                        startPosition = nowPosition;
                    }
                    // Submission happens only when the result list is non-null; otherwise the
                    // callback ends without submitting.
                    submitComments();
                }
            }

            @Override
            public void onFailed(String errmsg, int errcode) {
                toastIfResumed(errmsg == null ? "上传附件失败" : errmsg);
            }

            @Override
            public void onNetworkError(String errmsg) {
                toastIfResumed(errmsg == null ? "上传附件失败" : errmsg);
            }
        });
    }

    /**
     * 打开评价
     */
    public static void start(Activity act, MallOrderBean mallOrderBean) {
        // The key key_item must match what initView reads; when no order is given, the extra is
        // left out.
        Intent intent = new Intent(act, MallEvaluateActivity.class);
        if (mallOrderBean != null) {
            intent.putExtra("key_item", mallOrderBean);
        }
        act.startActivity(intent);
    }

}
