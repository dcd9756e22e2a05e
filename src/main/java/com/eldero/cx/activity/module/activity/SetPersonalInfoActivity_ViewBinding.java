/*
 * Binds the nine views of the personal-info screen into the matching public fields of a
 * SetPersonalInfoActivity and clears them again. The one-argument constructor passes the window's
 * decor view as the search root to the two-argument constructor. That constructor looks up each
 * view by id and casts it to the field's type. unbind drops the target reference first and then
 * nulls every field, so the activity stops holding its views. The layout must already be set when
 * binding runs, because every lookup is required.
 */
package com.eldero.cx.activity.module.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.TitleBarView;

public class SetPersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and that null is how a second
   * unbind is detected.
   */
  private SetPersonalInfoActivity target;

  @UiThread
  public SetPersonalInfoActivity_ViewBinding(SetPersonalInfoActivity target) {
    // Searching from the decor view covers the whole window, so this only works after the
    // activity's content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPersonalInfoActivity_ViewBinding(SetPersonalInfoActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing or the view
    // is of another type, so no field is ever left null silently.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.rlStorage = Utils.findRequiredViewAsType(source, R.id.rl_storage, "field 'rlStorage'", RelativeLayout.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    target.rlRecordAudio = Utils.findRequiredViewAsType(source, R.id.rl_record_audio, "field 'rlRecordAudio'", RelativeLayout.class);
    target.tvStorageArrow = Utils.findRequiredViewAsType(source, R.id.tv_storage_arrow, "field 'tvStorageArrow'", TextView.class);
    target.tvLocationArrow = Utils.findRequiredViewAsType(source, R.id.tv_location_arrow, "field 'tvLocationArrow'", TextView.class);
    target.tvCameraArrow = Utils.findRequiredViewAsType(source, R.id.tv_camera_arrow, "field 'tvCameraArrow'", TextView.class);
    target.tvRecordAudioArrow = Utils.findRequiredViewAsType(source, R.id.tv_record_audio_arrow, "field 'tvRecordAudioArrow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPersonalInfoActivity target = this.target;
    // A second unbind is a usage error and is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.titleBar = null;
    target.rlStorage = null;
    target.rlLocation = null;
    target.rlCamera = null;
    target.rlRecordAudio = null;
    target.tvStorageArrow = null;
    target.tvLocationArrow = null;
    target.tvCameraArrow = null;
    target.tvRecordAudioArrow = null;
  }
}
