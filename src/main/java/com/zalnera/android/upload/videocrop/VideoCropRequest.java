/*
 * Holds one crop job: the VideoFile to crop, the path it is stored under, its CropStatus code and
 * a percent value. It is built from a VideoFile, which also supplies the path, or rebuilt by
 * VideoCropDao from table columns. As a Parcelable it is recreated through
 * VideoCropRequestCreator.
 */
package com.zalnera.android.upload.videocrop;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnera.androidphone.videorecoder.util.VideoFile;

/**
 * 录制视频转码裁剪指令
 * 
 */
public class VideoCropRequest implements Parcelable{

	private VideoFile videoFile = null;

	/**
	 * 需要裁剪的原始文件
	 */
	private String filePath = "";

	/**
	 * 153：NOT_START 	未开始
	 * 160：CROPPING 	裁剪中
	 * 161：COMPLETED 	裁剪完成
	 * 162：ERROR 		裁剪异常
	 * 163：CANCEL 		裁剪取消
	 */
	private int status = CropStatus.NOT_START.getCode();

	/**
	 * 裁剪百分比
	 */
	private float percent =0.0f;

	
	/**
	 * Reads fields in the same order writeToParcel writes them (VideoFile, percent, status, path).
	 * Changing one order without the other scrambles the fields.
	 */
	protected VideoCropRequest(Parcel in) {
		videoFile = in.readParcelable(VideoFile.class.getClassLoader());
		percent = in.readFloat();
		status =  in.readInt();
		filePath = in.readString();
	}

	public static final Creator<VideoCropRequest> CREATOR = new VideoCropRequestCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(videoFile, flags);
		dest.writeFloat(percent);
		dest.writeInt(status);
		dest.writeString(filePath);
	}

	public VideoCropRequest(VideoFile videoFile) {
		super();
		this.videoFile = videoFile;
		// With a null VideoFile the path stays the empty string.
		if(videoFile != null) {			
			this.filePath = videoFile.getFilePath();
		}
	}

	
	public int getStatus() {
		return status;
	}
	
	
	public void setPercent(float percent) {
		this.percent = percent;
	}
	
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	
	public float getPercent() {
		return percent;
	}

	public String getFilePath() {
		return filePath;
	}
	
	
	public VideoFile getVideoFile() {
		return videoFile;
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
