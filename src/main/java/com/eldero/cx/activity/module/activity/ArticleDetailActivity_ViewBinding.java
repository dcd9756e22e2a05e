/*
 * Looks up each view of the article detail screen by resource id and stores it in the matching
 * field of ArticleDetailActivity, then sets those fields back to null on unbind. The one-argument
 * constructor hands off to the two-argument one, using the activity window's decor view as the
 * search root, so every lookup searches the whole window. Lookups go through Butterknife's Utils
 * helpers, which throw an exception naming the field when a required view is missing or has the
 * wrong type. The only state of its own is the target reference, which unbind clears first so that
 * a second call is caught.
 */
package com.eldero.cx.activity.module.activity;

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

import com.google.android.material.appbar.AppBarLayout;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.DrawableCenterTextView;
import com.eldero.cx.activity.weights.FlowLayout;
import com.eldero.cx.activity.weights.LollipopFixedWebView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  public ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view only contains the screen's views once the activity's content view has been
    // set, so this constructor must run after that or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id and casts it to the given class; the
    // quoted field text goes into the exception message when the id is absent or the cast fails,
    // so a layout change that drops or retypes one of these ids fails here at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvViewsNews = Utils.findRequiredViewAsType(source, R.id.tv_views_news, "field 'tvViewsNews'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.includeWeb = Utils.findRequiredViewAsType(source, R.id.include_web, "field 'includeWeb'", LinearLayout.class);
    // The web content view is bound as the custom LollipopFixedWebView type, so the layout must
    // declare that class, not a plain WebView, or the cast fails.
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", LollipopFixedWebView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    // The id resolves to a LinearLayout even though the field name starts with rl; changing the
    // element type in the layout requires changing this class argument too.
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", LinearLayout.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", DrawableCenterTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", DrawableCenterTextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", DrawableCenterTextView.class);
    // findRequiredView has no type argument, so viewFriend, viewWeb, viewTotal, viewNewest and
    // viewLandlord stay plain View and no cast is checked for them.
    target.viewFriend = Utils.findRequiredView(source, R.id.view_friend, "field 'viewFriend'");
    target.viewWeb = Utils.findRequiredView(source, R.id.view_web, "field 'viewWeb'");
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.viewTotal = Utils.findRequiredView(source, R.id.view_total, "field 'viewTotal'");
    target.rlNewest = Utils.findRequiredViewAsType(source, R.id.rl_newest, "field 'rlNewest'", RelativeLayout.class);
    target.tvNewest = Utils.findRequiredViewAsType(source, R.id.tv_newest, "field 'tvNewest'", TextView.class);
    target.viewNewest = Utils.findRequiredView(source, R.id.view_newest, "field 'viewNewest'");
    target.rlLandlord = Utils.findRequiredViewAsType(source, R.id.rl_landlord, "field 'rlLandlord'", RelativeLayout.class);
    target.tvLandlord = Utils.findRequiredViewAsType(source, R.id.tv_landlord, "field 'tvLandlord'", TextView.class);
    target.viewLandlord = Utils.findRequiredView(source, R.id.view_landlord, "field 'viewLandlord'");
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
    // The field is named rcList but the id is rcv_list; renaming either side must keep this
    // pairing intact.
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
    target.flowLayoutLabel = Utils.findRequiredViewAsType(source, R.id.flow_layout_label, "field 'flowLayoutLabel'", FlowLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.includeBottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'includeBottom'", LinearLayout.class);
    target.rlNewsDetail = Utils.findRequiredViewAsType(source, R.id.rl_news_detail, "field 'rlNewsDetail'", RelativeLayout.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    // The app bar is bound last; any field added to the activity needs a line here and a matching
    // null assignment in unbind.
    target.abLayout = Utils.findRequiredViewAsType(source, R.id.ab_layout, "field 'abLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local before the field is nulled, so the assignments below
    // can still reach the activity.
    ArticleDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the view
    // hierarchy can be released even if the activity object lives on.
    target.titleBar = null;
    target.tvTitle = null;
    target.civHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvViewsNews = null;
    target.rlContent = null;
    target.tvContent = null;
    target.nineGridView = null;
    target.tvAddress = null;
    target.includeWeb = null;
    target.wvContent = null;
    target.tvViews = null;
    target.ivReport = null;
    target.rlOperation = null;
    target.tvPraise = null;
    target.tvShare = null;
    target.tvReward = null;
    target.viewFriend = null;
    target.viewWeb = null;
    target.rlTotal = null;
    target.tvTotal = null;
    target.viewTotal = null;
    target.rlNewest = null;
    target.tvNewest = null;
    target.viewNewest = null;
    target.rlLandlord = null;
    target.tvLandlord = null;
    target.viewLandlord = null;
    target.nsvScroll = null;
    target.smartLayout = null;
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
    target.flowLayoutLabel = null;
    target.flContent = null;
    target.includeBottom = null;
    target.rlNewsDetail = null;
    target.flVideo = null;
    target.abLayout = null;
  }
}
