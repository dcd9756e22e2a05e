/*
 * Binds each view field of a NewsNewHolder to a child of one item view by resource id, and later
 * clears those same fields. The constructor looks every id up once, grouped by name prefix (zero,
 * big, big ad, one, three, advert, dividers, three icons and four list sections). unbind nulls the
 * same fields and drops the holder reference, so an instance supports one bind followed by at most
 * one unbind. Construct it once per inflated item view, before any code reads the holder's view
 * fields.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;

/**
 * Implements ButterKnife's Unbinder, so whoever created the binding can release the holder's view
 * references through the single unbind method.
 */
public class NewsNewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is non-null from construction until unbind, and null afterwards;
     * unbind relies on that null to detect a second call.
     */
    public NewsNewHolder target;

    /**
     * The source must be the item root that contains every id below. ButterKnife's required
     * lookups throw IllegalStateException when an id is not found, so a layout lacking any one id
     * (for example rl_big) fails here rather than at first use.
     */
    @UiThread
    public NewsNewHolder_ViewBinding(NewsNewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts to the given class. A view with the right id but a
        // different type throws instead of being assigned, and the quoted field name is used only
        // in that error message.
        target.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
        target.tvZeroTitle = Utils.findRequiredViewAsType(source, R.id.tv_zero_title, "field 'tvZeroTitle'", TextView.class);
        target.tvZeroTitleTagRecommend = Utils.findRequiredViewAsType(source, R.id.tv_zero_title_tag_recommend, "field 'tvZeroTitleTagRecommend'", TextView.class);
        target.tvZeroTitleTagHot = Utils.findRequiredViewAsType(source, R.id.tv_zero_title_tag_hot, "field 'tvZeroTitleTagHot'", TextView.class);
        target.tvZeroTitleTagEssences = Utils.findRequiredViewAsType(source, R.id.tv_zero_title_tag_essences, "field 'tvZeroTitleTagEssences'", TextView.class);
        target.tvZeroTag = Utils.findRequiredViewAsType(source, R.id.tv_zero_tag, "field 'tvZeroTag'", TextView.class);
        target.tvZeroOther = Utils.findRequiredViewAsType(source, R.id.tv_zero_other, "field 'tvZeroOther'", TextView.class);
        // Big section: title, three title tags, main image, video marker image, tag and other
        // text, each looked up independently of the zero section above.
        target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
        target.tvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'tvBigTitle'", TextView.class);
        target.tvBigTitleTagRecommend = Utils.findRequiredViewAsType(source, R.id.tv_big_title_tag_recommend, "field 'tvBigTitleTagRecommend'", TextView.class);
        target.tvBigTitleTagHot = Utils.findRequiredViewAsType(source, R.id.tv_big_title_tag_hot, "field 'tvBigTitleTagHot'", TextView.class);
        target.tvBigTitleTagEssences = Utils.findRequiredViewAsType(source, R.id.tv_big_title_tag_essences, "field 'tvBigTitleTagEssences'", TextView.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        target.ivBigVideo = Utils.findRequiredViewAsType(source, R.id.iv_big_video, "field 'ivBigVideo'", ImageView.class);
        target.tvBigTag = Utils.findRequiredViewAsType(source, R.id.tv_big_tag, "field 'tvBigTag'", TextView.class);
        target.tvBigOther = Utils.findRequiredViewAsType(source, R.id.tv_big_other, "field 'tvBigOther'", TextView.class);
        // The big ad block has its own container and image, separate from rlAdvert further down.
        target.rlBigAD = Utils.findRequiredViewAsType(source, R.id.rl_big_ad, "field 'rlBigAD'", RelativeLayout.class);
        target.ivBigAD = Utils.findRequiredViewAsType(source, R.id.iv_big_ad, "field 'ivBigAD'", ImageView.class);
        target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
        target.tvOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_one_title, "field 'tvOneTitle'", TextView.class);
        target.tvOneTitleTagRecommend = Utils.findRequiredViewAsType(source, R.id.tv_one_title_tag_recommend, "field 'tvOneTitleTagRecommend'", TextView.class);
        target.tvOneTitleTagHot = Utils.findRequiredViewAsType(source, R.id.tv_one_title_tag_hot, "field 'tvOneTitleTagHot'", TextView.class);
        target.tvOneTitleTagEssences = Utils.findRequiredViewAsType(source, R.id.tv_one_title_tag_essences, "field 'tvOneTitleTagEssences'", TextView.class);
        target.tvOneTag = Utils.findRequiredViewAsType(source, R.id.tv_one_tag, "field 'tvOneTag'", TextView.class);
        target.tvOneOther = Utils.findRequiredViewAsType(source, R.id.tv_one_other, "field 'tvOneOther'", TextView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
        target.ivOneVideo = Utils.findRequiredViewAsType(source, R.id.iv_one_video, "field 'ivOneVideo'", ImageView.class);
        // Plain findRequiredView performs no cast, so any view class at view_one_divider is
        // accepted as long as the id exists.
        target.viewOneDivider = Utils.findRequiredView(source, R.id.view_one_divider, "field 'viewOneDivider'");
        target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
        target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
        target.tvThreeTitleTagRecommend = Utils.findRequiredViewAsType(source, R.id.tv_three_title_tag_recommend, "field 'tvThreeTitleTagRecommend'", TextView.class);
        target.tvThreeTitleTagHot = Utils.findRequiredViewAsType(source, R.id.tv_three_title_tag_hot, "field 'tvThreeTitleTagHot'", TextView.class);
        target.tvThreeTitleTagEssences = Utils.findRequiredViewAsType(source, R.id.tv_three_title_tag_essences, "field 'tvThreeTitleTagEssences'", TextView.class);
        // Cast to the project's NineGridView class, so the layout must place that class, or a
        // subclass, at nine_grid_view, or the cast fails here.
        target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
        target.tvThreeTag = Utils.findRequiredViewAsType(source, R.id.tv_three_tag, "field 'tvThreeTag'", TextView.class);
        target.tvThreeOther = Utils.findRequiredViewAsType(source, R.id.tv_three_other, "field 'tvThreeOther'", TextView.class);
        target.rlAdvert = Utils.findRequiredViewAsType(source, R.id.rl_advert, "field 'rlAdvert'", RelativeLayout.class);
        target.ivAdvertClose = Utils.findRequiredViewAsType(source, R.id.iv_advert_close, "field 'ivAdvertClose'", ImageView.class);
        // These three divider and bottom views are also fetched without a type check, like
        // viewOneDivider.
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewDividerBg = Utils.findRequiredView(source, R.id.view_divider_bg, "field 'viewDividerBg'");
        target.rlTV = Utils.findRequiredViewAsType(source, R.id.rl_tv, "field 'rlTV'", RelativeLayout.class);
        target.ivTV = Utils.findRequiredViewAsType(source, R.id.iv_tv, "field 'ivTV'", ImageView.class);
        target.ivBroadcast = Utils.findRequiredViewAsType(source, R.id.iv_broadcast, "field 'ivBroadcast'", ImageView.class);
        target.ivNewspaper = Utils.findRequiredViewAsType(source, R.id.iv_newspaper, "field 'ivNewspaper'", ImageView.class);
        // Each list section binds a LinearLayout container, its "more" image and a RecyclerView.
        // Binding attaches no adapter or layout manager, so the lists show nothing until other
        // code sets them.
        target.llSlowLive = Utils.findRequiredViewAsType(source, R.id.ll_slow_live, "field 'llSlowLive'", LinearLayout.class);
        target.ivSlowLiveMore = Utils.findRequiredViewAsType(source, R.id.iv_slow_live_more, "field 'ivSlowLiveMore'", ImageView.class);
        target.rcvSlowLive = Utils.findRequiredViewAsType(source, R.id.rcv_slow_live, "field 'rcvSlowLive'", RecyclerView.class);
        target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
        target.ivTopicMore = Utils.findRequiredViewAsType(source, R.id.iv_topic_more, "field 'ivTopicMore'", ImageView.class);
        target.rcvTopic = Utils.findRequiredViewAsType(source, R.id.rcv_topic, "field 'rcvTopic'", RecyclerView.class);
        target.llNewsCX = Utils.findRequiredViewAsType(source, R.id.ll_news_cx, "field 'llNewsCX'", LinearLayout.class);
        target.ivNewsCXMore = Utils.findRequiredViewAsType(source, R.id.iv_news_cx_more, "field 'ivNewsCXMore'", ImageView.class);
        target.rcvNewsCX = Utils.findRequiredViewAsType(source, R.id.rcv_news_cx, "field 'rcvNewsCX'", RecyclerView.class);
        // The friend section binds only a container and a list, with no "more" image, unlike the
        // three sections before it.
        target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
        target.rcvFriend = Utils.findRequiredViewAsType(source, R.id.rcv_friend, "field 'rcvFriend'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsNewHolder target = this.target;
        // A second call fails loudly instead of passing silently, because target was already set
        // to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views, so even a nested or repeated call sees null and
        // throws.
        this.target = null;

        // Clears every field assigned in the constructor, in the same order, so the holder no
        // longer keeps the item's views reachable. After this, reading any of them yields null. A
        // new binding needs both a lookup above and a null here.
        target.rlZero = null;
        target.tvZeroTitle = null;
        target.tvZeroTitleTagRecommend = null;
        target.tvZeroTitleTagHot = null;
        target.tvZeroTitleTagEssences = null;
        target.tvZeroTag = null;
        target.tvZeroOther = null;
        target.rlBig = null;
        target.tvBigTitle = null;
        target.tvBigTitleTagRecommend = null;
        target.tvBigTitleTagHot = null;
        target.tvBigTitleTagEssences = null;
        target.ivBig = null;
        target.ivBigVideo = null;
        target.tvBigTag = null;
        target.tvBigOther = null;
        target.rlBigAD = null;
        target.ivBigAD = null;
        target.rlOne = null;
        target.tvOneTitle = null;
        target.tvOneTitleTagRecommend = null;
        target.tvOneTitleTagHot = null;
        target.tvOneTitleTagEssences = null;
        target.tvOneTag = null;
        target.tvOneOther = null;
        target.ivOne = null;
        target.ivOneVideo = null;
        target.viewOneDivider = null;
        target.rlThree = null;
        target.tvThreeTitle = null;
        target.tvThreeTitleTagRecommend = null;
        target.tvThreeTitleTagHot = null;
        target.tvThreeTitleTagEssences = null;
        target.nineGridView = null;
        target.tvThreeTag = null;
        target.tvThreeOther = null;
        target.rlAdvert = null;
        target.ivAdvertClose = null;
        target.viewDivider = null;
        target.viewBottom = null;
        target.viewDividerBg = null;
        target.rlTV = null;
        target.ivTV = null;
        target.ivBroadcast = null;
        target.ivNewspaper = null;
        target.llSlowLive = null;
        target.ivSlowLiveMore = null;
        target.rcvSlowLive = null;
        target.llTopic = null;
        target.ivTopicMore = null;
        target.rcvTopic = null;
        target.llNewsCX = null;
        target.ivNewsCXMore = null;
        target.rcvNewsCX = null;
        target.llFriend = null;
        target.rcvFriend = null;
    }
}
