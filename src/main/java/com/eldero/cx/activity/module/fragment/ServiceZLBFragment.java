/*
 * Shows one of two lists from a single network response, picked by the title the fragment was
 * created with. newInstance stores the title, and initView reads it back and builds the adapter
 * with an empty list. initData then requests the data through FastNetWorkAES. The success callback
 * uses that adapter, so initView must have run before the response arrives. Failures and network
 * errors are ignored, so the list simply stays empty.
 */
package com.eldero.cx.activity.module.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.amap.api.maps.MapsInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.adapter.ServiceZLBAdapter;
import com.eldero.cx.activity.module.model.ServiceZLBBean;
import com.eldero.cx.activity.network.FastNetWorkAES;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.AppAESUtils;
import com.eldero.cx.activity.weights.RecyclerViewAtViewPager2;

import java.util.ArrayList;

import retrofit2.Response;

public class ServiceZLBFragment extends BaseFragment {
    @BindView(R.id.rcv_list)
    RecyclerViewAtViewPager2 rcList;

    private ServiceZLBAdapter mServiceZLBAdapter;
    private String mTitle;

    /**
     * The title goes under key_title, and initView reads that same key, so the two strings must
     * stay identical.
     */
    public static ServiceZLBFragment newInstance(String title) {
        ServiceZLBFragment fragment = new ServiceZLBFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_zlb_list;
    }

    @Override
    public void initView() {
        // Assumes creation through newInstance; without arguments, getArguments returns null and
        // this line throws.
        mTitle = getArguments().getString("key_title");
        // Marks the map SDK privacy notice as shown and agreed for the whole application, not only
        // for this screen.
        MapsInitializer.updatePrivacyShow(ApplicationAgent.getApplication(), true, true);
        MapsInitializer.updatePrivacyAgree(ApplicationAgent.getApplication(), true);

        // The list starts empty, and rows appear only after loadData succeeds.
        mServiceZLBAdapter = new ServiceZLBAdapter(getActivity(), new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcList.setAdapter(mServiceZLBAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        loadData();
    }

    private void loadData() {
        FastNetWorkAES.getInstance().getServiceZLBList(new ResponseCallBack<BaseResponse<ServiceZLBBean>>(getActivity()) {
            @Override
            public void onSucceed(Response<BaseResponse<ServiceZLBBean>> response) {
                ServiceZLBBean zlbBean;
                // When isE is true, the payload arrives as an encrypted string; it is decrypted
                // and then parsed by Gson. Otherwise the already parsed result is used.
                if (response.body().isE()) {
                    String decryptAES = AppAESUtils.getZXCXDecryptAES(response.body().getEncrypt());
                    zlbBean = new Gson().fromJson(decryptAES, new TypeToken<ServiceZLBBean>() {
                    }.getType());
                } else {
                    zlbBean = response.body().getResult();
                }

                // Only an exact match on 个人 selects getPersonal. Any other title, including null,
                // selects getLegalPerson; for example, newInstance("x") shows the legal-person
                // list.
                mServiceZLBAdapter.setData(TextUtils.equals("个人", mTitle)
                        ? zlbBean.getPersonal() : zlbBean.getLegalPerson());
                mServiceZLBAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String code, int type) {

            }

            @Override
            public void onNetworkError(String msg) {

            }
        });
    }
}
