/*
 * Attaches an activity's layout views to its public fields by id, and later detaches them. The
 * two-argument constructor looks up each required view under one root view and assigns it to the
 * matching field on the target. unbind nulls the same fields and drops the target, and it may run
 * only once per instance.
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

public class FriendAddNewActivity_ViewBinding implements Unbinder {
  private FriendAddNewActivity target;

  @UiThread
  public FriendAddNewActivity_ViewBinding(FriendAddNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendAddNewActivity_ViewBinding(FriendAddNewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not of the requested
    // class. The quoted field text only labels that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTopicAdd = Utils.findRequiredViewAsType(source, R.id.tv_topic_add, "field 'tvTopicAdd'", TextView.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.edClueTitle = Utils.findRequiredViewAsType(source, R.id.ed_clue_title, "field 'edClueTitle'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.ed_clue_content, "field 'mContent'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.mAttachView = Utils.findRequiredViewAsType(source, R.id.recycler_attach, "field 'mAttachView'", RecyclerView.class);
    target.tvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    // This is the only field bound with no type check, so it accepts any View.
    target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddNewActivity target = this.target;
    // A second call throws instead of silently nulling the fields again, because the first call
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTopicAdd = null;
    target.flowLayoutLabel = null;
    target.edClueTitle = null;
    target.mContent = null;
    target.tvSize = null;
    target.mAttachView = null;
    target.tvGallery = null;
    target.tvCamera = null;
    target.tvPermission = null;
    target.viewTransparent = null;
  }
}
