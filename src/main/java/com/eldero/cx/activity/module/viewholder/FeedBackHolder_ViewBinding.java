/*
 * Links FeedBackHolder's seven views to its layout. The constructor resolves each id under source
 * and throws when one is missing or, for the typed lookups, of the wrong class. unbind nulls every
 * field and may be called only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.ninegrid.NineGridView;
import com.eldero.cx.activity.weights.CircleImageView;

public class FeedBackHolder_ViewBinding implements Unbinder {
	private FeedBackHolder target;

	public FeedBackHolder_ViewBinding(FeedBackHolder target, View source) {
		this.target = target;

		target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.nineGridView = Utils.findRequiredViewAsType(source, R.id.nine_grid_view, "field 'nineGridView'", NineGridView.class);
		// The divider field is a plain View, so it is looked up without a type cast.
		target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
		target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
	}

	@Override
	public void unbind() {
		FeedBackHolder target = this.target;
		// Fails on a second unbind call, since the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears each view field so the holder stops referencing the row's views.
		target.civHead = null;
		target.tvName = null;
		target.tvContent = null;
		target.tvTime = null;
		target.nineGridView = null;
		target.viewDivider = null;
		target.tvReply = null;
	}
}
