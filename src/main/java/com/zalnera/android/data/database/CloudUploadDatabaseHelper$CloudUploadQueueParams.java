/*
 * Holds the values of one upload queue row, including its task state and size strings, along with
 * an upload speed, a user name and a checked flag. The builder in this package fills the
 * package-private fields directly, while the public setters handle later changes. setTaskState
 * refuses UNKNOWN.
 */
package com.zalnera.android.data.database;

import com.zalnera.android.commonclass.DbItem;

import java.io.Serializable;

/**
 * 上传视频参数抽象
 *
 */
public final class CloudUploadDatabaseHelper$CloudUploadQueueParams extends DbItem implements Serializable {
    /**
     * These are package-private so the builder can assign them. Sizes are kept as strings, as read
     * from TEXT columns.
     */
    String comFeature, downloadSize, icon, title, totalSize, remotePath;
    int id;
    CloudUploadDatabaseHelper$TaskState taskState;

    private int uploadSpeed;

    private String usrName;

    /**
     * Stores the checked flag as 1 for checked and 0 otherwise, and isChecked treats any value
     * other than 1 as unchecked.
     */
    private int checkedState;

    public String getComFeature() {
        return comFeature;
    }

    public String getDownloadSize() {
        return downloadSize;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public CloudUploadDatabaseHelper$TaskState getTaskState() {
        return taskState;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public int getUploadSpeed() {
        return uploadSpeed;
    }

    public String getUsrName() {
        return usrName;
    }

    public boolean isChecked() {
        return checkedState == 1 ? true : false;
    }

    public void setChecked(boolean ck) {
        if (ck)
            checkedState = 1;
        else
            checkedState = 0;
    }

    public void setComFeature(final String comFeature) {
        this.comFeature = comFeature;
    }

    public void setDownloadSize(final String downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setRemotePath(final String remotePath) {
        this.remotePath = remotePath;
    }

    /**
     * Throws a RuntimeException for UNKNOWN, so a state produced by TaskState.getTaskState should
     * be checked before it is passed here. Any other value, including null, is stored.
     */
    public void setTaskState(final CloudUploadDatabaseHelper$TaskState taskState) {
        if (taskState == CloudUploadDatabaseHelper$TaskState.UNKNOWN) {
            throw new RuntimeException("Unkown state is not allowed");
        }
        this.taskState = taskState;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTotalSize(final String totalSize) {
        this.totalSize = totalSize;
    }

    public void setUploadSpeed(final int uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

}
