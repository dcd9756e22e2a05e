/*
 * Shows a two-column grid of brand-column items that are loaded page by page, with pull-to-refresh
 * and load-more. Both gestures go through loadData. It resets or advances the shared pageNum,
 * reads the response (decrypting it first when flagged), and then replaces or appends the
 * adapter's rows. Tapping a row opens HomeVideoColumnDetailActivity with that item's fields plus
 * the source id and name that launch placed in the Intent. initView must run before initListener,
 * because the listeners attach to the adapter that initView creates.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.HomeVideoColumnListAdapter;
import com.eldero.cx.activity.module.model.ZhangXinHaoBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import com.jude.swipbackhelper.SwipeBackHelper;
/**
 * 品牌栏目列表
 */
public class HomeVideoColumnListActivity extends BaseActivity {

    /**
     * Read from the "key_id" and "key_name" extras. The request does not use them; they are only
     * forwarded to the detail screen when a row is tapped.
     */
    private String sourceId;
    private String sourceName;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented only after a successful
     * response, so a failed load-more asks for the same page again. For example, a refresh fetches
     * page 1 and leaves 2; the next load-more fetches page 2 and leaves 3.
     */
    private int pageNum = 1;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;

    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    /**
     * Holds only the most recently parsed page; the accumulated rows live in the adapter.
     */
    private List<ZhangXinHaoBean> dataList;
    private HomeVideoColumnListAdapter adapter;

    @Override
    public int setParentView() {
        return R.layout.activity_home_video_column_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is turned off, so the title bar's back button is the exit this class wires
        // up.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        sourceId = getIntent().getStringExtra("key_id");
        sourceName = getIntent().getStringExtra("key_name");
        initTitleBar();
        rcvList.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts empty; rows arrive only through loadData.
        adapter = new HomeVideoColumnListAdapter(this, new ArrayList<>());
        rcvList.setAdapter(adapter);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Starts a refresh from code, so the first page loads through the same onRefresh path as a
        // user pull, once the listener from initListener is registered.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        smartLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // Apart from the failure callbacks in loadData, this listener is the only caller of
        // finishLoad here; onSuccess itself never calls it.
        adapter.setLoadListener((type, position, extra) -> onLoadStateChanged(type, position, extra));
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("品牌栏目");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> exit());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(LoadType.REFRESH);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(LoadType.LOAD);
    }

    private void onLoadStateChanged(LoadType type, int position, int extra) {
        finishLoad(type, smartLayout, position);
    }

    private void onItemClick(View view, int position) {
        // Looks up the tapped row in the adapter's full list, so position indexes
        // adapter.getData(). sourceId and sourceName are passed on unchanged.
        HomeVideoColumnDetailActivity.start(this, adapter.getData().get(position).getZhangxinhaoId(), adapter.getData().get(position).getTitle(), adapter.getData().get(position).getAbout(), (ArrayList) adapter.getData().get(position).getPicList(), sourceId, sourceName);
    }

    private void loadData(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            pageNum = 1;
        }
        // The request takes the current pageNum and a size argument of 10. Its handle is kept in
        // the inherited call field.
        call = ApiClient.getInstance().getZhangXinHaoList(pageNum, 10, new PageApiCallback<BasePageResponse<List<ZhangXinHaoBean>>>(this) {
            @Override
            public void onFail(String msg, int errorType) {
                // Failure and error both end the indicator with 0 and leave pageNum and the
                // adapter untouched.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onError(String errMsg) {
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onSuccess(Response<BasePageResponse<List<ZhangXinHaoBean>>> response) {
                // When the body is flagged as encrypted, the payload from getEncrypt() is
                // decrypted to JSON and parsed as BaseDataResponse. Its getData() yields the same
                // list type that the plain path reads from getResult().
                if (response.body().isE()) {
                    // 响应加密时先解密再解析
                    String json = DecryptUtils.decrypt(response.body().getEncrypt());
                    BaseDataResponse<List<ZhangXinHaoBean>> listBaseDataResponse = new Gson().fromJson(json, new TypeToken<BaseDataResponse<List<ZhangXinHaoBean>>>() {
                    }.getType());
                    dataList = listBaseDataResponse.getData();
                } else {
                    dataList = response.body().getResult().getData();
                }

                // A refresh replaces all rows and a load-more appends to them; either way, the
                // whole list is then redrawn.
                if (loadType == LoadType.REFRESH) {
                    adapter.setData(dataList);
                } else {
                    adapter.addData(dataList);
                }
                adapter.notifyDataSetChanged();
                // Advances even when the returned page is empty.
                pageNum++;
            }
        });
    }

    private void exit() {
        finish();
    }

    /**
     * Writes the same "key_id" and "key_name" extras that initView reads; renaming a key on only
     * one side breaks the hand-off.
     */
    public static void launch(Activity context, String key_id, String key_name) {
        Intent intent = new Intent(context, HomeVideoColumnListActivity.class);
        intent.putExtra("key_id", key_id);
        intent.putExtra("key_name", key_name);
        context.startActivity(intent);
    }
}
