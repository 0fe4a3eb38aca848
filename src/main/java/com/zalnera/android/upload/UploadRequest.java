/*
 * Holds one upload job: source path, nick name, area id, sizes, timing, a status code and crop and
 * upload progress. It travels between the service and receivers as a Parcelable in broadcast
 * extras. toJson and fromJson convert it to and from JSON using the same keys. Status is a raw int
 * so that ERROR and CANCEL can be OR-ed onto it as flag bits.
 */
package com.zalnera.android.upload;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalnera.android.util.LogUtils;

import java.io.File;

import org.json.JSONObject;

public class UploadRequest implements Parcelable {
	private String uploadId = "";
	private String uploadURL = "";
	private String filePath = "";
	private String nickName = "";
	private String areaId = "";
	private long size = 0; // data size
	private long uploadedSize = 0;
	private long lastModifyTime = 0;

	private long startTime = 0;
	private long endTime = 0;
	/**
	 * Raw status code; the service compares it by order, and it may carry ERROR or CANCEL flag
	 * bits.
	 */
	private int uploadStatus = 0;
	private int cropPercent = 0;
	/**
	 * Combined progress; setCropPercent fills it with half the crop percent.
	 */
	private int uploadProgress = 0;

	/**
	 * Used only by fromJson, which fills every field itself.
	 */
	private UploadRequest() {

	}

	public UploadRequest(String filePath, String nickName,
			String areaId) {
		this.filePath = filePath;
		this.nickName = nickName;
		this.areaId = areaId;
		// Only the modified time is read from disk here; size stays 0 until the service's crop
		// check sets it. A file that does not exist leaves the time at 0.
		try {
			File file = new File(filePath);
			if (file.exists()) {
				lastModifyTime = file.lastModified();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other garbles every field after the change.
	 */
	UploadRequest(Parcel in) {
		uploadId = in.readString();
		filePath = in.readString();
		nickName = in.readString();
		size = in.readLong();
		uploadedSize = in.readLong();
		startTime = in.readLong();
		endTime = in.readLong();
		uploadStatus = in.readInt();
		uploadURL = in.readString();
		lastModifyTime = in.readLong();
		areaId = in.readString();
		cropPercent = in.readInt();
		uploadProgress = in.readInt();
	}

	public static final Parcelable.Creator<UploadRequest> CREATOR = new UploadRequestCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getUploadId());
		dest.writeString(getFilePath());
		dest.writeString(getNickName());
		dest.writeLong(getSize());
		dest.writeLong(getUploadedSize());
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeInt(getUploadStatus());
		dest.writeString(getUploadURL());
		dest.writeLong(getLastModifyTime());
		dest.writeString(getAreaId());
		dest.writeInt(getCropPercent());
		dest.writeInt(getUploadProgress());
	}

	/**
	 * 将Json字符串转换为UploadRequest
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static UploadRequest fromJson(String jsonStr) {
		UploadRequest uploadRequest = null;
		// Returns null for empty input or unparseable JSON, logging the parse error.
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				UploadRequest parsed = new UploadRequest();
				parsed.uploadId = json.optString("uploadId");
				parsed.filePath = json.optString("filePath");
				parsed.nickName = json.optString("nickName");
				// Missing keys give empty strings and zeros, except areaId, which defaults to "0".
				parsed.areaId = json.optString("areaId", "0");

				parsed.size = json.optLong("size");
				parsed.uploadedSize = json.optLong("uploadedSize");

				parsed.startTime = json.optLong("startTime");
				parsed.endTime = json.optLong("endTime");
				parsed.uploadStatus = json.optInt("uploadStatus");
				parsed.uploadURL = json.optString("uploadURL");
				parsed.lastModifyTime = json.optLong("lastModifyTime");
				parsed.cropPercent = json.optInt("cropPercent");
				parsed.uploadProgress = json.optInt("uploadProgress");
				uploadRequest = parsed;

			} catch (Exception e) {
				LogUtils.error("tester toUploadRequest error ->" + e);
			}
		}

		return uploadRequest;
	}

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setUploadStatus(UploadStatus uploadStatus) {
		this.uploadStatus = uploadStatus.getCode();
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setCropPercent(int cropPercent) {
		this.cropPercent = cropPercent;
		// Crop maps to the first half of progress by integer division: a 73 percent crop gives 36,
		// and a full crop gives 50.
		uploadProgress = cropPercent / 2;
	}

	public void setUploadedSize(long uploadedSize) {
		this.uploadedSize = uploadedSize;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setUploadProgress(int uploadProgress) {
		this.uploadProgress = uploadProgress;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setUploadURL(String uploadURL) {
		this.uploadURL = uploadURL;
	}

	public long getSize() {
		return size;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public long getUploadedSize() {
		return uploadedSize;
	}

	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public int getUploadStatus() {
		return uploadStatus;
	}

	public String getUploadURL() {
		return uploadURL;
	}

	public long getLastModifyTime() {
		return lastModifyTime;
	}

	public String getAreaId() {
		return areaId;
	}

	public int getCropPercent() {
		return cropPercent;
	}

	public int getUploadProgress() {
		return uploadProgress;
	}

	/**
	 * 将UploadRequest转换为Json字符串
	 * 
	 * @return
	 */
	public String toJson() {
		StringBuilder json = new StringBuilder();
		json.append("{");
		// string values are quoted and escaped so the result stays valid JSON
		json.append("\"uploadId\":").append(JSONObject.quote(uploadId)).append(",");
		json.append("\"uploadURL\":").append(JSONObject.quote(uploadURL)).append(",");
		json.append("\"filePath\":").append(JSONObject.quote(filePath)).append(",");
		json.append("\"nickName\":").append(JSONObject.quote(nickName)).append(",");
		json.append("\"areaId\":").append(JSONObject.quote(areaId)).append(",");
		json.append("\"size\":").append(size).append(",");
		json.append("\"lastModifyTime\":").append(lastModifyTime).append(",");
		json.append("\"uploadedSize\":").append(uploadedSize).append(",");
		json.append("\"startTime\":").append(startTime).append(",");
		json.append("\"endTime\":").append(endTime).append(",");
		json.append("\"cropPercent\":").append(cropPercent).append(",");
		json.append("\"uploadProgress\":").append(uploadProgress).append(",");
		// uploadStatus is the last key, so it closes the object without a trailing comma.
		json.append("\"uploadStatus\":").append(uploadStatus).append("}");

		return json.toString();
	}

	@Override
	public String toString() {
		// Log lines print requests through this, so they show every field as JSON.
		return toJson();
	}
}
