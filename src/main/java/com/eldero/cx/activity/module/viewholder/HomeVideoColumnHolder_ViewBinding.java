/*
 * Connects a HomeVideoColumnHolder to its layout. The constructor finds the rounded image, the
 * title and two plain views by id and stores them in the holder's fields, and unbind clears all
 * four.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeVideoColumnHolder_ViewBinding implements Unbinder {

    /**
     * This holder stays set until unbind. A null value afterward marks the binding as used up.
     */
    private HomeVideoColumnHolder target;

    @UiThread
    public HomeVideoColumnHolder_ViewBinding(HomeVideoColumnHolder target, View source) {
        this.target = target;

        // rivImage is cast to RoundedImageView, because bindZhangXinHao calls setCornerRadii on
        // it.
        target.rivImage = Utils.findRequiredViewAsType(source, R.id.riv_image, "field 'rivImage'", RoundedImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The plain lookups need no cast. They still throw, naming the field, when the id is
        // missing.
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeVideoColumnHolder target = this.target;
        // A second unbind throws here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rivImage = null;
        target.tvTitle = null;
        target.viewLeft = null;
        target.viewRight = null;
    }
}
