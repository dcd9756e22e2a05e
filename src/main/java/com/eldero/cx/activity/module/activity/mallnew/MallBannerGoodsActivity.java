/*
 * Shows the goods attached to one poster. The starter puts a title and a poster id into the
 * intent, and initView reads them back and sets up an empty list. initData then fetches that
 * poster's goods once, and a successful reply fills in the title bar, the top image and the list.
 * Tapping a row opens the detail screen for that row's goods id.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallBannerGoodsAdapter;
import com.eldero.cx.activity.module.model.MallBannerGoods;
import com.eldero.cx.activity.module.model.MallBannerGoodsVO;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
public class MallBannerGoodsActivity extends BaseActivity {
    private String title;//标题
    /**
     * Read from the intent in initView; when it is empty, initData skips the request.
     */
    private String posterId;//海报广告Id
    /**
     * Last successful response; it stays null until onSuccess gets a non-null result.
     */
    private MallBannerGoods goods;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;//标题栏
    @BindView(R.id.iv_title)
    public ImageView ivTitle;//顶部图片
    @BindView(R.id.rcv_goods)
    public RecyclerView rcvGoods;//商品列表

    private MallBannerGoodsAdapter adapter;


    @Override
    public void initData() {
        // With no poster id, no request is made: the user sees a toast and the list stays empty.
        if (TextUtils.isEmpty(posterId)){
            ToastUtils2.show("没有获取到ID信息");
            return;
        }
        requestGoodsDetail();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //初始化沉浸式
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);

        // These keys must match the ones written by start().
        title = getIntent().getStringExtra("key_title");
        posterId = getIntent().getStringExtra("key_poster_id");

        initTitleBar();

        //商品列表
        adapter = new MallBannerGoodsAdapter(this,new ArrayList<>());
        rcvGoods.setLayoutManager(new LinearLayoutManager(this));
        rcvGoods.setAdapter(adapter);
        adapter.setOnItemClickListener((v,position)->{
            onItemClick(v,position);
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar(){
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(()->{
           goBack();
        });
    }

    /**
     * 请求商品详情数据
     */
    private void requestGoodsDetail(){
        // Shows the loading indicator before the request is sent; both failure callbacks report
        // the server message, or a fixed text when it is null.
        LoadingHelper.showLoading(this);
        ApiBannerClient.getInstance().getBannerGoods(posterId, new ApiCallback<BaseResponse<MallBannerGoods>>(this) {
            @Override
            public void onFail(String msg, int code) {
                ToastUtils2.show(msg == null ? "获取结算页面详情失败" : msg);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.show(errorMsg == null ? "获取结算页面详情失败" : errorMsg);
            }

            @Override
            public void onSuccess(Response<BaseResponse<MallBannerGoods>> response) {
                // A null result leaves the screen as it is; otherwise the title, top picture and
                // goods list all come from this one response object.
                if (response.body().getResult()!=null){
                    goods=response.body().getResult();
                    titleBar.setCentreTitle(goods.getTitle());
                    ImageLoader.loadImage(mContext,goods.getTopPic(),ivTitle);
                    adapter.setData(goods.getGoodsInfos());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * item点击
     */
    private void onItemClick(View v,int position){
        // The cast expects every adapter row to be a MallBannerGoodsVO; only the goods id is
        // passed on to the detail screen.
        MallBannerGoodsVO vo= (MallBannerGoodsVO) adapter.getData().get(position);
        MallNewDetailActivity.start(this,vo.getGoodsId(),null,0,null);
    }

    private void goBack(){
        finish();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_banner_goods;
    }

    /**
     * Entry point for other screens: it writes the title and poster id under the keys that
     * initView reads.
     */
    public static void start(Activity activity, String title,String posterId){
        Intent intent = new Intent(activity, MallBannerGoodsActivity.class);
        intent.putExtra("key_title",title);
        intent.putExtra("key_poster_id",posterId);
        activity.startActivity(intent);
    }
}
