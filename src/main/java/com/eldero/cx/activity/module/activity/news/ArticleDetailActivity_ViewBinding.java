/*
 * Binds the views of the article detail screen to the fields of an ArticleDetailActivity, and
 * clears them again later. The constructor looks up each view by its resource id under a source
 * view, which defaults to the window's decor view, and casts it to the field's type. unbind sets
 * the same fields back to null and drops the reference to the activity. Binding must happen once
 * the layout is in the window, and unbind may run only once, because a second call finds no target
 * and throws.
 */
package com.eldero.cx.activity.module.activity.news;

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

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null after that, which is how unbind detects a
   * repeated call.
   */
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set when this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name goes into that error message. The lookups run in order, so a
    // failure leaves the earlier fields already assigned.
    target.rlNewsDetail = Utils.findRequiredViewAsType(source, R.id.rl_news_detail, "field 'rlNewsDetail'", RelativeLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.includeBottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'includeBottom'", LinearLayout.class);
    target.llSkeleton = Utils.findRequiredViewAsType(source, R.id.ll_skeleton, "field 'llSkeleton'", LinearLayout.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    target.rlNewsContent = Utils.findRequiredViewAsType(source, R.id.rl_news_content, "field 'rlNewsContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTextSet = Utils.findRequiredViewAsType(source, R.id.tv_text_set, "field 'tvTextSet'", TextView.class);
    target.rlAI = Utils.findRequiredViewAsType(source, R.id.rl_ai, "field 'rlAI'", RelativeLayout.class);
    // viewAI is bound as a plain View with no type check, so any view with this id is accepted.
    target.viewAI = Utils.findRequiredView(source, R.id.view_ai, "field 'viewAI'");
    target.rcvAI = Utils.findRequiredViewAsType(source, R.id.rcv_ai, "field 'rcvAI'", RecyclerView.class);
    target.ivAI = Utils.findRequiredViewAsType(source, R.id.iv_ai, "field 'ivAI'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.includeWeb = Utils.findRequiredViewAsType(source, R.id.include_web, "field 'includeWeb'", LinearLayout.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", DrawableCenterTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", DrawableCenterTextView.class);
    // The field rcList is bound to the id rcv_list; the field name and the id differ, so a search
    // by either name alone misses this pairing.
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
    // Copies the target to a local before clearing the field, so the assignments below still reach
    // the activity.
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call hits the exception
    // above.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views after
    // unbind; any field added to the constructor needs a matching line here.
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
    target.rlAI = null;
    target.viewAI = null;
    target.rcvAI = null;
    target.ivAI = null;
    target.rlContent = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.includeWeb = null;
    target.wvContent = null;
    target.ivReport = null;
    target.flowLayoutLabel = null;
    target.tvRemarks = null;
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
