/*
 * Binds the views of the post page's layout to the matching fields of FriendAddActivity and later
 * clears them. The one-argument constructor searches the activity's whole window and hands off to
 * the two-argument one, which fills each field by resource id through ButterKnife's required
 * lookups. Those lookups stop binding at the first id that is absent or of the wrong view type.
 * unbind releases every field once and must follow a successful bind; calling it again throws.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;
import com.eldero.cx.activity.weights.WiperSwitch;

public class FriendAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  public FriendAddActivity target;

  @UiThread
  public FriendAddActivity_ViewBinding(FriendAddActivity target) {
    // The decor view is the window's root, so the layout must already be set on the activity or
    // the required lookups below find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendAddActivity_ViewBinding(FriendAddActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name is used only in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvLabelSelect = Utils.findRequiredViewAsType(source, R.id.tv_label_select, "field 'tvLabelSelect'", TextView.class);
    target.tvThemeLabel = Utils.findRequiredViewAsType(source, R.id.tv_theme_label, "field 'tvThemeLabel'", TextView.class);
    target.tvTopicAdd = Utils.findRequiredViewAsType(source, R.id.tv_topic_add, "field 'tvTopicAdd'", TextView.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.edClueTitle = Utils.findRequiredViewAsType(source, R.id.ed_clue_title, "field 'edClueTitle'", EditText.class);
    // The field name does not follow the id here (ed_clue_content binds to mContent), so a rename
    // must change both the id and the quoted name consistently.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ed_clue_content, "field 'mContent'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.mAttachView = Utils.findRequiredViewAsType(source, R.id.recycler_attach, "field 'mAttachView'", RecyclerView.class);
    target.tvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    // The plain findRequiredView has no type check, so this field and the other untyped ones hold
    // a bare View.
    target.mLocationView = Utils.findRequiredView(source, R.id.ll_location, "field 'mLocationView'");
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'mLocationTv'", TextView.class);
    target.llPublishType = Utils.findRequiredView(source, R.id.rl_publish_visiable, "field 'llPublishType'");
    target.wiperSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'wiperSwitch'", WiperSwitch.class);
    target.mUserShowStateView = Utils.findRequiredViewAsType(source, R.id.tv_public_visiable, "field 'mUserShowStateView'", TextView.class);
    target.publishVisiabilityType = Utils.findRequiredViewAsType(source, R.id.tv_visiability_tip, "field 'publishVisiabilityType'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddActivity target = this.target;
    // A second unbind lands here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a failure partway through still leaves the binder
    // marked as unbound.
    this.target = null;

    // Setting each field to null drops the view references so the activity no longer holds its
    // views once unbound.
    target.titleBar = null;
    target.tvLabelSelect = null;
    target.tvThemeLabel = null;
    target.tvTopicAdd = null;
    target.flowLayoutLabel = null;
    target.edClueTitle = null;
    target.mContent = null;
    target.tvSize = null;
    target.mAttachView = null;
    target.tvGallery = null;
    target.tvCamera = null;
    target.mLocationView = null;
    target.mLocationTv = null;
    target.llPublishType = null;
    target.wiperSwitch = null;
    target.mUserShowStateView = null;
    target.publishVisiabilityType = null;
    target.tvPermission = null;
    target.viewTransparent = null;
  }
}
