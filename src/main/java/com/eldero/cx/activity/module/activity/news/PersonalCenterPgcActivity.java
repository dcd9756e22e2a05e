/*
 * Shows one user's article list with pull-to-refresh and paging, and puts that user's account
 * title in the title bar. initView reads the user id from the intent and builds an empty adapter
 * whose header holds the empty-state view. initListener then wires the refresh, load-more,
 * load-finished and item-click callbacks, so it depends on the adapter created in initView.
 * initData starts an automatic refresh, which loads the account and the first page of articles as
 * two independent requests. Each response is either encrypted, and then decrypted and parsed with
 * Gson, or read directly. The page counter is shared by refresh and load-more.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.PgcNewsAdapter;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 个人中心 Pgc
 */
@SuppressWarnings("unchecked")
public class PersonalCenterPgcActivity extends BaseActivity {

    /**
     * Holds only the latest page returned by the server and is replaced on each success;
     * accumulation happens inside the adapter through setData or addData.
     */
    private List<PgcNewsBean> dataList;


    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.rcv_list)
    public RecyclerView rcFriend;

    private PgcNewsAdapter adapter;

    private RelativeLayout emptyView; //空布局
    /**
     * Next page to request, starting at 1: refresh resets it to 1 and each successful response
     * increments it, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    /**
     * Filled only by loadAccount and read there to set the title.
     */
    private ZhangXinHaoBean account;
    private String userId;

    /**
     * Both start and createIntent store the id under "key_user_id", the key initView reads back,
     * so the two entry points are interchangeable.
     */
    public static void start(Activity activity, String userId) {
        Intent intent = new Intent(activity, PersonalCenterPgcActivity.class);
        intent.putExtra("key_user_id", userId);
        activity.startActivity(intent);
    }

    @Override
    public int setParentView() {
        return R.layout.activity_personal_center;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // autoRefresh fires the listener registered in initListener, so the first load runs
        // through onRefresh rather than through a direct call.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(this::onRefresh);
        smartLayout.setOnLoadMoreListener(this::onLoadMore);

        // The adapter reports counts back through onLoadFinished, which closes the refresh or
        // load-more indicator on success; failures close it directly in loadArticles.
        adapter.setLoadListener(this::onLoadFinished);
        adapter.setListener(this::onItemClick);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = this.getIntent().getStringExtra("key_user_id");
        initTitleBar();

        // The adapter starts with an empty list, and the header is attached before any data
        // arrives, so the empty placeholder sits above the rows.
        adapter = new PgcNewsAdapter(this, new ArrayList<>(), true, true);
        rcFriend.setLayoutManager(new LinearLayoutManager(this));
        rcFriend.setAdapter(adapter);
        // The empty placeholder lives inside this header, and only its visibility changes
        // afterwards, on each refresh result.
        View headView = getLayoutInflater().inflate(R.layout.layout_article_detail_not_data_head, null);
        emptyView = headView.findViewById(R.id.rl_not_data);
        emptyView.setBackgroundColor(getResources().getColor(R.color.app_bg_new));
        adapter.setHeaderView(headView);
    }


    private void initTitleBar() {
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        finish();
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // The two requests are not chained, so the title may update before or after the list, and
        // an account failure does not block the articles.
        loadAccount();
        loadArticles(LoadType.REFRESH);
    }

    /**
     * 加载更多
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadArticles(LoadType.LOAD);
    }

    /**
     * 加载完成
     */
    private void onLoadFinished(LoadType loadType, int refreshCount, int loadCount) {
        // refreshCount is forwarded as the result count; loadCount is not used here.
        finishLoad(loadType, smartLayout, refreshCount);
    }


    /**
     * item 点击回调
     */
    private void onItemClick(PgcNewsBean bean, int position) {
        // The two trailing nulls mean no channel id or name is attached to the jump from this
        // page.
        AdJumpUtils.jump(this, bean.getId(), bean.getTitle(), bean.getJumpType(), bean.getJumpValue(),
                bean.getJumpData(), null, null);
    }


    /**
     * 加载文章列表
     */
    private void loadArticles(LoadType loadType) {
        // Only a refresh restarts from page 1; load-more keeps the counter left by the last
        // success.
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        call = ApiClient.getInstance().getUserArticleList(userId, page, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(
                this) {
            @Override
            public void onFail(String message, int status) {
                // A count of 0 stops the spinner without rows. page is left unchanged, so the next
                // attempt asks for the same page again.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> baseBeanResponse) {
                // When isE() is true, the body carries an encrypted string that is decrypted and
                // parsed into a BaseDataResponse wrapper, and the list is taken from getData.
                // Otherwise the list comes from getResult().getData().
                if (baseBeanResponse.body().isE()) {
                    BaseDataResponse<List<PgcNewsBean>> baseResponse = new Gson().fromJson(DecryptUtils.decrypt(baseBeanResponse.body().getEncrypt()), new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {
                    }.getType());
                    dataList = baseResponse.getData();
                } else {
                    dataList = baseBeanResponse.body().getResult().getData();
                }
                if (loadType == LoadType.REFRESH) {
                    // The placeholder is updated only on refresh; an empty load-more page leaves
                    // it as it was.
                    emptyView.setVisibility(CollectionUtils.isEmpty(dataList) ? View.VISIBLE : View.GONE);
                    adapter.setData(dataList);
                } else {
                    adapter.addData(dataList);
                }
                adapter.notifyDataSetChanged();
                // The counter advances even when the returned page is empty. For example, a
                // refresh requests page 1 and leaves 2, a load-more then requests 2 and leaves 3.
                page++;
            }
        });
    }


    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, PersonalCenterPgcActivity.class);
        intent.putExtra("key_user_id", userId);
        return intent;
    }

    /**
     * 获取头部信息
     */
    private void loadAccount() {
        // Failures and errors are ignored, so the title keeps whatever it showed before.
        ApiClient.getInstance().getAccountInfo(userId, new ApiCallback<BaseResponse<ZhangXinHaoBean>>(this) {
            @Override
            public void onFail(String message, int status) {
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(Response<BaseResponse<ZhangXinHaoBean>> baseBeanResponse) {
                if (baseBeanResponse.body().isE()) {
                    // Unlike the article list, the decrypted JSON is parsed straight into
                    // ZhangXinHaoBean with no data wrapper.
                    account = new Gson().fromJson(DecryptUtils.decrypt(baseBeanResponse.body().getEncrypt()), new TypeToken<ZhangXinHaoBean>() {
                    }.getType());
                } else {
                    account = baseBeanResponse.body().getResult();
                }
                // Falls back to the fixed label when the account title is null or empty.
                titleBar.setCentreTitle(!TextUtils.isEmpty(account.getTitle()) ? account.getTitle() : "神秘用户");
            }
        });
    }
}
