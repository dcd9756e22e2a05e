/*
 * Binds the fragment's annotated view fields to views found in the inflated layout, and clears
 * them again on unbind. Each lookup requires the view to exist with the expected type; otherwise
 * Butter Knife's Utils throws an error naming the field.
 */
package com.eldero.cx.activity.module.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.cx.activity.R;
import com.eldero.cx.activity.weights.RemainTextView;

public class UpLoadAttachFragment_ViewBinding implements Unbinder {
  private UpLoadAttachFragment target;

  @UiThread
  public UpLoadAttachFragment_ViewBinding(UpLoadAttachFragment target, View source) {
    this.target = target;

    target.mAttachView = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'mAttachView'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
    target.mRemainTextView = Utils.findRequiredViewAsType(source, R.id.tv_char_remain, "field 'mRemainTextView'", RemainTextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadAttachFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment no longer holds the old layout.
    target.mAttachView = null;
    target.mContent = null;
    target.mRemainTextView = null;
    target.ivCamera = null;
    target.ivGallery = null;
  }
}
