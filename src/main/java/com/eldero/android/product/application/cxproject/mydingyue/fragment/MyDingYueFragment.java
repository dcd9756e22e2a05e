/*
 * Shows the user's subscribed columns as a single-column list, reloading them each time the
 * fragment becomes visible. On each visible event it re-reads the user info and asks the presenter
 * for the locally stored subscriptions. The presenter answers through success or fail, which swap
 * the RecyclerView adapter and toggle the progress bar and the empty-state text. newList remembers
 * the last result, so fail can leave earlier content on screen.
 */
package com.eldero.android.product.application.cxproject.mydingyue.fragment;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mydingyue.mvp.MyDingYueConstract;
import com.eldero.android.product.application.cxproject.mydingyue.mvp.MyDingYuePresenter;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.adapter.ColumnLevelAdapter;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.base.user.mvp.UserModel;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * description ：我的订阅
 */

public class MyDingYueFragment extends BaseLazyFragment<MyDingYueConstract.Presenter> implements MyDingYueConstract.View{
    @ViewInject(R.id.column_rv)
    private RecyclerView columnRv;
    @ViewInject(R.id.column_progressbar)
    private ProgressBar progressBar;
    @ViewInject(R.id.column_nodata_tv)
    private TextView tv_nodata;

    private UserInfoEntity userInfoEntity;
    /**
     * Starts as an empty list, so a fail before any success shows the empty-state text. success
     * overwrites it with whatever it receives, null included.
     */
    private List<ColumnEntity.ResourceEntity> newList = new ArrayList<>();

    public static MyDingYueFragment newInstance() {
        MyDingYueFragment myDingYueFragment = new MyDingYueFragment();
        return myDingYueFragment;
    }

    /**
     * 首次可见
     */
    @Override
    protected void onFirstUserVisible() {
        // The typeface only needs setting once, so it is applied on first visibility rather than
        // on every visible event.
        this.tv_nodata.setTypeface(BaseConfig.TYPEFACE);
    }

    /**
     * 可见
     */
    @Override
    protected void onUserVisible() {
        // Runs on every visible event, not just the first, so subscriptions changed while the
        // fragment was hidden appear when the user returns.
        this.userInfoEntity = new UserModel().getUserInfo();
        presenter.getMyDingYue();
    }

    /**
     * 不可见
     */
    @Override
    public void onUserInvisible() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.mydingyue_column_fragment;
    }

    @Override
    protected void initView() {
        // A span count of 1 with vertical orientation lays the items out as one column.
        columnRv.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void success(List<ColumnEntity.ResourceEntity> list) {
        this.newList = list;
        // An empty or null list removes the previous adapter, hides the progress bar and shows the empty-state text.
        if(list!=null&&list.size()>0){
            progressBar.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.GONE);
            // A fresh adapter is built for each result instead of updating the existing one.
            final ColumnLevelAdapter mAdapter = new ColumnLevelAdapter(list);
            columnRv.setAdapter(mAdapter);
            // The lambda captures this same list, so the clicked position indexes the entity the
            // adapter is showing and opens it in WrapFragmentActivity.
            mAdapter.setOnItemClickListener((view, position) -> WrapFragmentActivity.intent(getActivity(),list.get(position)));
        }else{
            progressBar.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            columnRv.setAdapter(null);
        }
    }

    @Override
    public void fail(String msg) {
        // If the last success had items, they stay visible and only the overlays are hidden;
        // otherwise the empty-state text is shown.
        if(newList!=null&&newList.size()>0){
            tv_nodata.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }else{
            tv_nodata.setVisibility(View.VISIBLE);
        }
        // The message is toasted in both branches.
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPresenter() {
        presenter = new MyDingYuePresenter();
    }

}
