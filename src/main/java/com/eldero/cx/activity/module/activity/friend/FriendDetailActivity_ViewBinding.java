/*
 * Attaches the thirty-one views of the detail screen to the public fields of FriendDetailActivity
 * by id, and detaches them again. The two-argument constructor does every lookup under one root
 * view. It throws at the first missing or mistyped view, which leaves the later fields unassigned.
 * unbind nulls the same fields after dropping the target, and it throws if called twice.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Searches the window's decor view. The content layout, including its included sections, must
    // already be set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent under source or if the view cannot be cast to the
    // given class. The quoted field text only names the field in that error.
    target.rlNewsDetail = Utils.findRequiredViewAsType(source, R.id.rl_news_detail, "field 'rlNewsDetail'", RelativeLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // includeBottom and includeWeb are bound as LinearLayout, so the view under each id must be a
    // LinearLayout or the type check throws.
    target.includeBottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'includeBottom'", LinearLayout.class);
    target.llSkeleton = Utils.findRequiredViewAsType(source, R.id.ll_skeleton, "field 'llSkeleton'", LinearLayout.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.rlNewsContent = Utils.findRequiredViewAsType(source, R.id.rl_news_content, "field 'rlNewsContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTextSet = Utils.findRequiredViewAsType(source, R.id.tv_text_set, "field 'tvTextSet'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.includeWeb = Utils.findRequiredViewAsType(source, R.id.include_web, "field 'includeWeb'", LinearLayout.class);
    // Expects the project's LollipopFixedWebView class, so a plain WebView under this id would
    // fail the type check.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    // The praise and share views must be DrawableCenterTextView instances, not plain TextViews.
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", DrawableCenterTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", DrawableCenterTextView.class);
    // The field rcList is filled from the id rcv_list, so renaming either side must keep this
    // pairing.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.tvEditNum = Utils.findRequiredViewAsType(source, R.id.tv_edit_num, "field 'tvEditNum'", TextView.class);
    target.rlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rlPraise'", RelativeLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.rlCollection = Utils.findRequiredViewAsType(source, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailActivity target = this.target;
    // target is read into a local and cleared before the fields, so a second call sees null and
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds the views. This list must mirror the
    // constructor's assignments, or a field would keep its view after unbind.
    target.rlNewsDetail = null;
    target.flVideo = null;
    target.titleBar = null;
    target.smartLayout = null;
    target.includeBottom = null;
    target.llSkeleton = null;
    target.nsvContent = null;
    target.rlNewsContent = null;
    target.tvTitle = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvTextSet = null;
    target.rlContent = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.includeWeb = null;
    target.wvContent = null;
    target.ivReport = null;
    target.flowLayoutLabel = null;
    target.tvPraise = null;
    target.tvShare = null;
    target.rcList = null;
    target.tvInput = null;
    target.rlEdit = null;
    target.tvEditNum = null;
    target.rlPraise = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.rlCollection = null;
    target.ivCollection = null;
    target.rlShare = null;
  }
}
