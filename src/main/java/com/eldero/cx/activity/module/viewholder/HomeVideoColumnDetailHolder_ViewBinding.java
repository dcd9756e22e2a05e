/*
 * Connects all twenty-one view fields of a HomeVideoColumnDetailHolder. The constructor resolves
 * each id under the row's root view, casts it and stores it in the holder, and unbind nulls every
 * field again. Every group's views are looked up, whatever arctype will later be bound. Any layout
 * used with this holder therefore has to contain all four groups, or construction fails.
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

public class HomeVideoColumnDetailHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. It stays set from the constructor until unbind, and it is
     * the only state that unbind checks.
     */
    private HomeVideoColumnDetailHolder target;

    /**
     * Runs on the UI thread, and must complete before bindPgcNews reads any of these fields.
     */
    @UiThread
    public HomeVideoColumnDetailHolder_ViewBinding(HomeVideoColumnDetailHolder target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the quoted field when its id is absent
        // from source. A row whose layout lacks, say, rl_big therefore fails here even if it only
        // ever binds type 1.
        target.rlZero = Utils.findRequiredViewAsType(source, R.id.rl_zero, "field 'rlZero'", RelativeLayout.class);
        target.tvTitleZero = Utils.findRequiredViewAsType(source, R.id.tv_title_zero, "field 'tvTitleZero'", TextView.class);
        target.tvTitleZeroTag = Utils.findRequiredViewAsType(source, R.id.tv_title_zero_tag, "field 'tvTitleZeroTag'", TextView.class);
        target.tvCommentTimeZero = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_zero, "field 'tvCommentTimeZero'", TextView.class);
        target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
        target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
        target.tvTitleOneTag = Utils.findRequiredViewAsType(source, R.id.tv_title_one_tag, "field 'tvTitleOneTag'", TextView.class);
        target.tvCommentTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_one, "field 'tvCommentTimeOne'", TextView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
        target.ivOneVideo = Utils.findRequiredViewAsType(source, R.id.iv_one_video, "field 'ivOneVideo'", ImageView.class);
        // These views form the type 3 group. nine_grid_view must be a NineGridView, because
        // bindPgcNews calls setAdapter on it.
        target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
        target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
        target.tvTitleThreeTag = Utils.findRequiredViewAsType(source, R.id.tv_title_three_tag, "field 'tvTitleThreeTag'", TextView.class);
        target.tvCommentTimeThree = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_three, "field 'tvCommentTimeThree'", TextView.class);
        target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
        // These views form the type 4 group. They are bound the same way as the type 2 views, with
        // a large image and its video badge.
        target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
        target.tvTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_title_big, "field 'tvTitleBig'", TextView.class);
        target.tvTitleBigTag = Utils.findRequiredViewAsType(source, R.id.tv_title_big_tag, "field 'tvTitleBigTag'", TextView.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        target.ivBigVideo = Utils.findRequiredViewAsType(source, R.id.iv_big_video, "field 'ivBigVideo'", ImageView.class);
        target.tvCommentTimeBig = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_big, "field 'tvCommentTimeBig'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoColumnDetailHolder target = this.target;
        // If target is already null, unbind has run before. Throwing here stops a double clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields leaves this binding unusable, while the local
        // copy still allows each field to be nulled below.
        this.target = null;

        // Every field set in the constructor is nulled here, so no view stays reachable through
        // the holder after unbind.
        target.rlZero = null;
        target.tvTitleZero = null;
        target.tvTitleZeroTag = null;
        target.tvCommentTimeZero = null;
        target.rlOne = null;
        target.tvTitleOne = null;
        target.tvTitleOneTag = null;
        target.tvCommentTimeOne = null;
        target.ivOne = null;
        target.ivOneVideo = null;
        target.rlThree = null;
        target.tvTitleThree = null;
        target.tvTitleThreeTag = null;
        target.tvCommentTimeThree = null;
        target.nineGridView = null;
        target.rlBig = null;
        target.tvTitleBig = null;
        target.tvTitleBigTag = null;
        target.ivBig = null;
        target.ivBigVideo = null;
        target.tvCommentTimeBig = null;
    }
}
