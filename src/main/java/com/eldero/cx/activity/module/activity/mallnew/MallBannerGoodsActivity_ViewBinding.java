/*
 * Binds the three views of the poster goods screen to their fields on the activity and clears them
 * again. Constructing it fills the fields, and unbind empties them; unbind may be called only
 * once.
 */
package com.eldero.cx.activity.module.activity.mallnew;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

/**
 * 商品列表
 */
public class MallBannerGoodsActivity_ViewBinding implements Unbinder {
    private MallBannerGoodsActivity target;

    @UiThread
    public MallBannerGoodsActivity_ViewBinding(MallBannerGoodsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallBannerGoodsActivity_ViewBinding(MallBannerGoodsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout mismatch fails here rather than later with a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallBannerGoodsActivity target = this.target;
        // The target reference is cleared before the fields, so a second unbind call fails with
        // this exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind.
        target.titleBar = null;
        target.ivTitle = null;
        target.rcvGoods = null;
    }
}
