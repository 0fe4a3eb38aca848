/*
 * Builds the cloud play-auth address from a fixed host and path followed by the text in query,
 * inheriting everything else from BoxPlayHandler2.
 */
package com.zalnera.android.data.handler;

public class PublicCloudPlayerHandler extends BoxPlayHandler2 {

	StringBuilder query;

	@Override
	public String getUrl() {
		StringBuilder url = new StringBuilder();
		url.append("http://api.cloudservice.example");
		url.append("/usercloud/v1/play/auth");
		url.append(query.toString());
		return url.toString();
	}

	protected PublicCloudPlayerHandler() {
		super(null, null, null, null, 0);
	}

}
