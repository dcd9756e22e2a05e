/*
 * Connects the two views of a HomePalmNumberTitleManyHolder. The constructor finds iv_image and
 * tv_name under the root view, casts them and stores them in the holder, and unbind sets both back
 * to null.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class HomePalmNumberTitleManyHolder_ViewBinding implements Unbinder {
    private HomePalmNumberTitleManyHolder target;

    @UiThread
    public HomePalmNumberTitleManyHolder_ViewBinding(HomePalmNumberTitleManyHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePalmNumberTitleManyHolder target = this.target;
        // unbind can succeed only once per binding object, because target is cleared here and a
        // second call hits the null check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
    }
}
