/*
 * A dialog that shows a loading layout with an animated progress image. onCreate inflates the
 * layout and looks up the image, show starts the animation on it, and dismiss clears it.
 */
package com.alibaba.gov.android.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class LoadingDialog extends Dialog {
   private ImageView mProgress;
   private Context mContext;

   public LoadingDialog(Context context) {
      // Passing theme 0 makes Dialog fall back to its default dialog theme.
      this(context, 0);
   }

   public LoadingDialog(Context context, int themeResId) {
      super(context, themeResId);
      mContext = context;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View loadingView = View.inflate(getContext(), R.layout.core_dialog_loading, null);
      setContentView(loadingView);
      mProgress = (ImageView) findViewById(R.id.iv_progress);
   }

   @Override
   public void show() {
      //已经在显示，不需要再显示
      if (isShowing()) {
         return;
      }
      super.show();
      // mProgress is set in onCreate, which super.show() triggers on first display. It stays null
      // if the layout has no view with that id.
      if (mProgress != null) {
         Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.core_anim_progress);
         mProgress.startAnimation(anim);
      }
   }

   @Override
   public void dismiss() {
      //如果不是显示中，不需要再调用dismiss
      if (!isShowing()) {
         return;
      }
      super.dismiss();
      if (mProgress != null) {
         mProgress.clearAnimation();
      }
   }
}
