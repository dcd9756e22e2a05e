/*
 * Shows a two-column grid of the columns under one channel and opens the chosen column's page on
 * tap. newInstance stores the channel id in the arguments, initView reads it back and sets up the
 * grid, and initData hands it to the presenter, which answers through showColumnList. The
 * list-hiding and no-data callbacks do nothing here.
 */
package com.eldero.android.product.base.column.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.adapter.ColumnLevelAdapter;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnPresenter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ColumnLevelFragment extends BaseFragment<ColumnContract.Presenter> implements ColumnContract.View {

    public static final String CHANNEL_ID = "CHANNEL_ID";
    private String channelid;

    @ViewInject(R.id.column_rv)
    private RecyclerView columnRv;

    public static ColumnLevelFragment newInstance(String channelid){
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);

        ColumnLevelFragment columnLevelFragment = new ColumnLevelFragment();
        columnLevelFragment.setArguments(bundle);
        return columnLevelFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_fragment;
    }

    @Override
    protected void initView() {
        // channelid stays null when the fragment was made without arguments, and initData passes
        // it on as is.
        Bundle bundle = getArguments();
        if(bundle != null){
            channelid = bundle.getString(CHANNEL_ID);
        }
        columnRv.setLayoutManager(new GridLayoutManager(getActivity(),2,GridLayoutManager.VERTICAL,false));
        columnRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        // Depends on initView having already read channelid; both requests use the same id with an
        // empty second argument.
        presenter.getAllcolInfo(channelid,"");
        presenter.requestAllcolUrl(channelid,"");
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
        // Each delivery builds a fresh adapter; the click handler indexes the list from this call,
        // so position 3 opens the fourth entity passed in.
        ColumnLevelAdapter mAdapter = new ColumnLevelAdapter(list);
        columnRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            WrapFragmentActivity.intent(getActivity(),list.get(position));
        });
    }

    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> list) {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }
}
