/*
 * Finds the title bar and the container for item rows by layout id and assigns them to the
 * evaluate screen's fields, throwing if either is missing or of the wrong class. unbind nulls both
 * fields once; a second call throws because the target reference is already cleared.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallNewEvaluateActivity_ViewBinding implements Unbinder {
    private MallNewEvaluateActivity target;

    @UiThread
    public MallNewEvaluateActivity_ViewBinding(MallNewEvaluateActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallNewEvaluateActivity_ViewBinding(MallNewEvaluateActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallNewEvaluateActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.llItem = null;
    }
}
