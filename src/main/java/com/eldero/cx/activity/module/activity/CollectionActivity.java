/*
 * Shows a paged, refreshable list of either the user's collected items or their browsing history,
 * chosen by an intent extra, with an edit mode for selecting and batch-deleting entries.
 * Pull-to-refresh and load-more both go through loadData, which tracks the next page in page and
 * resets selection state after a successful load. In edit mode, item taps and the select-all
 * button keep selectedCount and allSelected in step with each item's select flag, and the delete
 * label shows that count. Deletion sends the selected ids to the collection or history endpoint
 * and, on success, leaves edit mode and reloads from page one.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.CollectionAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.dialog.TqProgressDialog;
import com.eldero.cx.activity.module.eventbus.EventCollection;
import com.eldero.cx.activity.module.model.CollectionBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.NewsClickUtil;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class CollectionActivity extends BaseActivity {

    /**
     * Values for the key_type extra; initView falls back to TYPE_COLLECTION, and the title and
     * delete paths treat any other value as history.
     */
    public static final int TYPE_COLLECTION = 0;
    public static final int TYPE_HISTORY = 1;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_operation)
    public RelativeLayout rlOperation;
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    public int type;
    public boolean editMode = false;
    /**
     * Next page to request: set to 1 before a refresh and incremented after each successful load,
     * so a refresh followed by one load-more requests pages 1 and 2.
     */
    public int page = 1;
    public CollectionAdapter adapter;
    public RelativeLayout rlNotData;
    /**
     * How many loaded items are flagged as selected; the item click handler and the select-all
     * button keep it in step, and a refresh sets it back to 0.
     */
    public int selectedCount = 0;
    /**
     * True once every loaded item is selected; decides whether the select button selects all items
     * or clears them all.
     */
    public boolean allSelected;

    /**
     * The type travels under key_type so initView can read it back.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("key_type", type);
        activity.startActivity(intent);
    }


    @Override
    public int setParentView() {
        return R.layout.activity_collection;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("key_type", TYPE_COLLECTION);
        initTitleBar();
        tvSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        // The adapter starts with an empty list and outside edit mode; rows arrive later from
        // loadData.
        adapter = new CollectionAdapter(this, new ArrayList<>(), editMode);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        // Outside edit mode a tap opens the item; in edit mode it toggles the item's select flag.
        // For example, with three rows, selecting the third makes selectedCount 3, which equals
        // the size, so allSelected becomes true and the button switches to the deselect-all label.
        // Unselecting any row clears allSelected.
        adapter.setOnItemClickListener((ViewHolder, position) -> {
            CollectionBean data = adapter.getData().get(position);
            if (!editMode) {
                NewsClickUtil.handleClick(this, data);
            } else {
                if (!data.isSelect()) {
                    selectedCount++;
                    data.setSelect(true);
                    if (selectedCount == adapter.getData().size()) {
                        allSelected = true;
                        tvSelect.setText("取消全选");
                    }
                } else {
                    data.setSelect(false);
                    selectedCount--;
                    allSelected = false;
                    tvSelect.setText("全选");
                }
                tvDelete.setText(getString(R.string.collection_delete, selectedCount));
                adapter.notifyDataSetChanged();
            }
        });
        // The empty-state view is attached as the adapter header and is shown only when a refresh
        // returns no rows.
        View view = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData = view.findViewById(R.id.rl_not_data);
        rlNotData.setBackgroundColor(getResources().getColor(R.color.white));
        adapter.setHeaderView(view);
    }

    @Override
    public void initData() {
        // Starts the first load through the refresh layout's refresh path rather than calling
        // loadData directly.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(layout -> loadData(LoadType.REFRESH));
        smartLayout.setOnLoadMoreListener(layout -> loadData(LoadType.LOAD));
        // Load results reported by the adapter are passed on to finishLoad together with the
        // refresh layout.
        adapter.setLoadListener((loadType, state, loadmore) -> finishLoad(loadType, smartLayout, state));
    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.tv_select) {
            // Select-all flags or clears every loaded item at once and sets selectedCount to the
            // full size or 0, so it stays consistent with the per-item click logic.
            if (adapter == null) return;
            if (!allSelected) {
                for (int i = 0, len = adapter.getData().size(); i < len; i++) {
                    adapter.getData().get(i).setSelect(true);
                }
                selectedCount = adapter.getData().size();
                tvSelect.setText("取消全选");
                allSelected = true;
            } else {
                for (int i = 0, len = adapter.getData().size(); i < len; i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                selectedCount = 0;
                tvSelect.setText("全选");
                allSelected = false;
            }
            adapter.notifyDataSetChanged();
            tvDelete.setText("删除(" + selectedCount + ")");
        } else if (view.getId() == R.id.tv_delete) {
            // Deletion runs only when UserConfig.checkLogin passes.
            if (UserConfig.checkLogin(this)) {
                deleteSelected();
            }
        }
    }

    private void deleteSelected() {
        // Gathers the ids of the flagged rows; if nothing is flagged, the request is still sent
        // with an empty list.
        List<String> ids = new ArrayList<>();
        for (CollectionBean data : adapter.getData()) {
            if (data.isSelect()) {
                ids.add(data.getId());
            }
        }
        // The progress dialog is shown before either request is sent.
        TqProgressDialog.showDialog(this);
        // Any type other than TYPE_COLLECTION is sent to the history endpoint.
        if (type == TYPE_COLLECTION) {
            FastNetWork.getInstance().removeCollectionByIds(ids, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    onDeleteSuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    // Falls back to a fixed message when the server gives none.
                    toastIfResumed(msg != null ? msg : "批量删除收藏信息失败");
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(msg != null ? msg : "批量删除收藏信息失败");
                }
            });
        } else {
            FastNetWork.getInstance().removeHistoryByIds(ids, new ResponseCallBack<BaseResponse<String>>(this) {
                @Override
                public void onSucceed(Response<BaseResponse<String>> response) {
                    onDeleteSuccess();
                }

                @Override
                public void onFailed(String msg, int code) {
                    toastIfResumed(msg != null ? msg : "批量删除浏览历史信息失败");
                }

                @Override
                public void onNetworkError(String msg) {
                    toastIfResumed(msg != null ? msg : "批量删除浏览历史信息失败");
                }
            });
        }
    }

    /**
     * Leaves edit mode the same way the title bar's cancel action does, then reloads from page
     * one, which also resets the selection counters.
     */
    private void onDeleteSuccess() {
        toastIfResumed("批量删除成功");
        editMode = false;
        titleBar.setRightText(getString(R.string.service_edit));
        rlOperation.setVisibility(View.GONE);
        adapter.setEditMode(editMode);
        loadData(LoadType.REFRESH);
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(type == TYPE_COLLECTION ? "我的收藏" : "浏览历史");
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(this::finish);
        titleBar.setRightText(getString(R.string.service_edit));
        // The right title text toggles edit mode, swaps its own label between edit and cancel, and
        // shows or hides the select and delete bar.
        titleBar.setRightTextClickListener(() -> {
            if (!editMode) {
                editMode = true;
                titleBar.setRightText(getString(R.string.core_cancel));
                rlOperation.setVisibility(View.VISIBLE);
            } else {
                editMode = false;
                titleBar.setRightText(getString(R.string.service_edit));
                rlOperation.setVisibility(View.GONE);
            }
            adapter.setEditMode(editMode);
        });
    }

    private void showGradeDialog() {
        new BaseAlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_grade_message))
                .setNegativeButton("暂不", null)
                .setPositiveButton(R.string.user_grade, (dialog, which) -> {
                    GradeActivity.start(CollectionActivity.this);
                })
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCollection message) {
        // Skipped for the history list, before the adapter exists, or for a null event; otherwise
        // the collection list reloads from page one.
        if (type != TYPE_COLLECTION || adapter == null || message == null) {
            return;
        }
        loadData(LoadType.REFRESH);
    }

    private void loadData(final LoadType loadType) {
        // A refresh restarts paging; a load-more keeps the current page number.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // The request handle goes into call, a field not declared here and so inherited from
        // BaseActivity.
        call = FastNetWork.getInstance().getCollectionOrReadHistory(page, type, new ResponseCallBack<BaseResponse<List<CollectionBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<CollectionBean>>> response) {
                List<CollectionBean> data = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    // Only a refresh replaces the rows and updates the empty view; a load-more
                    // appends to the current rows.
                    rlNotData.setVisibility(CollectionUtils.isEmpty(data) ? View.VISIBLE : View.GONE);
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.notifyDataSetChanged();
                // Advances after every successful load; for example, a refresh fetches page 1 and
                // leaves page at 2 for the next load-more.
                page++;
                // The count resets only on refresh because appending keeps earlier selections in
                // place, but allSelected is cleared either way because the list has changed.
                if (loadType == LoadType.REFRESH) {
                    selectedCount = 0;
                    tvDelete.setText("删除(" + selectedCount + ")");
                }
                allSelected = false;
                tvSelect.setText("全选");
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure page is left unchanged, so the next attempt asks for the same page
                // again; state 0 is passed to finishLoad.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String msg) {
                finishLoad(loadType, smartLayout, 0);
            }
        });
    }

}
