/*
 * Lists mall coupons in one of two modes chosen by the launch intent. In the default mode it loads
 * the coupons for an item code and lets the user claim them one by one. In select mode it loads
 * the coupons available for a set of ids and returns the tapped coupon to the caller as the
 * activity result. initView reads the mode and its argument and creates the adapter, which
 * initListener and loadData both use, so it must run first. loadData then fills the adapter and
 * toggles the empty-state header.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallCouponAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallCouponBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallCouponListActivity extends BaseActivity {
    /**
     * Mode values passed under key_type; an intent without that extra falls back to TYPE_DEFAULT.
     */
    public final static int TYPE_DEFAULT = 3;
    public final static int TYPE_SELECT = 4;
    /**
     * Callers launched through launchForResult match this code in onActivityResult to read the
     * key_coupon extra.
     */
    public final static int REQUEST_CODE_COUPON = 12002;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    public MallCouponAdapter adapter;

    /**
     * Item code, set only in default mode; selectedIds is replaced from the intent only in select
     * mode.
     */
    public String code;
    public int type;

    public List<String> selectedIds = new ArrayList<>();

    /**
     * Inner layout of the header view; shown when a load returns no coupons and hidden otherwise.
     */
    public RelativeLayout emptyView;

    public static void launchByCode(Activity activity, String code, int type) {
        Intent intent = new Intent(activity, MallCouponListActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_code", code);

        activity.startActivity(intent);
    }

    public static void launchForResult(Activity activity, List<String> ids, int type) {
        Intent intent = new Intent(activity, MallCouponListActivity.class);
        intent.putExtra("key_type", type);
        // The list is cast, so callers must pass an ArrayList or this throws ClassCastException.
        intent.putStringArrayListExtra("key_ids", (ArrayList<String>) ids);

        activity.startActivityForResult(intent, REQUEST_CODE_COUPON);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_address;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initListener() {
        adapter.setListener(new MallCouponAdapter.OnAdapterClick() {
            @Override
            public void onCheckDetailClick(MallCouponBean bean, int position) {
                // Flips the coupon's own select flag and redraws every row, so the flag lives on
                // the bean rather than in the adapter.
                bean.setSelect(!bean.isSelect());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onUseClick(MallCouponBean bean, int position) {
                // The checks run in order. An already received coupon shows the received tip even
                // when none are left. An unreceived one with availableCount 0 gets the sold-out
                // tip, and only a count of 1 or more sends the request.
                if (bean.getHasReceived() == 1) {
                    showAlreadyReceived("您已经领取了");
                    return;
                }
                if (bean.getAvailableCount() > 0) {
                    receiveCoupon(bean);
                } else {
                    showSoldOut("来晚啦，已经领完了");
                }
            }

            @Override
            public void onContentClick(MallCouponBean bean, int position) {
                // Does nothing in default mode. In select mode the whole bean goes back as an
                // extra, which needs MallCouponBean to be Serializable or Parcelable.
                if (type == TYPE_SELECT) {
                    Intent intent = new Intent();
                    intent.putExtra("key_coupon", bean);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("key_type", TYPE_DEFAULT);
        if (type == TYPE_SELECT) {
            selectedIds = getIntent().getStringArrayListExtra("key_ids");
        } else {
            code = getIntent().getStringExtra("key_code");
        }
        setupTitleBar();

        adapter = new MallCouponAdapter(this, type, new ArrayList<>());

        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated without a parent and added as the adapter's header, so the empty-state block
        // sits above the rows and is only hidden, never removed.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);

        emptyView = headView.findViewById(R.id.rl_not_data);

        ImageView iconImage = headView.findViewById(R.id.iv_image);
        iconImage.setImageResource(R.drawable.icon_mall_order_empty);

        TextView tvTitle = headView.findViewById(R.id.tv_title);
        tvTitle.setText("暂无优惠券");
        tvTitle.setTextColor(getResources().getColor(R.color.core_text_color_secondary));

        // Only the icon and title are kept for this screen.
        headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);

        adapter.setHeaderView(headView);
    }

    private void setupTitleBar() {
        titleBar.setCentreTitle(type == TYPE_SELECT ? "选择优惠券" : "领取优惠券");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    private void loadData() {
        TqProgressDialog.showDialog(this);

        // Both branches handle success the same way and differ only in request and argument: the
        // selected ids in select mode, the item code otherwise.
        if (type == TYPE_SELECT) {
            FastNetWorkMall.getInstance().getAvailableCoupon(selectedIds,
                    new ResponseCallBack<BaseResponse<List<MallCouponBean>>>(this) {
                        @Override
                        public void onSucceed(Response<BaseResponse<List<MallCouponBean>>> response) {
                            List<MallCouponBean> coupons = response.body().getResult();
                            // A result that CollectionUtils.isEmpty judges empty shows the
                            // empty-state block before the adapter receives the list.
                            emptyView.setVisibility(CollectionUtils.isEmpty(coupons) ? View.VISIBLE : View.GONE);

                            adapter.setData(coupons);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNetworkError(String message) {

                        }

                        @Override
                        public void onFailed(String message, int errorCode) {

                        }
                    });
        } else {
            FastNetWorkMall.getInstance().getItemCoupon(code,
                    new ResponseCallBack<BaseResponse<List<MallCouponBean>>>(this) {
                        @Override
                        public void onSucceed(Response<BaseResponse<List<MallCouponBean>>> response) {
                            List<MallCouponBean> coupons = response.body().getResult();
                            emptyView.setVisibility(CollectionUtils.isEmpty(coupons) ? View.VISIBLE : View.GONE);

                            adapter.setData(coupons);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onNetworkError(String message) {

                        }

                        @Override
                        public void onFailed(String message, int errorCode) {

                        }
                    });
        }
    }

    private void requestReceive(MallCouponBean bean) {
        TqProgressDialog.showDialog(this);

        FastNetWorkMall.getInstance().receiveCoupon(bean.getId(),
                new ResponseCallBack<BaseResponse<String>>(this) {
                    @Override
                    public void onSucceed(Response<BaseResponse<String>> response) {
                        showReceiveSuccess("领取成功");

                        // Marked received locally so a later use tap shows the already-received
                        // tip without reloading; availableCount is left as it was.
                        bean.setHasReceived(1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String message, int errorCode) {
                        showReceiveFailure("领取失败");
                    }

                    @Override
                    public void onNetworkError(String message) {
                        showReceiveError("领取失败");
                    }
                });
    }

    /**
     * Delegates to requestReceive, which shows the progress dialog and sends the network call.
     */
    private void receiveCoupon(MallCouponBean bean) {
        requestReceive(bean);
    }

    /**
     * Every tip helper routes through toastIfResumed with the text passed in.
     */
    private void showAlreadyReceived(String tip) {
        toastIfResumed(tip);
    }

    private void showSoldOut(String tip) {
        toastIfResumed(tip);
    }

    private void showReceiveSuccess(String tip) {
        toastIfResumed(tip);
    }

    private void showReceiveFailure(String tip) {
        toastIfResumed(tip);
    }

    private void showReceiveError(String tip) {
        toastIfResumed(tip);
    }
}
