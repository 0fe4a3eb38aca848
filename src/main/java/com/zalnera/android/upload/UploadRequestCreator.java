/*
 * Parcelable creator that rebuilds UploadRequest objects through the UploadRequest(Parcel)
 * constructor; parseRequest and createArray back the overridden interface methods.
 */
package com.zalnera.android.upload;

import android.os.Parcel;
import android.os.Parcelable;

class UploadRequestCreator implements Parcelable.Creator<UploadRequest> {
	public UploadRequest parseRequest(Parcel in) {
		return new UploadRequest(in);
	}

	public UploadRequest[] createArray(int size) {
		return new UploadRequest[size];
	}

	@Override
	public UploadRequest createFromParcel(Parcel source) {
		return parseRequest(source);
	}

	@Override
	public UploadRequest[] newArray(int size) {
		return createArray(size);
	}

}
