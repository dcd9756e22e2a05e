/*
 * Runs the OCR capture screen around an OCRFlowController it owns. onCreate links the controller
 * to this activity, shows the fragment chosen by showContentFragment and registers it as the
 * controller's UI callback. Photos reach onPhotoTaken either from the camera path, cropped from
 * the preview frame of the controller's own DefaultOCRContentFragment, or from the gallery through
 * openGallery and onActivityResult. Permission results, back presses and fatal errors go to the
 * controller or its UI callback. onDestroy clears the controller's queued work and releases
 * OCRConfigManager.
 */
package com.veldavan.face.ocr.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.veldavan.face.api.IDTBaseOCRUICallBack;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.OCRConst;
import com.veldavan.face.ocr.R;
import com.veldavan.face.ocr.ui.Fragment.OCRContentFragment;
import com.veldavan.face.ocr.verify.DTFOcrFacade;
import com.veldavan.face.ui.FaceBaseActivity;
import com.veldavan.face.verify.IOcrResultCallback;

import com.veldavan.face.DTFSdkManager;
import com.veldavan.face.common.display.DisplayUtils;
import com.veldavan.face.ocr.OCRConfigManager;
import com.veldavan.face.ocr.contract.OCRContentView;
import com.veldavan.face.ocr.content.impl.DefaultOCRContentFragment;
import com.veldavan.face.utils.BitmapUtils;
import com.veldavan.face.util.ResourceStringUtil;

import java.io.FileDescriptor;
import java.util.List;

import com.veldavan.face.ocr.verify.OCRFlowController;
import com.veldavan.face.ocr.verify.OCRPermissionListener;

public class OCRActivity extends FaceBaseActivity {

    public static final int REQUEST_CODE_PICK_PHOTO = 188;
    private final OCRFlowController ocrController = new OCRFlowController();
    /**
     * Set only once, while still null, in onCreate; it is separate from
     * ocrController.contentFragment, whose preview frame camera photos are cropped from.
     */
    private android.app.Fragment contentFragment;
    /**
     * When true, the next gain of window focus rechecks permissions and proceeds if they pass; the
     * flag is then cleared.
     */
    public boolean waitingForFocus = false;

    @Override
    public void onPermissionsDenied(List<String> perms) {
        super.onPermissionsDenied(perms);
        // A non-empty list means a refusal: the event is recorded and, if a UI callback exists, a
        // settings prompt is shown with an OCRPermissionListener. An empty or null list counts as
        // no refusal, so the flow resumes in the transition stage or the UI is told permissions
        // were granted.
        if (perms != null && perms.size() > 0) {
            RecordService.getInstance().recordEvent(2, "ocrError", "status", "No permission");
            if (ocrController.uiCallBack != null) {
                String title = ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_ocr_camera_permission_warm_tip, "dialogNoPermissionTitle");
                String message = ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_camera_permission_open_hint, "dialogNoPermissionMsg");
                String cancelText = ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_permission_setting_refuse, "dialogNoPermissionCancel");
                String settingText = ResourceStringUtil.getString(DTFSdkManager.getInstance().getContext(), R.string.dtf_permission_setting, "dialogNoPermissionToSet");
                ocrController.uiCallBack.onMessageBoxShow(title, message, settingText, cancelText, "Z1019", new OCRPermissionListener(ocrController));
            }
        } else if (OCRConst.OCRStage.DTFOCRVerifyTransition.equals(ocrController.stage)) {
            ocrController.proceedVerify();
        } else {
            OCRContentView ui = ocrController.uiCallBack;
            if (ui != null) {
                ui.onPermissionGranted();
            }
        }
    }

    /**
     * Does not call super, so nothing finishes the activity here; with no UI callback the back
     * press is ignored.
     */
    @Override
    public void onBackPressed() {
        IDTBaseOCRUICallBack ui = ocrController.uiCallBack;
        if (ui != null)
            ui.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        hideNavigation = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dtf_activity_ocr);

        ocrController.activity = this;
        ocrController.contentFragment = new DefaultOCRContentFragment();
        //初始化OCR Facade
        IOcrResultCallback ocrCallbackListener = DTFOcrFacade.ocrListener;
        if (ocrCallbackListener != null)
            ocrCallbackListener.init();
        DTFSdkManager.getInstance().setCurrentStep("ocrFront");

        // onVerifyBegin fires before the content fragment is registered below, so it reaches only
        // a callback the controller already held.
        IDTBaseOCRUICallBack ui = ocrController.uiCallBack;
        if (ui != null) {
            ui.onVerifyBegin();
        }

        //在onCreate方法中设置contentFragment
        Fragment contentUI = showContentFragment();
        // The instanceof test also rejects null, which showContentFragment can return after a
        // failure; a fragment that is not an OCRContentView has already raised onFatalError and is
        // not registered.
        if (contentUI != null && contentUI instanceof OCRContentView) {
            OCRContentView uiCallback = (OCRContentView) contentUI;

            if (contentFragment == null)
                contentFragment = contentUI;
            ocrController.uiCallBack = uiCallback;
            // Giving the fragment the controller's ocrCallback lets it call back into the
            // controller.
            uiCallback.setOCRCallback(ocrController.ocrCallback);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ocrController.handler.removeCallbacks(null);
        // Drops queued messages with what 0 and the pending result once the activity is going
        // away.
        ocrController.handler.removeMessages(0);
        ocrController.pendingResult = null;
        // Milliseconds since the controller's startTime, logged as the screen's cost.
        String cost = Long.toString(System.currentTimeMillis() - ocrController.startTime);
        RecordService.getInstance().recordEvent(2, "destroyOCRActivity", "cost", String.valueOf(cost));
        OCRConfigManager.getInstance().release();
    }

    /**
     * For a camera source the passed bitmap is not stored; the preview frame cropped to flr is. A
     * gallery source stores the bitmap as given, with flr null. Any other source is logged, leaves
     * photoBitmap unchanged and is still forwarded. Nothing happens without a UI callback.
     */
    public void onPhotoTaken(Bitmap bitmap, RectF flr, String source) {
        if (ocrController.uiCallBack != null) {
            if (OCRConst.sourceCamera.equals(source)) {//识别截图
                ocrController.photoBitmap = BitmapUtils.cropBitmap(ocrController.contentFragment.getPreviewFrame(), flr);
            } else if (OCRConst.sourcePhoto.equals(source)) {//本地相册
                ocrController.photoBitmap = bitmap;
            } else
                RecordService.getInstance().recordEvent(4, "ocrSourceError", "source", TextUtils.isEmpty(source) ? "NULL" : source);
            ocrController.uiCallBack.onPhotoTakenCompleted(bitmap, flr, source);
        }
    }

    /**
     * The chosen image's Uri returns through onActivityResult under REQUEST_CODE_PICK_PHOTO.
     */
    public void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * Stores the flags in the base activity's fields and applies them with the SDK theme color and
     * current lightStatusBar.
     */
    public void applyWindowStyle(boolean isFullScreen, boolean isHideNavigation) {
        fullScreen = isFullScreen;
        hideNavigation = isHideNavigation;
        int color = DTFSdkManager.getInstance().getThemeColor();
        DisplayUtils.setWindowStyle(getWindow(), color, isFullScreen, isHideNavigation, lightStatusBar);
    }

    public Fragment showContentFragment() {
        final int containeriD = R.id.fl_ocr_content_container;
        Class<? extends Fragment> contentFragment = OCRConfigManager.getInstance().getContentFragmentClass();
        // A configured class that does not really extend Fragment is dropped, falling back to
        // OCRContentFragment.
        if (contentFragment != null && !Fragment.class.isAssignableFrom(contentFragment)) {
            contentFragment = null;
        }
        if (contentFragment == null) {
            contentFragment = OCRContentFragment.class;
        }

        Fragment fragment = null;
        try {
            // The tag joins the activity's simple name, the container id and the class's toString,
            // such as OCRActivity:<id>:class com.veldavan.face.ocr.ui.Fragment.OCRContentFragment,
            // so a fragment already added for that class and container is found and re-attached.
            String tag = this.getClass().getSimpleName() + ":" + containeriD + ":" + contentFragment;
            //fragment transaction
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = fm.findFragmentByTag(tag);

            if (fragment != null) {
                transaction.attach(fragment);
            } else {
                fragment = contentFragment.newInstance();
                // Only an OCRContentView is placed in the container; any other fragment raises
                // onFatalError yet is still returned, and the empty transaction is committed.
                if (fragment instanceof OCRContentView) {
                    transaction.replace(containeriD, fragment, tag);
                } else {
                    RecordService.getInstance().recordEvent(4, "invalidOCRContentFragment", "errMsg", fragment.getClass().getName());
                    onFatalError();
                }
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // A failure such as newInstance throwing ends in onFatalError; fragment stays null if
            // creation failed.
            RecordService.getInstance().recordEvent(2, "OCRContentFragmentInit", "msg", RecordService.getStackTraceString(e));
            onFatalError();
        }

        return fragment;
    }

    public void onFatalError() {
        ocrController.showError("Z7001");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful gallery pick is handled; cancellations are ignored. The image is
        // decoded at full size from a read-only descriptor and passed on with no crop rect; an
        // exception is only recorded, so no photo is delivered.
        if (requestCode == REQUEST_CODE_PICK_PHOTO && resultCode == RESULT_OK) {
            final Uri selectedUri = data.getData();
            if (selectedUri != null) {
                try {
                    ParcelFileDescriptor parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(selectedUri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    android.graphics.Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    parcelFileDescriptor.close();
                    onPhotoTaken(image, null, OCRConst.sourcePhoto);
                } catch (Exception e) {
                    RecordService.getInstance().recordException(e);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Acts once per waitingForFocus request and only on gaining focus; checkPermissions,
        // inherited from the base activity, must pass first.
        if (waitingForFocus && hasFocus) {
            if (checkPermissions()) {
                ocrController.proceedVerify();
            }
            waitingForFocus = false;
        }
    }
}
