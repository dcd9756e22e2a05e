/*
 * Binds the comment screen's title bar, refresh layout and list to the activity's fields and
 * clears them again. Constructing it fills the fields, and unbind empties them; unbind may run
 * only once.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 所有商品评论列表
 */
public class MallCommentListActivity_ViewBinding implements Unbinder {

    private MallCommentListActivity target;

    @UiThread
    public MallCommentListActivity_ViewBinding(MallCommentListActivity target) {
        // Searches the whole window by using its decor view as the root of the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallCommentListActivity_ViewBinding(MallCommentListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a layout mismatch shows up at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCommentListActivity target = this.target;
        // The target is cleared first, so calling unbind a second time throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Dropping these references means the activity no longer keeps its views alive after
        // unbind.
        target.titleBar = null;
        target.smartLayout = null;
        target.rcvList = null;
    }
}
