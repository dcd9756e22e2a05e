/*
 * Collects an after-sale request for one purchased item and posts it: the service type, goods
 * status, reason, refund amount, remarks and optional images. launch puts the order id, order
 * status and item into the intent, and initView reads them back before initData fills the header
 * and starts loading two reason lists. Each clickable row opens a dialog whose callback updates
 * the shared fields serviceType, cargoStatus, reason and modeReason, and shows or hides the
 * dependent rows. submit checks the fields in a fixed order, then posts at once or first
 * compresses, size-checks and uploads the images. On success it opens the detail screen, posts an
 * EventMallAfter and finishes.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.module.dialog.MallAfterOtherDialog;
import com.eldero.cx.activity.module.dialog.MallAfterStartDialog;
import com.eldero.cx.activity.module.dialog.MallAfterTypeDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventMallAfter;
import com.eldero.cx.activity.module.model.MallAfterOther;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.module.model.UploadAttach;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.NetworkUtils;
import com.eldero.cx.activity.utils.PhotoPickerUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.AutoGridLayoutManager;
import com.eldero.cx.activity.weights.CashierInputFilter;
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
 * 描述：商城 申请售后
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
     * Passed unchanged to applyOrderReturn and to MallAfterDetailActivity.start.
     */
    public String orderId;
    /**
     * Order status from the intent, 0 when the extra is absent; only the value 20 changes the form
     * in initData.
     */
    public int orderStart;
    /**
     * Item from the intent; initData dereferences it without a check, while submit checks it for
     * null first.
     */
    public MallShoppingBean shoppingBean;
    // 服务类型(0：未选择,1: 仅退款,2: 退货退款 )
    public int serviceType;
    // 货物状态（0：以收到 ,1:货物未到）
    public int cargoStatus = -1;
    // 退款原因
    public MallAfterOther reason;
    /**
     * Reasons offered for serviceType 1, filled by loadReasons(1) and replaced by the list the
     * reason dialog returns.
     */
    public List<MallAfterOther> reasonList = new ArrayList<>();
    // 退货理由
    public MallAfterOther modeReason;
    /**
     * Reasons offered for serviceType 2, filled by loadReasons(2) and replaced by the list the
     * reason dialog returns.
     */
    public List<MallAfterOther> modeReasonList = new ArrayList<>();

    public UpLoadAttachAdapter attachAdapter;

    /**
     * Passed to the adapter, which applies it to the picker; onActivityResult itself adds whatever
     * comes back.
     */
    public int maxAttachCount = 3;
    /**
     * The same instance is handed to the adapter, so appending here and calling notify is enough
     * to show new picks.
     */
    public ArrayList<LocalMedia> attachList = new ArrayList<>();

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_after;
    }

    /**
     * Reads shoppingBean and orderStart, so initView must already have taken them from the intent.
     */
    @Override
    public void initData() {
        ivGoods.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImage(this, shoppingBean.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
        tvName.setText(shoppingBean.getItemName());
        tvType.setText(StringUtils.formatSkuValues(shoppingBean.getItemSkuValues()));
        // The hint shows the paid subtotal, which is also the upper bound submit enforces on the
        // amount.
        etAfterNum.setHint("请输入退款金额(实付" + StringUtils.formatAmount(shoppingBean.getSubTotalAmount()) + "元)");

        // 订单状态为 20 时 服务类型固定为 仅退款
        if (orderStart == 20) {
            // The fixed value is locked by making the row unclickable, so the type dialog can
            // never change it for this order status.
            serviceType = 1;
            tvServiceTypeSelect.setText("退款");
            tvServiceTypeSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            ivServiceTypeSelect.setVisibility(View.INVISIBLE);
            rlServiceType.setClickable(false);

            rlCargoStatus.setVisibility(View.VISIBLE);
            rlReason.setVisibility(View.VISIBLE);
            rlMode.setVisibility(View.GONE);

            // A reason can already be set here, so the label falls back to "请选择" only when no
            // reason exists or its text is empty.
            tvReasonSelect.setText((reason == null || TextUtils.isEmpty(reason.getTypeStr())) ? "请选择" : reason.getTypeStr());
            tvReasonSelect.setTextColor(reason != null ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));

            // 货物状态固定为 未收到货品
            cargoStatus = 1;
            tvCargoStatusSelect.setText("未收到产品");
            tvCargoStatusSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
            ivCargoStatusSelect.setVisibility(View.INVISIBLE);
            rlCargoStatus.setClickable(false);
        }

        // Both requests run without waiting, and each list stays empty until its response arrives.
        loadReasons(1);
        loadReasons(2);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        orderId = getIntent().getStringExtra("key_order_id");
        // With no extra the default 0 applies, so the status-20 branch in initData is skipped.
        orderStart = getIntent().getIntExtra("key_order_start", 0);
        shoppingBean = (MallShoppingBean) getIntent().getSerializableExtra("key_item");

        initTitleBar();
        // Every click goes to onClick, which switches on the view id.
        rlServiceType.setOnClickListener(this);
        rlCargoStatus.setOnClickListener(this);
        rlReason.setOnClickListener(this);
        rlMode.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        initAttachRecycler();

        // setFilters replaces any filters the layout defined, leaving CashierInputFilter as the
        // only filter on the amount field.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new CashierInputFilter();
        etAfterNum.setFilters(inputFilters);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and is ignored, so attachList keeps
        // its contents.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 图片选择返回
            case PictureConfig.CHOOSE_REQUEST:
                // Picks are appended, so repeated picker visits add to the list rather than
                // replacing it.
                attachList.addAll(PictureSelector.obtainSelectorList(data));
                attachAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service_type:
                MallAfterTypeDialog typeDialog = new MallAfterTypeDialog(this, serviceType);
                typeDialog.setCancelable(true);
                typeDialog.setCanceledOnTouchOutside(true);
                typeDialog.setSubmitListener(serviceType -> {
                    // Type 2 forces cargoStatus to 0 below. Leaving type 2 resets it to -1,
                    // otherwise the type-1 check in submit would pass on a status the user never
                    // chose. For example, type 2 sets 0, then choosing type 1 resets it to -1 and
                    // shows "请选择" again.
                    if (this.serviceType == 2 && serviceType != 2) {
                        cargoStatus = -1;
                        tvCargoStatusSelect.setText("请选择");
                        tvCargoStatusSelect.setTextColor(getResources().getColor(R.color.core_text_color_third));
                    }
                    this.serviceType = serviceType;
                    // 1 shows 退款, 2 shows 退款退货, and any other value shows the prompt "请选择" in the
                    // third text colour.
                    tvServiceTypeSelect.setText(this.serviceType == 1 ? "退款" : this.serviceType == 2 ? "退款退货" : "请选择");
                    tvServiceTypeSelect.setTextColor(this.serviceType != 0 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));

                    // Type 1 shows the goods status and reason rows, type 2 shows the reason and
                    // mode rows, and type 0 hides all three.
                    rlCargoStatus.setVisibility(this.serviceType == 1 ? View.VISIBLE : View.GONE);
                    rlReason.setVisibility(this.serviceType == 1 || this.serviceType == 2 ? View.VISIBLE : View.GONE);
                    rlMode.setVisibility(this.serviceType == 2 ? View.VISIBLE : View.GONE);

                    // One label serves both reason kinds, so it is redrawn from the reason stored
                    // for the newly chosen type.
                    if (this.serviceType == 1) {
                        tvReasonSelect.setText((reason == null || TextUtils.isEmpty(reason.getTypeStr())) ? "请选择" : reason.getTypeStr());
                        tvReasonSelect.setTextColor(reason != null ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                    } else if (this.serviceType == 2) {
                        // Type 2 has no visible goods status row, so the status is set to 0 here
                        // and submit never asks for it.
                        cargoStatus = 0;
                        tvReasonSelect.setText((modeReason == null || TextUtils.isEmpty(modeReason.getTypeStr())) ? "请选择" : modeReason.getTypeStr());
                        tvReasonSelect.setTextColor(modeReason != null ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                    }
                });
                typeDialog.show();
                break;
            case R.id.rl_cargo_status:
                // The dialog receives the current status, which can be -1 when nothing is chosen.
                MallAfterStartDialog stateDialog = new MallAfterStartDialog(this, cargoStatus);
                stateDialog.setCancelable(true);
                stateDialog.setCanceledOnTouchOutside(true);
                stateDialog.setSubmitListener(status -> {
                    cargoStatus = status;
                    // 1 shows 未收到产品, 0 shows 已收到产品, and -1 shows the prompt.
                    tvCargoStatusSelect.setText(cargoStatus == 1 ? "未收到产品" : cargoStatus == 0 ? "已收到产品" : "请选择");
                    tvCargoStatusSelect.setTextColor(cargoStatus != -1 ? getResources().getColor(R.color.core_text_color_primary) : getResources().getColor(R.color.core_text_color_third));
                });
                stateDialog.show();
                break;
            case R.id.rl_reason:
                // Before the dialog opens, each entry's select flag is set by matching its id to
                // the stored choice, so the dialog opens showing the current pick.
                if (reason != null) {
                    for (MallAfterOther other : reasonList) {
                        other.setSelect(TextUtils.equals(reason.getId(), other.getId()));
                    }
                }
                if (modeReason != null) {
                    for (MallAfterOther other : modeReasonList) {
                        other.setSelect(TextUtils.equals(modeReason.getId(), other.getId()));
                    }
                }
                // Type 1 gets reasonList and any other type gets modeReasonList.
                MallAfterOtherDialog otherDialog = new MallAfterOtherDialog(this, serviceType, serviceType == 1 ? reasonList : modeReasonList);
                otherDialog.setCancelable(true);
                otherDialog.setCanceledOnTouchOutside(true);
                otherDialog.setSubmitListener((list, other) -> {
                    // A null pick leaves the previous choice and the label unchanged.
                    if (other == null) {
                        return;
                    }

                    // The returned list and the pick are stored in the fields that belong to the
                    // current type, and the label shows the pick's text.
                    if (serviceType == 1) {
                        reasonList.clear();
                        reasonList = list;
                        reason = other;
                        tvReasonSelect.setText(!TextUtils.isEmpty(reason.getTypeStr()) ? reason.getTypeStr() : "");
                    } else if (serviceType == 2) {
                        modeReasonList.clear();
                        modeReasonList = list;
                        modeReason = other;
                        tvReasonSelect.setText(!TextUtils.isEmpty(modeReason.getTypeStr()) ? modeReason.getTypeStr() : "");
                    }
                    tvReasonSelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
                });
                otherDialog.show();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Both inputs are trimmed, so whitespace-only text counts as empty.
        String afterNum = etAfterNum.getText().toString().trim();
        String remarks = etRemarks.getText().toString().trim();

        // The checks run in order and the first failure shows its toast and stops. For example,
        // with type 2, a mode reason and an empty amount, "请输入退款金额" appears.
        if (shoppingBean == null) {
            toastIfResumed("获取订单详情失败");
            return;
        } else if (serviceType <= 0) {
            toastIfResumed("请选择服务类型");
            return;
        } else if (serviceType == 1 && cargoStatus < 0) {
            toastIfResumed("请选择货物状态");
            return;
        } else if (serviceType == 1 && reason == null) {
            toastIfResumed("请选择退款原因");
            return;
        } else if (serviceType == 2 && modeReason == null) {
            toastIfResumed("请选择退款原因");
            return;
        } else if (TextUtils.isEmpty(afterNum)) {
            toastIfResumed("请输入退款金额");
            return;
        } else if (StringUtils.compareAmount(Double.parseDouble(afterNum), shoppingBean.getSubTotalAmount()) > 0) {
            toastIfResumed("退款金额不能超过实际支付金额");
            return;
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
            return;
        }

        // With images the asynchronous path is taken, and it reads the type, reason and form
        // fields again when the upload succeeds. Without images the post goes out now with a null
        // attachment list.
        if (attachList.size() > 0) {
            compressAttachments(UploadAttach.fromMedia(attachList));
        } else {
            // This local shadows the field, hence the explicit this.reason on the next lines.
            String reason = null;
            if (serviceType == 1) {
                reason = this.reason.getTypeStr();
            } else if (serviceType == 2) {
                reason = modeReason.getTypeStr();
            }

            submitRequest(orderId, shoppingBean.getId(), serviceType, cargoStatus, reason, afterNum, remarks, null);
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("申请售后");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    /**
     * Type 1 fills reasonList and type 2 fills modeReasonList. The failure callbacks do nothing,
     * so the lists keep their earlier contents.
     */
    private void loadReasons(final int type) {
        FastNetWorkMall.getInstance().getReturnReason(type, new ResponseCallBack<BaseResponse<List<MallAfterOther>>>(this) {
            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onNetworkError(String err) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<List<MallAfterOther>>> response) {
                if (type == 1) {
                    // The whole list reference is swapped, so select flags set on the previous
                    // list are not carried over.
                    reasonList = response.body().getResult();
                } else if (type == 2) {
                    modeReasonList = response.body().getResult();
                }
            }
        });
    }

    private void initAttachRecycler() {
        // The adapter shares attachList and receives maxAttachCount.
        attachAdapter = new UpLoadAttachAdapter(this, true, true, rcvAttach, attachList, maxAttachCount, this);
        // Three grid columns.
        AutoGridLayoutManager manager = new AutoGridLayoutManager(this, 3);
        rcvAttach.setLayoutManager(manager);
        rcvAttach.setAdapter(attachAdapter);
        attachAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses each attachment on an io thread, emits the list once and validates it on the main
     * thread. The progress dialog shown here is dismissed on a compression error or when
     * validation rejects the list.
     */
    private void compressAttachments(ArrayList<UploadAttach> attachList) {
        CompositeDisposable mCompositeDisposable = new CompositeDisposable();
        TqProgressDialog.showDialog(this);
        // compress is called on each element in place, and the same list object is then emitted.
        Disposable disposable = Observable.create((ObservableOnSubscribe<ArrayList<UploadAttach>>) emitter -> {
            for (UploadAttach attach : attachList) {
                attach.compress();
            }
            emitter.onNext(attachList);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(uploadAttaches -> validateAttachments(uploadAttaches), throwable -> {
                    TqProgressDialog.dismissDialog();
                    toastIfResumed("图片压缩失败");
                });
        mCompositeDisposable.add(disposable);

    }

    /**
     * A null entry stops the flow with a 1-based position in the message. The total of all sizes
     * must not exceed 30 * 1024 * 1024 = 31,457,280 bytes, so three files of 12 MiB each (36 MiB)
     * are rejected.
     */
    public void validateAttachments(ArrayList<UploadAttach> attachList) {
        if (attachList == null) {
            return;
        }

        // The sizes are summed in a long, so large totals cannot wrap around as an int sum would.
        long allSize = 0;
        for (int i = 0; i < attachList.size(); i++) {
            if (attachList.get(i) == null) {
                toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                TqProgressDialog.dismissDialog();
                return;
            }
            allSize += attachList.get(i).size;
        }
        if (allSize > 30 * 1024 * 1024) {
            toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
            TqProgressDialog.dismissDialog();
            return;
        }

        uploadAttachments(attachList);
    }

    /**
     * The strings the upload returns become the attachment list of the final request.
     */
    private void uploadAttachments(ArrayList<UploadAttach> attachList) {
        FastNetWorkMall.getInstance().batchUploadFiles(attachList, new ResponseCallBack<BaseResponse<List<String>>>(this) {
            @Override
            public void onFailed(final String msg, final int code) {
                MallAfterActivity.this.toastIfResumed(msg == null ? "上传附件失败" : msg);
            }

            @Override
            public void onNetworkError(final String err) {
                MallAfterActivity.this.toastIfResumed(err == null ? "上传附件失败" : err);
            }

            @Override
            public void onSucceed(final Response<BaseResponse<List<String>>> response) {
                List<String> list = response.body().getResult();

                // The reason, amount and remarks are read when the upload completes, so edits made
                // during the upload are what get sent.
                String reason = null;
                if (serviceType == 1) {
                    reason = MallAfterActivity.this.reason.getTypeStr();
                } else if (serviceType == 2) {
                    reason = modeReason.getTypeStr();
                }

                MallAfterActivity.this.submitRequest(orderId, shoppingBean.getId(), serviceType, cargoStatus, reason, etAfterNum.getText().toString().trim(), etRemarks.getText().toString().trim(), list);
            }
        });
    }

    /**
     * On success the screen shows a toast, opens the detail screen for this order and item, posts
     * EventMallAfter(true) for other listeners, and then finishes.
     */
    private void submitRequest(String orderId, String itemId, int serviceType, int cargoStatus, String reason, String afterNum, String remarks, List<String> attachmentList) {
        FastNetWorkMall.getInstance().applyOrderReturn(orderId, itemId, serviceType, cargoStatus, reason, afterNum, remarks, attachmentList, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onNetworkError(String err) {

            }

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                MallAfterActivity.this.toastIfResumed("申请成功");
                MallAfterDetailActivity.start(MallAfterActivity.this, orderId, shoppingBean.getId());
                EventBus.getDefault().post(new EventMallAfter(true));
                finish();
            }
        });
    }


    /**
     * Writes the three extras that initView reads back, so the key strings on both sides must
     * match.
     */
    public static void launch(Activity activity, String orderId, int orderStart, MallShoppingBean shoppingBean) {
        Intent intent = new Intent(activity, MallAfterActivity.class);
        intent.putExtra("key_order_id", orderId);
        intent.putExtra("key_order_start", orderStart);
        intent.putExtra("key_item", shoppingBean);
        activity.startActivity(intent);
    }
}
