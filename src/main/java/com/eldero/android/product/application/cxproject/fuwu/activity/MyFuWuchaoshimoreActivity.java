/*
 * Shows a paged, pull-to-refresh list of service entries for the logged-in user, fetched through
 * MyFuWuPresenter. onCreate reads the title extra and sets the layout, then runs prepareParams,
 * initView, initWidget and initData in that order. This order matters because the views, adapter
 * and presenter must exist before the list listeners are wired and the first request is sent. The
 * presenter answers through success or fail. curPage, allList and the adapter are shared between
 * those callbacks and the refresh and load-more listeners, which request whatever page curPage
 * names. The status bar placeholder is sized and tinted so the toolbar sits below a translucent
 * status bar.
 */
package com.eldero.android.product.application.cxproject.fuwu.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.BarUtils;
import com.fenghj.android.utilslibrary.OsUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.fuwu.adapter.FuWuChaoshifatherAdapter;
import com.eldero.android.product.application.cxproject.fuwu.adapter.MyFuWuChaoShiSonAdapter;
import com.eldero.android.product.application.cxproject.fuwu.base.BasemvcActivity;
import com.eldero.android.product.application.cxproject.fuwu.mvc.ChaoShiBlf;
import com.eldero.android.product.application.cxproject.fuwu.mvc.FuWuChaoshiEntity;
import com.eldero.android.product.application.cxproject.fuwu.mvp.MyFuWuConstract;
import com.eldero.android.product.application.cxproject.fuwu.mvp.MyFuWuPresenter;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class MyFuWuchaoshimoreActivity extends BasemvcActivity implements View.OnClickListener, MyFuWuConstract.View {


    private TextView tv_title;
    private MyFuWuPresenter presenter;
    private SingleLayoutListView sListView;

    private MyFuWuChaoShiSonAdapter fuWuChaoshisonAdapter;
    private List<FuWuChaoshiEntity> fuWuChaoshiEntitiessons = new ArrayList<>();
    private UserInfoEntity userInfoEntity;
    private String nowstring = "0";
    private Handler handler;
    private Toolbar mToolbar;
    private View mViewStatusBarPlace;
    private ProgressBar info_progressbar;//加载内容进度条
    private ChaoShiBlf chaoShiBlf;
    /**
     * The page the next request asks for; success advances it after each answer and refresh resets
     * it to 1.
     */
    private int curPage = 1;//当前页数
    private ConstraintLayout cl_nodata_parent;//内容父布局容器

    /**
     * Holds every row shown so far; the first page replaces it and later pages are appended to it.
     */
    private List<FuWuChaoshiEntity> allList = new ArrayList<>();//本地集和

    private FuWuChaoshifatherAdapter fuWuChaoshifatherAdapter;
   private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; initData shows it only when it is non-null and non-empty.
        title=getIntent().getStringExtra("title");
        setContentView(R.layout.activity_my_fuwuchaoshi_more);
        prepareParams();
        initView();
        initWidget();
        initData();
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        tv_title = findViewById(R.id.top_title_tv);
        mToolbar = findViewById(R.id.general_toolbar);
        mViewStatusBarPlace = findViewById(R.id.status_views);
        sListView = findViewById(R.id.infolist);
        cl_nodata_parent = findViewById(R.id.cl_nodata_parent);
        info_progressbar = findViewById(R.id.info_progressbar);

        fuWuChaoshisonAdapter = new MyFuWuChaoShiSonAdapter(this);
        presenter = new MyFuWuPresenter();
        presenter.attachView(this);
        // Fetched once here. If no user is stored, it stays null and no request is ever sent, from
        // initData or from either list listener.
        userInfoEntity = new LoginModel().getUserInfo();
        if (mViewStatusBarPlace != null) {
            ViewGroup.LayoutParams lp = mViewStatusBarPlace.getLayoutParams();
            lp.height = BarUtils.getStatusBarHeight();
            mViewStatusBarPlace.setLayoutParams(lp);
        }
        // On KitKat and newer, the placeholder is tinted white and dark status icons are
        // requested; older systems hide the placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setStatusBar(true, ContextCompat.getColor(this, R.color.white));
        } else {
            if (mViewStatusBarPlace != null) {
                mViewStatusBarPlace.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void initData() {

        if (title !=null && !"".equals(title)){
            tv_title.setText(title);
        }
        // The progress bar is shown only when a request is actually sent; success and fail both
        // hide it.
        if (presenter != null && userInfoEntity != null) {
            presenter.requestFWInfoList(userInfoEntity.getLoginid(), curPage);
                    info_progressbar.setVisibility(View.VISIBLE);
        }
        tv_title.setTypeface(BaseConfig.TYPEFACE);
        super.initData();
    }


    /**
     * 方法描述：数据改变后通知数据刷新
     *
     * @param sonList
     */
    public void notifyFuWuList(List<FuWuChaoshiEntity> sonList) {
        fuWuChaoshisonAdapter.notifyChanged(sonList);
    }

    public void initView() {
        if (sListView != null) {
            sListView.setCanRefresh(true);
            sListView.setCanLoadMore(true);
            sListView.setAutoLoadMore(true);
            sListView.setAdapter(fuWuChaoshisonAdapter);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            sListView.setOnRefreshListener(new SingleLayoutListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh restarts from page 1, so success treats the answer as a first page
                    // and replaces allList.
                    curPage=1;
                    // Pull-to-refresh and load-more make no request without a logged-in user.
                    if (userInfoEntity == null) {
                        sListView.onRefreshComplete();
                        return;
                    }
                    presenter.requestFWInfoList(userInfoEntity.getLoginid(), curPage);
                }
            });
            sListView.setOnLoadListener(new SingleLayoutListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (userInfoEntity == null) {
                        sListView.onLoadMoreComplete();
                        return;
                    }
                    // Load-more sends the current curPage, which success has already moved past
                    // the last page received: after page 1 arrives, curPage is 2.
                    presenter.requestFWInfoList(userInfoEntity.getLoginid(), curPage);

                }
            });
        }
    }


    @Override
    public void setPresenter() {

    }

    protected void setStatusBar(boolean fontIconDark, int statusBarPlaceColor) {

        // With fontIconDark set, dark icons are requested through MIUI, Flyme or the Android M
        // API, checked in that order.
        BarUtils.setTranslucentStatus(this);

        if (fontIconDark) {
            if (OsUtils.isMIUI()) {
                BarUtils.setStatusBarModeByMIUI(this, true);
            } else if (OsUtils.isFlyme()) {
                BarUtils.setStatusBarModeByFlyme(this, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BarUtils.setStatusBarMode(this, true);
            } else {
                // When none of those can darken the icons, a white placeholder is drawn light gray
                // instead.
                if (statusBarPlaceColor == Color.WHITE) {
                    statusBarPlaceColor = Color.LTGRAY;
                }
            }
        }
        setStatusBarPlaceColor(statusBarPlaceColor);
    }

    //给mViewStatusBarPlace设置背景颜色
    private void setStatusBarPlaceColor(int statusColor) {
        if (mViewStatusBarPlace != null) {
            mViewStatusBarPlace.setBackgroundColor(statusColor);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {

            case R.id.top_fuwu_back_img:
                onBackPressed();
                break;
        }

    }


    /**
     * 请求网络成功数据
     *
     * @param fuWuChaoshiEntitiesson
     */
    @Override
    public void success(List<FuWuChaoshiEntity> fuWuChaoshiEntitiesson) {
        info_progressbar.setVisibility(View.GONE);
        sListView.onRefreshComplete();
        sListView.onLoadMoreComplete();
        // The comparison uses the value before the increment. An answer while curPage is 1 takes
        // the first-page branch and leaves curPage at 2, and every later answer adds one more. A
        // failed request does not advance it, so the same page is requested again.
        if (curPage++ == 1) {
            // A null first page means there is no data: the list is hidden and the no-data layout
            // is shown.
            if (fuWuChaoshiEntitiesson == null) {
                allList.clear();
                sListView.setVisibility(View.GONE);
                cl_nodata_parent.setVisibility(View.VISIBLE);
            } else {
                // allList now refers to the list the presenter passed in, and later pages are
                // appended to that same object.
                allList=fuWuChaoshiEntitiesson;
                notifyFuWuList(allList);
            }
        } else {
            // A null later page only shows a toast, but curPage has still advanced.
            if (fuWuChaoshiEntitiesson == null) {
                ToastUtils.showShort("暂无更多内容");
            } else {
                allList.addAll(fuWuChaoshiEntitiesson);
                sListView.setVisibility(View.VISIBLE);
                cl_nodata_parent.setVisibility(View.GONE);
                notifyFuWuList(allList);
            }
        }
    }

    //请求网络失败或异常回调
    @Override
    public void fail(String msg) {
        info_progressbar.setVisibility(View.GONE);
        info_progressbar.setVisibility(View.GONE);
        // Both list indicators are completed because either a refresh or a load-more may have
        // started the failed request.
        sListView.onRefreshComplete();
        sListView.onLoadMoreComplete();
        ToastUtils.showShort(msg);
    }
}
