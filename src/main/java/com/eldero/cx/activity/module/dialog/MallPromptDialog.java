/*
 * Shows a banner picture from a MallNewBannerBean in a dialog 67% of the screen wide, with a close
 * icon and a tappable image. init runs from onCreate. It inflates the layout and gives the window
 * a provisional height of 1.5 times its width. It then loads the picture URL as a bitmap with
 * Glide and resizes the window to the bitmap's aspect ratio when it arrives. A tap on the image
 * passes the bean to the OnImageClickListener, if one is set; a tap on the close icon dismisses
 * the dialog.
 */
package com.eldero.cx.activity.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.model.MallNewBannerBean;
import com.eldero.cx.activity.utils.glide.ImageLoader;

/**
 * @Description: 商城展示提示弹窗
 */
public class MallPromptDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity, because init casts it to one before starting the image load.
     */
    private Context mContext;

    /**
     * Supplies the picture URL and is handed back unchanged to the listener on image taps.
     */
    private MallNewBannerBean mMallNewBannerBean;

    /**
     * Optional; while it is null, taps on the image do nothing.
     */
    private OnImageClickListener mImageClickListener;

    public MallPromptDialog(Context context, MallNewBannerBean mallNewBannerBean) {
        super(context, R.style.MyDialog);
        mContext = context;
        mMallNewBannerBean = mallNewBannerBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Window attributes are set twice: here a placeholder size so the dialog has a height before
     * the bitmap exists, and again in the Glide callback with the real ratio.
     */
    public void init(){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_prompt, null);
        setContentView(inflate);
        ImageView ivBg = inflate.findViewById(R.id.iv_bg);
        ivBg.setOnClickListener(this);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            ViewGroup.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            // For example, a 1080 px wide screen gives 1080 * 0.67 = 723.6, cast down to 723 px.
            layoutParams.width = (int) (displayMetrics.widthPixels * 0.67);
            // 默认高度为宽度的1.5倍
            layoutParams.height = (int) (layoutParams.width * 1.5);
            window.setAttributes((WindowManager.LayoutParams) layoutParams);
        }

        // When ImageLoader reports the Activity as destroyed, no load starts, so the dialog keeps
        // the 1.5 ratio and an empty image.
        if (!ImageLoader.isDestroy((Activity) mContext)) {
            //下载广告图
            Glide.with(mContext)
                    .asBitmap()
                    .load(mMallNewBannerBean.getPicUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap's own pixel size drives the final window height below.
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            Window window = getWindow();
                            if (window != null) {
                                ViewGroup.LayoutParams layoutParams = window.getAttributes();
                                DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
                                // Multiplying before dividing keeps integer precision: a 600 x 900
                                // bitmap on a 723 px window gives 723 * 900 / 600 = 1084 px, plus
                                // 42 dp converted to pixels.
                                layoutParams.width = (int) (displayMetrics.widthPixels * 0.67);
                                //按图片比例计算高度，再加上关闭按钮的42dp
                                layoutParams.height = layoutParams.width * height / width + SizeUtils.dp2px(42);
                                window.setAttributes((WindowManager.LayoutParams) layoutParams);
                            }

                            // The image is set after the resize, so it is laid out in the final
                            // window size.
                            ivBg.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // On failure the window keeps the provisional 1.5 ratio and shows the
                            // default app icon.
                            ivBg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.app_icon_default));
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // An image tap leaves the dialog open; only the close icon dismisses it.
        switch (v.getId()){
            case R.id.iv_bg:
                if(mImageClickListener!=null){
                    mImageClickListener.onImageClick(mMallNewBannerBean);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnImageClickListener{
        void onImageClick(MallNewBannerBean mallNewBannerBean);
    }

    /**
     * Replaces any earlier listener; passing null turns image taps back into no-ops.
     */
    public void setOnImageClickListener(OnImageClickListener imageClickListener){
        mImageClickListener = imageClickListener;
    }

}
