/*
 * Binds one message of a customer service chat into a row that has a right-hand user bubble and a
 * left-hand service bubble. bindCustomerService shows exactly one side, chosen by the bean's type.
 * On the service side it then picks which of these are visible: the header text, the two question
 * lists, the answer text and the more row. The nested RecyclerViews are only shown or hidden here;
 * no adapters or items are set on them.
 */
package com.eldero.cx.activity.module.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseViewHolder;
import com.eldero.cx.activity.module.model.CustomerServiceBean;
import com.eldero.cx.activity.utils.UserManager;
import com.eldero.cx.activity.utils.glide.ImageLoader;
import com.eldero.cx.activity.weights.CircleImageView;

import com.blankj.utilcode.util.CollectionUtils;

/**
 * Chat row that shows either the user'CollectionUtils message on the right or a service message on the left.
 */
public class CustomerServiceHolder extends BaseViewHolder {


    @BindView(R.id.rl_chat_left)
    public RelativeLayout rlChatLeft;
    @BindView(R.id.tv_service_head_content)
    public TextView tvServiceHeadContent;
    @BindView(R.id.rcv_list_question)
    public RecyclerView rcvListQuestion;
    @BindView(R.id.rcv_list_question_son)
    public RecyclerView rcvListQuestionSon;
    @BindView(R.id.tv_question_son)
    public TextView tvQuestionSon;
    @BindView(R.id.rl_question_more)
    public RelativeLayout rlQuestionMore;
    @BindView(R.id.rl_chat_right)
    public RelativeLayout rlChatRight;
    @BindView(R.id.civ_right_head)
    public CircleImageView civRightHead;
    @BindView(R.id.tv_right_msg)
    public TextView tvRightMsg;


    public CustomerServiceHolder(@NonNull View itemView) {
        super(itemView);
    }


    public void bindCustomerService(CustomerServiceBean customerServiceBean, Context context) {
        // Type 1 is the user side. Every other type value, including 0, goes to the service side.
        if (customerServiceBean.getType() == 1) {
            // 右侧 用户消息
            rlChatLeft.setVisibility(View.GONE);
            rlChatRight.setVisibility(View.VISIBLE);
            // The avatar comes from the static UserManager.userInfo and not from the bean, so
            // every user bubble shows the same head. An empty avatar falls back to the default
            // drawable.
            if (!TextUtils.isEmpty(UserManager.userInfo.getAvatar())){
                ImageLoader.loadImage(context,UserManager.userInfo.getAvatar(),civRightHead);
            }else {
                civRightHead.setImageResource(R.drawable.icon_default_user_head);
            }
            // A null or empty content shows placeholder text instead of an empty bubble.
            tvRightMsg.setText(!TextUtils.isEmpty(customerServiceBean.getContent()) ? customerServiceBean.getContent() : "。。。");
        } else {
            // 左侧 服务消息
            rlChatLeft.setVisibility(View.VISIBLE);
            rlChatRight.setVisibility(View.GONE);
            // The three checks below run in order and do not exclude each other, so a later match
            // overrides the visibility set by an earlier one. For example, a bean with both a
            // question list and an answer ends with only the answer text shown.
            if (!CollectionUtils.isEmpty(customerServiceBean.getCustomerQuestionBeanList())) {
                // 常见问题
                tvServiceHeadContent.setVisibility(View.VISIBLE);
                tvServiceHeadContent.setText(customerServiceBean.getContent());
                rcvListQuestion.setVisibility(View.VISIBLE);
                rcvListQuestionSon.setVisibility(View.GONE);
                tvQuestionSon.setVisibility(View.GONE);
                rlQuestionMore.setVisibility(View.VISIBLE);
            }
            if (!CollectionUtils.isEmpty(customerServiceBean.getQuestionList())) {
                // 问题引导
                tvServiceHeadContent.setVisibility(View.VISIBLE);
                tvServiceHeadContent.setText(customerServiceBean.getContent());
                rcvListQuestion.setVisibility(View.GONE);
                rcvListQuestionSon.setVisibility(View.VISIBLE);
                tvQuestionSon.setVisibility(View.GONE);
                rlQuestionMore.setVisibility(View.GONE);
            }
            // When none of the three checks match, the service-side child views keep the
            // visibility they had before this call.
            if (!TextUtils.isEmpty(customerServiceBean.getAnswer())) {
                // 服务回复
                tvServiceHeadContent.setVisibility(View.GONE);
                rcvListQuestion.setVisibility(View.GONE);
                rcvListQuestionSon.setVisibility(View.GONE);
                tvQuestionSon.setVisibility(View.VISIBLE);
                tvQuestionSon.setText(customerServiceBean.getAnswer());
                rlQuestionMore.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public void init() {

    }
}
