/*
 * Runs the OCR content screen, where the user captures a card photo, reviews the recognized name
 * and number, and steps from the front side to the back side and on to a transition stage.
 * onCreateView binds optional views from the layout to the OCRContentView sub-interfaces and
 * routes their clicks to an OCRCallback passed in through setOCRCallback. Tapping the card photo
 * or the photo-source chooser opens a capture fragment in a container. onPhotoTakenCompleted sends
 * the bitmap on for recognition, and onIdentityResult shows the info form, a cropped card image,
 * or an error overlay. The bottom button calls onClickNext, which advances the stage through the
 * callback and redraws the screen with updateStateUI.
 */
package com.veldavan.face.ocr.ui.Fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.api.IDTUIListener;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.overlay.OcrCommonOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrLoadingOverlay;
import com.veldavan.face.ocr.ui.overlay.OcrPhotoRequiredOverlay;
import com.veldavan.face.ocr.ui.widget.PhotoSourceChooseOverlay;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.utils.ClientConfigUtil;
import com.veldavan.face.verify.IOcrResultCallback;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.common.display.DisplayUtils;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.OCRTakePhotoPresenter;
import com.veldavan.face.ocr.contract.OCRCallback;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.ocr.contract.TakePhotoFragmentContract;
import com.veldavan.face.ocr.model.OCRResultInfo;
import com.veldavan.face.utils.BitmapUtils;
import com.veldavan.face.util.ResourceStringUtil;
import com.veldavan.face.utils.ViewUtils;

import com.veldavan.face.ocr.verify.CommonAlertOverlayListener;

/**
 * Uses the base fragment's findViewById, mRootView, mOCRActivity and getOCRActivity. View fields
 * are cached on first lookup and shared across the click, result and back-press paths.
 */
public class OCRContentFragment extends OCRBaseFragment implements OCRContentView {
    /**
     * Debounce window in milliseconds, shared by card-photo taps and bottom-button clicks.
     */
    private final long minDoubleClickInterval = 1000;
    private OCRCallback iOCRCallback;
    /**
     * Time of the last accepted bottom-button click. The start value of -1 makes the first click
     * pass, because the current time minus -1 is far above 1000.
     */
    private long lastBottomClickTime = -1;
    /**
     * Time of the last accepted card-photo tap, with the same -1 start rule as
     * lastBottomClickTime.
     */
    private long imageClickTime = -1;
    private View ocrContainer;
    /**
     * Screen width in pixels, read in onCreateView. finishTakePhotoPage uses it as the end
     * translationX that slides the capture container off to the right.
     */
    private int screenWidth;
    private OCRContentView.GuideStageView iGuideStageView;
    private OCRContentView.OCRInfoView iOCRInfoView;
    /**
     * Last captured bitmap, possibly cropped. It is set in onPhotoTakenCompleted and cropped again
     * in onIdentityResult when the result carries card bounds.
     */
    private Bitmap bitmapCrop = null;
    private OCRContentView.BottomButtonView iBottomBtnView;
    private OCRContentView.CardPhotoView iCardPhotoView;
    private View infoView;
    private View livenessGuide;
    private View bottomView;
    private View photoSourceChooseOverlay;
    /**
     * Capture fragment that is currently open. Non-null tells onBackPressed to close the capture
     * page instead of showing the exit dialog.
     */
    private Fragment ocrTakePhotoFragment;
    private FrameLayout takePhotoFragmentContainer;
    private View loadingView;
    private View takeRequiredDialog;
    private View commonDialog;

    /**
     * Colors the container and divider from OCRConfigManager's UI config, passing resource colors
     * as fallbacks. A view missing from the layout is skipped.
     */
    private void applyUIConfig() {
        ocrContainer = getContainer();
        if (null != ocrContainer) {
            ocrContainer.setBackgroundColor(OCRConfigManager.getUiConfig().getInfoPageBgColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_white));
        }

        View view = findViewById(R.id.view_divider);
        if (null != view) {
            view.setBackgroundColor(OCRConfigManager.getUiConfig().getInfoDividerColor(DTFSdkManager.getInstance().getContext(), R.color.dtf_ocr_background_gray));
        }
    }

    private FrameLayout getTakePhotoFragmentContainer() {
        if (takePhotoFragmentContainer == null) {
            takePhotoFragmentContainer = (FrameLayout) findViewById(R.id.fl_ocr_take_photo_container);
        }
        return takePhotoFragmentContainer;
    }

    /**
     * Moves the stage guide to the given stage and clears the card photo for the side isFront()
     * reports. On the back stage it hides the info form and puts the next-step text back on the
     * bottom button with flag false. On the transition stage it shows the liveness guide, removes
     * the step guide and shows loading with its loading text. The front stage gets only the first
     * two steps.
     */
    private void updateStateUI(OCRConst.OCRStage currentStep) {

        if (iGuideStageView != null) {
            iGuideStageView.setStage(currentStep);
        }
        if (iCardPhotoView != null) {
            iCardPhotoView.showPhoto(isFront(), null);
        }

        if (OCRConst.OCRStage.DTFOCRVerifyBack == currentStep) {
            infoView = getInfoView();
            DisplayUtils.setVisibility(View.INVISIBLE, infoView);
            if (null != iBottomBtnView) {
                iBottomBtnView.setButtonText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
            }
        } else if (OCRConst.OCRStage.DTFOCRVerifyTransition == currentStep) {
            livenessGuide = getLivenessGuide();
            DisplayUtils.setVisibility(View.VISIBLE, livenessGuide);
            DisplayUtils.setVisibility(View.GONE, findViewById(R.id.ll_ocr_guide));
            setLoadingVisibility(View.VISIBLE, true);
        }
    }

    /**
     * Restores the window style, then slides the capture container right over 250 ms. Nothing
     * happens when no capture fragment is open.
     */
    @Override
    public void finishTakePhotoPage() {
        getOCRActivity().applyWindowStyle(true, true);

        if (null != ocrTakePhotoFragment) {
            takePhotoFragmentContainer = getTakePhotoFragmentContainer();
            ObjectAnimator animator = ObjectAnimator.ofFloat(takePhotoFragmentContainer, "translationX", 0, screenWidth).setDuration(250);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checked again because the field can already be null by the time an animation
                    // ends, for example when two of these animations overlap and the first end
                    // already removed the fragment.
                    if (null != ocrTakePhotoFragment) {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.remove(ocrTakePhotoFragment);
                        fragmentTransaction.commit();
                        ocrTakePhotoFragment = null;
                    }
                    // Hiding the container and putting it back at translationX 0 means the next
                    // showTakePhotoFragment starts from an unshifted container.
                    DisplayUtils.setVisibility(View.INVISIBLE, takePhotoFragmentContainer);
                    takePhotoFragmentContainer.setTranslationX(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    public View getBottomBtnView() {
        if (bottomView == null) {
            bottomView = findViewById(R.id.view_ocr_bottom);
        }
        return bottomView;
    }

    public View getCardPhotoView() {
        return findViewById(R.id.view_photo);
    }

    /**
     * Unlike the other view getters, this one looks the view up again on every call instead of
     * caching it.
     */
    public View getCommonDialog() {
        commonDialog = findViewById(R.id.common_overlay);
        return commonDialog;
    }

    public View getContainer() {
        if (ocrContainer == null) {
            ocrContainer = findViewById(R.id.ocr_container);
        }
        return ocrContainer;
    }

    /**
     * Finds or creates the capture fragment. The tag joins this class's simple name, the container
     * id and the fragment class, so a fragment already added under that tag is re-attached rather
     * than duplicated.
     */
    public Fragment getFragment() {
        int layoutId = R.id.fl_ocr_take_photo_container;
        Class fragmentClass = getFragmentClass();
        if (fragmentClass == null) {
            RecordService.getInstance().recordEvent(4, "OCRActivityInit", "msg", "OCRTakePhotoFragmentClz Null");
            return null;
        }
        Fragment fragment = null;
        try {
            String tag = getClass().getSimpleName() + ":" + layoutId + ":" + fragmentClass;
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                fragmentTransaction.attach(fragment);
            } else {
                // A new instance goes into the container only if it implements
                // TakePhotoFragmentContract. Otherwise the event is recorded and the activity gets
                // onFatalError, and the instance is still returned.
                fragment = (Fragment) fragmentClass.newInstance();
                if (fragment instanceof TakePhotoFragmentContract) {
                    fragmentTransaction.replace(layoutId, fragment, tag);
                } else {
                    RecordService.getInstance().recordEvent(4, "invalidOCRTakePhotoFragment", "errMsg", fragment.getClass().getName());
                    getOCRActivity().onFatalError();
                }
            }
            // commitAllowingStateLoss lets this commit run even after the activity's state has
            // been saved.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // Any exception, such as newInstance failing, is recorded, and the fragment found so
            // far is returned, which may be null.
            RecordService.getInstance().recordEvent(2, "OCRActivityInit", "msg", RecordService.getStackTraceString(e));
        }
        return fragment;
    }

    /**
     * The configured class is used only if it is a subclass of android.app.Fragment. A null or
     * unrelated class falls back to OCRTakePhotoFragment, so the result is never null.
     */
    public Class getFragmentClass() {
        Class fragmentClass = OCRConfigManager.getFragmentConfig().getTakePhotoFragmentClass();
        if (fragmentClass != null && !Fragment.class.isAssignableFrom(fragmentClass)) {
            fragmentClass = null;
        }
        if (fragmentClass == null) {
            fragmentClass = OCRTakePhotoFragment.class;
        }
        return fragmentClass;
    }

    public View getInfoView() {
        if (infoView == null) {
            infoView = findViewById(R.id.view_ocr_info);
        }
        return infoView;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dtf_fragment_ocr_content;
    }

    public View getLivenessGuide() {
        if (livenessGuide == null) {
            livenessGuide = findViewById(R.id.view_liveness_guide);
        }
        return livenessGuide;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            loadingView = findViewById(R.id.view_loading);
        }
        return loadingView;
    }

    public View getPhotoSourceChooseView() {
        if (photoSourceChooseOverlay == null) {
            photoSourceChooseOverlay = findViewById(R.id.view_photo_source_choose);
        }
        return photoSourceChooseOverlay;
    }

    public View getStageView() {
        return findViewById(R.id.view_stage);
    }

    /**
     * Caches the photo-required overlay and, when it is an OcrPhotoRequiredOverlay, installs its
     * button handler on each call. OK shows the photo-source chooser when ClientConfigUtil.s()
     * returns true, and otherwise opens the capture page directly. Cancel does nothing here.
     */
    public View getTakeRequiredDialog() {
        if (takeRequiredDialog == null) {
            takeRequiredDialog = findViewById(R.id.view_require_overlay);
        }
        if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
            OcrPhotoRequiredOverlay dialog = (OcrPhotoRequiredOverlay) takeRequiredDialog;
            dialog.setOnClickListener(new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onOK() {
                    if (ClientConfigUtil.s()) {
                        photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                    } else {
                        showTakePhotoFragment();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        return takeRequiredDialog;
    }


    public View getTitleView() {
        return findViewById(R.id.view_title);
    }

    @Override
    public void hideLoading() {
        this.setLoadingVisibility(View.INVISIBLE, false);
    }

    /**
     * A missing callback counts as the front stage. Otherwise only DTFOCRVerifyFront gives true,
     * so both the back stage and the transition stage give false.
     */
    public boolean isFront() {
        return this.iOCRCallback == null || OCRConst.OCRStage.DTFOCRVerifyFront == this.iOCRCallback.getCurrentStage();
    }

    /**
     * Closes the innermost layer first: a visible chooser is hidden; failing that, an open capture
     * page is slid out; failing that, the exit confirmation appears. Returning true marks the back
     * press as handled here in every case.
     */
    @Override
    public boolean onBackPressed() {
        if (photoSourceChooseOverlay != null && photoSourceChooseOverlay.getVisibility() == View.VISIBLE) {
            photoSourceChooseOverlay.setVisibility(View.GONE);
        } else if (ocrTakePhotoFragment != null) {
            finishTakePhotoPage();
        } else {
            // The code passed here is used by onMessageBoxShow to look up the dialog content
            // through OCRConfigManager.getErrorMessage. OK asks the callback to exit, and cancel
            // only hides the common overlay.
            this.onMessageBoxShow(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_exit_title, "dialogExitTitle"),
                    ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), -1, "dialogExitMsg"),
                    ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_exit_sure, "dialogExitConfirm"),
                    ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_exit_cancel, "dialogExitCancel"),
                    "Z1008", new IDTUICallBack.MessageBoxCallBack() {
                        @Override
                        public void onOK() {
                            if (null != iOCRCallback) {
                                iOCRCallback.onExit();
                            }
                        }

                        @Override
                        public void onCancel() {
                            DisplayUtils.setVisibility(View.INVISIBLE, commonDialog);
                        }
                    });
        }
        return true;
    }

    /**
     * On the front stage the edited form info is first submitted through updateOcrInfo. Each of
     * the four listed codes shows its toast and returns without changing the stage, and any other
     * code falls through.
     */
    public void onClickNext() {
        if (this.isFront()) {
            if (iOCRInfoView != null) {
                OCRInfo ocrInfo = (OCRInfo) iOCRInfoView.getInfo();
                if (null != ocrInfo) {
                    if (null != iOCRCallback) {
                        String errCode = this.iOCRCallback.updateOcrInfo(ocrInfo);
                        switch (errCode) {
                            case "ocr_cert_name_empty":
                                Toast.makeText(DTFSdkManager.getInstance().getContext(), ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_empty_cert_name, "emptyCertName"), Toast.LENGTH_SHORT).show();
                                return;
                            case "ocr_cert_name_invalid":
                                Toast.makeText(DTFSdkManager.getInstance().getContext(), ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_invalid_cert_name, "invalidCertName"), Toast.LENGTH_SHORT).show();
                                return;
                            case "ocr_cert_no_invalid":
                                Toast.makeText(DTFSdkManager.getInstance().getContext(), ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_invalid_cert_no, "invalidCertNo"), Toast.LENGTH_SHORT).show();
                                return;
                            case "ocr_cert_no_invalid_empty":
                                Toast.makeText(DTFSdkManager.getInstance().getContext(), ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_empty_cert_no, "emptyCertNo"), Toast.LENGTH_SHORT).show();
                                return;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // nextStage returns the new stage and may write a code into resultInfo. The UI is
        // refreshed only when that code stays empty, so a reported code leaves the screen in its
        // current state.
        OCRResultInfo resultInfo = new OCRResultInfo();
        if (null != iOCRCallback) {
            OCRConst.OCRStage currentStep = iOCRCallback.nextStage(resultInfo);
            if (TextUtils.isEmpty(resultInfo.code)) {
                updateStateUI(currentStep);
            }
        }
    }

    /**
     * Inflates through the base class and binds each optional view only when it implements the
     * matching OCRContentView sub-interface, so a custom layout can leave any of them out.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        this.getOCRActivity().applyWindowStyle(true, true);
        // Screen width is captured here for the slide-out animation in finishTakePhotoPage.
        screenWidth = DisplayUtils.getScreenSize(DTFSdkManager.getInstance().getContext()).x;

        View titleView = getTitleView();
        if (titleView instanceof OCRContentView.OcrTitleContract) {
            ((OCRContentView.OcrTitleContract) titleView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        View stageView = getStageView();
        if (stageView instanceof OCRContentView.GuideStageView) {
            this.iGuideStageView = (OCRContentView.GuideStageView) stageView;
        }

        View photoView = getCardPhotoView();
        if (null != photoView && (photoView instanceof OCRContentView.CardPhotoView)) {
            this.iCardPhotoView = (OCRContentView.CardPhotoView) photoView;
            this.iCardPhotoView.setOnClickListener(new OCRContentView.CardPhotoView.OcrPhotoClickListener() {
                @Override
                public void onPhotoClick() {
                    // Example: with imageClickTime at 5000 ms, a tap at 5800 ms is dropped because
                    // 800 is not above 1000. A tap at 6100 ms is accepted and becomes the new
                    // reference time.
                    if ((System.currentTimeMillis() - imageClickTime) <= minDoubleClickInterval) {
                        return;
                    } else {
                        imageClickTime = System.currentTimeMillis();
                    }

                    // When ClientConfigUtil.s() returns true and the chooser exists, the chooser
                    // is shown and the method returns. The listener reads the field at tap time,
                    // so it sees the value cached further down in onCreateView. A missing chooser
                    // is recorded and falls through to direct capture.
                    if (ClientConfigUtil.s()) {
                        if (photoSourceChooseOverlay != null) {
                            if (photoSourceChooseOverlay instanceof PhotoSourceChooseOverlay) {
                                PhotoSourceChooseOverlay overlay = (PhotoSourceChooseOverlay) photoSourceChooseOverlay;
                                Activity activity = (mOCRActivity);
                                overlay.setVisibility(View.VISIBLE);
                                LinearLayout container = overlay.findViewById(R.id.ll_container);
                                if (container != null) {
                                    // slide the chooser panel up from below its own height
                                    try {
                                        DisplayMetrics display = new DisplayMetrics();
                                        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
                                        // A height of 0 means the panel has not been laid out yet,
                                        // so 164 dp (82 * 2) is used as the start offset. The
                                        // panel then eases from that offset to 0 over 300 ms.
                                        float height = container.getHeight() == 0 ? DisplayUtils.dp2px(activity, 82 * 2) : container.getHeight();
                                        container.setTranslationY(height);
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY", height, 0);
                                        animator.setDuration(300);
                                        animator.setInterpolator(new DecelerateInterpolator());
                                        animator.start();
                                    } catch (Throwable throwable) {
                                        RecordService.getInstance().recordException(throwable);
                                        container.setVisibility(View.VISIBLE);
                                    }

                                }
                            } else {
                                photoSourceChooseOverlay.setVisibility(View.VISIBLE);
                            }
                            return;
                        } else {
                            RecordService.getInstance().recordEvent(4, "ocrSourceEx", "errMsg", "photoSourceChooseOverlayIsNull");
                        }
                    }

                    // Capture opens only when the callback exists and checkPermission returns
                    // true. onPermissionGranted is the other path that opens it.
                    if (iOCRCallback != null && iOCRCallback.checkPermission()) {
                        showTakePhotoFragment();
                    }
                }

                @Override
                public void onPhotoRequired() {
                    showRequireDialog();
                }
            });
        }
        // The info form starts hidden and is shown only after a successful front-side result in
        // onIdentityResult.
        infoView = getInfoView();
        if (null != infoView) {
            if (infoView instanceof OCRContentView.OCRInfoView) {
                this.iOCRInfoView = (OCRContentView.OCRInfoView) infoView;
            }
            DisplayUtils.setVisibility(View.INVISIBLE, infoView);
        }
        bottomView = getBottomBtnView();
        if (null != bottomView && (bottomView instanceof OCRContentView.BottomButtonView)) {
            this.iBottomBtnView = (OCRContentView.BottomButtonView) bottomView;
            this.iBottomBtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis() - lastBottomClickTime) <= minDoubleClickInterval) {
                        return;
                    } else {
                        lastBottomClickTime = System.currentTimeMillis();
                    }
                    onClickNext();
                }
            });

            // Initial next-step text with flag false, matching the state before any recognition
            // result.
            this.iBottomBtnView.setButtonText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
        }

        takeRequiredDialog = getTakeRequiredDialog();
        commonDialog = getCommonDialog();

        photoSourceChooseOverlay = getPhotoSourceChooseView();
        // Chooser buttons: taking a photo goes through the same permission check as a card tap,
        // and choosing a photo is left to the callback.
        if (null != photoSourceChooseOverlay && photoSourceChooseOverlay instanceof OCRContentView.OcrPhotoSourceContract) {
            ((OCRContentView.OcrPhotoSourceContract) photoSourceChooseOverlay).setPhotoSourceChooseClickListener(new OCRContentView.OcrPhotoSourceContract.PhotoSourceClickListener() {
                @Override
                public void onTakePhoto() {
                    if (iOCRCallback != null && iOCRCallback.checkPermission()) {
                        showTakePhotoFragment();
                    }
                }

                @Override
                public void onChoosePhoto() {
                    if (null != iOCRCallback) {
                        iOCRCallback.choosePhoto();
                    }
                }
            });
        }

        // Falls back to the front stage when no callback has been set yet.
        OCRConst.OCRStage currentStage = OCRConst.OCRStage.DTFOCRVerifyFront;
        if (null != iOCRCallback) {
            currentStage = iOCRCallback.getCurrentStage();
        }
        updateStateUI(currentStage);
        applyUIConfig();
        onUILoadSuccess();

        return mRootView;
    }

    /**
     * Here isFront is false only on the back stage, so the transition stage also counts as front,
     * unlike isFront(). A null result or code "1000" is success: on the front, the name and number
     * fill the form and it is shown. The bottom button then gets the confirm text on the front or
     * the next-step text on the back, with flag true.
     */
    @Override
    public void onIdentityResult(OCRInfo info, OCRResultInfo result) {
        boolean isFront = true;
        if (null != iOCRCallback) {
            isFront = !OCRConst.OCRStage.DTFOCRVerifyBack.equals(iOCRCallback.getCurrentStage());
        }
        if (null == result || "1000".equals(result.code)) {
            if (isFront) {//正面成功返回信息
                if (null != iOCRInfoView && null != info) {
                    this.iOCRInfoView.setInfo(info.certName, info.certNo);
                    DisplayUtils.setVisibility(View.VISIBLE, infoView);
                } else {
                    RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", (iBottomBtnView == null ? "iBottomBtnViewIsNull" : "OcrInfoIsNull"), "isFront", String.valueOf(isFront));
                }
            }
            if (null != iBottomBtnView) {
                iBottomBtnView.setButtonText(isFront ? ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_action_id_info_sure, "confirmTxt") : ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), true);
            } else {
                RecordService.getInstance().recordEvent(3, "ocrContentEx", "errMsg", "iBottomBtnViewIsNull", "isFront", String.valueOf(false));
            }

            RectF rectF = null;
            try {
                // Card bounds come as strings in the same units as bitmapCrop's size and are
                // divided by its width and height to give fractions. Example: cardLeft 100 and
                // cardWidth 400 on an 800-wide bitmap give left 0.125 and right 0.625. A parse
                // failure is caught and recorded, leaving rectF null so the bitmap is shown
                // uncropped.
                if (null != info && !TextUtils.isEmpty(info.cardLeft) && !TextUtils.isEmpty(info.cardTop) && !TextUtils.isEmpty(info.cardWidth) && !TextUtils.isEmpty(info.cardHeight)) {
                    int bitmapWidth = bitmapCrop.getWidth();
                    int bitmapHeight = bitmapCrop.getHeight();
                    rectF = new RectF(Float.parseFloat(info.cardLeft) / bitmapWidth, Float.parseFloat(info.cardTop) / bitmapHeight, (Float.parseFloat(info.cardLeft) + Float.parseFloat(info.cardWidth)) / bitmapWidth, (Float.parseFloat(info.cardTop) + Float.parseFloat(info.cardHeight)) / bitmapHeight);
                }
            } catch (Throwable e) {
                RecordService.getInstance().recordException(e);
            }

            if (null != rectF) {
                // The cropped image replaces bitmapCrop before it is shown for the current side.
                bitmapCrop = BitmapUtils.cropBitmap(bitmapCrop, rectF);
            }
            if (null != iCardPhotoView && null != bitmapCrop) {
                iCardPhotoView.showPhoto(isFront, bitmapCrop);
            }
        } else {
            // Every failure code except "Z6001" shows the photo error overlay, clears the photo,
            // hides the form on the front side and resets the button with flag false. "Z6001"
            // instead shows the common message box with the result's own texts and callback.
            if (!"Z6001".equals(result.code)) {
                showIdentifyErrDialog(result.errorMessage);
                if (null != iCardPhotoView) {
                    iCardPhotoView.showPhoto(isFront, null);
                }
                if (isFront) {
                    DisplayUtils.setVisibility(View.INVISIBLE, infoView);
                }
                if (null != iBottomBtnView) {
                    iBottomBtnView.setButtonText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_next_step, "nextTxt"), false);
                }
            } else {
                this.onMessageBoxShow(result.title, result.message, result.okText, result.cancelText, result.code, result.callback);
            }
        }
    }

    @Override
    public void onPermissionGranted() {
        showTakePhotoFragment();
    }

    /**
     * Keeps the captured bitmap, cropped to rect when one is given, so onIdentityResult can crop
     * it further. The image and any capture error message go to startOCRIdentify.
     */
    @Override
    public void onPhotoTakenCompleted(Bitmap bitmap, RectF rect, String ocrErrorMessage) {
        bitmapCrop = bitmap;
        if (rect != null) {
            bitmapCrop = BitmapUtils.cropBitmap(bitmap, rect);
        }
        if (null != iOCRCallback) {
            iOCRCallback.startOCRIdentify(bitmapCrop, ocrErrorMessage);
        }
    }

    public void onUILoadSuccess() {
    }

    @Override
    public void onVerifyBegin() {
    }

    @Override
    public void onVerifyEnd() {

    }

    /**
     * Always sets the loading view's visibility. The liveness loading text is set only when
     * loading is true and the view is an OcrLoadingOverlay, so showLoading and hideLoading leave
     * the text as it is.
     */
    public void setLoadingVisibility(int visibility, boolean loading) {
        DisplayUtils.setVisibility(visibility, getLoadingView());
        if (loading) {
            if (loadingView instanceof OcrLoadingOverlay) {
                ((OcrLoadingOverlay) loadingView).setLoadingText(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_face_guid_loading, "livenessLoadingMsg"));
            }
        }
    }

    /**
     * Must be called before onCreateView for the first stage to come from the callback rather than
     * defaulting to front.
     */
    @Override
    public void setOCRCallback(OCRCallback callback) {
        this.iOCRCallback = callback;
    }

    /**
     * Reuses the photo-required overlay in error mode (true) with the given message. Nothing is
     * shown when the layout has no such overlay.
     */
    public void showIdentifyErrDialog(String errMsg) {
        if (takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) (takeRequiredDialog)).showPhotoError(true, errMsg);
            }
            DisplayUtils.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisibility(View.VISIBLE, false);
    }

    /**
     * Same overlay as showIdentifyErrDialog, but in prompt mode (false) with the fixed text
     * "photo". Its OK handler, installed by getTakeRequiredDialog, leads to capture.
     */
    public void showRequireDialog() {
        if (takeRequiredDialog != null) {
            if (takeRequiredDialog instanceof OcrPhotoRequiredOverlay) {
                ((OcrPhotoRequiredOverlay) takeRequiredDialog).showPhotoError(false, "photo");
            }
            DisplayUtils.setVisibility(View.VISIBLE, takeRequiredDialog);
        }
    }

    /**
     * Expects iOCRCallback to be set, because its presenter is read before anything else.
     */
    public void showTakePhotoFragment() {
        OCRTakePhotoPresenter presenter = iOCRCallback.getOCRTakePhotoPresenter();
        // This local shadows the field, and the field is updated only after the type check passes,
        // so onBackPressed and finishTakePhotoPage see a fragment only when it was actually shown.
        Fragment ocrTakePhotoFragment = this.getFragment();
        if (null != ocrTakePhotoFragment && ocrTakePhotoFragment instanceof TakePhotoFragmentContract) {
            takePhotoFragmentContainer = this.getTakePhotoFragmentContainer();
            DisplayUtils.setVisibility(View.VISIBLE, takePhotoFragmentContainer);
            this.ocrTakePhotoFragment = ocrTakePhotoFragment;
            // The presenter is attached to the activity and the fragment, and then given the
            // callback, so capture results reach the same OCRCallback.
            presenter.attachView(getOCRActivity(), (TakePhotoFragmentContract) ocrTakePhotoFragment);
            presenter.setCallback(iOCRCallback);
        }
    }

    /**
     * Fills the common overlay: the content comes from the configured error message for code, a
     * cancel button appears only when cancelText is non-null, and clicks go through a
     * CommonAlertOverlayListener that wraps the given callback. Returns false and shows nothing
     * when the overlay is absent.
     */
    @Override
    public boolean onMessageBoxShow(String title, String msg, String okText, String cancelText, String code, IDTUICallBack.MessageBoxCallBack messageBoxCallBack) {
        OcrCommonOverlay overlay = (OcrCommonOverlay) commonDialog;
        ViewUtils.setDialogContent(overlay, OCRConfigManager.getErrorMessage(DTFSdkManager.getInstance().getContext(), code));
        if (overlay != null) {
            overlay.setButtonType(cancelText != null);
            overlay.setCommAlertOverlayListener(new CommonAlertOverlayListener(overlay, messageBoxCallBack));
            String titleStr = title;
            String msgStr = msg;
            String buttonStr = okText;
            String cancelStr = cancelText;
            IDTUIListener uiListener = null;
            // A UI listener from DTFOcrFacade.ocrListener, when present, may replace each text.
            // The use flag passed to each setter records whether a replacement was taken.
            if (DTFOcrFacade.ocrListener != null) {
                uiListener = DTFOcrFacade.ocrListener.getUiCustomListener();
            }
            // custom texts from the UI listener replace the defaults only when non-empty
            String customText;
            boolean use = false;
            if (null != uiListener && !TextUtils.isEmpty(customText = uiListener.onAlertTitle(titleStr))) {
                titleStr = customText;
                use = true;
            }
            overlay.setTitleText(titleStr, use);

            use = false;
            if (null != uiListener && !TextUtils.isEmpty(customText = uiListener.onAlertMessage(msgStr))) {
                msgStr = customText;
                use = true;
            }
            overlay.setMessageText(msgStr, use);

            use = false;
            // The cancel and OK hooks receive the default exit-dialog texts, not the cancelText
            // and okText passed in. The passed values stay only when there is no listener or the
            // hook returns an empty string.
            if (null != uiListener && !TextUtils.isEmpty(customText = uiListener.onAlertCancelButton(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_exit_cancel, "dialogExitCancel")))) {
                cancelStr = customText;
                use = true;
            }
            overlay.setCancelText(cancelStr, use);

            use = false;
            if (null != uiListener && !TextUtils.isEmpty(customText = uiListener.onAlertOKButton(ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_exit_sure, "dialogExitConfirm")))) {
                buttonStr = customText;
                use = true;
            }
            overlay.setConfirmText(buttonStr, use);

            // Shown only after all four texts are set, so the overlay never appears with stale
            // content.
            DisplayUtils.setVisibility(View.VISIBLE, overlay);
            return true;
        }
        return false;
    }


}
