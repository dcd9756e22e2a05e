/*
 * Binds the @BindView fields of a TitleBarView to its child views by id, and clears them again on
 * unbind. The constructor looks up each id in the source view with Utils.findRequiredView or
 * findRequiredViewAsType. These calls throw when a view is absent or has the wrong type, and they
 * name the quoted field in the message. unbind drops the reference to the target and sets every
 * bound field to null, so the title bar's setters and getters cannot be used on that view
 * afterwards.
 */
package com.eldero.cx.activity.weights;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class TitleBarView_ViewBinding implements Unbinder {
    /**
     * This reference is non-null from construction until the first unbind. unbind uses null to
     * detect a second call.
     */
    private TitleBarView target;

    @UiThread
    public TitleBarView_ViewBinding(TitleBarView target) {
        // Uses the target itself as the root for the lookups. This matches TitleBarView, whose
        // inflated root is the view itself.
        this(target, target);
    }

    @UiThread
    public TitleBarView_ViewBinding(TitleBarView target, View source) {
        // The lookups run in the order written. The first missing or mistyped id throws, and the
        // fields after it stay unset.
        this.target = target;
        target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
        target.ivTitleLeftClose = Utils.findRequiredViewAsType(source, R.id.iv_title_left_close, "field 'ivTitleLeftClose'", ImageView.class);
        target.tvTitleLeftSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_left_small, "field 'tvTitleLeftSmall'", TextView.class);
        target.rlTitleLeftLarge = Utils.findRequiredViewAsType(source, R.id.rl_title_left_large, "field 'rlTitleLeftLarge'", RelativeLayout.class);
        target.tvTitleLeftLarge = Utils.findRequiredViewAsType(source, R.id.tv_title_left_large, "field 'tvTitleLeftLarge'", TextView.class);
        // These two fields are plain Views, so their types are not checked.
        target.viewTitleLeftLargeDivider = Utils.findRequiredView(source, R.id.view_title_left_large_divider, "field 'viewTitleLeftLargeDivider'");
        target.viewStation = Utils.findRequiredView(source, R.id.view_station, "field 'viewStation'");
        target.llTitleCentreSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_centre_search, "field 'llTitleCentreSearch'", LinearLayout.class);
        target.ivTitleCentreSearch = Utils.findRequiredViewAsType(source, R.id.iv_title_centre_search, "field 'ivTitleCentreSearch'", ImageView.class);
        target.tvTitleCentreSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_title_centre_search_hint, "field 'tvTitleCentreSearchHint'", TextView.class);
        target.tvLooperTheme = Utils.findRequiredViewAsType(source, R.id.tv_looper_theme, "field 'tvLooperTheme'", LooperThemeTextView.class);
        target.etTitleCentreSearch = Utils.findRequiredViewAsType(source, R.id.et_title_centre_search, "field 'etTitleCentreSearch'", EditTextWithDel.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_title_right_btn, "field 'tvTitleRightBtn'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        target.ivTitleRightPost = Utils.findRequiredViewAsType(source, R.id.iv_title_right_post, "field 'ivTitleRightPost'", ImageView.class);
        target.tvTitleCentre = Utils.findRequiredViewAsType(source, R.id.tv_title_centre, "field 'tvTitleCentre'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TitleBarView target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the target's references to its child views. Any
        // later use of them in TitleBarView would hit a null.
        target.ivTitleLeft = null;
        target.ivTitleLeftClose = null;
        target.tvTitleLeftSmall = null;
        target.rlTitleLeftLarge = null;
        target.tvTitleLeftLarge = null;
        target.viewTitleLeftLargeDivider = null;
        target.viewStation = null;
        target.llTitleCentreSearch = null;
        target.ivTitleCentreSearch = null;
        target.tvTitleCentreSearchHint = null;
        target.tvLooperTheme = null;
        target.etTitleCentreSearch = null;
        target.tvTitleRight = null;
        target.tvTitleRightBtn = null;
        target.ivTitleRight = null;
        target.ivTitleRightPost = null;
        target.tvTitleCentre = null;
    }
}
