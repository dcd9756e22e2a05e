/*
 * Connects a HomePalmNumberNewHolder to its layout. The constructor looks each id up under the
 * row's root view and stores the result in the holder's matching public field, and unbind clears
 * those fields again. The only state is the held target, so the two calls pair one to one. The
 * lookups must finish before bindZhangXinHao reads any field.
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
import com.eldero.cx.activity.weights.CircleImageView;

public class HomePalmNumberNewHolder_ViewBinding implements Unbinder {
    private HomePalmNumberNewHolder target;

    @UiThread
    public HomePalmNumberNewHolder_ViewBinding(HomePalmNumberNewHolder target, View source) {
        this.target = target;

        // The ButterKnife required lookups throw an exception naming the quoted field when the id
        // is not found under source. A broken layout therefore fails when the holder is built, not
        // later during bind.
        target.viewHeadTop = Utils.findRequiredView(source, R.id.view_head_top, "field 'viewHeadTop'");
        target.viewHeadMiddle = Utils.findRequiredView(source, R.id.view_head_middle, "field 'viewHeadMiddle'");
        // The AsType lookups also cast to the given class, so a view of the wrong type fails here
        // instead of at first use.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlFootMiddle = Utils.findRequiredViewAsType(source, R.id.rl_foot_middle, "field 'rlFootMiddle'", RelativeLayout.class);
        target.viewFootBottom = Utils.findRequiredView(source, R.id.view_foot_bottom, "field 'viewFootBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePalmNumberNewHolder target = this.target;
        // target is nulled before the fields are cleared. A second unbind therefore finds null and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHeadTop = null;
        target.viewHeadMiddle = null;
        target.rlContent = null;
        target.civHead = null;
        target.tvName = null;
        target.rlFootMiddle = null;
        target.viewFootBottom = null;
    }
}
