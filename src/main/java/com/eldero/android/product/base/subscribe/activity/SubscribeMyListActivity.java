/*
 * Lists the user's own subscribed resources, opens one on tap, and offers a long-press dialog to
 * pin, unpin or unsubscribe it. initData asks the presenter for data; a non-empty showResourceList
 * then triggers requestMyCateslist for this login id, and showMyList fills the adapter. The field
 * poi holds the adapter index picked by the last long press, and the dialog's unsubscribe request
 * and refreshItem's removal both rely on it. A "subscribe" event on RxBus, posted when
 * SubscribeListActivity changes a subscription, makes this page reload through queryMycates while
 * the activity is alive.
 */
package com.eldero.android.product.base.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.platform.rxutils.RxEventMsg;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.base.WrapFragmentActivity;
import com.eldero.android.product.base.column.mvp.ColumnEntity;
import com.eldero.android.product.base.subscribe.adapter.SubscribeMyListAdapter;
import com.eldero.android.product.base.subscribe.mvp.SubscribeClassifyEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeConstract;
import com.eldero.android.product.base.subscribe.mvp.SubscribeEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribePresenter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * description 我的订阅页面
 */
public class SubscribeMyListActivity extends BaseActivity<SubscribeConstract.Presenter> implements SubscribeConstract.View {

    private static final String LOGID_ID = "LOGID_ID";
    @ViewInject(R.id.my_subscribe_info_list)
    public SingleLayoutListView listview;
    @ViewInject(R.id.nodata_layout)
    private LinearLayout nodatalayout;
    @ViewInject(R.id.my_subscribe_add)
    private TextView addTv;
    @ViewInject(R.id.my_subscribe_progressbar)
    private ProgressBar progressBar;
    private SubscribeMyListAdapter mAdapter;
    private AlertDialog mAlertDialog;
    /**
     * Adapter index of the item whose dialog is open; set on long press and read by the
     * unsubscribe request and by refreshItem.
     */
    private int poi;
    private String loginId;

    public static void intent(Activity activity,String loginId){
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID,loginId);
        intent.setClass(activity,SubscribeMyListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.subscribe_my_infolist;
    }

    @Override
    protected void initView() {
        loginId = this.getIntent().getStringExtra(LOGID_ID);
        mToolbar.inflateMenu(R.menu.menu_subscribe);
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.subscribe_add)
                SubscribeListActivity.intent(this,loginId);
            return true;
        });
        // Posted so the lookup runs after the toolbar has had a chance to create the view for the
        // inflated menu item; if the view is still absent, no listener is set.
        new Handler().post(() -> {
            View v = mToolbar.findViewById(R.id.subscribe_add);
            if (v != null) {
                // Returning false leaves the long click unconsumed.
                v.setOnLongClickListener(v1 -> false);
            }
        });

        topTitleTv.setText(R.string.subscribe_my_title);

        progressBar.setVisibility(View.VISIBLE);

        // Pull-to-refresh and load-more are both off, so the list changes only through the
        // presenter callbacks and the RxBus reload.
        listview.setCanLoadMore(false);
        listview.setAutoLoadMore(false);
        listview.setCanRefresh(false);
        mAdapter = new SubscribeMyListAdapter(this);
        listview.setAdapter(mAdapter);

        // 注册列表长按监听
        listview.setOnItemLongClickListener((parent, view, position, id) -> {
            // List positions run one ahead of adapter indices, so position 1 maps to the adapter
            // entry at index 0.
            poi = position - 1;
            showDialog((SubscribeEntity.ResourceBean) mAdapter.getList().get(poi));
            return true;
        });
        // 注册点击监听
        listview.setOnItemClickListener((adapterView, view, i, l) -> {
            // Uses the same one-step shift as the long-press handler, then copies the tapped
            // item's fields into a ColumnEntity.ResourceEntity that WrapFragmentActivity opens.
            SubscribeEntity.ResourceBean entity = (SubscribeEntity.ResourceBean) mAdapter.getList().get(i - 1);
            ColumnEntity.ResourceEntity resourceEntity = new ColumnEntity.ResourceEntity();
            resourceEntity.setResourceId(entity.getResourceid());
            resourceEntity.setResourceName(entity.getResourcename());
            resourceEntity.setResourceType(entity.getResourcetype());
            resourceEntity.setCommonType(entity.getCommontype());
            resourceEntity.setHudongType(entity.getHudongtype());
            resourceEntity.setHudongUrl(entity.getHudongurl());
            resourceEntity.setIslogin(entity.getIslogin());
            resourceEntity.setBannerid(entity.getBannerid());
            resourceEntity.setWeibotype(entity.getWeibotype());
            resourceEntity.setIssearch(Integer.valueOf(entity.getIssearch()));
            WrapFragmentActivity.intent(SubscribeMyListActivity.this, resourceEntity);
        });
        //立即订阅
        addTv.setOnClickListener(v -> SubscribeListActivity.intent(this,loginId));

    }

    @Override
    protected void initData() {
        presenter.queryMycates();
        // Passes an empty class id. The RxBus subscription below is bound to the activity
        // lifecycle, so events that arrive after the activity ends no longer trigger reloads.
        presenter.requestBookcates("");
        //更新订阅
        RxBus.getInstace().<RxEventMsg>toObservable("subscribe").compose(this.bindToLifecycle())
                .subscribe(rxEventMsg -> presenter.queryMycates());
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showClassList(List<SubscribeClassifyEntity.ClassesBean> list) {

    }

    @Override
    public void showResourceList(List<SubscribeEntity.ResourceBean> list) {
        // Only a non-empty result leads to fetching this user's own list; otherwise the empty view
        // is shown at once.
        if(list != null && list.size() > 0){
            presenter.requestMyCateslist(loginId);
        } else {
            showErrorView();
        }
    }

    @Override
    public void showMyList(List<SubscribeEntity.ResourceBean> list) {
        // showErrorView then picks between the list and the no-data view from the adapter's list
        // size.
        mAdapter.notifyChanged(list);
        showErrorView();
    }

    @Override
    public void showErrorView() {
        progressBar.setVisibility(View.GONE);
        if (mAdapter.getList().size() > 0){
            nodatalayout.setVisibility(View.GONE);
        } else {
            nodatalayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshItem(int position, int type) {
        mAlertDialog.dismiss();
        // Removes by the stored poi rather than the position argument, so the row removed is the
        // one whose dialog was opened.
        mAdapter.getList().remove(poi);
        mAdapter.notifyDataSetChanged();
        showErrorView();
    }

    @Override
    public void resetItem(int position, int type) {
        // A failed unsubscribe only closes the dialog and leaves the list as it was.
        mAlertDialog.dismiss();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 弹窗取消订阅、置顶
     * @param entity resourceEntity
     */
    private void showDialog(SubscribeEntity.ResourceBean entity) {

        // show() runs before setContentView because an AlertDialog installs its own layout when
        // first shown, which would replace a custom view set earlier.
        mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        Window window = mAlertDialog.getWindow();
        mAlertDialog.show();

        if (window != null) {
            window.setContentView(R.layout.subscribe_dialog);
            window.setGravity(Gravity.CENTER);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager windowManager = getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog spans 85 percent of the screen width: on a 1080-pixel-wide display that
            // is 918 pixels after the int cast.
            lp.width = (int) (metrics.widthPixels * 0.85);
            window.setAttributes(lp);

            TextView titleName = window.findViewById(R.id.dialog_title);
            TextView stick = window.findViewById(R.id.dialog_stick);
            TextView cancle = window.findViewById(R.id.dialog_cancle);
            ProgressBar progress = (ProgressBar) window.findViewById(R.id.dialog_progressbar);

            titleName.setText(entity.getResourcename());

            // A non-zero topid marks a pinned item, so the button offers unpinning; otherwise it
            // offers pinning.
            if (entity.getTopid() != 0) {
                stick.setText(R.string.subscribe_top_cancle);
            } else {
                stick.setText(R.string.subscribe_top);
            }

            stick.setOnClickListener(arg0 -> {
                // Passes false to unpin a pinned item and true to pin one, then asks for the list
                // again and closes the dialog without waiting for a result.
                if (entity.getTopid() != 0){
                    presenter.stickItem(entity.getResourceid(), false);
                } else {
                    presenter.stickItem(entity.getResourceid(), true);
                }
                presenter.queryMycates();
                mAlertDialog.dismiss();
            });
            cancle.setOnClickListener(arg0 -> {
                // Outside touches stop closing the dialog while the request runs, so it stays open
                // until refreshItem or resetItem dismisses it.
                mAlertDialog.setCanceledOnTouchOutside(false);
                progress.setVisibility(View.VISIBLE);
                // Sends type 2 and the stored poi with the resource id.
                presenter.requstAddCates(entity.getResourceid(),loginId,2,poi);
            });
        }
    }

}
