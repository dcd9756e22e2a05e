/*
 * Looks up the title bar and the item container of the evaluation screen in a root view and
 * assigns them to MallEvaluateActivity's fields; unbind clears both fields and the stored target.
 */
package com.eldero.cx.activity.module.activity.mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * 类描述：商城评价界面ViewBinding类
 */
public class MallEvaluateActivity_ViewBinding implements Unbinder {
    public MallEvaluateActivity target;
    @UiThread
    public MallEvaluateActivity_ViewBinding(MallEvaluateActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallEvaluateActivity_ViewBinding(MallEvaluateActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallEvaluateActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llItem = null;
    }
}
