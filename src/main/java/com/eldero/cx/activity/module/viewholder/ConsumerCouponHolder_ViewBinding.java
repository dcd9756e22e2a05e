/*
 * Links ConsumerCouponHolder's three views to its layout. The constructor looks each id up under
 * source and casts it to the field's type, throwing when a view is missing or of another type.
 * unbind clears those fields and can run only once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class ConsumerCouponHolder_ViewBinding implements Unbinder {
	private ConsumerCouponHolder target;

	public ConsumerCouponHolder_ViewBinding(ConsumerCouponHolder target, View source) {
		this.target = target;

		target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", RoundedImageView.class);
		target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
		target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
	}

	@Override
	public void unbind() {
		ConsumerCouponHolder target = this.target;
		// A second unbind call fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the holder's references to the row's views.
		target.ivImage = null;
		target.rlBtn = null;
		target.tvBtn = null;
	}
}
