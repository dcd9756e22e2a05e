/*
 * Looks up the views of PublishSelectAddressActivity by resource id, stores them in the activity's
 * public fields, and clears them again in unbind. The one-argument constructor searches from the
 * window's decor view, so it can only find views once the activity's content is in place. The
 * two-argument form searches under any given root. The quoted field name in each lookup is the
 * label Utils uses when reporting a missing or wrongly typed view.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class PublishSelectAddressActivity_ViewBinding implements Unbinder {
    public PublishSelectAddressActivity target;

    @UiThread
    public PublishSelectAddressActivity_ViewBinding(PublishSelectAddressActivity target) {
        // Delegates with the whole window as the search root, so every id must exist somewhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishSelectAddressActivity_ViewBinding(PublishSelectAddressActivity target, View source) {
        this.target = target;

        // The typed lookups also check the view's class, so a layout that puts a different widget
        // under the same id fails here, not at first use.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.poiNearByRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'poiNearByRv'", RecyclerView.class);
        // The untyped lookups return a plain View, matching fields that are only shown, hidden or
        // clicked.
        target.viewSearchTopDivider = Utils.findRequiredView(source, R.id.view_search_top_divider, "field 'viewSearchTopDivider'");
        target.seachRv = Utils.findRequiredViewAsType(source, R.id.rv_search_tips, "field 'seachRv'", RecyclerView.class);
        target.imgRelocate = Utils.findRequiredViewAsType(source, R.id.img_relocate, "field 'imgRelocate'", ImageView.class);
        target.searchCover = Utils.findRequiredView(source, R.id.ll_search_input_cover, "field 'searchCover'");
        target.imgClearInput = Utils.findRequiredViewAsType(source, R.id.img_clear_input, "field 'imgClearInput'", ImageView.class);
        target.searchInput = Utils.findRequiredViewAsType(source, R.id.ed_search_input, "field 'searchInput'", EditText.class);
        target.inputView = Utils.findRequiredView(source, R.id.fl_search_input, "field 'inputView'");
        target.bottomAction = Utils.findRequiredViewAsType(source, R.id.group_bottom_action, "field 'bottomAction'", Group.class);
        target.mapLocationImg = Utils.findRequiredViewAsType(source, R.id.img_map_location, "field 'mapLocationImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishSelectAddressActivity target = this.target;
        // Setting target to null before clearing makes a second unbind call fail fast instead of
        // silently repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference means the activity's fields must not be used after unbind.
        target.titleBar = null;
        target.mMapView = null;
        target.poiNearByRv = null;
        target.viewSearchTopDivider = null;
        target.seachRv = null;
        target.imgRelocate = null;
        target.searchCover = null;
        target.imgClearInput = null;
        target.searchInput = null;
        target.inputView = null;
        target.bottomAction = null;
        target.mapLocationImg = null;
    }
}
