/*
 * Looks up each view of the product detail screen by its layout id and assigns it to the matching
 * field of the activity, and unbind clears those fields again. The one-argument constructor uses
 * the window's decor view as the search root and hands off to the two-argument one. All lookups
 * are required: a missing id or a view of the wrong class throws at construction time, so the
 * layout and these fields must change together. unbind works once; it drops the target reference
 * first, so a second call throws.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallNewDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private MallNewDetailActivity target;

    @UiThread
    public MallNewDetailActivity_ViewBinding(MallNewDetailActivity target) {
        // The decor view only contains the layout once the content view is set, so binding must
        // happen after that point.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallNewDetailActivity_ViewBinding(MallNewDetailActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent, and fails when the found view is not of the given class.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        target.rlNotes = Utils.findRequiredViewAsType(source, R.id.rl_notes, "field 'rlNotes'", RelativeLayout.class);
        target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
        // The three underline views are bound as plain View, so no type check is applied to them.
        target.viewNotes = Utils.findRequiredView(source, R.id.view_notes, "field 'viewNotes'");
        target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.viewDetail = Utils.findRequiredView(source, R.id.view_detail, "field 'viewDetail'");
        target.rlEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", RelativeLayout.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.viewEvaluate = Utils.findRequiredView(source, R.id.view_evaluate, "field 'viewEvaluate'");
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
        target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
        target.rlShoppingCart = Utils.findRequiredViewAsType(source, R.id.rl_shopping_cart, "field 'rlShoppingCart'", RelativeLayout.class);
        target.tvShopping = Utils.findRequiredViewAsType(source, R.id.tv_shopping, "field 'tvShopping'", TextView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
        target.tvSeckill = Utils.findRequiredViewAsType(source, R.id.tv_seckill, "field 'tvSeckill'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallNewDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise silently null fields of a target
        // that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding no longer refers to the activity even if a
        // later line fails.
        this.target = null;

        target.titleBar = null;
        target.llOperation = null;

        target.rlNotes = null;
        target.tvNotes = null;
        target.viewNotes = null;

        target.rlDetail = null;
        target.tvDetail = null;
        target.viewDetail = null;

        target.rlEvaluate = null;
        target.tvEvaluate = null;
        target.viewEvaluate = null;

        target.rcvList = null;

        target.rlShop = null;
        target.rlService = null;
        target.rlShoppingCart = null;

        target.tvShopping = null;
        target.tvPurchase = null;
        target.tvSeckill = null;
    }
}
