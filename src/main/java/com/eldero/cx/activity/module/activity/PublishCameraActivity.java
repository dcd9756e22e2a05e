/*
 * Hosts a camera view that either takes photos or records a video and hands the outcome back to
 * the caller as an activity result. Callers build the intent with createIntent, and initView reads
 * its two extras back to set the shot limit and capture mode on the view. initView also points the
 * view at save paths under a directory from StorageUtils and registers the listeners. A photo
 * capture returns the list of image paths, while a recording saves its first frame as an image and
 * returns that path with the video path and length. The activity's pause, resume and destroy are
 * passed on to the camera view.
 */
package com.eldero.cx.activity.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.base.BaseActivity;

import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.cjt2325.cameralibrary.util.FileUtil;
import com.eldero.cx.activity.utils.StorageUtils;
import com.eldero.cx.activity.utils.StatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：APP 拍照 + 录制视频
 */
public class PublishCameraActivity extends BaseActivity {

    public static final String VIDEO_PATH_KEY = "jcamera_video_path";
    public static final String IMAGE_PATH_KEY = "jcamera_image_path";
    public static final String VIDEO_LENGTH_KEY = "jcamera_video_length";

    @BindView(R.id.jCamera_view)
    public JCameraView jCameraView;

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int setParentView() {
        return R.layout.clue_activity_publish_camera;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarHelper.with(this).setDarkFont(false);
        // Both extras default to 0 when absent, and the keys must match those written in
        // createIntent.
        int remainPicNumber = getIntent().getIntExtra("remain_attach", 0);
        int state = getIntent().getIntExtra("state", 0);

        //设置视频保存路径
        jCameraView.setSaveVideoPath(StorageUtils.getDir(this).getAbsolutePath() + File.separator + VIDEO_PATH_KEY);
        // Kept in a field because recordSuccess writes the first video frame to this same path.
        imagePath = StorageUtils.getDir(this).getAbsolutePath() + File.separator + IMAGE_PATH_KEY;
        jCameraView.setSaveImagePath(imagePath);
        //设置压缩质量
        jCameraView.setMediaQuality(800000);
        //设置拍摄张数;
        jCameraView.setRemainPicNumber(remainPicNumber);
        //设置拍摄类型
        jCameraView.setFeatures(state);

        // A general camera error shows a toast and closes the screen with no result set, whereas
        // an audio permission error only shows a toast and leaves the camera open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                toastIfResumed("调用相机出现异常,请稍后重试");
                finish();
            }

            @Override
            public void audioPermissionError() {
                toastIfResumed("权限被拒绝不能正常访问");
            }
        });

        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(List<String> images) {
                // Photo captures return under IMAGE_PATH_KEY alone, so the result carries no video
                // path or length.
                returnImages((ArrayList<String>) images);
            }

            @Override
            public void recordSuccess(String videoPath, Bitmap bitmap, long length) {
                // The frame is written to imagePath and its returned path goes into a one-element
                // list, so the image extra has the same list shape as a photo result.
                String firstFrame = FileUtil.saveBitmap(bitmap, imagePath);
                ArrayList<String> images = new ArrayList<>();
                images.add(firstFrame);
                Intent intent = new Intent();
                intent.putExtra(IMAGE_PATH_KEY, images);
                intent.putExtra(VIDEO_PATH_KEY, videoPath);
                intent.putExtra(VIDEO_LENGTH_KEY, length);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Closing finishes without calling setResult, so the caller receives the default cancelled
        // result.
        jCameraView.setCloseImageClickListener(this::finish);
    }

    @Override
    public void initListener() {

    }


    /**
     * Each lifecycle override calls the superclass first and then the matching camera view method,
     * keeping the view in step with the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        jCameraView.ondestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    /**
     * Null until initView runs, and recordSuccess relies on it having been set by then.
     */
    public String imagePath;

    private void returnImages(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putExtra(IMAGE_PATH_KEY, paths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The context must be an Activity, since it is cast to one; the result comes back under
     * request code 3.
     */
    public static void startForResult(Context context, int state, int remainNumber) {
        ((Activity) context).startActivityForResult(createIntent(context, state, remainNumber), 3);
    }

    /**
     * Bundles the remaining-shot count and capture state under the keys initView reads; state is
     * passed straight to setFeatures.
     */
    public static Intent createIntent(Context context, int state, int remainNumber) {
        Bundle data = new Bundle();
        data.putInt("remain_attach", remainNumber);
        data.putInt("state", state);

        Intent intent = new Intent(context, PublishCameraActivity.class);
        intent.putExtras(data);
        return intent;
    }

}
