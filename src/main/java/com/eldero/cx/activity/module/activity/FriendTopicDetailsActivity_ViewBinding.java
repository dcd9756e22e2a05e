/*
 * Connects the view fields of FriendTopicDetailsActivity to the views of its layout, and later
 * releases them. The constructor looks up each view by resource id under a root view and writes it
 * into the matching public field of the activity. unbind writes null into the same fields. The
 * binding holds the activity until unbind, and unbind may run only once for each binding.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.CircleImageView;
import com.eldero.cx.activity.weights.JudgeNestedScrollView;
import com.eldero.cx.activity.weights.TitleBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendTopicDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled. unbind sets this to null, which is also how a repeated
     * unbind is detected.
     */
    public FriendTopicDetailsActivity target;

    @UiThread
    public FriendTopicDetailsActivity_ViewBinding(FriendTopicDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches below source. findRequiredViewAsType throws IllegalStateException
     * naming the field when the id is absent, and fails when the view is not of the given class. A
     * layout change that drops or retypes any of these ids therefore stops the binding from being
     * built.
     */
    @UiThread
    public FriendTopicDetailsActivity_ViewBinding(FriendTopicDetailsActivity target, View source) {
        // Kept so that unbind can clear the same activity later.
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'smartLayout'", SmartRefreshLayout.class);
        target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlHeadImg = Utils.findRequiredViewAsType(source, R.id.rl_head_img, "field 'rlHeadImg'", RelativeLayout.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvAutograph = Utils.findRequiredViewAsType(source, R.id.tv_autograph, "field 'tvAutograph'", TextView.class);
        // The id rl_operation must resolve to a LinearLayout, since that is the class checked
        // here.
        target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", LinearLayout.class);
        target.rlNew = Utils.findRequiredViewAsType(source, R.id.rl_new, "field 'rlNew'", RelativeLayout.class);
        target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
        // The four line views (viewNewLine, viewHotLine and their B forms) use findRequiredView,
        // which checks only that the view is present, so any View fits these ids.
        target.viewNewLine = Utils.findRequiredView(source, R.id.view_new_line, "field 'viewNewLine'");
        target.rlHot = Utils.findRequiredViewAsType(source, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.viewHotLine = Utils.findRequiredView(source, R.id.view_hot_line, "field 'viewHotLine'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The _b ids are a second, separate set of the new and hot tab views, each bound to its
        // own field.
        target.rlNewB = Utils.findRequiredViewAsType(source, R.id.rl_new_b, "field 'rlNewB'", RelativeLayout.class);
        target.tvNewB = Utils.findRequiredViewAsType(source, R.id.tv_new_b, "field 'tvNewB'", TextView.class);
        target.viewNewLineB = Utils.findRequiredView(source, R.id.view_new_line_b, "field 'viewNewLineB'");
        target.rlHotB = Utils.findRequiredViewAsType(source, R.id.rl_hot_b, "field 'rlHotB'", RelativeLayout.class);
        target.tvHotB = Utils.findRequiredViewAsType(source, R.id.tv_hot_b, "field 'tvHotB'", TextView.class);
        target.viewHotLineB = Utils.findRequiredView(source, R.id.view_hot_line_b, "field 'viewHotLineB'");
        target.rlNotData = Utils.findRequiredViewAsType(source, R.id.rl_not_data, "field 'rlNotData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendTopicDetailsActivity target = this.target;
        // The target is read into a local so the field can be nulled before the views are cleared.
        // A second call finds null here and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above fails on any later call.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so any later use of a
        // field sees null.
        target.rlTitle = null;
        target.titleBar = null;
        target.ivHeader = null;
        target.scrollView = null;
        target.smartLayout = null;
        target.rcvRecommend = null;
        target.rcvList = null;
        target.tvName = null;
        target.tvContent = null;
        target.rlHeadImg = null;
        target.civHead = null;
        target.tvUser = null;
        target.tvTag = null;
        target.tvFollow = null;
        target.tvAutograph = null;
        target.rlOperation = null;
        target.rlNew = null;
        target.tvNew = null;
        target.viewNewLine = null;
        target.rlHot = null;
        target.tvHot = null;
        target.viewHotLine = null;
        target.llBottom = null;
        target.rlNewB = null;
        target.tvNewB = null;
        target.viewNewLineB = null;
        target.rlHotB = null;
        target.tvHotB = null;
        target.viewHotLineB = null;
        target.rlNotData = null;
    }
}
