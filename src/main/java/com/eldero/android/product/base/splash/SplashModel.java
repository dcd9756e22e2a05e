/*
 * Keeps the splash image in one fixed file, splash/splash.jpg under the pictures cache directory,
 * and keeps it in step with the server. requestSplash sends the flag stored in preferences under
 * splash_flag. When the server returns a different flag, the new flag is saved, the old file
 * deleted and the first picture downloaded to the same path by downloadSplashImg. getLocalPic
 * reports the path only while the file exists, and copySplashImg copies it to a timestamped
 * gallery file. Both network calls store their handle in the shared cancelable field, so
 * cancelRequest stops only the most recent one.
 */
package com.eldero.android.product.base.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.fenghj.android.utilslibrary.FileUtils;
import com.fenghj.android.utilslibrary.SDCardUtils;
import com.fenghj.android.utilslibrary.SPUtils;
import com.fenghj.android.utilslibrary.UtilsInit;
import com.eldero.android.product.config.BaseRequestUrl;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @desc 启动页数据层--结合本地数据
 */
public class SplashModel {
    /**
     * Stays empty when no cache directory is available.
     */
    private String localpic = "";
    private Callback.Cancelable cancelable;

    public SplashModel() {
        File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
        if (cacheFile != null) {
            localpic = cacheFile.getAbsolutePath() + "/splash/splash.jpg";
        }
    }

    /**
     * @return 本地启动页图片路径，不存在时返回空串
     */
    public String getLocalPic() {
        boolean isExists = FileUtils.isFileExists(localpic);
        return isExists ? localpic : "";
    }

    public void requestSplash(final SplashConstract.RequestCallback callback){
        // Defaults to -1 before any flag has been saved, as on first launch, so any other flag
        // from the server triggers a download.
        final String flag = SPUtils.init().getString("splash_flag", "-1");
        RequestParams params = new RequestParams(BaseRequestUrl.getInstance().getUrlSplash(flag));
        cancelable = x.http().get(params, new Callback.CommonCallback<SplashEntity>() {
            @Override
            public void onSuccess(SplashEntity result) {
                // The login type is stored whenever the response carries one, whether or not the
                // flag changed.
                if(result.getLogintype()!=null){
                    SPUtils.init().put("login_type",result.getLogintype());
                }
                // Stored flag 3 with returned flag 4: 4 is saved, splash.jpg is deleted and the
                // first picture is downloaded; if there is no picture, downloadSucessed(null)
                // reports that no image exists. A null flag takes the else branch.
                if (result.getFlag() != null && !result.getFlag().equals(flag)) {
                    SPUtils.init().put("splash_flag", result.getFlag());
                    FileUtils.deleteFile(localpic);
                    if (result.getPics() != null && result.getPics().size() > 0) {
                        downloadSplashImg(result.getPics().get(0).getPic(), callback);
                    } else {
                        callback.downloadSucessed(null);
                    }
                } else {
                    String pic = getLocalPic();
                    if ((pic == null || "".equals(pic))
                            && result.getPics() != null && result.getPics().size() > 0) {
                        // Same flag but the file is missing, so it is downloaded again when
                        // pics is non-empty.
                        downloadSplashImg(result.getPics().get(0).getPic(), callback);
                    }
                }
                // This runs right after any download has started, so the caller normally gets the
                // splash data before the download result.
                callback.requestSuccessed(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the stored flag and the image file are left unchanged.
                callback.requestFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 下载启动页图片
     */
    public void downloadSplashImg(String url, final SplashConstract.RequestCallback callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        // Saving to localpic makes xUtils deliver the response as a File at the same path that
        // getLocalPic checks.
        params.setSaveFilePath(localpic);
        cancelable = x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                callback.downloadSucessed(result.getAbsolutePath());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.downloadFailed();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                File file = new File(localpic);
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        FileUtils.deleteFile(f);
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 复制图片到本地文件夹
     */
    public boolean copySplashImg() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        // Each save gets a new file under Pictures/jmportal named by the current time, down to the
        // second.
        String toPath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/jmportal/" + format.format(new Date()) + ".jpg";
        boolean issuccess = FileUtils.copyFile(localpic, toPath);
        // A media scan lets the gallery see the copy. From KitKat on, the one new file is scanned;
        // on older versions the whole external storage is announced as mounted. A broadcast
        // failure is only printed and does not change the returned copy result.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //判断安卓的版本为4.4以上的版本
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(toPath);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                UtilsInit.getContext().sendBroadcast(mediaScanIntent);
            } else {   //判断安卓的版本小于4.4的版本
                UtilsInit.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return issuccess;
    }

    public void cancelRequest(){
        if(cancelable!=null){
            cancelable.cancel();
        }
    }
}
