/*
 * Shows a paged list of news items for one column, whose id and title arrive as intent extras
 * written by start. initData starts an automatic refresh. The refresh and load-more listeners both
 * call loadData, which resets the page on refresh and otherwise sends the last loaded item's
 * search time as a cursor. Responses replace or extend the adapter's data. Failures call
 * finishLoad with a count of zero. Tapping an item routes by its type and content type to an
 * article, browser page, video, service or topic screen.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.ArticleDetailActivity;
import com.eldero.cx.activity.module.activity.GradeActivity;
import com.eldero.cx.activity.module.activity.SimpleBrowserActivity;
import com.eldero.cx.activity.module.activity.VideoActivity;
import com.eldero.cx.activity.module.adapter.NewsAdapter;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.StringUtils;
import com.eldero.cx.activity.utils.UserConfig;
import com.eldero.cx.activity.utils.ZXServiceUtils;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcList;
    /**
     * Not bound by ButterKnife; it is looked up in the header view inflated in initView, so it
     * stays null until initView has run.
     */
    public RelativeLayout notDataLayout;

    /**
     * One-based page number. It is reset to 1 on refresh and incremented only in onSucceed, so a
     * failed load leaves it unchanged and the next load-more asks for the same page again.
     */
    public int page = 1;
    public NewsAdapter adapter;
    public String columnId;
    public String columnTitle;

    @Override
    public int setParentView() {
        return R.layout.activity_base_list_bg;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        columnId = getIntent().getStringExtra("key_id");
        columnTitle = getIntent().getStringExtra("key_title");
        initTitleBar();
        adapter = new NewsAdapter(this, new ArrayList<>(), false, true);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.setAdapter(adapter);
        // The header carries the no-data placeholder above the list rows; onSucceed toggles its
        // visibility after each refresh.
        View headView = getLayoutInflater().inflate(R.layout.layout_not_data_head, null);
        notDataLayout = headView.findViewById(R.id.rl_not_data);
        adapter.setHeaderView(headView);

    }

    private void initTitleBar() {
        titleBar.setCentreTitle(columnTitle);
        titleBar.setLeftImg(R.drawable.icon_back);
        titleBar.setLeftClickListener(() -> {
            finish();
        });
    }

    @Override
    public void initData() {
        // The first load goes through the refresh listener registered in initListener, so it
        // shares the REFRESH path of loadData.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        smartLayout.setOnRefreshListener(layout -> {
            loadData(LoadType.REFRESH);
        });
        smartLayout.setOnLoadMoreListener(layout -> {
            loadData(LoadType.LOAD);
        });

        // The adapter reports a load's type and item count, and finishLoad receives them together
        // with smartLayout to close the refresh or load-more state.
        adapter.setLoadListener((type, count, total) -> {
            finishLoad(type, smartLayout, count);
        });

        adapter.setOnItemClickListener((view, position) -> {
            NewsBean bean = (NewsBean) adapter.getData().get(position);
            // Type 1 branches on content type: 1 opens the article by id, 2 opens the link in a
            // browser, 3 opens a video, and 4 opens the formatted link only after checkLogin
            // passes. Type 2 is opened as a service and type 3 as a topic; any other value does
            // nothing.
            if(bean.getType() == 1){
                if(bean.getContentType() == 1){
                    ArticleDetailActivity.launch(this, bean.getId());
                }else if(bean.getContentType() == 2) {
                    SimpleBrowserActivity.startBrowser(NewsListActivity.this, bean.getTitle(), bean.getLink(), 1);
                }else if(bean.getContentType() == 3){
                    VideoActivity.startVideoActivityWithType(this, bean.getId(), 1);
                } else if (bean.getContentType() == 4) {
                    if(UserConfig.checkLogin(this)){
                        // When the item needs real-name status and the user's auth sign is not 0,
                        // the grade dialog is shown instead of the page.
                        if(bean.getNeedRealName() == 1 && UserConfig.mUserBasicInfo.getAuthSign() != 0){
                            showGradeDialog();
                            return;
                        }
                        SimpleBrowserActivity.startWithExtras(this,"", StringUtils.formatUrl(bean.getLink()),"","",1);
                    }
                }
            }else if(bean.getType() == 2){
                ThemeLabel themeLabel = new ThemeLabel(bean.getServiceId(),bean.getTitle(),bean.getLink(),bean.getNeedRealName(),bean.getAppletsSign(),bean.getUserName(),bean.getPath());
                ZXServiceUtils.openService(this,themeLabel);
            }else if(bean.getType() == 3){
                TopicActivity.start(this,bean.getId(),bean.getTitle());
            }
        });
    }

    /**
     * The positive button opens GradeActivity; the negative button has no listener, and the dialog
     * can also be cancelled by back or an outside touch.
     */
    private void showGradeDialog() {
        BaseAlertDialog.Builder builder = new BaseAlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不",null);
        builder.setPositiveButton(R.string.user_grade,(dialog, which) -> {
            GradeActivity.start(this);
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    public static void start(Activity context, String columnId, String columnTitle) {
        Intent starter = new Intent(context, NewsListActivity.class);
        starter.putExtra("key_id",columnId);
        starter.putExtra("key_title", columnTitle);
        context.startActivity(starter);
    }

    /**
     * 获取数据
     */
    private void loadData(final LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            page = 1;
        }
        // The search time of the last item already loaded is sent along with the page number. When
        // the list is empty or on a refresh it is sent as null, so a refresh starts without a cursor.
        call = FastNetWork.getInstance().getNewsList(false, page, columnId, (loadType == LoadType.REFRESH || CollectionUtils.isEmpty(adapter.getData()) ? null : ((NewsBean) adapter.getData().get(adapter.getData().size() - 1)).getSearchTime()), new ResponseCallBack<BaseResponse<List<NewsBean>>>(this) {
            @Override
            public void onSucceed(Response<BaseResponse<List<NewsBean>>> response) {
                // On a refresh, a null or empty result shows the no-data header and the result
                // replaces the adapter data; on a load-more it is appended.
                List<NewsBean> data = response.body().getData();
                if (loadType == LoadType.REFRESH) {
                    notDataLayout.setVisibility(CollectionUtils.isEmpty(data)? View.VISIBLE:View.GONE);
                    adapter.setData(data);
                } else {
                    adapter.addData(data);
                }
                adapter.notifyDataSetChanged();
                // Incremented after every success, even when the page came back empty.
                page++;
            }

            @Override
            public void onFailed(String message, int errorCode) {
                // Both failure paths end the pending refresh or load-more with a count of 0 and
                // leave page and the list untouched.
                finishLoad(loadType, smartLayout, 0);
            }

            @Override
            public void onNetworkError(String message) {
                finishLoad(loadType, smartLayout, 0);
            }

        });
    }
}
