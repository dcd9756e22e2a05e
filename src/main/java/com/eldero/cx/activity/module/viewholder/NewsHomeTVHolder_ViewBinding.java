/*
 * Assigns all eighteen view fields of a NewsHomeTVHolder from the given root view and clears them
 * again in unbind. The fields cover the four layout blocks that bindNewsList switches between,
 * plus a top view. Because every lookup is required, each block's views must exist in the layout
 * even though only one block shows at a time.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;

public class NewsHomeTVHolder_ViewBinding implements Unbinder {
  private NewsHomeTVHolder target;

  @UiThread
  public NewsHomeTVHolder_ViewBinding(NewsHomeTVHolder target, View source) {
    // The holder reference is kept only so that unbind can later reach and clear its fields.
    this.target = target;

    // The top view is fetched with findRequiredView and no type, since the field is a plain View
    // and needs no cast.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
    target.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
    target.tvTimeZero = Utils.findRequiredViewAsType(source, R.id.tv_time_zero, "field 'tvTimeZero'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_time_one, "field 'tvTimeOne'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivOneVideo = Utils.findRequiredViewAsType(source, R.id.iv_one_video, "field 'ivOneVideo'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    target.tvTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_time_three, "field 'tvTimeThree'", TextView.class);
    // The grid is cast to the app's NineGridView, so the view with this id in the layout must be
    // that class or a subclass of it.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
    target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_title_big, "field 'tvTitleBig'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivBigVideo = Utils.findRequiredViewAsType(source, R.id.iv_big_video, "field 'ivBigVideo'", ImageView.class);
    target.tvTimeBig = Utils.findRequiredViewAsType(source, R.id.tv_time_big, "field 'tvTimeBig'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHomeTVHolder target = this.target;
    // A second unbind finds the target already null and throws, because the reference is dropped
    // below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no references into
    // the layout.
    target.viewTop = null;
    target.rlZero = null;
    target.tvTitleZero = null;
    target.tvTimeZero = null;
    target.rlOne = null;
    target.tvTitleOne = null;
    target.tvTimeOne = null;
    target.ivOne = null;
    target.ivOneVideo = null;
    target.rlThree = null;
    target.tvTitleThree = null;
    target.tvTimeThree = null;
    target.nineGridView = null;
    target.rlBig = null;
    target.tvTitleBig = null;
    target.ivBig = null;
    target.ivBigVideo = null;
    target.tvTimeBig = null;
  }
}
