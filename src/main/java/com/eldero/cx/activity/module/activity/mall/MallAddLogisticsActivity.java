/*
 * Lets a user enter the return shipment details for an after-sale order: a tracking number, a
 * courier, a contact mobile number and optional photos. start() opens the page for a result,
 * passing the order-return id and the MallShoppingBean shown at the top. initView reads those
 * extras and wires the clicks, and initData fills the goods header and turns the courier name
 * array into selectable entries. On submit the fields are checked, then the page either posts at
 * once or goes through compress, size check and upload before posting. A successful post sets
 * RESULT_OK and finishes the page, and picked photos arrive through onActivityResult into
 * attachList, which the attachment adapter was built with.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.UpLoadAttachAdapter;
import com.eldero.cx.activity.module.dialog.MallAfterOtherDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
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
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商城 添加物流单号页面
 */
public class MallAddLogisticsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.iv_goods)
    public RoundedImageView ivGoods;//商品图片
    @BindView(R.id.tv_name)
    public TextView tvName;//商品名称
    @BindView(R.id.tv_type)
    public TextView tvType;//商品多类型
    @BindView(R.id.et_number)
    public EditText etNumber;//物流单号
    @BindView(R.id.rl_company)
    public RelativeLayout rlCompany;
    @BindView(R.id.tv_company_select)
    public TextView tvCompanySelect;//物流公司标题
    @BindView(R.id.et_mobile)
    public EditText etMobile;//手机号码

    @BindView(R.id.rcv_attach)
    public RecyclerView rcvAttach;//附件图片列表
    @BindView(R.id.rl_after_service)
    public RelativeLayout rlAfterService;//联系售后
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;//提交


    /**
     * Read from the "key_order_return_id" extra in initView and sent as the first argument of
     * addLogisticsInfo.
     */
    public String orderReturnId;//售后单id
    /**
     * Comes from the "key_item" extra, and initData reads it directly, so callers of start() must
     * pass a non-null item.
     */
    public MallShoppingBean shoppingBean;
    /**
     * Stays null until the courier dialog returns a non-null choice. submit stops while it is
     * null, and its getTypeStr() is the value posted as the courier.
     */
    public MallAfterOther selectedCompany;//所选物流公司
    /**
     * Filled in initData with one entry per name in logisticsCompanyNames, using the array index
     * as the first constructor argument, so the first name gets "0" and the last of the 34 gets
     * "33".
     */
    public List<MallAfterOther> companies = new ArrayList<>();

    public UpLoadAttachAdapter attachAdapter;
    /**
     * Passed to UpLoadAttachAdapter in setupAttachAdapter as its count argument.
     */
    public int maxAttachCount = 1;//可上传附件数量
    /**
     * Appended to in onActivityResult from the picker result; submit uses its size to decide
     * whether the compress-and-upload path runs.
     */
    public ArrayList<LocalMedia> attachList = new ArrayList<>();//附件图片列表

    /**
     * 快递公司
     */
    public String[] logisticsCompanyNames = {
            "顺丰",
            "国通",
            "EMS",
            "京东快递",
            "百世汇通",
            "圆通",
            "申通",
            "天天",
            "全峰",
            "宅急送",
            "德邦",
            "快捷",
            "韵达",
            "安得物流",
            "速尔",
            "能达",
            "优速",
            "安能物流",
            "中国邮政",
            "贝业物流",
            "天地华宇",
            "新邦物流",
            "中通",
            "能装能送",
            "中通快运",
            "百世物流",
            "日日顺物流",
            "一智通物流",
            "万象物流",
            "光明随心订",
            "九曳供应链",
            "中通国际",
            "韵达快运",
            "其他",
    };

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_add_logistics;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        resolveInputForAdjustResize();
        orderReturnId = getIntent().getStringExtra("key_order_return_id");
        shoppingBean = (MallShoppingBean) getIntent().getSerializableExtra("key_item");
        setupTitleBar();
        rlCompany.setOnClickListener(this);
        rlAfterService.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        setupAttachAdapter();
    }

    /**
     * 初始化titlebar
     */
    private void setupTitleBar() {
        titleBar.setCentreTitle("填写物流单号");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Override
    public void initData() {
        ivGoods.setCornerRadii(6, 6, 6, 6);
        ImageLoader.loadImage(this, shoppingBean.getMainImage(), ivGoods, R.drawable.icon_mall_goods_default);
        tvName.setText(shoppingBean.getItemName());
        // Shows the formatted SKU text followed by three spaces and the quantity, e.g. "<sku text>
        // X2" when getBuyCounts() is 2.
        tvType.setText(StringUtils.formatSkuValues(shoppingBean.getItemSkuValues()) + "   X" + shoppingBean.getBuyCounts());
        //快递公司数据转化
        for (int i = 0; i < logisticsCompanyNames.length; i++) {
            companies.add(new MallAfterOther(String.valueOf(i), logisticsCompanyNames[i]));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_company: //选择物流公司
                // Each tap builds a fresh dialog over the same companies list.
                MallAfterOtherDialog otherDialog = new MallAfterOtherDialog(this, 0, companies);
                otherDialog.setCancelable(true);
                otherDialog.setCanceledOnTouchOutside(true);
                otherDialog.setSubmitListener((type, other) -> {
                    // A null choice leaves the previous selection and its label untouched.
                    if (other != null) {
                        selectedCompany = other;
                        // Once a courier is chosen, the label takes its name and switches to the
                        // primary text colour.
                        tvCompanySelect.setText(TextUtils.isEmpty(selectedCompany.getTypeStr()) ? "" : selectedCompany.getTypeStr());
                        tvCompanySelect.setTextColor(getResources().getColor(R.color.core_text_color_primary));
                    }
                });
                otherDialog.show();
                break;
            case R.id.rl_after_service:
                MallCustomerServiceActivity.openCustomerService(this, null);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }

    }

    /**
     * 提交申请
     */
    private void submit() {
        // Both inputs are trimmed, so entries made only of whitespace count as empty.
        String number = etNumber.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();

        // Checks run in the order number, courier, mobile, network, and the first failure shows
        // its toast and stops; e.g. an empty number with no courier reports only the number.
        if (TextUtils.isEmpty(number)) {
            toastIfResumed("请填写物流单号");
            return;
        }
        if (selectedCompany == null) {
            toastIfResumed("请选择物流公司");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            toastIfResumed("请填写手机号码");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(MallAddLogisticsActivity.this)) {
            toastIfResumed(getString(R.string.core_errcode_network_unavailable));
            return;
        }
        // With no photos the post goes out at once with a null image list; otherwise it waits
        // until compression and upload have finished.
        if (attachList.size() > 0) {//上传了图片，先压缩，上传服务器
            compressAttachments(UploadAttach.fromMedia(attachList));
        } else {//未上传图片，直接提交
            addLogistics(orderReturnId, selectedCompany.getTypeStr(), mobile, number, null);
        }

    }


    /**
     * 附件压缩
     */
    private void compressAttachments(ArrayList<UploadAttach> attachLis) {
        // The dialog shown here is dismissed on compression failure and on the null-entry and size
        // checks in checkAndUploadAttachments.
        TqProgressDialog.showDialog(this);
        // Compression runs inside the emitter on the io scheduler, compressing each UploadAttach
        // in place and emitting the same list once; an exception from compress() reaches the error
        // handler below.
        Observable<ArrayList<UploadAttach>> observable = Observable.create((ObservableEmitter<ArrayList<UploadAttach>> emitter) -> {
            for (UploadAttach uploadAttach : attachLis) {
                uploadAttach.compress();
            }
            emitter.onNext(attachLis);
            emitter.onComplete();
        });

        Disposable disposable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(imgList -> {
                    // Runs on the main thread because of observeOn, so the size check and the
                    // upload start from there.
                    this.checkAndUploadAttachments(imgList);
                }, throwable -> {
                    TqProgressDialog.dismissDialog();
                    toastIfResumed("图片压缩失败");
                });

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);


    }

    /**
     * 校验压缩后图片，上传服务器
     */
    public void checkAndUploadAttachments(ArrayList<UploadAttach> uploadAttachList) {
        // A null list does nothing.
        if (uploadAttachList != null) {
            long sumSize = 0;
            for (int i = 0; i < uploadAttachList.size(); i++) {
                // A null entry stops the submit with a 1-based position in the message; e.g. a
                // null third entry reports 3.
                if (uploadAttachList.get(i) == null) {
                    toastIfResumed(getString(R.string.core_errcode_compress_image, i + 1));
                    TqProgressDialog.dismissDialog();
                    return;
                } else {
                    sumSize += uploadAttachList.get(i).size;
                }
            }
            // The limit is 1024 * 1024 * 30 = 31,457,280 bytes summed over all entries; e.g. two
            // files of 16,777,216 bytes total 33,554,432 and are rejected before any upload.
            if (sumSize > 1024 * 1024 * 30) {
                toastIfResumed(getString(R.string.core_errcode_attach_overflowwer));
                TqProgressDialog.dismissDialog();
                return;
            }
            uploadAttachments(uploadAttachList);
        }
    }


    /**
     * 上传图片文件到服务器
     *
     * @param uploadAttachList 上传图片列表
     */
    private void uploadAttachments(ArrayList<UploadAttach> uploadAttachList) {
        FastNetWorkMall.getInstance().batchUploadFiles(uploadAttachList, new ResponseCallBack<BaseResponse<List<String>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<String>>> response) {
                // The returned URLs become the image list of the post. Mobile and number are read
                // again from the fields at this point, not taken from the values checked in
                // submit.
                List<String> uploadSuccessUrls = response.body().getResult();
                addLogistics(orderReturnId, selectedCompany.getTypeStr(), etMobile.getText().toString().trim(), etNumber.getText().toString().trim(), uploadSuccessUrls);
            }

            @Override
            public void onFailed(String message, int code) {
                // Both failure paths fall back to a fixed message when none is given.
                toastIfResumed((message == null ? "上传附件失败" : message));
            }

            @Override
            public void onNetworkError(String message) {
                toastIfResumed((message == null ? "上传附件失败" : message));
            }
        });
    }


    /**
     * 提交添加物流信息
     */
    private void addLogistics(String orderReturnId, String logisticsCompany, String linkMobile, String logisticsNumber, List<String> imageUrlList) {
        // Shared by both submit paths; imageUrlList is null when no photos were picked.
        FastNetWorkMall.getInstance().addLogisticsInfo(orderReturnId, logisticsCompany, linkMobile, logisticsNumber, imageUrlList, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("添加物流单号成功");
                // RESULT_OK reaches the caller, which started this page under
                // requestCodeAddLogistics.
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailed(String message, int code) {
            }

            @Override
            public void onNetworkError(String message) {
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void setupAttachAdapter() {
        // attachList and maxAttachCount are handed to the adapter here, and the grid layout is
        // given a span argument of 3.
        attachAdapter = new UpLoadAttachAdapter(this, true, true, rcvAttach, attachList, maxAttachCount, this);
        rcvAttach.setLayoutManager(new AutoGridLayoutManager(this, 3));
        rcvAttach.setAdapter(attachAdapter);
        attachAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so a cancelled picker adds nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:   //图片选择回调
                    // Picked media are appended, so a second pick adds to the earlier ones instead
                    // of replacing them.
                    attachList.addAll(PictureSelector.obtainSelectorList(data));
                    attachAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }






    //跳转页面
    public static final int requestCodeAddLogistics = 12004;//添加物流单号

    /**
     * Starts this page for a result under requestCodeAddLogistics; the item is read back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Activity activity, String orderReturnId, MallShoppingBean item) {
        Intent intent = new Intent(activity, MallAddLogisticsActivity.class);
        intent.putExtra("key_order_return_id", orderReturnId);
        intent.putExtra("key_item", item);
        activity.startActivityForResult(intent, requestCodeAddLogistics);
    }
}
