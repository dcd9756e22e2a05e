/*
 * Picks cache directories, checks whether external storage is mounted, writable and has room, and
 * saves a Bitmap as a PNG file that it then registers in the media store. getDiskCachePath and
 * getExternalCacheDir fall back to the app's internal cache whenever isExternalStorageMounted is
 * false. saveImage reports its outcome through the RETURN_* codes instead of throwing.
 */
package com.eldero.cx.activity.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageUtils {

	/**
	 * Result codes returned by saveImage. OK means success, FILE_EXISTS means the target file is
	 * already there, FAILED covers a null bitmap or a failed media-store insert, and IO_EXCEPTION
	 * covers write errors.
	 */
	public static int RETURN_IO_EXCEPTION = -1;
	public static int RETURN_OK = 0;
	public static int RETURN_FILE_EXISTS = 1;
	public static int RETURN_FAILED = -2;

	/**
	 * 1024 * 1024 * 15 = 15,728,640 bytes, the free space checkSdCardAvailable requires.
	 */
	private static final long LOW_STORAGE_THRESHOLD = 1024 * 1024 * 15;

	// 获取可用的缓存路径
	public static File getDiskCachePath(String uniqueName, Context mContext) {
		// Uses external storage when it is mounted and writable, otherwise internal storage.
		// uniqueName is appended as a child path, so "img" gives <cache>/img. The directory is not
		// created here.
		String cachePath = "";
		if (isExternalStorageMounted()) {
			cachePath = getExternalCacheDir(mContext).getPath();
		} else {
			cachePath = mContext.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}

	public static boolean isExternalStorageMounted()
	{
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) && Environment.getExternalStorageDirectory().canWrite())
		{
			return true;
		}
		return false;
	}

	public static File getExternalCacheDir(Context mContext)
	{
		if (!isExternalStorageMounted())
		{
			return mContext.getCacheDir();
		}
		return mContext.getExternalCacheDir();
	}

	public static boolean checkSdCardAvailable() {
		String status = Environment.getExternalStorageState();
		File SDCardDir = Environment.getExternalStorageDirectory();

		if (Environment.MEDIA_MOUNTED.equals(status)
				&& SDCardDir.canWrite()
				&& StorageUtils
						.getAvailableStore(SDCardDir.toString()) > LOW_STORAGE_THRESHOLD) {
			return true;
		}
		return false;
	}

	/**
	 * 计算路径所在存储的可用空间
	 *
	 * @param filePath
	 * @return 可用空间字节数
	 */
	private static long getAvailableStore(String filePath) {
		// 读取路径所在文件系统的信息
		StatFs statFs = new StatFs(filePath);
		// 获取block的SIZE
		long blocSize = statFs.getBlockSize();
		// 获取BLOCK数量
		@SuppressWarnings("unused")
		long totalBlocks = statFs.getBlockCount();
		// 可使用的Block的数量
		long availaBlock = statFs.getAvailableBlocks();
		// Free bytes equal available blocks times block size. For example, 10,000 blocks of 4,096
		// bytes give 40,960,000 bytes, which exceeds LOW_STORAGE_THRESHOLD.
		long availableSpare = availaBlock * blocSize;
		return availableSpare;

	}

	public static int saveImage(ContentResolver resolver, String dirPath,
			String fileName,
			Bitmap bitmap)
	{
		if (bitmap == null)
		{
			return RETURN_FAILED;
		}
		if (dirPath == null)
		{
			File SDCardDir = Environment
					.getExternalStoragePublicDirectory("/Download");
			dirPath = SDCardDir.getAbsolutePath();
		}

		// Builds the target name: "a/b/photo.png" becomes "photo" and then dirPath + "/photo.png".
		// replace() removes every ".png" occurrence, not only a trailing one.
		String imgname = fileName.replace(".png", "");
		// Only the part after the last "/" is kept.
		if (imgname.lastIndexOf("/") >= 0)
		{
			imgname = imgname.substring(imgname.lastIndexOf("/") + 1,
					imgname.length());
		}
		fileName = dirPath + "/" + imgname + ".png";
		// Stays RETURN_IO_EXCEPTION unless the media-store step below sets another code.
		int ret = RETURN_IO_EXCEPTION;
		BufferedOutputStream bos = null;

		try
		{
			File dir = new File(dirPath);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			File file = new File(fileName);
			// An existing file is left untouched, and no media-store row is added for it.
			if (file.exists())
			{
				return RETURN_FILE_EXISTS;
			}
			bos = new BufferedOutputStream(new FileOutputStream(file));
			// Written as PNG to match the file name and MIME type; PNG is lossless, so the quality value is ignored.
			if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 1280)
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			} else
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			}
			bos.flush();
			try
			{
				bos.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// Cleared after the explicit close so the finally block does not close the stream a
			// second time.
			bos = null;
			// 将图片信息写入媒体库
			ContentValues values = new ContentValues(8);
			values.put(MediaStore.Images.ImageColumns.TITLE, imgname);
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imgname + ".png");
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
			values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
			values.put(MediaStore.Images.ImageColumns.DATA, fileName);
			values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
			values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
			values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
			Uri url;
			try
			{
				// If the insert throws, the written file is deleted and the result is
				// RETURN_FAILED. A null result also gives RETURN_FAILED but leaves the file on
				// disk.
				url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} catch (Throwable e)
			{
				url = null;
				file.delete();
			}
			if (url == null)
			{
				ret = RETURN_FAILED;
			} else
			{
				ret = RETURN_OK;
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			ret = RETURN_IO_EXCEPTION;
		} finally
		{
			if (bos != null)
			{
				try
				{
					bos.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}
