/*
 * Runs the mall shopping cart screen: a pull-to-refresh list where the user selects rows, changes
 * quantities, deletes rows or checks out. loadShoppingList fills the adapter, and every path that
 * changes the list, the selection or a quantity ends in updateBottomBar, which redraws the bottom
 * bar from shared state: selectedBeans plus the counters computed by countSelection.
 * updateBottomBar reads unavailableSelectedCount and unavailableCount, so countSelection has to
 * run first whenever selection or status may have changed. Edit mode switches the bottom button
 * between delete and checkout and changes what counts as selected, and a RefreshEvent on the main
 * thread reloads the whole list.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.MallShoppingAdapter;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.event.RefreshEvent;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 功能描述：商城购物车
 */
public class MallShoppingActivity extends BaseActivity {

    /**
     * Holds the last list returned by the server and is handed to the adapter with setData; the
     * other methods read the rows through adapter.getData().
     */
    public List<MallShoppingBean> beanList = new ArrayList<>();//数据集合
    public RelativeLayout rlNotData;
    public MallShoppingAdapter adapter;
    /**
     * Selected rows, matched by getId in removeSelected, countSelection and loadShoppingList; it
     * can also hold unavailable rows whose status is not "0", for example after select-all.
     */
    public HashSet<MallShoppingBean> selectedBeans = new HashSet<>();//选中数据集合
    /**
     * Recomputed in updateBottomBar; the select-all click reads its old value to decide whether to
     * select or clear every row.
     */
    public boolean allSelected;//是否全选
    public boolean editMode;//是否是编辑状态
    public double totalPrice;//总计
    /**
     * Outside edit mode unavailable selections are left out; with 3 selected rows of which 1 is
     * off sale this is 2 for checkout but 3 in edit mode.
     */
    public int selectedCount;//选中数量
    /**
     * Both unavailable counters are reset and recounted by countSelection; status "0" is treated
     * as on sale throughout this class.
     */
    public int unavailableCount;//失效的数量
    public int unavailableSelectedCount;//选中失效的数量

    /**
     * These eight views are assigned by MallShoppingActivity_ViewBinding and set to null again by
     * its unbind.
     */
    @BindView(R.id.title_bar) public TitleBarView titleBar;//标题
    @BindView(R.id.rcv_list) public RecyclerView rcvList;//recyclerview
    @BindView(R.id.smart_layout) public SmartRefreshLayout smartLayout;//下拉刷新
    @BindView(R.id.rl_bottom) public RelativeLayout rlBottom;//底部布局
    @BindView(R.id.rl_select) public RelativeLayout rlSelect;//全选按钮布局
    @BindView(R.id.iv_select) public ImageView ivSelect;//全选图片
    @BindView(R.id.tv_total) public TextView tvTotal;//合计
    @BindView(R.id.tv_btn) public TextView tvBtn;//操作按钮

    @Override
    public int setParentView() {
        return R.layout.activity_mall_shopping;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle iBundle) {
        initTitleBar();//标题
        initAdapter();//适配器
    }

    @Override
    public void initData() {
        loadShoppingList();//请求数据
    }

    /**
     * Load-more is turned off, so pull-to-refresh only ever reloads the full cart; the listener
     * below reads adapter, so initAdapter must have built it before this runs.
     */
    @Override
    public void initListener() {
        //刷新监听
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadShoppingList();//刷新
        });

        //请求完成监听
        adapter.setOnLoadFinishListener((loadType, currentPage, loadCiew) ->
                finishLoad(loadType, smartLayout, currentPage));
    }

    /**
     * 功能描述：点击事件处理
     */
    @Override
    public void doOnClick(View view) {
        // Branches on the old allSelected: when it is false every row gets isSelect 1 and all rows
        // go into selectedBeans, including off-sale ones; otherwise every flag becomes 0 and the
        // set ends up empty.
        if (view.getId() == R.id.rl_select) {//全选
            if (adapter == null) return;
            //修改适配器数据集合的是否全选状态
            for (MallShoppingBean bean : adapter.getData()) {
                if (!allSelected) {//全选
                    bean.setIsSelect(1);
                } else {//取消全选
                    bean.setIsSelect(0);
                }
            }
            //清除适配器数据集合中原有的选中数据
            selectedBeans.clear();
            //非全选状态，则添加适配器数据集合中的所有数据
            if (!allSelected) selectedBeans.addAll(adapter.getData());

            // countSelection and then updateBottomBar recompute allSelected, so the next click
            // goes the other way.
            countSelection(adapter.getData());//统计
            updateBottomBar();//刷新界面
            adapter.notifyDataSetChanged();//刷新适配器

        } else if (view.getId() == R.id.tv_btn) {//结算或删除
            // selectedCount comes from the last updateBottomBar; outside edit mode, selecting only
            // off-sale rows leaves it at 0 and shows this toast.
            if (selectedCount == 0) {
                toastIfResumed("您还没有选择宝贝哦");
                return;
            }
            if (editMode) {
                showDeleteDialog();//弹出删除框
            } else {
                settle();//结算
            }

        } else if (view.getId() == R.id.tv_stroll) {//随便逛逛
            MallMainActivity.startWithTab(this, 0);
        }
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.app_mall_shopping));//标题
        titleBar.setLeftIcon(R.drawable.icon_back);//左侧
        // The right-hand text is filled in by updateBottomBar; clicking it flips editMode.
        titleBar.setOnLeftClickListener(() -> finish());//左侧点击
        //右侧点击
        titleBar.setOnRightClickListener(() -> setEditMode(!editMode));
    }

    /**
     * 功能描述：适配器初始化
     */
    private void initAdapter() {
        // Both bottom-bar views report to this activity, and doOnClick branches on their view ids.
        tvBtn.setOnClickListener(this);
        rlSelect.setOnClickListener(this);

        // The adapter starts empty with editMode false; rows arrive only through loadShoppingList.
        adapter = new MallShoppingAdapter(this, new ArrayList<>(), editMode);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setItemActionListener(new MallShoppingAdapter.ItemActionListener() {

            @Override//删除
            public void onDelete(MallShoppingBean bean, int position) {
                deleteItem(bean, position);
            }

            @Override//加数量
            public void onAdd(MallShoppingBean bean, int position) {
                //大于库存，则不可再加数量
                if (bean.getBuyCounts() >= bean.getStock()) {
                    toastIfResumed("库存不足啦！");
                    return;
                }
                changeBuyCount(bean, 1);//数量修改
            }

            @Override//点击
            public void onItemClick(MallShoppingBean bean, int position) {
                if (editMode) {
                    toggleSelection(bean);
                } else {
                    //非编辑状态，则没下架的跳转详情重新购买
                    if (TextUtils.equals(bean.getStatus(), "0")) {
                        MallDetailActivity.launch(MallShoppingActivity.this,
                                0, adapter.getData().get(position).getItemId());
                    } else {
                        toastIfResumed("该商品已下架啦，去看看其他商品吧");
                    }
                }
            }

            @Override//减数量
            public void onReduce(MallShoppingBean bean, int position) {
                // The count never drops below 1 here; removing a row goes through onDelete
                // instead.
                if (bean.getBuyCounts() <= 1) return;
                changeBuyCount(bean, -1);//数量修改
            }

            @Override//编辑状态点击
            public void onSelect(MallShoppingBean bean, int position) {
                toggleSelection(bean);
            }
        });

        //头部布局
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        rlNotData = view.findViewById(R.id.rl_not_data);//没有数据时专用的布局
        View tvStroll = view.findViewById(R.id.tv_stroll);//随便逛逛按钮
        tvStroll.setOnClickListener(this);//随便逛逛按钮点击
        adapter.setHeaderView(view);//加入头部布局
    }

    //编辑模式切换
    private void setEditMode(boolean editMode) {
        // updateBottomBar must follow because selectedCount and allSelected use different formulas
        // in edit mode.
        this.editMode = editMode;
        adapter.setEditMode(this.editMode);
        updateBottomBar();
    }

    /**
     * 功能描述：刷新结算或删除条、界面展示函数
     */
    private void updateBottomBar() {
        //统计选中数量
        selectedCount = editMode ? selectedBeans.size() :
                (selectedBeans.size() - unavailableSelectedCount);
        //是不是全选了
        allSelected = editMode ? (selectedCount == adapter.getData().size()) :
                (selectedCount == adapter.getData().size() - unavailableCount);
        //重新统计合计
        totalPrice = 0;
        // Only on-sale selected rows add to the total; for example, rows priced 12.5 with count 2
        // and 3.0 with count 1 give 28.0, while off-sale rows add nothing.
        for (MallShoppingBean bean : selectedBeans) {
            //总价只算状态为上架的，状态为0
            if (TextUtils.equals(bean.getStatus(), "0")) {
                totalPrice += bean.getSkuNormalPrice() * bean.getBuyCounts();
            }
        }
        //界面展示处理
        tvTotal.setText("合计：¥" + PriceFormatter.format(totalPrice));//合计总价
        tvTotal.setVisibility(editMode ? View.GONE : View.VISIBLE);//合计总价控件的隐藏显示
        tvBtn.setText(editMode ? "删除" : "结算(" + selectedCount + ")");//操作按钮文字
        // With an empty cart the edit toggle text is cleared and the bottom bar is hidden.
        titleBar.setRightText(ListUtils.isEmpty(adapter.getData()) ? "" : getString(
                editMode ? R.string.mall_shopping_edit_cancel : R.string.mall_shopping_edit));
        rlBottom.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);//底部布局
        // The empty-state layout and the bottom bar are always shown the other way round from each
        // other.
        rlNotData.setVisibility(!ListUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);//无数据布局//来自头部
        //全选状态设置
        ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_white_p :
                R.drawable.icon_mall_select_white_n);
    }

    /**
     * 功能描述：选中处理
     */
    private void toggleSelection(final MallShoppingBean bean) {
        //切换选中状态
        bean.setIsSelect(bean.getIsSelect() == 0 ? 1 : 0);
        //去掉原有的选中数据
        if (bean.getIsSelect() == 0) {
            // Removal goes by id, so after a toggle the set holds at most one object for this id;
            // re-adding swaps any older object with the same id for this one.
            removeSelected(bean);
        } else {
            removeSelected(bean);//先移除再加入
            selectedBeans.add(bean);
        }
        //刷新
        adapter.notifyDataSetChanged();
        // countSelection runs before updateBottomBar so the unavailable counters used in the count
        // and allSelected match the new selection.
        countSelection(adapter.getData());
        updateBottomBar();
    }

    //移除原有的选中数据
    private void removeSelected(MallShoppingBean bean) {
        // Deletes every entry with a matching id through the iterator, because removing from the
        // set directly while looping over it would throw ConcurrentModificationException.
        Iterator<MallShoppingBean> iterator = selectedBeans.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == bean.getId()) {
                iterator.remove();
            }
        }
    }

    /**
     * 功能描述：统计处理
     */
    private void countSelection(List<MallShoppingBean> beanList) {
        //置空
        unavailableCount = 0;
        unavailableSelectedCount = 0;
        // Rows whose id is in selectedBeans get isSelect 1; flags are never set back to 0 here,
        // that is done by toggleSelection and the select-all branch.
        for (MallShoppingBean bean : beanList) {
            //状态非0的失效商品加1
            if (!TextUtils.equals(bean.getStatus(), "0")) {
                unavailableCount += 1;
            }
            //已选中的状态处理
            for (MallShoppingBean _bean : selectedBeans) {
                if (_bean.getId() == bean.getId()) {
                    bean.setIsSelect(1);
                }
            }
        }
        //统计状态非0的选中商品
        for (MallShoppingBean bean : selectedBeans) {
            // The selected unavailable count comes from selectedBeans itself, not from the list
            // passed in.
            if (!TextUtils.equals(bean.getStatus(), "0")) {
                unavailableSelectedCount += 1;
            }
        }
    }

    /**
     * 功能描述：数量修改
     */
    private void changeBuyCount(final MallShoppingBean bean, final int delta) {
        // The server gets the new count, buyCounts + delta; the local count changes only in
        // onSuccess, so on error or failure the row keeps its old value.
        LoadingDialog.show(this);
        //修改数量
        ApiClient.getInstance().updateShoppingCartCount(bean.getId(), bean.getBuyCounts() + delta,
                new ApiCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {
                        //重新处理数量
                        bean.setBuyCounts(bean.getBuyCounts() + delta);
                        //若已选中，选中数据需重新处理
                        if (bean.getIsSelect() == 1) {
                            // Puts this object back in the set under its id so the total in
                            // updateBottomBar uses the count that just changed.
                            removeSelected(bean);//先移除再加入
                            selectedBeans.add(bean);
                        }
                        adapter.notifyDataSetChanged();//刷新
                        // countSelection is not needed here because neither status nor selection
                        // changed.
                        updateBottomBar();//界面
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFail(String msg, int type) {
                    }
                });
    }

    /**
     * 功能描述：删除处理
     */
    private void deleteItem(final MallShoppingBean bean, final int position) {
        // Deletes one row by id; the list and the set are changed only after the server confirms.
        LoadingDialog.show(this);
        ApiClient.getInstance().deleteShoppingCart(bean.getId(), new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                // The bean is removed from the list by object equality and from the set by id
                // through removeSelected.
                adapter.getData().remove(bean);//移除数据集合中的该项
                removeSelected(bean);//移除选中集合中该项
                adapter.notifyDataSetChanged();//刷新
                countSelection(adapter.getData());
                updateBottomBar();//界面展示处理
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onFail(String msg, int type) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }
        });
    }

    /**
     * 功能描述：结算处理
     */
    private void settle() {
        // Example: with three rows flagged selected of which one is off sale, two rows are passed
        // to the order confirmation screen.
        List<MallShoppingBean> list = new ArrayList<>();
        for (MallShoppingBean bean : adapter.getData()) {
            // Checkout picks items by their isSelect flag rather than from selectedBeans, and
            // skips unavailable items whose status is not "0".
            if (bean.getIsSelect() == 1 && TextUtils.equals(bean.getStatus(), "0")) {
                list.add(bean);
            }
        }
        MallConfirmOrderActivity.start(this, list, 0);
    }

    /**
     * 功能描述：弹出删除框
     */
    private void showDeleteDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        // In edit mode selectedCount equals selectedBeans.size(), the number of ids deleteSelected
        // will send.
        builder.setMessage("确定删除这" + selectedCount + "件宝贝儿吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_delete, (dialog, which) -> {
            deleteSelected();//开始删除
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setPositiveButtonColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    /**
     * 功能描述：删除处理
     */
    private void deleteSelected() {
        // The ids are collected before the request so onSuccess can remove exactly those rows,
        // even if the selection changes meanwhile.
        List<Integer> ids = new ArrayList<>();
        for (MallShoppingBean bean : selectedBeans) {
            ids.add(bean.getId());
        }
        LoadingDialog.show(this);
        ApiClient.getInstance().deleteShoppingCarts(ids, new ApiCallback<BaseResponse<String>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                // The rows whose ids were deleted are removed from the list, then the set is
                // cleared.
                Iterator<MallShoppingBean> iterator = adapter.getData().iterator();
                while (iterator.hasNext()) {
                    // Rows go by id, so every row with a deleted id is removed, not only the
                    // objects held in selectedBeans.
                    if (ids.contains(iterator.next().getId())) {
                        iterator.remove();//删除
                    }
                }
                selectedBeans.clear();
                adapter.notifyDataSetChanged();//刷新
                countSelection(adapter.getData());
                updateBottomBar();//界面展示
            }

            @Override
            public void onFail(String msg, int type) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onError(String msg) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }
        });
    }

    /**
     * 功能描述：请求数据
     */
    private void loadShoppingList() {
        LoadingDialog.show(this);
        ApiClient.getInstance().getShoppingCartList(new ApiCallback<BaseResponse<List<MallShoppingBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallShoppingBean>>> response) {
                // This replaces beanList and keeps in selectedBeans only the new objects whose ids
                // were selected. countSelection then restores the check marks.
                beanList = response.body().getResult();
                HashSet<MallShoppingBean> kept = new HashSet<>();
                for (MallShoppingBean bean : beanList) {
                    for (MallShoppingBean _bean : selectedBeans) {
                        if (_bean.getId() == bean.getId()) {
                            kept.add(bean);
                            break;
                        }
                    }
                }
                // Selected ids that are no longer in the new list drop out of the set here.
                selectedBeans.clear();
                selectedBeans.addAll(kept);
                // Counts against the new list before it is handed to the adapter; updateBottomBar
                // afterwards reads adapter.getData().
                countSelection(beanList);//统计
                adapter.setData(beanList);//加入数据集合
                adapter.notifyDataSetChanged();//刷新
                updateBottomBar();//界面展示处理
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFail(String msg, int type) {
            }
        });
    }

    /**
     * 功能描述：刷新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent iEvent) {
        // Reloads only when the event asks for it, the screen is not finishing and initAdapter has
        // already built the adapter.
        if (iEvent != null && !isFinishing() && adapter != null && iEvent.isRefresh()) {
            loadShoppingList();
        }
    }

    public static void start(Activity activity) {
        // Opens the cart with no extras; the screen loads everything itself in initData.
        activity.startActivity(new Intent(activity, MallShoppingActivity.class));
    }
}
