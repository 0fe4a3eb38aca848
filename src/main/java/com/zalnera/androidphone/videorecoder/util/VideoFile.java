package com.zalnera.androidphone.videorecoder.util;

import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalnera.android.util.LogUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * A recorded video file with what the upload and the square crop need: frame size, duration (ms),
 * whether the front camera (mirrored) took it, and the crop status. Size and duration are read
 * from the file when first asked for.
 */
public class VideoFile implements Parcelable {

    private final String path;
    private int width;
    private int height;
    private long duration;
    private boolean mirrored;
    private int cropStatus;

    public VideoFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return path;
    }

    public File getFile() {
        return new File(path);
    }

    /** Deletes the file (a recording the user threw away). */
    public void discard() {
        File file = getFile();
        if (file.exists() && !file.delete()) {
            LogUtils.error("cannot delete " + path);
        }
    }

    private void readMetadata() {
        if (width > 0 || !getFile().exists()) {
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            LogUtils.error("video metadata " + path + ": " + e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogUtils.error("release retriever: " + e);
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        readMetadata();
        return width;
    }

    public int getHeight() {
        readMetadata();
        return height;
    }

    public long getDuration() {
        readMetadata();
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /** A front-camera (mirrored) video keeps the square on the far side of the frame. */
    public boolean isCropRightAligned() {
        return mirrored;
    }

    public void setCropStatus(int cropStatus) {
        this.cropStatus = cropStatus;
    }

    public int getCropStatus() {
        return cropStatus;
    }

    public String toInfoString() {
        try {
            return new JSONObject().put("path", path).put("width", width).put("height", height)
                    .put("duration", duration).put("mirrored", mirrored).put("crop", cropStatus).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static VideoFile fromInfoString(String info) {
        try {
            JSONObject json = new JSONObject(info);
            VideoFile file = new VideoFile(json.getString("path"));
            file.width = json.optInt("width");
            file.height = json.optInt("height");
            file.duration = json.optLong("duration");
            file.mirrored = json.optBoolean("mirrored");
            file.cropStatus = json.optInt("crop");
            return file;
        } catch (Exception e) {
            LogUtils.error("video file info " + info + ": " + e);
            return null;
        }
    }

    @Override
    public String toString() {
        return toInfoString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toInfoString());
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return fromInfoString(in.readString());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
