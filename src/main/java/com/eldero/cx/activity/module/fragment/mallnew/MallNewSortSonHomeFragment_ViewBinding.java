/*
 * Binds the list view of MallNewSortSonHomeFragment from the root view into its rcList field and
 * clears that field on unbind; the banner is not bound here because the fragment inflates it
 * itself.
 */
package com.eldero.cx.activity.module.fragment.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class MallNewSortSonHomeFragment_ViewBinding implements Unbinder {
  private MallNewSortSonHomeFragment target;

  @UiThread
  public MallNewSortSonHomeFragment_ViewBinding(MallNewSortSonHomeFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallNewSortSonHomeFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
