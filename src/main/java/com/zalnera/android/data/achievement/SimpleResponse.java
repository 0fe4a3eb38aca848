/*
 * Response model carrying only the inherited code and message; toString prints them in the form
 * "code: 200 message: ok".
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.BaseModel;

public class SimpleResponse extends BaseModel {

	@Override
	public String toString() {
		return "code: " + getErrorCode() + " message: " + getMessage();
	}
}
