/*
 * Resolves the five topic-row views from a source view into a FriendTopicSquareTopicHolder and
 * nulls them on unbind. Construction performs all lookups. A missing id, or a typed view of
 * another class, throws an exception that names the field. A binding can be released only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendTopicSquareTopicHolder_ViewBinding implements Unbinder {
  private FriendTopicSquareTopicHolder target;

  @UiThread
  public FriendTopicSquareTopicHolder_ViewBinding(FriendTopicSquareTopicHolder target,
      View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // ivDivider is declared as plain View, so it is found without a class check even though its id
    // names an image.
    target.ivDivider = Utils.findRequiredView(source, R.id.iv_divider, "field 'ivDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendTopicSquareTopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivSelect = null;
    target.ivDivider = null;
  }
}
