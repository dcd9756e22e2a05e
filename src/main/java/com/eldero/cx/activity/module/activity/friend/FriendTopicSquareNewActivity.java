/*
 * Two-pane topic square with topic types on the left and the topics of the selected type on the
 * right. mSelectId comes from the "key_id" extra. initData fetches all types, marks the selected
 * one (or the first one when no id was given), and then loads that type's topics into the right
 * list. Tapping a left item reselects it and reloads the right list. Tapping a right item opens
 * the topic details and logs a GTEvent. An empty topic result swaps the right list for
 * rl_not_data, and failure callbacks leave the screen unchanged.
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
import com.eldero.cx.activity.module.adapter.FriendTopicSquareThemeAdapter;
import com.eldero.cx.activity.module.adapter.FriendTopicSquareTopicAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendTopicSquareNewActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rcv_square_left)
    RecyclerView rcvSquareLeft;
    @BindView(R.id.rcv_square_right)
    RecyclerView rcvSquareRight;
    @BindView(R.id.rl_not_data)
    RelativeLayout rlNotData;
    private FriendTopicSquareThemeAdapter mFriendTopicSquareThemeAdapter;
    private FriendTopicSquareTopicAdapter mFriendTopicSquareTopicAdapter;
    /**
     * Id of the currently selected topic type. It is set from the intent, by the first-type
     * fallback, or by a left-list tap, and it is passed to getTopicInfoByTypeId.
     */
    private String mSelectId;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, FriendTopicSquareNewActivity.class);
        intent.putExtra("key_id", id);
        activity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSelectId = getIntent().getStringExtra("key_id");
        initTitleBar();
        initLeftView();
        initRightView();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("话题广场");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
    }

    private void initLeftView() {
        mFriendTopicSquareThemeAdapter = new FriendTopicSquareThemeAdapter(FriendTopicSquareNewActivity.this, new ArrayList<>());
        rcvSquareLeft.setLayoutManager(new LinearLayoutManager(this));
        rcvSquareLeft.setAdapter(mFriendTopicSquareThemeAdapter);
        mFriendTopicSquareThemeAdapter.setOnItemClickListener((view, position) -> {
            // Marks exactly the tapped type with isSelect 1 and every other type with 0.
            // notifyDataSetChanged then redraws the highlight before the right list is requested.
            mSelectId = mFriendTopicSquareThemeAdapter.getData().get(position).getId();
            for (FriendTopic friendTopic : mFriendTopicSquareThemeAdapter.getData()) {
                if (TextUtils.equals(mSelectId, friendTopic.getId())) {
                    friendTopic.setIsSelect(1);
                } else {
                    friendTopic.setIsSelect(0);
                }
            }
            mFriendTopicSquareThemeAdapter.notifyDataSetChanged();
            getTopicInfoByTypeId(mSelectId);
        });
    }

    private void initRightView() {
        mFriendTopicSquareTopicAdapter = new FriendTopicSquareTopicAdapter(FriendTopicSquareNewActivity.this, new ArrayList<>());
        rcvSquareRight.setLayoutManager(new LinearLayoutManager(this));
        rcvSquareRight.setAdapter(mFriendTopicSquareTopicAdapter);
        mFriendTopicSquareTopicAdapter.setOnItemClickListener((view, position) -> {
            // The topic at the clicked position supplies both the details id and the id and title
            // sent to the analytics event.
            FriendTopicDetailsActivity.start(this,mFriendTopicSquareTopicAdapter.getData().get(position).getId());
            GTEvent.onEventFriendSquareItemClick(mFriendTopicSquareTopicAdapter.getData().get(position).getId(),mFriendTopicSquareTopicAdapter.getData().get(position).getTitle());
        });
    }

    private void getAllTopicTypes() {
        FastNetWorkAES.getInstance().getAllTopicTypes(new ResponseCallBack<BaseResponse<List<FriendTopic>>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<List<FriendTopic>>> response) {
                List<FriendTopic> responseData;
                // Here the decrypted content is parsed straight into a List, not into a wrapper
                // object as in FriendHotActivity.
                if (response.body().isE()){
                    Gson gson = new Gson();
                    String content = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    responseData = gson.fromJson(content,
                            new TypeToken<List<FriendTopic>>() {
                            }.getType());
                }else {
                    responseData = response.body().getResult();
                }
                // If no types come back, nothing is shown and the right list is never requested.
                if (!CollectionUtils.isEmpty(responseData)) {
                    // With an incoming id, only a type with an equal id is marked. If no type
                    // matches, none is highlighted, but topics are still requested for that id.
                    if (!TextUtils.isEmpty(mSelectId)) {
                        for (FriendTopic it : responseData) {
                            if (TextUtils.equals(mSelectId, it.getId())) {
                                it.setIsSelect(1);
                            } else {
                                it.setIsSelect(0);
                            }
                        }
                    } else {
                        // With no incoming id, the first type becomes the selection. For example,
                        // types [A, B] select A and load A's topics.
                        responseData.get(0).setIsSelect(1);
                        mSelectId = responseData.get(0).getId();
                    }
                    mFriendTopicSquareThemeAdapter.setData(responseData);
                    mFriendTopicSquareThemeAdapter.notifyDataSetChanged();
                    getTopicInfoByTypeId(mSelectId);
                }
            }

            @Override
            public void onFailed(String message, int errorCode) {

            }

            @Override
            public void onNetworkError(String message) {

            }
        });
    }

    private void getTopicInfoByTypeId(String typeId) {
        FastNetWorkAES.getInstance().getTopicInfoByTypeId(typeId, new ResponseCallBack<BaseResponse<List<FriendTopic>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<FriendTopic>>> response) {
                List<FriendTopic> responseData;
                if (response.body().isE()){
                    Gson gson = new Gson();
                    String content = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    responseData = gson.fromJson(content,
                            new TypeToken<List<FriendTopic>>() {
                            }.getType());
                }else {
                    responseData = response.body().getResult();
                }
                // The empty view is hidden only when topics arrive. An empty or null list shows
                // it, and the previous adapter data stays in place behind it.
                if (!CollectionUtils.isEmpty(responseData)) {
                    showNoDataView(false);
                    mFriendTopicSquareTopicAdapter.setData(responseData);
                    mFriendTopicSquareTopicAdapter.notifyDataSetChanged();
                } else {
                    showNoDataView(true);
                }
            }

            @Override
            public void onFailed(String message, int errorCode) {

            }

            @Override
            public void onNetworkError(String message) {

            }
        });
    }

    /**
     * The two views are always toggled opposite each other, so exactly one of the topic list and
     * the empty view is visible.
     */
    private void showNoDataView(boolean isVisible) {
        rcvSquareRight.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        rlNotData.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        getAllTopicTypes();
    }

    @Override
    public void initListener() {

    }

    /**
     * 设置以及初始化底层布局界面
     */
    @Override
    public int setParentView() {
        return R.layout.activity_friend_topic_square_new;
    }
}
