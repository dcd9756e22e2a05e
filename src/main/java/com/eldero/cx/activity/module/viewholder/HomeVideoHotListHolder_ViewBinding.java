/*
 * Wires HomeVideoHotListHolder's view fields to the matching ids in an inflated layout and
 * releases them. The constructor resolves six views from source, and unbind reverses the work
 * exactly once.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeVideoHotListHolder_ViewBinding implements Unbinder {
    private HomeVideoHotListHolder target;

    @UiThread
    public HomeVideoHotListHolder_ViewBinding(HomeVideoHotListHolder target, View source) {
        this.target = target;

        // The typed lookups fail with an exception naming the field when an id is missing or its
        // view has the wrong class.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvViews = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tvViews'", TextView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        // viewTop uses the untyped lookup, so any View with this id is accepted.
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoHotListHolder target = this.target;
        // Calling unbind after the target was cleared throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a repeated call fails before any field is touched.
        this.target = null;

        target.rlContent = null;
        target.rivImage = null;
        target.tvTitle = null;
        target.tvViews = null;
        target.tvPraiseNum = null;
        target.viewTop = null;
    }
}
