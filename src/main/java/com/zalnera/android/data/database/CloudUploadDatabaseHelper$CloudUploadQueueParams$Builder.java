/*
 * Fills one CloudUploadQueueParams instance through chained calls, each of which returns the
 * builder. getCloudUploadQueueParams hands out that same instance. The with methods write the
 * package-private fields directly and skip the setters of the params class.
 */
package com.zalnera.android.data.database;

/**
 * 上传视频参数的建造者模式
 *
 */
public class CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder {
    /**
     * Created once per builder and never replaced, so any with call made after
     * getCloudUploadQueueParams still changes the object already returned.
     */
    private CloudUploadDatabaseHelper$CloudUploadQueueParams params = new CloudUploadDatabaseHelper$CloudUploadQueueParams();

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withId(final int id) {
        params.id = id;
        return this;
    }

    /**
     * Unlike setTaskState, this accepts UNKNOWN without throwing, and toQueueParams stores
     * unmapped state values through this path.
     */
    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withTaskState(final CloudUploadDatabaseHelper$TaskState taskState) {
        params.taskState = taskState;
        return this;
    }

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withIcon(final String icon) {
        params.icon = icon;
        return this;
    }

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withTitle(final String title) {
        params.title = title;
        return this;
    }

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withComFeature(final String comFeature) {
        params.comFeature = comFeature;
        return this;
    }

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withDownloadSize(final String downloadSize) {
        params.downloadSize = downloadSize;
        return this;
    }

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withTotalSize(final String totalSize) {
        params.totalSize = totalSize;
        return this;
    }

    public CloudUploadDatabaseHelper$CloudUploadQueueParams$Builder withRemotePath(final String remotePath) {
        params.remotePath = remotePath;
        return this;
    }

    /**
     * Returns the live instance, not a copy.
     */
    public CloudUploadDatabaseHelper$CloudUploadQueueParams getCloudUploadQueueParams() {
        return this.params;
    }
}
