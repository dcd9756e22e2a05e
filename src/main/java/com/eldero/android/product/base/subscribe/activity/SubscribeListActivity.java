/*
 * Shows every subscription category in a side list and the resources of the chosen category in a
 * vertical RecyclerView, where the user can add or cancel each subscription. initData asks the
 * presenter for categories, and showClassList then selects the first category and asks for its
 * resources, which arrive in showResourceList. A subscribe button goes through the presenter. A
 * success reported in refreshItem updates that row and posts a "subscribe" event on RxBus, so
 * screens listening on that tag can reload. The login id travels in the launching intent under
 * LOGID_ID.
 */
package com.eldero.android.product.base.subscribe.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseActivity;
import com.eldero.android.platform.rxutils.RxBus;
import com.eldero.android.product.R;
import com.eldero.android.product.base.subscribe.adapter.SubscribeClassifyAdapter;
import com.eldero.android.product.base.subscribe.adapter.SubscribeListAdapter;
import com.eldero.android.product.base.subscribe.mvp.SubscribeClassifyEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribeConstract;
import com.eldero.android.product.base.subscribe.mvp.SubscribeEntity;
import com.eldero.android.product.base.subscribe.mvp.SubscribePresenter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * description 全部订阅页面
 */
public class SubscribeListActivity extends BaseActivity<SubscribeConstract.Presenter> implements SubscribeConstract.View {

    private static final String LOGID_ID = "LOGID_ID";
    @ViewInject(R.id.subscribe_progressbar)
    private ProgressBar subscribe_progressbar;
    @ViewInject(R.id.subscribe_nodata)
    private LinearLayout nodataLinear;
    @ViewInject(R.id.subscribe_classify_listview)
    private ListView classify_listview;
    @ViewInject(R.id.subscribe_info_listview)
    private RecyclerView info_listview;
    private SubscribeClassifyAdapter classAdapter;
    private SubscribeListAdapter listAdapter;
    private String loginId;
    /**
     * Index into the category adapter's list of the selected category; it is reset to 0 whenever a
     * new category list arrives.
     */
    private int choicePoi = 0; //当前选中类别

    /**
     * Stores the login id under LOGID_ID so initView can read it back from getIntent().
     */
    public static void intent(Activity activity,String loginId){
        Intent intent = new Intent();
        intent.putExtra(LOGID_ID,loginId);
        intent.setClass(activity,SubscribeListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.subscribe_infolist;
    }

    @Override
    protected void initView() {
        // Null if the activity was started without this extra, since nothing else in this class
        // stores it.
        loginId = getIntent().getStringExtra(LOGID_ID);
        topTitleTv.setText(R.string.subscribe_title);
        this.classAdapter = new SubscribeClassifyAdapter(this);
        classify_listview.setAdapter(classAdapter);

        info_listview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager
                .VERTICAL,false));
        info_listview.setItemAnimator(new DefaultItemAnimator());
        listAdapter = new SubscribeListAdapter();
        info_listview.setAdapter(listAdapter);

        //类别view监听
        classify_listview.setOnItemClickListener((parent, view, position, id) -> {
            choicePoi = position;
            // The click position indexes the adapter's current class list, so the request uses the
            // tapped category's id; the adapter is then told which position is now chosen.
            presenter.queryBookcates(classAdapter.getClassList().get(choicePoi).getClassid());
            classAdapter.notifyChangeItem(choicePoi);
        });
        //列表view监听
        listAdapter.setListener(new SubscribeListAdapter.ListItemListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                //点击列表监听
            }

            @Override
            public void OnAddBtnClick(String resourceId, int type, int position) {
                //添加取消订阅
                presenter.requstAddCates(resourceId, loginId, type, position);
            }
        });

    }

    @Override
    protected void initData() {
        // The bar stays visible until showErrorView or showResourceList hides it.
        subscribe_progressbar.setVisibility(View.VISIBLE);
        presenter.querySubClassify();
        presenter.requestSubClassify();
    }

    @Override
    public void setPresenter() {
        presenter = new SubscribePresenter();
    }

    @Override
    public void showClassList(List<SubscribeClassifyEntity.ClassesBean> list) {
        // A fresh category list always starts with its first entry selected.
        choicePoi = 0;
        if (list != null && list.size() > 0) {
            classAdapter.notifyChanged(list,choicePoi);
            presenter.queryBookcates(list.get(choicePoi).getClassid());
            presenter.requestBookcates(list.get(choicePoi).getClassid());
        }
        // Runs even for a null or empty list, so the progress bar is hidden and the no-data view
        // appears when the adapter holds no categories; it checks the adapter's list, not the
        // argument.
        showErrorView();
    }

    @Override
    public void showResourceList(List<SubscribeEntity.ResourceBean> list) {
        subscribe_progressbar.setVisibility(View.GONE);
        listAdapter.changeList(list);
    }

    @Override
    public void showMyList(List<SubscribeEntity.ResourceBean> list) {

    }

    @Override
    public void showErrorView() {
        subscribe_progressbar.setVisibility(View.GONE);
        if (classAdapter.getClassList().size() > 0){
            nodataLinear.setVisibility(View.GONE);
        } else {
            nodataLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshItem(int position, int type) {
        listAdapter.changeItem(position, type);
        // Tells listeners on the "subscribe" tag, such as the my-subscriptions page, that the set
        // of subscriptions changed.
        RxBus.getInstace().post("subscribe", null);
    }

    @Override
    public void resetItem(int position, int type) {
        listAdapter.reserItem(position,type);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
