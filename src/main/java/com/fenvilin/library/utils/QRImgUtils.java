/*
 * Draws a square code image from a packed bit matrix given as Base64, optionally puts a logo in
 * the middle, and scales the result to a requested pixel size. Dot size comes from the default
 * display's width, so the intermediate bitmap's size depends on the device until the final scaling
 * brings it to imgSize.
 */
package com.fenvilin.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.WindowManager;

import com.fenvilin.library.app.Pacaya;

public class QRImgUtils {

    public static final int WHITE = 0xFFFFFFFF;
    public static final int BLACK = 0xFF000000;
    /**
     * Width, in dots, of the blank margin added on each side of the matrix.
     */
    public static final int MARGIN = 4;

    /**
     * 生成二维码Bitmap
     *
     * @param width     二维码每边的点数
     * @param imgSize   输出二维码的尺寸
     * @param content   Base64编码的二维码点阵数据
     * @param logoBmp   中间的缩略图
     * @return 二维码Bitmap
     */
    public static Bitmap createQRCode(int width, float imgSize, String content, Bitmap logoBmp) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Dot counts below 1 fall back to 101 per side; imgSize outside 1 to 5000 falls back to
        // 2000.
        if (width < 1) {
            width = 101;
        }

        if (imgSize > 5000F || imgSize < 1F) {
            imgSize = 2000F;
        }

        byte[] bytes = Base64.decode(content, Base64.DEFAULT);


        //获取屏幕尺寸
        Display display = ((WindowManager) Pacaya.getInstance().getApplication().getApplicationContext().getSystemService
                (Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        //每个点的像素大小
        int size = outSize.x / width;
        // Example: a 1080-pixel-wide display with width 101 gives size 10 and codeWidth 10 times
        // 109, which is 1090.
        int codeWidth = size * (width + MARGIN * 2);
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(codeWidth, codeWidth, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        //背景填充白色
        bitmap.eraseColor(Color.parseColor("white"));
        //进行绘制
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int n, row, col;
        // Each row is packed into n bytes, width divided by 8 rounded up, most significant bit
        // first, and a set bit draws a black dot; bytes must hold at least n times width bytes.
        // Example: width 101 gives n 13, and col 10 of row 2 tests bit mask 1 shifted left 5 in
        // byte 1 + 26, which is 27.
        n = (width + 7) / 8;
        for (row = 0; row < width; row++) {
            int offset = row * n;
            for (col = 0; col < width; col++) {
                paint.setColor(((bytes[col / 8 + offset]
                        & (1 << (7 - (col % 8)))) == 0) ? WHITE : BLACK);
                // row supplies the x coordinate and col the y, so each packed row of bytes is
                // drawn as a vertical column.
                canvas.drawRect((row + MARGIN) * size,
                        (col + MARGIN) * size,
                        (row + MARGIN) * size + size,
                        (col + MARGIN) * size + size, paint);
            }
        }
        //缩略图
        if (logoBmp != null) {
            int width1 = logoBmp.getWidth();
            int height = logoBmp.getHeight();
            // sx sizes the logo to a third of codeWidth; scaling about the canvas centre keeps the
            // logo, placed centred at its own size, centred after scaling.
            float sx = 1.0f * codeWidth / 3 / width1;
            float x = (codeWidth - width1) / 2;
            float y = (codeWidth - height) / 2;
            //先缩放
            canvas.scale(sx, sx, codeWidth >> 1, codeWidth >> 1);
            // 把logo画到画布上
            canvas.drawBitmap(logoBmp, x, y, null);
            // 保存canvas状态
            canvas.save();
            // 恢复画布
            canvas.restore();
        }
        // Maps codeWidth onto imgSize; for 1090 and the default 2000 the scale is about 1.835.
        float scale = imgSize / bitmap.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap mapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return mapNew;
    }
}
