/*
 * Connects the activity's titleBar and rcvList fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and each lookup fails
 * when no view with the required id and type is found.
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

public class APPQuestionSortActivity_ViewBinding implements Unbinder {
	private APPQuestionSortActivity target;

	@UiThread
	public APPQuestionSortActivity_ViewBinding(APPQuestionSortActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public APPQuestionSortActivity_ViewBinding(APPQuestionSortActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
		target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		APPQuestionSortActivity target = this.target;
		// A second unbind throws, since target is nulled the first time.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling the fields drops the activity's references to its views after unbinding.
		target.titleBar = null;
		target.rcvList = null;
	}
}
