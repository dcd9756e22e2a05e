/*
 * Attaches HomeTopicHolder's rounded image and title views by resource id and clears them on
 * unbind. A missing id or a view of the wrong class fails at binding time.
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

public class HomeTopicHolder_ViewBinding implements Unbinder {
  public HomeTopicHolder target;

  @UiThread
  public HomeTopicHolder_ViewBinding(HomeTopicHolder target, View source) {
    this.target = target;

    // The lookup checks the view against RoundedImageView, which bindData needs for
    // setCornerRadii.
    target.rivTopic = Utils.findRequiredViewAsType(source, R.id.riv_topic, "field 'rivTopic'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopicHolder target = this.target;
    // unbind may run once per binding object, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivTopic = null;
    target.tvTitle = null;
  }
}
