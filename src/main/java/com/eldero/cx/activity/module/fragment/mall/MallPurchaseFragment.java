/*
 * Shows the spike items for one start time as a refresh-only list and decides, on each tap,
 * whether to open the item, toggle its start reminder, or reload the list. initView reads the
 * start time, current time and phone time from the arguments, then builds the adapter with its
 * click rules and an empty-state header. initListener turns off load-more and wires refresh, and
 * initData loads once. loadSpikeGoods always replaces the whole list. toggleRemind flips an item's
 * reminder flag first on the server and then locally.
 */
package com.eldero.cx.activity.module.fragment.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.adapter.MallPurchaseAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.NotificationUtils;
import com.eldero.cx.activity.utils.TimeUtils;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 秒杀商品列表
 */
public class MallPurchaseFragment extends BaseFragment {

    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerViewAtViewPager2 rcList;

    /**
     * Passed with currentTime to every TimeUtils.isBeforeTime check; neither value changes after
     * initView reads the arguments.
     */
    private long phoneTime;
    /**
     * The only argument sent to getSpikeItem.
     */
    private String startTime;
    private String currentTime;
    private RelativeLayout emptyLayout;
    private MallPurchaseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_purchase;
    }

    @Override
    public void initListener() {
        // Only whole-list refreshes exist here; there is no paging.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> loadSpikeGoods());
        adapter.setLoadListener((loadType, count, total) -> finishLoad(loadType, smartLayout, count));
    }

    @Override
    public void initData() {
        // Loads directly instead of through autoRefresh.
        loadSpikeGoods();
    }

    @Override
    public void initView() {
        startTime = getArguments().getString("key_start_time");
        currentTime = getArguments().getString("key_current_time");
        phoneTime = getArguments().getLong("key_phone_time");

        adapter = new MallPurchaseAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(adapter);

        // Status 1: while isBeforeTime is true for the start time, toggle the reminder, asking
        // first when a reminder is already set; otherwise reload. Status 2: outside the
        // start-to-end window, reload; inside it, open the item only when spikeStock is above 0.
        // Any other status opens the item.
        adapter.setOnAdapterClick((bean, position) -> {
            if (bean.getSpikeStatus() == 1) {
                if (TimeUtils.isBeforeTime(currentTime, bean.getLimitedStartTime(), phoneTime)) {
                    // Example: hasNotify 0 goes to handleRemindClick; any other value leads to the
                    // cancel confirmation.
                    if (bean.getHasNotify() == 0) {
                        handleRemindClick(bean);
                    } else {
                        showCancelRemindDialog(bean);
                    }
                } else {
                    loadSpikeGoods();
                }
            } else if (bean.getSpikeStatus() == 2) {
                if (TimeUtils.isBeforeTime(currentTime, bean.getLimitedStartTime(), phoneTime)
                        || !TimeUtils.isBeforeTime(currentTime, bean.getLimitedEndTime(), phoneTime)) {
                    loadSpikeGoods();
                } else if (bean.getSpikeStock() > 0) {
                    MallDetailActivity.startById(getActivity(), 1, bean.getItemId());
                } else {
                    showToast("您来晚啦，已经抢完了");
                }
            } else {
                MallDetailActivity.startById(getActivity(), 1, bean.getItemId());
            }
        });
        // A row click opens the item unless it is status 2 and isBeforeTime is false for its end
        // time; in that case the list reloads instead.
        adapter.setOnItemClickListener((view, position) -> {
            if (adapter.getData().get(position).getSpikeStatus() == 2
                    && !TimeUtils.isBeforeTime(currentTime, adapter.getData().get(position).getLimitedEndTime(), phoneTime)) {
                loadSpikeGoods();
            } else {
                MallDetailActivity.startById(getActivity(), 1, adapter.getData().get(position).getItemId());
            }
        });

        // The empty-state block is a list header; loadSpikeGoods toggles only emptyLayout inside
        // it.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = headerView.findViewById(R.id.rl_not_data);
        ((ImageView) headerView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText("暂无商品");
        ((TextView) headerView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        headerView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        adapter.setHeaderView(headerView);
    }

    /**
     * Replaces the full list with getResult() on each success, and shows the empty block when that
     * list is empty. Only the failure paths call finishLoad directly, always as REFRESH with a
     * count of 0.
     */
    private void loadSpikeGoods() {
        call = FastNetWorkMall.getInstance().getSpikeItem(startTime, new ResponseCallBack<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> goods = response.body().getResult();
                emptyLayout.setVisibility(CollectionUtils.isEmpty(goods) ? View.VISIBLE : View.GONE);
                adapter.setData(goods);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String errorMessage) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    /**
     * Without notification permission it offers to open the settings and makes no server call, so
     * no reminder is set on this path.
     */
    private void handleRemindClick(MallSpikeBean bean) {
        if (!NotificationUtils.isNotificationEnabled(getActivity())) {
            BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getActivity());
            builder.setMessage("前往App打开“通知”权限，即可在开抢前三分钟收到秒杀提醒");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("设置", (dialog, which) -> NotificationUtils.openNotificationSetting(getActivity()));
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.create().show();
        } else {
            toggleRemind(bean);
        }
    }

    /**
     * Sends the opposite of hasNotify. Example: hasNotify 0 sends 1; on success the toast is
     * picked while the flag is still 0 ("添加提醒成功"), and only then is the flag set to 1, so these
     * two lines must stay in this order. A failure keeps the flag, so its toast also names the
     * intended action.
     */
    private void toggleRemind(MallSpikeBean spikeBean) {
        FastNetWorkMall.getInstance().setSpikeNotice(spikeBean.getId(), spikeBean.getHasNotify() == 0 ? 1 : 0, new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                showToast(spikeBean.getHasNotify() == 0 ? "添加提醒成功" : "取消提醒成功");
                spikeBean.setHasNotify(spikeBean.getHasNotify() == 0 ? 1 : 0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String errorMessage, int errorCode) {
                showToast(spikeBean.getHasNotify() == 0 ? "添加提醒失败" : "取消提醒失败");
            }

            @Override
            public void onNetworkError(String errorMessage) {
                showToast(spikeBean.getHasNotify() == 0 ? "添加提醒失败" : "取消提醒失败");
            }
        });
    }

    /**
     * The reminder is cancelled only through the positive button; dismissing the dialog leaves it
     * set.
     */
    private void showCancelRemindDialog(MallSpikeBean spikeBean) {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getActivity());
        builder.setMessage("确定要取消秒杀提醒吗");
        builder.setNegativeButton("否", null);
        builder.setPositiveButton("是", (dialog, which) -> {
            toggleRemind(spikeBean);
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    /**
     * Bundles the three values initView reads back; localTime is stored under "key_phone_time".
     */
    public static MallPurchaseFragment newInstance(String startTime, String currentTime, long localTime) {
        MallPurchaseFragment fragment = new MallPurchaseFragment();
        Bundle args = new Bundle();
        args.putString("key_start_time", startTime);
        args.putString("key_current_time", currentTime);
        args.putLong("key_phone_time", localTime);
        fragment.setArguments(args);
        return fragment;
    }

}
