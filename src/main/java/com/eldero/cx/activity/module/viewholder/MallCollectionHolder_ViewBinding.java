/*
 * Fills each view field of a MallCollectionHolder by looking its id up in the row view, and sets
 * the fields back to null on unbind. The constructor runs on the UI thread and must come before
 * unbind. unbind works only once per binding.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MallCollectionHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills. unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    public MallCollectionHolder target;

    @UiThread
    public MallCollectionHolder_ViewBinding(MallCollectionHolder target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent or the view has another type. The quoted
        // field text names the field in that failure message.
        target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'layoutSwipe'", SwipeMenuLayout.class);
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.rlDel = Utils.findRequiredViewAsType(source, R.id.rl_del, "field 'rlDel'", RelativeLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // viewBottom is declared as a plain View, so it is looked up without a type check.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The holder is copied to a local before this.target is cleared, so its fields can still
        // be nulled below. A second call finds null and throws instead of passing quietly.
        // CallSuper makes any overriding subclass keep this clearing step.
        MallCollectionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSwipe = null;
        target.rlItem = null;
        target.rlDel = null;
        target.ivSelect = null;
        target.ivGoods = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvPrice = null;
        target.viewBottom = null;
    }
}
