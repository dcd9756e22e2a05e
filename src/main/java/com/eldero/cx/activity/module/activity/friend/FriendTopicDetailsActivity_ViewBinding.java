/*
 * Butter Knife binding for the topic screen. The constructors look up twelve required views by id
 * and assign them to the activity's public fields; unbind sets the same twelve fields back to
 * null.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.DraggingButton;
import com.eldero.cx.activity.weights.JudgeNestedScrollView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendTopicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set while the binding is live. Once unbind runs it becomes null, which marks the binding as
     * cleared.
     */
    private FriendTopicDetailsActivity activity;

    @UiThread
    public FriendTopicDetailsActivity_ViewBinding(FriendTopicDetailsActivity target) {
        // Uses the decor view as root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendTopicDetailsActivity_ViewBinding(FriendTopicDetailsActivity target, View source) {
        this.activity = target;

        // Each lookup throws if the id is missing from the layout or the view has another class,
        // naming the field in the message. All twelve are required, so the layout must contain
        // every id.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
        target.rlDragging = Utils.findRequiredViewAsType(source, R.id.rl_dragging, "field 'rlDragging'", RelativeLayout.class);
        // The dragging_btn id binds to the field imgBtn; here the id and the field name differ.
        target.imgBtn = Utils.findRequiredViewAsType(source, R.id.dragging_btn, "field 'imgBtn'", DraggingButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendTopicDetailsActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above and throws.
        this.activity = null;

        // Drops the activity's references to the bound views once unbinding is done.
        target.rlTitle = null;
        target.titleBar = null;
        target.ivHeader = null;
        target.scrollView = null;
        target.smartLayout = null;
        target.rcvList = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvContent = null;
        target.rlNotData = null;
        target.rlDragging = null;
        target.imgBtn = null;
    }
}
