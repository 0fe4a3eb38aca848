package com.zalnera.androidphone.videorecoder.configuration;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What VideoRecordActivity records: size, bit rate, maximum duration (seconds, -1 = none) and
 * maximum file size (MB, -1 = none). Passed as extra com.zalnera.androidphone.EXTRA_CAPTURE_CONFIGURATION.
 */
public class CaptureConfiguration implements Parcelable {

    static final int FRAME_RATE = 24;
    static final int DEFAULT_DURATION_SECONDS = 24;

    private int width;
    private int height;
    private int bitrate;
    private int maxDurationSeconds;
    private int maxFileSizeMb;

    public CaptureConfiguration() {
        this(CaptureResolution.RES_480P, CaptureQuality.MEDIUM, DEFAULT_DURATION_SECONDS, -1);
    }

    public CaptureConfiguration(CaptureResolution resolution, CaptureQuality quality, int maxDurationSeconds,
            int maxFileSizeMb) {
        this.width = resolution.width;
        this.height = resolution.height;
        this.bitrate = (int) (width * height * FRAME_RATE * quality.bitsPerPixel);
        this.maxDurationSeconds = maxDurationSeconds;
        this.maxFileSizeMb = maxFileSizeMb;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getFrameRate() {
        return FRAME_RATE;
    }

    /** The maximum duration in milliseconds, or -1 for none. */
    public int getDuration() {
        return maxDurationSeconds > 0 ? maxDurationSeconds * 1000 : -1;
    }

    /** The maximum file size in bytes, or -1 for none. */
    public long getMaxFileSize() {
        return maxFileSizeMb > 0 ? maxFileSizeMb * 1024L * 1024L : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(bitrate);
        dest.writeInt(maxDurationSeconds);
        dest.writeInt(maxFileSizeMb);
    }

    public static final Creator<CaptureConfiguration> CREATOR = new Creator<CaptureConfiguration>() {
        @Override
        public CaptureConfiguration createFromParcel(Parcel in) {
            CaptureConfiguration c = new CaptureConfiguration();
            c.width = in.readInt();
            c.height = in.readInt();
            c.bitrate = in.readInt();
            c.maxDurationSeconds = in.readInt();
            c.maxFileSizeMb = in.readInt();
            return c;
        }

        @Override
        public CaptureConfiguration[] newArray(int size) {
            return new CaptureConfiguration[size];
        }
    };
}
