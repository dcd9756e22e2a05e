/*
 * Collects an after-sale request for one purchased order item and sends it to the server. launch
 * passes the order id, order status and item as Intent extras, which initView reads back. initData
 * fills the goods header, locks the form to refund with goods not received when the status is 20,
 * and fetches the refund (type 1) and return (type 2) reason lists. Row clicks open dialogs whose
 * callbacks update serviceType, cargoStatus and the chosen reasons, and these fields decide which
 * rows are shown. submit validates the form, then either posts at once or first compresses,
 * size-checks and uploads the picked images and posts with the list the upload returns.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.CargoStatusDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.ReasonDialog;
import com.eldero.cx.activity.module.dialog.ServiceTypeDialog;
import com.eldero.cx.activity.module.event.ServerTimeEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ImagePicker;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.MoneyInputFilter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Handles clicks for every row through onClick; all form state lives in public fields shared by
 * the dialog callbacks, submit and the network callbacks.
 */
public class MallAfterActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_type)
    public TextView tvType;

    @BindView(R.id.rl_service_type)
    public RelativeLayout rlServiceType;

    @BindView(R.id.tv_service_type_select)
    public TextView tvServiceTypeSelect;

    @BindView(R.id.iv_service_type_select)
    public ImageView ivServiceTypeSelect;

    @BindView(R.id.rl_cargo_status)
    public RelativeLayout rlCargoStatus;

    @BindView(R.id.tv_cargo_status_select)
    public TextView tvCargoStatusSelect;

    @BindView(R.id.iv_cargo_status_select)
    public ImageView ivCargoStatusSelect;

    @BindView(R.id.rl_reason)
    public RelativeLayout rlReason;

    @BindView(R.id.tv_reason_select)
    public TextView tvReasonSelect;

    @BindView(R.id.rl_mode)
    public RelativeLayout rlMode;

    @BindView(R.id.et_after_num)
    public EditText etAfterNum;

    @BindView(R.id.et_remarks)
    public EditText etRemarks;

    @BindView(R.id.rcv_attach)
    public RecyclerView rcvAttach;

    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Read from the key_order_id extra, default 0, and sent both with the request and to the
     * detail screen.
     */
    public int orderId;

    /**
     * Only the value 20 changes behaviour, in initData.
     */
    public int orderStatus;

    /**
     * The purchased line the request is about; its id, image, name, SKU values and subtotal are
     * used, and the subtotal caps the refund amount.
     */
    public MallShoppingBean item;

    /**
     * 服务类型：1退款，2退款退货
     */
    public int serviceType;

    /**
     * 收货状态：1:未收到，0:已收到
     */
    public int cargoStatus = -1;

    /**
     * Reason picked while serviceType is 1; null until picked, and submit refuses type 1 without
     * it.
     */
    public MallAfterOther refundReason;

    /**
     * Reason picked while serviceType is 2; null until picked, and submit refuses type 2 without
     * it.
     */
    public MallAfterOther returnReason;

    /**
     * Replaced whole by the loadReasons(1) response and by the list the reason dialog hands back,
     * so it holds whichever arrived last.
     */
    public List<MallAfterOther> refundReasons = new ArrayList<>();

    /**
     * Same as refundReasons, but filled by loadReasons(2) and used for type 2.
     */
    public List<MallAfterOther> returnReasons = new ArrayList<>();


    /**
     * 添加图片的时候设置最大的图片数量
     */
    public int maxAttachCount = 3;

    /**
     * Shows attachments in a three-column grid; created in initAttachList.
     */
    public UpLoadAttachAdapter attachAdapter;

    /**
     * 附件集合
     */
    public ArrayList<UploadAttach> attachments = new ArrayList<>();

    /**
     * These keys must match the ones initView reads; item is read back there with
     * getSerializableExtra.
     */
    public static void launch(Activity activity, int orderId, int orderStatus, MallShoppingBean item) {
        Intent intent = new Intent(activity, MallAfterActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_order_start", orderStatus);
        intent.putExtra("key_item", item);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_after;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();

        // Missing extras give 0 for both ints, and status 0 leaves the form fully selectable.
        orderId = getIntent().getIntExtra("key_order_id", 0);
        orderStatus = getIntent().getIntExtra("key_order_start", 0);
        item = (MallShoppingBean) getIntent().getSerializableExtra("key_item");

        initTitleBar();

        rlServiceType.setOnClickListener(this);
        rlCargoStatus.setOnClickListener(this);
        rlReason.setOnClickListener(this);
        rlMode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        initAttachList();


        // Amount input passes through MoneyInputFilter; submit later parses the trimmed text with
        // Double.parseDouble.
        InputFilter[] filters = {new MoneyInputFilter()};
        etAfterNum.setFilters(filters);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        ivGoods.setCornerRadius(6, 6, 6, 6);
        ImageLoader.load(this, item.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
        tvName.setText(item.getItemName());
        tvType.setText(PriceFormatter.formatSkuValues(item.getItemSkuValues()));
        // The hint quotes the item's subtotal, the same value submit uses as the upper bound for
        // the amount.
        etAfterNum.setHint("请输入退款金额(" + "实付" + PriceFormatter.formatPrice(item.getSubTotalAmount()) + "元)");

        // Both rows are also made unclickable here, so their dialogs cannot be opened.
        if (orderStatus == 20) {
            //订单状态为20时服务类型固定为退款，货物状态固定为未收到，两者都不可再选
            serviceType = 1;
            tvServiceTypeSelect.setText("退款");
            tvServiceTypeSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            ivServiceTypeSelect.setVisibility(View.INVISIBLE);
            rlServiceType.setClickable(false);
            rlCargoStatus.setVisibility(View.VISIBLE);
            rlReason.setVisibility(View.VISIBLE);
            rlMode.setVisibility(View.GONE);

            // refundReason stays null until one is picked, so this shows the placeholder in the
            // tertiary colour.
            tvReasonSelect.setText(refundReason != null && !TextUtils.isEmpty(refundReason.getTypeStr()) ? refundReason.getTypeStr() : "请选择");
            tvReasonSelect.setTextColor(refundReason != null ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));

            cargoStatus = 1;
            tvCargoStatusSelect.setText("未收到产品");
            tvCargoStatusSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            ivCargoStatusSelect.setVisibility(View.INVISIBLE);
            rlCargoStatus.setClickable(false);
        }

        // Both lists load asynchronously; if the reason dialog opens before a response arrives, it
        // gets the list as it is at that moment.
        loadReasons(1);
        loadReasons(2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service_type:
                ServiceTypeDialog serviceTypeDialog = new ServiceTypeDialog(this, serviceType);
                serviceTypeDialog.setCancelable(true);
                serviceTypeDialog.setCanceledOnTouchOutside(true);
                serviceTypeDialog.setOnSelectListener(type -> {
                    // Leaving type 2 resets cargoStatus to -1, because type 2 had forced it to 0;
                    // e.g. going from 2 to 1 shows 请选择 again and submit asks for a cargo status.
                    if (serviceType == 2 && type != 2) {
                        cargoStatus = -1;
                        tvCargoStatusSelect.setText("请选择");
                        tvCargoStatusSelect.setTextColor(getResources().getColor(R.color.core_text_color_third));
                    }
                    serviceType = type;
                    tvServiceTypeSelect.setText(serviceType == 1 ? "退款" : serviceType == 2 ? "退款退货" : "请选择");
                    // Type 0 keeps the tertiary placeholder colour.
                    tvServiceTypeSelect.setTextColor(serviceType != 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                    // The cargo-status row only appears for refund-only (1). For type 2
                    // cargoStatus is forced to 0, and for type 1 it keeps its previous value, -1
                    // if never picked or when coming from type 2.
                    rlCargoStatus.setVisibility(serviceType == 1 ? View.VISIBLE : View.GONE);
                    rlReason.setVisibility(serviceType == 1 || serviceType == 2 ? View.VISIBLE : View.GONE);
                    rlMode.setVisibility(serviceType == 2 ? View.VISIBLE : View.GONE);
                    // The reason label is shared and shows the pick stored for the new type, so
                    // switching back and forth keeps each type's own choice.
                    if (serviceType == 1) {
                        tvReasonSelect.setText(refundReason != null && !TextUtils.isEmpty(refundReason.getTypeStr()) ? refundReason.getTypeStr() : "请选择");
                        tvReasonSelect.setTextColor(refundReason != null ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                    } else if (serviceType == 2) {
                        /**
                         * 退货退款的，直接变成已收到
                         */
                        cargoStatus = 0;
                        tvReasonSelect.setText(returnReason != null && !TextUtils.isEmpty(returnReason.getTypeStr()) ? returnReason.getTypeStr() : "请选择");
                        tvReasonSelect.setTextColor(returnReason != null ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                    }
                });
                serviceTypeDialog.show();
                break;

            case R.id.rl_cargo_status:
                // The listener stores any status; 1 and 0 get labels, any other value shows the
                // placeholder.
                CargoStatusDialog cargoStatusDialog = new CargoStatusDialog(this, cargoStatus);
                cargoStatusDialog.setCancelable(true);
                cargoStatusDialog.setCanceledOnTouchOutside(true);
                cargoStatusDialog.setOnSelectListener(status -> {
                    cargoStatus = status;
                    tvCargoStatusSelect.setText(cargoStatus == 1 ? "未收到产品" : cargoStatus == 0 ? "已收到产品" : "请选择");
                    tvCargoStatusSelect.setTextColor(cargoStatus != -1 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                });
                cargoStatusDialog.show();
                break;

            case R.id.rl_reason:
                // Before opening, each list's select flags are set to match the stored pick by id,
                // so only that entry shows as selected; with no pick the flags stay as they were.
                if (refundReason != null) {
                    for (MallAfterOther item : refundReasons) {
                        item.setSelect(refundReason.getId() == item.getId());
                    }
                }
                if (returnReason != null) {
                    for (MallAfterOther item : returnReasons) {
                        item.setSelect(returnReason.getId() == item.getId());
                    }
                }
                // Any type other than 1, including 0, gets the return list.
                ReasonDialog reasonDialog = new ReasonDialog(this, serviceType, serviceType == 1 ? refundReasons : returnReasons);
                reasonDialog.setCancelable(true);
                reasonDialog.setCanceledOnTouchOutside(true);
                reasonDialog.setOnSelectListener((others, other) -> {
                    // A null pick changes nothing.
                    if (other != null) {
                        if (serviceType == 1) {
                            // The old list is cleared and the field replaced by the list the
                            // dialog returns, so its selection flags carry into the next opening.
                            refundReasons.clear();
                            refundReasons = others;
                            refundReason = other;
                            // When the picked reason has no type string, the label becomes empty
                            // text, not the placeholder.
                            tvReasonSelect.setText(!TextUtils.isEmpty(refundReason.getTypeStr()) ? refundReason.getTypeStr() : "");
                        } else if (serviceType == 2) {
                            returnReasons.clear();
                            returnReasons = others;
                            returnReason = other;
                            tvReasonSelect.setText(!TextUtils.isEmpty(returnReason.getTypeStr()) ? returnReason.getTypeStr() : "");
                        }
                        tvReasonSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
                    }
                });
                reasonDialog.show();
                break;

            case R.id.tv_submit:
                submit();
                break;

            default:
                break;
        }
    }

    private void initTitleBar() {
        titleBar.setTitle("申请售后");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
    }

    private void initAttachList() {
        // The adapter shares the attachments list that onActivityResult appends to and submit
        // reads, and it is given maxAttachCount and this activity.
        attachAdapter = new UpLoadAttachAdapter(this, true, true, rcvAttach, attachments, maxAttachCount, this);
        rcvAttach.setLayoutManager(new AutoGridLayoutManager(this, 3));
        rcvAttach.setAdapter(attachAdapter);
        attachAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // Both texts are trimmed, and the amount is sent as that trimmed string.
        final String afterNum = etAfterNum.getText().toString().trim();
        final String remarks = etRemarks.getText().toString().trim();

        // Checks run in this order, and the first one that fails shows its toast and stops; e.g.
        // type 1 with no cargo status never reaches the reason or amount checks.
        if (item == null) {
            toastIfResumed("获取订单详情失败");
        } else if (serviceType <= 0) {
            toastIfResumed("请选择服务类型");
        } else if (serviceType == 1 && cargoStatus < 0) {
            toastIfResumed("请选择货物状态");
        } else if (serviceType == 1 && refundReason == null) {
            toastIfResumed("请选择退款原因");
        } else if (serviceType == 2 && returnReason == null) {
            toastIfResumed("请选择退款原因");
        } else if (TextUtils.isEmpty(afterNum)) {
            toastIfResumed("请输入退款金额");
        } else if (PriceFormatter.compare(Double.parseDouble(afterNum), item.getSubTotalAmount()) > 0) {
            toastIfResumed("退款金额不能超过实际支付金额");
        } else if (!NetworkUtils.isNetworkAvailable(MallAfterActivity.this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
        } else if (attachments.size() > 0) {
            compressAttachments(attachments);
        } else {
            // The type string of the reason, not its id, is sent as reasonId.
            String reasonId = null;
            if (serviceType == 1) {
                reasonId = refundReason.getTypeStr();
            } else if (serviceType == 2) {
                reasonId = returnReason.getTypeStr();
            }
            // Passing null images means the request has no attachments.
            submitAfterSale(orderId, item.getId(), serviceType, cargoStatus, reasonId, afterNum, remarks, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片后返回
        if (requestCode == 188 && resultCode == android.app.Activity.RESULT_OK) {
            List<String> paths = ImagePicker.getSelectedPaths(data);
            for (String path : paths) {
                attachments.add(new UploadAttach(0, path));
            }
            attachAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 在后台线程依次压缩多张图片,全部压缩完成后检测附件大小
     */
    private void compressAttachments(final ArrayList<UploadAttach> attachments) {
        // The loading dialog stays up through compression and upload; each failure branch below
        // dismisses it.
        LoadingDialog.showLoading(this);
        Disposable disposable = Observable.<ArrayList<UploadAttach>>create(emitter -> {
            // Each attachment is compressed in place on the io thread, then the same list is
            // emitted, so checkAttachments runs on the main thread.
            for (UploadAttach attach : attachments) {
                attach.compress();
            }
            emitter.onNext(attachments);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(attachs -> checkAttachments(attachs), throwable -> {
                    // Any exception thrown by compress ends the chain here.
                    LoadingDialog.dismissLoading();
                    toastIfResumed("图片压缩失败");
                });
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    /**
     * 压缩之后检测附件大小
     */
    public void checkAttachments(ArrayList<UploadAttach> attachments) {
        // A null list does nothing.
        if (attachments != null) {
            long totalSize = 0;
            for (int i = 0; i < attachments.size(); i++) {
                // A null entry is reported by its 1-based position; e.g. a null second entry
                // reports 2.
                if (attachments.get(i) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                    LoadingDialog.dismissLoading();
                    return;
                } else {
                    totalSize += attachments.get(i).size;
                }
            }
            // The limit is 30 × 1024 × 1024 = 31,457,280 in the units of size; three attachments
            // of 12 × 1024 × 1024 each sum to 37,748,736 and are refused.
            if (totalSize > 30 * 1024 * 1024) {
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                LoadingDialog.dismissLoading();
            } else {
                uploadAttachments(attachments);
            }
        }
    }


    private void uploadAttachments(final ArrayList<UploadAttach> attachments) {
        ApiClient.getInstance().uploadFiles(attachments, new ApiCallback<BaseResponse<List<String>>>(MallAfterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<String>>> response) {
                // The result list is sent as contentImages, and the form fields are read again
                // here, so the text at upload completion is what gets sent.
                List<String> result = response.body().getResult();
                String reasonId = null;
                if (serviceType == 1) {
                    reasonId = refundReason.getTypeStr();
                } else if (serviceType == 2) {
                    reasonId = returnReason.getTypeStr();
                }
                submitAfterSale(orderId, item.getId(), serviceType, cargoStatus, reasonId, etAfterNum.getText().toString().trim(), etRemarks.getText().toString().trim(), result);
            }

            @Override
            public void onError(String msg) {
                // When upload fails, submission is dropped and a server message is shown if there
                // is one. The loading dialog is dismissed.
                LoadingDialog.dismissLoading();
                toastIfResumed(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onFail(String msg, int code) {
                LoadingDialog.dismissLoading();
                toastIfResumed(msg == null ? "上传附件失败" : msg);
            }
        });
    }


    /**
     * Type 1 fills refundReasons and type 2 fills returnReasons; on error or failure the current
     * list is kept.
     */
    private void loadReasons(int type) {
        ApiClient.getInstance().getAfterSaleReasons(type, new ApiCallback<BaseResponse<List<MallAfterOther>>>(MallAfterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallAfterOther>>> response) {
                if (type == 1) {
                    // The whole list is replaced, dropping any selection flags set on the previous
                    // one.
                    refundReasons = response.body().getResult();
                } else if (type == 2) {
                    returnReasons = response.body().getResult();
                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFail(String msg, int code) {
            }
        });
    }


    /**
     * On success this opens the detail screen for the order and item, and posts a
     * ServerTimeEvent(true) through EventBus before closing. Errors leave the screen open, dismiss
     * the loading dialog and show a message.
     */
    private void submitAfterSale(int orderId, int itemId, int serviceType, int cargoStatus, String reasonId, String refundMoney, String reasonDesc, List<String> contentImages) {
        ApiClient.getInstance().applyAfterSale(orderId, itemId, serviceType, cargoStatus, reasonId, refundMoney, reasonDesc, contentImages, new ApiCallback<BaseResponse<String>>(MallAfterActivity.this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("申请成功");
                MallAfterDetailActivity.start(MallAfterActivity.this, orderId, item.getId());
                EventBus.getDefault().post(new ServerTimeEvent(true));
                finish();
            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismissLoading();
                toastIfResumed(msg == null ? "申请失败" : msg);
            }

            @Override
            public void onFail(String msg, int code) {
                LoadingDialog.dismissLoading();
                toastIfResumed(msg == null ? "申请失败" : msg);
            }
        });
    }
}
