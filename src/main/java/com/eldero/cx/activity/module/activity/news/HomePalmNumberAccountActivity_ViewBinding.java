/*
 * Looks up the title bar, refresh layout and list of a HomePalmNumberAccountActivity by resource
 * id, stores them in its fields, and clears those fields again on unbind. The one-argument
 * constructor searches under the window's decor view, so the activity's content view must already
 * be set. Unbind works only once: a second call throws, because the first call dropped the stored
 * activity.
 */
package com.eldero.cx.activity.module.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePalmNumberAccountActivity_ViewBinding implements Unbinder {

    private HomePalmNumberAccountActivity activity;

    @UiThread
    public HomePalmNumberAccountActivity_ViewBinding(HomePalmNumberAccountActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public HomePalmNumberAccountActivity_ViewBinding(HomePalmNumberAccountActivity activity, View source) {
        this.activity = activity;
        activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        activity.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        activity.rcList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePalmNumberAccountActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference before the fields are cleared is what makes a repeated unbind hit
        // the check above.
        this.activity = null;
        activity.titleBar = null;
        activity.smartLayout = null;
        activity.rcList = null;
    }
}
