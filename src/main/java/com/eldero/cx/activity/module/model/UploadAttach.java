/*
 * Describes one file to be uploaded, such as an image, a recorded voice clip or a video, with its
 * paths, encoded content, size and video cover details. compress() reads the file named by
 * filePath, fills in fileName and size, and encodes the content into data. For images the encoding
 * is passed to CompressAttach; for other types the whole file is encoded, and videos also get
 * their cover encoded into the viedoImg fields. The class is Parcelable, and writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.eldero.cx.activity.module.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.eldero.cx.activity.R;

import com.eldero.cx.activity.utils.CompressAttach;

import java.io.File;

public class UploadAttach implements Parcelable {
	
	public final static int TYPE_IMAGE = 0; // 0图片
	public final static int TYPE_RECORD_VOICE = 1; // 1语音
	public final static int TYPE_RECORD_VIDEO = 2; // 2视频

	/**
	 * Nullable ids. In a Parcel each one is written as a presence byte, followed by a long only
	 * when the id is not null.
	 */
	private Long attachId;
    private Long draftId;
	public int type = TYPE_IMAGE; // 0图片，1音频，2视频
	public String coverPath; // 封面图路径
	public String filePath; // 文件路径
	public String fileName; // 文件名
	/**
	 * Encoded file content that compress() fills in. When it is non-null after compress(), the
	 * attachment counts as ready to upload.
	 */
	public String data;
	public String viedoImgName; // 视频封面图name
	public String viedoImgData; // 视频封面图data
	public long width; // 视频图片宽度
	public long height; // 视频图片高度
	public long size; // 文件大小（byte）
	public String whenLong; // 视频长度

	/**
	 * Same as the three-argument constructor with no cover path.
	 */
	public UploadAttach(int type, String filePath) {
		this(type, filePath, null);
	}

	/** The pictures picked in the gallery, as images to upload. */
	public static java.util.ArrayList<UploadAttach> fromMedia(java.util.List<com.luck.picture.lib.entity.LocalMedia> media) {
		java.util.ArrayList<UploadAttach> out = new java.util.ArrayList<>();
		for (com.luck.picture.lib.entity.LocalMedia m : media) {
			// Uses the real path when it is non-empty and falls back to getPath() otherwise; for
			// example, a real path of "" gives getPath(). Each item becomes a TYPE_IMAGE
			// attachment, and a null list throws a NullPointerException when the loop starts.
			out.add(new UploadAttach(TYPE_IMAGE, !TextUtils.isEmpty(m.getRealPath()) ? m.getRealPath() : m.getPath()));
		}
		return out;
	}

	public UploadAttach(int type, String filePath, String coverPath) {
		this.type = type;
		this.filePath = filePath;
		this.coverPath = coverPath;
	}
	
	@Override
	public String toString() {
		// Joins the values with no separator, and null becomes "null"; type 0, no cover and file
		// "/a.jpg" give "0null/a.jpg".
		return type + coverPath + filePath;
	}

	public UploadAttach(Parcel in) {
		// A presence byte of 0 means the id was null and no long follows; any other value means a
		// long follows.
		if (in.readByte() == 0) {
			attachId = null;
		} else {
			attachId = in.readLong();
		}
		if (in.readByte() == 0) {
			draftId = null;
		} else {
			draftId = Long.valueOf(in.readLong());
		}
		type = in.readInt();
		coverPath = in.readString();
		filePath = in.readString();
		fileName = in.readString();
		data = in.readString();
		viedoImgName = in.readString();
		viedoImgData = in.readString();
		width = in.readLong();
		height = in.readLong();
		size = in.readLong();
		whenLong = in.readString();
	}



	public UploadAttach() {
	}

	/**
	 * Sets the stored metadata. It leaves data and viedoImgData as null, so compress() is what
	 * fills them in.
	 */
	public UploadAttach(Long attachId, Long draftId, int type, String coverPath, String filePath, String fileName,
						String viedoImgName, long width, long height, long size, String whenLong) {
		this.attachId = attachId;
		this.draftId = draftId;
		this.type = type;
		this.coverPath = coverPath;
		this.filePath = filePath;
		this.fileName = fileName;
		this.viedoImgName = viedoImgName;
		this.width = width;
		this.height = height;
		this.size = size;
		this.whenLong = whenLong;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The nullable Long fields cannot be written directly, so each is preceded by a flag byte
		// that the Parcel constructor reads first.
		if (attachId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong((long)attachId);
		}
		if (draftId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong((long)draftId);
		}
		// Everything from here on must stay in the same order as the reads in the Parcel
		// constructor.
		dest.writeInt(type);
		dest.writeString(coverPath);
		dest.writeString(filePath);
		dest.writeString(fileName);
		dest.writeString(data);
		dest.writeString(viedoImgName);
		dest.writeString(viedoImgData);
		dest.writeLong(width);
		dest.writeLong(height);
		dest.writeLong(size);
		dest.writeString(whenLong);
	}

	public static final Parcelable.Creator<UploadAttach> CREATOR = new Parcelable.Creator<UploadAttach>() {

		@Override
		public UploadAttach createFromParcel(Parcel source) {
			return new UploadAttach(source);
		}

		@Override
		public UploadAttach[] newArray(int size) {
			return new UploadAttach[size];
		}
	};


	public Long getAttachId() {
		return attachId;
	}

	public void setAttachId(Long attachId) {
		this.attachId = attachId;
	}

	public Long getDraftId() {
		return draftId;
	}

	public void setDraftId(Long draftId) {
		this.draftId = draftId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getViedoImgName() {
		return viedoImgName;
	}

	public void setViedoImgName(String viedoImgName) {
		this.viedoImgName = viedoImgName;
	}

	public String getViedoImgData() {
		return viedoImgData;
	}

	public void setViedoImgData(String viedoImgData) {
		this.viedoImgData = viedoImgData;
	}

	public long getWidth() {
		return width;
	}

	public void setWidth(long width) {
		this.width = width;
	}

	public long getHeight() {
		return height;
	}

	public void setHeight(long height) {
		this.height = height;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getWhenLong() {
		return whenLong;
	}

	public void setWhenLong(String whenLong) {
		this.whenLong = whenLong;
	}

	/**
	 * Returns 0 when data ends up non-null and R.string.core_upload_file_error otherwise, so the
	 * caller gets either success or a message resource to show.
	 */
	public int compress() {
		// An empty or null path fails at once, before fileName or size is touched.
		if (TextUtils.isEmpty(filePath))
			return R.string.core_upload_file_error;
		File file = new File(filePath);
		fileName = file.getName();
		// File.length() returns 0 for a file that does not exist, so size can be 0 here even when
		// the path is not empty.
		size = file.length();

		if (type == TYPE_RECORD_VIDEO) {// 视频有封面
			// The cover is compressed through a temporary image attachment (type 0), and its
			// encoded data and file name are then copied into the viedoImg fields.
			UploadAttach imgAttach = new UploadAttach(0, coverPath);
			CompressAttach.compressToUploadAttach(imgAttach);
			viedoImgData = imgAttach.data;
			viedoImgName = imgAttach.fileName;
		}

		// Images go through CompressAttach with this object as the target. Voice and video files
		// are encoded whole into data, without compression.
		if (type == TYPE_IMAGE) { // 图片没有封面
			CompressAttach.compressToUploadAttach(this,true);
		} else {
			data = CompressAttach.encodeFileToString(file);
		}
		return data != null ? 0 : R.string.core_upload_file_error;
	}
}
