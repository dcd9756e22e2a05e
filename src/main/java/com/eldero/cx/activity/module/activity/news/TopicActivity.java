/*
 * Shows a topic page with a header image and title, a flow of channel labels, and one article list
 * grouped by channel under a floating section header. initView reads the topic and channel extras
 * and wires the label adapter. initData requests the topic detail, and on success the detail fills
 * topicDetail and then drives showTopicInfo, updateLabels and setupChannels, in that order. The
 * scroll listener and the label click share topicDetail, labelList, stickyList and currentLabel:
 * scrolling selects the label of the visible channel and moves the floating header, while clicking
 * a label scrolls to that channel's first article. Page-enter and page-exit reports go out only
 * once a detail has been stored.
 */
package com.eldero.cx.activity.module.activity.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.activity.BaseShareActivity;
import com.eldero.cx.activity.module.adapter.ThemeLabelAdapter;
import com.eldero.cx.activity.module.adapter.TopicAdapter;
import com.eldero.cx.activity.module.dialog.LoadingHelper;
import com.eldero.cx.activity.module.model.PgcNewsBean;
import com.eldero.cx.activity.module.model.StickyBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.TopicDetailBean;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.utils.AdJumpUtils;
import com.eldero.cx.activity.utils.AnalyticsUtils;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;
import com.eldero.cx.activity.utils.LayoutUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 专题列表详情<br>
 */
@SuppressWarnings("unchecked")
public class TopicActivity extends BaseActivity {

    private String topicId;
    private String topicTitle;

    private String channelId; //父页面栏目id 用于统计上报
    private String channelName; //父页面栏目名 用于统计上报
    private TopicDetailBean topicDetail;
    /**
     * The same list instance is handed to labelAdapter in initView. updateLabels refills it in
     * place, so reassigning the field would leave the adapter showing a stale list.
     */
    private List<ThemeLabel> labelList = new ArrayList<>();
    /**
     * Records the id and title of the channel currently under the floating header; it is set in
     * setupChannels and updated on scroll.
     */
    private ThemeLabel currentLabel = new ThemeLabel();
    private ThemeLabelAdapter labelAdapter;
    /**
     * Flattened rows, one per article, built in buildStickyList. scrollToLabel searches it by
     * channel title, and it stays null until a detail has loaded.
     */
    private List<StickyBean> stickyList;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;

    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;

    @BindView(R.id.tv_more)
    public TextView tvMore;

    @BindView(R.id.rl_sticky)
    public RelativeLayout rlSticky;

    @BindView(R.id.tv_sticky_header_view)
    public TextView tvStickyHeaderView;

    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;


    /**
     * Every extra is read back in initView under the same key; channelId and channelName are only
     * forwarded to analytics and to article jumps.
     */
    public static Intent createIntent(Context context, String topicId, String topicTitle, String channelId, String channelName) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("key_id", topicId);
        intent.putExtra("key_title", topicTitle);
        intent.putExtra("key_channel_id", channelId);
        intent.putExtra("key_channel_name", channelName);
        return intent;
    }

    public static void start(Activity activity, String topicId, String topicTitle, String channelId, String channelName) {
        activity.startActivity(createIntent(activity, topicId, topicTitle, channelId, channelName));
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_topic;
    }

    @Override
    public void initData() {
        //网络请求专题详情页数据
        loadTopicDetail();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topicId = this.getIntent().getStringExtra("key_id");
        topicTitle = this.getIntent().getStringExtra("key_title");
        channelId = this.getIntent().getStringExtra("key_channel_id");
        channelName = this.getIntent().getStringExtra("key_channel_name");
        setupTitleBar();
        // The intent title is shown at once as a placeholder; showTopicInfo later replaces it with
        // the server title.
        tvName.setText(topicTitle);
        labelAdapter = new ThemeLabelAdapter(R.layout.item_flowlayout_topic_theme_label, labelList, null);
        labelAdapter.setItemSpacing(20);
        flowLayoutLabel.setAdapter(labelAdapter);
        // A label tap scrolls the list to the first row of that label's channel.
        labelAdapter.setOnLabelClickListener(this::scrollToLabel);
        // Sizes the header image to a 16:9 aspect ratio.
        LayoutUtils.setAspectRatio(this, rivImage, 0, 1,
                16, 9);
        // The activity itself handles tvMore clicks, but setupChannels hides tvMore.
        tvMore.setOnClickListener(this);
    }

    /**
     * 导航栏
     */
    private void setupTitleBar() {
        titleBar.setCentreTitle(topicTitle);
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(this::goBack);
    }

    private void goBack() {
        finish();
    }

    /**
     * 加载专题详情 频道数据
     */
    private void loadTopicDetail() {
        LoadingHelper.show(this);
        ApiClient.getInstance().getTopicDetail(topicId,
                new ApiCallback<BaseResponse<TopicDetailBean>>(
                        this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<TopicDetailBean>> baseBeanResponse) {
                        // A missing result stops everything here, except on the encrypted path.
                        // Then there is no share button, no labels, no list and no page-enter
                        // report.
                        if (!baseBeanResponse.body().isE() && baseBeanResponse.body().getResult() == null) {
                            return;
                        }
                        // On the encrypted path, the decrypted JSON is parsed straight into
                        // TopicDetailBean with no wrapper.
                        if (baseBeanResponse.body().isE()) {
                            topicDetail = new Gson().fromJson(DecryptUtils.decrypt(baseBeanResponse.body().getEncrypt()), new TypeToken<TopicDetailBean>() {
                            }.getType());
                        } else {
                            topicDetail = baseBeanResponse.body().getResult();
                        }
                        // The share button is added only when the detail has a non-empty share
                        // URL.
                        if (!TextUtils.isEmpty(topicDetail.getShareUrl())) {
                            titleBar.setRightImg(R.drawable.icon_app_title_more);
                            titleBar.setRightImgClickListener(v -> share());
                        }
                        // The order matters: updateLabels fills labelList before setupChannels
                        // installs the scroll listener, which selects labels by channel index.
                        showTopicInfo();
                        updateLabels();
                        setupChannels();
                        AnalyticsUtils.reportPageEnter(topicId, topicTitle, topicDetail.getShareUrl(),
                                channelId, channelName);
                    }

                    @Override
                    public void onFail(String message, int status) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 布局赋值
     */
    private void showTopicInfo() {
        // Overwrites the intent title, so later shares and the page-exit report use the server
        // title.
        topicTitle = topicDetail.getTitle();
        tvName.setText(topicDetail.getTitle());
        titleBar.setCentreTitle(topicDetail.getTitle());
        ImageLoader.load(this, topicDetail.getTopPic(), rivImage);
    }

    private void share() {
        if (topicDetail != null) {
            // Shares the title, share picture and share URL of the loaded detail; the description
            // argument is null.
            BaseShareActivity.startShare(this, 5, topicId, topicDetail.getTitle(),
                    null, topicDetail.getSharePic(), topicDetail.getShareUrl());
        }
    }

    /**
     * 专题标签列表赋值
     */
    private void updateLabels() {
        // The list is cleared and refilled rather than replaced, so labelAdapter keeps the same
        // backing list.
        labelList.clear();
        for (int i = 0; i < topicDetail.getChannelList().size(); i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(topicDetail.getChannelList().get(i).getId());
            label.setTitle(topicDetail.getChannelList().get(i).getTitle());
            labelList.add(label);
        }
        // The first channel is selected by default, matching the header text that setupChannels
        // sets.
        if (!CollectionUtils.isEmpty(labelList)) {
            labelAdapter.setSelected(labelList.get(0));
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * 根据返回给的频道列表构造新的列表数据，包含频道标题，以及频道下的新闻列表，
     */
    public List<StickyBean> buildStickyList() {
        // Flattens channels into rows, giving each article one StickyBean with its channel's id
        // and title. For example, channel A with 2 articles and channel B with 1 give rows A, A,
        // B. A channel with no articles adds no rows, so its label has nothing to scroll to.
        stickyList = new ArrayList<>();
        for (int i = 0; i < topicDetail.getChannelList().size(); i++) {
            for (int j = 0; j < topicDetail.getChannelList().get(i).getArticleList().size(); j++) {
                stickyList.add(new StickyBean(topicDetail.getChannelList().get(i).getId(),
                        topicDetail.getChannelList().get(i).getTitle(), false,
                        topicDetail.getChannelList().get(i).getArticleList().get(j)));
            }
        }
        return stickyList;
    }


    /**
     * 专题新闻列表构造
     */
    private void setupChannels() {
        // Before any scrolling, the floating header shows the first channel's title, or nothing
        // when there are no channels.
        tvStickyHeaderView.setText(!CollectionUtils.isEmpty(topicDetail.getChannelList()) ? topicDetail.getChannelList().get(0).getTitle() : "");
        tvMore.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(topicDetail.getChannelList())) {
            currentLabel.setId(topicDetail.getChannelList().get(0).getId());
            currentLabel.setTitle(topicDetail.getChannelList().get(0).getTitle());
        }
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        // buildStickyList also stores the rows in stickyList, which scrollToLabel relies on.
        final TopicAdapter adapter = new TopicAdapter(this, buildStickyList());
        rcvList.setAdapter(adapter);
        addStickyScrollListener();
        adapter.setListener(new TopicAdapter.OnTopicItemListener() {
            @Override
            public void onItemMoreClick(StickyBean data, int position) {

            }

            @Override
            public void onItemClick(StickyBean data, int position) {
                PgcNewsBean newsBean = data.newsBean;
                AdJumpUtils.jump(TopicActivity.this, newsBean.getId(), newsBean.getTitle(),
                        newsBean.getJumpType(), newsBean.getJumpValue(), newsBean.getJumpData(),
                        channelId, channelName);
            }
        });
    }

    /**
     * 新闻列表悬浮view滚动监听
     */
    private void addStickyScrollListener() {
        rcvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row at the list's top-left corner decides the current section; a row counts
                // only when its content description is set, and that description is compared with
                // channel titles.
                View stickyInfoView = recyclerView.findChildViewUnder(0, 0);

                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    // The work runs only when the section changes, not on every scrolled pixel.
                    if (!TextUtils.equals(tvStickyHeaderView.getText(), stickyInfoView.getContentDescription())) {
                        tvStickyHeaderView.setText(stickyInfoView.getContentDescription());
                        int currentP = 0; //当前选中的列表
                        // The loop does not stop at a match, so if two channels share a title the
                        // last one wins. With no match, currentP stays 0 and the first label is
                        // selected.
                        for (int i = 0; i < topicDetail.getChannelList().size(); i++) {
                            if (stickyInfoView.getContentDescription().equals(topicDetail.getChannelList().get(i).getTitle())) {
                                currentP = i;
                                currentLabel.setId(topicDetail.getChannelList().get(i).getId());
                                currentLabel.setTitle(topicDetail.getChannelList().get(i).getTitle());
                            }
                        }
                        tvMore.setVisibility(View.GONE);
                        labelAdapter.setSelected(labelList.get(currentP));
                        labelAdapter.notifyDataSetChanged();
                    }
                }
                // The row 1 px below the floating bar decides whether an approaching header pushes
                // the bar up.
                View stickyHeader = recyclerView.findChildViewUnder(0, rlSticky.getHeight() + 1);
                if (stickyHeader != null && stickyHeader.getTag() != null) {
                    int headType = (Integer) stickyHeader.getTag();
                    int rlMoveY = stickyHeader.getTop();
                    // 2、3 为列表项在 tag 中标记的两种头部类型
                    if (headType == 2) {
                        // Example: with a 40 px bar and the next header's top at 30, the
                        // translation becomes -10, so the bar slides up as the header arrives. At
                        // a top of 0 or less, the bar resets to 0.
                        if (rlMoveY > 0) {
                            rlMoveY -= rlSticky.getMeasuredHeight();
                            rlSticky.setTranslationY(rlMoveY);
                        } else {
                            rlSticky.setTranslationY(0);
                        }

                    } else if (headType == 3) {
                        rlSticky.setTranslationY(0);
                    }
                }
            }
        });
    }

    /**
     * 顶部标签点击后列表滚动定位
     */
    private void scrollToLabel(ThemeLabel label) {
        // Does nothing for an empty title or when no rows exist.
        if (TextUtils.isEmpty(label.getTitle()) || stickyList.size() <= 0) {
            return;
        }
        for (int i = 0; i < stickyList.size(); i++) {
            // The match is by title, not by id, and the first matching row is that channel's first
            // article.
            if (label.getTitle().equals(stickyList.get(i).title)) {
                scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * 列表滚动行定位
     */
    private void scrollToPosition(int index) {
        RecyclerView.LayoutManager manager = rcvList.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(index, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit is reported only when a detail was stored, using topicTitle, which after
        // loading holds the server title.
        if (topicDetail != null) {
            AnalyticsUtils.reportPageExit(topicId, topicTitle, topicDetail.getShareUrl(),
                    1.0, channelId, channelName);
        }
    }
}
