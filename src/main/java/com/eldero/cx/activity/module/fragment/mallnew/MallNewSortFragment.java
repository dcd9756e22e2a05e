/*
 * Shows mall categories as pager tabs loaded from the server, with a search entry. A category id
 * requested through an EventMallHomeOrSort event selects its tab: at once if the list is already
 * shown, or otherwise through mKeyId once setupViewPage runs. Each page selection reports the
 * category's id and name through GTEvent.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseFragment;
import com.eldero.cx.activity.module.activity.mallnew.MallNewSearchActivity;
import com.eldero.cx.activity.module.adapter.ViewPagerMallNewAdapter;
import com.eldero.cx.activity.module.eventbus.EventMallHomeOrSort;
import com.eldero.cx.activity.module.model.MallNewClassify;
import com.eldero.cx.activity.network.FastNetWorkMallNew;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.GTEvent;
import com.eldero.cx.activity.utils.MagicIndicatorSetNavigator;
import com.eldero.cx.activity.weights.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 商城-分类Fragment
 *
 */
public class MallNewSortFragment extends BaseFragment{

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPagerFixed viewPager;
    /**
     * Category id waiting for the list to load. It is set by the event handler and read once in
     * setupViewPage.
     */
    private String mKeyId;
    /**
     * Starts empty so the event handler can tell that categories have not been loaded yet.
     */
    private List<MallNewClassify> mallNewClassifies = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_new_sort;
    }

    @Override
    public void initView() {
        llSearch.setOnClickListener(this);
    }


    @Override
    public void initData() {
        loadSortData();
    }

    @Override
    public void initListener() {

    }

    private void loadSortData() {
        FastNetWorkMallNew.getInstance().getClassify(true,"","",0,
                new ResponseCallBack<BaseResponse<List<MallNewClassify>>>(getActivity()) {

                    @Override
                    public void onSucceed(Response<BaseResponse<List<MallNewClassify>>> response) {
                        if(getActivity()== null || !(isAdded())){
                            return;
                        }
                        if(response.body().getResult() == null){
                            return;
                        }
                        // The server list replaces the field, so later events and page reports
                        // index into the same list the adapter shows.
                        mallNewClassifies = response.body().getResult();
                        setupViewPage(mallNewClassifies);
                    }

                    @Override
                    public void onFailed(String msg, int returnCode) {

                    }
                    @Override
                    public void onNetworkError(String msg) {

                    }
                });
    }


    /**
     * Builds the adapter and indicator over the loaded list, then jumps to a pending mKeyId if one
     * is set.
     */
    private void setupViewPage(List<MallNewClassify> mallNewClassifies) {
        if (viewPager == null) {
            return;
        }
        ViewPagerMallNewAdapter adapter = new ViewPagerMallNewAdapter(getChildFragmentManager(), viewPager, 0);
        adapter.setData(mallNewClassifies);
        viewPager.setAdapter(adapter);

        magicIndicator.setNavigator(MagicIndicatorSetNavigator.setMallSortNavigator(getContext(),mallNewClassifies,viewPager));
        ViewPagerHelper.bind(magicIndicator, viewPager);

        if (!TextUtils.isEmpty(mKeyId)) {
            // Example: for ids [a, b, c] and mKeyId b the loop stops at i = 1. An id with no match
            // falls back to the first tab, index 0.
            int showIndex = 0;
            for (int i = 0; i < mallNewClassifies.size(); i++) {
                if (TextUtils.equals(mallNewClassifies.get(i).getId(), mKeyId)) {
                    showIndex = i;
                    break;
                }
            }
            viewPager.setCurrentItem(showIndex);
        }
        // A listener is added on each setupViewPage call. Here it runs once, from the single
        // loadSortData in initData.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes the current field, which holds the list the pager was built
                // from.
                if (!CollectionUtils.isEmpty(mallNewClassifies)) {
                    GTEvent.onEventMallSortChannel(mallNewClassifies.get(position).getId(), mallNewClassifies.get(position).getName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void doOnClick(View view) {
        if (view.getId() == R.id.ll_search) {
            MallNewSearchActivity.launch(getActivity());
        }

    }

    /**
     * Delivered on the main thread, so the pager can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMallHomeOrSort sort) {
        if (!isAdded()) {
            return;
        }
        if (sort != null && !TextUtils.isEmpty(sort.getKeyId())) {
            // With categories and pager ready the tab is switched now, using the same search as
            // setupViewPage, with index 0 when no id matches. Otherwise the id is kept for
            // setupViewPage to use.
            if (!CollectionUtils.isEmpty(mallNewClassifies) && viewPager != null) {
                int showIndex = 0;
                for (int i = 0; i < mallNewClassifies.size(); i++) {
                    if (TextUtils.equals(mallNewClassifies.get(i).getId(), sort.getKeyId())) {
                        showIndex = i;
                        break;
                    }
                }
                viewPager.setCurrentItem(showIndex);
            } else {
                mKeyId = sort.getKeyId();
            }
        }
    }

}
