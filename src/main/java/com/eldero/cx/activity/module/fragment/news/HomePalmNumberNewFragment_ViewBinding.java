/*
 * Binds four views of HomePalmNumberNewFragment from its root view and nulls them again on unbind,
 * which may run only once per binding.
 */
package com.eldero.cx.activity.module.fragment.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePalmNumberNewFragment_ViewBinding implements Unbinder {
  private HomePalmNumberNewFragment target;

  @UiThread
  public HomePalmNumberNewFragment_ViewBinding(HomePalmNumberNewFragment target, View source) {
    this.target = target;

    // rlNotData is not bound here; the fragment takes it from the adapter header instead.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // Each lookup throws if its id is missing or the view has a different type.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePalmNumberNewFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.smartLayout = null;
    target.rcList = null;
  }
}
