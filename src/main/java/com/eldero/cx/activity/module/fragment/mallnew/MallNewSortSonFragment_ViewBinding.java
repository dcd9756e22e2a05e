/*
 * Binds the two views of MallNewSortSonFragment: the constructor finds the refresh layout and the
 * list in the given root view and stores them in the fragment's fields, and unbind clears both
 * fields.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNewSortSonFragment_ViewBinding implements Unbinder {
  private MallNewSortSonFragment target;

  @UiThread
  public MallNewSortSonFragment_ViewBinding(MallNewSortSonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another view type; the quoted text
    // names the field in that error.
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewSortSonFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartLayout = null;
    target.rcList = null;
  }
}
