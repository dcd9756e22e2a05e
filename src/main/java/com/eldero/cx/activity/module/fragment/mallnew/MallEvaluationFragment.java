/*
 * Shows a list of goods comments and opens the goods detail page for a tapped item. The first
 * request waits for two flags: init, set in initView, and visible, set from setUserVisibleHint,
 * and loadData fires only when both hold, so whichever of initData or a visible hint comes second
 * starts the load. A successful response replaces the adapter's whole list, while failures leave
 * the list as it was. A CommentRefreshEvent on the event bus asks for the list again.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.mallnew.MallNewDetailActivity;
import com.eldero.cx.activity.module.adapter.MallCommentAdapter;
import com.eldero.cx.activity.module.model.MallDetailComment;
import com.eldero.cx.activity.network.system.BaseResponse;

import com.eldero.cx.activity.module.event.CommentRefreshEvent;
import com.eldero.cx.activity.network.ApiBannerClient;
import com.eldero.cx.activity.network.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallEvaluationFragment extends BaseFragment {
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Tracks the last visibility hint; the refresh event handler also reads it.
     */
    private boolean visible = false;
    /**
     * Set by initView, meaning the list view exists and the first load is still pending.
     */
    private boolean init = false;
    private MallCommentAdapter adapter;

    public static MallEvaluationFragment newInstance() {
        return new MallEvaluationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_sort_son_home;
    }

    @Override
    public void initView() {
        init = true;
        adapter = new MallCommentAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

    }

    /**
     * The position indexes the adapter's current data list, which onSuccess replaces; only the
     * comment's goods id is passed on to the detail page.
     */
    private void onItemClick(View itemView, int position) {
        MallDetailComment item = adapter.getData().get(position);
        MallNewDetailActivity.start(getActivity(), item.getGoodsId(), null, 0, null);
    }

    @Override
    public void initData() {
        loadData();
    }

    // Loads once when the view is created and the page is visible
    private void loadData() {
        // Only init is cleared after the request, so later visibility changes do not reload, while
        // visible keeps telling whether the page is showing.
        if (init && visible) {
            requestComments();
            init = false;
        }
    }

    private void requestComments() {
        call = ApiBannerClient.getInstance().getCommentList(1, new ApiCallback<BaseResponse<List<MallDetailComment>>>(getActivity()) {
            @Override
            public void onFail(String message, int code) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<MallDetailComment>>> response) {
                // The list is replaced rather than appended to, so a reload after a refresh event
                // never duplicates entries.
                List<MallDetailComment> result = response.body().getData();
                adapter.setData(result);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding clears only visible; a visible hint that arrives before initView loads nothing,
        // and the request is sent later when initData calls loadData with both flags set.
        if (isVisibleToUser) {
            visible = true;
            loadData();
        } else {
            visible = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentRefreshEvent event) {
        // Reloads only while the page is showing.
        if (event != null && event.isRefresh() && visible) {
            requestComments();
        }
    }
}
