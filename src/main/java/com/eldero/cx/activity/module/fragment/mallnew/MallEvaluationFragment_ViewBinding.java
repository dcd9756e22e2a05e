/*
 * Binds the fragment's comment RecyclerView from the inflated layout, failing with an exception
 * that names the field if the id is missing, and nulls the field again on unbind.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallEvaluationFragment_ViewBinding implements Unbinder {
  private MallEvaluationFragment target;

  @UiThread
  public MallEvaluationFragment_ViewBinding(MallEvaluationFragment target, View view) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(view, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallEvaluationFragment target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
