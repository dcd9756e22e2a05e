/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: in place of its own gallery,
 * camera and preview screens it opens the system's picker, camera or viewer for the Activity or Fragment, and
 * reads the picked media out of the result Intent (copied into the picker's cache folder, then handed to the
 * compress engine that the last start set).
 */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PictureSelector {
    /** The settings of the last start that the result is read with. */
    static String cameraPath;
    static CompressFileEngine compressEngine;
    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    public PictureSelectionModel openPreview() {
        return new PictureSelectionModel(this, 0, false);
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The picker's working folder (see PictureFileUtils.deleteCacheDirFile). */
    static File cacheDir(Context context) {
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        Object list = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list instanceof ArrayList) {
            return (ArrayList<LocalMedia>) list;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(result, clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            add(result, data.getData());
        } else if (cameraPath != null && new File(cameraPath).length() > 0) {
            add(result, Uri.fromFile(new File(cameraPath)));
        }
        cameraPath = null;
        compress(result);
        return result;
    }

    /** One picked item as a file: a file Uri as it is, other content copied into the cache folder. */
    private static void add(ArrayList<LocalMedia> result, Uri uri) {
        Context appContext = Utils.getApp();
        String type = appContext.getContentResolver().getType(uri);
        File file;
        if ("file".equals(uri.getScheme())) {
            file = new File(uri.getPath());
        } else {
            String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            file = new File(cacheDir(appContext), DateUtils.getCreateFileName("PS_") + result.size() + (ext == null ? "" : "." + ext));
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return;
            }
        }
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType(type);
        media.setSize(file.length());
        result.add(media);
    }

    /** Hands the picked images to the compress engine; each result it reports becomes that item's compressPath. */
    private static void compress(ArrayList<LocalMedia> result) {
        ArrayList<Uri> images = new ArrayList<>();
        for (LocalMedia media : result) {
            if (!PictureMimeType.isHasVideo(media.getMimeType())) {
                images.add(Uri.fromFile(new File(media.getPath())));
            }
        }
        if (compressEngine == null || images.isEmpty()) {
            return;
        }
        compressEngine.onStartCompress(Utils.getApp(), images, (srcPath, resultPath) -> {
            for (LocalMedia media : result) {
                if (Uri.fromFile(new File(media.getPath())).toString().equals(srcPath)) {
                    media.setCompressPath(resultPath);
                }
            }
        });
    }
}
