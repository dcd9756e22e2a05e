/*
 * Looks up the ten bound views of ZxingActivity by id, under the window's decor view unless a
 * source view is given, casts each to its field type, and nulls them all on unbind. Several ids
 * differ from their field names: R.id.photos fills llPhotos, R.id.light fills llLiaght and
 * R.id.minezxing fills llMineZxing. Renaming either side must keep these pairs matched.
 */
package com.eldero.cx.activity.module.activity.zxing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;

public class ZxingActivity_ViewBinding implements Unbinder {
  private ZxingActivity target;

  @UiThread
  public ZxingActivity_ViewBinding(ZxingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxingActivity_ViewBinding(ZxingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has another
    // type, so the layout must contain all ten views with matching types.
    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivPhotos = Utils.findRequiredViewAsType(source, R.id.iv_photos, "field 'ivPhotos'", ImageView.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'llPhotos'", LinearLayout.class);
    target.ivLiaght = Utils.findRequiredViewAsType(source, R.id.iv_liaght, "field 'ivLiaght'", ImageView.class);
    target.tvLiaght = Utils.findRequiredViewAsType(source, R.id.tv_liaght, "field 'tvLiaght'", TextView.class);
    target.llLiaght = Utils.findRequiredViewAsType(source, R.id.light, "field 'llLiaght'", LinearLayout.class);
    target.ivMineZxing = Utils.findRequiredViewAsType(source, R.id.iv_mine_zxing, "field 'ivMineZxing'", ImageView.class);
    target.llMineZxing = Utils.findRequiredViewAsType(source, R.id.minezxing, "field 'llMineZxing'", LinearLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxingActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMyContainer = null;
    target.ivBack = null;
    target.ivPhotos = null;
    target.llPhotos = null;
    target.ivLiaght = null;
    target.tvLiaght = null;
    target.llLiaght = null;
    target.ivMineZxing = null;
    target.llMineZxing = null;
    target.tvPermission = null;
  }
}
