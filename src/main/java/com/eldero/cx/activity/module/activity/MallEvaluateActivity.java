/*
 * Lets the user rate and review each item of a mall order, optionally with photos, and submits all
 * reviews in one request. initView reads the order from the intent and builds one comment and one
 * photo list per item, kept at the same index; initData then inflates a row per item whose rating
 * bar, text box and photo grid write into those objects. The title bar's right button validates
 * the input. If any photos were picked, it runs compressAttachments, checkAttachments and
 * uploadAttachments in that order before submitComment; otherwise it calls submitComment directly.
 * onActivityResult adds picked photos to the list of the row last chosen through selectedPosition.
 */
package com.eldero.cx.activity.module.activity;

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
import com.eldero.cx.activity.module.model.MallOrderBean;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.MallSubmitComment;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.OrderPaidEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ImagePicker;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import io.reactivex.disposables.CompositeDisposable;
public class MallEvaluateActivity extends BaseActivity
{

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.ll_item)
    public LinearLayout llItem;
    //可添加图片个数
    public int maxAttachCount = 3;
    //图片选择相关
    public UpLoadAttachAdapter[] attachAdapters;
    /**
     * One list per order item, indexed like comments and attachAdapters; each is its adapter's
     * backing list, and its size is used to split the uploaded image list per item.
     */
    public ArrayList<ArrayList<UploadAttach>> attachLists = new ArrayList<>();
    //评论实体类
    public List<MallSubmitComment> comments = new ArrayList<>();
    //当前操作的图片 position
    public int selectedPosition;
    //订单实体类
    public MallOrderBean orderBean;

    @Override
    public boolean isImmersionBarEnabled()
    {
        return true;
    }

    @Override
    public int setParentView()
    {
        return R.layout.activity_mall_evaluate;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        resolveInputForAdjustResize();

        // Requires launch with a non-null order: launch omits the extra for null, and the next use
        // of orderBean's item list would then throw NullPointerException.
        orderBean = (MallOrderBean) getIntent().getSerializableExtra("key_item");

        initTitleBar();

        // Sized to the item count here but filled in initData, one adapter per row.
        attachAdapters = new UpLoadAttachAdapter[orderBean.getItemList().size()];

        for (MallShoppingBean bean : orderBean.getItemList())
        {
            ArrayList<UploadAttach> attachList = new ArrayList<>();
            attachLists.add(attachList);
            MallSubmitComment comment = new MallSubmitComment();
            // Links each comment to its order item by id; comments are added in item order, so
            // comments.get(i) belongs to item i.
            comment.setOrderItemId(bean.getId());

            comments.add(comment);
        }
    }

    @Override
    public void initListener()
    {

    }

    private void initTitleBar()
    {
        titleBar.setTitleText("评价");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightText("评价");
        // The right-hand button starts the validate, compress, upload and submit chain.
        titleBar.setOnRightClickListener(() -> checkAndSubmit());
    }

    private void checkAndSubmit()
    {
        // Every item needs text, and the first empty one stops submission. Content stays null
        // until typed and is stored trimmed, so untouched boxes and whitespace-only boxes both
        // count as empty.
        for (MallSubmitComment comment : comments)
        {
            if (TextUtils.isEmpty(comment.getContent()))
            {
                toastIfResumed("请输入评价内容");
                return;
            }
        }

        if (!NetworkUtils.isNetworkConnected(this))
        {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        // Flattened in item order, so with lists of sizes 2, 0 and 1 the first two entries belong
        // to item 0 and the third to item 2; uploadAttachments splits the returned URLs back by
        // this order.
        ArrayList<UploadAttach> uploadAttaches = new ArrayList<>();
        for (ArrayList<UploadAttach> attachList : attachLists)
        {
            uploadAttaches.addAll(attachList);
        }

        if (!ListUtils.isEmpty(uploadAttaches))
        {
            //压缩图片
            compressAttachments(uploadAttaches);
        }
        else
        {
            //无图片
            submitComment();
        }

    }

    private void showSuccessDialog()
    {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("评价成功！");
        // The dialog is set non-cancelable. Its button posts an OrderPaidEvent(true) on the
        // default EventBus before finishing, so subscribers are notified.
        builder.setPositiveButton("返回", (dialog, which) ->
        {
            EventBus.getDefault().post(new OrderPaidEvent(true));
            finish();
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.setPositiveButtonColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    private void submitComment()
    {
        LoadingDialog.show(this);

        // All comments are sent together with the order id; the success dialog appears only after
        // a successful response.
        ApiClient.getInstance().submitMallComment(orderBean.getId(), comments, new ApiCallback<BaseResponse<String>>(this)
        {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response)
            {
                toastIfResumed("新增评价成功");
                showSuccessDialog();
            }

            @Override
            public void onFail(String msg, int code)
            {
                toastIfResumed("新增评价失败");
            }

            @Override
            public void onError(String msg)
            {
                toastIfResumed(msg == null ? "新增评价失败" : msg);
            }
        });
    }

    @Override
    public void initData()
    {
        // Uses the comments and attachLists entries built in initView at the same index i, so
        // initView must have run first.
        for (int i = 0; i < orderBean.getItemList().size(); i++)
        {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mall_evaluate_item, null, false);
            RatingBar ratingBar = view.findViewById(R.id.rb_mall_evaluate);
            TextView textView = view.findViewById(R.id.tv_grade);
            RoundedImageView imageView = view.findViewById(R.id.iv_purchase);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            EditText etContent = view.findViewById(R.id.et_content);
            RecyclerView recyclerView = view.findViewById(R.id.rcv_attach);

            MallSubmitComment comment = comments.get(i);
            // Defaults every review to 5, so a row whose rating is never changed still submits 5.
            comment.setCommentLevel(5);

            ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) ->
            {
                // The cast truncates, so a rating of 3.5 is shown and stored as 3.
                int grade = (int) rating;
                textView.setText(grade + "分");
                comment.setCommentLevel(grade);
            });

            imageView.setCornerRadius(6, 6, 6, 6);
            ImageLoader.load(this, orderBean.getItemList().get(i).getMainImage(), imageView, R.drawable.icon_mall_goods_default);

            tvName.setText(orderBean.getItemList().get(i).getItemName());
            tvPrice.setText(PriceFormatter.formatSkuValues(orderBean.getItemList().get(i).getItemSkuValues()));

            // The adapter shares attachLists.get(i) with this activity and gets the row index and
            // maxAttachCount. Files added to that list in onActivityResult then show in the grid
            // after notifyDataSetChanged.
            attachAdapters[i] = new UpLoadAttachAdapter(this, true, true, recyclerView, attachLists.get(i), maxAttachCount, this, i);
            recyclerView.setLayoutManager(new AutoGridLayoutManager(this, 3));
            recyclerView.setAdapter(attachAdapters[i]);
            attachAdapters[i].notifyDataSetChanged();
            // Records which row is choosing photos; onActivityResult adds picked files to that
            // row's list.
            attachAdapters[i].setOnSelectPositionListener(selectedPosition -> this.selectedPosition = selectedPosition);

            etContent.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    // Stores the trimmed text into this row's comment on every edit, and
                    // checkAndSubmit later checks that value.
                    comment.setContent(etContent.getText().toString().trim());
                }
            });

            llItem.addView(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 188 is handled; anything else is ignored.
        if (resultCode != RESULT_OK || requestCode != 188)
        {
            return;
        }

        List<String> selectMediaPathList = ImagePicker.getSelectedPaths(data);

        // Each path becomes a new UploadAttach appended to the selected row. For example, two
        // paths picked for row 1 add two entries to attachLists.get(1), and only that row's
        // adapter is refreshed.
        for (String filePath : selectMediaPathList)
        {
            UploadAttach entity = new UploadAttach(0, filePath);
            attachLists.get(selectedPosition).add(entity);
        }
        attachAdapters[selectedPosition].notifyDataSetChanged();
    }

    public static void launch(Activity activity, MallOrderBean orderBean)
    {
        Intent intent = new Intent(activity, MallEvaluateActivity.class);
        if (orderBean != null)
        {
            intent.putExtra("key_item", orderBean);
        }
        activity.startActivity(intent);
    }

    private void compressAttachments(final ArrayList<UploadAttach> attaches)
    {
        LoadingDialog.show(this);
        // Compression runs on an io thread, and the same list is then delivered to
        // checkAttachments on the main thread. Any exception thrown while compressing ends in the
        // error handler, which hides the loading dialog.
        Disposable disposable = Observable.<ArrayList<UploadAttach>>create(emitter ->
        {
            for (UploadAttach entity : attaches)
            {
                entity.compress();
            }
            emitter.onNext(attaches);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(entities -> checkAttachments(entities), throwable ->
                {
                    LoadingDialog.dismissLoading();
                    toastIfResumed("图片压缩失败");
                });
        new CompositeDisposable().add(disposable);
    }

    private void uploadAttachments(ArrayList<UploadAttach> attaches)
    {
        ApiClient.getInstance().uploadAttachments(attaches, new ApiCallback<BaseResponse<List<String>>>(this)
        {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response)
            {
                // A null result stops here without submitting.
                List<String> resultImages = response.body().getResult();
                if (response.body().getResult() == null)
                {
                    return;
                }

                // Splits the returned list by each row's attachment count: with sizes 2, 0 and 1
                // and three URLs, row 0 gets subList(0, 2), row 1 the empty subList(2, 2) and row
                // 2 subList(2, 3). This assumes one result per uploaded file, in upload order; a
                // shorter list makes subList throw.
                int startIndex = 0;
                int endIndex = 0;
                for (int i = 0; i < comments.size(); i++)
                {
                    endIndex += attachLists.get(i).size();
                    comments.get(i).setImages(resultImages.subList(startIndex, endIndex));
                    startIndex = endIndex;
                }
                submitComment();
            }

            @Override
            public void onFail(String msg, int code)
            {
                toastIfResumed(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onError(String msg)
            {
                toastIfResumed(msg == null ? "上传附件失败" : msg);
            }
        });
    }

    public void checkAttachments(ArrayList<UploadAttach> attaches)
    {
        // A null list ends the chain without uploading.
        if (attaches == null)
        {
            return;
        }

        long length = 0;
        for (int index = 0; index < attaches.size(); index++)
        {
            UploadAttach attachment = attaches.get(index);
            // A null entry aborts the upload. The message uses a 1-based index, so the first
            // attachment is reported as 1.
            if (attachment == null)
            {
                toastIfResumed(getString(R.string.core_errcode_compress_image, index + 1));
                LoadingDialog.dismissLoading();
                return;
            }
            length += attachment.size;
        }

        // 30 MB
        if (length > 31457280L)
        {
            toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
            LoadingDialog.dismissLoading();
            return;
        }
        //上传服务器
        uploadAttachments(attaches);
    }
}
