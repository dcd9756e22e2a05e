/*
 * Assigns TakeawaySearchActivity's six annotated view fields from its layout using ButterKnife,
 * and nulls them on unbind. The one-argument constructor searches the activity's decor view, so
 * the content view must already be set; the other accepts any root view holding these ids.
 */
package com.eldero.cx.activity.module.activity.takeaway;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.EditTextWithDel;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TakeawaySearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value means the bindings are already gone.
     */
    public TakeawaySearchActivity target;

    @UiThread
    public TakeawaySearchActivity_ViewBinding(TakeawaySearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeawaySearchActivity_ViewBinding(TakeawaySearchActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing or the view is not
        // of the stated class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextWithDel.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.smartLayoutShop = Utils.findRequiredViewAsType(source, R.id.smart_layout_shop, "field 'smartLayoutShop'", SmartRefreshLayout.class);
        target.rcvListShop = Utils.findRequiredViewAsType(source, R.id.rcv_list_shop, "field 'rcvListShop'", RecyclerView.class);
        target.rlNotSearch = Utils.findRequiredViewAsType(source, R.id.rl_not_search, "field 'rlNotSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TakeawaySearchActivity target = this.target;
        // Guards against unbinding twice by throwing instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to its views once the binding is done.
        target.titleBar = null;
        target.etSearch = null;
        target.ivSearch = null;
        target.smartLayoutShop = null;
        target.rcvListShop = null;
        target.rlNotSearch = null;
    }
}
