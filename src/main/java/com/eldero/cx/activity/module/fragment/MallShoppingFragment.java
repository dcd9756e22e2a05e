/*
 * Shows the user's shopping cart as a list and lets them select items, change quantities, delete
 * items and go to order confirmation. Cart data comes from ApiClient into beans and the adapter.
 * Selection is kept both in each bean's isSelect flag and in the selectedBeans set, matched by id.
 * After a change, refreshSelectState recomputes the unavailable counts and re-marks selected
 * beans, and only then refreshUi derives the count, the all-selected flag and the total and
 * redraws the bottom bar and title; refreshUi reads the counts that refreshSelectState writes, so
 * this order matters. Edit mode, toggled from the title bar, turns the bottom button into delete.
 */
package com.eldero.cx.activity.module.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.MallConfirmOrderActivity;
import com.eldero.cx.activity.module.activity.MallDetailActivity;
import com.eldero.cx.activity.module.activity.MallMainActivity;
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
 * 宝贝车
 */
public class MallShoppingFragment extends BaseFragment {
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
     * Created in initViews with an empty list; onViewClick and the refresh event check it for null
     * before using it.
     */
    public MallShoppingAdapter adapter;
    /**
     * Empty-state block inside the list header; refreshUi shows it only while the adapter list is
     * empty.
     */
    public RelativeLayout notDataLayout;

    public boolean editMode; //是否是编辑模式
    public boolean allSelected; //是否全选
    public int selectedCount; //选择的个数
    public double totalPrice; //选择商品的价格
    public int unavailableCount; //不可用的商品数量
    public int selectedUnavailableCount; //已选择的不可用的商品数量
    /**
     * Replaced by each successful load and handed to the adapter; later changes read and edit
     * adapter.getData().
     */
    public List<MallShoppingBean> beans = new ArrayList<>(); //数据源
    /**
     * Entries are matched by getId, not only by object: before adding a bean, callers remove any
     * entry with the same id, so an older copy of a row is not kept.
     */
    public HashSet<MallShoppingBean> selectedBeans = new HashSet<>(); //已经选择的商品

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_shopping;
    }

    @Override
    public void initView() {
        initTitleBar();
        initViews();
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onViewClick(View view) {
        // Flips every row to the opposite of allSelected; selecting puts every row into the set,
        // including items not on sale, and deselecting empties it.
        if (view.getId() == R.id.rl_select) { //全选
            if (adapter == null) {
                return;
            }
            for (MallShoppingBean itemBean : adapter.getData()) {
                if (!allSelected) {
                    itemBean.setIsSelect(1);
                } else {
                    itemBean.setIsSelect(0);
                }
            }
            selectedBeans.clear();
            if (!allSelected) {
                selectedBeans.addAll(adapter.getData());
            }
            refreshSelectState(adapter.getData());
            refreshUi();
            adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_btn) { //结算
            // selectedCount is the value last computed by refreshUi, so in normal mode items not
            // on sale do not count toward it.
            if (selectedCount == 0) {
                showToast("您还没有选择宝贝哦");
                return;
            }
            if (editMode) { //编辑模式 删除
                showDeleteConfirmDialog();
            } else {
                goConfirmOrder();
            }
        } else if (view.getId() == R.id.tv_stroll) {
            // Reached from the stroll button in the empty-state header.
            MallMainActivity.startWithTab(getActivity(), 0);
        }
    }

    @Override
    public void initListener() {
        // Only pull-to-refresh is enabled, and it reloads the whole cart.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> loadData());
        adapter.setOnPageListener((loadType, page, totalPage) -> handleLoad(loadType, smartLayout, page));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Reloads only while the fragment is attached and its adapter exists, and only when the
        // event asks for a refresh.
        if (isAdded()) {
            if (adapter != null) {
                if (event != null && event.isRefresh()) {
                    loadData();
                }
            }
        }
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.app_mall_shopping));
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                getActivity().finish();
            }
        });
        titleBar.setOnRightClickListener2(new TitleBarView.OnRightClickListener2() {
            @Override
            public void onRightClick() {
                // refreshUi then switches the right button's text between edit and cancel.
                setEditMode(!editMode);
            }
        });
    }

    private void initViews() {
        // The fragment itself is the click listener for these views and for the header's stroll
        // button.
        rlSelect.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        adapter = new MallShoppingAdapter(getActivity(), new ArrayList<MallShoppingBean>(), editMode);
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvList.setAdapter(adapter);

        adapter.setItemActionListener(new MallShoppingAdapter.ItemActionListener() {
            @Override
            public void onSelect(MallShoppingBean bean, int position) {
                toggleSelect(bean);
            }

            @Override
            public void onIncrease(MallShoppingBean bean, int position) {
                // Blocks raising the quantity past stock: with 5 in stock and 5 in the cart no
                // request is sent.
                if (bean.getBuyCounts() >= bean.getStock()) {//商品库存不足
                    showToast("库存不足啦！");
                    return;
                }
                updateBuyCount(bean, 1);
            }

            @Override
            public void onDecrease(MallShoppingBean bean, int position) {
                // Quantity never drops below 1 here; removing an item goes through delete instead.
                if (bean.getBuyCounts() <= 1) {//商品数量最少为1不能再减
                    return;
                }
                updateBuyCount(bean, -1);
            }

            @Override
            public void onDelete(MallShoppingBean bean, int position) {
                deleteBean(bean, position);
            }

            @Override
            public void onItemClick(MallShoppingBean bean, int position) {
                // In edit mode a tap only toggles selection; otherwise only items with status "0"
                // open their detail page.
                if (editMode) {
                    toggleSelect(bean);
                } else {
                    if (!TextUtils.equals(bean.getStatus(), "0")) {
                        showToast("该商品已下架啦，去看看其他商品吧");
                    } else {
                        MallDetailActivity.launch(getActivity(), 0, adapter.getData().get(position).getItemId());
                    }
                }
            }
        });
        // Attached as the adapter header; refreshUi toggles the empty-state block inside it.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        notDataLayout = headView.findViewById(R.id.rl_not_data);
        headView.findViewById(R.id.tv_stroll).setOnClickListener(this);
        adapter.setHeaderView(headView);
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(this.editMode);
        refreshUi();
    }

    private void loadData() {
        LoadingDialog.show(getActivity());
        ApiClient.getInstance().getCartList(new ApiCallback<BaseResponse<List<MallShoppingBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<List<MallShoppingBean>>> response) {
                // The response can arrive after the fragment has left its activity; nothing is
                // touched then.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (response.body().getResult() != null) {
                    // The list is replaced with the server result. selectedBeans entries are
                    // replaced by the new beans with the same id; ids no longer returned are dropped.
                    beans = response.body().getResult();
                    // A carried-over bean is then forced to isSelect 1 by refreshSelectState, even
                    // if the server sent 0.
                    HashSet<MallShoppingBean> reselected = new HashSet<>();
                    for (MallShoppingBean bean : beans) {
                        for (MallShoppingBean selectedBean : selectedBeans) {
                            if (selectedBean.getId() == bean.getId()) {
                                reselected.add(bean);
                            }
                        }
                    }
                    selectedBeans.clear();
                    selectedBeans.addAll(reselected);
                    refreshSelectState(beans); //刷新选择的数据
                    adapter.setData(beans);
                    adapter.notifyDataSetChanged();
                    refreshUi();
                }
            }

            @Override
            public void onFail(String errMsg, int errCode) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void toggleSelect(MallShoppingBean bean) {
        bean.setIsSelect(bean.getIsSelect() == 0 ? 1 : 0); //选中状态取反
        // After the flip, the entry for this id is always removed and, when now selected, this
        // instance is added back, so the set never keeps a stale copy with an old count.
        if (bean.getIsSelect() == 0) {
            unselectBean(bean);
        } else {
            unselectBean(bean);
            selectedBeans.add(bean);
        }
        adapter.notifyDataSetChanged();
        // refreshSelectState only sets flags to 1 for ids in the set, so it cannot undo a
        // deselection made here.
        refreshSelectState(adapter.getData());
        refreshUi();
    }

    //  更新购物车支数
    private void updateBuyCount(final MallShoppingBean bean, final int count) {
        LoadingDialog.show(getActivity());
        // The server gets the new total, not the delta: 2 in the cart plus 1 sends 3.
        ApiClient.getInstance().updateCartCount(bean.getId(), bean.getBuyCounts() + count, new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {

                // The delta is applied locally only after success, so a failed request leaves the
                // count unchanged.
                bean.setBuyCounts(bean.getBuyCounts() + count);
                // Re-adding this instance keeps the set's copy in step with the new count, which
                // refreshUi multiplies by price; status and selection don't change, so
                // refreshSelectState is not needed.
                if (bean.getIsSelect() == 1) {
                    unselectBean(bean);
                    selectedBeans.add(bean);
                }
                adapter.notifyDataSetChanged();
                refreshUi();
            }

            @Override
            public void onFail(String errMsg, int errCode) {

            }


            @Override
            public void onError(String msg) {

            }
        });
    }

    //  刷新选中状态
    private void refreshSelectState(List<MallShoppingBean> beans) {
        // Both counters are rebuilt from zero on each call.
        unavailableCount = 0;
        selectedUnavailableCount = 0;
        for (MallShoppingBean bean : beans) {
            if (!TextUtils.equals(bean.getStatus(), "0")) { //不是上架商品
                unavailableCount++;
            }
            // Only ever sets isSelect to 1; flags of unselected rows are left as they are.
            for (MallShoppingBean selectedBean : selectedBeans) {
                if (selectedBean.getId() == bean.getId()) {
                    bean.setIsSelect(1);
                }
            }
        }
        // refreshUi subtracts this count in normal mode, so selected items not on sale neither
        // count as selected nor block the all-selected state.
        for (MallShoppingBean selectedBean : selectedBeans) {
            if (!TextUtils.equals(selectedBean.getStatus(), "0")) { //不是上架商品
                selectedUnavailableCount++;
            }
        }
    }

    //  从已经选择的商品中移除该商品
    private void unselectBean(MallShoppingBean bean) {
        // Removes every entry with this id, not only this instance, because the set may hold an
        // older object for the same cart row.
        Iterator<MallShoppingBean> iterator = selectedBeans.iterator();
        while (iterator.hasNext()) {
            MallShoppingBean selectedBean = iterator.next();
            if (selectedBean.getId() == bean.getId()) {
                iterator.remove();
            }
        }
    }

    //  确认订单
    private void goConfirmOrder() {
        List<MallShoppingBean> list = new ArrayList<>();
        List<MallShoppingBean> adapterList = adapter.getData();
        for (MallShoppingBean bean : adapterList) {
            // Checkout goes by the per-item isSelect flag, not by selectedBeans, and only items
            // that are on sale are passed through.
            if (bean.getIsSelect() == 1 && TextUtils.equals(bean.getStatus(), "0")) {
                list.add(bean);
            }
        }
        MallConfirmOrderActivity.start(getActivity(), list, 0);
    }

    //  删除确认提示
    private void showDeleteConfirmDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        // Reached only in edit mode, where selectedCount is the full size of selectedBeans,
        // matching the ids deleteSelectedBeans sends.
        builder.setMessage("确定删除这" + selectedCount + "件宝贝儿吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_delete, (dialog, which) -> deleteSelectedBeans());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setButtonTextColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    //  删除购物车的商品
    private void deleteBean(final MallShoppingBean bean, final int position) {
        LoadingDialog.show(getActivity());
        // The list and selection change only after the server confirms the delete.
        ApiClient.getInstance().deleteCartItem(bean.getId(), new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                showToast("删除成功");
                // Removed from the list by object and from the set by id; counts and UI are
                // recomputed after the rows are redrawn.
                MallShoppingFragment.this.adapter.getData().remove(bean);
                unselectBean(bean);
                adapter.notifyDataSetChanged();
                refreshSelectState(adapter.getData());
                refreshUi();
            }

            @Override
            public void onFail(String msg, int errCode) {
                // Falls back to a fixed message when the server gives none.
                showToast(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onError(String msg) {
                showToast(msg == null ? "删除失败" : msg);
            }
        });
    }

    //  刷新结算栏UI
    private void refreshUi() {
        // Example: 5 rows, 1 not on sale, all 5 selected gives selectedCount 5 and allSelected
        // true in edit mode, and 5-1=4 against 5-1=4 rows, also true, in normal mode.
        selectedCount = editMode ? selectedBeans.size() : selectedBeans.size() - selectedUnavailableCount; //编辑模式下选择个数为selectedBeans.size() 非编辑模式下不计入已选择的不可用商品
        allSelected = editMode ? selectedCount == adapter.getData().size() : selectedCount == adapter.getData().size() - unavailableCount;
        // The total uses the set, so it reflects counts copied in by updateBuyCount: 2 of a 10.0
        // item plus 1 of a 5.0 item gives 25.0.
        totalPrice = 0;
        for (MallShoppingBean bean : selectedBeans) {
            if (TextUtils.equals(bean.getStatus(), "0")) {//只计算上架商品的价格
                totalPrice += bean.getSkuNormalPrice() * bean.getBuyCounts();
            }
        }
        tvTotal.setText("合计：¥" + PriceFormatter.format(totalPrice));
        tvTotal.setVisibility(editMode ? View.GONE : View.VISIBLE);
        tvBtn.setText(editMode ? "删除" : "结算(" + selectedCount + ")");
        // With an empty list the edit button text is blank, the bottom bar is hidden and the
        // empty-state block is shown.
        titleBar.setRightText(ListUtils.isEmpty(adapter.getData()) ? "" : getString(editMode ? R.string.mall_shopping_edit_cancel : R.string.mall_shopping_edit));
        rlBottom.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
        notDataLayout.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
        ivSelect.setImageResource(allSelected ? R.drawable.icon_mall_select_white_p : R.drawable.icon_mall_select_white_n);
    }

    //  删除选中商品
    private void deleteSelectedBeans() {
        // Ids are collected before the request, so the callback removes exactly the rows that were
        // sent, even if the set changes meanwhile.
        List<Integer> ids = new ArrayList<>();
        for (MallShoppingBean selectedBean : selectedBeans) {
            ids.add(selectedBean.getId());
        }
        LoadingDialog.show(getActivity());
        ApiClient.getInstance().deleteCartItems(ids, new ApiCallback<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponse<String>> response) {
                showToast("删除成功");
                // List entries are removed by id, because the set may hold other instances with
                // the same id.
                Iterator<MallShoppingBean> dataIterator = MallShoppingFragment.this.adapter.getData().iterator();
                while (dataIterator.hasNext()) {
                    if (ids.contains(dataIterator.next().getId())) {
                        dataIterator.remove();
                    }
                }
                // Every selection is dropped after a bulk delete, since all selected ids were
                // sent.
                selectedBeans.clear();
                adapter.notifyDataSetChanged();
                refreshSelectState(adapter.getData());
                refreshUi();
            }

            @Override
            public void onFail(String msg, int errCode) {
                showToast(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onError(String msg) {
                showToast(msg == null ? "删除失败" : msg);
            }
        });
    }
}
