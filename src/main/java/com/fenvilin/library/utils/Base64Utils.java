/*
 * Converts images between files, Bitmaps and Base64 strings, shrinks Base64 JPEG data toward a
 * size limit, and reads QR and other barcodes. fileToBase64 first downsamples through
 * decodeSampledFile and then re-encodes as JPEG, while compressBase64ToSize decodes with
 * base64ToBitmap and re-encodes at falling quality. decodeGeneratedQR draws a code with
 * QRImgUtils.createQRCode and checks that a reader can read it back. Several methods report
 * failure by returning null.
 */
package com.fenvilin.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.fenvilin.library.gazxing.android.BitmapLuminanceSource;
import com.fenvilin.library.gazxing.core.BinaryBitmap;
import com.fenvilin.library.gazxing.core.DecodeHintType;
import com.fenvilin.library.gazxing.core.MultiFormatReader;
import com.fenvilin.library.gazxing.core.RGBLuminanceSource;
import com.fenvilin.library.gazxing.core.common.HybridBinarizer;
import com.fenvilin.library.gazxing.core.qrcode.QRCodeReader;
import com.fenvilin.library.gazxing.decoding.DecodeFormatManager;
import com.fenvilin.library.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public class Base64Utils {

    //转成bitmap
    @Nullable
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes;
        // Base64.decode throws IllegalArgumentException on malformed input, which is not caught
        // here; bytes that decode to no image make decodeByteArray return null.
        bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    //转成base64编码
    public static String fileToBase64(String imgPath) {
        String base64 = null;
        byte[] bytes;
        Bitmap bitmap;
        // The image is downsampled first, so a large photo is never held at full resolution before
        // compression; an unreadable path gives a null bitmap and the method returns null.
        bitmap = decodeSampledFile(imgPath);
        LogUtils.log("newbitmap", (bitmap != null ? bitmap.getByteCount() : 0) + "");
        ByteArrayOutputStream bos = null;
        if (bitmap != null) {
            try {
                bos = new ByteArrayOutputStream();
                // Quality 100 keeps the most JPEG detail, so any size saving here comes only from
                // the downsampling above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                // Closing a ByteArrayOutputStream keeps its buffer, so toByteArray below still
                // returns the encoded bytes.
                bos.close();

                bytes = bos.toByteArray();
                base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
                return base64;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }finally {
                if (bos != null) {
                    try {
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static Bitmap decodeSampledFile(String src) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass with inJustDecodeBounds only fills outWidth and outHeight; the second
        // pass decodes pixels at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, options);
        int min = Math.min(options.outHeight, options.outWidth);
        // The scale is the shorter side divided by 100, truncated, or 2 when that side is 100 or
        // less, including the -1 sizes of an unreadable file. Example: a 4000x3000 photo gives min
        // 3000 and scale 30, which BitmapFactory rounds down to the power of two 16, decoding
        // about 250x187.
        int scale = 2;
        if (min > 100) {
            scale = (int) (min / 100F);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(src, options);
    }

    //将base64图片压缩成指定大小
    @Nullable
    public static String compressBase64ToSize(String base64, int size) {
        String resultBase64 = null;
        //将base64转换为bitmap
        Bitmap bitmap = base64ToBitmap(base64);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // size is in kilobytes and compared with integer division, so with size 200 any length
            // up to 205823 bytes passes; if the first encode at quality 100 fits, it is used
            // unchanged.
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            long length = baos.toByteArray().length;
            if (length / 1024 > size) {
                //重置baos即清空baos
                baos.reset();
                options = 95;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                length = baos.toByteArray().length;

                // Quality then steps down through 90, 85 and so on; after the encode at 5 the loop
                // stops even if the data is still too large, so the result can exceed size.
                while (length / 1024 > size) {
                    baos.reset();
                    options -= 5;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    length = baos.toByteArray().length;
                    //压缩需要做底线
                    if (options <= 5) {
                        break;
                    }
                }
            }
            byte[] bytes = baos.toByteArray();
            resultBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return resultBase64;
    }

    /**
     * Halves both dimensions, then doubles inSampleSize while both halves divided by it stay at or
     * above the request. Example: 4000x3000 with a request of 500x500 halves to 2000x1500; 1
     * passes, 2 passes with 1000x750, 4 fails with 500x375, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqHeight, int reqWidth) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Calculate ratios of height and width to requested height and width
        if (width > reqWidth || height > reqWidth) {
            width /= 2;
            height /= 2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (width / inSampleSize >= reqWidth
                    && height / inSampleSize >= reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    //检测二维码是否可识别
    public static String decodeGeneratedQR(int width, String content, int size) {

        // Reads back what createQRCode draws from the Base64 dot data in content, and returns the
        // decoded text; the result is null for empty content or when any step throws, including
        // when no code is found.
        String result = null;
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        Bitmap bitmap;
        try {


            // width is the number of dots per side and size the output pixel size, both passed
            // straight on to createQRCode.
            bitmap = QRImgUtils.createQRCode(width, size, content, null);

            MultiFormatReader multiFormatReader = new MultiFormatReader();
            Hashtable hs = new Hashtable<>(2);
            Vector v = new Vector<>();
            //设置可识别的格式
            v.addAll(DecodeFormatManager.ONE_D_FORMATS);
            v.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            v.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
            // The reader is limited to one-dimensional, QR and Data Matrix formats through the
            // POSSIBLE_FORMATS hint set below.
            hs.put(DecodeHintType.POSSIBLE_FORMATS, v);
            multiFormatReader.setHints(hs);
            result = multiFormatReader.decodeWithState(
                    new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap)))).getText();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    public static byte[] readStreamToBytes(InputStream inputStream)
            throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1, then closes both streams, so the
        // caller must not use inputStream afterwards.
        while ((len = inputStream.read(buf)) != -1) {
            outputStream.write(buf, 0, len);
        }
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }


    public static String decodeQRFromBitmap(Bitmap bitmap) {
        String result = null;
        if (bitmap == null) {
            return null;
        }
        Hashtable hints = new Hashtable<>();
        // Unlike decodeGeneratedQR, this reads only QR codes, through QRCodeReader, with a UTF-8
        // character set hint for the decoded text.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); //设置二维码内容的编码
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds width times height ARGB ints row by row, stride width, which is the layout
        // RGBLuminanceSource is given.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        try {
            result = reader.decode(bitmap1, hints).getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null when the bitmap was null or when decoding threw, for example when no QR code was
        // found.
        return result;
    }
}
