/*
 * Serializable tag ID and name pair that TagFetcher fills from JSON.
 */
package com.zalnera.android.data.channel;

import java.io.Serializable;

public class Tag implements Serializable {

	public int tagId;

	public String tagName;

}
