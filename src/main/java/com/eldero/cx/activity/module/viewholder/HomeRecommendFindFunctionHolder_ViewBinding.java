/*
 * Binds the image view and two side views of HomeRecommendFindFunctionHolder from its row layout,
 * and clears them on unbind. Each binding object can be unbound only once; a second call throws
 * IllegalStateException.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RoundedImageView;

public class HomeRecommendFindFunctionHolder_ViewBinding implements Unbinder {
    private HomeRecommendFindFunctionHolder target;

    public HomeRecommendFindFunctionHolder_ViewBinding(HomeRecommendFindFunctionHolder target, View source) {
        this.target = target;

        // The iv_item view must be a RoundedImageView or construction throws. The holder calls
        // setCornerRadii on it, which plain image views would not offer.
        target.ivItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'ivItem'", RoundedImageView.class);
        target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
        target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'"); }

    @Override
    public void unbind() {
        // Nulling the target first is what lets a repeated call be caught.
        HomeRecommendFindFunctionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivItem = null;

        target.viewLeft = null;
        target.viewRight = null;
    }
}
