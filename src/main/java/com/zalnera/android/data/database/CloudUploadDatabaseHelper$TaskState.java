/*
 * Lists the states an upload task can be in and converts the integer stored in the task_state
 * column into a state. Three static sets group the states into preparation steps, real transfer
 * steps and the union of both. isPrepareUploading, isRealUploading and isUploading query these
 * sets. WAITING, STOP, REACH_LIMIT, ERR_STATE and UNKNOWN belong to none of them.
 */
package com.zalnera.android.data.database;

import java.util.EnumSet;

/**
 * 上传任务的状态
 *
 */
public enum CloudUploadDatabaseHelper$TaskState {
    /**
     * The declaration order differs from the stored numbers used by getTaskState, so ordinal()
     * cannot stand in for the stored value. For example, WAITING has ordinal 0 but is stored as 2.
     */
    WAITING, UPLOADING, STOP, REACH_LIMIT,
    CREAT_INDEX, UPLOAD_INDEX,
    CALC_MD5, UPLOAD_MD5,
    CALC_FEATURE, UPLOAD_FEATURE,
    QUERY_RANGE, UPLOAD_RANGE,
    ERR_STATE, UNKNOWN;

    /**
     * 根据状态值转换为CloudUploadDatabaseHelper$TaskState枚举实例
     */
    public static CloudUploadDatabaseHelper$TaskState getTaskState(final int value) {
        // Accepts 0 to 12, and any other value, including a negative one, gives UNKNOWN. For
        // example, 7 gives UPLOAD_MD5 and 13 gives UNKNOWN.
        CloudUploadDatabaseHelper$TaskState th_task_state;
        switch (value) {
            case 0:
                th_task_state = CloudUploadDatabaseHelper$TaskState.STOP;
                break;
            case 1:
                th_task_state = CloudUploadDatabaseHelper$TaskState.UPLOADING;
                break;
            case 2:
                th_task_state = CloudUploadDatabaseHelper$TaskState.WAITING;
                break;
            case 3:
                th_task_state = CloudUploadDatabaseHelper$TaskState.REACH_LIMIT;
                break;
            case 4:
                th_task_state = CloudUploadDatabaseHelper$TaskState.CREAT_INDEX;
                break;
            case 5:
                th_task_state = CloudUploadDatabaseHelper$TaskState.UPLOAD_INDEX;
                break;
            case 6:
                th_task_state = CloudUploadDatabaseHelper$TaskState.CALC_MD5;
                break;
            case 7:
                th_task_state = CloudUploadDatabaseHelper$TaskState.UPLOAD_MD5;
                break;
            case 8:
                th_task_state = CloudUploadDatabaseHelper$TaskState.CALC_FEATURE;
                break;
            case 9:
                th_task_state = CloudUploadDatabaseHelper$TaskState.UPLOAD_FEATURE;
                break;
            case 10:
                th_task_state = CloudUploadDatabaseHelper$TaskState.QUERY_RANGE;
                break;
            case 11:
                th_task_state = CloudUploadDatabaseHelper$TaskState.UPLOAD_RANGE;
                break;
            case 12:
                th_task_state = CloudUploadDatabaseHelper$TaskState.ERR_STATE;
                break;

            default:
                th_task_state = CloudUploadDatabaseHelper$TaskState.UNKNOWN;
                break;
        }

        return th_task_state;
    }

    /**
     * 正在执行上传前的准备操作
     */
    public boolean isPrepareUploading() {
        // True for the seven steps from CREAT_INDEX through QUERY_RANGE. UPLOAD_RANGE counts as
        // real uploading instead.
        return prepareUploadingStates.contains(this);
    }

    /**
     * 是否正在执行真正的上传操作 正在真正执行上传操作 --> return true;
     */
    public boolean isRealUploading() {
        // True only for UPLOADING and UPLOAD_RANGE.
        return realUploadingStates.contains(this);
    }

    /**
     * 正在上传 包括准备上传，真正在执行上传操作 --> return true
     */
    public boolean isUploading() {
        // uploadingStates is exactly the union of the other two sets, and those two share no
        // member. A state for which this returns true is therefore in exactly one of them, and the
        // three sets must be kept in step when a state is added.
        return uploadingStates.contains(this);
    }

    /** 正在执行上传操作 */
    private static final EnumSet<CloudUploadDatabaseHelper$TaskState> uploadingStates = EnumSet.of(
            CloudUploadDatabaseHelper$TaskState.UPLOADING, CloudUploadDatabaseHelper$TaskState.CREAT_INDEX, CloudUploadDatabaseHelper$TaskState.UPLOAD_INDEX,
            CloudUploadDatabaseHelper$TaskState.CALC_MD5, CloudUploadDatabaseHelper$TaskState.UPLOAD_MD5,
            CloudUploadDatabaseHelper$TaskState.CALC_FEATURE, CloudUploadDatabaseHelper$TaskState.UPLOAD_FEATURE,
            CloudUploadDatabaseHelper$TaskState.QUERY_RANGE, CloudUploadDatabaseHelper$TaskState.UPLOAD_RANGE);
    /** 正在执行上传准备前的操作 */
    private static final EnumSet<CloudUploadDatabaseHelper$TaskState> prepareUploadingStates = EnumSet.of(
            CloudUploadDatabaseHelper$TaskState.CREAT_INDEX, CloudUploadDatabaseHelper$TaskState.UPLOAD_INDEX,
            CloudUploadDatabaseHelper$TaskState.CALC_MD5, CloudUploadDatabaseHelper$TaskState.UPLOAD_MD5,
            CloudUploadDatabaseHelper$TaskState.CALC_FEATURE, CloudUploadDatabaseHelper$TaskState.UPLOAD_FEATURE,
            CloudUploadDatabaseHelper$TaskState.QUERY_RANGE);
    /** 正在执行真正上传操作 */
    private static final EnumSet<CloudUploadDatabaseHelper$TaskState> realUploadingStates = EnumSet.of(
            CloudUploadDatabaseHelper$TaskState.UPLOADING, CloudUploadDatabaseHelper$TaskState.UPLOAD_RANGE);
}
