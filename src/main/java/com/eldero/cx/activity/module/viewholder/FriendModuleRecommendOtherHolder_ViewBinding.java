/*
 * Wires a FriendModuleRecommendOtherHolder to its row. The two edge spacers are found as plain
 * views, the image as a RoundedImageView and the title as a TextView. Any missing or mistyped view
 * throws in the constructor. unbind drops the holder reference and nulls all four fields, and it
 * throws if the bindings were already cleared.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class FriendModuleRecommendOtherHolder_ViewBinding implements Unbinder {
  public FriendModuleRecommendOtherHolder target;

  @UiThread
  public FriendModuleRecommendOtherHolder_ViewBinding(FriendModuleRecommendOtherHolder target,
      View source) {
    this.target = target;

    target.viewStart = Utils.findRequiredView(source, R.id.view_start, "field 'viewStart'");
    // This typed lookup ensures iv_image is a RoundedImageView, which bindContent needs in order
    // to call setCornerRadii.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewEnd = Utils.findRequiredView(source, R.id.view_end, "field 'viewEnd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendModuleRecommendOtherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any repeated unbind fails at the check above instead of nulling fields
    // a second time.
    this.target = null;

    target.viewStart = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.viewEnd = null;
  }
}
