package com.zalnera.android.data.model.resertpwd;

import com.zalnera.android.data.model.task.ResponseResult;

/**
 * 重置密码结果
 *
 */
public class ResertPwdResult extends ResponseResult {
    
    /** 结果状态 */
    public String status;

}
