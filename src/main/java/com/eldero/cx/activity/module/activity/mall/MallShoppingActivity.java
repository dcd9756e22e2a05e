/*
 * Shows the mall shopping cart. It loads cart rows from FastNetWorkMall, lists them in a
 * MallShoppingAdapter, and keeps a set of selected rows plus derived counts and a total price in a
 * bottom bar. Toggling a row, select-all, a reload, or a single or batch delete each changes
 * selectedBeans and the adapter data, then calls updateSelectionCounts and after it
 * refreshBottomBar, because refreshBottomBar reads the counts the first one sets. In normal mode
 * the bottom button checks out the selected rows that can be bought; in edit mode it deletes every
 * selected row after a confirm dialog. A row can be bought only when its status equals "0" and its
 * stock is at least 1.
 */
package com.eldero.cx.activity.module.activity.mall;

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
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventShoppingRefresh;
import com.eldero.cx.activity.module.model.MallShoppingBean;
import com.eldero.cx.activity.network.FastNetWorkMall;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MallShoppingActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_select)
    public RelativeLayout rlSelect;
    @BindView(R.id.iv_select)
    public ImageView ivSelect;
    @BindView(R.id.tv_total)
    public TextView tvTotal;
    @BindView(R.id.tv_btn)
    public TextView tvBtn;

    /**
     * Created in initRecyclerView; its getData() list is the live row list that deletes remove
     * from and that selection, totals and checkout read.
     */
    public MallShoppingAdapter adapter;
    /**
     * False when the screen opens. When true, tapping a row toggles its selection and the bottom
     * button deletes instead of checking out.
     */
    public boolean editMode;
    /**
     * Rebuilt from zero on every refreshBottomBar call, counting only selected rows that can be
     * bought.
     */
    public double totalPrice;
    //选中的商品数量
    public int selectedCount;
    //是否全选
    public boolean allSelected;

    /**
     * Replaced by each successful load and passed to adapter.setData; later edits go through
     * adapter.getData() instead.
     */
    public List<MallShoppingBean> dataList = new ArrayList<>();
    /**
     * Rows are matched by getId() when removed from the selection (see removeFromSelection), but
     * the set itself holds bean objects; loadData swaps in the newly fetched object for each row
     * that is still in the cart.
     */
    public HashSet<MallShoppingBean> selectedBeans = new HashSet<>();
    //选择的不可购买的数量
    public int invalidSelectedCount;
    //不可购买的数量
    public int unavailableCount;
    //空布局
    public RelativeLayout emptyLayout;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_mall_shopping;
    }

    @Override
    public void initData() {
        // refreshBottomBar, reached from this load's callback, reads adapter and emptyLayout,
        // which initRecyclerView sets.
        loadData();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
    }

    @Override
    public void initListener() {
        //初始化SmartRefreshLayout
        smartLayout.setEnableLoadMore(false);
        // Load-more is off, so a pull always reloads the whole cart; selected rows whose ids are
        // gone from the new result drop out of the selection.
        smartLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        // Hands the adapter's load callback to the base class's finishLoad together with the
        // refresh layout.
        adapter.setLoadListener((type, loadNum, totalNum) -> finishLoad(type, smartLayout, loadNum));
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(getString(R.string.app_mall_shopping));
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> finish());
        // The right-hand text toggles edit mode; refreshBottomBar sets that text and blanks it
        // when the cart is empty.
        titleBar.setRightTextClickListener(() -> setEditMode(!editMode));
    }

    private void initRecyclerView() {
        rlSelect.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        // Starts with an empty list and the current editMode (false); loadData fills it later.
        adapter = new MallShoppingAdapter(this, new ArrayList<MallShoppingBean>(), editMode);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setClickListener(new MallShoppingAdapter.OnAdapterClick() {
            @Override
            public void onDeleteClicked(MallShoppingBean bean, int position) {
                deleteItem(bean, position);
            }

            // Blocks the increase once the count has reached stock: with stock 5 and 5 in the
            // cart, no request is sent.
            @Override
            public void onAddClicked(MallShoppingBean bean, int position) {
                //超出库存,已售罄
                if (bean.getBuyCounts() >= bean.getStock()) {
                    toastIfResumed("已售罄");
                    return;
                }
                changeBuyCount(bean, 1);
            }

            @Override
            public void onItemClicked(MallShoppingBean bean, int position) {
                // In edit mode a tap only changes selection, so rows that can't be bought can
                // still be chosen for deletion.
                if (editMode) {
                    toggleSelection(bean);
                } else {
                    //已下架,库存为0
                    if (!TextUtils.equals(bean.getStatus(), "0") || bean.getStock() < 1) {
                        toastIfResumed("该商品已下架啦，去看看其他商品吧");
                        return;
                    }
                    // Opens the detail page for the row at this position in the adapter data, not
                    // for the bean argument.
                    MallDetailActivity.startById(MallShoppingActivity.this, MallDetailActivity.TYPE_NORMAL, adapter.getData().get(position).getItemId());
                }
            }

            @Override
            public void onReduceClicked(MallShoppingBean bean, int position) {
                // Stops at 1, so a decrease never requests a count below one; removing a row is
                // done through delete.
                if (bean.getBuyCounts() <= 1) return;
                changeBuyCount(bean, -1);
            }

            @Override
            public void onSelectClicked(MallShoppingBean item, int position) {
                toggleSelection(item);
            }
        });
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        emptyLayout = view.findViewById(R.id.rl_not_data);
        view.findViewById(R.id.tv_stroll).setOnClickListener(this);
        // The header holds the empty-state layout that refreshBottomBar shows or hides; its
        // tv_stroll view goes to mall main tab 0 in doOnClick.
        adapter.setHeaderView(view);
    }

    /**
     * 设置编辑模式
     */
    private void setEditMode(boolean isEdit) {
        editMode = isEdit;
        adapter.setSelectable(editMode);
        // Selection is kept when switching modes; only the counts and labels shown in the bottom
        // bar change.
        refreshBottomBar();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance()
                .getCarList(new ResponseCallBack<BaseResponse<List<MallShoppingBean>>>(this) {

                    @Override
                    public void onSucceed(Response<BaseResponse<List<MallShoppingBean>>> response) {
                        // The body's result replaces the row list wholesale; the old bean objects
                        // are no longer shown.
                        dataList = response.body().getResult();
                        // Rebuilds the selection from the new objects by matching ids, so a
                        // selection survives a reload and ids missing from the new cart are
                        // dropped.
                        HashSet<MallShoppingBean> freshSelected = new HashSet<>();
                        for (MallShoppingBean item : dataList) {
                            for (MallShoppingBean selectItem : selectedBeans) {
                                if (TextUtils.equals(selectItem.getId(), item.getId())) freshSelected.add(item);
                            }
                        }
                        selectedBeans = freshSelected;
                        // Also marks the new row objects as selected (isSelect 1), since fresh
                        // objects arrive without the local flag.
                        updateSelectionCounts(dataList);
                        adapter.setData(dataList);
                        adapter.notifyDataSetChanged();
                        refreshBottomBar();
                    }

                    @Override
                    public void onNetworkError(String error) {
                    }

                    @Override
                    public void onFailed(String msg, int errorCode) {
                    }
                });
    }

    /**
     * 添加或移除选中的商品
     */
    private void toggleSelection(MallShoppingBean bean) {
        // Flips the local flag first; the branch below then reads the new value.
        bean.setIsSelect(bean.getIsSelect() == 0 ? 1 : 0);
        if (bean.getIsSelect() == 0) {
            removeFromSelection(bean);
        } else {
            //如果不管是添加或者移除都要移除一遍数据
            removeFromSelection(bean);
            //选中即添加一遍数据
            selectedBeans.add(bean);
        }
        // updateSelectionCounts must come before refreshBottomBar so the invalid-selected count is
        // current when the button label and total are built.
        adapter.notifyDataSetChanged();
        updateSelectionCounts(adapter.getData());
        refreshBottomBar();
    }

    /**
     * 从选中商品集合中移除指定商品
     */
    private void removeFromSelection(MallShoppingBean bean) {
        Iterator<MallShoppingBean> iterator = selectedBeans.iterator();
        while (iterator.hasNext()) {
            MallShoppingBean item = iterator.next();
            if (TextUtils.equals(item.getId(), bean.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * 增加减少商品购买数
     *
     * @param buyCount 传1为数量加1
     *                 传-1为数量减1
     */
    private void changeBuyCount(MallShoppingBean item, int buyCount) {
        TqProgressDialog.showDialog(this);
        // Sends the target count, not the delta: with 3 in the cart and buyCount -1 the request
        // asks for 2.
        FastNetWorkMall.getInstance().editCarItemCounts(item.getId(), item.getBuyCounts() + buyCount, new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                // The local count changes only after the server accepts; on failure nothing
                // changes locally.
                item.setBuyCounts(item.getBuyCounts() + buyCount);
                // Swaps the stored entry for this object by id so the total reads the new count;
                // availability doesn't change here, so updateSelectionCounts is not rerun.
                if (item.getIsSelect() == 1) {
                    //数量改变移除以前的数据
                    removeFromSelection(item);
                    //添加最新的数据
                    selectedBeans.add(item);
                }
                adapter.notifyDataSetChanged();
                refreshBottomBar();
            }

            @Override
            public void onNetworkError(String error) {
            }

            @Override
            public void onFailed(String msg, int errorCode) {
            }
        });
    }

    /**
     * 删除某一件商品
     */
    private void deleteItem(MallShoppingBean item, int position) {
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().deleteCarItem(item.getId(), new ResponseCallBack<BaseResponse<String>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                // Takes the row out of the live adapter list itself, so the next count and total
                // pass no longer see it.
                adapter.getData().remove(item);
                selectedBeans.remove(item);
                adapter.notifyDataSetChanged();
                updateSelectionCounts(adapter.getData());
                refreshBottomBar();
            }

            @Override
            public void onFailed(String msg, int errorCode) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(error == null ? "删除失败" : error);
            }
        });
    }

    /**
     * 更新已选择商品数量和不可购买商品数量
     */
    private void updateSelectionCounts(List<MallShoppingBean> datas) {
        // Both counters restart at zero; the selected flags set below are only ever raised to 1,
        // never cleared here.
        unavailableCount = 0;
        invalidSelectedCount = 0;
        for (MallShoppingBean item : datas) {
            // Counts rows that can't be bought, whether selected or not; refreshBottomBar
            // subtracts this from the row count for select-all in normal mode.
            if (!TextUtils.equals(item.getStatus(), "0") || item.getStock() < 1) {
                unavailableCount++;
            }
            for (MallShoppingBean selectItem : selectedBeans) {
                if (TextUtils.equals(selectItem.getId(), item.getId())) {
                    item.setIsSelect(1);
                }
            }
        }
        // Counts selected rows that can't be bought, so normal mode can leave them out of the
        // checkout count.
        for (MallShoppingBean item : selectedBeans) {
            if (!TextUtils.equals(item.getStatus(), "0") || item.getStock() < 1) {
                invalidSelectedCount++;
            }
        }
    }

    /**
     * 刷新底部部分控件
     */
    private void refreshBottomBar() {
        //选择的商品数量
        selectedCount = editMode ? selectedBeans.size() : selectedBeans.size() - invalidSelectedCount;
        //是否全选
        allSelected = editMode ? selectedCount == adapter.getData().size() : selectedCount == adapter.getData().size() - unavailableCount;
        // Example for the counts above: 5 rows, 1 unavailable, 4 selected with 1 of them
        // unavailable. Normal mode gives selectedCount 3 and allSelected as 3 == 4, false; edit
        // mode gives 4 and 4 == 5, false.
        totalPrice = 0;
        for (MallShoppingBean item : selectedBeans) {
            //已下架,库存为0
            if (!TextUtils.equals(item.getStatus(), "0") || item.getStock() < 1) continue;
            // The price string is parsed as a double and multiplied by the count: selected rows at
            // "12.5" x2 and "3" x1 give 28.0.
            totalPrice += Double.parseDouble(item.getSkuNormalPrice()) * item.getBuyCounts();
        }
        tvTotal.setText("合计：" + "¥" +StringUtils.formatDouble(totalPrice));
        // Edit mode hides the total, and the button reads as delete instead of a checkout with a
        // count.
        tvTotal.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tvBtn.setText(editMode ? "删除" : "结算(" + selectedCount + ")");
        titleBar.setRightText(CollectionUtils.isEmpty(adapter.getData()) ? "" : getString(editMode ? R.string.mall_shopping_edit_cancel : R.string.mall_shopping_edit));
        // With no rows, the bottom bar is hidden and the empty header is shown instead.
        rlBottom.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
        ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_white_p : R.drawable.icon_mall_select_white_n);
    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.rl_select) {
            if (adapter == null) return;
            // allSelected is read before being recomputed, so the tap clears everything if all
            // rows were selected and selects every row otherwise, including rows that can't be
            // bought.
            for (MallShoppingBean item : adapter.getData()) {
                //如果全选就清空选中
                if (!allSelected) item.setIsSelect(1);
                else item.setIsSelect(0);
            }
            // The set is cleared and then refilled from the adapter rows, so it holds exactly
            // those row objects afterwards.
            selectedBeans.clear();
            if (!allSelected) selectedBeans.addAll(adapter.getData());
            updateSelectionCounts(adapter.getData());
            refreshBottomBar();
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_btn) {
            // selectedCount is the value from the last refreshBottomBar; in normal mode it leaves
            // out rows that can't be bought, so selecting only such rows also ends here.
            if (selectedCount == 0) {
                toastIfResumed("您还没有选择宝贝哦");
                return;
            }
            if (editMode) {
                //删除选中的商品
                showDeleteConfirmDialog();
            } else {
                //去结算
                goToConfirmOrder();
            }
        } else if (view.getId() == R.id.tv_stroll) {
            MallMainActivity.startWithTab(this, 0);
        }
    }

    /**
     * 显示删除确认对话框
     */
    private void showDeleteConfirmDialog() {
        // Confirming calls deleteSelectedItems; cancelling, the back key or a tap outside close
        // the dialog and delete nothing.
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage("确定删除这" + selectedCount + "件宝贝儿吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_delete, (dialog, which) -> deleteSelectedItems());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setPositiveTextColor(getResources().getColor(R.color.mall_member_text)).setNegativeTextColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    /**
     * 删除选中的商品
     */
    private void deleteSelectedItems() {
        // Collects the id of every selected row, including rows that can't be bought, in one batch
        // request.
        List<String> ids = new ArrayList<>();
        for (MallShoppingBean item : selectedBeans) {
            ids.add(item.getId());
        }
        TqProgressDialog.showDialog(this);
        FastNetWorkMall.getInstance().batchDeleteCars(ids, new ResponseCallBack<BaseResponse<String>>(this) {

            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                toastIfResumed("删除成功");
                // Only after server success are the selected rows removed from the live list and
                // the selection emptied; on failure both stay as they were.
                adapter.getData().removeAll(selectedBeans);
                selectedBeans.clear();
                adapter.notifyDataSetChanged();
                updateSelectionCounts(adapter.getData());
                refreshBottomBar();
            }

            @Override
            public void onFailed(String msg, int errorCode) {
                toastIfResumed(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onNetworkError(String error) {
                toastIfResumed(error == null ? "删除失败" : error);
            }
        });
    }

    /**
     * 结算
     */
    private void goToConfirmOrder() {
        // Takes rows by their isSelect flag, not from selectedBeans, and keeps adapter order.
        List<MallShoppingBean> list = new ArrayList<>();
        for (MallShoppingBean item : adapter.getData()) {
            if (item.getIsSelect() == 1) {
                //已下架,库存为0
                if (!TextUtils.equals(item.getStatus(), "0") || item.getStock() < 1) continue;
                list.add(item);
            }
        }
        // Passes the filtered list with 0 as the second argument; an empty list is prevented by
        // the selectedCount check in doOnClick.
        MallConfirmOrderActivity.start(this, list, 0);
    }

    /**
     * Runs on the main thread; it is ignored while finishing or before the adapter exists, and
     * reloads the cart only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShoppingRefresh refresh) {
        if (isFinishing()) return;
        if (adapter == null) return;
        if (refresh == null) return;
        if (refresh.isShoppingRefresh()) loadData();
    }

    /**
     * Opens the cart screen from any activity; it takes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MallShoppingActivity.class));
    }
}
