/*
 * Looks up three views of MallNotifyActivity by id and stores them in its fields, then clears
 * those fields on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type, naming the field in its message.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallNotifyActivity_ViewBinding implements Unbinder {
	public MallNotifyActivity target;

	@UiThread
	public MallNotifyActivity_ViewBinding(MallNotifyActivity target) {
		// With no source view given, the lookup searches the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MallNotifyActivity_ViewBinding(MallNotifyActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
		target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
		target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MallNotifyActivity target = this.target;
		// The stored target is cleared before the fields are, so calling unbind a second time
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.smartLayout = null;
		target.rcvList = null;
	}
}
