/*
 * Shows the mall shopping cart as a list with per-item selection, quantity editing, deletion and
 * checkout, backed by FastNetWorkMall calls. getShoppingCarList loads the cart into the adapter
 * and keeps only those selections whose ids are still present. setCount then recounts unavailable
 * items and restores each bean's select flag, and setEdit derives the button count, select-all
 * state, total price and empty-state visibility. Most changes follow the same order: update the
 * data and mSelectList, notify the adapter, call setCount, then call setEdit. The title bar's
 * right text toggles edit mode, which turns the bottom button from checkout into batch delete
 * without clearing the selection.
 */
package com.eldero.cx.activity.module.fragment.mall;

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
import com.eldero.cx.activity.module.activity.mall.MallConfirmOrderActivity;
import com.eldero.cx.activity.module.activity.mall.MallDetailActivity;
import com.eldero.cx.activity.module.activity.mall.MallMainActivity;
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

public class MallShoppingFragment extends BaseFragment {

    @BindView(R.id.title_bar)              public TitleBarView     titleBar;
    @BindView(R.id.rcv_list)               public RecyclerView     rcvList;
    @BindView(R.id.smart_layout)           public SmartRefreshLayout      smartLayout;
    @BindView(R.id.rl_bottom)              public RelativeLayout   rlBottom;
    @BindView(R.id.rl_select)              public RelativeLayout   rlSelect;
    @BindView(R.id.iv_select)              public ImageView        ivSelect;
    @BindView(R.id.tv_total)               public TextView         tvTotal;
    @BindView(R.id.tv_btn)                 public TextView         tvBtn;

    /**
     * Holds the list last returned by the server; each refresh replaces it and hands it to the
     * adapter.
     */
    public List<MallShoppingBean>        mList          = new ArrayList<>();
    public MallShoppingAdapter           adapter;
    /**
     * In edit mode the bottom button deletes, and unavailable items count toward the select-all
     * total.
     */
    public boolean                       isEdit         = false;
    public RelativeLayout                notDataLayout;
    /**
     * True when everything that counts is selected; a tap on the select-all row uses it to choose
     * between selecting all and clearing all.
     */
    public boolean                       isSelect       = false;
    /**
     * count is the number on the bottom button. rawInvalidCount is the number of adapter items
     * whose status is not "0" or whose stock is below 1, and rawInvalidCount1 is the same count
     * taken over mSelectList; setCount fills both and setEdit reads them.
     */
    public int                           count, rawInvalidCount, rawInvalidCount1;
    /**
     * Selected beans; delBean removes by id before any add, so each id is held at most once.
     */
    public HashSet<MallShoppingBean>     mSelectList    = new HashSet<>();
    /**
     * Sum of price times quantity over selected beans that have status "0" and stock above 0;
     * setEdit recomputes it from scratch.
     */
    public double                        totalCount     = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_shopping;
    }

    @Override
    public void initView() {
        //初始化标题
        initTitleView();
        //初始化列表
        initRcvList();
    }

    @Override
    public void initData() {
        //请求数据
        getShoppingCarList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventShoppingRefresh event) {
        // Ignores the event until the adapter exists and while the fragment is detached, because
        // the reload touches the adapter and the views.
        if (!isAdded() || adapter == null || event == null) {
            return;
        }
        if (event.isShoppingRefresh()) {
            getShoppingCarList();
        }
    }

    /**
     * Dereferences adapter, so initView must already have run initRcvList.
     */
    @Override
    public void initListener() {
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> {
            getShoppingCarList();
        });
        // Forwards the adapter's load callbacks to finishLoad together with smartLayout.
        adapter.setLoadListener((itemType, position, extra) -> {
            finishLoad(itemType, smartLayout, position);
        });
    }

    private void initTitleView() {
        titleBar.setCentreTitle(getString(R.string.app_mall_shopping));        //设置标题
        titleBar.setLeftImg(R.drawable.icon_back);                     //设置左按钮
        titleBar.setLeftClickListener(() -> {                         //左按钮点击事件
            getActivity().finish();

        });
        titleBar.setRightTextClickListener(() -> {                       //右边编辑事件
            // Toggling keeps mSelectList as it is; only the counting rules in setEdit change.
            isEdit = !isEdit;
            adapter.setSelectable(isEdit);
            setEdit();
        });
    }

    /**
     * Outside edit mode, unavailable items are left out of both sides of the select-all test.
     * Example: 5 items, 1 off the shelf, all 5 selected; edit mode gives count 5 and 5 == 5, while
     * normal mode gives count 5 - 1 = 4 and 4 == 5 - 1. Both cases set isSelect to true.
     */
    private void setEdit(){
        //计算选中结果
        count = isEdit ? mSelectList.size() : mSelectList.size() - rawInvalidCount1;
        // 判断是否全选
        isSelect = isEdit ? count == adapter.getData().size() :
            count == adapter.getData().size() - rawInvalidCount;
        totalCount = 0;
        for (MallShoppingBean bean : mSelectList) {
            if(TextUtils.equals(bean.getStatus(), "0") && bean.getStock() > 0) {
                // Double.parseDouble throws NumberFormatException if the price string is not
                // numeric.
                totalCount = totalCount + Double.parseDouble(bean.getSkuNormalPrice()) * bean.getBuyCounts();
            }
        }
        tvTotal.setText("合计：¥" + StringUtils.formatPrice(totalCount));
        tvTotal.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tvBtn.setText(isEdit ? "删除" : "结算(" + count + ")");
        // With an empty cart the edit label is blanked and the bottom bar hidden, and the
        // empty-state header is shown instead.
        titleBar.setRightText(CollectionUtils.isEmpty(adapter.getData()) ? "" : (isEdit ? getString(R.string.mall_shopping_edit_cancel) : getString(R.string.mall_shopping_edit)));
        rlBottom.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
        notDataLayout.setVisibility(CollectionUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
        ivSelect.setImageResource(isSelect ? R.drawable.icon_mall_select_white_p : R.drawable.icon_mall_select_white_n);
    }

    private void initRcvList() {
        rlSelect.setOnClickListener(this);                           //全选
        tvBtn.setOnClickListener(this);                              //订单
        // The adapter starts empty; getShoppingCarList fills it later.
        adapter = new MallShoppingAdapter(getActivity(), new ArrayList<>(), isEdit);
        rcvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvList.setAdapter(adapter);
        adapter.setClickListener(new MallShoppingAdapter.OnAdapterClick() {
            @Override
            public void onDeleteClicked(MallShoppingBean bean, int pos) {                 //删除
                deleteShoppingCar(bean, pos);
            }

            @Override
            public void onAddClicked(MallShoppingBean bean, int pos) {                    //添加
                //检查库存
                if (bean.getBuyCounts() >= bean.getStock()) {
                    showToast("已售罄");
                    return;
                }else{
                    modifyMallBuyCount(bean, 1);
                }

            }

            @Override
            public void onItemClicked(MallShoppingBean bean, int pos) {              //条目跳转
                // In edit mode a tap toggles selection instead of opening details, so unavailable
                // items can still be picked for deletion.
                if (isEdit) {
                    setUnSelect(bean);
                } else {
                    if (!TextUtils.equals(bean.getStatus(), "0") || bean.getStock() < 1){
                        showToast("该商品已下架啦，去看看其他商品吧");
                        return;
                    }
                    MallDetailActivity.startById(getActivity(), 0, adapter.getData().get(pos).getItemId());
                }

            }

            @Override
            public void onReduceClicked(MallShoppingBean bean, int pos) {                 //减少
                // Keeps the quantity at least 1; removing an item goes through delete instead.
                if (bean.getBuyCounts() <= 1) {
                    return;
                }
                modifyMallBuyCount(bean, -1);

            }

            @Override
            public void onSelectClicked(MallShoppingBean bean, int pos) {                 //选中
                setUnSelect(bean);
            }
        });
        // The header holds the empty-state layout, and notDataLayout must be assigned here before
        // any setEdit call dereferences it.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head_mall, null);
        notDataLayout = headView.findViewById(R.id.rl_not_data);
        headView.findViewById(R.id.tv_stroll).setOnClickListener(this);
        adapter.setHeaderView(headView);
    }

    /**
     * 复选框状态
     *
     * @param bean
     */
    private void setUnSelect(MallShoppingBean bean) {
        // Flips the flag between 0 and 1. Both branches first remove same-id entries so the set
        // never holds two beans for one id.
        bean.setIsSelect(bean.getIsSelect() == 0 ? 1 : 0);
        if (bean.getIsSelect() == 0) {
            delBean(bean);
        } else {
            delBean(bean);
            mSelectList.add(bean);
        }
        adapter.notifyDataSetChanged();              //刷新列表
        //选中计数
        setCount(adapter.getData());
        //计算选中结果
        setEdit();
    }

    /**
     * Uses the iterator's own remove so the set can shrink while it is being walked. It drops
     * every entry with a matching id, not only this instance.
     */
    private void delBean(MallShoppingBean bean) {
        Iterator<MallShoppingBean> iterator = mSelectList.iterator();
        while (iterator.hasNext()) {
            MallShoppingBean temp = iterator.next();
            if (TextUtils.equals(temp.getId(), bean.getId())) {
                iterator.remove();
            }
        }
    }


    /**
     * 删除
     *
     * @param bean
     * @param pos
     */
    private void deleteShoppingCar(MallShoppingBean bean, int pos) {
        TqProgressDialog.showDialog(getActivity());

        // On success the cart is updated locally rather than reloaded from the server.
        FastNetWorkMall.getInstance().deleteCarItem(bean.getId(), new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                    showToast("删除成功");
                    // The list drops this exact instance; the set drops every entry with the
                    // same id.
                    adapter.getData().remove(bean);
                    delBean(bean);
                    adapter.notifyDataSetChanged();
                    setCount(adapter.getData());
                    setEdit();
            }

            @Override
            public void onFailed(String msg, int code) {
                // A null server message falls back to the default failure text.
                showToast(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(msg == null ? "删除失败" : msg);
            }
        });
    }

    /**
     * 选中计数
     *
     * @param data
     */
    private void setCount(List<MallShoppingBean> data) {
        // The first pass counts unavailable items in data and sets isSelect to 1 on every item
        // whose id is in mSelectList; it never clears a flag. The second pass counts unavailable
        // beans among the selected ones. Example: 4 items, 1 out of stock and selected, plus 1
        // valid item selected, give rawInvalidCount 1 and rawInvalidCount1 1.
        rawInvalidCount = 0;
        rawInvalidCount1 = 0;
        for (MallShoppingBean values : data) {
            if (!TextUtils.equals(values.getStatus(), "0") || values.getStock() < 1){
                rawInvalidCount = rawInvalidCount + 1;
            }
            for (MallShoppingBean singlebean : mSelectList) {
                if (TextUtils.equals(singlebean.getId(), values.getId())) {
                    values.setIsSelect(1);
                }
            }
        }

        for (MallShoppingBean values : mSelectList) {
            if (!TextUtils.equals(values.getStatus(), "0") || values.getStock() < 1){
                rawInvalidCount1 = rawInvalidCount1 + 1;
            }
        }
    }

    @Override
    public void doOnClick(View v) {
        // Selecting all includes unavailable items. Example: 5 items with 1 unavailable give
        // mSelectList 5 and rawInvalidCount1 1, so outside edit mode the button shows 4.
        if (v.getId() == R.id.rl_select) {//全选
            if(adapter == null){
                return;
            }
            //全选或取消全选
            for (MallShoppingBean bean : adapter.getData()) {
                if (!isSelect) {
                    bean.setIsSelect(1);
                } else {
                    bean.setIsSelect(0);
                }
            }
            //重置选中集合
            mSelectList.clear();

            if (!isSelect) {
                for (MallShoppingBean beans : adapter.getData()) {
                    mSelectList.add(beans);
                }
            }
            setCount(adapter.getData());
            setEdit();
            adapter.notifyDataSetChanged();
        }else if(v.getId() == R.id.tv_btn) {
            // count 0 blocks both batch delete and checkout.
            if (count == 0) { //没有选中
                showToast("您还没有选择宝贝哦");
            } else if (isEdit) {
                showDialog();
            } else {
            //跳转到下订单页面
                goToConfirmOrderActivity();
            }
        }else if(v.getId() == R.id.tv_stroll){
            //跳转商城
            MallMainActivity.startWithTab(getActivity(), 0);
        }

    }

    /**
     * Builds the order from the adapter's select flags rather than from mSelectList, and keeps
     * only items with status "0" and stock above 0.
     */
    private void goToConfirmOrderActivity() {
        List<MallShoppingBean> orderList = new ArrayList<>();
        for (MallShoppingBean bean : adapter.getData()) {
            if(bean.getIsSelect() == 1 && TextUtils.equals(bean.getStatus(), "0") && bean.getStock() > 0){
                orderList.add(bean);
            }
        }
        MallConfirmOrderActivity.start(getActivity(), orderList, 0);
    }


    private void showDialog() {
        //删除确认弹窗
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(getActivity());
        // In edit mode count equals mSelectList.size(), so the number asked about matches the ids
        // sent by removeItems.
        builder.setMessage("确定删除这" + count + "件宝贝儿吗？");
        builder.setNegativeButton(R.string.core_cancel, null);
        builder.setPositiveButton(R.string.core_delete, (di, i) -> removeItems());
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.setPositiveTextColor(getResources().getColor(R.color.mall_member_text)).setNegativeTextColor(getResources().getColor(R.color.mall_member_text));
        builder.create().show();
    }

    /**
     * 删除选中条目
     */
    private void removeItems(){
        // Sends every selected id, including unavailable items; on success the same beans are
        // removed locally and the selection is emptied.
        List<String> ids = new ArrayList<>();
        for (MallShoppingBean bean : mSelectList) {
            ids.add(bean.getId());
        }
        TqProgressDialog.showDialog(getActivity());

        FastNetWorkMall.getInstance().batchDeleteCars(ids, new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                showToast("删除成功");
                adapter.getData().removeAll(mSelectList);
                mSelectList.clear();
                adapter.notifyDataSetChanged();
                setCount(adapter.getData());
                setEdit();
            }

            @Override
            public void onFailed(String msg, int code) {
                showToast(msg == null ? "删除失败" : msg);
            }

            @Override
            public void onNetworkError(String msg) {
                showToast(msg == null ? "删除失败" : msg);
            }
        });
    }

    /**
     * 修改购买数量
     *
     * @param bean
     * @param offset  购买数量
     */
    private void modifyMallBuyCount(MallShoppingBean bean, int offset) {
        // Sends the new absolute quantity, current plus offset, and applies it locally only after
        // the server accepts it. On failure or network error the shown quantity stays as it was.
        TqProgressDialog.showDialog(getActivity());

        FastNetWorkMall.getInstance().editCarItemCounts(bean.getId(), bean.getBuyCounts() + offset, new ResponseCallBack<BaseResponse<String>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<String>> response) {
                bean.setBuyCounts(bean.getBuyCounts() + offset);
                // Re-adding after removal by id keeps one entry for this id in mSelectList.
                if (bean.getIsSelect() == 1) {
                    delBean(bean);
                    mSelectList.add(bean);
                }
                adapter.notifyDataSetChanged();
                setEdit();
            }

            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }

    private void getShoppingCarList() {
        TqProgressDialog.showDialog(getActivity());

        FastNetWorkMall.getInstance().getCarList(new ResponseCallBack<BaseResponse<List<MallShoppingBean>>>(getActivity() ) {
            @Override
            public void onSucceed(Response<BaseResponse<List<MallShoppingBean>>> response) {
                // The response can arrive after the fragment has left its activity, so it is
                // dropped then.
                if(getActivity() == null || !isAdded()){
                    return;
                }
                // A null result leaves the current cart and selection untouched.
                if (response.body().getResult() == null) {
                    return;
                }
                // mSelectList entries are replaced by the new beans with the same id; ids the
                // server no longer returns are dropped. setCount restores their flags.
                mList = response.body().getResult();
                HashSet<MallShoppingBean> reselected = new HashSet<>();
                for (MallShoppingBean values : mList) {
                    for (MallShoppingBean old : mSelectList) {
                        if (TextUtils.equals(old.getId(), values.getId())) {
                            reselected.add(values);
                        }
                    }
                }
                mSelectList.clear();
                mSelectList.addAll(reselected);
                // Runs before setData so that the new beans already carry restored select flags
                // when the adapter redraws.
                setCount(mList);
                adapter.setData(mList);
                adapter.notifyDataSetChanged();
                setEdit();
            }

            @Override
            public void onFailed(String msg, int code) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }
}
