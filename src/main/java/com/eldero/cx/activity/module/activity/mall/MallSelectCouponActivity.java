/*
 * Screen for choosing at most one coupon from those available for the given coupon ids. The caller
 * launches it through start with an optional preselected coupon, and it returns the choice as an
 * activity result. initView reads the intent extras and wires the list, then initData fetches the
 * available coupons and marks the preselected one by id. Item taps keep the single selection in
 * selectedCoupon and refresh the discount label and the confirm button's background.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallSelectCouponAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallSelectCouponActivity extends BaseActivity {

  /**
   * Replaced in initView by the id list from the launching intent; that list is sent to the coupon
   * request.
   */
  public List<String> couponIds = new ArrayList<>();
  /**
   * Starts empty and is handed to the adapter; the fetched list later replaces the adapter's data
   * through setData.
   */
  public List<MallCouponBean> coupons = new ArrayList<>();
  /**
   * Null means no coupon is chosen. Its id, not object identity, is used to re-mark the matching
   * item after loading.
   */
  public MallCouponBean selectedCoupon;
  public MallSelectCouponAdapter adapter;
  public static final int REQUEST_CODE_SELECT_COUPON = 12003;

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

  public static void start(Activity activity, List<String> couponIds, MallCouponBean defaultCoupon) {
    Intent intent = new Intent(activity, MallSelectCouponActivity.class);
    // The cast requires callers to pass an ArrayList; any other List implementation fails here
    // with a ClassCastException.
    intent.putStringArrayListExtra("key_ids", (ArrayList<String>) couponIds);
    intent.putExtra("key_select_coupon", defaultCoupon);
    // Callers should match REQUEST_CODE_SELECT_COUPON in onActivityResult and read the
    // "key_coupon" extra.
    activity.startActivityForResult(intent, REQUEST_CODE_SELECT_COUPON);
  }

  @Override
  public int setParentView() {
    return R.layout.activity_mall_select_coupon;
  }

  @Override
  public boolean isImmersionBarEnabled() {
    return true;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
    initTitleBar();
    couponIds = getIntent().getStringArrayListExtra("key_ids");
    if (getIntent().getSerializableExtra("key_select_coupon") != null) {
      selectedCoupon = (MallCouponBean) getIntent().getSerializableExtra("key_select_coupon");
    }
    tvOk.setOnClickListener(this);
    adapter = new MallSelectCouponAdapter(this, coupons);
    rcvList.setLayoutManager(new LinearLayoutManager(this));
    rcvList.setAdapter(adapter);
    // Acts as a single-select toggle. Tapping the selected coupon clears it and leaves
    // selectedCoupon null. Tapping another coupon selects it and clears every other item. For
    // example, with A selected, tapping B gives A false and B true, with selectedCoupon set to B.
    adapter.setOnItemClickListener((view, position) -> {
      MallCouponBean mallCouponBean = adapter.getData().get(position);

      for (MallCouponBean data : adapter.getData()) {
        if (TextUtils.equals(mallCouponBean.getId(), data.getId())) {
          data.setSelect(!mallCouponBean.isSelect());
          selectedCoupon = data.isSelect() ? data : null;
        } else {
          data.setSelect(false);
        }
      }
      adapter.notifyDataSetChanged();
      // With no selection the label shows the formatted value of 0.00, and the button falls back
      // to the other background drawable.
      tvMoney.setText("¥" + StringUtils.formatPrice(selectedCoupon != null ? selectedCoupon.getDiscountedPrice() : 0.00));
      tvOk.setBackgroundResource(selectedCoupon != null ? R.drawable.shape_mall_top_bg_s : R.drawable.shape_mall_third_btn);
    });

    // Sets the initial summary from the preselected coupon, before the list has loaded.
    tvMoney.setText("¥" + StringUtils.formatPrice(selectedCoupon != null ? selectedCoupon.getDiscountedPrice() : 0.00));
    tvOk.setBackgroundResource(selectedCoupon != null ? R.drawable.shape_mall_top_bg_s : R.drawable.shape_mall_third_btn);
  }

  @Override
  public void initData() {
    loadData();
  }

  private void loadData() {
    // Shows a progress dialog before the request; the network callback is given this activity.
    TqProgressDialog.showDialog(this);
    FastNetWorkMall.getInstance().getAvailableCoupon(couponIds, new ResponseCallBack<BaseResponse<List<MallCouponBean>>>(this) {
      @Override
      public void onSucceed(Response<BaseResponse<List<MallCouponBean>>> response) {
        List<MallCouponBean> result = response.body().getResult();
        // The server returns new objects, so the preselected coupon is matched by id. Its flag is
        // set before the adapter shows the list.
        for (MallCouponBean mallCouponBean : result) {
          if (selectedCoupon != null) {
            if (TextUtils.equals(selectedCoupon.getId(), mallCouponBean.getId())) {
              mallCouponBean.setSelect(true);
            }
          }
        }
        adapter.setData(result);
        adapter.notifyDataSetChanged();
        // The header shows the number of coupons returned, for example "优惠券(3)" for three results.
        tvSelectNum.setText("优惠券(" + result.size() + ")");
      }

      @Override
      public void onFailed(String failMessage, int failCode) {
        // Uses a fixed message about failing to load coupons when the server gives none.
        toastIfResumed(failMessage == null ? "获取优惠券信息失败" : failMessage);
      }

      @Override
      public void onNetworkError(String errorMessage) {
        toastIfResumed(errorMessage == null ? "获取优惠券信息失败" : errorMessage);
      }
    });
  }

  @Override
  public void initListener() {

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.tv_ok: {
      Intent intent = new Intent();
      // Can put a null coupon into the result, which tells the caller that no coupon was chosen.
      intent.putExtra("key_coupon", selectedCoupon);
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
    break;
    }
  }

  private void initTitleBar() {
    titleBar.setCentreTitle("选择优惠券");
    titleBar.setLeftImg(R.drawable.icon_back);
    titleBar.setLeftClickListener(() -> finish());
  }
}
