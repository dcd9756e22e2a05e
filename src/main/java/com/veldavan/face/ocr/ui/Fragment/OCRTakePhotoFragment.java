/*
 * Runs the camera capture screen of the OCR flow and talks to the rest of the flow only through
 * the OCRCallback set by setOCRCallback. onCreateView puts the callback's SurfaceView into the
 * preview container, so the callback must be set before the view is created. initView wires the
 * buttons: taking a photo asks the callback to capture, and setTakenPicture switches the screen to
 * review mode and stores the bitmap with a crop rectangle. onSurfaceChanged posts a
 * RectLayoutRunnable, which calls initRectMaskUI to size the preview, the photo view and the mask.
 * The fields hold cached views, the photo, the crop fractions, the flash state and the stage.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.widget.RectMaskView;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.common.display.DisplayUtils;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.TakePhotoFragmentContract;
import com.veldavan.face.ocr.view.OcrViewUtils;
import com.veldavan.face.util.ParamUtils;
import com.veldavan.face.util.ResourceStringUtil;

public class OCRTakePhotoFragment extends OCRBaseFragment implements TakePhotoFragmentContract {
    private Bitmap takenPicture;
    private View btnFlash;
    private boolean isFlashOpen = false;
    private ImageView ivTakenPhoto;
    private View btnTakePhoto;
    private View btnConfirmPhoto;
    private View btnRetake;
    private View btnClose;
    private SurfaceView surfaceView;
    private View viewMask;
    /**
     * Not private, because RectLayoutRunnable assigns and resizes it directly.
     */
    View viewPhotoRect;
    private TakePhotoFragmentContract.OCRCallback iOCRTakePhotoCallback;
    /**
     * Mask alpha used while the camera preview is live. initView replaces it with the configured
     * value, and showTakenPicture switches the mask between this value and fully opaque.
     */
    private double takePhotoAlpha = 0.800000011920929d;

    /**
     * Cached on the first isFront call and never refreshed, so a stage set before the callback
     * exists stays fixed.
     */
    public OCRConst.OCRStage stage;
    /**
     * Crop region as fractions of the mask view size in the range 0..1, not as pixels. It is null
     * until the first picture is set.
     */
    private RectF rectCrop = null;
    // 记录前屏幕尺寸，判断是否发生旋转
    private Point screenSizeDp = new Point(0, 0);

    @Override
    public int getLayoutID() {
        return R.layout.dtf_fragment_ocr_take_photo;
    }

    /**
     * Each getter below looks up its view once and caches it in the field, so later calls skip
     * findViewById.
     */
    public View getPhotoRect() {
        if (this.viewPhotoRect == null) {
            this.viewPhotoRect = findViewById(R.id.ocr_photo_rect);
        }
        return this.viewPhotoRect;
    }

    public View getMask() {
        if (this.viewMask == null) {
            this.viewMask = findViewById(R.id.ocr_take_photo_rect_mask);
        }
        return this.viewMask;
    }

    public View getBtnClose() {
        if (this.btnClose == null) {
            this.btnClose = findViewById(R.id.ocr_take_photo_close);
        }
        return this.btnClose;
    }

    public View getBtnConfirm() {
        if (this.btnConfirmPhoto == null) {
            this.btnConfirmPhoto = findViewById(R.id.ocr_take_photo_confirm);
        }
        return this.btnConfirmPhoto;
    }

    public View getBtnFlash() {
        if (this.btnFlash == null) {
            this.btnFlash = findViewById(R.id.ocr_take_photo_shark);
        }
        return this.btnFlash;
    }

    public View getBtnRetake() {
        if (this.btnRetake == null) {
            this.btnRetake = findViewById(R.id.ocr_take_photo_retry);
        }
        return this.btnRetake;
    }

    public View getBtnTakePhoto() {
        if (this.btnTakePhoto == null) {
            this.btnTakePhoto = findViewById(R.id.ocr_do_take_picture);
        }
        return this.btnTakePhoto;
    }

    public ImageView getIvTakenPhoto() {
        if (this.ivTakenPhoto == null) {
            this.ivTakenPhoto = (ImageView) findViewById(R.id.ocr_taken_picture_img);
        }
        return this.ivTakenPhoto;
    }

    @Override
    public void initView() {
        super.initView();
        this.takePhotoAlpha = OCRConfigManager.getUiConfig().getTakePhotoCoverAlpha();
        viewPhotoRect = getPhotoRect();
        btnTakePhoto = getBtnTakePhoto();
        if (btnTakePhoto != null) {
            // The take button is disabled before the callback is asked to capture, so repeated
            // taps cannot start a second capture. It is enabled again only through the retake
            // path.
            btnTakePhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // 回调
                    if (iOCRTakePhotoCallback != null) {
                        btnTakePhoto.setEnabled(false);
                        iOCRTakePhotoCallback.takePhoto();
                    }
                }
            });
            Drawable takePhotoDrawable = OCRConfigManager.getTakePhotoDrawable();
            if (takePhotoDrawable != null) {
                // 设置资源
                OcrViewUtils.setBackgroundDrawable(btnTakePhoto, takePhotoDrawable);
            }
        }

        btnConfirmPhoto = getBtnConfirm();
        if (btnConfirmPhoto != null) {
            // Disables take, retake and confirm, then hands the stored bitmap and crop fractions
            // to the callback and asks it to exit. Nothing happens without a callback.
            btnConfirmPhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (iOCRTakePhotoCallback != null) {
                        enableTakePhotoButtons(false);
                        iOCRTakePhotoCallback.onPhotoConfirmed(takenPicture, rectCrop);
                        iOCRTakePhotoCallback.onExit();
                    }
                }
            });
            Drawable confirmResource = OCRConfigManager.getConfirmDrawable();
            if (confirmResource != null) {
                // 设置资源
                OcrViewUtils.setBackgroundDrawable(btnConfirmPhoto, confirmResource);
            } else {
                // Fallback when no confirm drawable is configured. An ImageView gets the resource
                // as its image, and any other view gets it as its background. A result of -1 means
                // no drawable was found, and the button is then left unchanged.
                int resID = ParamUtils.getDrawableId("ocr_take_photo_confirm");
                if (resID != -1) {
                    if (btnConfirmPhoto instanceof ImageView) {
                        ((ImageView) btnConfirmPhoto).setImageResource(resID);
                    } else {
                        Drawable drawable = DTFSdkManager.getInstance().getContext().getDrawable(ParamUtils.getDrawableId("ocr_take_photo_confirm"));
                        btnConfirmPhoto.setBackground(drawable);
                    }
                }
            }
        }

        btnRetake = getBtnRetake();
        if (btnRetake != null) {
            // Notifies the callback, then returns the screen to preview mode. The final
            // enableTakePhotoButtons(true) re-enables take, retake and confirm, which also undoes
            // the setEnabled(false) just before it.
            btnRetake.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (iOCRTakePhotoCallback != null) {
                        iOCRTakePhotoCallback.onRetake();
                    }
                    btnRetake.setEnabled(false);
                    showTakenPicture(false, null);
                    enableTakePhotoButtons(true);
                }
            });
            Drawable retakeDrawable = OCRConfigManager.getRetakeDrawable();
            if (retakeDrawable != null) {
                // 设置资源
                OcrViewUtils.setBackgroundDrawable(btnRetake, retakeDrawable);
            }
        }

        btnClose = getBtnClose();
        if (this.btnClose != null) {
            this.btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            Drawable closeDrawable = OCRConfigManager.getCloseDrawable();
            // 设置资源
            OcrViewUtils.setBackgroundDrawable(btnClose, closeDrawable);
        }

        btnFlash = getBtnFlash();
        if (btnFlash != null) {
            // The flash icon starts as the closed image, using the configured drawable or the
            // built-in mipmap.
            final Drawable closeSharkDrawable = OCRConfigManager.getFlashCloseDrawable();
            final View ivSharkLight = findViewById(R.id.ocr_close_shark_img);
            if (ivSharkLight != null) {
                OcrViewUtils.setImageOrDefault(ivSharkLight, closeSharkDrawable, R.mipmap.dtf_ocr_close_shark);
            }
            btnFlash.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (iOCRTakePhotoCallback != null) {
                        // The callback's return value becomes the new state, so the icon shows
                        // whatever the callback reports. Without a callback the state does not
                        // change, and the icon is redrawn for the current state.
                        isFlashOpen = iOCRTakePhotoCallback.switchFlash(!isFlashOpen);
                    }
                    if (ivSharkLight != null) {
                        Drawable openSharkDrawable = OCRConfigManager.getFlashOpenDrawable();
                        if (isFlashOpen) {
                            OcrViewUtils.setImageOrDefault(ivSharkLight, openSharkDrawable, R.mipmap.dtf_ocr_open_shark);
                        } else {
                            OcrViewUtils.setImageOrDefault(ivSharkLight, closeSharkDrawable, R.mipmap.dtf_ocr_close_shark);
                        }
                    }
                }
            });
        }

        IDTUIListener idtuiFitOptions = DTFSdkManager.getInstance().getUIListener();
        if (idtuiFitOptions != null) {
            boolean isPageScanCloseImageLeft = idtuiFitOptions.onIsPageScanCloseImageLeft();
            // The close and flash controls always go to opposite sides. For example, if the
            // listener reports true, close aligns left and flash does not.
            DisplayUtils.setAlignLeft(isPageScanCloseImageLeft, this.btnClose, findViewById(R.id.ocr_close_icon));
            DisplayUtils.setAlignLeft(!isPageScanCloseImageLeft, this.btnFlash, findViewById(R.id.ocr_close_shark_img));
        }

        setTakePhotoTips();
    }

    /**
     * The tip text depends on isFront, so calling it before the callback is set fixes the stage to
     * front.
     */
    public void setTakePhotoTips() {
        TextView txt = (TextView) findViewById(R.id.ocr_take_photo_rect_frame_tips);
        if (txt != null) {
            txt.setTextColor(OCRConfigManager.getUiConfig()
                .getTakePhotoTipColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_white));
            if (isFront()) {
                txt.setText(
                    ResourceStringUtil.getCustomString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_take_photo_front_tips, "takeFrontTips"));
            } else {
                txt.setText(
                    ResourceStringUtil.getCustomString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_take_photo_back_tips, "takeBackTips"));
            }
        }
    }

    public boolean isFront() {
        if (this.stage == null) {
            this.stage = this.iOCRTakePhotoCallback != null ? this.iOCRTakePhotoCallback.getStage() : OCRConst.OCRStage.DTFOCRVerifyFront;
        }
        return OCRConst.OCRStage.DTFOCRVerifyFront == this.stage;
    }

    /**
     * Scales the preview so it covers the whole container while keeping its aspect ratio. For
     * example, a 1080x1920 container (ratio 1.78) with a 1080x1440 preview (ratio 1.33) gives
     * 1440x1920, filling the height and overflowing the width. A preview with ratio 2.0 instead
     * gives 1080x2160. If the container is missing, both sizes stay 0.
     */
    public void initRectMaskUI(double surfaceWidth, double surfaceHeight, float density) {
        int adjustHeight = 0;
        int adjustWidth = 0;
        View surfaceContaner = findViewById(R.id.take_photo_screen_frame);
        if (surfaceContaner != null) {
            // get view size
            int width = surfaceContaner.getWidth();
            int height = surfaceContaner.getHeight();
            double ratioPreview = surfaceHeight / surfaceWidth;
            double ratioContainer = height / (double) width;
            // 如果预览的高宽比例小于容器的高宽比例，则以容器高度为准
            if (ratioPreview < ratioContainer) {
                adjustHeight = height;
                adjustWidth = (int) (adjustHeight / ratioPreview);
            } else {
                adjustWidth = width;
                adjustHeight = (int) (ratioPreview * adjustWidth);
            }
        }
        if (this.surfaceView != null) {
            ViewGroup.LayoutParams surfaceParam = this.surfaceView.getLayoutParams();
            surfaceParam.width = adjustWidth;
            surfaceParam.height = adjustHeight;
            this.surfaceView.setLayoutParams(surfaceParam);
        }
        // The taken-photo view and the mask get the same size as the surface, so the rectangle
        // fractions from getCropRect line up with the captured frame.
        adjustPictureViews(adjustWidth, adjustHeight);

        int maskWidth = 0;
        int maskHeight = 0;
        int maskTop = 0;
        if (this.viewPhotoRect != null) {
            maskWidth = this.viewPhotoRect.getWidth();
            maskHeight = this.viewPhotoRect.getHeight();
            maskTop = this.viewPhotoRect.getTop();
        }
        // In portrait the mask rectangle uses the photo rect view's width, height and top, a fixed
        // left margin, and a top offset by the same margin.
        int maskLeft = (int) DTFSdkManager.getInstance().getContext().getResources().getDimension(R.dimen.dtf_comm_margin_size_30);
        int marginTop = (int) (maskTop + DTFSdkManager.getInstance().getContext().getResources().getDimension(
            R.dimen.dtf_comm_margin_size_30));

        View mask = getMask();
        this.viewMask = mask;
        if (viewMask != null) {
            if (viewMask instanceof RectMaskView) {
                RectMaskView maskView = (RectMaskView) mask;
                maskView.setRectTop(marginTop);
                if (DTFSdkManager.getInstance().isLandscape()) {
                    // In landscape the rectangle is half of the density argument wide and starts a
                    // quarter of it from the left. RectLayoutRunnable passes the screen size's x,
                    // so an x of 1080 gives a width of 540 and a left of 270.
                    maskLeft = (int) (1.0D / 2.0D * density * 1.0D / 2.0D);
                    maskWidth = (int) (1.0D / 2.0D * density);
                }
                maskView.setRectLeft(maskLeft);
                maskView.setRectWidth(maskWidth);

                maskView.setRectHeight(maskHeight);

                maskView.setRectRoundCx(1);
                mask.setAlpha((float) takePhotoAlpha);
                maskView.invalidate();
            }
        }
    }

    /**
     * Sets the photo view and the mask to the given pixel size. Views that are missing are
     * skipped.
     */
    private void adjustPictureViews(int imgWidth, int imgHeight) {
        // 根据图像的宽高重新设置照片的大小。
        final ImageView ivTakePhoto = getIvTakenPhoto();
        this.ivTakenPhoto = ivTakePhoto;
        if (ivTakePhoto != null) {
            ViewGroup.LayoutParams imgParams = ivTakePhoto.getLayoutParams();
            imgParams.width = imgWidth;
            imgParams.height = imgHeight;
            ivTakePhoto.setLayoutParams(imgParams);
        }

        final View mask = getMask();
        this.viewMask = mask;
        if (viewMask != null) {
            ViewGroup.LayoutParams maskParams = mask.getLayoutParams();
            maskParams.width = imgWidth;
            maskParams.height = imgHeight;
            mask.setLayoutParams(maskParams);
        }
    }

    @Override
    public void onVerifyBegin() {

    }

    @Override
    public void onVerifyEnd() {

    }

    @Override
    public void onSurfaceChanged(double width, double height) {
        // Posted rather than run directly, so it runs later on the UI thread, once layout has
        // given the container and the rect views real sizes.
        View view = mRootView;
        if (view != null) {
            view.post(new RectLayoutRunnable(this, width, height));
        }
    }

    /**
     * A slide-in from the right edge, from a translationX of the screen width down to 0 over 250
     * ms, is built only for entering on API 26 and above. Exit transitions there get an empty set,
     * and older APIs get null.
     */
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // 需要动画效果
        AnimatorSet set = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            set = new AnimatorSet();
            if (enter) {
                ObjectAnimator animator = null;
                DisplayMetrics dm = new DisplayMetrics();
                this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                animator = ObjectAnimator.ofFloat(getView(), "translationX", dm.widthPixels, 0);
                set.setInterpolator(new AccelerateInterpolator());
                set.setDuration(250);
                set.play(animator);
            }
        }

        return set;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 沉浸式适配
        fixImmersiveStyle();

        // 记录当前的屏幕尺寸
        screenSizeDp = DisplayUtils.getScreenSizeDp(null);

        // The preview surface comes from the callback, so a callback set after this point leaves
        // the preview container empty.
        if (iOCRTakePhotoCallback != null) {
            FrameLayout previewLayout = (FrameLayout) findViewById(R.id.preview_container);
            this.surfaceView = iOCRTakePhotoCallback.getSurfaceView();
            if (previewLayout != null && this.surfaceView != null) {
                previewLayout.addView(this.surfaceView);
            }
        }

        return mRootView;
    }

    /**
     * Moves both title bars down by the status bar height, so they sit below it when the window
     * draws behind the status bar. Both views must exist, and their parents must be a LinearLayout
     * and a FrameLayout, or the casts throw.
     */
    public void fixImmersiveStyle() {
        getOCRActivity().applyWindowStyle(false, false);
        int statusBarHeight = DisplayUtils.getStatusBarHeight(DTFSdkManager.getInstance().getContext());
        View titlBar = this.findViewById(R.id.rl_title_bar);
        LinearLayout.LayoutParams viewLp = (LinearLayout.LayoutParams) titlBar.getLayoutParams();
        viewLp.topMargin = statusBarHeight;
        titlBar.setLayoutParams(viewLp);

        View titlBarclick = this.findViewById(R.id.rl_title_click);
        FrameLayout.LayoutParams viewLpclick = (FrameLayout.LayoutParams) titlBarclick.getLayoutParams();
        viewLpclick.topMargin = statusBarHeight;
        titlBarclick.setLayoutParams(viewLpclick);
    }

    @Override
    public void setTakenPicture(Bitmap bitmap) {
        this.takenPicture = bitmap;

        // 更新UI
        showTakenPicture(true, bitmap);

        // 计算裁剪比例
        this.rectCrop = getCropRect();
    }

    /**
     * Switches between preview mode (take button and rect frame shown) and review mode (photo and
     * the retake/confirm holder shown). In review mode the mask becomes fully opaque, and in
     * preview mode it returns to takePhotoAlpha.
     */
    private void showTakenPicture(boolean show, Bitmap takenPicture) {
        btnTakePhoto = getBtnTakePhoto();
        View holderResult = this.findViewById(R.id.ocr_take_photo_button_retry_confirm);
        viewPhotoRect = this.getPhotoRect();
        View maskView = this.getMask();
        RectMaskView mask = null;
        if (viewMask != null && viewMask instanceof RectMaskView) {
            mask = (RectMaskView) maskView;
        }
        ivTakenPhoto = getIvTakenPhoto();
        if (show) {
            if (ivTakenPhoto != null) {
                ivTakenPhoto.setImageBitmap(takenPicture);
            }
            DisplayUtils.setVisibility(View.INVISIBLE, this.btnTakePhoto, this.viewPhotoRect);
            DisplayUtils.setVisibility(View.VISIBLE, holderResult, ivTakenPhoto);
        } else {
            DisplayUtils.setVisibility(View.INVISIBLE, ivTakenPhoto, holderResult);
            DisplayUtils.setVisibility(View.VISIBLE, btnTakePhoto, this.viewPhotoRect);
        }

        if (mask != null) {
            mask.setAlpha(show ? 1.0f : (float) takePhotoAlpha);
        }
    }

    private void enableTakePhotoButtons(boolean enable) {
        btnTakePhoto = getBtnTakePhoto();
        if (btnTakePhoto != null) {
            btnTakePhoto.setEnabled(enable);
        }

        btnRetake = findViewById(R.id.ocr_take_photo_retry);
        if (btnRetake != null) {
            btnRetake.setEnabled(enable);
        }

        btnConfirmPhoto = getBtnConfirm();
        if (btnConfirmPhoto != null) {
            btnConfirmPhoto.setEnabled(enable);
        }
    }

    /**
     * Converts the mask rectangle into fractions of the mask view. For example, a 1000x800 mask
     * with a rectangle at left 60, top 100, 880 wide and 500 high gives left 0.06, top 0.125,
     * right 0.94 and bottom 0.75. If the mask is not a RectMaskView, the previous rectCrop is
     * returned, which is null before any picture.
     */
    private RectF getCropRect() {
        if (viewMask != null && viewMask instanceof RectMaskView) {
            RectMaskView maskView = (RectMaskView) viewMask;
            // 获取view的宽、高
            int width = maskView.getWidth();
            int height = maskView.getHeight();
            // 获取矩形的左Top、宽高
            int left = (int) maskView.getRectLeft();
            int top = (int) maskView.getRectTop();
            int rectWidth = (int) maskView.getRectWidth();
            int rectHeight = (int) maskView.getRectHeigth();

            RectF pctRect = new RectF();
            // 比例
            pctRect.left = left / (float) width;
            pctRect.top = top / (float) height;
            pctRect.right = pctRect.left + rectWidth / (float) width;
            pctRect.bottom = pctRect.top + rectHeight / (float) height;

            return pctRect;
        } else {
            return rectCrop;
        }
    }

    @Override
    public void setOCRCallback(TakePhotoFragmentContract.OCRCallback interactCallback) {
        this.iOCRTakePhotoCallback = interactCallback;
    }

    /**
     * Always returns true and asks the callback, when there is one, to exit.
     */
    public boolean onBackPressed() {
        if (iOCRTakePhotoCallback != null) {
            iOCRTakePhotoCallback.onExit();
        }
        return true;
    }

    /**
     * Only a change in the width in dp counts. For example, going from 360 to 640 on rotation
     * records an event and makes the callback exit. A width of 0 from the new configuration is
     * ignored, and the stored size is updated in every case.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Point displaySize = DisplayUtils.getScreenSizeDp(newConfig);
        if (displaySize.x != 0 && screenSizeDp.x != displaySize.x) {
            // 屏幕尺寸发生变化
            RecordService.getInstance().recordEvent(2, "ocrScreenSizeChanged"
                , new String[] {"screenSize", screenSizeDp.toString(), "newScreenSize", displaySize.toString()});
            if (iOCRTakePhotoCallback != null) {
                iOCRTakePhotoCallback.onExit();
            }
        }
        screenSizeDp = displaySize;
    }

    @Override
    public boolean onMessageBoxShow(
        String title
        , String message
        , String positiveText
        , String negativeText
        , String neutralBtn
        , IDTUICallBack.MessageBoxCallBack messageBoxCallBack) {
        // Always returns false and shows no dialog.
        return false;
    }
}
