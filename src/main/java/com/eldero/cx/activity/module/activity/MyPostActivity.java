/*
 * Shows the user's posts in a pull-to-refresh list that loads further pages on demand. A refresh
 * requests page 1 and replaces the adapter's data, while a load-more requests the page after the
 * last one that loaded and appends it. The page counter advances only after a successful response,
 * so a failed load-more asks for the same page again next time. Tapping a post opens its detail
 * page by id.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.friend.FriendDetailActivity;
import com.eldero.cx.activity.module.adapter.PostAdapter;
import com.eldero.cx.activity.module.model.MyPostBean;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.utils.ToastUtils2;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我的发布: the signed-in user's own posts, newest first, page by page; a tap opens the post.
 */
public class MyPostActivity extends BaseActivity {
    private SmartRefreshLayout smartLayout;
    private PostAdapter adapter;
    /**
     * The last page that loaded successfully. It starts at 1, and every successful refresh sets it
     * back to 1.
     */
    private int pageNum = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPostActivity.class));
    }

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.tvTitleCentre.setText("我的发布");
        smartLayout = findViewById(R.id.smart_layout);
        RecyclerView rcvList = findViewById(R.id.rcv_list);
        adapter = new PostAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // autoRefresh triggers the refresh listener registered in initListener, which loads page 1
        // through loadPosts.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(layout -> loadPosts(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(layout -> loadPosts(LoadType.LOAD));
        adapter.setListener(new PostAdapter.OnPostActionListener() {
            @Override
            public void onItemClick(MyPostBean postBean, int pos) {
                FriendDetailActivity.start(MyPostActivity.this, postBean.getId());
            }

            @Override
            public void onDelete(MyPostBean postBean, int pos) {
            }
        });
    }

    private void loadPosts(LoadType type) {
        // For example, after pages 1 and 2 have loaded pageNum is 2, so a load-more asks for page
        // 3 while a refresh asks for page 1 again.
        int page = type == LoadType.REFRESH ? 1 : pageNum + 1;
        call = ApiClient.getInstance().getMyPostList(page, new ApiCallback<BasePageResponse<List<MyPostBean>>>(this) {
            @Override
            public void onSuccess(Response<BasePageResponse<List<MyPostBean>>> response) {
                // The data list may be null, and the count passed to finishLoad below then treats
                // it as zero items.
                List<MyPostBean> list = response.body().getResult().getData();
                // Set only on success, so failures and errors leave the counter where it was.
                pageNum = page;
                if (type == LoadType.REFRESH) {
                    adapter.setData(list);
                } else {
                    adapter.addData(list);
                }
                // finishLoad gets the load type and this page's item count so it can end the
                // matching refresh or load-more state.
                finishLoad(type, smartLayout, list == null ? 0 : list.size());
            }

            @Override
            public void onFail(String message, int code) {
                ToastUtils2.show(message);
                // A failure still ends the refresh or load-more state, reporting zero new items.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                ToastUtils2.show(message);
                finishLoad(type, smartLayout, 0);
            }
        });
    }

    @Override
    public void doOnClick(View v) {
    }
}
