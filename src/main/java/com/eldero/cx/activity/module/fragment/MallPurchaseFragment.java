/*
 * Lists the items returned by getSpikeList for one start time in a single, unpaged pull-to-refresh
 * list, and decides what a tap on an item does. newInstance stores the start time, a current time
 * string and a phone time; initView copies them into fields and builds the adapter with its
 * empty-state header and click logic. initData then fetches the list. Clicks compare the item's
 * limited start and end times through DateUtils.isBefore using the stored times. Depending on the
 * result, a click opens the detail screen, sets or cancels the item's reminder, or reloads the
 * list. Reminder changes go through toggleNotify, which updates the item in place.
 */
package com.eldero.cx.activity.module.fragment;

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
import com.eldero.cx.activity.module.activity.MallDetailActivity;
import com.eldero.cx.activity.module.adapter.MallPurchaseAdapter;
import com.eldero.cx.activity.module.model.MallSpikeBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.NotifyPermissionUtils;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallPurchaseFragment extends BaseFragment
{

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerViewAtViewPager2 rcList;
    public MallPurchaseAdapter mAdapter;
    public RelativeLayout mRlNotData;
    public String mStartTime;//开始时间
    public String mCurrentTime;//当前时间
    public long mPhoneTime;//手机当前时间

    public static MallPurchaseFragment newInstance(String startTime, String currentTime, long phoneTime)
    {
        MallPurchaseFragment fragment = new MallPurchaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_start_time", startTime);
        bundle.putString("key_current_time", currentTime);
        bundle.putLong("key_phone_time", phoneTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_mall_purchase;
    }

    @Override
    public void initData()
    {
        loadSpikeList();
    }

    @Override
    public void initListener()
    {
        // Load-more is off, so each refresh reloads the whole list for mStartTime.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            loadSpikeList();
        });
        // On success, loadSpikeList does not call finishLoading, so this adapter callback is the
        // only place that ends the indicator on that path.
        mAdapter.setOnLoadFinishListener((type, i, i1) -> finishLoading(type, smartLayout, i));
    }

    @Override
    public void initView()
    {
        mStartTime = getArguments().getString("key_start_time");
        mCurrentTime = getArguments().getString("key_current_time");
        mPhoneTime = getArguments().getLong("key_phone_time");
        mAdapter = new MallPurchaseAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(mAdapter);
        // The item's status picks the branch. For status 1, before the start time the tap sets or
        // cancels the reminder depending on hasNotify; otherwise the list reloads. For status 2,
        // inside the time window the tap opens the detail screen if stock is above 0 and shows a
        // toast otherwise; outside the window it reloads. Any other status opens the detail
        // screen. Example: status 2, stock 0, inside the window gives only the toast.
        mAdapter.setOnSpikeClickListener((bean, position) -> {
            if (bean.getSpikeStatus() == 1) {
                if (DateUtils.isBefore(mCurrentTime, bean.getLimitedStartTime(), mPhoneTime)) {
                    if (bean.getHasNotify() == 0) { // 设置秒杀提醒
                        requestNotify(bean);
                    } else { //弹出窗口提示“确定要取消秒杀提醒吗”：“否、是”
                        showCancelNotifyDialog(bean);
                    }
                } else {
                    loadSpikeList();
                }
            } else if (bean.getSpikeStatus() == 2) {
                // Inside the window means isBefore is false for the start time and true for the
                // end time.
                if(!DateUtils.isBefore(mCurrentTime, bean.getLimitedStartTime(), mPhoneTime) && DateUtils.isBefore(mCurrentTime, bean.getLimitedEndTime(), mPhoneTime)){
                    if (bean.getSpikeStock() > 0) {//购物，判断库存
                        MallDetailActivity.launch(getActivity(), 1, bean.getItemId());
                    } else {
                        showToast("您来晚啦，已经抢完了");
                    }
                }else{
                    loadSpikeList();
                }
            } else {
                MallDetailActivity.launch(getActivity(), 1, bean.getItemId());
            }
        });
        mAdapter.setOnItemClickListener((view1, position) -> {
            // A plain row tap reloads only for status 2 once isBefore no longer reports the end
            // time ahead. Every other case, including status 1, opens the detail screen with 1 as
            // the first value.
            if(mAdapter.getData().get(position).getSpikeStatus() == 2 && !DateUtils.isBefore(mCurrentTime, mAdapter.getData().get(position).getLimitedEndTime(), mPhoneTime)){
                loadSpikeList();
            }else{
                MallDetailActivity.launch(getActivity(), 1, mAdapter.getData().get(position).getItemId());
            }
        });
        // The empty-state view in this header is shown by loadSpikeList whenever the result is
        // empty.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        mRlNotData = headerView.findViewById(R.id.rl_not_data);
        ImageView imImage = headerView.findViewById(R.id.iv_image);
        imImage.setImageResource(R.drawable.icon_mall_order_empty);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText("暂无商品");
        tvTitle.setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        headerView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        mAdapter.setHeaderView(headerView);
    }

    private void loadSpikeList()
    {
        // The request is keyed only by mStartTime. Success replaces all adapter data, read from
        // getResult. Failures end the indicator as a REFRESH with 0.
        call = ApiClient.getInstance().getSpikeList(mStartTime, new ApiCallback<BaseResponse<List<MallSpikeBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallSpikeBean>>> response) {
                List<MallSpikeBean> beanList = response.body().getResult();
                mRlNotData.setVisibility(ListUtils.isEmpty(beanList)?View.VISIBLE:View.GONE);
                mAdapter.setData(beanList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                finishLoading(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onFail(String message, int code) {
                finishLoading(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }

    private void showCancelNotifyDialog(MallSpikeBean bean)
    {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setMessage("确定要取消秒杀提醒吗");
        builder.setNegativeButton("否", null);
        // Only the positive button sends a request, through toggleNotify, which sends 0 for an
        // item whose reminder is set.
        builder.setPositiveButton("是", (dialog, which) -> {
            toggleNotify(bean);
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void requestNotify(MallSpikeBean bean)
    {
        // With notifications enabled the reminder request goes straight out. Otherwise the dialog
        // only offers the settings screen and sends no reminder, so the item must be tapped again
        // afterwards.
        if(NotifyPermissionUtils.isNotificationEnabled(getActivity())){
            toggleNotify(bean);
        }else{
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            builder.setMessage("前往App打开“通知”权限，即可在开抢前三分钟收到秒杀提醒");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("设置", (dialog, which) -> {
                NotifyPermissionUtils.openNotificationSettings(getActivity());
            });
            builder.setCancelable(true);
            builder.setCanceledOnTouchOutside(true);
            builder.create().show();
        }
    }

    private void toggleNotify(MallSpikeBean spikeBean)
    {
        // Sends the opposite of the item's current hasNotify: 0 becomes 1, and any other value
        // becomes 0.
        ApiClient.getInstance().updateSpikeNotify(spikeBean.getId(), spikeBean.getHasNotify()==0?1:0, new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                // The toast reads hasNotify before it is flipped, so the order of these lines
                // matters: an item at 0 shows the add-success text and then becomes 1. Failures
                // leave the field unchanged, so their text matches the attempted action.
                showToast(spikeBean.getHasNotify()==0?"添加提醒成功":"取消提醒成功");
                spikeBean.setHasNotify(spikeBean.getHasNotify()==0?1:0);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String message, int code) {
                showToast(spikeBean.getHasNotify()==0?"添加提醒失败":"取消提醒失败");
            }

            @Override
            public void onError(String message) {
                showToast(spikeBean.getHasNotify()==0?"添加提醒失败":"取消提醒失败");
            }
        });
    }
}
