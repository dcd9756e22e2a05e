/*
 * Camera screen built on JCameraView for taking photos or recording video. launchActivityForResult
 * starts it with request code 3, passing the remaining picture count and a feature value as
 * extras. initView reads those extras into the camera view and points its output files at the
 * external cache directory. A photo result returns a list of image paths. A video result returns
 * the saved first-frame path in that list, plus the video path and duration. Both results come
 * back with RESULT_OK. Lifecycle calls are forwarded to the camera view, and swipe-back is
 * disabled.
 */
package com.eldero.cx.activity.module.activity.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.StorageUtils;
import com.eldero.cx.activity.utils.ToastUtil;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishCameraActivity extends BaseActivity {
    @BindView(R.id.jCamera_view)
    JCameraView jCameraView;
    /**
     * These three constants are used both as result-intent extra keys and, for the first two, as
     * file names under the cache directory.
     */
    public static final String JCAMERA_IMAGE_PATH = "jcamera_image_path";
    public static final String JCAMERA_VIDEO_PATH = "jcamera_video_path";
    public static final String JCAMERA_VIDEO_LENGTH = "jcamera_video_length";
    private String mCustomSavedImagePath;

    @Override
    public void initView(Bundle savedInstanceState) {
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // Both extras default to 0 when the activity is started without them.
        int picCount = getIntent().getIntExtra("remain_attach", 0);
        int features = getIntent().getIntExtra("state", 0);
        String cacheDir = StorageUtils.getExternalCacheDir(this).getAbsolutePath();
        jCameraView.setSaveVideoPath(cacheDir + File.separator + JCAMERA_VIDEO_PATH);
        mCustomSavedImagePath = cacheDir + File.separator + JCAMERA_IMAGE_PATH;
        // A custom maximum recording length is applied only when the start-page config exists and
        // its videoSeconds exceeds 3. A value of 10 becomes the limit, while 3 leaves the library
        // default in place.
        if (SPUtil.getStartPage() != null && SPUtil.getStartPage().getVideoSeconds() > 3) {
            jCameraView.setMaxduration(SPUtil.getStartPage().getVideoSeconds());
        }
        jCameraView.setSaveImagePath(mCustomSavedImagePath);
        jCameraView.setMediaQuality(800 * 1000);
        jCameraView.setRemainPicNumber(picCount);
        jCameraView.setFeatures(features);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                ToastUtil.toast("调用相机出现异常,请稍后重试");
                finish();
            }

            @Override
            public void audioPermissionError() {
                ToastUtil.toast("权限被拒绝不能正常访问");
            }
        });
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(List<String> list) {
                // The list is cast to ArrayList so it can go into the result intent. A different
                // List implementation would throw ClassCastException here.
                setImageReturnResult((ArrayList<String>) list);
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame, long duration) {
                //获取视频路径
                String imagePath = FileUtil.saveBitmap(firstFrame, mCustomSavedImagePath);
                ArrayList<String> imagePaths = new ArrayList<>();
                imagePaths.add(imagePath);
                Intent data = new Intent();
                data.putExtra(JCAMERA_IMAGE_PATH, imagePaths);
                data.putExtra(JCAMERA_VIDEO_PATH, url);
                data.putExtra(JCAMERA_VIDEO_LENGTH, (long) duration);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        jCameraView.setCloseImageClickListener(this::finish);
    }

    private void setImageReturnResult(ArrayList<String> imagePaths) {
        Intent data = new Intent();
        data.putExtra(JCAMERA_IMAGE_PATH, imagePaths);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        jCameraView.ondestroy();
    }

    public static void launchActivityForResult(Context context, int features, int picCount) {
        // The context is cast to Activity to call startActivityForResult, so callers must pass an
        // Activity. The result arrives with request code 3.
        Intent intent = getIntent(context, features, picCount);
        ((Activity) context).startActivityForResult(intent, 3);
    }

    private static Intent getIntent(Context context, int features, int picCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("remain_attach", picCount);
        bundle.putInt("state", features);
        Intent intent = new Intent(context, PublishCameraActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 设置以及初始化底层布局界面
     */
    @Override
    public int setParentView() {
        return R.layout.clue_activity_publish_camera;
    }
}
