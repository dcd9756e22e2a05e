/*
 * Shows one topic: a header with its title, counts and logo, and a paged list of related posts
 * under pull-to-refresh and load-more. The topic id arrives as the "key_id" extra read in
 * initView. Each refresh runs loadTopicNews and loadTopicDetail side by side. The detail result is
 * kept in topic, which the scroll listener, the share button and the dragging button all read.
 * Scrolling fades in the title area's background over a fixed distance, and the header image moves
 * with both pull and scroll, sharing headerOffset and scrollY between the two listeners.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.adapter.FriendNewAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.network.system.BaseDataResponse;
import com.eldero.cx.activity.network.system.BasePageResponse;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.JudgeNestedScrollView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.callback.PageApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 话题详情
 */
public class FriendTopicDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.iv_header)// scrollview的背景，处理拉起的频道顶部背景拉伸
    public ImageView ivHeader;

    @BindView(R.id.scrollView)
    public JudgeNestedScrollView scrollView;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    @BindView(R.id.rl_dragging)
    public RelativeLayout rlDragging;
    @BindView(R.id.dragging_btn)
    public DraggingButton imgBtn;

    private FriendNewAdapter<PgcNewsBean> adapter;

    /**
     * Page to request next. It is set to 1 on refresh and advanced by one after each successful
     * load, so a failed request is retried with the same page.
     */
    private int pageIndex = 1;

    /*顶部bar控件 高度*/
    public int titleBarHeight = 0;

    /*图片拉伸高度*/
    private int headerOffset = 0;

    /*滚动条移动距离*/
    private int scrollY = 0;

    private String topicId;

    private FriendTopic topic;//详情对象
    private List<PgcNewsBean> topicList;//话题上相关新闻列表

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_friend_topic_details;
    }

    @Override
    public void initData() {
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        this.smartLayout.setOnRefreshListener(this::onRefresh);
        this.smartLayout.setOnLoadMoreListener(this::onLoadMore);
        // The adapter is created in initView, so these calls rely on initView having run first.
        this.adapter.setLoadListener(this::onLoadStateChanged);
        this.adapter.setOnItemClickListener(this::onItemClick);
        this.adapter.setListener(new FriendNewAdapter.OnNewsActionListener() {
            @Override
            public void onHeaderClick(PgcNewsBean newsListBean, int position) {
                if (!TextUtils.isEmpty(newsListBean.getUserId())) {

                    PersonalCenterUgcActivity.start(FriendTopicDetailsActivity.this, newsListBean.getUserId());
                }
            }

            @Override
            public void onTopicClick(PgcNewsBean newsListBean, FriendTopic topic) {

                // Opens a new instance of this screen for the tapped topic, on top of the current
                // one.
                start(FriendTopicDetailsActivity.this, topic.getId());
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Must match the "key_id" extra written by start and createIntent. If the extra is absent,
        // topicId is null and is passed as is to both requests.
        topicId = getIntent().getStringExtra("key_id");
        initTitleBar();
        this.adapter = new FriendNewAdapter(this, new ArrayList<>(),true);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(this.adapter);

        imgBtn.setOnClickListener(this);
        smartLayout.setOnMultiPurposeListener(new
               SimpleMultiPurposeListener() {
                   @Override
                   public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                       // The header image follows half the pull distance, less the clamped scroll.
                       // For example, a 200 px pull with scrollY 40 gives a translation of 100 -
                       // 40 = 60 px.
                       headerOffset = offset/2;
                       ivHeader.setTranslationY(headerOffset - scrollY);

                       // The title area fades out as the pull grows and is fully transparent once
                       // percent reaches 1.
                       rlTitle.setAlpha(1-Math.min(percent, 1));
                   }
               });

        // Posted so the height is read after the first layout pass; before layout, getHeight()
        // returns 0.
        rlTitle.post(this::measureTitleBar);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public int lastScrollY = 0;

            //具体的变透明的距离 这里可以自己定义
            public int threshold = SizeUtils.dp2px(60);
            // Keeps only the RGB bits of the top bar color, so a fresh alpha byte can be OR-ed in
            // for each scroll position.
            public int topBarColor = ContextCompat.getColor(getApplicationContext(), R.color.app_top_bg) & 0x00ffffff;


            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // lastScrollY holds the previous clamped position and so never exceeds threshold.
                // The else branch runs only after a scroll has reached threshold, and fading
                // resumes on the first event after scrolling back.
                if(lastScrollY < threshold){//小于一定距离 都是透明或者渐变
                    // Reassigns the parameter, so the field on the next line and lastScrollY both
                    // receive the clamped value.
                    scrollY = Math.min(threshold, scrollY);
                    FriendTopicDetailsActivity.this.scrollY = scrollY > threshold ? threshold : scrollY;
                    // Multiplication and division bind before the shift, so alpha is
                    // scrollY*255/threshold. With a 180 px threshold, scrollY 90 gives alpha 127
                    // and scrollY 180 gives 255, fully opaque.
                    rlTitle.setBackgroundColor(FriendTopicDetailsActivity.this.scrollY * 255/threshold<<24 | topBarColor);
                    ivHeader.setTranslationY(headerOffset - FriendTopicDetailsActivity.this.scrollY);
                    titleBar.setCentreTitle("");
                }else{//显示导航标题
                    // Past the threshold the bar shows the topic title with a "#" prefix. It stays
                    // empty if the detail has not loaded yet.
                    titleBar.setCentreTitle(topic != null ? "#"+topic.getTitle() : "");
                }
                lastScrollY = scrollY;
            }
        });


        // Starts fully transparent, matching a scroll position of zero.
        rlTitle.setBackgroundColor(0x00000000);

    }

    /*测量titleBar 的高度*/
    private void measureTitleBar() {
        titleBarHeight = rlTitle.getHeight();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Both requests go out together and fill the list and the header independently. Only the
        // list request's callbacks call finishLoad.
        loadTopicNews(LoadType.REFRESH);
        loadTopicDetail();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadTopicNews(LoadType.LOAD);
    }

    private void onItemClick(View view, int position) {
        // Opens the post whose id is at the tapped position of the adapter's current data.
        FriendDetailActivity.start(this, adapter.getData().get(position).getId());
    }

    private void onLoadStateChanged(LoadType type, int displayCount, int totalCount) {
        finishLoad(type, smartLayout, displayCount);
    }

    private void loadTopicNews(final LoadType type) {

        if (type == LoadType.REFRESH) {// 刷新
            pageIndex = 1;
        }

        call = ApiClient.getInstance().getTopicNews(pageIndex, topicId, new PageApiCallback<BasePageResponse<List<PgcNewsBean>>>(this) {

            @Override
            public void onSuccess(Response<BasePageResponse<List<PgcNewsBean>>> response) {
                // Encrypted responses decrypt to a BaseDataResponse wrapper, so getData() yields
                // the list in both branches.
                if(response.body().isE()){
                    BaseDataResponse<List<PgcNewsBean>> data = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<BaseDataResponse<List<PgcNewsBean>>>() {}.getType());
                    topicList = data.getData();
                }else{
                    topicList = response.body().getResult().getData();
                }
                // Only a refresh toggles the empty state: an empty or null first page shows
                // rlNotData and hides the list. A load-more appends without touching either view.
                if (type == LoadType.REFRESH) {
                    rlNotData.setVisibility(CollectionUtils.isEmpty(topicList) ? View.VISIBLE : View.GONE);
                    rcvList.setVisibility(CollectionUtils.isEmpty(topicList) ? View.GONE : View.VISIBLE);
                    adapter.setData(topicList);
                } else {
                    adapter.addData(topicList);
                }
                adapter.notifyDataSetChanged();
                // Advanced after every success, including an empty page.
                pageIndex++;
            }

            @Override
            public void onError(String message, int code) {

                // pageIndex is not advanced here, so the next load-more asks for the same page
                // again.
                finishLoad(type, smartLayout, 0);
            }

            @Override
            public void onFailure(String message) {

                finishLoad(type, smartLayout, 0);
            }
        });
    }

    /**
     * 启动专题详情界面
     */
    public static void start(Activity activity, String id) {

        // Launches directly from an Activity. createIntent below builds the same Intent with the
        // same extra for callers that launch it themselves.
        Intent i = new Intent(activity, FriendTopicDetailsActivity.class);
        i.putExtra("key_id", id);
        activity.startActivity(i);
    }

    /**
     * 生成打开话题详情的Intent
     */
    public static Intent createIntent(Context context, String id) {

        Intent i = new Intent(context, FriendTopicDetailsActivity.class);
        i.putExtra("key_id", id);
        return i;
    }

    /*获取topic话题详情*/
    private void loadTopicDetail(){
        // On failure or error nothing changes, and topic keeps its last value. On the first load
        // that value is null, so the dragging button and the share icon stay inactive.
        ApiClient.getInstance().getTopicDetail(this.topicId, new ApiCallback<BaseResponse<FriendTopic>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<FriendTopic>> response) {
                if(response.body().isE()){
                    topic = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()),
                            new TypeToken<FriendTopic>() {}.getType());
                }else{
                    topic = response.body().getResult();
                }
                // A null topic leaves the header and rlDragging as they were.
                if (topic != null) {
                    rlDragging.setVisibility(View.VISIBLE);
                    tvName.setText("#"+topic.getTitle());
                    // Fills the string resource with the topic's count and read values.
                    tvContent.setText(getString(R.string.friend_user_topic_click,topic.getCount(), topic.getRead()));
                    ImageLoader.display(FriendTopicDetailsActivity.this, topic.getLogo(), ivHead);
                    // The share icon is added only when the topic has a non-empty share URL.
                    if (!TextUtils.isEmpty(topic.getShareUrl())) {
                        titleBar.setRightImg(R.drawable.icon_friend_topic_share);
                        titleBar.setRightImgClickListener(view -> {

                            onShareClick(view);
                        });
                    }
                    ivHeader.setImageResource(R.drawable.icon_friend_clue_details_bg);

                }
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onError(String message, int status) {

            }

            private void onShareClick(View view){
                // Reads the activity's topic field at click time, passing its "#"-prefixed title,
                // logo and share URL.
                BaseShareActivity.startShare(FriendTopicDetailsActivity.this, 3, "0", "#" + topic.getTitle(), null, topic.getLogo(), topic.getShareUrl());
            }
        });
    }

    private void initTitleBar () {
        // Stays empty until scrolling passes the threshold in the scroll listener.
        titleBar.setCentreTitle("");
        //设置左边按钮
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void doOnClick(View view) {

        int id = view.getId();
        if (id == R.id.dragging_btn) {

            // Does nothing until the topic detail has loaded and the user is logged in.
            if (topic == null) {
                return;
            }
            if (!UserManager.isLogin(this)) {

                return;
            }
            // This local list shadows the topicList field, which stays untouched. It carries this
            // topic as the only entry of the new PgcNewsBean handed to FriendAddNewActivity.
            List<FriendTopic> topicList = new ArrayList<>();
            topicList.add(topic);

            PgcNewsBean newsBean = new PgcNewsBean();
            newsBean.setTopicList(topicList);
            FriendAddNewActivity.startWithNews(this, newsBean);
        }
    }
}
