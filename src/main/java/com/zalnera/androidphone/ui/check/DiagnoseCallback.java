package com.zalnera.androidphone.ui.check;

public interface DiagnoseCallback{
    void onResult(CheckResult r);

    void onException(Exception e);

    void onUploaded(String feedback);

    /**
     * Log ready callback.
     *
     * @param path zip file path.
     */
    void onFileReady(String path);
}
