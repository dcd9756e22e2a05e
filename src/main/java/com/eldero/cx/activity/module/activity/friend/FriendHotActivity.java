/*
 * Shows a paged list of hot community topics inside a pull-to-refresh layout. initData's
 * autoRefresh relies on the refresh listener set in initListener, which calls loadNewsList with
 * REFRESH; pulling up for more calls it with LOAD. loadNewsList requests page mPageNum from
 * FastNetWorkAES and decrypts the body when the response flags it as encrypted. It then replaces
 * or appends the adapter data and advances the page counter. The adapter passes its load result
 * back through its load listener to finishLoad, and failures call finishLoad directly with a size
 * of zero. Tapping a topic opens its details screen and records a GTEvent.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.eldero.cx.activity.module.adapter.FriendHotAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendHotActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    /**
     * Next page to request. A refresh resets it to 1 and each successful response increments it,
     * so after a refresh loads page 1 it becomes 2 and the next load-more requests page 2.
     */
    private int mPageNum = 1;
    private FriendHotAdapter mFriendHotAdapter;
    private RelativeLayout rlNotData;
    /**
     * Holds the most recently received page and is shared by the branches of the success callback.
     */
    private List<FriendTopic> data;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FriendHotActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        mFriendHotAdapter = new FriendHotAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(mFriendHotAdapter);
        // The header is inflated with no parent. Its rl_not_data child is the empty-state view
        // that is toggled after a refresh.
        View heardView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData = heardView.findViewById(R.id.rl_not_data);
        mFriendHotAdapter.setHeaderView(heardView);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("社区热点");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        // Forwards the load type and data size that the adapter reports to finishLoad, which
        // receives the refresh layout.
        mFriendHotAdapter.setLoadListener((loadType, dataSize, pageNum) ->
                finishLoad(loadType, smartLayout, dataSize));
        mFriendHotAdapter.setOnAdapterClick((friendTopic, position) -> {
            FriendTopicDetailsActivity.start(FriendHotActivity.this,friendTopic.getId());
            GTEvent.onEventFriendHotTalkItemClick(friendTopic.getId(),friendTopic.getTitle());
        });
    }

    private void loadNewsList(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // Only a refresh restarts paging. A load-more keeps the counter left by the previous
            // success.
            mPageNum = 1;
        }
        call = FastNetWorkAES.getInstance().getTopicSquare(mPageNum,
                new ResponsePageCallBack<BasePageResponse<List<FriendTopic>>>(this) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<FriendTopic>>> response) {
                        // When isE is set, the real payload is the encrypted string from
                        // getEncrypt. It is decrypted with AppAESUtils and parsed into a
                        // BaseDataResponse wrapper. Otherwise the already-parsed result is used.
                        if (response.body().isE()){
                            Gson gson = new Gson();
                            String content = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                            BaseDataResponse<List<FriendTopic>> baseResponse = gson.fromJson(content,
                                    new TypeToken<BaseDataResponse<List<FriendTopic>>>() {
                                    }.getType());
                            data = baseResponse.getData();
                        }else {
                            data = response.body().getResult().getData();
                        }
                        if (loadType == LoadType.REFRESH) {
                            // The empty-state header is updated only on a refresh, so an empty
                            // load-more page does not show it.
                            rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                            mFriendHotAdapter.setData(data);
                        } else {
                            mFriendHotAdapter.addData(data);
                        }
                        mFriendHotAdapter.notifyDataSetChanged();
                        // The counter advances after every successful response, including one
                        // whose page is empty.
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(String message, int errorCode) {
                        // On failure the page counter is left unchanged, so the next load-more
                        // asks for the same page again.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 设置以及初始化底层布局界面
     */
    @Override
    public int setParentView() {
        return R.layout.activity_friend_hot;
    }
}
