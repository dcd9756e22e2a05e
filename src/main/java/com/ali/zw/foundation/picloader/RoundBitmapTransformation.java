/*
 * Clips a picture to a rectangle of its own size whose four corners each get their own radius in
 * pixels. transform paints the source through a clamped BitmapShader along a rounded-rect path
 * onto a bitmap from Glide's pool. The radii array is the instance's whole identity: the disk
 * cache key, equals and hashCode all derive from it, so instances with equal radii share cached
 * results.
 */
package com.ali.zw.foundation.picloader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Rounds each corner of a picture by its own radius (px).
 */
public class RoundBitmapTransformation extends BitmapTransformation {
    /**
     * The class name opens the disk cache key, so these keys differ from those of other
     * transformations fed the same numbers.
     */
    private static final byte[] ID_BYTES = RoundBitmapTransformation.class.getName().getBytes(Charset.forName("UTF-8"));

    private final float[] radii;

    public RoundBitmapTransformation(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        // Path.addRoundRect reads x,y pairs clockwise from top-left, so leftBottom goes last,
        // after rightBottom, though the constructor takes it third.
        radii = new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom};
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size and ignores outWidth and outHeight; ARGB_8888 keeps
        // alpha for the cut corners.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight floats of four bytes each make 32 bytes, in radii order.
        ByteBuffer buffer = ByteBuffer.allocate(radii.length * 4);
        for (float r : radii) {
            buffer.putFloat(r);
        }
        messageDigest.update(buffer.array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundBitmapTransformation && Arrays.equals(radii, ((RoundBitmapTransformation) o).radii);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(radii);
    }
}
