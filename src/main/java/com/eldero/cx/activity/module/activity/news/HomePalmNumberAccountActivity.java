/*
 * Shows the items of one named account group, chosen by the key_name extra that also titles the
 * page. A refresh fetches every group in one request, picks the first group whose title equals
 * accountName and gives its list to the adapter; load-more is turned off. A header holding an
 * empty-state view is always part of the list, and the result shows or hides that view. Tapping an
 * item opens PersonalCenterPgcActivity for its zhangxinhaoId.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.PriceUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.HomePalmNumberNewAdapter;
import com.eldero.cx.activity.module.model.AccountListBean;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HomePalmNumberAccountActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Taken from the header inflated in initView rather than bound by ButterKnife, and toggled in
     * loadAccounts.
     */
    public RelativeLayout emptyLayout;

    /**
     * Serves as both the page title and the key matched against each group's title; it is null if
     * the screen was opened without the key_name extra.
     */
    private String accountName;
    private HomePalmNumberNewAdapter accountAdapter;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_new;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        // Must be read before initTitleBar, which shows it.
        accountName = getIntent().getStringExtra("key_name");
        initTitleBar();
        accountAdapter = new HomePalmNumberNewAdapter(this, new ArrayList<>());
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(accountAdapter);
        // Inflated with a null parent and given to the adapter as its header, so the empty-state
        // view sits in the list above the items.
        View headerView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        emptyLayout = headerView.findViewById(R.id.rl_not_data);
        accountAdapter.setHeaderView(headerView);
    }

    @Override
    public void initListener() {
        // The whole group arrives in one response, so only pull-to-refresh is wired.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);
        accountAdapter.setLoadListener(this::onLoadStateChanged);
        accountAdapter.setListener(this::onAccountClick);
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    private void initTitleBar() {
        titleBar.setCentreTitle(accountName);
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::closePage);
    }

    /**
     * The key_name extra set here is what initView reads.
     */
    public static void launch(Activity activity, String accountName) {
        Intent intent = new Intent(activity, HomePalmNumberAccountActivity.class);
        intent.putExtra("key_name", accountName);
        activity.startActivity(intent);
    }

    private void onRefresh(RefreshLayout layout) {
        loadAccounts();
    }

    /**
     * 就收加载状态改变
     *
     * @param loadType
     * @param code
     * @param dataSize
     */
    private void onLoadStateChanged(LoadType loadType, int code, int dataSize) {
        finishLoad(loadType, smartLayout, code);
    }

    private void onAccountClick(ZhangXinHaoBean item, int position) {
        // Tapping an item does nothing when PriceUtils.isEmpty judges its zhangxinhaoId empty, or
        // when the item is null.
        if (item != null && !PriceUtils.isEmpty(item.getZhangxinhaoId())) {
            PersonalCenterPgcActivity.start(this, item.getZhangxinhaoId());
        }
    }


    /**
     * 关闭页面
     */
    private void closePage() {
        finish();
    }

    private void loadAccounts() {
        // There is no paging: every call fetches all groups, and the request is kept in the
        // inherited call field.
        call = ApiClient.getInstance().getAccountList(new ApiCallback<BaseResponse<List<AccountListBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<AccountListBean>>> response) {
                List<AccountListBean> accounDatalList ;
                // With isE set, the list is decrypted from getEncrypt() and parsed by Gson;
                // otherwise getResult() is used directly.
                if (response.body().isE()) {
                    accounDatalList = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<AccountListBean>>() {
                    }.getType());
                } else {
                    accounDatalList = response.body().getResult();
                }
                boolean matched = false;
                if (!CollectionUtils.isEmpty(accounDatalList)) {
                    // TextUtils.equals is null-safe and exact, so the titles must match character
                    // for character. Example: with groups titled A and B and accountName B, the
                    // loop puts B's list in the adapter and stops.
                    for (AccountListBean bean : accounDatalList) {
                        if (TextUtils.equals(accountName, bean.getTitle())) {
                            // The empty view shows when the matched group has no items and is
                            // hidden otherwise.
                            emptyLayout.setVisibility(CollectionUtils.isEmpty(bean.getList()) ? View.VISIBLE : View.GONE);
                            accountAdapter.setData(bean.getList());
                            accountAdapter.notifyDataSetChanged();
                            matched = true;
                            break;
                        }
                    }
                }else{
                    // When CollectionUtils.isEmpty reports the response list empty, the empty view
                    // is shown.
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // finishLoad is called here only when no group matched, which includes the
                // empty-response case; the adapter then keeps its previous data.
                if (!matched) {
                    finishLoad(LoadType.REFRESH, smartLayout, 0);
                }
            }

            // Failures and errors end the refresh with code 0 and leave the list as it was.
            @Override
            public void onFailure(String message) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }

            @Override
            public void onError(String message, int code) {
                finishLoad(LoadType.REFRESH, smartLayout, 0);
            }
        });
    }


}
