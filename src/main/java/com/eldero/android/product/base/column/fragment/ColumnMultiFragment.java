/*
 * Shows a vertical list of the columns under one category, with a progress bar while loading and a
 * no-data text when the result is empty. newInstance stores the category id and a request flag in
 * the arguments; initView reads them and installs one adapter, initData starts the load, and
 * showColumnList refreshes that adapter and routes taps either to a nested category screen or to
 * the column's own page.
 */
package com.eldero.android.product.base.column.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.activity.ColumnMultiActivity;
import com.eldero.android.product.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnPresenter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ColumnMultiFragment extends BaseFragment<ColumnContract.Presenter> implements ColumnContract.View {

    public static final String CATE_ID = "CATE_ID";
    public static final String NEED_REQUEST = "NEED_REQUEST";

    private ColumnMultiAdapter mAdapter;
    private String cateId = "";
    private boolean needRequest = true;
    @ViewInject(R.id.column_rv)
    private RecyclerView columnRv;
    @ViewInject(R.id.column_progressbar)
    private ProgressBar columnPb;
    @ViewInject(R.id.column_nodata_tv)
    private TextView nodataTv;

    public static ColumnMultiFragment newInstance(String cateId){
        // The one-argument form always asks for the extra URL request.
        return newInstance(cateId, true);
    }

    public static ColumnMultiFragment newInstance(String cateId, boolean needRequest){
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putBoolean(NEED_REQUEST, needRequest);

        ColumnMultiFragment columnMultiFragment = new ColumnMultiFragment();
        columnMultiFragment.setArguments(bundle);
        return columnMultiFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Defaults match the fields' initial values, so missing keys give an empty id and
            // needRequest true.
            cateId = bundle.getString(CATE_ID, "");
            needRequest = bundle.getBoolean(NEED_REQUEST, true);
        }
        columnRv.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ColumnMultiAdapter();
        columnRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Progress is shown and the no-data text hidden before the request, so a reload starts
        // from the loading state.
        columnPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        presenter.getColInfo(cateId);
        if(needRequest){
            // getColInfo runs on every load; requestColUrl only when the flag is true.
            presenter.requestColUrl(cateId);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
        mAdapter.notifyChanged(list);
        // The progress bar is hidden either way; only a count above zero keeps the no-data text
        // hidden, so an empty list shows it.
        if(mAdapter.getColumnList() > 0){
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.GONE);
        }else{
            columnPb.setVisibility(View.GONE);
            nodataTv.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each delivery and reads from this call's list. Only an
        // entity whose resource type and invent type are both "1" opens ColumnMultiActivity with
        // its id and name; any other mix, such as type "1" with invent type "0", opens
        // WrapFragmentActivity with the whole entity.
        mAdapter.setOnItemClickListener((view, position) -> {
            if("1".equals(list.get(position).getResourceType()) && "1".equals(list.get(position).getInventtype())){
                ColumnMultiActivity.intent(getActivity(),list.get(position).getResourceId(),list.get(position).getResourceName());
            }else{
                WrapFragmentActivity.intent(getActivity(),list.get(position));
            }
        });
    }

    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> list) {

    }

    @Override
    public void showNodataView() {

    }
}
