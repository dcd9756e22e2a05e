/*
 * Shows one topic page: it reads a topic id and title from its launch intent, fetches the topic
 * detail, then fills a header, a flow layout of channel labels and a RecyclerView of articles
 * grouped by channel. The labels, the sticky rows and the pinned header all come from the same
 * channel list, so they share its order: label i matches channel i, and sticky rows follow the
 * channels in order. Scrolling updates the pinned header, the selected label and currentLabel, and
 * tapping a label scrolls to that channel's first row. Article taps are routed by type to article,
 * browser, video, nested topic or service screens.
 */
package com.eldero.cx.activity.module.activity;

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

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.TopicAdapter;
import com.eldero.cx.activity.module.model.BannerBean;
import com.eldero.cx.activity.module.model.NewsBean;
import com.eldero.cx.activity.module.model.StickyBean;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.module.model.TopicDetailBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.module.adapter.ClueLabelAdapter;
import com.eldero.cx.activity.module.dialog.CommonDialog;
import com.eldero.cx.activity.module.dialog.LoadingDialog;
import com.eldero.cx.activity.network.ApiManager;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.analytics.Analytics;
import com.eldero.cx.activity.utils.LoginChecker;
import com.eldero.cx.activity.utils.ListUtils;
import com.eldero.cx.activity.utils.MiniProgramLauncher;
import com.eldero.cx.activity.utils.PriceFormatter;
import com.eldero.cx.activity.utils.WebAppUtils;
import com.eldero.cx.activity.utils.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TopicActivity extends BaseActivity {
    /**
     * The bound views below are assigned by TopicActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.riv_image)
    public RoundedImageView rivImage;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.flow_layout_label)
    public FlowLayout flowLayoutLabel;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;
    @BindView(R.id.rl_sticky)
    public RelativeLayout rlSticky;
    @BindView(R.id.tv_sticky_header_view)
    public TextView tvStickyHeaderView;
    @BindView(R.id.tv_more)
    public TextView tvMore;

    /**
     * Extra keys shared by createIntent and initView.
     */
    private static final String TOPIC_ID = "key_id";
    private static final String TOPIC_TITLE = "key_title";
    public int topicId;
    public String title;
    public List<BannerBean> banners = new ArrayList<>();
    /**
     * Set only by a successful load; share() does nothing while it is still null.
     */
    public TopicDetailBean topicDetail;
    /**
     * Cleared and refilled on each load with one entry per channel, in channel order, so the
     * scroll listener can pick a label by channel index.
     */
    public List<ThemeLabel> labels = new ArrayList<>();
    /**
     * Channel opened by tv_more; empty at first, then set to the first channel on load and to the
     * pinned channel while scrolling.
     */
    public ThemeLabel currentLabel = new ThemeLabel();
    public ClueLabelAdapter labelAdapter;
    /**
     * Flattened channel and article rows given to TopicAdapter; scrollToSticky searches it by
     * channel title.
     */
    public List<StickyBean> stickyList;

    public static void start(Activity activity, int id, String title) {
        activity.startActivity(createIntent(activity, id, title));
    }

    public static Intent createIntent(Context context, int id, String title) {
        Intent pIntent = new Intent(context, TopicActivity.class);
        pIntent.putExtra(TOPIC_ID, id);
        pIntent.putExtra(TOPIC_TITLE, title);
        return pIntent;
    }

    @Override
    public int setParentView() {
        return R.layout.activity_topic;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // topicId falls back to 0 when the extra is absent; the intent title is shown only until
        // bindHeader replaces it with the server title.
        topicId = getIntent().getIntExtra(TOPIC_ID, 0);
        title = getIntent().getStringExtra(TOPIC_TITLE);
        setupTitleBar();
        tvName.setText(title);

        //标签
        labelAdapter = new ClueLabelAdapter(R.layout.item_flowlayout_topic_theme_label, labels, 0L);
        // rebuildLabels later clears and refills this same labels list, then notifies the adapter.
        labelAdapter.setItemSize(20);
        flowLayoutLabel.setAdapter(labelAdapter);
        // A tapped label scrolls the list to the first row of the channel with the same title.
        labelAdapter.setOnLabelClickListener(this::scrollToSticky);

        // The activity itself is the listener; doOnClick below matches the tv_more id.
        tvMore.setOnClickListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        loadTopic();
    }

    private void setupTitleBar() {
        titleBar.setTitle(title);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightIcon(R.drawable.icon_more);
        // share() does nothing until the topic has loaded, so the right icon has no effect before
        // then.
        titleBar.setOnRightClickListener(() -> share());
    }

    @Override
    public void doOnClick(View v) {
        if (v.getId() == R.id.tv_more) {
            // Opens the full list for currentLabel, which the scroll listener keeps in step with
            // the pinned channel.
            NewsListActivity.start(this, currentLabel.getId(), currentLabel.getTitle());
        }
    }

    private void loadTopic() {
        LoadingDialog.showLoading(this);
        ApiManager.getInstance().getTopicDetail(topicId, new ApiCallback<BaseResponse<TopicDetailBean>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<TopicDetailBean>> response) {
                // A response whose result is null is ignored and leaves the page as it was. Labels
                // are rebuilt before the channel list is set up, so the scroll listener, which
                // selects labels by channel index, sees a label list that matches the channels.
                if (response.body().getResult() != null) {
                    topicDetail = response.body().getResult();
                    bindHeader();
                    rebuildLabels();
                    setupChannelList();
                }
            }

            @Override
            public void onError(String s) {
                // A null error text is replaced by a fixed fallback message.
                toastIfResumed(s == null ? "获取专题信息失败" : s);
            }

            @Override
            public void onFail(String s, int responseCode) {
                toastIfResumed(s == null ? "获取专题信息失败" : s);
            }
        });
    }

    private void bindHeader() {
        title = topicDetail.getTitle();
        tvName.setText(topicDetail.getTitle());
        titleBar.setTitle(topicDetail.getTitle());
        rivImage.setCornerRadius(8, 8, 8, 8);
        ImageLoader.load(this, topicDetail.getIcon(), rivImage);
    }

    private void rebuildLabels() {
        // build dynamic labels
        labels.clear();
        // Builds one label per channel in order; for example, channels A, B and C give labels A, B
        // and C at indexes 0 to 2, and A is preselected.
        for (int i = 0; i < topicDetail.getChannelList().size(); i++) {
            ThemeLabel label = new ThemeLabel();
            label.setId(topicDetail.getChannelList().get(i).getId());
            label.setTitle(topicDetail.getChannelList().get(i).getTitle());
            labels.add(label);
        }
        // With no channels nothing is selected, but the adapter is still notified so that old
        // labels disappear.
        if (!ListUtils.isEmpty(labels)) {
            labelAdapter.setSelectedLabel(labels.get(0));
        }
        labelAdapter.notifyDataSetChanged();
    }

    private void setupChannelList() {
        // With an empty channel list the header text is empty and tv_more is hidden; otherwise
        // both reflect the first channel until scrolling changes them.
        tvStickyHeaderView.setText(!ListUtils.isEmpty(topicDetail.getChannelList()) ? topicDetail.getChannelList().get(0).getTitle() : "");
        tvMore.setVisibility(!ListUtils.isEmpty(topicDetail.getChannelList()) && topicDetail.getChannelList().get(0).isHasMore() ? View.VISIBLE : View.GONE);
        if (!ListUtils.isEmpty(topicDetail.getChannelList())) {
            currentLabel.setId(topicDetail.getChannelList().get(0).getId());
            currentLabel.setTitle(topicDetail.getChannelList().get(0).getTitle());
        }
        // A new layout manager, a new adapter and a new scroll listener are attached each time
        // this runs.
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        TopicAdapter topicAdapter = new TopicAdapter(this, buildStickyList());
        rcvList.setAdapter(topicAdapter);
        addScrollListener();
        //发现跟多和文章点击
        topicAdapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onMoreClick(StickyBean stickyBean, int i) {
                //查看更多
                NewsListActivity.start(TopicActivity.this, stickyBean.id, stickyBean.title);
            }

            @Override
            public void onItemClick(StickyBean stickyBean, int i) {
                // Routing goes by newsBean type: 1 opens content by its content type, 2 becomes a
                // service label for handleLabelClick, 3 opens another TopicActivity, and any other
                // value does nothing.
                NewsBean newsBean = stickyBean.newsBean;
                if (newsBean.getType() == 1) {
                    // Content type 1 opens the article, 2 opens the link in the browser, 3 opens
                    // the video, and 4 needs a login and then shows either the grade dialog or the
                    // formatted link.
                    if (newsBean.getContentType() == 1) {
                        ArticleDetailActivity.start(TopicActivity.this, newsBean.getId());
                    } else if (newsBean.getContentType() == 2) {
                        SimpleBrowserActivity.start(TopicActivity.this, newsBean.getTitle(), newsBean.getLink(), 1);
                    } else if (newsBean.getContentType() == 3) {
                        VideoActivity.start(TopicActivity.this, newsBean.getId(), 1);
                    } else if (newsBean.getContentType() == 4) {
                        // When checkLogin returns false, nothing more happens here.
                        if (LoginChecker.checkLogin(TopicActivity.this)) {
                            if (newsBean.getNeedRealName() == 1 && LoginChecker.currentUser.getAuthSign() != 0) {
                                showGradeDialog();
                            } else {
                                SimpleBrowserActivity.startWithOptions(TopicActivity.this, "", PriceFormatter.formatUrl(newsBean.getLink()), "", "", 1);
                            }
                        }
                    }
                } else if (newsBean.getType() == 2) {
                    // Copies the article's service fields into a ThemeLabel so that a service tap
                    // and this tap take the same path.
                    ThemeLabel label = new ThemeLabel(newsBean.getServiceId(),
                            newsBean.getTitle(),
                            newsBean.getLink(),
                            newsBean.getNeedRealName(),
                            newsBean.getAppletsSign(),
                            newsBean.getUserName(),
                            newsBean.getPath());
                    handleLabelClick(label);
                } else if (newsBean.getType() == 3) {
                    TopicActivity.start(TopicActivity.this, newsBean.getId(), newsBean.getTitle());
                }
            }
        });
    }

    private void addScrollListener() {
        rcvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top child carries its channel title as its content description; a new title
                // there means that another channel has reached the header.
                View stickyInfoView = recyclerView.findChildViewUnder(0f, 0f);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    // Comparing with the current header text skips the channel search and the
                    // label refresh on scroll events that stay inside the same channel.
                    if (!TextUtils.equals(tvStickyHeaderView.getText(), stickyInfoView.getContentDescription())) {
                        tvStickyHeaderView.setText(stickyInfoView.getContentDescription());
                        boolean hasMore = false;
                        int position = 0;
                        // Finds the channel with that title. With duplicate titles the last match
                        // wins; with no match, position stays 0 and hasMore stays false.
                        for (int i = 0; i < topicDetail.getChannelList().size(); i++) {
                            if (stickyInfoView.getContentDescription().equals(topicDetail.getChannelList().get(i).getTitle())) {
                                hasMore = topicDetail.getChannelList().get(i).isHasMore();
                                currentLabel.setId(topicDetail.getChannelList().get(i).getId());
                                currentLabel.setTitle(topicDetail.getChannelList().get(i).getTitle());
                                position = i;
                            }
                        }
                        tvMore.setVisibility(!hasMore ? View.GONE : View.VISIBLE);
                        // position can index labels because rebuildLabels made one label per
                        // channel, in the same order.
                        labelAdapter.setSelectedLabel(labels.get(position));
                        labelAdapter.notifyDataSetChanged();
                    }
                }
                // Looks at the row just below the pinned header and reads its tag. Tag 2 pushes
                // the header up as that row nears it, tag 3 resets the header, and any other tag
                // leaves it where it is.
                View lastItemView = recyclerView.findChildViewUnder(0, rlSticky.getHeight() + 1);
                if (lastItemView != null) {
                    if (lastItemView.getTag() != null) {
                        int dataPosition = (int) lastItemView.getTag();
                        int lastItemTop = lastItemView.getTop();
                        if (dataPosition == 2) {
                            if (lastItemTop > 0) {
                                int lastItemViewHeight = rlSticky.getMeasuredHeight();
                                // For example, a header 48 px tall and a row whose top is at 30
                                // give an offset of -18, so the header slides up by 18 px. Once
                                // the top reaches 0 or less, the offset resets to 0.
                                int offset = lastItemTop - lastItemViewHeight;
                                rlSticky.setTranslationY(offset);
                            } else {
                                rlSticky.setTranslationY(0);
                            }
                        } else if (dataPosition == 3) {
                            rlSticky.setTranslationY(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes one row per article, and each row carries its channel's id, title and hasMore. For
     * example, channels with 2 and 3 articles give 5 rows, with indexes 0 and 1 from the first
     * channel. A channel with no articles adds no rows.
     */
    public List<StickyBean> buildStickyList() {
        stickyList = new ArrayList<>();
        // build data list for sticky header view
        for (int i = 0; i < topicDetail.getChannelList().size(); i++) {
            for (int j = 0; j < topicDetail.getChannelList().get(i).getArticleList().size(); j++) {
                stickyList.add(new StickyBean(topicDetail.getChannelList().get(i).getId(),
                        topicDetail.getChannelList().get(i).getTitle(),
                        topicDetail.getChannelList().get(i).isHasMore(),
                        topicDetail.getChannelList().get(i).getArticleList().get(j)));
            }
        }
        return stickyList;
    }

    /**
     * The negative button closes the dialog with no action, and the positive button opens
     * GradeActivity. Back and outside touches also dismiss it.
     */
    private void showGradeDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage(getString(R.string.dialog_grade_message));
        builder.setNegativeButton("暂不", null);
        builder.setPositiveButton(R.string.user_grade, (dialog, which) -> {
            GradeActivity.start(TopicActivity.this);
        });
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.create().show();
    }

    private void share() {
        if (topicDetail != null) {
            BaseShareActivity.start(this, 1, topicId, topicDetail.getTitle(), null, topicDetail.getIcon(), topicDetail.getShareUrl());
        }
    }

    private void scrollToSticky(ThemeLabel label) {
        // Scrolls to the first row whose channel title equals the label title. An empty title or
        // an empty list does nothing, and with no match the list stays where it is.
        if (!TextUtils.isEmpty(label.getTitle()) && stickyList.size() > 0) {
            for (int i = 0; i < stickyList.size(); i++) {
                if (label.getTitle().equals(stickyList.get(i).title)) {
                    scrollToPosition(i);
                    break;
                }
            }
        }
    }

    private void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = rcvList.getLayoutManager();
        // An offset of 0 puts the row at the top edge, so the following scroll event lets the
        // listener move the header and label to that channel.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        }
    }

    //跳转服务
    private void handleLabelClick(ThemeLabel label) {
        // Nothing happens unless checkLogin returns true. The grade dialog replaces the service
        // when getNeedRealName is 1 and getAuthSign is not 0.
        if (LoginChecker.checkLogin(this)) {
            if (label.getNeedRealName() == 1 && LoginChecker.currentUser.getAuthSign() != 0) {
                //需要实名认证
                showGradeDialog();
            } else {
                // The click report has empty callbacks, and opening the service does not wait for
                // it.
                ApiManager.getInstance().reportServiceClick(label.getId(), new ApiCallback<BaseResponse<String>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<String>> response) {

                    }

                    @Override
                    public void onError(String s) {

                    }

                    @Override
                    public void onFail(String s, int responseCode) {

                    }
                });
                Analytics.onEvent(this, "EVENT_SERVICE_CLICKS", getString(R.string.event_service_clicks));
                // getAppletsSign picks the launcher: 1 opens a mini program by user name and path,
                // 2 opens getSurl as a web app, and any other value opens the formatted getSurl in
                // the browser.
                if (label.getAppletsSign() == 1) {
                    //打开原生小程序
                    MiniProgramLauncher.launch(this, label.getUserName(), label.getPath());
                } else if (label.getAppletsSign() == 2) {
                    //打开h5小程序
                    WebAppUtils.open(this, label.getSurl());
                } else {
                    SimpleBrowserActivity.start(this, label.getTitle(), PriceFormatter.formatUrl(label.getSurl()), 2);
                }
            }
        }
    }
}
