/*
 * Shows a searchable list of accounts fetched from the network, choosing between the township and
 * department lists in the reply by comparing the id argument with "1". The first load waits until
 * the view exists and the page is visible, then starts a refresh whose listener calls
 * loadNewsList. A search tap stores the typed keywords and starts another refresh, so every
 * request, including a later pull-to-refresh, carries the last stored keywords. The reply fills
 * the adapter and toggles an empty-state view placed in the adapter's header.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.PersonalCenterActivity;
import com.eldero.cx.activity.module.adapter.HomePalmNumberNewAdapter;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 首页号
 */

public class HomePalmNumberNewFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditTextWithDel etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    RecyclerView rcList;
    /**
     * Not bound by annotation; initView finds it inside the inflated header view.
     */
    RelativeLayout rlNotData;
    //乡镇号和部门号id
    private String mId;
    private String mName;
    //搜索字段
    private String mKeyWords;
    /**
     * Latest reply, holding both lists; only one of them is shown, chosen by mId.
     */
    private AccountListBean mAccountListBean;
    private HomePalmNumberNewAdapter mHomePalmNumberNewAdapter;
    public static HomePalmNumberNewFragment newInstance(String mId,String mName) {
        HomePalmNumberNewFragment fragment = new HomePalmNumberNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_id", mId);
        bundle.putString("key_name", mName);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_palm_number_new;
    }

    @Override
    public void initView() {
        isViewCreated = true;
        // Needs the Bundle stored by newInstance, under the same two keys.
        mId = getArguments().getString("key_id");
        mName = getArguments().getString("key_name");
        ivSearch.setOnClickListener(this);
        mHomePalmNumberNewAdapter=new HomePalmNumberNewAdapter(getActivity(),new ArrayList<ZhangXinHaoBean>());
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcList.setAdapter(mHomePalmNumberNewAdapter);
        // The header is inflated with no parent and given to the adapter, and rlNotData is looked
        // up within it, so the empty-state view is shown and hidden inside the list.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        rlNotData = (RelativeLayout) headView.findViewById(R.id.rl_not_data);
        mHomePalmNumberNewAdapter.setHeaderView(headView);
    }
    /**
     * lazyLoad refreshes only when both isVisible and isViewCreated are true, and then clears
     * both.
     */
    private boolean isVisible = false;
    private boolean isViewCreated = false;
    private boolean isBeginEvent = false;

    /**
     * Whichever of initData and a visible hint comes second triggers the refresh. If the hint
     * arrives first, isVisible is true but isViewCreated is false, and nothing happens until
     * initData calls here. After reset, isViewCreated stays false until initView runs again, so
     * later visible hints do not refresh.
     */
    private void lazyLoad() {
        if (isVisible && isViewCreated) {
            smartLayout.autoRefresh();
            reset();
        }
    }

    private void reset() {
        isViewCreated = false;
        isVisible = false;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isBeginEvent = true;
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            if (isBeginEvent) {
                isBeginEvent = false;
            }
        }
    }
    @Override
    public void initData() {
        lazyLoad();
    }

    @Override
    public void initListener() {
        // Only pull-to-refresh is enabled; there is no paging here.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(refreshLayout -> loadNewsList());
        mHomePalmNumberNewAdapter.setLoadListener((type1, size, extra) -> finishLoad(type1, smartLayout, size));
        // Opens a personal center only for a non-null bean with a non-empty user id.
        mHomePalmNumberNewAdapter.setListener((bean, position) -> {
            if (bean!=null&&!StringUtils.isEmptyApp(bean.getUserId())){
                PersonalCenterActivity.start(getActivity(), bean.getUserId());
            }
        });
    }

    /**
     * Fetches both account lists in one call; which one is shown depends on mId. The last searched
     * mKeyWords is sent with the request.
     */
    private void loadNewsList() {
        call = FastNetWorkAES.getInstance()
                .getZXCXAccountInfo(mKeyWords, new ResponseCallBack<BaseResponse<AccountListBean>>(getActivity()) {
                    @Override
                    public void onSucceed(Response<BaseResponse<AccountListBean>> response) {
                        // Drops the reply if the fragment is no longer attached, since the code
                        // below touches its views.
                        if (getActivity() == null || !HomePalmNumberNewFragment.this.isAdded()) return;
                        //加密返回时先解密，再用gson解析数据
                        mAccountListBean = response.body().isE() ? new Gson().fromJson(AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt()), new TypeToken<AccountListBean>() {
                        }.getType()) : response.body().getResult();
                        if (mAccountListBean != null) {
                            // Both lines make the same choice. With mId "1" and an empty township
                            // list, the empty-state view becomes visible and the adapter receives
                            // that empty list; any other mId uses the department list.
                            rlNotData.setVisibility(!CollectionUtils.isEmpty(TextUtils.equals("1",mId)?mAccountListBean.getTownship():mAccountListBean.getDepartment()) ? View.GONE : View.VISIBLE);
                            mHomePalmNumberNewAdapter.setData(TextUtils.equals(mId, "1")?mAccountListBean.getTownship():mAccountListBean.getDepartment());
                            mHomePalmNumberNewAdapter.notifyDataSetChanged();
                        }else {
                            // A null result shows the empty-state view and closes the refresh as
                            // zero items.
                            rlNotData.setVisibility(View.VISIBLE);
                            finishLoad(LoadType.REFRESH, smartLayout, 0);
                        }

                    }

                    @Override
                    public void onFailed(String message, int code) {
                        // Failures only close the refresh; the shown list and the empty-state view
                        // keep their previous state.
                        finishLoad(LoadType.REFRESH, smartLayout, 0);
                    }

                    @Override
                    public void onNetworkError(String errorMessage) {
                        finishLoad(LoadType.REFRESH, smartLayout, 0);
                    }
                });
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // mKeyWords is assigned before the empty check, so an empty search still replaces the
            // keywords that later refreshes send.
            mKeyWords=etSearch.getText().toString();
            if (TextUtils.isEmpty(mKeyWords)) {
                ToastUtil.toast("请输入关键词进行搜索");
                return;
            }
            // Refreshing through the layout routes the search to loadNewsList via the refresh
            // listener.
            smartLayout.autoRefresh();
        }
    }
}
