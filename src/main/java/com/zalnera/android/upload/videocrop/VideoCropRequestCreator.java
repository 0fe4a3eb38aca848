/*
 * Parcelable factory behind VideoCropRequest.CREATOR; it rebuilds requests through the
 * package-visible Parcel constructor.
 */
package com.zalnera.android.upload.videocrop;

import android.os.Parcel;
import android.os.Parcelable;

class VideoCropRequestCreator implements Parcelable.Creator<VideoCropRequest> {

	@Override
	public VideoCropRequest createFromParcel(Parcel source) {
		return new VideoCropRequest(source);
	}

	@Override
	public VideoCropRequest[] newArray(int size) {
		return new VideoCropRequest[size];
	}
	
}
