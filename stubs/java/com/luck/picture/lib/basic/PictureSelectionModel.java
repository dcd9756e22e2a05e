/*
 * Stand-in for PictureSelector v3 (com.luck.picture.lib), which no registry serves: the settings of one start of
 * the gallery, the camera or the preview. The system's picker and camera take the media kind, single or multiple
 * choice, the camera's folder and the longest recording; the options of the picker's own screens (engines, GIFs,
 * previews, masks, the permission prompts, the selection already made) have no screen here and are not kept.
 */
package com.luck.picture.lib.basic;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private String outputCameraDir;
    private int recordVideoMaxSecond;
    private CompressFileEngine compressEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel setCropEngine(CropFileEngine engine) {
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setPermissionDescriptionListener(OnPermissionDescriptionListener listener) {
        return this;
    }

    public PictureSelectionModel setPermissionDeniedListener(OnPermissionDeniedListener listener) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean enabled) {
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean display) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isPreviewFullScreenMode(boolean fullScreen) {
        return this;
    }

    public PictureSelectionModel isPreviewVideo(boolean preview) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setMaxVideoSelectNum(int maxVideoSelectNum) {
        return this;
    }

    public PictureSelectionModel setSelectedData(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelectionModel setSelectMaxDurationSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel setSelectMinDurationSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel setRecordVideoMaxSecond(int seconds) {
        recordVideoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel setRecordVideoMinSecond(int seconds) {
        return this;
    }

    public PictureSelectionModel setOutputCameraDir(String dir) {
        outputCameraDir = dir;
        return this;
    }

    /** Starts the system picker (or the camera) for the host; its result comes back under requestCode. */
    public void forResult(int requestCode) {
        PictureSelector.compressEngine = compressEngine;
        if (camera) {
            startCamera(requestCode);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (chooseMode == SelectMimeType.TYPE_IMAGE) {
            intent.setType("image/*");
        } else if (chooseMode == SelectMimeType.TYPE_VIDEO) {
            intent.setType("video/*");
        } else if (chooseMode == SelectMimeType.TYPE_AUDIO) {
            intent.setType("audio/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // The system picker learns only whether more than one item may be chosen. PictureSelector
        // stops at maxSelectNum, but here the user can pick any number, and only SINGLE mode or a
        // maxSelectNum of 1 limits it to one.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == SelectModeConfig.MULTIPLE && maxSelectNum > 1);
        selector.start(intent, requestCode);
    }

    public void forResultActivity(int requestCode) {
        forResult(requestCode);
    }

    /** A video for ofVideo(), else a photo, written into the camera folder through the app's file provider. */
    private void startCamera(int requestCode) {
        boolean video = chooseMode == SelectMimeType.TYPE_VIDEO;
        File dir = outputCameraDir != null ? new File(outputCameraDir) : PictureSelector.cacheDir(selector.activity);
        dir.mkdirs();
        File file = new File(dir, DateUtils.getCreateFileName("CAMERA_") + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(selector.activity, selector.activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (video && recordVideoMaxSecond > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoMaxSecond);
        }
        PictureSelector.cameraPath = file.getAbsolutePath();
        selector.start(intent, requestCode);
    }

    /** Shows the item at position in the system's viewer. */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        // isDisplayDelete and the rest of the list are ignored. PictureSelector's own preview
        // pages through the whole list and can offer a delete button, while this opens only the
        // one item in another app's viewer.
        LocalMedia media = list.get(position);
        String path = media.getPath();
        Uri uri = path.startsWith("/")
                ? FileProvider.getUriForFile(selector.activity, selector.activity.getPackageName() + ".provider", new File(path))
                : Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, media.getMimeType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        selector.activity.startActivity(intent);
    }
}
