package com.zalnera.android.data.model.task;

/**
 * 领取奖励结果
 *
 */
public class ReceiveRewardResult extends ResponseResult {
    
    /** 奖励内容 */
    public String reward;
}
