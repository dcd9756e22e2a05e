/*
 * Shows a paged list of comments for one goods id passed in the intent. initView builds the list,
 * initListener wires the refresh layout and the adapter's load listener, and initData starts an
 * automatic refresh. A refresh requests page 1 and replaces the data, and each load-more appends
 * the next page. pageIndex is the state shared between these calls.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.MallCommentAdapter;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MallCommentListActivity extends BaseActivity {
    private String goodsId;//商品Id
    /**
     * Holds the items from the latest successful page only, not the whole list.
     */
    private List<MallDetailComment> comments;//评论集合

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;//标题
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;//刷新加载
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;//需要加载的列表
    private MallCommentAdapter adapter;
    /**
     * The page to request next. It starts at 1, is reset by each refresh and goes up by one after
     * each successful page.
     */
    private int pageIndex = 1;//当前页数

    @Override
    public void initData() {
        // autoRefresh fires the refresh listener registered in initListener, so the first page
        // loads through loadComments(REFRESH).
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            //刷新加载 商品评论
            onRefresh(refreshLayout);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多 商品评论
            onLoadMore(refreshLayout);
        });
        // Uses the adapter created in initView, so initView must run before initListener. Apart
        // from the failure callbacks, this listener is the only path to finishLoad.
        adapter.setLoadListener((type,itemCount,itemViewType)->{
            //监听适配器数据更新
            onLoadResult(type,itemCount,itemViewType);
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        goodsId=getIntent().getStringExtra("key_goods_id");

        initTitleBar();//初始化标题栏

        //初始化列表
        adapter = new MallCommentAdapter(this,new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){
        titleBar.setCentreTitle("商品评论");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(()->{
            goBack();
        });
    }

    /**
     * //刷新加载 商品评论
     */
    private void onRefresh(RefreshLayout refreshLayout){
        loadComments(LoadType.REFRESH);
    }

    /**
     * 加载更多 商品评论
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        loadComments(LoadType.LOAD);
    }

    /**
     * 加载结束
     */
    private void onLoadResult(LoadType loadType, int itemCount, int itemViewType){
        // Passes the item count the adapter reports to finishLoad, which decides how the refresh
        // or load-more indicator on smartLayout ends.
        finishLoad(loadType,smartLayout,itemCount);
    }

    /**
     * 返回
     */
    private void goBack(){
        finish();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }


    /**
     * 请求商品详情中评论列表数据
     */
    private void loadComments(LoadType loadType){
        if (loadType == LoadType.REFRESH){
            // Resetting the page makes a refresh start again from page 1. Example: after two
            // load-mores pageIndex is 4; a refresh sets it back to 1 and requests page 1, and a
            // successful reply leaves it at 2.
            pageIndex = 1;//刷新加载重置当前页数
        }
        // The request is kept in the inherited call field.
        call = ApiBannerClient.getInstance().getGoodsComments(pageIndex, goodsId, new ApiCallback<BaseResponse<List<MallDetailComment>>>(this) {
            @Override
            public void onFail(String msg, int code) {
                // On failure finishLoad is told 0 items and pageIndex is not changed, so the next
                // load-more asks for the same page again.
                finishLoad(loadType,smartLayout,0);
            }

            @Override
            public void onError(String errorMsg) {
                finishLoad(loadType,smartLayout,0);
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallDetailComment>>> response) {
                comments = response.body().getData();
                // A refresh replaces the adapter data, while a load-more appends to it; both then
                // redraw the whole list.
                if (loadType == LoadType.REFRESH){
                    adapter.setData(comments);//赋新数据
                }else {
                    adapter.addData(comments);//添加数据
                }
                adapter.notifyDataSetChanged();
                // Advances only on success. Example: pageIndex 2 requests page 2, and afterwards
                // it is 3 for the next load-more.
                pageIndex++;//页数增加
            }
        });
    }

    /**
     * Entry point for other screens: it stores the goods id under the key that initView reads.
     */
    public static void start(Activity activity,String goodsId){
        Intent intent = new Intent(activity, MallCommentListActivity.class);
        intent.putExtra("key_goods_id",goodsId);
        activity.startActivity(intent);
    }

}
