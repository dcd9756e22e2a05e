/*
 * Shows a single page of weekly entries fetched from the server, with pull-to-refresh and no
 * load-more. initView builds the adapter and list. initListener wires the refresh and load
 * callbacks. initData starts the first refresh, which is what leads to loadData. The response,
 * plain or encrypted, replaces the adapter's data. Tapping a row opens that entry's user page when
 * the row has a user id.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.FriendHomeWeeklyAdapter;
import com.eldero.cx.activity.module.model.UgcWeeklyBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 查看上周榜单
 */
public class FriendHomeWeeklyActivity extends BaseActivity {

    /**
     * Opens the screen with no extras, because the weekly request takes no parameters.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context,FriendHomeWeeklyActivity.class);
        context.startActivity(intent);
    }
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    private FriendHomeWeeklyAdapter adapter;
    private RelativeLayout notDataView;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public void initData() {
        // Shows the refresh state and fires the refresh listener, which is the only path to
        // loadData. It therefore relies on the listener set in initListener.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // Only one page is ever requested, so load-more stays off and every refresh replaces the
        // whole list.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);

        // The adapter is created in initView, so initView must have run before this line.
        adapter.setLoadListener(this::onLoadStateChanged);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initTitleBar();
        adapter = new FriendHomeWeeklyAdapter(this,new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);

        // Inflated with a null parent and added as the adapter's header, so it sits above the rows
        // instead of replacing the list.
        View notDataHeadView = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        notDataView = notDataHeadView.findViewById(R.id.rl_not_data);
        notDataView.setBackgroundColor(getResources().getColor(R.color.app_bg_new));
        adapter.setHeaderView(notDataHeadView);

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    private void onLoadStateChanged(LoadType type, int displayCount, int totalCount) {
        // Forwards the adapter's displayed count to the shared finishLoad helper for the refresh
        // layout.
        finishLoad(type, smartLayout, displayCount);
    }

    private void initTitleBar () {
        titleBar.setCentreTitle("上周活跃榜");
        //设置左边按钮
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }


    private void goBack() {
        finish();
    }

    private void onItemClick(View view, int index) {
        // Rows without a user id ignore taps. The index comes from the click and points into the
        // adapter's current data.
        if (!TextUtils.isEmpty(adapter.getData().get(index).getUserId())) {

            PersonalCenterUgcActivity.start(this, adapter.getData().get(index).getUserId());
        }
    }

    private void loadData(){
       call = ApiClient.getInstance().getHomeWeekly(new ApiCallback<BaseResponse<List<UgcWeeklyBean>>>(this) {
           @Override
           public void onSuccess(Response<BaseResponse<List<UgcWeeklyBean>>> response) {
               List<UgcWeeklyBean> result ;
               // When isE() is true the payload arrives in the encrypt string. It is decrypted and
               // parsed with Gson into the same List type that getResult() returns in the plain
               // case.
               if(response.body().isE()){
                   result = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                           new TypeToken<List<UgcWeeklyBean>>() {}.getType());
               }else{
                   result = response.body().getResult();
               }
               // The new list replaces the old one, and the whole adapter is redrawn.
               adapter.setData(result);
               adapter.notifyDataSetChanged();
           }

           @Override
           public void onFailure(String message) {
               // On failure or error the refresh closes with a count of zero, and the rows already
               // shown stay untouched.
               finishLoad(LoadType.REFRESH, smartLayout, 0);
           }

           @Override
           public void onError(String message, int status) {
               finishLoad(LoadType.REFRESH, smartLayout, 0);
           }
       });
    }
}
