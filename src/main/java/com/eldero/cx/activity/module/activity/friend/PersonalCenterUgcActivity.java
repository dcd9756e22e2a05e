/*
 * Shows one user's posts as a paged feed, with the user's nickname as the title. start or
 * createIntent carries the user id. initView builds the adapter, with a header holding the empty
 * placeholder. initListener dereferences that adapter, so it must run after initView; it wires
 * pull-to-refresh, load-more and item taps. initData starts a refresh, which reloads the profile
 * and page 1, while load-more asks for the next page. Item taps open the detail screen with the
 * tapped item's jump value.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PersonalCenterUgcActivity extends BaseActivity {

    private static final String KEY_USER_ID = "key_user_id";

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcFriend;

    private String userId;
    /**
     * Next page to request. It is reset to 1 on refresh and raised after each successful page: a
     * refresh loads 1 and leaves 2, and the next load-more loads 2 and leaves 3.
     */
    private int pageNum = 1;
    private PgcNewsAdapter ugcAdapter;
    /**
     * Holds only the items from the latest response, not the accumulated list.
     */
    private List<PgcNewsBean> ugcList;
    /**
     * Placeholder inside the adapter's header; only a refresh decides whether it is shown.
     */
    private RelativeLayout emptyView;
    private PersonalHomePageBean homePageBean;

    public static void start(Activity activity, String userId){
        Intent intent = new Intent(activity, PersonalCenterUgcActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Starts a refresh, so onRefresh loads both the nickname and the first page.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // The adapter reports when a load has been applied, and onItemLoadState passes the type
        // and position to finishLoad to end the matching indicator.
        ugcAdapter.setLoadListener((type,pos,totalCount) -> onItemLoadState(type,pos,totalCount));
        ugcAdapter.setListener((itemBean,pos) -> onItemClick(itemBean, pos));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra(KEY_USER_ID);
        initTitleBar();
        ugcAdapter = new PgcNewsAdapter(this, new ArrayList<>(), true, true);
        rcFriend.setLayoutManager(new LinearLayoutManager(this));
        rcFriend.setAdapter(ugcAdapter);
        // The placeholder lives in a list header, so it shows within the list rather than
        // replacing it.
        View headView = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        emptyView.setBackgroundColor(getResources().getColor(R.color.app_bg_new));
        ugcAdapter.setHeaderView(headView);
    }

    private void initTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> onBackClick());
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_personal_center;
    }

    private void onBackClick(){
        finish();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Only a refresh reloads the title; load-more fetches posts alone.
        loadUserInfo();
        loadData(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(LoadType.LOAD);
    }

    private void onItemLoadState(LoadType type, int pos, int totalCount){
        finishLoad(type, smartLayout, pos);
    }
    private void onItemClick(PgcNewsBean itemBean, int pos){
        // Takes the jump value from the adapter's data at pos rather than from the itemBean it was
        // given.
        FriendDetailActivity.start(PersonalCenterUgcActivity.this,ugcAdapter.getData().get(pos).getJumpValue());
    }

    private void loadData(final LoadType loadType) {
        if(loadType == LoadType.REFRESH){
            pageNum = 1;
        }
        call = ApiClient.getInstance().getUgcList(userId, pageNum, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // An encrypted body decrypts to the wrapped page object, whose data is taken. A
                // plain body exposes the same data through getResult().
                if(response.body().isE()){
                    BaseDataResponse<List<PgcNewsBean>> result = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                            }.getType());
                    ugcList = result.getData();
                }else {
                    ugcList = response.body().getResult().getData();
                }
                // A refresh replaces the list and decides the placeholder, while load-more
                // appends, so an empty later page leaves the placeholder unchanged.
                if(loadType == LoadType.REFRESH){
                    emptyView.setVisibility(CollectionUtils.isEmpty(ugcList) ? View.VISIBLE : View.GONE);
                    ugcAdapter.setData(ugcList);
                }else {
                    ugcAdapter.addData(ugcList);
                }
                ugcAdapter.notifyDataSetChanged();
                // Advances on every success, including an empty page, so the next load-more asks
                // for the page after it.
                pageNum++;
            }

            @Override
            public void onFail(String msg, int code) {
                // On failure pageNum stays, so the next load-more retries the same page.
                // finishLoad with position 0 ends the indicator.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String errorMsg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

    /**
     * Carries the same extra as start, for callers that launch the activity themselves or need the
     * intent.
     */
    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, PersonalCenterUgcActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        return intent;
    }

    /**
     * Fetches the profile only to set the title; onFail and onError leave the title unset.
     */
    private void loadUserInfo() {
        ApiClient.getInstance().getPersonalHomePage(userId, new ApiCallback<BaseResponse<PersonalHomePageBean>>(this) {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<PersonalHomePageBean>> response) {
                homePageBean = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt())
                        ,new TypeToken<PersonalHomePageBean>(){}.getType())
                : response.body().getResult();
                // Falls back to the fixed "神秘用户" title when the nickname is null or empty.
                titleBar.setCentreTitle(!TextUtils.isEmpty(homePageBean.getNickName()) ? homePageBean.getNickName() : "神秘用户");
            }
        });
    }
}
