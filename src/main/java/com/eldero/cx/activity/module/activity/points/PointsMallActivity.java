/*
 * Shows the points mall: the user's points balance above a two-column grid of exchangeable
 * products, loaded a page at a time. The balance comes from the intent extra or, when that is
 * missing, from the network via loadScore. loadList fetches pages for SmartRefreshLayout's refresh
 * and load-more gestures. EventBus exchange events lower the balance and the stock of the
 * exchanged item. The points field is shared by the balance display, the event handler and the
 * detail and exchange-record screens it opens.
 */
package com.eldero.cx.activity.module.activity.points;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.adapter.PointsMallAdapter;
import com.eldero.cx.activity.module.eventbus.EventPointsExchange;
import com.eldero.cx.activity.module.model.PointsMallBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.MyTextView;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class PointsMallActivity extends BaseActivity {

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
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;

    /**
     * The next page to request: it is reset to 1 on refresh and goes up by one after each
     * successful response.
     */
    public int pageNum = 1;
    /**
     * -1 means no balance was passed in, which makes initData fetch it with loadScore.
     */
    public int points;
    public PointsMallAdapter adapter;

    public static void start(Activity activity, int points) {
        Intent intent = new Intent(activity, PointsMallActivity.class);
        intent.putExtra("key_num", points);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_points_mall;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        points = getIntent().getIntExtra("key_num", -1);
        initTitleBar();
        ivPointsDoubt.setOnClickListener(this);
        rcList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new PointsMallAdapter(this, new ArrayList<>());
        rcList.setAdapter(adapter);
        rivImage.setCornerRadii(3, 3, 3, 3);
    }

    @Override
    public void initData() {
        // A passed balance of 0 or more, including 0, is shown directly; only a negative value
        // makes initData fetch the balance.
        if (points >= 0) {
            tvScore.getTextView().setText(String.valueOf(points));
        } else {
            loadScore();
        }
        // autoRefresh fires the refresh listener set in initListener, so the first page is loaded
        // through loadList(LoadType.REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadList(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            loadList(LoadType.LOAD);
        });
        adapter.setLoadListener((type, net, msg) -> {
            // The adapter's load callback passes its type and net value on to finishLoad, together
            // with the refresh layout.
            finishLoad(type, smartLayout, net);
        });
        adapter.setOnItemClickListener((view, position) -> {
            // Opens the tapped product with the current balance, so the detail screen can check it
            // against the product's price.
            PointsMallDetailActivity.start(this,adapter.getData().get(position).getId(), points);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_points_doubt:
                // Opens a fixed help page in the simple in-app browser, titled "积分值说明".
                SimpleBrowserActivity.startBrowserSimple(this, "积分值说明", "https://h5.portal.example/app/xieyi/#/6");
                break;
        }
    }

    // Deduct the spent points and decrease the stock of the exchanged item
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventPointsExchange event) {
        // The spent points are subtracted with no lower bound: a balance of 500 and an event of
        // 120 give 380. Every list item whose id matches loses one unit of stock.
        if (event != null) {
            points -= event.getPoints();
            tvScore.getTextView().setText(String.valueOf(points));
            for (PointsMallBean o : adapter.getData()) {
                if (TextUtils.equals(o.getId(), event.getProductId())) {
                    o.setNum(o.getNum() - 1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("积分兑换");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
        titleBar.setRightText("兑换记录");
        titleBar.setRightTextClickListener(() -> {
            // Passes the balance as it is at tap time, which reflects any deductions already
            // applied by exchange events.
            PointsMallExchangeActivity.start(this,points);
        });
    }

    private void loadScore() {
        // When no user is logged in, no request is made, points stays -1 and the score view is
        // left unset.
        if (UserConfig.isLogin()) {
            FastNetWork.getInstance().getPersonalDistributablePoints(new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    if (response.body().getResult() != null) {
                        // The result must be a decimal integer string for parseInt; the raw string
                        // is shown as the score text.
                        points = Integer.parseInt(response.body().getResult());
                        tvScore.getTextView().setText(response.body().getResult());
                    }
                }

                @Override
                public void onFailed(String errorMessage, int responseCode) {
                    toastIfResumed(errorMessage == null ? "获取我的积分值失败" : errorMessage);
                }

                @Override
                public void onNetworkError(String message) {
                    toastIfResumed(message == null ? "获取我的积分值失败" : message);

                }
            });
        }
    }

    private void loadList(LoadType d) {
        if (d == LoadType.REFRESH) {
            // A refresh always starts again at page 1, whatever page load-more has reached.
            pageNum = 1;
        }
        call = FastNetWork.getInstance().getExchangeProductList(pageNum, new ResponseCallBack<BaseResponse<List<PointsMallBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<PointsMallBean>>> response) {
                // The list is read from getData, not getResult as the score request does.
                List<PointsMallBean> list = response.body().getData();
                if (d == LoadType.REFRESH) {
                    // The empty state is decided only on refresh. An empty load-more page just
                    // appends nothing.
                    rlNotData.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
                    rcList.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.notifyDataSetChanged();
                // The page number goes up even when the page came back empty.
                pageNum++;
            }

            @Override
            public void onFailed(String errorMessage, int responseCode) {
                // On failure pageNum is left as it is, so the next attempt asks for the same page;
                // 0 is passed as the net value.
                finishLoad(d, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(d, smartLayout, 0);
            }
        });
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }
}
