/*
 * Binds each view of the mall notification screen's layout into a field of MallNewNotifyActivity,
 * and unbind later sets all of them back to null. The two-argument constructor looks up each id
 * under the given root view and casts it to the field's type. The one-argument constructor uses
 * the activity window's decor view as that root. unbind can run only once, because it clears
 * target before releasing the views.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNewNotifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; a null value marks the bindings as already
   * cleared.
   */
  private MallNewNotifyActivity target;

  public MallNewNotifyActivity_ViewBinding(MallNewNotifyActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found; the content view must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public MallNewNotifyActivity_ViewBinding(MallNewNotifyActivity target, View source) {
    this.target = target;

    // Each lookup is by id under source and is cast to the field's declared class, so the layout
    // must contain every id with a compatible view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    // The divider views viewShop, viewSC and viewZJ are bound as plain View with no cast.
    target.viewShop = Utils.findRequiredView(source, R.id.view_shop, "field 'viewShop'");
    target.rlSC = Utils.findRequiredViewAsType(source, R.id.rl_sc, "field 'rlSC'", RelativeLayout.class);
    target.tvSC = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSC'", TextView.class);
    target.viewSC = Utils.findRequiredView(source, R.id.view_sc, "field 'viewSC'");
    target.rlZJ = Utils.findRequiredViewAsType(source, R.id.rl_zj, "field 'rlZJ'", RelativeLayout.class);
    target.tvZJ = Utils.findRequiredViewAsType(source, R.id.tv_zj, "field 'tvZJ'", TextView.class);
    target.viewZJ = Utils.findRequiredView(source, R.id.view_zj, "field 'viewZJ'");
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_msg_list, "field 'mRecyclerView'", MsgRecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", ChatInputLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    MallNewNotifyActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target before releasing the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every bound field lets the activity drop its view references.
    target.titleBar = null;
    target.rlShop = null;
    target.tvShop = null;
    target.viewShop = null;
    target.rlSC = null;
    target.tvSC = null;
    target.viewSC = null;
    target.rlZJ = null;
    target.tvZJ = null;
    target.viewZJ = null;
    target.smartLayout = null;
    target.rcList = null;
    target.mRecyclerView = null;
    target.mInputLayout = null;
    target.tvPermission = null;
  }
}
