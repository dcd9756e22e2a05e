/*
 * Shows a chat-style customer-service screen. A pull-to-refresh fetches suggested question groups,
 * and the list is reset to one welcome bubble that carries them, or carries none if the request
 * fails. The adapter reports taps through CustomerServiceListener, and each tap adds a question
 * bubble and a reply bubble to messages, then scrolls to the bottom. initView must run before
 * initListener because it creates the adapter that initListener uses. initData then starts the
 * first refresh, which runs through onRefresh to loadQuestions.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.enums.LoadType;
import com.eldero.cx.activity.module.adapter.CustomerServiceAdapter;
import com.eldero.cx.activity.module.model.CustomerQuestionBean;
import com.eldero.cx.activity.module.model.CustomerServiceBean;
import com.eldero.cx.activity.module.model.QuestionBean;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.eldero.cx.activity.network.ApiClient;
import com.eldero.cx.activity.network.callback.ApiCallback;
import com.eldero.cx.activity.utils.DecryptUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 在线客服
 */
public class CustomerServiceActivity extends BaseActivity{

    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    @BindView(R.id.smart_layout)
    public SmartRefreshLayout smartLayout;
    @BindView(R.id.rcv_list)
    public RecyclerView rcvList;

    /**
     * Created in initView and null until then, so initListener and the list callbacks rely on
     * initView having run first.
     */
    private CustomerServiceAdapter adapter;

    /**
     * Chat history in display order, where type 1 entries are user bubbles and type 0 entries are
     * service bubbles. Each load clears it back to a single welcome entry, and each selection adds
     * two entries.
     */
    private List<CustomerServiceBean> messages = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
    }

    @Override
    public int setParentView() {
        return R.layout.activity_customer_service;
    }


    @Override
    public void initData() {
        // Starts the refresh from code, which fires the listener set in initListener and so runs
        // the first loadQuestions without a user gesture.
        smartLayout.autoRefresh();
    }

    @Override
    public void initListener() {

        // Only one page of questions is fetched, so load-more is turned off and only
        // pull-to-refresh remains.
        smartLayout.setEnableLoadMore(false);
        smartLayout.setOnRefreshListener(this::onRefresh);
        // When the adapter reports a load, the refresh indicator is ended through finishLoad.
        adapter.setLoadListener((type, resultCode, newDataSize) -> onLoadFinished(type, resultCode, newDataSize));
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initTitleBar();

        adapter = new CustomerServiceAdapter(this, new ArrayList<>());
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(adapter);
        adapter.setListener(new CustomerServiceAdapter.CustomerServiceListener() {
            @Override
            public void onMoreClick() {
                APPQuestionSortActivity.start(CustomerServiceActivity.this);
            }

            @Override
            public void onQuestionSelected(QuestionBean questionBean) {

                // 用户提问气泡
                CustomerServiceBean messageQuestion = new CustomerServiceBean();
                // A single question adds two entries: the question text as a type 1 bubble, then
                // its stored answer as a type 0 bubble. Starting from the lone welcome entry, one
                // selection leaves three entries and two selections leave five.
                messageQuestion.setType(1);
                messageQuestion.setContent(questionBean.getQuestion());
                messages.add(messageQuestion);

                // 客服回复气泡
                CustomerServiceBean messageAnswer = new CustomerServiceBean();
                messageAnswer.setType(0);
                // The answer goes into the answer field, not content. The group reply below uses
                // content plus a question list instead.
                messageAnswer.setAnswer(questionBean.getAnswer());
                messages.add(messageAnswer);

                adapter.notifyDataSetChanged();
                // Targets the last adapter position so the newest reply scrolls into view.
                rcvList.smoothScrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onQuestionGroupSelected(String questionTitle, List<QuestionBean> questionBeanList) {

                // 用户提问气泡
                CustomerServiceBean messageQuestion = new CustomerServiceBean();
                messageQuestion.setType(1);
                messageQuestion.setContent(questionTitle);
                messages.add(messageQuestion);

                // 客服回复气泡
                CustomerServiceBean messageAnswer = new CustomerServiceBean();
                messageAnswer.setType(0);
                // The group reply repeats the tapped title as its content and also carries the
                // group's question list.
                messageAnswer.setContent(questionTitle);
                messageAnswer.setQuestionList(questionBeanList);
                messages.add(messageAnswer);

                adapter.notifyDataSetChanged();
                rcvList.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    private void initTitleBar() {

        titleBar.setCentreTitle("在线客服");

        titleBar.setLeftImg(R.drawable.icon_app_title_back);

        titleBar.setLeftClickListener(this::exit);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadQuestions();
    }

    /**
     * Only type and resultCode matter for ending the refresh; newDataSize is not used.
     */
    private void onLoadFinished(LoadType type, int resultCode, int newDataSize) {
        finishLoad(type, smartLayout, resultCode);
    }

    private void exit() {
        finish();
    }

    private void loadQuestions() {
        // The request is kept in the inherited call field. Every outcome rebuilds messages from
        // scratch, so a repeated pull-to-refresh replaces the chat history instead of adding to
        // it.
        call = ApiClient.getInstance().getCustomerQuestions(new ApiCallback<BaseResponse<List<CustomerQuestionBean>>>(this) {
            @Override
            public void onFail(String msg, int code) {
                // Both failure paths stop the refresh with result code 0 and show the welcome
                // bubble without suggestions, so the screen is not left empty.
                finishLoad(LoadType.REFRESH, smartLayout, 0);

                messages.clear();

                CustomerServiceBean messageWelcome = new CustomerServiceBean();
                messageWelcome.setType(0);
                messageWelcome.setContent("您好我是您的专属客服小兴è，如果您有疑问，可以问我哦-猜您想问:");
                messages.add(messageWelcome);

                adapter.setData(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

                finishLoad(LoadType.REFRESH, smartLayout, 0);

                messages.clear();

                CustomerServiceBean messageWelcome = new CustomerServiceBean();
                messageWelcome.setType(0);
                messageWelcome.setContent("您好我是您的专属客服小兴è，如果您有疑问，可以问我哦-猜您想问:");
                messages.add(messageWelcome);

                adapter.setData(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response<BaseResponse<List<CustomerQuestionBean>>> response) {

                List<CustomerQuestionBean> result;
                // For an envelope flagged as encrypted, the decrypted string is parsed by Gson
                // into a List of CustomerQuestionBean; the TypeToken carries the generic type.
                // Otherwise the plain result is used. body() is assumed non-null.
                if (response.body().isE()) {
                    // 加密数据
                    result = new Gson().fromJson(DecryptUtils.decrypt(response.body().getEncrypt()), new TypeToken<List<CustomerQuestionBean>>() {
                    }.getType());
                } else {
                    // 明文数据
                    result = response.body().getResult();
                }

                messages.clear();

                CustomerServiceBean messageWelcome = new CustomerServiceBean();
                messageWelcome.setType(0);
                messageWelcome.setContent("您好我是您的专属客服小兴è，如果您有疑问，可以问我哦-猜您想问:");
                // The fetched groups ride on the welcome bubble itself. Unlike the failure paths,
                // this callback does not call finishLoad.
                messageWelcome.setCustomerQuestionBeanList(result);
                messages.add(messageWelcome);

                adapter.setData(messages);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
