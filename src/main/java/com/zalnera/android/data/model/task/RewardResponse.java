package com.zalnera.android.data.model.task;

/**
 * The growth server's answer to a reward request: errorCode ("0" success) and message.
 */
public class RewardResponse extends TaskSubmitResult {

	private static final long serialVersionUID = 1L;
}
