/*
 * Lets the user pick one topic from a list fetched from the server and hands the picks back to the
 * caller. A caller opens it through start with its current selection. initView reads that
 * selection and builds the title bar and list, then initData fetches topics, marks the one
 * matching the first passed-in topic, and fills the adapter. Tapping a row selects it and clears
 * the others. The right title-bar action returns every flagged topic under KEY_TOPICS with
 * RESULT_OK, while back finishes without setting a result.
 */
package com.eldero.cx.activity.module.activity.friend;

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
import com.eldero.cx.activity.module.adapter.FriendTopicSquareTopicAdapter;
import com.eldero.cx.activity.module.model.FriendTopic;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.CollectionUtils;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class FriendTopicSquareActivity extends BaseActivity {

    /**
     * One extra key serves both for the incoming selection and for the returned one, so the caller
     * reads its result under the same key it sent.
     */
    private static final String KEY_TOPICS = "key_topics";

    /** 跳转请求码 */
    public static final int REQUEST_CODE_TOPICS = 13001;

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.rcv_square_right)
    public RecyclerView rcvSquareRight;
    @BindView(R.id.rl_not_data)
    public RelativeLayout rlNotData;

    /**
     * Built in initRecyclerView; loadTopics and onTopicClick both use it, so initView has to run
     * before any topic response is handled.
     */
    private FriendTopicSquareTopicAdapter topicAdapter;

    /**
     * Replaced as a whole on each successful load, and scanned by onCompleteClick for entries
     * whose isSelect is 1.
     */
    private List<FriendTopic> topics = new ArrayList<>();
    /**
     * Empty list the adapter starts with, until loadTopics passes the fetched topics through
     * setData.
     */
    private List<FriendTopic> displayTopics= new ArrayList<>();
    /**
     * Selection passed in by the caller; only its first element is consulted, to preselect the
     * topic with the same id.
     */
    private List<FriendTopic> selectedTopics = new ArrayList<>();


    @Override
    public void initData() {
        loadTopics();
    }

    /**
     * Fetches the topic list; onFail and onError do nothing, so a failed request leaves the list
     * and empty view as they were.
     */
    private void loadTopics() {
        ApiClient.getInstance().getTopicList(new ApiCallback<BaseResponse<List<FriendTopic>>>(this) {
            @Override
            public void onFail(String msg, int code) {

            }

            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(Response<BaseResponse<List<FriendTopic>>> response) {
               // isE chooses the source: either an encrypted payload that is decrypted and parsed
               // with Gson as a list of topics, or the plain result.
               topics = response.body().isE() ? new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt())
                       , new TypeToken<List<FriendTopic>>() {}.getType())
                       : response.body().getResult();
               // Null guard so the emptiness check here and the loop in onCompleteClick never meet
               // a null list.
               if (topics == null) {
                   topics = new ArrayList<>();
               }
               if(!CollectionUtils.isEmpty(topics)){
                   setEmptyViewVisible(false);
                   // 默认选中传入的第一个话题
                   if(!CollectionUtils.isEmpty(selectedTopics)){
                       // The search stops at the first id match, so only one topic is flagged even
                       // if ids repeat; passing [B, C] into [A, B, C] marks B only.
                       for (FriendTopic topic : topics) {
                           if(TextUtils.equals(topic.getId(),selectedTopics.get(0).getId())){
                            topic.setIsSelect(1);
                            break;
                           }
                       }
                   }
                   topicAdapter.setData(topics);
                   topicAdapter.notifyDataSetChanged();
               }else {
                   // An empty response hides the list and shows the no-data placeholder instead.
                   setEmptyViewVisible(true);
               }
            }
        });
    }

    /**
     * Sets the two views to opposite states, so exactly one of the list and the placeholder is
     * visible.
     */
    private void setEmptyViewVisible(boolean visible) {
        rcvSquareRight.setVisibility(visible ? View.GONE : View.VISIBLE);
        rlNotData.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The cast needs the caller's list to be Serializable at runtime; otherwise it throws
     * ClassCastException before the activity starts.
     */
    public static void start(Activity activity, List<FriendTopic> selectedTopics){
        Intent intent = new Intent(activity, FriendTopicSquareActivity.class);
        intent.putExtra(KEY_TOPICS, (Serializable) selectedTopics);
        activity.startActivityForResult(intent, REQUEST_CODE_TOPICS);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Null when the activity was opened without the extra.
        selectedTopics = (List<FriendTopic>) getIntent().getSerializableExtra(KEY_TOPICS);
        initTitleBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        topicAdapter = new FriendTopicSquareTopicAdapter(this, displayTopics);
        rcvSquareRight.setLayoutManager(new LinearLayoutManager(this));
        rcvSquareRight.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((v,pos) -> onTopicClick(v,pos));
    }

    private void initTitleBar() {
        titleBar.setCentreTitle("话题广场");
        titleBar.setLeftImg(R.drawable.icon_app_title_back);
        titleBar.setLeftClickListener(() -> onBackClick());

        titleBar.setRightText("完成");
        titleBar.setRightTextClickListener(() -> onCompleteClick());
    }

    /**
     * Single select by id: each row whose id equals the tapped row's gets 1 and the rest get 0.
     * Tapping B in [A, B, C] leaves only B flagged, and rows sharing B's id would be flagged too.
     */
    private void onTopicClick(View view, int position){
        FriendTopic clickTopic = topicAdapter.getData().get(position);
        for (FriendTopic topic : topicAdapter.getData()) {
            if(TextUtils.equals(topic.getId(),clickTopic.getId())){
                topic.setIsSelect(1);
            }else {
                topic.setIsSelect(0);
            }
        }
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public int setParentView() {
        return R.layout.activity_friend_topic_square;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void onBackClick(){
        finish();
    }

    /**
     * Collects the flagged topics from topics in list order. The result is empty if nothing was
     * tapped and nothing was preselected, and it is still returned with RESULT_OK.
     */
    private void onCompleteClick(){
        List<FriendTopic> selectTopics = new ArrayList<>();
        for (FriendTopic topic : topics) {
            if(topic.getIsSelect() == 1){
                selectTopics.add(topic);
            }
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_TOPICS, (Serializable) selectTopics);
        setResult(RESULT_OK, intent);
        finish();
    }
}
