/*
 * Fills every bound view field of SearchNewsHolder from the row when constructed and sets each
 * back to null on unbind.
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

public class SearchNewsHolder_ViewBinding implements Unbinder {
  private SearchNewsHolder target;

  @UiThread
  public SearchNewsHolder_ViewBinding(SearchNewsHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or has another view type. The layout
    // must therefore contain all five sections, even though showRow displays only one at a time.
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_title, "field 'tvServiceTitle'", TextView.class);
    target.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
    target.tvZeroTitle = Utils.findRequiredViewAsType(source, R.id.tv_zero_title, "field 'tvZeroTitle'", TextView.class);
    target.tvZeroOther = Utils.findRequiredViewAsType(source, R.id.tv_zero_other, "field 'tvZeroOther'", TextView.class);
    target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
    target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivBigVideo = Utils.findRequiredViewAsType(source, R.id.iv_big_video, "field 'ivBigVideo'", ImageView.class);
    target.tvBigOther = Utils.findRequiredViewAsType(source, R.id.tv_big_other, "field 'tvBigOther'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.tvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_title, "field 'tvOneTitle'", TextView.class);
    target.tvOneOther = Utils.findRequiredViewAsType(source, R.id.tv_one_other, "field 'tvOneOther'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivOneVideo = Utils.findRequiredViewAsType(source, R.id.iv_one_video, "field 'ivOneVideo'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
    // NineGridView is checked by class like the other views, so the grid id must belong to that
    // custom view.
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.tvThreeOther = Utils.findRequiredViewAsType(source, R.id.tv_three_other, "field 'tvThreeOther'", TextView.class);
    // findRequiredView skips the type check because viewDivider is declared as a plain View.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsHolder target = this.target;
    // A second unbind throws; target is cleared first so that any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.rlService = null;
    target.ivService = null;
    target.tvServiceTitle = null;
    target.rlZero = null;
    target.tvZeroTitle = null;
    target.tvZeroOther = null;
    target.rlBig = null;
    target.tvBigTitle = null;
    target.ivBig = null;
    target.ivBigVideo = null;
    target.tvBigOther = null;
    target.rlOne = null;
    target.tvOneTitle = null;
    target.tvOneOther = null;
    target.ivOne = null;
    target.ivOneVideo = null;
    target.rlThree = null;
    target.tvThreeTitle = null;
    target.nineGridView = null;
    target.tvThreeOther = null;
    target.viewDivider = null;
  }
}
