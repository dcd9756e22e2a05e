/*
 * Points mall screen: it shows the user's point balance above a paged, two-column grid of goods
 * that can be bought with points. The balance comes from the launching intent, or from a server
 * request when none was passed (the -1 default). Pull-to-refresh and load-more both go through
 * loadData, which keeps pageIndex and either replaces or appends the adapter's data. Exchange
 * events then adjust the balance and item stock locally instead of reloading. Tapping an item, or
 * the title bar's record button, opens another screen and passes it the current balance.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.PointsMallAdapter;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.MyTextView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.module.event.PointsExchangeEvent;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 积分兑换
 */
public class PointsMallActivity extends BaseActivity {

    /**
     * A negative points value makes initData fetch the balance from the server instead of showing
     * it directly.
     */
    public static void start(Activity context, int points) {
        Intent intent = new Intent(context, PointsMallActivity.class);
        intent.putExtra("key_num", points);
        context.startActivity(intent);
    }

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.tv_score)
    public MyTextView tvScore;
    @BindView(R.id.iv_points_doubt)
    public ImageView ivPointsDoubt;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    public PointsMallAdapter adapter;
    /**
     * Next page to request: 1 after a refresh, and advanced only after a successful load.
     */
    public int pageIndex = 1;
    /**
     * Stays -1 when no balance was passed and none has been fetched yet. It is later reduced by
     * exchange events.
     */
    public int points;

    private void initTitleBar(){
        titleBar.setTitleText("积分兑换");
        titleBar.setLeftImage(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightText("兑换记录");
        // The lambda reads points when tapped, so the record screen gets the balance as it stands
        // then, not at setup.
        titleBar.setOnRightClickListener(() -> PointsMallExchangeActivity.start(this, points));
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_points_mall;
    }

    @Override
    public void initData() {
        // Zero counts as a known balance; only a negative value, such as the -1 default, triggers
        // the request.
        if (points >= 0) {
            tvScore.getTextView().setText(String.valueOf(points));
        } else {
            requestPoints();
        }
        // Starts the first page load through the refresh listener registered in initListener.
        smartLayout.autoRefresh();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // -1 when the extra is missing, which initData treats as "balance unknown".
        points = getIntent().getIntExtra("key_num", -1);
        initTitleBar();
        ivPointsDoubt.setOnClickListener(this);
        rcList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PointsMallAdapter(this, new ArrayList<>());
        rcList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_points_doubt:
                SimpleBrowserActivity.start(this, "积分值说明", "https://h5.portal.example/pointsdetail.html");
                break;
        }
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(LoadType.LOAD);
        });
        adapter.setOnLoadFinishListener((type, count, total) -> {
            finishLoad(type, smartLayout, count);
        });
        // The position indexes adapter.getData(), so the item's id and the current balance go to
        // the detail screen.
        adapter.setOnItemClickListener((view, position) -> PointsMallDetailActivity.start(this, adapter.getData().get(position).getId(), points));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PointsExchangeEvent msg) {
        if (msg != null) {
            // Example: a balance of 500 and an event of 120 points leave 380 on screen.
            points = points - msg.getPoints();
            tvScore.getTextView().setText(String.valueOf(points));
            // Every loaded item whose id equals the event's goodsId has its num lowered by one.
            for (PointsMallBean pointsMallBean : adapter.getData()) {
                if (pointsMallBean.getId() == msg.getGoodsId()) {
                    pointsMallBean.setNum(pointsMallBean.getNum() - 1);
                }
            }
            // A full refresh is used because the changed positions are not tracked.
            adapter.notifyDataSetChanged();
        }
    }

    private void requestPoints(){
        // The request is only sent when LoginChecker.checkLogin returns true. Otherwise points
        // stays as passed in.
        if (LoginChecker.checkLogin(this)) {
            ApiManager.getInstance().getMyPoints(new ApiCallback<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(Response<BaseResponse<String>> response) {
                    // A null result leaves both the field and the shown balance unchanged.
                    if (response.body().getResult() != null) {
                        // The result must be a decimal integer string, because Integer.parseInt
                        // throws NumberFormatException otherwise.
                        points = Integer.parseInt(response.body().getResult());
                        tvScore.getTextView().setText(response.body().getResult());
                    }
                }

                @Override
                public void onFail(String error, int code) {
                    // Falls back to a fixed message when the server gives no error text.
                    toastIfResumed(error == null ? "获取我的积分失败" : error);
                }

                @Override
                public void onError(String error) {
                    toastIfResumed(error == null ? "获取我的积分失败" : error);
                }
            });
        }
    }

    private void loadData(LoadType type) {
        if (type == LoadType.REFRESH) {
            // Only a refresh rewinds to page 1. Load-more requests whatever pageIndex currently
            // holds.
            pageIndex = 1;
        }
        call = ApiManager.getInstance().getPointsMallList(pageIndex, new ApiCallback<BaseResponse<List<PointsMallBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<PointsMallBean>>> response) {
                List<PointsMallBean> list = response.body().getData();
                if (type == LoadType.REFRESH) {
                    // The empty-state view is toggled only on refresh, so an empty later page
                    // leaves the grid visible.
                    rlNotData.setVisibility(ListUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    rcList.setVisibility(ListUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                    // setData replaces the list on refresh, while addData appends the next page.
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // Incremented only on success: after page 1 loads, the index is 2. If load-more
                // then fails, the next attempt asks for page 2 again.
                pageIndex++;
            }

            @Override
            public void onFail(String error, int code) {
                // On failure, finishLoad gets a count of 0 directly to end the refresh or
                // load-more state.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String error) {
                finishLoad(type, smartLayout, 0);
            }
        });
    }
}
