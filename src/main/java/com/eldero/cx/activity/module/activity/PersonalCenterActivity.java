/*
 * Shows one user's profile page: their nickname in the title above a paged list of their articles,
 * with the user id taken from the "key_user_id" extra. A pull-down refresh, also started
 * automatically by initData, sends two separate requests: getPersonalHomePage sets the title and
 * loadNewsList reloads page 1. Load-more calls only loadNewsList. Article pages are requested by
 * page number plus the searchTime of the last row held. Like the profile, they may arrive
 * encrypted, in which case they are decrypted and parsed with Gson; row taps open the content, the
 * author's page or a topic page.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.FriendTopicDetailsActivity;
import com.eldero.cx.activity.module.adapter.NewsNewAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.PersonalHomePageBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.network.system.ResponsePageCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcFriend;

    private NewsNewAdapter mPersonalCenterAdapter;
    private RelativeLayout rlNotData;
    /**
     * Id of the user shown; both requests use it, and it is null if the activity was launched
     * without the extra.
     */
    private String mUserId;

    /**
     * Next page to request: 1 after a refresh, raised by one after each successful load.
     */
    private int mPageNum = 1;
    private List<NewsBean> data;
    /**
     * Latest profile response, used only to build the title and the analytics event.
     */
    private PersonalHomePageBean mPersonalHomePageBean;

    @Override
    public int setParentView() {
        return R.layout.activity_personal_center;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * A static overload with a different signature from Activity.getIntent(); initView's
     * no-argument getIntent() still returns the intent that launched the activity. Both builders
     * use the same key.
     */
    public static Intent getIntent(Context context, String mUserId) {
        Intent intent = new Intent(context, PersonalCenterActivity.class);
        intent.putExtra("key_user_id", mUserId);
        return intent;
    }

    public static void start(Activity mActivity, String mUserId) {
        Intent intent = new Intent(mActivity, PersonalCenterActivity.class);
        intent.putExtra("key_user_id", mUserId);
        mActivity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mUserId = getIntent().getStringExtra("key_user_id");
        initTitleBar();
        // Starts empty; rows come from loadNewsList.
        mPersonalCenterAdapter = new NewsNewAdapter(this, new ArrayList<>(), true, true, true);
        rcFriend.setLayoutManager(new LinearLayoutManager(this));
        rcFriend.setAdapter(mPersonalCenterAdapter);

        // Header holding the empty-state view, shown only after a refresh returns no articles.
        View mHeadView = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        rlNotData = mHeadView.findViewById(R.id.rl_not_data);
        rlNotData.setBackgroundColor(getResources().getColor(R.color.app_bg_new));
        mPersonalCenterAdapter.setHeaderView(mHeadView);
    }

    private void initTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        // The two requests run at once with no ordering between them, so the title may appear
        // before or after the list.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            getPersonalHomePage();
            loadNewsList(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(refreshLayout -> loadNewsList(LoadType.LOAD));
        mPersonalCenterAdapter.setLoadListener((loadType, totalPage, currentPage) -> finishLoad(loadType, smartLayout, totalPage));
        mPersonalCenterAdapter.setOnAdapterClick(new NewsNewAdapter.OnAdapterClick() {
            @Override
            public void onItemClick(NewsBean mData, int mPosition) {
                NewsClickUtil.baseJump(PersonalCenterActivity.this, mData.getId(), mData.getTitle(), mData.getContentType(),
                        mData.getContentTypeId(), mData.getContentTypeData(), null, null);
                GTEvent.onEventNewsPersonalCenterNewsClick(mData.getContentTypeId(), mData.getTitle(), "", "");
            }

            // Opens another copy of this screen for the row's author; nothing happens if the bean
            // or its user id is missing.
            @Override
            public void onPersonalCenterClick(NewsBean mData, int mPosition) {
                if (mData != null) {
                    if (!TextUtils.isEmpty(mData.getUserId())) {
                        PersonalCenterActivity.start(PersonalCenterActivity.this, mData.getUserId());
                    }
                }
            }

            @Override
            public void onFlowLabelClick(NewsBean mData, FriendTopic mFriendTopic) {
                // The tapped topic's id picks which topic details page opens.
                FriendTopicDetailsActivity.start(PersonalCenterActivity.this, mFriendTopic.getId());
            }
        });
    }

    /**
     * Example: after a refresh that loaded 20 rows, a load-more sends page 2 with the 20th row's
     * searchTime; a refresh always sends page 1 with null.
     */
    private void loadNewsList(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            mPageNum = 1;
        }

        // Sends the searchTime of the last loaded item as a paging cursor, or null on refresh or
        // when the list is empty.
        call = FastNetWorkAES.getInstance()
                .getUserArticleList(mUserId, mPageNum, loadType == LoadType.REFRESH || CollectionUtils.isEmpty(mPersonalCenterAdapter.getData()) ? null : mPersonalCenterAdapter.getData().get(mPersonalCenterAdapter.getData().size() - 1).getSearchTime(),
                new ResponsePageCallBack<BasePageResponse<List<NewsBean>>>(this) {
                    @Override
                    public void onSucceed(Response<BasePageResponse<List<NewsBean>>> response) {
                        // Encrypted bodies are decrypted and parsed as BaseDataResponse, plain
                        // ones are read from getResult(); either way data receives the rows.
                        if (response.body().isE()){
                            Gson mGson = new Gson();
                            BaseDataResponse<List<NewsBean>> mList = mGson.fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                                    new TypeToken<BaseDataResponse<List<NewsBean>>>() {
                                    }.getType());
                            data = mList.getData();
                        }else {
                            data = response.body().getResult().getData();
                        }

                        if (loadType == LoadType.REFRESH) {
                            // Only a refresh updates the empty state; load-more results never hide
                            // or show it.
                            rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                            mPersonalCenterAdapter.setData(data);
                        } else {
                            mPersonalCenterAdapter.addData(data);
                        }
                        mPersonalCenterAdapter.notifyDataSetChanged();
                        mPageNum++;
                    }

                    @Override
                    public void onFailed(@NonNull String message, int code) {
                        // A failure keeps mPageNum and the loaded rows; it only ends the loading
                        // state, passing 0 as the page total.
                        finishLoad(loadType, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(@NonNull String message) {
                        finishLoad(loadType, smartLayout, 0);
                    }
                });
    }

    /**
     * 获取个人主页内容
     */
    private void getPersonalHomePage() {
        // An encrypted body is parsed directly as PersonalHomePageBean rather than wrapped in
        // BaseDataResponse as the article list is.
        FastNetWorkAES.getInstance().getPersonalHomePage(
                mUserId,
                new ResponseCallBack<BaseResponse<PersonalHomePageBean>>(this){
                    @Override
                    public void onSucceed(Response<BaseResponse<PersonalHomePageBean>> response) {
                        if (response.body().isE()){
                            Gson gson = new Gson();
                            mPersonalHomePageBean = gson.fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()),
                                    new TypeToken<PersonalHomePageBean>(){
                                    }.getType());
                        }else {
                            mPersonalHomePageBean = response.body().getResult();
                        }
                        // An empty nickname falls back to a fixed placeholder name, used for both
                        // the analytics event and the title.
                        GTEvent.onEventNewsPersonalCenter(mUserId,
                                !TextUtils.isEmpty(mPersonalHomePageBean.getNickName())? mPersonalHomePageBean.getNickName() : "神秘用户");
                        titleBar.setCentreTitle(!TextUtils.isEmpty(mPersonalHomePageBean.getNickName())? mPersonalHomePageBean.getNickName() : "神秘用户");
                    }

                    // Failures leave the title unset.
                    @Override
                    public void onFailed(@NonNull String message, int code) {
                    }

                    @Override
                    public void onNetworkError(@NonNull String message) {
                    }
                }
        );
    }
}
