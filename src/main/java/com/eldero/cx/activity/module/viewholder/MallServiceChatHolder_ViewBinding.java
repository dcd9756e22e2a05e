/*
 * Assigns the eight views of a MallServiceChatHolder by id from its item view, and unbind releases
 * them. The fields are written directly, so their names and types here and in the holder must
 * agree. Both avatars are looked up with the CircleImageView class. unbind throws if the binding
 * was already cleared; otherwise it drops its holder reference before nulling every field.
 */
package com.eldero.cx.activity.module.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;

public class MallServiceChatHolder_ViewBinding implements Unbinder {
    public MallServiceChatHolder target;

    @UiThread
    public MallServiceChatHolder_ViewBinding(MallServiceChatHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class throws IllegalStateException naming the field,
        // so the item layout must contain all eight ids.
        target.rlChatLeft = Utils.findRequiredViewAsType(source, R.id.rl_chat_left, "field 'rlChatLeft'", RelativeLayout.class);
        target.civLeftHead = Utils.findRequiredViewAsType(source, R.id.civ_left_head, "field 'civLeftHead'", CircleImageView.class);
        target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
        target.tvLefMsg = Utils.findRequiredViewAsType(source, R.id.tv_left_msg, "field 'tvLefMsg'", TextView.class);
        target.rlChatRight = Utils.findRequiredViewAsType(source, R.id.rl_chat_right, "field 'rlChatRight'", RelativeLayout.class);
        target.civRightHead = Utils.findRequiredViewAsType(source, R.id.civ_right_head, "field 'civRightHead'", CircleImageView.class);
        target.tvRightMsg = Utils.findRequiredViewAsType(source, R.id.tv_right_msg, "field 'tvRightMsg'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallServiceChatHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlChatLeft = null;
        target.civLeftHead = null;
        target.tvLeftName = null;
        target.tvLefMsg = null;
        target.rlChatRight = null;
        target.civRightHead = null;
        target.tvRightMsg = null;
        target.tvTime = null;
    }
}
