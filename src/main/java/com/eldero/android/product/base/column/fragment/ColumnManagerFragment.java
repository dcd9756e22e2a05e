/*
 * Runs a column-management screen with two three-wide grids, one of shown columns and one of
 * further columns, plus an edit toggle. The presenter is asked twice for the channel's columns,
 * once with "0" and once with "1", and fills the grids through showColumnList and
 * noShowColumnList. In edit mode a tap on a shown column moves it to the other grid, a tap on an
 * other-grid column appends it to the shown grid, and drags reorder the shown grid. Each change is
 * saved through the presenter and reported to the optional OnChangedListener.
 */
package com.eldero.android.product.base.column.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.widget.ToggleButton;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.base.column.adapter.ColumnManagerAdapter;
import com.eldero.android.product.base.column.listener.ItemDragHelperCallback;
import com.eldero.android.product.base.column.listener.OnStartDragListener;
import com.eldero.android.product.base.column.mvp.ColumnContract;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.column.mvp.ColumnPresenter;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class ColumnManagerFragment extends BaseFragment<ColumnContract.Presenter> implements ColumnContract.View, OnStartDragListener {

    public static final String CHANNEL_ID = "CHANNEL_ID";
    @ViewInject(R.id.column_edit_tb1)
    ToggleButton editTb;
    @ViewInject(R.id.mine_channel_rv)
    RecyclerView mineRv;
    @ViewInject(R.id.more_rv)
    RecyclerView moreRv;
    private ColumnManagerAdapter mineAdapter;
    private ColumnManagerAdapter moreAdapter;
    private ItemTouchHelper itemTouchHelper;
    private OnMineItemClickListener mOnMineItemClickListener;
    private OnChangedListener mOnChangedListener;

    private String channelid;

    public static ColumnManagerFragment newInstance(String channelid){
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);

        ColumnManagerFragment columnManagerFragment = new ColumnManagerFragment();
        columnManagerFragment.setArguments(bundle);
        return columnManagerFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_manager_fragment;
    }

    @Override
    protected void initView() {
        mineRv.setLayoutManager(new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false));
        mineRv.setItemAnimator(new DefaultItemAnimator());
        moreRv.setLayoutManager(new GridLayoutManager(getActivity(),3,GridLayoutManager.VERTICAL,false));
        moreRv.setItemAnimator(new DefaultItemAnimator());

        // Toggling only flips the shown adapter's edit flag; before the shown list arrives
        // mineAdapter is null and the toggle has no effect on it.
        editTb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                startEditMode();
            }else{
                finishEditMode();
            }
        });
    }

    @Override
    protected void initData() {
        // The channel id is read here, not in initView, and passed with each request; it is null
        // without arguments.
        Bundle bundle = getArguments();
        if(bundle != null){
            channelid = bundle.getString(CHANNEL_ID);
        }
        presenter.getAllcolInfo(channelid,"0");
        presenter.getAllcolInfo(channelid,"1");
    }

    /**
     * Needs mineAdapter to exist, so it is called from showColumnList right after that adapter is
     * set; the same callback object is also given to the adapter.
     */
    private void initItemDragHelper() {
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback(mineAdapter);
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(mineRv);
        mineAdapter.setItemDragHelperCallback(itemDragHelperCallback);
    }

    public void startEditMode() {
        if (mineAdapter != null) {
            mineAdapter.setEdit(true);
        }
    }

    public void finishEditMode() {
        if (mineAdapter != null) {
            mineAdapter.setEdit(false);
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ColumnEntity.ResourceEntity> list) {
        // This adapter is built with type 0 and the other grid's with 1; both get this fragment,
        // whose onStartDrag hands drags to the ItemTouchHelper.
        mineAdapter = new ColumnManagerAdapter(list, 0, this);
        mineRv.setAdapter(mineAdapter);
        initItemDragHelper();

        mineAdapter.setOnItemClickListener((view, position) -> {
            if (mineAdapter.isEdit()) {
                // 前面固定数量的栏目不可删除
                if(position >= BaseConfig.CANDELETECOLUMNNUM){
                    // Example: with a threshold of 2, taps on positions 0 and 1 do nothing, while
                    // a tap on position 2 hides that column.
                    ColumnEntity.ResourceEntity entity = mineAdapter.getList().get(position);
                    // The entity is marked hidden and put at the head of the other grid before it
                    // is removed from this one; if that grid has no adapter yet, noShowColumnList
                    // builds one holding only this entity.
                    entity.setIsShow("0");
                    if (moreAdapter == null) {
                        List<ColumnEntity.ResourceEntity> morelist = new ArrayList<>();
                        morelist.add(0,entity);
                        noShowColumnList(morelist);
                    } else {
                        moreAdapter.add(0, entity);
                    }
                    mineAdapter.delete(position);
                    // Scrolling the other grid to 0 keeps the newly added head entry in view.
                    moreRv.scrollToPosition(0);
                    presenter.updateIsShow(entity,channelid);
                    if (mOnChangedListener != null){
                        // deleteColumn gets the index the column had before removal.
                        mOnChangedListener.deleteColumn(position);
                    }
                }
            } else {
                if (mOnMineItemClickListener != null){
                    mOnMineItemClickListener.onItemClick(position);
                }
            }
        });

        mineAdapter.setMoveListener((fromPosition, toPosition) -> {
            // Runs after a drag move and saves the order of the whole shown list, not just the two
            // positions.
            presenter.updateOrderId(mineAdapter.getList(),channelid);
            if (mOnChangedListener != null){
                mOnChangedListener.moveColumn(fromPosition,toPosition);
            }
        });
    }

    @Override
    public void noShowColumnList(List<ColumnEntity.ResourceEntity> list) {
        moreAdapter = new ColumnManagerAdapter(list, 1, this);
        moreRv.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((view, position) -> {
            // Taps that DoubleClickUtils reports as a double click are ignored, as are negative
            // positions.
            if(DoubleClickUtils.isDoubleClick()){
                return;
            }
            if(position < 0){
                return;
            }
            // Until the shown list has arrived there is nothing to add the column to.
            if (mineAdapter == null) {
                return;
            }
            ColumnEntity.ResourceEntity entity = moreAdapter.getList().get(position);
            entity.setIsShow("1");
            // The added column takes the last shown column's orderid plus one, so after a column
            // with orderid 7 it gets 8 and sorts at the end, matching its append position.
            entity.setOrderid(mineAdapter.getList().get(mineAdapter.getItemCount()-1).getOrderid()+1);
            mineAdapter.add(mineAdapter.getItemCount(), entity);
            moreAdapter.delete(position);
            presenter.updateIsShow(entity,channelid);
            if (mOnChangedListener != null){
                mOnChangedListener.addColumn(entity);
            }
        });
    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // itemTouchHelper is only set once showColumnList has run initItemDragHelper.
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setOnMineItemClickListener(OnMineItemClickListener listener) {
        this.mOnMineItemClickListener = listener;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.mOnChangedListener = listener;
    }

    /**
     * 我的栏目非编辑状态下的点击监听
     */
    public interface OnMineItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 发生改变时的监听
     */
    public interface OnChangedListener {
        /**
         * 添加删除
         */
        void addColumn(ColumnEntity.ResourceEntity columnid);
        void deleteColumn(int position);

        /**
         * 移动
         */
        void moveColumn(int fromPosition, int toPosition);
    }
}
