/*
 * Shows a pull-to-refresh, auto-load-more list of BaoLiaoEntity items fetched through the
 * presenter, keyed by the logged-in user's login id, or by an empty string when no user is stored.
 * On first visibility it registers with EventBus and requests the first page. Logout and
 * login-success messages, delivered on the main thread, trigger a fresh request under the new
 * identity. A refresh replaces listbaoliao and each load-more appends to it, using the last item's
 * id as the cursor; both push the whole list into BaoliaoListAdapter. The InfoListEntity callbacks
 * instead feed InfoListAdapter or InfoListTwoAdapter, whichever commonType selected in initView.
 */
package com.eldero.android.product.application.cxproject.baoliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenghj.android.utilslibrary.DoubleClickUtils;
import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.BaoLiaoTJActivity;
import com.eldero.android.product.application.cxproject.baoliao.adapter.BaoliaoListAdapter;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BLInfoListConstract;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BLInfoListPresenter;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.adapter.InfoListTwoAdapter;
import com.eldero.android.product.base.infolist.mvp.InfoListEntity;
import com.eldero.android.product.base.search.activity.SearchInfoActivity;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;
import com.eldero.android.product.config.BaseConfig;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

public class BaoLiaoInfoListFragment extends BaseLazyFragment<BLInfoListConstract.Presenter>
        implements BLInfoListConstract.View {

    /**
     * Argument keys read in initView; newInstance only fills RESOURCE_ID, so unless a caller adds
     * the others, commonType becomes "" and isSearch becomes 0.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    public static final String COMMON_TYPE = "COMMON_TYPE";
    public static final String IS_SEARCH = "IS_SEARCH";

    @ViewInject(R.id.infolist)
    private SingleLayoutListView infoLv;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar infoPb;
    @ViewInject(R.id.info_nodata_tv)
    private TextView nodataTv;
    @ViewInject(R.id.list_topmessage)
    private TopPromptMessage listtopmessage;
    @ViewInject(R.id.my_baoliao_put)
    private ImageView my_baoliao_put;
    /**
     * Only one of these two adapters is created in initView, depending on commonType; the other
     * stays null.
     */
    private InfoListAdapter mListAdapter;
    private InfoListTwoAdapter mListTwoAdapter;

    @ViewInject(R.id.search_rl)
    private RelativeLayout searchRl;
    @ViewInject(R.id.title_toolbar)
    private TextView title_toolbar;

    private String resourceId;
    private String commonType;
    private int isSearch;
    /**
     * Rows currently shown by BaoliaoListAdapter; its last element's id is the cursor for the next
     * page, and a refresh points this field at the presenter's list.
     */
    private List<BaoLiaoEntity> listbaoliao = new ArrayList<>();
    /**
     * Empty list handed to BaoliaoListAdapter at construction; rows arrive later through
     * notifyChanged.
     */
    private List<BaoLiaoEntity> baoLiaoEntities = new ArrayList<>();

    private BaoliaoListAdapter baoliaoListAdapter;
    private UserInfoEntity userInfoEntity;

    public static BaoLiaoInfoListFragment newInstance(String resourceId) {
        BaoLiaoInfoListFragment infoListFragment = new BaoLiaoInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", resourceId);
        infoListFragment.setArguments(bundle);
        return infoListFragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // Registered once per view built, undone in onDestroyView; registering the same instance
        // twice with EventBus throws, so this must not move to onUserVisible.
        EventBus.getDefault().register(this);
        // Re-read on each first show; null means nobody is logged in, and the request below then
        // uses an empty login id.
        userInfoEntity = new LoginModel().getUserInfo();

        // The spinner stays up until showRefreshListbaoliao, showInfo or showNodata hides it.
        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        if (userInfoEntity == null) {
            presenter.requestbaoliaoRefresh("");
        }else {
            presenter.requestbaoliaoRefresh(userInfoEntity.getLoginid());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens only in onFirstUserVisible, so the view can be destroyed without
        // ever having registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null when commonType is "5", because initView then built InfoListTwoAdapter instead.
        if (mListAdapter != null) {
            mListAdapter.releaseAudio();
        }
    }

    @Override
    public void onUserInvisible() {
        // Stops any video playing in the list once the fragment leaves the user's view.
        JCVideoPlayer.releaseAllVideos();
        mListAdapter.stopAudio();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            JCVideoPlayer.releaseAllVideos();
        }else {
            // The user may have logged in or out while the fragment was hidden, so the stored user
            // is refreshed and the adapter is told to react to the change.
            userInfoEntity = new LoginModel().getUserInfo();
            if (baoliaoListAdapter != null){
                baoliaoListAdapter.notifyUserChange();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MessageEvent me){
        String msg = me.getMessage();
        // The stored user is refreshed before the checks below, so later pull-to-refresh and
        // load-more requests also use the new identity. A logout message refreshes with an empty
        // id. A login-success message refreshes only if a user is now stored. Any other message
        // only updates userInfoEntity.
        userInfoEntity = new LoginModel().getUserInfo();
        if (msg.equals("退出登录")){
            if (presenter != null) {
                presenter.requestbaoliaoRefresh("");
            }
        }
        if (msg.equals("登录成功")){
            if (presenter != null){
                if (userInfoEntity != null) {
                    presenter.requestbaoliaoRefresh(userInfoEntity.getLoginid());
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.baoliao_infolist_fragment;
    }

    @Override
    protected void initView() {
        // 得到 arguments 中传入的参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString(RESOURCE_ID,"");
            commonType = bundle.getString(COMMON_TYPE,"");
            isSearch = bundle.getInt(IS_SEARCH, 0);
        }

        title_toolbar.setText(getString(R.string.name_baoliao));
        title_toolbar.setTypeface(BaseConfig.TYPEFACE);

        //初始化有关view
        searchRl.setVisibility(isSearch==0 ? View.GONE : View.VISIBLE);
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);
        // commonType "5" selects InfoListTwoAdapter; anything else, including "", selects
        // InfoListAdapter.
        if ("5".equals(commonType)) {
            mListTwoAdapter = new InfoListTwoAdapter(getActivity());
            infoLv.setAdapter(mListTwoAdapter);
        } else {
            mListAdapter = new InfoListAdapter(getActivity());
            infoLv.setAdapter(mListAdapter);
        }

        // This second setAdapter replaces the one set just above, so the list view displays
        // BaoliaoListAdapter while the InfoList adapters still receive data through their
        // callbacks.
        baoliaoListAdapter = new BaoliaoListAdapter(getActivity(),baoLiaoEntities,false);
        infoLv.setAdapter(baoliaoListAdapter);

        searchRl.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchInfoActivity.class);
            intent.putExtra("resourceid", resourceId);
            startActivity(intent);
        });
        // The login id is read when the refresh fires, so it follows any change made by
        // onMsgEvent.
        infoLv.setOnRefreshListener(() -> presenter.requestbaoliaoRefresh(userInfoEntity == null ? "" : userInfoEntity.getLoginid()));
        infoLv.setOnLoadListener(() -> {
            // Paging needs the id of the last shown item; for example, if the last row has id 8,
            // the next request passes 8. With no rows there is nothing to page from, so the footer
            // is closed at once.
            if (listbaoliao != null && listbaoliao.size() > 0) {
                presenter.requestbaoliaoMore(userInfoEntity == null ? "" : userInfoEntity.getLoginid(), listbaoliao.get(listbaoliao.size() - 1).getId());
            } else {
                infoLv.onLoadMoreComplete();
            }
        });
        my_baoliao_put.setOnClickListener(v -> {
            // Filters a rapid second tap so the submit screen is not opened twice.
            if (!DoubleClickUtils.isDoubleClick()) {
                startActivity(new Intent( getActivity(),BaoLiaoTJActivity.class));
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new BLInfoListPresenter();
    }

    /**
     * Hides the spinner and warns when offline, but leaves the no-data label as it is.
     */
    private void showInfo() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoPb.setVisibility(View.GONE);
    }

    /**
     * The no-data label is based on listbaoliao, not on the contents of the InfoList adapters.
     */
    private void showNodata() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        if (listbaoliao != null && listbaoliao.size() > 0) {
            nodataTv.setVisibility(View.GONE);
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
        infoPb.setVisibility(View.GONE);
    }


    @Override
    public void showLocalList(List<InfoListEntity.InfoEntity> list) {
        showInfo();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyRefresh(list);
        } else {
            mListAdapter.notifyRefresh(list);
        }
    }

    @Override
    public void showRefreshList(List<InfoListEntity.InfoEntity> list) {
        // Clears the failed state that showMoreInfoList sets when a page comes back empty, so
        // loading more can be tried again after a refresh.
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyRefresh(list);
            if (mListTwoAdapter.getList() != null && mListTwoAdapter.getList().size() > 0) {
                nodataTv.setVisibility(View.GONE);
                showInfo();
            } else {
                showNodata();
            }
        } else {
            mListAdapter.notifyRefresh(list);
            if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
    }

    @Override
    public void showMoreInfoList(List<InfoListEntity.InfoEntity> list) {
        // An empty or null page marks the load-more footer as failed and shows a "no more content"
        // toast.
        if (list != null && list.size() > 0) {
            infoLv.setLoadFailed(false);
        } else {
            ToastUtils.showShort("没有更多内容");
            infoLv.setLoadFailed(true);
        }
        infoLv.onLoadMoreComplete();
        if ("5".equals(commonType)) {
            mListTwoAdapter.notifyMore(list);
        } else {
            mListAdapter.notifyMore(list);
        }
    }

    @Override
    public void showLocalBanner(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showMoreInfoListwu() {

    }

    @Override
    public void showBannerList(List<InfoListEntity.InfoEntity> list) {

    }

    @Override
    public void showRefreshError() {
        // After a failed refresh, existing rows stay visible; the no-data label appears only when
        // the active adapter holds no rows.
        if ("5".equals(commonType)) {
            if (mListTwoAdapter.getList() != null && mListTwoAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        } else {
            if (mListAdapter.getList() != null && mListAdapter.getList().size() > 0) {
                showInfo();
            } else {
                showNodata();
            }
        }
        infoLv.setLoadFailed(false);
        infoLv.onRefreshComplete();
    }

    @Override
    public void showMoreError() {
        // A failed load-more keeps the current rows and only resets the footer so paging can be
        // retried.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        }
        infoLv.setLoadFailed(false);
        infoLv.onLoadMoreComplete();
    }

    @Override
    public void showTopMessage(String msg) {
        listtopmessage.setVisibility(View.VISIBLE);
        listtopmessage.showview(R.color.prompt_text_color1, 0, msg, R.color.prompt_text_color2, 0);
        // The prompt hides itself 2000 ms after being shown, through a callback posted on the
        // prompt view.
        listtopmessage.postDelayed(() -> listtopmessage.setVisibility(View.GONE), 2000);
    }

    @Override
    public void showRefreshListbaoliao(List<BaoLiaoEntity> list) {
            // clear() empties the previous list object before the field is pointed at the
            // presenter's list; from then on, load-more appends into that new list.
            listbaoliao.clear();
            listbaoliao = list;
            infoLv.onRefreshComplete();
            infoPb.setVisibility(View.GONE);
            baoliaoListAdapter.notifyChanged(listbaoliao);
    }


    @Override
    public void showMoreInfoListbaoliao(List<BaoLiaoEntity> list) {
        // An empty page shows a "no more data" toast and keeps the current rows; a non-empty page
        // is appended, and the whole list is pushed to the adapter again.
        if (list.size()==0){
            Toast.makeText(getActivity(), "无更多数据", Toast.LENGTH_SHORT).show();
        }
        else {
            listbaoliao.addAll(list);
            baoliaoListAdapter.notifyChanged(listbaoliao);
        }
        // The footer is closed in both branches, so the list can trigger the next load.
        infoLv.onLoadMoreComplete();
    }
}
