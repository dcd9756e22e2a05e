/*
 * Prepares attachments for upload by filling UploadAttach objects with Base64 data and metadata.
 * Images are loaded through Glide at 760 by 1280, re-encoded as JPEG at falling quality until
 * under a byte limit (300 KB by default), optionally saved through ImageUtil, then given size,
 * dimensions and a .jpg name. Recordings are read whole from disk and wrapped without compression.
 * getResizeBitmap separately decodes a file with power-of-two subsampling under a pixel budget and
 * rotates it by its stored orientation.
 */
package com.eldero.cx.activity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.blankj.utilcode.util.EncodeUtils;
import com.eldero.cx.activity.GlideApp;
import com.eldero.cx.activity.module.model.UploadAttach;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class CompressAttach {
    /**
     * 压缩图片
     *
     * @param uploadAttach
     */
    public static void compressToUploadAttach(final UploadAttach uploadAttach) {
        // 307200 bytes is 300 × 1024, the default ceiling on the JPEG output.
        compressToUploadAttach(uploadAttach, 307200, false);
    }

    /**
     * 压缩图片
     *
     * @param uploadAttach
     */
    public static void compressToUploadAttach(final UploadAttach uploadAttach, boolean saveFile) {
        compressToUploadAttach(uploadAttach, 307200, saveFile);
    }

    /**
     * 压缩图片
     *
     * @param uploadAttach
     */
    public static void compressToUploadAttach(final UploadAttach uploadAttach, int maxSize, boolean saveFile) {
        if (uploadAttach == null) {
            return;
        }
        //将图片压缩为760 x 1280px
        Bitmap bitmap = null;
        try {
            // get() blocks until Glide finishes, so this must run off the main thread; any load
            // failure is swallowed and leaves the attachment unchanged.
            bitmap = GlideApp.with(com.blankj.utilcode.util.Utils.getApp()).asBitmap().load(uploadAttach.filePath).into(760, 1280).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality drops by 10 per pass, 100, 90, 80 and so on, until the stream holds at most
        // maxSize bytes.
        while (baos.toByteArray().length > maxSize) {
            //再进行质量压缩
            baos.reset();//重置baos即清空baos
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // With saveFile, filePath points to the copy written by ImageUtil.saveImage; otherwise the
        // original path stays, while data still holds the compressed JPEG.
        uploadAttach.filePath = saveFile ? ImageUtil.saveImage(baos) : uploadAttach.filePath;
        uploadAttach.size = baos.size();
        uploadAttach.width = bitmap.getWidth();
        uploadAttach.height = bitmap.getHeight();
        // The name is taken after the last slash and cut at its first dot: "/a/photo.x.png" gives
        // "photo.jpg"; a name with no dot gets ".jpg" appended.
        String fileName = uploadAttach.filePath.substring(uploadAttach.filePath.lastIndexOf("/") + 1);
        int index = fileName.indexOf(".");
        if (index == -1) {
            uploadAttach.fileName = fileName + ".jpg";
        } else {
            uploadAttach.fileName = fileName.substring(0, index) + ".jpg";
        }
        uploadAttach.data = EncodeUtils.base64Encode2String(baos.toByteArray());
        CloseUtil.close(baos);
        // Recycled only after its width and height were read and the data encoded, so nothing here
        // touches it afterwards.
        bitmap.recycle();
    }

    public static UploadAttach compressToRecordAttach(String filePath) {
        return compressToRecordAttach(new File(filePath));
    }

    /**
     * 压缩录音
     *
     * @param file
     */
    public static UploadAttach compressToRecordAttach(File file) {
        // A null from encodeFileToString, such as for a missing or unreadable file, makes this
        // return null instead of an attachment.
        String base64FileData = encodeFileToString(file);
        if (base64FileData == null) {
            return null;
        }
        UploadAttach uploadAttach = new UploadAttach();
        uploadAttach.filePath = file.getAbsolutePath();
        uploadAttach.fileName = file.getName();
        uploadAttach.size = file.length();
        uploadAttach.data = base64FileData;
        return uploadAttach;
    }

    public static UploadAttach compressToRecordAttach(File file,String vieLong) {
        String base64FileData = encodeFileToString(file);
        if (base64FileData == null) {
            return null;
        }
        UploadAttach uploadAttach = new UploadAttach();
        uploadAttach.filePath = file.getAbsolutePath();
        uploadAttach.fileName = file.getName();
        uploadAttach.size = file.length();
        uploadAttach.data = base64FileData;
        // Differs from the one-argument form only by storing vieLong in whenLong.
        uploadAttach.whenLong = vieLong;
        return uploadAttach;
    }

    public static String encodeFileToString(String filePath) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] audioBytes;
            // available() serves as the file length and one read() fills the buffer; any exception
            // gives null, and CloseUtil.close runs in finally either way.
            audioBytes = new byte[inputStream.available()];
            inputStream.read(audioBytes);
            inputStream.close();
            return EncodeUtils.base64Encode2String(audioBytes);
        } catch (Exception e) {
        } finally {
            CloseUtil.close(inputStream);
        }
        return null;
    }

    public static String encodeFileToString(File file) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] audioBytes;
            // Same read as the String overload, starting from a File; any exception gives null.
            audioBytes = new byte[inputStream.available()];
            inputStream.read(audioBytes);
            inputStream.close();
            return EncodeUtils.base64Encode2String(audioBytes);
        } catch (Exception e) {
        } finally {
            CloseUtil.close(inputStream);
        }
        return null;
    }

    public static Bitmap getResizeBitmap(String path) {
        // The default budget is 950 × 1024 = 972800 pixels.
        return getResizeBitmap(path, 950 * 1024);
    }

    public static Bitmap getResizeBitmap(String path, int maxResolution) {

        if (maxResolution < 384 * 1000) {
            // Budgets below 384000 pixels are raised to 384000.
            maxResolution = 384 * 1000;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 限制解析度以免OutOfMemory
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and decodeFile returns
        // null, so no pixel memory is spent.
        Bitmap resizeBitmap = BitmapFactory.decodeFile(path, options);
        int bh = options.outHeight;
        int bw = options.outWidth;
        int sampleSize = 1;
        // The sample size doubles until the subsampled pixel count fits: 4000 × 3000 with budget
        // 972800 gives 3,000,000 at 2 and 750,000 at 4, so inSampleSize is 4.
        while ((bw * bh) > maxResolution) {
            sampleSize *= 2;
            bw = options.outWidth / sampleSize;
            bh = options.outHeight / sampleSize;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        resizeBitmap = BitmapFactory.decodeFile(path, options);

        int degree = ImageUtil.getBitmapDegree(path);
        // Rotation applies only for a positive degree from ImageUtil.getBitmapDegree.
        if (degree > 0) {
            resizeBitmap = changeOrientation(
                    resizeBitmap, degree);
        }

        return resizeBitmap;
    }

    private static Bitmap changeOrientation(Bitmap bitmap, int degree) {
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), m, true);
            // createBitmap may return the same instance, so the source is recycled only when a new
            // bitmap came back.
            if (b2 != bitmap) {
                bitmap.recycle();
            }
            return b2;
        }
        return bitmap;
    }
}
