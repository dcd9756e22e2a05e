package com.alibaba.gov.android.fileselector.wxphoto.builder;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.gov.android.fileselector.wxphoto.models.MXCompressType;
import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent that picks pictures from the device's gallery, and reads the picked pictures
 * back as files in the app's cache.
 */
public class MXPickerBuilder {
    public static final String EXTRA_MAX_COUNT = "mx_picker_max_count";
    public static final String EXTRA_TARGET_FILE_SIZE = "mx_picker_target_file_size";
    public static final String EXTRA_COMPRESS_TYPE = "mx_picker_compress_type";
    public static final String EXTRA_CAMERA_ENABLE = "mx_picker_camera_enable";

    private int mMaxCount = 9;
    private int mTargetFileSize = -1;
    private boolean mCameraEnable = true;
    private MXCompressType mCompressType = MXCompressType.ON;

    public MXPickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    public MXPickerBuilder setTargetFileSize(int targetFileSize) {
        mTargetFileSize = targetFileSize;
        return this;
    }

    public MXPickerBuilder setCameraEnable(boolean enable) {
        mCameraEnable = enable;
        return this;
    }

    public MXPickerBuilder setCompressType(MXCompressType type) {
        mCompressType = type;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
        intent.putExtra(EXTRA_MAX_COUNT, mMaxCount);
        intent.putExtra(EXTRA_TARGET_FILE_SIZE, mTargetFileSize);
        intent.putExtra(EXTRA_CAMERA_ENABLE, mCameraEnable);
        intent.putExtra(EXTRA_COMPRESS_TYPE, mCompressType.name());
        return intent;
    }

    /**
     * The picked pictures copied to files; null when nothing was picked.
     */
    public static List<String> getPickerResult(Intent data) {
        if (data == null) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copyToCache(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths.isEmpty() ? null : paths;
    }

    private static String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = ApplicationAgent.getApplication();
        File target = new File(context.getCacheDir(), "picker_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
