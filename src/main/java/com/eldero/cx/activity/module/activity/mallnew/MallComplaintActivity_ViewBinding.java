/*
 * Connects each bound view field of MallComplaintActivity to its view in the layout, and sets them
 * back to null on unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any given root. Each lookup passes the view id, a field
 * description for the error message and the expected class, so a missing view or a wrong type
 * fails during binding. The ids and types must stay in step with the @BindView annotations and the
 * layout.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallComplaintActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null.
   */
  private MallComplaintActivity target;

  @UiThread
  public MallComplaintActivity_ViewBinding(MallComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallComplaintActivity_ViewBinding(MallComplaintActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.edClueContent = Utils.findRequiredViewAsType(source, R.id.ed_clue_content, "field 'edClueContent'", EditText.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.recyclerAttach = Utils.findRequiredViewAsType(source, R.id.recycler_attach, "field 'recyclerAttach'", RecyclerView.class);
    target.tvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.tvFeedbackText = Utils.findRequiredViewAsType(source, R.id.tv_feedback_text, "field 'tvFeedbackText'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallComplaintActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these fields, for example from a network callback that arrives
    // late, meets null.
    target.titleBar = null;
    target.flowLayoutLabel = null;
    target.edClueContent = null;
    target.tvSize = null;
    target.recyclerAttach = null;
    target.tvGallery = null;
    target.tvCamera = null;
    target.tvOk = null;
    target.rlFeedback = null;
    target.tvFeedbackText = null;
    target.tvPermission = null;
  }
}
