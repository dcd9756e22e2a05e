/*
 * Connects FriendHotHolder's view fields to the views inside a row layout and later disconnects
 * them. The constructor looks up each id under source and writes the result straight into the
 * holder's public fields. unbind clears those fields again and may run only once for each binding
 * object.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class FriendHotHolder_ViewBinding implements Unbinder {

    /**
     * The holder being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private FriendHotHolder target;

    public FriendHotHolder_ViewBinding(FriendHotHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source, with a message naming the field.
        // The AsType form also checks the view's class. A layout change that drops or retypes any
        // of these ids therefore breaks construction at once rather than on first use.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        // Fields typed as plain View need no class check, so here only the id has to be present.
        target.viewTopRadius = Utils.findRequiredView(source, R.id.view_top_radius, "field 'viewTopRadius'");
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.ivNum = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'ivNum'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTitleBold = Utils.findRequiredViewAsType(source, R.id.tv_title_bold, "field 'tvTitleBold'", TextView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlListLine = Utils.findRequiredViewAsType(source, R.id.rl_list_line, "field 'rlListLine'", RelativeLayout.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.viewBottomRadius = Utils.findRequiredView(source, R.id.view_bottom_radius, "field 'viewBottomRadius'");
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing. A repeated
        // call then throws instead of silently running twice.
        FriendHotHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's views reachable after
        // unbinding.
        target.ivBg = null;
        target.ivLogo = null;
        target.llItem = null;
        target.viewTopRadius = null;
        target.viewTop = null;
        target.ivNum = null;
        target.tvNum = null;
        target.tvTitleBold = null;
        target.tvTitle = null;
        target.rlListLine = null;
        target.viewBottom = null;
        target.viewBottomRadius = null;
        target.viewDivider = null;
        target.ivMore = null;
    }
}
