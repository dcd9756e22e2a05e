/*
 * Shows the user's mall notifications as a paged pull-to-refresh list and lets the user mark one
 * or all of them as read. initView builds the adapter and an empty-state header, and initData
 * starts an automatic refresh. The refresh and load-more listeners both go to loadData, which
 * keeps the next page number in pageIndex. markRead updates the tapped item in place once the
 * server accepts it, while markAllRead reloads the list from the first page.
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
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.NotifyAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.NotifyBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 *  消息通知
 */
public class MallNotifyActivity extends BaseActivity {

    /**
     * These three fields are filled by MallNotifyActivity_ViewBinding from the views with these
     * ids and stay null until binding runs.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * The next page to request. It is reset to 1 on refresh and advanced only after a successful
     * load, so a failed load-more asks for the same page again.
     */
    public int pageIndex = 1;

    public NotifyAdapter adapter;
    /**
     * A container inside the header view, visible only when a refresh returns no items.
     */
    public RelativeLayout emptyLayout;

    /**
     * 消息通知
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MallNotifyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_refund;
    }

    @Override
    public void initData() {
        // Triggers the refresh listener set in initListener, so the first page is loaded through
        // loadData(REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadData(LoadType.LOAD));
        // Failed requests in loadData close the spinner with finishLoad directly; this listener is
        // the other path to finishLoad, driven by the adapter with its own error value.
        adapter.setLoadListener((loadType, error, count) -> finishLoad(loadType, smartLayout, error));
        adapter.setOnItemClickListener((view, position) -> {
            NotifyBean notifyBean = adapter.getData().get(position);
            // Only unread items (hasRead 0) send a request, so tapping an item that is already
            // read does nothing.
            if (notifyBean.getHasRead() == 0) {
                markRead(notifyBean);
            }
        });
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        // The adapter is created here, and initListener dereferences it, so initListener needs
        // initView to have run first.
        adapter = new NotifyAdapter(this, new ArrayList<>(), 1);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        //空布局
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = headView.findViewById(R.id.rl_not_data);
        ((ImageView) headView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        ((TextView) headView.findViewById(R.id.tv_title)).setText("暂无消息");
        ((TextView) headView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        headView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        headView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        // The empty-state view is attached as a header, so it is shown or hidden through
        // visibility and never removed.
        adapter.setHeaderView(headView);
    }


    private void initTitleBar() {
        titleBar.setCentreTitle("消息通知");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        titleBar.setRightText("全部已读");
        titleBar.setRightTextClickListener(() -> markAllRead());

    }


    /**
     * 全部已读
     */
    private void markAllRead() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().setAllNewsRead(new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("全部已读成功");
                // Reloads from page 1 so that every item shows the server's read state.
                loadData(LoadType.REFRESH);
            }

            @Override
            public void onFailed(String msg, int requestCode) {
                toastIfResumed("全部已读失败");
            }

            @Override
            public void onNetworkError(String msg) {
                toastIfResumed("全部已读失败");
            }
        });
    }

    /**
     * 标记已读
     */
    private void markRead(NotifyBean notifyBean) {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().setNewsRead(notifyBean.getId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // Marks the item read in memory and redraws without reloading, which keeps the
                // list position; the empty failure handlers below leave the item unread and show
                // no message.
                notifyBean.setHasRead(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg, int requestCode) {
            }

            @Override
            public void onNetworkError(String msg) {
            }
        });
    }


    private void loadData(LoadType loadType) {
        // For example, a refresh asks for page 1 and on success sets pageIndex to 2; the next
        // load-more asks for page 2 and appends the results.
        if (loadType == LoadType.REFRESH) {
            pageIndex = 1;
        }
        // The request handle is kept in the inherited call field.
        call = FastNetWorkMall.getInstance().getUserNewsList(pageIndex, new ResponseCallBack<BaseResponse<List<NotifyBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NotifyBean>>> response) {
                List<NotifyBean> beans = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only a refresh decides empty state, so a load-more that returns nothing
                    // leaves the current list and header as they are.
                    emptyLayout.setVisibility(CollectionUtils.isEmpty(beans)?View.VISIBLE:View.GONE);
                    adapter.setData(beans);
                } else {
                    adapter.addData(beans);
                }
                adapter.notifyDataSetChanged();
                pageIndex++;
            }

            @Override
            public void onFailed(String msg, int requestCode) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }
}
