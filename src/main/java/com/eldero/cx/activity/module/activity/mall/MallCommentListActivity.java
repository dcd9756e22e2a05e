/*
 * Shows a paged list of comments for one target id passed in the launching Intent, loaded from the
 * mall network service into a RecyclerView inside a pull-to-refresh layout. initView reads the id,
 * builds the adapter and attaches a header that serves as the empty-state view. initData starts a
 * refresh, and the listeners set in initListener route refresh and load-more gestures into
 * loadData. A page counter is reset to 1 on refresh and advanced after each successful response,
 * so load-more asks for the next page.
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
import com.eldero.cx.activity.module.adapter.MallCommentListAdapter;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.model.MallCommentBean;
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
 * 商城评论列表
 */
public class MallCommentListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;

    private MallCommentListAdapter adapter;

    private RelativeLayout emptyView;

    private String targetId;

    /**
     * Next page to request; starts at 1, is reset by a refresh and grows only when a request
     * succeeds.
     */
    private int page = 1;

    public static void start(Activity activity, String targetId) {
        Intent intent = new Intent(activity, MallCommentListActivity.class);
        // The extra key must match the one read in initView.
        intent.putExtra("key_id", targetId);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_refund;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Null if the activity was launched without this extra; the value is passed unchanged to
        // the comments request.
        targetId = getIntent().getStringExtra("key_id");

        initTitleBar();

        adapter = new MallCommentListAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        View emptyHeadView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyView = emptyHeadView.findViewById(R.id.rl_not_data);
        //图片
        ((ImageView) emptyHeadView.findViewById(R.id.iv_image)).setImageResource(R.drawable.icon_mall_order_empty);
        //标题
        ((TextView) emptyHeadView.findViewById(R.id.tv_title)).setText("暂无评论");
        ((TextView) emptyHeadView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.core_text_color_secondary));
        //副标题
        emptyHeadView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        //底部点击事件
        emptyHeadView.findViewById(R.id.tv_stroll).setVisibility(View.GONE);
        // The empty-state header stays in the adapter permanently; loadData only toggles the
        // visibility of its inner rl_not_data view.
        adapter.setHeaderView(emptyHeadView);
    }

    @Override
    public void initData() {
        // Starting the refresh animation fires the refresh listener, so the first page is loaded
        // through loadData with REFRESH.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadData(LoadType.LOAD));
        // The adapter's callback hands its type and position to finishLoad to end the refresh or
        // load-more state of smartLayout.
        adapter.setLoadListener((type, position, extra) -> finishLoad(type, smartLayout, position));
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        titleBar.setCentreTitle("用户评论");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }


    /**
     * Requests one page of comments; REFRESH restarts at page 1 and replaces the list, while any
     * other type appends to it.
     */
    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        TqProgressDialog.showDialog(this);
        // The request is kept in the inherited call field.
        call = FastNetWorkMall.getInstance().getComments(targetId, page, new ResponseCallBack<BaseResponse<List<MallCommentBean>>>(this) {
            @Override
            public void onSucceed(retrofit2.Response<BaseResponse<List<MallCommentBean>>> response) {
                // Example: a refresh returns an empty list, so the empty header shows, the
                // adapter's data is replaced by that empty list, and page goes from 1 to 2.
                List<MallCommentBean> datas = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // Emptiness is checked only on refresh, so load-more results never show or
                    // hide the empty view.
                    emptyView.setVisibility(CollectionUtils.isEmpty(datas) ? View.VISIBLE : View.GONE);
                    adapter.setData(datas);
                } else {
                    adapter.addData(datas);
                }

                adapter.notifyDataSetChanged();
                // Advanced even when the page came back empty, so each later load-more asks for a
                // further page.
                page++;
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure page is not advanced, so the next attempt retries the same page;
                // position 0 is passed to finishLoad.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

}
