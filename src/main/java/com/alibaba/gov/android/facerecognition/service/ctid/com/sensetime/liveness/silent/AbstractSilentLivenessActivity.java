/*
 * Base screen for silent liveness detection. onCreate checks camera and storage permissions,
 * inflates the layout, builds a SenseCamera with a requested 640 by 480 preview, and copies the
 * license and model files from assets into getFilesDir()/assets. onResume starts the preview and
 * registers this activity as the frame callback; onPause releases the liveness SDK and the camera
 * and always leaves the activity finishing, so each instance runs one resume-to-pause session. The
 * outcome reaches the caller through setResult: RESULT_CANCELED from the back button,
 * RESULT_FIRST_USER + 1 for missing permissions, RESULT_FIRST_USER + 2 when the preview fails, and
 * CANCEL_INITIATIVE on a pause while mIsCanceled is still true. Concrete subclasses supply reBegin
 * and onPreviewFrame; getErrorNotice and saveDataToFile are not called within this class.
 */
package com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.gov.android.face.R;
import com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.ui.camera.SenseCamera;
import com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.ui.camera.SenseCameraPreview;
import com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.util.ToastUtil;
import com.alibaba.gov.android.facerecognition.service.ctid.com.sensetime.liveness.silent.view.AbstractOverlayView;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.silent.common.util.ImageUtil;

import java.io.File;
import java.util.List;

/**
 * 静默活体检测Activity抽象基类
 */
public abstract class AbstractSilentLivenessActivity extends Activity implements Camera.PreviewCallback,
        SenseCameraPreview.StartListener {
    /**
     * Loading indicator and tip text; onPause null-checks mLoadingView before stopping its
     * animation and hiding it.
     */
    public View mLoadingView = null;
    public TextView mTipsView = null;
    public AbstractOverlayView mOverlayView = null;

    public SenseCameraPreview mCameraPreviewView = null;
    public SenseCamera mSenseCamera;
    /**
     * Only ever set to false in this class, on each onPause.
     */
    public boolean mStartInputData = false;
    public abstract void reBegin(ResultCode errorCode);

    /**
     * Starts true so that a pause with no other outcome reports CANCEL_INITIATIVE. onPause clears
     * it, so that code is set at most once per instance.
     */
    public boolean mIsCanceled=  true;
    /**
     * 257 cannot clash with RESULT_OK (-1), RESULT_CANCELED (0) or the RESULT_FIRST_USER + 1 and +
     * 2 codes (2 and 3) set in this class.
     */
    public static final int CANCEL_INITIATIVE = 257;
    /**
     * Set to true on the missing-permission and onFail paths, but not when onResume fails to start
     * the camera.
     */
    public static final String RESULT_DEAL_ERROR_INNER = "result_deal_error_inner"; // 结果返回是否为内部错误
    public static final String RESULT_IMAGE_KEY = "result_image_key"; // 检测结果图像
    public static final String RESULT_INFO = "result_info";                 // 返回的数据
    public static final String RESULT_FACE_RECT = "result_face_rect";         // 检测到的人脸位置信息
    public static final String RESULT_SDK_ERROR_CODE = "result_sdk_error_code"; // 返回结果的错误码
    public static final String RESULT_CLOUD_INTERNAL_ERROR = "result_cloud_internal_error"; // Cloud API相关内部错误
    /**
     * Each model and the license file below is copied in onCreate from the asset of the same name,
     * e.g. to getFilesDir()/assets/M_Align_occlusion.model.
     */
    public static final String DETECTION_MODEL_FILE_NAME = "M_Detect_Hunter_SmallFace.model";
    public static final String ALIGNMENT_MODEL_FILE_NAME = "M_Align_occlusion.model";
    public static final String FRAME_SELECTOR_MODEL_FILE_NAME = "M_Liveness_Cnn_half.model";
    public static final String ANTI_SPOOFING_MODEL_FILE_NAME = "M_Liveness_Antispoofing.model";
    public static final String QUALITY_MODEL_FILE_NAME = "M_Face_Quality.model";
    public static final String LICENSE_FILE_NAME = "SENSEID_LIVENESS_8BFAC9D4-8A63-40E5-820A-3450AB436264.lic";
    /**
     * 检查是否有权限
     * @param permissions 权限列表
     * @return true：所有权限都已经授权，false：有权限没有授权
     */
    public boolean checkPermission(String... permissions) {
        // A null or empty argument list counts as fully granted.
        if (null == permissions || permissions.length < 1) {
            return true;
        }
        // Runtime permissions, and checkSelfPermission itself, arrive with API 23; below it
        // permissions are granted at install, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                // Stops at the first permission not granted: if CAMERA is granted but
                // WRITE_EXTERNAL_STORAGE is denied, the result is false.
                if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps an SDK ResultCode to a localized message. Codes without a case fall to default and
     * return null, which showError ignores, so no toast appears.
     */
    public String getErrorNotice(ResultCode errorCode) {
        String noticeString = null;
        // errorCode must be non-null, since switching on a null enum throws NullPointerException.
        switch (errorCode) {
            case STID_E_CALL_API_IN_WRONG_STATE:
                noticeString = getResources().getString(R.string.common_silent_error_wrong_state);
                break;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                noticeString = getResources().getString(R.string.common_silent_error_capability_not_support);
                break;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                noticeString = getResources().getString(R.string.common_silent_error_platform_not_support);
                break;
            case STID_E_LICENSE_INVALID:
                noticeString = getResources().getString(R.string.common_silent_error_check_license_fail);
                break;
            case STID_E_MODEL_INVALID:
                noticeString = getResources().getString(R.string.common_silent_error_check_model_fail);
                break;
            case STID_E_MODEL_EXPIRE:
                noticeString = getResources().getString(R.string.common_silent_error_model_expire);
                break;
            case STID_E_LICENSE_FILE_NOT_FOUND:
                noticeString = getResources().getString(R.string.common_silent_error_license_file_not_found);
                break;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                noticeString = getResources().getString(R.string.common_silent_error_license_package_name_mismatch);
                break;
            case STID_E_LICENSE_EXPIRE:
                noticeString = getResources().getString(R.string.common_silent_error_license_expire);
                break;
            case STID_E_MODEL_FILE_NOT_FOUND:
                noticeString = getResources().getString(R.string.common_silent_error_model_file_not_found);
                break;
            // Both API key codes share one message, as do STID_E_DETECT_FAIL and STID_E_HACK
            // below.
            case STID_E_API_KEY_SECRET_NULL:
            case STID_E_API_KEY_INVALID:
                noticeString = getResources().getString(R.string.common_silent_error_api_key_secret);
                break;
            case STID_E_TIMEOUT:
                noticeString = getResources().getString(R.string.common_silent_error_error_time_out);
                break;
            case STID_E_SERVER_ACCESS:
                noticeString = getResources().getString(R.string.common_silent_error_error_server);
                break;
            case STID_E_CHECK_CONFIG_FAIL:
                noticeString = getResources().getString(R.string.common_silent_error_check_config_fail);
                break;
            case STID_E_NOFACE_DETECTED:
                noticeString = getResources().getString(R.string.common_silent_error_action_over);
                break;
            case STID_E_DETECT_FAIL:
            case STID_E_HACK:
                noticeString = getResources().getString(R.string.common_silent_error_interactive_detection_fail);
                break;
            case STID_E_SERVER_TIMEOUT:
                noticeString = getResources().getString(R.string.common_silent_error_server_timeout);
                break;
            case STID_E_FACE_COVERED:
                noticeString = getResources().getString(R.string.common_silent_error_face_covered);
                break;
            case STID_E_INVALID_ARGUMENTS:
                noticeString = getResources().getString(R.string.common_silent_error_invalid_arguments);
                break;
            case STID_E_DETECTION_MODEL_FILE_NOT_FOUND:
                noticeString = getResources().getString(R.string.common_silent_error_detection_model_not_found);
                break;
            case STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND:
                noticeString = getResources().getString(R.string.common_silent_error_alignment_model_not_found);
                break;
            case STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND:
                noticeString = getResources().getString(R.string.common_silent_error_frame_select_model_not_found);
                break;
            case STID_E_ANTI_SPOOFING_MODEL_FILE_NOT_FOUND:
                noticeString = getResources().getString(R.string.common_silent_error_anti_spoofing_model_not_found);
                break;
            default:
                break;
        }
        return noticeString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, drop the translucent status flag, let the window paint a transparent
            // status bar and lay content out beneath it.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // On API 23 and above both blocks run; this one also clears the translucent navigation
        // flag and repeats the status bar settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            final int statusBarFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            window.clearFlags(statusBarFlags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // 检查所有需要的权限
        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Runs before setContentView, so no views exist on this path. Finishing inside
            // onCreate sends the activity straight to onDestroy without onResume or onPause, which
            // use those views. The caller sees RESULT_FIRST_USER + 1 (2) with
            // RESULT_DEAL_ERROR_INNER set.
            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT_DEAL_ERROR_INNER, true);
            showError(getString(R.string.common_silent_no_permissions));
            setResult(RESULT_FIRST_USER + 1, resultIntent);
            finish();
            return;
        }

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.face_recognition_common_activity_liveness_silent);

        TextView txtTitle = (TextView) findViewById(R.id.txt_title);
        txtTitle.setText(getString(R.string.common_silent_liveness));
        // The back arrow ends the screen with RESULT_CANCELED.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mTipsView = (TextView) findViewById(R.id.tips);
        mTipsView.setText(R.string.common_tracking_missed);
        mLoadingView = findViewById(R.id.img_loading);
        mTipsView.setText(R.string.common_tracking_missed);

        mOverlayView = (AbstractOverlayView) findViewById(R.id.overlay_silent);

        // Preview start failures come back through onFail on this activity.
        mCameraPreviewView = (SenseCameraPreview) findViewById(R.id.camera_preview);
        mCameraPreviewView.setStartListener(this);
        // Only built here; the preview starts it in onResume.
        mSenseCamera = new SenseCamera.Builder(this)
                .setFacing(1)
                .setRequestedPreviewSize(640, 480)
                .build();

        // The copies run on every onCreate, before onResume starts the camera.
        File assetsFile = new File(getFilesDir(), "assets");
        FileUtil.copyAssetsToFile(this, LICENSE_FILE_NAME, new File(assetsFile, LICENSE_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, DETECTION_MODEL_FILE_NAME, new File(assetsFile, DETECTION_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, ALIGNMENT_MODEL_FILE_NAME, new File(assetsFile, ALIGNMENT_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, QUALITY_MODEL_FILE_NAME, new File(assetsFile, QUALITY_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, FRAME_SELECTOR_MODEL_FILE_NAME, new File(assetsFile, FRAME_SELECTOR_MODEL_FILE_NAME).getAbsolutePath());
        FileUtil.copyAssetsToFile(this, ANTI_SPOOFING_MODEL_FILE_NAME, new File(assetsFile, ANTI_SPOOFING_MODEL_FILE_NAME).getAbsolutePath());
    }

    @Override
    public void onFail() {
        // On a preview start failure, reports RESULT_FIRST_USER + 2 (3) with the inner-error flag.
        // The isFinishing check skips finish() if the activity is already closing.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(RESULT_DEAL_ERROR_INNER, true);
        setResult(RESULT_FIRST_USER + 2, resultIntent);
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so the input flag is already false when the SDK and camera are released
        // below.
        mStartInputData = false;
        if (mLoadingView != null) {
            mLoadingView.clearAnimation();
            mLoadingView.setVisibility(View.GONE);
        }

        // The SDK is released on every pause, before the camera preview is torn down.
        SilentLivenessApi.release();

        // stop() comes before release(), so the preview ends before its resources are freed.
        mCameraPreviewView.stop();
        mCameraPreviewView.release();
        // If mIsCanceled is still true, nothing else has cleared it, so the pause is reported as
        // CANCEL_INITIATIVE; clearing it prevents a second report.
        if(mIsCanceled){
            mIsCanceled=false;
            setResult(CANCEL_INITIATIVE);
        }
        // The activity is never kept after a pause; returning to it means starting it again.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview starts before this activity is registered for frames. Any exception ends the
        // screen with RESULT_FIRST_USER + 2 (3) but, unlike onFail, without
        // RESULT_DEAL_ERROR_INNER.
        try {
            mCameraPreviewView.start(mSenseCamera);
            mSenseCamera.setOnPreviewFrameCallback(this);
        } catch (Exception e) {
            setResult(RESULT_FIRST_USER + 2);
            finish();
        }
    }

    // 将检测结果保存到文件
    public void saveDataToFile(byte[] protoData, List<byte[]> detectedImage) {
        // Null or empty protobuf data is skipped; otherwise it goes to
        // getFilesDir()/protobuf/silent_liveness_result_protobuf.
        if ((protoData != null) && (protoData.length > 0)) {
            FileUtil.saveDataToFile(protoData, new File(getFilesDir(), "protobuf" + File.separator
                    + "silent_liveness_result_protobuf").getAbsolutePath());
        }
        // Only the first image is written: of three detected frames, only index 0 is saved as
        // getFilesDir()/images/silent_liveness_image. decodeByteArray returns null if those bytes
        // are not a decodable image.
        if ((detectedImage != null) && !detectedImage.isEmpty()) {
            File imageDir = new File(getFilesDir(), "images");
            ImageUtil.saveBitmapToFile(BitmapFactory.decodeByteArray(detectedImage.get(0), 0, detectedImage.get(0).length),
                    imageDir.getAbsolutePath() + File.separator + "silent_liveness_image");
        }
    }

    public void showError(final String errorMessage) {
        // Posted to the UI thread, so it can be called from any thread; a null or empty message
        // shows nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(errorMessage)) {
                    ToastUtil.show(AbstractSilentLivenessActivity.this, errorMessage);
                }
            }
        });
    }
}
