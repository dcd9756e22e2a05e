/*
 * Lets the web page pick an image from the album or take one with the camera. The image comes back
 * either inline as a base64 data URL or, when param upload is true, as the path returned by an
 * upload service. execute stores the callback and the upload flag in fields. When sourceType names
 * exactly one source, it requests permission and then starts that source; otherwise it shows a
 * picker dialog. The started activity's result arrives in onActivityResult, which the plugin
 * manager forwards, and is handled by request code. Because the callback, the upload flag and the
 * camera file are fields, a new execute call replaces them for any result still pending.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.foundation.utils.BitmapUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.FileTools;
import com.alibaba.jupiter.plugin.tools.GetPathFromUri;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class ChooseImagePlugin extends EGApiPlugin {

    /**
     * Request codes given to startActivityForResult; onActivityResult ignores every other code,
     * since the manager forwards all results to all plugins.
     */
    private static final int SELECT_PHOTO = 100;
    private static final int TAKE_PHOTO = 110;

    private RxPermissions mRxPermissions;
    private Dialog mDialog;

    /**
     * Callback of the latest execute call; the result handlers answer through this field, not
     * through the callback passed to execute.
     */
    private IJSCallback mCallback;

    /**
     * Read when the result arrives: true sends the image through uploadImage, false returns it
     * inline as base64.
     */
    private boolean isNeedUpload;

    /**
     * The temporary JPEG the camera writes into. startCamera sets it and the TAKE_PHOTO branch
     * reads it, so startCamera must have run first on this instance.
     */
    private File mThumbnailFile;

    /**
     * Only the latest permission request is kept, so onDestroy can dispose just that one.
     */
    private io.reactivex.disposables.Disposable mPermissionsDisposable;

    @Override
    public void updateContext(Context context, IJSContext jsContext) {
        super.updateContext(context, jsContext);
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        mRxPermissions = new RxPermissions((FragmentActivity) context);
    }

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        mCallback = callback;
        // Only an explicit boolean true turns upload on; a missing key gives null and so false.
        isNeedUpload = param == null ? false : Boolean.TRUE.equals(param.getBoolean("upload"));

        // Only a one-element sourceType of "album" or "camera" skips the dialog. For example,
        // ["camera"] requests storage and camera permission and then opens the camera, while
        // ["camera","album"] or [] falls through to the dialog.
        JSONArray array = param.getJSONArray("sourceType");
        if (array != null && array.size() == 1) {
            if (array.get(0) != null && array.get(0).equals("album")) {
                startAlbumWithPermission(callback);
                return;
            } else if (array.get(0) != null && array.get(0).equals("camera")) {
                startCameraWithPermission(callback);
                return;
            }
        }

        // in others: ["camera","album"]  and[]
        checkPermission(callback, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission request runs alongside the dialog. checkPermission acts only on a denial,
        // closing this dialog and reporting failure; a grant leaves the dialog to decide what
        // opens.
        mDialog = new ImagePickerDialog(mContext, new ImagePickerDialog.ImagePickerCallback() {
            @Override
            public void onPicker(String type) {
                // The dialog reports "capture_camera" for the camera; any other type string starts
                // nothing, and the callback gets no answer.
                switch (type) {
                    case "capture_camera":
                        startCamera();
                        break;
                    case "album":
                        startAlbum();
                        break;
                }
            }
        });
        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled picker can return no data. In that case, and for the unresolvable
                // URI or missing file cases below, the callback is never called.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // GetPathFromUri must turn the content URI into a file path; a null path ends
                // handling here.
                if (uri == null || GetPathFromUri.getPath(mContext, uri) == null) {

                    return;
                }
                File file = new File(GetPathFromUri.getPath(mContext, uri));
                if (!file.exists()) {
                    return;
                }
                if (isNeedUpload) {
                    try {
                        // The picked file is copied to a temp_ name in the temp picture directory,
                        // so compression is applied to the copy and not to the picked file.
                        File temp = new File(FileTools.getTempPictureDir(mContext), "temp_" + file.getName());
                        // When the copy returns false, nothing is started and the callback gets no
                        // answer.
                        if (FileTools.copyFile(file, temp)) {
                            // Compression, EXIF copying and the upload call run on a new thread;
                            // uploadImage then delivers its result on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        BitmapUtil.compressImageFromFile(temp);
                                        // Runs after compression and takes the picked file's path
                                        // first and the copy's path second.
                                        BitmapUtil.saveExif(file.getPath(), temp.getPath());
                                        uploadImage(temp, mCallback);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        mCallback.onFailure(e.getMessage());
                                    }
                                }
                            }).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The data URL's MIME type comes from the content resolver; for
                                // example, image/png gives "data:image/png;base64,...".
                                String base64 = BitmapUtil.getCompressedBase64FromImage(file);
                                JSONObject json = new JSONObject();
                                JSONArray picSrcArray = new JSONArray();
                                String type = mContext.getContentResolver().getType(uri);
                                // result is the string "true", not a boolean, in every success
                                // payload built in this class.
                                json.put("result", "true");
                                picSrcArray.add("data:" + type + ";base64," + base64);
                                json.put("picSrc", picSrcArray);
                                if (mCallback != null) {
                                    mCallback.onSuccess(json);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mCallback != null) {
                                    mCallback.onFailure(1, "未知错误");
                                }
                            }
                        }
                    }).start();
                }
                break;
            case TAKE_PHOTO:
                // createTempFile already made this file, so it exists even after a cancelled
                // capture; the resultCode check below is what filters out a cancel.
                if (!mThumbnailFile.exists()) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    if (isNeedUpload) {
                        try {
                            // EXIF tags are read before compression and written back afterwards
                            // with saveAttributes, so the compressed file carries the tags read
                            // from the camera's output.
                            ExifInterface exif = new ExifInterface(mThumbnailFile.getPath());
                            BitmapUtil.compressImageFromFile(mThumbnailFile);
                            exif.saveAttributes();
                            // Unlike the album branch, this runs on the calling thread, so
                            // compression happens there before uploadImage moves the request to an
                            // I/O thread.
                            uploadImage(mThumbnailFile, mCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCallback.onFailure(e.getMessage());
                        }
                    } else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String base64 = BitmapUtil.getCompressedBase64FromImage(mThumbnailFile);
                                    JSONObject json = new JSONObject();
                                    JSONArray picSrcArray = new JSONArray();
                                    json.put("result", "true");
                                    // The camera file was created with a .jpg suffix, so the MIME
                                    // type is fixed here instead of being read from the resolver.
                                    picSrcArray.add("data:image/jpeg;base64," + base64);
                                    json.put("picSrc", picSrcArray);
                                    if (mCallback != null) {
                                        mCallback.onSuccess(json);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mCallback != null) {
                                        mCallback.onFailure(1, e.getMessage());
                                    }
                                }
                            }
                        }).start();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gets the HTTP service from ServiceManager, sends the file with ImageUploadApi, and parses
     * the response's result text as SendHeadInfo. On success it reports picPath as a one-element
     * array holding the returned data. A non-success body, a parse error or a network error each
     * call onFailure with code 1.
     */
    private void uploadImage(File file, IJSCallback callback) {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        ImageUploadApi api = new ImageUploadApi(file);
        Observable<ZWResponse<String>> observable = httpService.execute(api);
        // The request runs on an I/O thread, and both consumers run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        try {
                            // getResult().toString() throws on a null result, and the catch below
                            // turns that into a failure.
                            SendHeadInfo headInfo = JSON.parseObject(response.getResult().toString(), SendHeadInfo.class);
                            if (headInfo != null && headInfo.isSuccess()) {
                                JSONObject json = new JSONObject();
                                json.put("result", "true");
                                JSONArray picPathArray = new JSONArray();
                                picPathArray.add(headInfo.getData());
                                json.put("picPath", picPathArray);
                                callback.onSuccess(json);
                            } else {
                                callback.onFailure(1, "network result is null.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(1, "exception :" + e.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        callback.onFailure(1, "exception :" + error.getMessage());
                    }
                });
    }

    /**
     * Only a denial is handled: it closes the picker dialog if it is showing and reports failure.
     * A grant does nothing here, because the choice made in the dialog starts the activity.
     */
    private void checkPermission(IJSCallback callback, String... permission) {
        mPermissionsDisposable = mRxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (!granted) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    callback.onFailure(1, "no permission");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                callback.onFailure(1, error.getMessage());
            }
        });
    }

    private void startAlbum() {
        Intent intent = new Intent();
        // ACTION_GET_CONTENT is used below API 19 and ACTION_OPEN_DOCUMENT from 19 on. If no
        // activity can be started, the error is only printed and the callback gets no answer.
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.setType("image/*");
        try {
            ((Activity) mContext).startActivityForResult(intent, SELECT_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the target file in app-private storage and hands the camera a FileProvider URI for
     * it. The authority is the package name plus .JsApiFileProvider; FileProvider.getUriForFile
     * throws IllegalArgumentException if no provider is declared with that authority.
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mThumbnailFile = File.createTempFile("IMG_", ".jpg", mContext.getFilesDir());
            String authority = mContext.getPackageName() + ".JsApiFileProvider";
            Uri uri = FileProvider.getUriForFile(mContext, authority, mThumbnailFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ((Activity) mContext).startActivityForResult(intent, TAKE_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求相册权限
     */
    private void startAlbumWithPermission(IJSCallback callback) {
        // The album needs both storage permissions. RxPermissions emits one combined boolean, true
        // only when every listed permission is granted.
        mPermissionsDisposable = mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean granted) throws Exception {
                                   if (!granted) {
                                       callback.onFailure(1, "no permission");
                                   } else {
                                       startAlbum();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                callback.onFailure(1, error.getMessage());
                            }
                        });

    }

    /**
     * 请求相机权限
     */
    private void startCameraWithPermission(IJSCallback callback) {
        // The camera needs camera permission plus storage write permission; a grant opens the
        // camera at once.
        mPermissionsDisposable = mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean granted) throws Exception {
                                   if (!granted) {
                                       callback.onFailure(1, "no permission");
                                   } else {
                                       startCamera();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                callback.onFailure(1, error.getMessage());
                            }
                        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing keeps a pending permission result from reaching a callback after the plugin is
        // destroyed.
        if (mPermissionsDisposable != null && !mPermissionsDisposable.isDisposed()) {
            mPermissionsDisposable.dispose();
        }
    }
}
