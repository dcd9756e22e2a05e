/*
 * Fetches the start-page configuration from the server and keeps a local copy of its image,
 * running as a short-lived service. onStartCommand first puts the service in the foreground on
 * Android O and later, then calls loadGuide. A result without an image address clears the saved
 * start page. Otherwise handleGuide saves the config through SPUtil, and cacheGuideImage downloads
 * the image with Glide and writes it as a PNG under a name from toCacheFileName. The service stops
 * itself once the request fails, the image is already cached, the download fails or the write is
 * done.
 */
package com.eldero.cx.activity.module.server;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldero.cx.activity.GlideApp;
import com.eldero.cx.activity.module.model.GuideBean;
import com.eldero.cx.activity.network.FastNetWork;
import com.eldero.cx.activity.network.system.BaseResponse;
import com.eldero.cx.activity.network.system.ResponseCallBack;
import com.eldero.cx.activity.utils.CloseUtil;
import com.eldero.cx.activity.utils.SPUtil;
import com.eldero.cx.activity.utils.StorageUtils;
import com.eldero.cx.activity.utils.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit2.Response;

/**
 * Description: 服务器参数配置处理服务
 * 现暂时用于处理启动页
 */
public class SelfParamsDealService extends Service {

    /**
     * Looked up lazily inside createForegroundNotification and kept for later starts of the same
     * instance.
     */
    public NotificationManager notificationManager;
    /**
     * Set once the "upush_default" channel has been registered, so repeated start commands on this
     * instance skip creating it again.
     */
    public boolean channelCreated;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 停止前台服务--参数：表示是否移除之前的通知
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = createForegroundNotification();
            // The id is fixed at 1, so each repeated start posts to the same notification slot.
            startForeground(1, notification);
        }
        // Every start command sends a new request, so two starts in a row run two requests and two
        // possible downloads.
        loadGuide();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 请求启动页配置
     */
    private void loadGuide() {
        // The callback is given null; a null result reaches handleGuide, which clears the saved
        // guide, and on failure the service stops itself.
        FastNetWork.getInstance().getStartPage(new ResponseCallBack<BaseResponse<GuideBean>>(null) {
            @Override
            public void onSucceed(Response<BaseResponse<GuideBean>> response) {
                handleGuide(response.body().getResult());
            }

            @Override
            public void onNetworkError(String msg) {
                stopSelf();
            }

            @Override
            public void onFailed(String msg, int code) {
                stopSelf();
            }
        });
    }

    /**
     * 处理启动页
     */
    private void handleGuide(GuideBean guideBean) {
        // An empty image address counts the same as no config: the stored start page is cleared
        // and nothing is downloaded.
        if (guideBean == null || TextUtils.isEmpty(guideBean.getLitpic())) {
            SPUtil.setStartPage((GuideBean) null);
            stopSelf();
            return;
        }
        // The config is stored before the download starts, so it is saved even when the image
        // download fails later.
        SPUtil.setStartPage(guideBean);
        cacheGuideImage(guideBean.getLitpic());
    }

    /**
     * 缓存启动页图片
     */
    private void cacheGuideImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The cache directory comes from StorageUtils under "glide_image_cache", and the file name
        // comes from toCacheFileName(url), so a URL that was already cached resolves to its
        // existing file.
        File cacheFile = new File(StorageUtils.getDiskCachePath("glide_image_cache",
                getApplicationContext()), toCacheFileName(url));
        // An existing file means the image was written earlier, so the download is skipped.
        if (cacheFile.exists()) {
            stopSelf();
            return;
        }
        // 下载图片并保存到本地缓存
        GlideApp.with(this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                // Written before stopSelf so the file is complete by the time the service is gone;
                // if the load fails onLoadFailed stops the service instead.
                writeBitmap(cacheFile, resource);
                stopSelf();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                stopSelf();
            }
        });
    }

    /**
     * Writes the bitmap as PNG; the bitmap is left to its owner and is not recycled here.
     */
    private void writeBitmap(File file, Bitmap bitmap) {
        // A null or recycled bitmap writes nothing, and no file is created.
        if (bitmap == null) {
            return;
        }
        OutputStream os = null;
        boolean success = false;
        try {
            if (bitmap.isRecycled()) {
                return;
            }
            // An 8 KB buffer sits in front of the file stream.
            os = new BufferedOutputStream(new FileOutputStream(file), 8 * 1024);
            // PNG is lossless, so the quality value of 100 has no effect. The success flag stays
            // false if compress returns false or an exception is thrown.
            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed before the delete so the file is no longer held open. A failed
            // write removes its partial file, which keeps the exists check in cacheGuideImage from
            // treating it as cached.
            CloseUtil.close(os);
            if (!success && file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 生成简单文件名
     */
    public static String toCacheFileName(String url) {
        // The same mapping is used both to look for the cached file and to create it.
        return StringUtils.toFileName(url);
    }

    /**
     * 创建一个前台服务的Notification
     *
     * @return Notification
     */
    @SuppressLint("NewApi")
    private Notification createForegroundNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            // 判断通道是否已经创建，如果没有，则创建
            if (!channelCreated) {
                // The channel id passed here must match the id passed to Notification.Builder
                // below.
                NotificationChannel channel = new NotificationChannel("upush_default", "应用消息", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), "upush_default");
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Notification notification;
        // Notification.Builder.build() exists from Jelly Bean onward, and getNotification() covers
        // older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // 标记为正在进行的通知
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // 将通知常驻在状态栏中
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }
}
