/*
 * Connects the activity's ten @BindView fields to views in a layout and disconnects them again.
 * The constructors look up each id under a root view, by default the window's decor view, and
 * assign the view cast to the field's type. unbind sets every field back to null and can succeed
 * only once.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.ChatInputLayout;
import com.eldero.cx.activity.weights.MsgRecyclerView;
import com.eldero.cx.activity.weights.RoundedImageView;
import com.eldero.cx.activity.weights.TitleBarView;

public class MallCustomerServiceNewActivity_ViewBinding implements Unbinder {
    private MallCustomerServiceNewActivity target;

    @UiThread
    public MallCustomerServiceNewActivity_ViewBinding(MallCustomerServiceNewActivity target) {
        // Uses the whole window as the root, so every id must exist somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallCustomerServiceNewActivity_ViewBinding(MallCustomerServiceNewActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has the wrong class, an exception naming the quoted
        // field is thrown, so a layout change surfaces at bind time rather than as a later null.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
        target.ivPurchase = Utils.findRequiredViewAsType(source, R.id.iv_purchase, "field 'ivPurchase'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_msg_list, "field 'mRecyclerView'", MsgRecyclerView.class);
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'mInputLayout'", ChatInputLayout.class);
        target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallCustomerServiceNewActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, which is what makes any later unbind
        // call fail.
        this.target = null;

        target.titleBar = null;
        target.rlGoods = null;
        target.ivPurchase = null;
        target.tvName = null;
        target.tvPrice = null;
        target.ivClose = null;
        target.tvSubmit = null;
        target.mRecyclerView = null;
        target.mInputLayout = null;
        target.tvPermission = null;
    }
}
