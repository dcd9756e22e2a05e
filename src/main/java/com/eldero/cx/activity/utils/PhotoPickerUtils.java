/*
 * Opens PictureSelector gallery, camera and preview screens from an Activity or a Fragment, and
 * supplies the engines and listeners those screens call back into. Each public picker builds a
 * selector for the given host, attaches the Glide image engine, the Luban-based compression engine
 * and the two permission listeners, then starts it under a request code. The selected media come
 * back through the host's result handling, where getResultPaths turns them into file paths. While
 * a permission request is showing, the description listener adds an explanation view tagged with
 * TAG_EXPLAIN_VIEW; its dismiss callback finds that view by the same tag and removes it.
 */
package com.eldero.cx.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.cx.activity.GlideEngine;
import com.eldero.cx.activity.R;
import com.eldero.cx.activity.module.dialog.BaseAlertDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;
import com.luck.picture.lib.permissions.PermissionConfig;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.widget.MediumBoldTextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * Static helpers only; the nested engine and listener classes are created anew for every picker
 * launch, so no state carries over between launches.
 */
public final class PhotoPickerUtils {

    /**
     * Shared by addPermissionDescription and removePermissionDescription. Removal finds the
     * explanation view only through this tag, so both must use the same value or the explanation
     * stays on screen.
     */
    private static final String TAG_EXPLAIN_VIEW = "TAG_EXPLAIN_VIEW";

    /**
     * Single-image pick with cropping; this is the only picker that attaches ImageFileCropEngine.
     * If the host is neither an Activity nor a Fragment, including null, nothing opens and no
     * result ever arrives. Otherwise the result is delivered under PictureConfig.CHOOSE_REQUEST.
     */
    public static void pickerSelectCrop(Object object,boolean showCarme) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        // The host type decides which PictureSelector.create overload is used, and no other host
        // type is supported.
        if (selector == null)return;

        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new ImageFileCropEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .isMaxSelectEnabledMask(true)//达到最大可选后提示文案
                .setSelectionMode(SelectModeConfig.SINGLE) //单选
                .isDisplayCamera(showCarme) // 是否显示摄像头
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Single selection that accepts both images and videos, with video preview and GIFs enabled
     * and no crop step; the result comes back under CHOOSE_REQUEST.
     */
    public static void pickerSelectSingleAll(Object object,boolean showCarme) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;

        selector.openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .isMaxSelectEnabledMask(true)//达到最大可选后提示文案
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(showCarme) // 是否显示摄像头
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isPreviewVideo(true)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Multiple image selection capped at maxSize, which is passed to the selector unchanged, with
     * GIFs allowed. isMaxSelectEnabledMask makes the picker show its limit hint once the cap is
     * reached.
     */
    public static void pickerSelectImage(Object object,int maxSize,boolean showCarme) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;

        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .isMaxSelectEnabledMask(true)//达到最大可选后提示文案
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(showCarme) // 是否显示摄像头
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .setMaxSelectNum(maxSize)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Same as pickerSelectImage, but listData is handed to setSelectedData, so the picker opens
     * with those items as its current selection and they count toward maxSize.
     */
    public static void pickerSelectImageData(Object object,int maxSize,boolean showCarme,List<LocalMedia> listData) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;

        selector.openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .isMaxSelectEnabledMask(true)//达到最大可选后提示文案
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(showCarme) // 是否显示摄像头
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .setMaxSelectNum(maxSize)
                .setSelectedData(listData)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Opens the camera directly for a photo instead of the gallery. The result uses
     * forResultActivity with PictureConfig.REQUEST_CAMERA, so hosts must handle that code
     * separately from CHOOSE_REQUEST.
     */
    public static void pickerOpenCameraImage(Object object) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;

        // The output directory always comes from the host's Activity; for a Fragment host that is
        // getActivity(), so the fragment must be attached when this runs.
        selector.openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setOutputCameraDir(object instanceof Activity ? getSandboxCameraOutputPath((Activity) object) : getSandboxCameraOutputPath(((Fragment) object).getActivity()))
                .forResultActivity(PictureConfig.REQUEST_CAMERA);
    }
    /**
     * Mixed image and video selection: up to maxSize items in total, of which at most one may be a
     * video.
     */
    public static void pickerSelectAll(Object object,int maxSize,boolean showCarme) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;

        // The video length limit comes from SPUtil.getStartPage(): if it is null or its value is 3
        // or less, the maximum falls back to 60 seconds. For example, 2 gives 60 and 120 gives
        // 120. This keeps the maximum above the fixed 3-second minimum set a few lines below.
        selector.openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .isMaxSelectEnabledMask(true)//达到最大可选后提示文案
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isDisplayCamera(showCarme) // 是否显示摄像头
                .isPreviewImage(true)
                .isPreviewFullScreenMode(true)
                .isPreviewVideo(true)//预览视频
                .setMaxVideoSelectNum(1)//设置最大可选视频数
                .setMaxSelectNum(maxSize)
                .setSelectMaxDurationSecond(SPUtil.getStartPage()==null||SPUtil.getStartPage().getVideoSeconds()<=3?60: SPUtil.getStartPage().getVideoSeconds())//设置视频或音频最大可选时长
                .setSelectMinDurationSecond(3)//设置视频或者音频最小可选时长
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Camera capture that can take either a photo or a video, saved to the same sandbox directory
     * as pickerOpenCameraImage and returned under REQUEST_CAMERA.
     */
    public static void pickerOpenCameraAll(Object object) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;

        // Recording length uses the same rule as pickerSelectAll: a missing start page or a value
        // of 3 or less gives a 60-second maximum, otherwise the stored value is used; the minimum
        // stays 3 seconds.
        selector.openCamera(SelectMimeType.ofAll())
                .setCompressEngine(new ImageFileCompressEngine())
                .setPermissionDescriptionListener(new MeOnPermissionDescriptionListener())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .setRecordVideoMaxSecond(SPUtil.getStartPage()==null||SPUtil.getStartPage().getVideoSeconds()<=3?60: SPUtil.getStartPage().getVideoSeconds())//视频录制最大时长，默认60s
                .setRecordVideoMinSecond(3)//视频录制最短 3秒
                .setOutputCameraDir(object instanceof Activity ? getSandboxCameraOutputPath((Activity) object) : getSandboxCameraOutputPath(((Fragment) object).getActivity()))
                .forResultActivity(PictureConfig.REQUEST_CAMERA);
    }

    /**
     * Opens the preview screen at index 0 for the given media. The list is cast to ArrayList, so
     * callers must pass an ArrayList, or a ClassCastException is thrown before the preview opens.
     */
    public static void previewVideo(Object object,List<LocalMedia> list) {
        PictureSelector selector = null;
        if (object instanceof Activity) {
            selector = PictureSelector.create((Activity) object);
        } else if (object instanceof Fragment) {
            selector = PictureSelector.create((Fragment) object);
        }
        if (selector == null)return;
        selector.openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(0, false, (ArrayList<LocalMedia>) list);
    }

    /**
     * Crop engine used by pickerSelectCrop. The picker calls onStartCrop with the source image and
     * the destination URI it expects the cropped file to be written to.
     */
    private static class ImageFileCropEngine implements CropFileEngine {

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            // Circular crop settings from buildOptions, applied before the crop starts.
            UCrop.Options options = buildOptions();
            // dataSource is handed to UCrop unchanged alongside the single source and destination
            // URIs.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            // UCrop loads its own images through this engine, so the crop screen uses Glide in the
            // same way as the picker grid.
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Skips loading when ImageLoaderUtils.assertValidRequest rejects the context,
                    // so no Glide request starts for it.
                    if (!ImageLoaderUtils.assertValidRequest(context)) {
                        return;
                    }
                    // Loads a small thumbnail fixed at 180 by 180 pixels rather than the full
                    // image.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }
                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Decodes the image as a Bitmap no larger than maxWidth by maxHeight and
                    // passes it to UCrop through call.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // call may be null; the loaded bitmap is then dropped.
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }

                        // When Glide clears the target, UCrop receives null, meaning there is no
                        // longer a bitmap to use.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }
                    });
                }
            });
            // requireActivity throws IllegalStateException if the fragment is not attached;
            // requestCode is passed through so the crop result returns to the picker fragment.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    /**
     * 图片压缩
     */
    private static class ImageFileCompressEngine implements CompressFileEngine {

        /**
         * Compresses each source URI with Luban and reports one result per file through call,
         * keyed by the source path.
         */
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // ignoreBy(100) leaves files under 100 KB uncompressed, as Luban measures this
            // threshold in kilobytes.
            Luban.with(context)
                    .load(source)
                    .ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the source's extension on the output name, or uses .jpg when
                            // the path has no dot. For example, ".../photo.png" becomes a
                            // DateUtils.getCreateFileName("CMP_") name ending in ".png".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    })
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Local image paths are always compressed. Any other path is
                            // compressed unless it is a GIF URL, so remote GIFs keep their
                            // original bytes.
                            if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                                return true;
                            }
                            return !PictureMimeType.isUrlHasGif(path);
                        }
                    })
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // Reports the compressed file's absolute path against its original
                            // source.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // On failure the source is reported with a null result, so the picker
                            // still gets an answer for that file.
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }
    //UCrop裁剪配置
    private static UCrop.Options buildOptions() {
        // Circular crop overlay, no smooth drag-back to centre, multi-crop skipping disabled, and
        // a zoom limit of 100 times.
        UCrop.Options options = new UCrop.Options();
        options.setCircleDimmedLayer(true);//设置为圆形裁剪
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(true);
        options.setMaxScaleMultiplier(100);//设置最大的缩放比例
        return options;
    }

    /**
     * Runs after a permission request is denied. It shows a dialog whose Set button opens the
     * app's system settings page.
     */
    private static class MeOnPermissionDeniedListener implements OnPermissionDeniedListener {

        @Override
        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {
            String tipText;
            // Only the first requested permission decides the message, in this order: camera, then
            // RECORD_AUDIO, with storage for everything else. An empty array throws
            // ArrayIndexOutOfBoundsException.
            if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
                tipText = "该功能需要获取您设备的相机权限，请通过应用设置将设备相机权限打开";
            } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
                tipText = "该功能需要获取您设备的录音权限，请通过应用设置将设备录音权限打开";
            } else {
                tipText = "该功能需要获取您设备的存储权限，请通过应用设置将设备存储权限打开";
            }
            BaseAlertDialog.Builder dialogBuilder = new BaseAlertDialog.Builder(fragment.getContext());
            dialogBuilder.setMessage(tipText);
            dialogBuilder.setNegativeButton(R.string.core_cancel, null);
            // The original requestCode is passed to the settings screen so the picker can tell
            // which request to check again on return.
            dialogBuilder.setPositiveButton(R.string.core_set, (dialog, which) -> PermissionUtil.goIntentSetting(fragment, requestCode));
            dialogBuilder.setCancelable(true);
            dialogBuilder.setCanceledOnTouchOutside(true);
            dialogBuilder.create().show();
        }
    }

    /**
     * Shows an explanation banner while the system permission dialog is up and removes it when
     * that dialog closes.
     */
    private static class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

        @Override
        public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
            View view = fragment.requireView();
            if (view instanceof ViewGroup) {
                // Passes false for isHasStatusBar, so the banner uses ConstraintLayout parameters
                // and sits below R.id.title_bar in the picker's layout.
                addPermissionDescription(false, (ViewGroup) view, permissionArray);
            }
        }

        @Override
        public void onDismiss(Fragment fragment) {
            // Casts without the instanceof check used when showing, so the fragment's root view
            // must be a ViewGroup.
            removePermissionDescription((ViewGroup) fragment.requireView());
        }
    }

    /**
     * 添加权限说明
     *
     * @param isHasStatusBar 是否存在状态栏
     * @param parentView     根View
     */
    private static void addPermissionDescription(boolean isHasStatusBar,
                                                 ViewGroup parentView,@NonNull String[] permissionArray) {
        // Converts 10 dp side padding and 15 dp top and bottom padding to pixels for the current
        // screen density.
        final int padding = DensityUtil.dip2px(parentView.getContext(), 10);
        int topPadding = DensityUtil.dip2px(parentView.getContext(), 15);
        int bottomPadding = topPadding;
        MediumBoldTextView permissionView = new MediumBoldTextView(parentView.getContext());
        // The tag is the only way removePermissionDescription can find this view again.
        permissionView.setTag(TAG_EXPLAIN_VIEW);
        permissionView.setTextSize(14);
        permissionView.setTextColor(Color.parseColor("#333333"));
        permissionView.setPadding(padding, topPadding, padding, bottomPadding);
        String title, content;
        // The explanation text is chosen by the first permission only. The RECORD_AUDIO wording
        // also depends on isHasStatusBar, and the only caller in this file passes false, so the
        // recording wording is the one shown.
        if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            title = "相机权限使用说明";
            content = "相机权限使用说明\n" +
                    "用于拍照/录视频，掌心长兴需要获取您设备的相机权限。" +
                    "允许后，您可以随时通过手机系统设置对授权进行管理。";
        } else if (TextUtils.equals(permissionArray[0], "android.permission.RECORD_AUDIO")) {
            if (!isHasStatusBar) {
                title = "录音权限使用说明";
                content = "录音权限使用说明\n" +
                        "用于采集声音，掌心长兴需要获取您设备的录音权限。" +
                        "允许后，您可以随时通过手机系统设置对授权进行管理。";
            } else {
                title = "麦克风权限使用说明";
                content = "麦克风权限使用说明\n" +
                        "用于录视频时采集声音，掌心长兴需要获取您设备的麦克风权限。" +
                        "允许后，您可以随时通过手机系统设置对授权进行管理。";
            }
        } else {
            title = "存储权限使用说明";
            content = "存储权限使用说明\n" +
                    "用于写入/读取图片、视频信息，掌心长兴需要获取您设备的存储权限。" +
                    "允许后，您可以随时通过手机系统设置对授权进行管理";
        }
        // Each content string begins with its title, so the span range 0 to title.length() covers
        // exactly the heading. For example, the 8-character camera title spans characters 0
        // through 8, and the remaining lines keep the 14 sp text size.
        int start = 0;
        int end = title.length() + start;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // AbsoluteSizeSpan receives a pixel value converted from 16 dp, making the heading larger
        // than the body.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(parentView.getContext(), 16)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(0xFF333333), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        permissionView.setText(spannableString);
        permissionView.setBackground(ContextCompat.getDrawable(parentView.getContext(),
                R.drawable.ps_demo_permission_desc_bg));
        // The parent must match the branch taken: a RelativeLayout when isHasStatusBar is true
        // (offset by the status bar height), otherwise a ConstraintLayout containing
        // R.id.title_bar.
        if (isHasStatusBar) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.getStatusBarHeight(parentView.getContext());
            params.leftMargin = padding;
            params.rightMargin = padding;
            parentView.addView(permissionView, params);
        } else {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.topToBottom = R.id.title_bar;
            params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            params.leftMargin = padding;
            params.rightMargin = padding;
            parentView.addView(permissionView, params);
        }
    }

    /**
     * 删除权限说明View
     */
    private static void removePermissionDescription(ViewGroup parentView) {
        // findViewWithTag returns the first matching view, so each dismiss removes at most one
        // banner.
        View permissionView = parentView.findViewWithTag(TAG_EXPLAIN_VIEW);
        parentView.removeView(permissionView);
    }

    /**
     * The files picked in a PictureConfig.CHOOSE_REQUEST result: each one's compressed copy, else its real
     * path, else its path.
     */
    public static ArrayList<String> getResultPaths(Intent data) {
        // Paths follow the order of the selector's result list, and the returned list is empty
        // when nothing was selected.
        ArrayList<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainSelectorList(data)) {
            paths.add(!TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                    : !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath());
        }
        return paths;
    }

    /**
     * 相机输出目录
     * /storage/emulated/0/Android/data/包名/files/Sandbox
     */
    private static String getSandboxCameraOutputPath(Activity activity) {
        // Uses the app-specific external files directory, so no storage permission is needed to
        // write camera output there.
        File externalFilesDir = activity.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        // The result of mkdirs is not checked; the path is returned whether or not the directory
        // could be created.
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        // The trailing separator lets the camera append a file name directly to this path.
        return customFile.getAbsolutePath() + File.separator;
    }
    /**
     * Returns the file's length in bytes, or 0 when the path does not exist; an existing empty
     * file also returns 0, so callers cannot tell the two cases apart.
     */
    public static long getImageSize(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }
        return file.length(); // 返回文件大小的字节值
    }
}
