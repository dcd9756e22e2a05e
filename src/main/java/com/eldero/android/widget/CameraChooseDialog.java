/*
 * Shows a bottom sheet that offers take photo, pick from album, record video (only when haveVideo
 * is set) and cancel on behalf of a Cordova plugin. Each choice dismisses the dialog first. It
 * then either starts the matching activity through the CordovaInterface with request code
 * CAPTURE_CODE, IMAGE_CODE or TAKE_VIDEO_CODE, or, when permissions are missing, asks for them
 * with request code 1, 2 or 4 and starts nothing. The three intent methods are public and can be
 * called without going through the buttons; the camera path writes to mTmpFile.
 */
package com.eldero.android.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.appcompat.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenghj.android.utilslibrary.IntentUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.widget.choose_image.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;

public class CameraChooseDialog extends AlertDialog {
    /**
     * Request codes passed to startActivityForResult for album, photo and video; they are static
     * and not final, so any code can change them.
     */
    public static int IMAGE_CODE = 1;
    public static int CAPTURE_CODE = 2;
    public static int TAKE_VIDEO_CODE = 3;
    /**
     * Static, so the file made for the camera stays reachable after this dialog instance is gone;
     * each intentCamera call replaces it.
     */
    public static File mTmpFile;
    private Context context;
    private CordovaPlugin cordovaPlugin;
    private CordovaInterface cordova;
    private boolean haveVideo = false;

    public CameraChooseDialog(Context context, CordovaPlugin cordovaPlugin, CordovaInterface cordova, boolean haveVideo) {
        super(context);
        this.context = context;
        this.cordovaPlugin = cordovaPlugin;
        this.cordova = cordova;
        this.haveVideo = haveVideo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jssdk_choose_image_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimation);
            WindowManager windowManager = window.getWindowManager();
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            lp.width = displayMetrics.widthPixels;
            window.setAttributes(lp);
            initView();
        }
    }

    private void initView() {
        TextView takevideoTxt = findViewById(R.id.takevideo);
        TextView takephotoTxt = findViewById(R.id.takephoto);
        TextView albumTxt =  findViewById(R.id.album);
        TextView cancleTxt = findViewById(R.id.cancle);
        String mtype = Build.MODEL;
        assert takevideoTxt != null;
        assert takephotoTxt != null;
        assert albumTxt != null;
        takevideoTxt.setVisibility(haveVideo? View.VISIBLE: View.GONE);
        // Device models listed in Constant.DIFFERENTVERSION get a single album entry labelled for
        // photo or album, with the photo entry hidden and a centre background; all other models
        // get separate photo and album entries with top and bottom backgrounds.
        if (Arrays.asList(Constant.DIFFERENTVERSION).contains(mtype)) {
            takephotoTxt.setVisibility(View.GONE);
            albumTxt.setText("拍照或者选择相册");
            albumTxt.setBackgroundResource(R.drawable.jssdk_choose_dialog_center_selector);
        }else{
            takephotoTxt.setVisibility(View.VISIBLE);
            albumTxt.setText("从相册中选取");
            takephotoTxt.setBackgroundResource(R.drawable.jssdk_choose_dialog_top_selector);
            albumTxt.setBackgroundResource(R.drawable.jssdk_choose_dialog_bottom_selector);
        }

        takephotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                // A photo needs both camera and storage-write permission; if either is missing,
                // both are requested together with code 1 and this tap does not open the camera.
                if(cordova.hasPermission(Manifest.permission.CAMERA) && cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                   intentCamera();
                }else{
                    cordova.requestPermissions(cordovaPlugin,1,new String[] { Manifest.permission.CAMERA , Manifest.permission.WRITE_EXTERNAL_STORAGE} );
                }
            }

        });
        albumTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                // The album needs only storage-write permission, which is requested with code 2.
                if(!cordova.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    cordova.requestPermission(cordovaPlugin,2,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }else{
                  intentSelectImg();
                }
            }

        });
        takevideoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                // Video needs only camera permission, which is requested with code 4; the entry is
                // hidden unless haveVideo is true, so this listener fires only then.
                if(!cordova.hasPermission(Manifest.permission.CAMERA)) {
                    cordova.requestPermission(cordovaPlugin,4,Manifest.permission.CAMERA);
                }else{
                  intentVideo();
                }
            }
        });
        assert cancleTxt != null;
        cancleTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                // Cancelling calls the plugin's onActivityResult directly with Activity.RESULT_OK,
                // 123456 and no intent, so the plugin hears back even though no activity was
                // started.
                cordovaPlugin.onActivityResult(Activity.RESULT_OK,123456,null);
            }

        });
    }

    public void intentCamera(){
        try {
            mTmpFile = FileUtils.createTmpFile(context);
        } catch (IOException e) {
           e.printStackTrace();
        }
        // The camera opens only if the temp file exists; otherwise a toast is shown and no result
        // is delivered.
        if (mTmpFile != null && mTmpFile.exists()) {
            cordova.startActivityForResult(cordovaPlugin, IntentUtils.getCameraIntent(mTmpFile), CAPTURE_CODE);
        } else {
            Toast.makeText(context, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }
    public void intentSelectImg() {
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // The selector is told to allow at most 6 images.
        intent.putExtra("max_select_count", 6);
        cordova.startActivityForResult(cordovaPlugin, intent, IMAGE_CODE);
    }
    public void intentVideo() {
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high-quality capture, and the duration limit is in seconds, so
        // recording stops at 15 seconds; the size limit is given in bytes.
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(cordovaPlugin, videoIntent, TAKE_VIDEO_CODE);
    }
}
