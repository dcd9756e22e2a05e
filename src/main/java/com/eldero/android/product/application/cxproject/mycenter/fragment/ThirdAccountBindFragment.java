/*
 * Shows a list of third-party accounts and keeps it in step with the server. initView registers
 * the fragment on EventBus, builds a local default list and attaches the adapter. It then asks the
 * presenter for bind info by login id and hands the local list to the adapter. The presenter later
 * calls successed, and a new list is passed to the adapter. Bind or unbind success events trigger
 * the same request again. onDestroyView undoes the registration made in initView.
 */
package com.eldero.android.product.application.cxproject.mycenter.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.base.BaseFragment;
import com.eldero.android.platform.widget.SingleLayoutListView;
import com.eldero.android.product.R;
import com.eldero.android.product.application.cxproject.mycenter.adapter.AccountBindAdapter;
import com.eldero.android.product.application.cxproject.mycenter.mvc.ThirdAccountEntity;
import com.eldero.android.product.application.cxproject.mycenter.mvp.ThirdAccountBindPresenter;
import com.eldero.android.product.application.cxproject.mycenter.mvp.ThirdAccoutBindConstract;
import com.eldero.android.product.application.cxproject.myeventbus.MessageEvent;
import com.eldero.android.product.application.cxproject.userlogin.mvp.LoginModel;
import com.eldero.android.product.base.user.mvp.UserInfoEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述:三方账号绑定界面
 */

public class ThirdAccountBindFragment extends BaseFragment<ThirdAccoutBindConstract.Presenter> implements ThirdAccoutBindConstract.View {

    /**
     * Local default entries. initThirdAccountList fills it, and each call appends another entry
     * because the list is never cleared.
     */
    private ArrayList<ThirdAccountEntity> aList=new ArrayList<ThirdAccountEntity>();
    @ViewInject(R.id.infolist)
    private SingleLayoutListView sListView;
    private AccountBindAdapter adapter;
    @ViewInject(R.id.info_progressbar)
    private ProgressBar pb;//页面加载出现的伪进度
    @ViewInject(R.id.info_nodata_tv)
    private TextView tv_nodata;//无数据状态刷新

    /**
     * Stays null until initView loads it from LoginModel. OnMsg checks for null before using it.
     */
    private UserInfoEntity userInfoEntity;

    public static ThirdAccountBindFragment newInstance() {
        return new ThirdAccountBindFragment();
    }

    public void initThirdAccountList(){
        ThirdAccountEntity thirdAccountEntity0=new ThirdAccountEntity();
        thirdAccountEntity0.setResourceId(R.drawable.icon_qq);
        thirdAccountEntity0.setName("QQ");
        thirdAccountEntity0.setIsBind("false");

        // 微信条目只创建，不加入列表
        ThirdAccountEntity thirdAccountEntity=new ThirdAccountEntity();
        thirdAccountEntity.setResourceId(R.drawable.icon_wechat);
        thirdAccountEntity.setName("微信");
        thirdAccountEntity.setIsBind("false");
        aList.add(thirdAccountEntity0);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView, so events stop reaching a fragment whose views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_third_bind;
    }

    @Override
    protected void initView() {
        //注册
        EventBus.getDefault().register(this);

        // The login id read from this entity is what both the first request and every event-driven
        // refetch send.
        userInfoEntity = new LoginModel().getUserInfo();

        initThirdAccountList();
        adapter=new AccountBindAdapter(getActivity());
        sListView.setAdapter(adapter);
        //请求绑定三方账号信息
        presenter.requestBindInfo(userInfoEntity.getLoginid());

        // The local list goes to the adapter right after the request is issued. Any list that
        // successed passes later goes through the same notifychange call.
        if (aList!=null){
            adapter.notifychange(aList);
        }

        // 三方账号列表点击事件
        sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            }
        });
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, so the refetch starts there. Only the two exact
     * bind and unbind success strings trigger it; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsg(MessageEvent me) {
        String msg = me.getMessage();
        if ("三方绑定成功".equals(msg)||"三方解绑成功".equals(msg)) {
            if (userInfoEntity != null)
                presenter.requestBindInfo(userInfoEntity.getLoginid());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter() {
        presenter=new ThirdAccountBindPresenter();
    }

    @Override
    public void successed(ArrayList<ThirdAccountEntity> newList) {
        // A null result is ignored, so the adapter keeps whatever it showed before.
        if (newList!=null){
            adapter.notifychange(newList);
        }
    }

    @Override
    public void failed() {
    }
}
