/*
 * Lets the user pick one theme from a left list and any number of its topics from a right list,
 * then returns the choice to the caller. start passes a type, an initial theme id and the topics
 * chosen earlier. initView reads them and builds both lists; initData fills the theme list from
 * CategoryCache, marks the theme whose id matches and loads its topics. Picking a theme reloads
 * the right list through TopicApiClient, and tapping a topic flips its selection flag. The title
 * bar's right action returns the selected theme and the flagged topics with RESULT_OK. Selection
 * is kept in each item's isSelect value, not in a separate set.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.module.adapter.FriendTopicSquareThemeAdapter;
import com.eldero.cx.activity.module.adapter.FriendTopicSquareTopicAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.module.model.ThemeLabel;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.eldero.cx.activity.network.TopicApiClient;
import com.eldero.cx.activity.network.callback.ResponseCallback;
import com.eldero.cx.activity.utils.CategoryCache;
import com.eldero.cx.activity.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public class FriendTopicSquareActivity extends BaseActivity {

    public static final int REQUEST_CODE_TOPIC_SQUARE = 13001; // 话题广场
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_square_left)
    public RecyclerView rcvSquareLeft;
    @BindView(R.id.rcv_square_right)
    public RecyclerView rcvSquareRight;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    public int type; // 为 1 时只显示“舞文弄墨”分类，否则隐藏该分类
    public long topicId; // 选择的主题的id
    /**
     * Topics of the theme loaded last. Each successful load replaces this list, and the result is
     * built from it.
     */
    public List<FriendTopic> topics = new ArrayList<>();
    /**
     * Themes shown on the left, after the first cached label is dropped and the type filter is
     * applied.
     */
    public List<ThemeLabel> themeLabels = new ArrayList<>();
    /**
     * Empty list the topic adapter starts with; loaded topics replace it through setDatas.
     */
    public List<FriendTopic> topicItems = new ArrayList<>();
    /**
     * Topics chosen before this screen opened. They are used only to pre-mark topics of the
     * initial theme.
     */
    public List<FriendTopic> selectedTopics = new ArrayList<>();

    public FriendTopicSquareThemeAdapter themeAdapter;
    public FriendTopicSquareTopicAdapter topicAdapter;

    /**
     * Returned as key_theme. It stays null if no label matches the initial id and the user taps
     * none.
     */
    public ThemeLabel selectedTheme;

    @Override
    public int setParentView() {
        return R.layout.activity_friend_topic_square;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Unless passed, type is 0, which hides that label, and the id is -1.
        type = getIntent().getIntExtra("key_type", 0);
        topicId = getIntent().getLongExtra("key_id", -1);
        // Holds the list that start put under key_topics. It is null when the intent has no such
        // extra.
        selectedTopics = (List<FriendTopic>) getIntent().getSerializableExtra("key_topics");
        // Both adapters are created here. initData uses themeAdapter, so it needs these calls to
        // have run first.
        initTitleBar();
        initLeftList();
        initRightList();
    }

    @Override
    public void initData() {
        if (!CollectionUtils.isEmpty(CategoryCache.getThemeLabels())) {
            // Skips the first cached label and keeps the rest. With 5 cached labels, indexes 1..4
            // are shown. They are copied, so the iterator removals below leave the cache whole.
            themeLabels = new ArrayList<>(CategoryCache.getThemeLabels().subList(1, CategoryCache.getThemeLabels().size()));
        }
        // Removes through the iterator so the list can shrink during the walk. For example, labels
        // [A, 舞文弄墨, B] become [A, B] with type 0 and [舞文弄墨] with type 1.
        for (Iterator<ThemeLabel> it = themeLabels.iterator(); it.hasNext(); ) {
            ThemeLabel themeLabel = it.next();
            if (type != 1) {
                if (TextUtils.equals("舞文弄墨", themeLabel.getTitle())) {
                    it.remove();
                }
            } else {
                if (!TextUtils.equals("舞文弄墨", themeLabel.getTitle())) {
                    it.remove();
                }
            }
        }
        // Marks the first label whose id equals the passed id. With the default -1 it finds none
        // unless a label has id -1.
        for (ThemeLabel item : themeLabels) {
            if (item.getId() == topicId) {
                selectedTheme = item;
                item.setIsSelect(1);
                break;
            }
        }
        // themeLabels is a new list by now, not the one given to the adapter in initLeftList, so
        // it must be handed over here.
        themeAdapter.setDatas(themeLabels);
        themeAdapter.notifyDataSetChanged();
        // Topics are loaded even when no label matched, using the passed id as it is.
        loadTopics(topicId);

    }

    @Override
    public void initListener() {

    }

    private void initTitleBar() {
        titleBar.setTitle("话题广场");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setOnLeftClickListener(() -> finish());
        titleBar.setRightText("完成");
        // Collects only the flagged topics of the theme loaded now. Flags set under a theme viewed
        // earlier are left out, because topics was replaced on reload.
        titleBar.setOnRightClickListener(() -> {
            List<FriendTopic> list = new ArrayList<>();
            for (FriendTopic item : topics) {
                if (item.getIsSelect() == 1) {
                    list.add(item);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("key_theme", selectedTheme);
            // Cast because putExtra has no List overload; the list and each FriendTopic in it must
            // be serializable for the intent.
            intent.putExtra("key_topics", (Serializable) list);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void initLeftList() {
        themeAdapter = new FriendTopicSquareThemeAdapter(this, themeLabels);
        rcvSquareLeft.setLayoutManager(new LinearLayoutManager(this));
        rcvSquareLeft.setAdapter(themeAdapter);
        // Makes the tapped theme the only one with isSelect 1, redraws the left list and loads
        // that theme's topics.
        themeAdapter.setOnItemClickListener((view, position) -> {
            selectedTheme = themeAdapter.getDatas().get(position);
            for (ThemeLabel item : themeAdapter.getDatas()) {
                if (selectedTheme.getId() == item.getId()) {
                    item.setIsSelect(1);
                } else {
                    item.setIsSelect(0);
                }
            }
            themeAdapter.notifyDataSetChanged();
            loadTopics(selectedTheme.getId());
        });
    }

    private void initRightList() {
        topicAdapter = new FriendTopicSquareTopicAdapter(this, topicItems);
        rcvSquareRight.setLayoutManager(new LinearLayoutManager(this));
        rcvSquareRight.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((view, position) -> {
            FriendTopic item = topicAdapter.getDatas().get(position);
            // Flips the flag: 0 becomes 1 and any other value becomes 0.
            item.setIsSelect(item.getIsSelect() == 0 ? 1 : 0);
            topicAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 加载分类下的话题
     */
    private void loadTopics(long topicId) {
        TopicApiClient.getInstance().getTopicList(topicId, new ResponseCallback<BaseResponse<List<FriendTopic>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<List<FriendTopic>>> response) {
                topics = response.body().getResult();
                if (topics == null) {
                    topics = new ArrayList<>();
                }
                if (!CollectionUtils.isEmpty(topics)) {
                    updateEmptyView(false);
                    // Earlier choices are restored only when the loaded theme is the one the
                    // screen opened with. The parameter topicId hides the field, so the field is
                    // reached through the qualified name.
                    if (topicId == FriendTopicSquareActivity.this.topicId && !CollectionUtils.isEmpty(selectedTopics)) {
                        for (FriendTopic bean : selectedTopics) {
                            for (FriendTopic item : topics) {
                                // Stops at the first topic with the same id; an earlier choice
                                // with no match in this list is ignored.
                                if (item.getId() == bean.getId()) {
                                    item.setIsSelect(1);
                                    break;
                                }
                            }
                        }
                    }
                    topicAdapter.setDatas(topics);
                    topicAdapter.notifyDataSetChanged();
                } else {
                    updateEmptyView(true);
                }
            }

            @Override
            public void onFail(String message, int code) {
                toastIfResumed("获取分类信息失败");
            }

            @Override
            public void onError(String message) {
                toastIfResumed("获取分类信息失败");
            }
        });
    }

    private void updateEmptyView(boolean isEmpty) {
        // Exactly one of the right list and the empty placeholder is visible at a time.
        rcvSquareRight.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        rlNotData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the screen for a result. The caller receives key_theme and key_topics in
     * onActivityResult under REQUEST_CODE_TOPIC_SQUARE.
     */
    public static void start(Activity context, int type, long topicId, List<FriendTopic> topics) {
        Intent intent = new Intent(context, FriendTopicSquareActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_id", topicId);
        intent.putExtra("key_topics", (Serializable) topics);
        context.startActivityForResult(intent, REQUEST_CODE_TOPIC_SQUARE);
    }
}
