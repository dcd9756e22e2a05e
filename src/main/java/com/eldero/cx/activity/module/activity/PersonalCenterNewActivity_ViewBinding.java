/*
 * Binds the views of a personal-center screen to fields of PersonalCenterNewActivity and later
 * releases them. The one-argument constructor passes the window's decor view to the two-argument
 * constructor, which finds each view by id under that root and assigns it to the matching activity
 * field. unbind reverses this by nulling the same fields, and it can run only once per binding
 * because it clears the stored activity reference and throws if that reference is already null.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterNewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as already
     * cleared.
     */
    public PersonalCenterNewActivity activity;

    @UiThread
    public PersonalCenterNewActivity_ViewBinding(PersonalCenterNewActivity target) {
        // Lookups start from the decor view, so the activity's content view must be set before
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalCenterNewActivity_ViewBinding(PersonalCenterNewActivity target, View source) {
        this.activity = target;

        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
         target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
         target.ivBar = Utils.findRequiredViewAsType(source, R.id.iv_bar, "field 'ivBar'", ImageView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);

        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlFollow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'rlFollow'", RelativeLayout.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
        // These two are bound as plain View with no cast, so any view type under these ids is
        // accepted.
        target.viewPrivateLetter = Utils.findRequiredView(source, R.id.view_private_letter, "field 'viewPrivateLetter'");
        target.viewFollow = Utils.findRequiredView(source, R.id.view_follow, "field 'viewFollow'");
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);



    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterNewActivity target = this.activity;
        // A second unbind on the same binding fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Any field added to the constructor should also be nulled here, or the activity keeps
        // holding that view after unbind.
        target.smartLayout = null;
        target.rcvList = null;
        target.rlNotData = null;

        target.rlTitle = null;
        target.ivBar = null;
        target.tvBarTitle = null;
        target.ivHeader = null;
        target.scrollView = null;


        target.civHead = null;
        target.tvName = null;
        target.rlFollow = null;
        target.ivFollow = null;
        target.viewPrivateLetter = null;
        target.viewFollow = null;
        target.tvPublish = null;
        target.tvPraise = null;
        target.tvFans = null;
    }
}
