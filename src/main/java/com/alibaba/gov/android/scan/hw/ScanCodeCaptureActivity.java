/*
 * Full-screen camera scanner built on the HMS scan kit. A RemoteView limited to a box in the
 * middle of the screen decodes every supported format, and its first non-empty value goes to the
 * scan helper before the page finishes. A picked gallery image takes the same path through
 * photo-mode decoding. The RemoteView is created in onCreate before super.onCreate, added to the
 * layout in findViews, and receives every host lifecycle call, so each of those steps depends on
 * it already existing.
 */
package com.alibaba.gov.android.scan.hw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.monitor.TracePage;
import com.alibaba.gov.android.scan.helper.ZWScanCodeHelper;
import com.alibaba.gov.android.scan.view.ScanView;
import com.google.zxing.client.android.R;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;

/**
 * This page name matches the one the helper uses for its scan-result click event.
 */
@TracePage(name = "Page_Scan")
public class ScanCodeCaptureActivity extends BaseActivity {

    private TextView titleText;
    private View backBtn;

    private FrameLayout frameLayout;
    private View flashlightLayout;

    private RemoteView remoteView;
    /**
     * Side of the square scan box in dp, which is multiplied by the screen density to get pixels.
     */
    private final int SCAN_FRAME_SIZE = 480;
    private ScanView scanView;

    private View openAlbumLayout;

    private ImageView flashlightIcon;
    private TextView flashlightText;

    /**
     * Request code that links the gallery pick to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_PHOTO = 0X1113;


    private int mScreenWidth;
    private int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // remoteView is assigned here because findViews, setListeners and every lifecycle override
        // dereference it.
        initRemoteView(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void initRemoteView(Bundle savedInstanceState) {
        //Get screen density to calculate viewfinder's rect
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

        //Get screen width and height
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        // Example: density 3.0 gives 1440 px, and on a 1080 x 2340 screen the box is left -180,
        // right 1260, top 450, bottom 1890, so it can reach past the screen edges.
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);

        //Set scanning area in the center of the screen
        Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2;

        //Initialize RemoteView instance
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();
        // ALL_SCAN_TYPE accepts every format the kit supports, and the saved state is forwarded so
        // the view follows the activity's create step.
        remoteView.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scancode_capture;
    }

    @Override
    protected void findViews() {
        showTitleBar();
        scanView = findViewById(R.id.gov_scan_code_cover_view);
        flashlightLayout = findViewById(R.id.gov_scan_code_flashlight);
        flashlightIcon = findViewById(R.id.gov_scan_code_flashlight_icon);
        flashlightText = findViewById(R.id.gov_scan_code_flashlight_text);
        openAlbumLayout = findViewById(R.id.gov_scan_code_open_album);
        backBtn = findViewById(R.id.gov_foundation_rl_back);
        titleText = findViewById(R.id.gov_foundation_tv_title);
        titleText.setText("扫一扫");
        titleText.setTextColor(Color.parseColor("#2F313B"));
        frameLayout = findViewById(R.id.gov_scan_code_view);
        flashlightLayout = findViewById(R.id.gov_scan_code_flashlight);
        //Subscribe to the scanning result callback event
        remoteView.setOnResultCallback(result -> {
                    //Check result, and process the result.
                    if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                        //Stop scanning
                        remoteView.onStop();
                        // Only a first result with non-empty text gets here, and any other
                        // callback leaves scanning running. The view is stopped and destroyed
                        // before the helper may open another page and before finish.
                        remoteView.onDestroy();
                        ZWScanCodeHelper.notifyScanCodeResult(ScanCodeCaptureActivity.this, result[0].getOriginalValue());
                        finish();
                    }
                }
        );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The RemoteView fills the container. The scanView cover is started here and stopped in
        // onPause.
        frameLayout.addView(remoteView, params);
        scanView.onStartScan();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // If the light was on it is switched off and the label offers to turn it on, and the
        // reverse happens when it was off.
        flashlightLayout.setOnClickListener(view -> {
            // Enabling or disabling the flashlight mode
            if (remoteView.getLightStatus()) {
                remoteView.switchLight();
                flashlightIcon.setImageResource(R.drawable.flashlight_off);
                flashlightText.setText("打开手电筒");
            } else {
                remoteView.switchLight();
                flashlightIcon.setImageResource(R.drawable.flashlight_on);
                flashlightText.setText("关闭手电筒");
            }
        });
        openAlbumLayout.setOnClickListener(view -> {
            // Opens a picker for images in external storage, and the chosen image comes back
            // through onActivityResult.
            Intent intentPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intentPhoto, REQUEST_CODE_PHOTO);
        });
        backBtn.setOnClickListener(view -> finish());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // RemoteView needs each host lifecycle step forwarded, and these overrides keep its camera
        // in step with the activity.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
        scanView.onStopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Obtain the return value of Select
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            // A cancelled pick or a different request code skips this block. data.getData() is the
            // URI of the picked image.
            try {
                // Obtain the image selected from a local album.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(ScanCodeCaptureActivity.this.getContentResolver(), data.getData());

                // Decode the local image in photo mode.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(ScanCodeCaptureActivity.this, bitmap,
                        new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());

                // Process the parsed data.
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    // Reached only when the first decoded value is non-empty. An image with no
                    // readable code leaves the scanner open with no message.
                    remoteView.onStop();
                    remoteView.onDestroy();
                    ZWScanCodeHelper.notifyScanCodeResult(ScanCodeCaptureActivity.this, hmsScans[0].getOriginalValue());
                    finish();
                }
            } catch (IOException e) {
                // A failed image load is only printed, and the scanner stays open.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String pageTitle() {
        // Same text as the title set in findViews.
        return "扫一扫";
    }
}
