package com.zalnera.androidphone.ui;

/**
 * 执行结果对应的回调
 *
 */
public interface BooleanCallback {

    /**
     * 回调方法
     *
     * @param success 操作结果
     */
    public void onValueChanged(boolean success);

}
