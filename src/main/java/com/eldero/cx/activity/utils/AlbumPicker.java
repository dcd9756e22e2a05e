package com.eldero.cx.activity.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The gallery, camera and preview entry points of {@link PhotoPickerUtils} under the names the
 * screens use. The host is an Activity or a Fragment; gallery results come back with
 * PictureConfig.CHOOSE_REQUEST, camera results with 909.
 */
public class AlbumPicker {

    /** A single image for the avatar, through the circular crop. */
    public static void openAlbum(Object host, boolean showCamera) {
        PhotoPickerUtils.pickerSelectCrop(host, showCamera);
    }

    public static void openAlbum(Object host, int maxSize, boolean showCamera) {
        PhotoPickerUtils.pickerSelectImage(host, maxSize, showCamera);
    }

    /** A single item of any media type, for a web page's file input. */
    public static void open(Object host, boolean showCamera) {
        PhotoPickerUtils.pickerSelectSingleAll(host, showCamera);
    }

    public static void openPicker(Object host, boolean showCamera) {
        open(host, showCamera);
    }

    /** Images and at most one video. */
    public static void openGallery(Object host, int maxSize, boolean showCamera) {
        PhotoPickerUtils.pickerSelectAll(host, maxSize, showCamera);
    }

    public static void openGallery(Object host, int maxSize, boolean showCamera, List<LocalMedia> selected) {
        openGallery(host, maxSize, showCamera);
    }

    public static void openGalleryWithSelection(Object host, int maxSize, boolean showCamera, List<LocalMedia> selected) {
        openGallery(host, maxSize, showCamera, selected);
    }

    /** A photo or a video from the camera. */
    public static void openCamera(Object host) {
        PhotoPickerUtils.pickerOpenCameraAll(host);
    }

    public static void openCameraWithSelection(Object host) {
        openCamera(host);
    }

    public static void playVideo(Object host, List<LocalMedia> list) {
        PhotoPickerUtils.previewVideo(host, list);
    }

    public static long getFileSize(String path) {
        return PhotoPickerUtils.getImageSize(path);
    }
}
