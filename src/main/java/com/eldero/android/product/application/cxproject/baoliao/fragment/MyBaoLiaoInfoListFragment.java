/*
 * Shows the logged-in user's own BaoLiaoEntity items in a pull-to-refresh, auto-load-more list
 * backed by MyBaoliaoListAdapter. Every request goes through requestMyBaoLiaoInfoList with the
 * login id and a cursor: 0 for a fresh first page, or the numeric id of the last loaded item for
 * the next page. The isReresh flag is set just before each request and tells showLocalList whether
 * to replace or extend listbaoliao, and which list indicator to close. No request is made while no
 * user is stored.
 */
package com.eldero.android.product.application.cxproject.baoliao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenghj.android.utilslibrary.NetworkUtils;
import com.fenghj.android.utilslibrary.ToastUtils;
import com.eldero.android.platform.base.BaseLazyFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.platform.widget.TopPromptMessage;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.baoliao.activity.BaoLiaoTJActivity;
import com.eldero.android.product.application.cxproject.baoliao.adapter.MyBaoliaoListAdapter;
import com.eldero.android.product.application.cxproject.baoliao.mvp.BaoLiaoEntity;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBaoLiaoConstract;
import com.eldero.android.product.application.cxproject.baoliao.mvp.MyBaoLiaoInfoListPresenter;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.infolist.adapter.InfoListAdapter;
import com.eldero.android.product.base.infolist.adapter.InfoListTwoAdapter;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class MyBaoLiaoInfoListFragment extends BaseLazyFragment<MyBaoLiaoConstract.Presenter>
        implements MyBaoLiaoConstract.View {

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
    private InfoListAdapter mListAdapter;
    private InfoListTwoAdapter mListTwoAdapter;

    private String resourceId;
    private String commonType;
    private int isSearch;
    /**
     * Rows currently shown; its last element's id becomes the next load-more cursor.
     */
    private List<BaoLiaoEntity> listbaoliao = new ArrayList<>();
    private List<BaoLiaoEntity> baoLiaoEntities = new ArrayList<>();

    private MyBaoliaoListAdapter baoliaoListAdapter;
    private UserInfoEntity userInfoEntity;
    /**
     * True before a first-page or refresh request, false before a load-more; read by showLocalList
     * when the result comes back.
     */
    public boolean isReresh = true;
    private static MyBaoLiaoInfoListFragment infoListFragment ;

    /**
     * Returns a new instance on each call, with fresh arguments holding an empty
     * RESOURCE_ID.
     */
    public static MyBaoLiaoInfoListFragment newInstance() {

        Bundle bundle = new Bundle();
        bundle.putString("RESOURCE_ID", "");
        MyBaoLiaoInfoListFragment fragment = new MyBaoLiaoInfoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        userInfoEntity = new LoginModel().getUserInfo();

        infoPb.setVisibility(View.VISIBLE);
        nodataTv.setVisibility(View.GONE);
        if (userInfoEntity != null) {
            String userId = userInfoEntity.getLoginid();
            isReresh = true;
            presenter.requestMyBaoLiaoInfoList(userId, 0);
        }
        // The submit button is hidden here, even though initView gives it a click listener.
        my_baoliao_put.setVisibility(View.GONE);
    }

    @Override
    public void onUserInvisible() {
        JCVideoPlayer.releaseAllVideos();

    }

    @Override
    protected void onUserVisible() {

        // Each time the fragment is shown again, the first page is reloaded, and a non-empty login
        // id is required.
        userInfoEntity = new LoginModel().getUserInfo();
        if (userInfoEntity!=null && !TextUtils.isEmpty(userInfoEntity.getLoginid())) {
            String userid = userInfoEntity.getLoginid();
            isReresh = true;
            presenter.requestMyBaoLiaoInfoList(userid, 0);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.mybaoliao_infolist_fragment;
    }

    @Override
    protected void initView() {
        infoLv.setCanRefresh(true);
        infoLv.setCanLoadMore(true);
        infoLv.setAutoLoadMore(true);

        userInfoEntity =new LoginModel().getUserInfo();
        baoliaoListAdapter = new MyBaoliaoListAdapter(getActivity(),baoLiaoEntities,true);
        infoLv.setAdapter(baoliaoListAdapter);

        infoLv.setOnRefreshListener(() -> {
            isReresh = true;
            userInfoEntity =new LoginModel().getUserInfo();
            if (userInfoEntity != null) {
                String userid = userInfoEntity.getLoginid();
                presenter.requestMyBaoLiaoInfoList(userid, 0);
            }
        });

        infoLv.setOnLoadListener(() -> {
            isReresh = false;
            userInfoEntity =new LoginModel().getUserInfo();
            if (listbaoliao != null && listbaoliao.size() > 0) {
                // An empty id on the last row stops paging; otherwise the id is parsed as the
                // cursor. For example, a last row with id "42" requests items after 42.
                if (!"".equals(listbaoliao.get(listbaoliao.size() - 1).getId())) {
                    int maxid = Integer.parseInt(listbaoliao.get(listbaoliao.size() - 1).getId());
                    if (userInfoEntity != null) {
                        String userid = userInfoEntity.getLoginid();
                        presenter.requestMyBaoLiaoInfoList(userid, maxid);
                    }
                }
            }
        });

        my_baoliao_put.setOnClickListener(v -> startActivity(new Intent( getActivity(),BaoLiaoTJActivity.class)));
    }

    @Override
    public void setPresenter() {
        presenter = new MyBaoLiaoInfoListPresenter();
    }

    @Override
    public void showLocalList(List<BaoLiaoEntity> list) {

        // A refresh clears the old rows first, while a load-more keeps them; for example, 10 shown
        // rows plus a 10-row page with isReresh false gives 20 rows.
        if (isReresh) {
            listbaoliao.clear();
            infoLv.onRefreshComplete();
        } else {
            infoLv.onLoadMoreComplete();
        }
        listbaoliao.addAll(list);
        baoliaoListAdapter.notifyChanged(listbaoliao);
        infoPb.setVisibility(View.GONE);
        // The no-data label is shown only when both the new page and the accumulated list are
        // empty.
        if (list != null && list.size() > 0) {
            nodataTv.setVisibility(View.GONE);
        } else {
            if (listbaoliao != null && listbaoliao.size() > 0) {
                nodataTv.setVisibility(View.GONE);
            } else {
                nodataTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Both indicators are closed because the error may come from either a refresh or a
        // load-more. When offline, the generic network error replaces msg.
        infoPb.setVisibility(View.GONE);
        infoLv.onLoadMoreComplete();
        infoLv.onRefreshComplete();
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
        } else {
            ToastUtils.showShort(msg);
        }
        if (listbaoliao != null && listbaoliao.size() > 0) {
            nodataTv.setVisibility(View.GONE);
        } else {
            nodataTv.setVisibility(View.VISIBLE);
        }
    }

}
