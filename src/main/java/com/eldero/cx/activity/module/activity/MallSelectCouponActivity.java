/*
 * Shows the coupons available for a set of ids and lets the user pick at most one, then hands the
 * pick back to the calling screen. start() packs the ids and any current coupon into the intent
 * and launches the page for a result. initView reads those extras and wires the list and OK
 * button, and initData fetches the list. Taps on the list change the selection, and OK returns it
 * as "key_coupon". selectedCoupon is shared: the loader marks it, the click handler replaces it,
 * and onClick returns it.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallSelectCouponAdapter;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 商城优惠券选择界面
 */
public class MallSelectCouponActivity extends BaseActivity {


    /**
     * Passed to startActivityForResult by start(), so the caller's onActivityResult can tell this
     * result apart.
     */
    public static final int REQUEST_CODE_SELECT_COUPON = 12003;//选择优惠券

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_select_num)
    public TextView tvSelectNum;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_ok)
    public TextView tvOk;

    /**
     * Null means no coupon is chosen; it sets the amount text, the OK button background and what
     * OK returns.
     */
    public MallCouponBean selectedCoupon;//选择的优惠券
    /**
     * Replaced in initView by the "key_ids" extra and sent as-is to getCouponList.
     */
    public List<Integer> selectedIds = new ArrayList<>();//请求优惠券列表用的ids
    public List<MallCouponBean> coupons = new ArrayList<>();

    public MallSelectCouponAdapter adapter;//优惠券列表 适配器

    @Override
    public int setParentView() {
        return R.layout.activity_mall_select_coupon;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        //获取可用优惠券列表
        loadData();
    }

    private void initTitleBar() {

        titleBar.setTitle("选择优惠券");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
    }


    /**
     * 获取可用优惠券列表
     */
    private void loadData() {
        //获取可用优惠券列表
        LoadingDialog.show(this);
        ApiClient.getInstance().getCouponList(selectedIds,new ApiCallback<BaseResponse<List<MallCouponBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallCouponBean>>> response) {
                List<MallCouponBean> result = response.body().getResult();
                for(MallCouponBean mallCouponBean : result){
                    // Matched by id rather than by object, so the coupon handed in through start()
                    // shows as selected in the newly fetched list.
                    if(selectedCoupon != null && selectedCoupon.getId() == mallCouponBean.getId()){
                        mallCouponBean.setSelect(true);
                    }
                }
                // The list is swapped and then fully redrawn, because setData alone is not
                // followed by a refresh here.
                adapter.setData(result);
                adapter.notifyDataSetChanged();
                // Three coupons, for example, display as "优惠券(3)".
                tvSelectNum.setText("优惠券(" + result.size() + ")");
            }

            @Override
            public void onFail(String msg, int code) {
                // A null message falls back to the default text, the same as in onError.
                toastIfResumed(msg == null ? "获取优惠券信息失败" : msg);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "获取优惠券信息失败" : msg);
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        initTitleBar();

        // This overwrites the empty default list with whatever ids the launching screen passed.
        selectedIds = getIntent().getIntegerArrayListExtra("key_ids");

        // The field is set only when the extra is present; otherwise it stays null, meaning
        // nothing is selected.
        if (getIntent().getSerializableExtra("key_select_coupon") != null) {
            selectedCoupon = (MallCouponBean) getIntent().getSerializableExtra("key_select_coupon");
        }

        tvOk.setOnClickListener(this);

        // The adapter starts on the empty coupons list; loadData later supplies the real entries.
        adapter = new MallSelectCouponAdapter(this, coupons);
        rcvList. setLayoutManager(new LinearLayoutManager(this));
        rcvList. setAdapter(adapter);
        // The tapped coupon flips and every other one is cleared, so at most one stays selected.
        // If A is selected, tapping A clears it and sets selectedCoupon to null. Tapping B then
        // selects B, clears A and sets selectedCoupon to B.
        adapter.setOnItemClickListener((view, position) -> {
            MallCouponBean couponBean = adapter.getData().get(position);
            for(MallCouponBean bean : adapter.getData()){
                if(couponBean.getId() == bean.getId()){
                    // When the ids match, bean is the tapped item, so its old flag is read before
                    // it is inverted.
                    bean.setSelect(!couponBean.isSelect());
                    selectedCoupon = bean.isSelect() ? bean : null;
                }else{
                    bean.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            // The amount is the selected coupon's discounted price, or a formatted 0.0 when
            // nothing is selected.
            tvMoney.setText("¥" + PriceFormatter.format(selectedCoupon != null ? selectedCoupon.getDiscountedPrice() : 0.0));
            tvOk.setBackgroundResource(selectedCoupon != null ? R.drawable.shape_mall_top_bg_s : R.drawable.shape_mall_third_btn);
        });
        // This repeats the click-time update, so a preselected coupon's price and button style
        // show before the list arrives.
        tvMoney.setText("¥" + PriceFormatter.format(selectedCoupon != null ? selectedCoupon.getDiscountedPrice() : 0.0));
        tvOk.setBackgroundResource(selectedCoupon != null ? R.drawable.shape_mall_top_bg_s : R.drawable.shape_mall_third_btn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                Intent intent = new Intent();
                // This may be null, which tells the caller that no coupon was chosen.
                intent.putExtra("key_coupon",selectedCoupon);
                setResult(RESULT_OK,intent);
                finish();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * 打开优惠券选择界面
     */
    public static void start(Activity activity, List<Integer> couponIds, MallCouponBean selectedCoupon) {
        Intent intent = new Intent(activity, MallSelectCouponActivity.class);
        // The cast needs an ArrayList; any other List implementation throws ClassCastException
        // here.
        intent.putIntegerArrayListExtra("key_ids", (ArrayList<Integer>) couponIds);
        intent.putExtra("key_select_coupon",selectedCoupon);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT_COUPON);
    }
}
