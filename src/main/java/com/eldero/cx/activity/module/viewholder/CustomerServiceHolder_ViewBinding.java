/*
 * Links a CustomerServiceHolder to its layout. The constructor looks up nine views by id under the
 * source view, checks each view's type and stores it in the holder's matching public field. The
 * binding keeps the holder in target so that unbind can reach it and set each field back to null,
 * and each binding supports only one unbind.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class CustomerServiceHolder_ViewBinding implements Unbinder {
  private CustomerServiceHolder target;

  @UiThread
  public CustomerServiceHolder_ViewBinding(CustomerServiceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view is not of the given class. A layout change must therefore keep these ids and view
    // types.
    target.rlChatLeft = Utils.findRequiredViewAsType(source, R.id.rl_chat_left, "field 'rlChatLeft'", RelativeLayout.class);
    target.tvServiceHeadContent = Utils.findRequiredViewAsType(source, R.id.tv_service_head_content, "field 'tvServiceHeadContent'", TextView.class);
    target.rcvListQuestion = Utils.findRequiredViewAsType(source, R.id.rcv_list_question, "field 'rcvListQuestion'", RecyclerView.class);
    target.rcvListQuestionSon = Utils.findRequiredViewAsType(source, R.id.rcv_list_question_son, "field 'rcvListQuestionSon'", RecyclerView.class);
    target.tvQuestionSon = Utils.findRequiredViewAsType(source, R.id.tv_question_son, "field 'tvQuestionSon'", TextView.class);
    target.rlQuestionMore = Utils.findRequiredViewAsType(source, R.id.rl_question_more, "field 'rlQuestionMore'", RelativeLayout.class);
    target.rlChatRight = Utils.findRequiredViewAsType(source, R.id.rl_chat_right, "field 'rlChatRight'", RelativeLayout.class);
    target.civRightHead = Utils.findRequiredViewAsType(source, R.id.civ_right_head, "field 'civRightHead'", CircleImageView.class);
    target.tvRightMsg = Utils.findRequiredViewAsType(source, R.id.tv_right_msg, "field 'tvRightMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceHolder target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChatLeft = null;
    target.tvServiceHeadContent = null;
    target.rcvListQuestion = null;
    target.rcvListQuestionSon = null;
    target.tvQuestionSon = null;
    target.rlQuestionMore = null;
    target.rlChatRight = null;
    target.civRightHead = null;
    target.tvRightMsg = null;
  }
}
