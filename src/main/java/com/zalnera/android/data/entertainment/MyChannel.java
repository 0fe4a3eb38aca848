/*
 * Serializable channel record with public mutable fields; status starts at 0 and remark at an
 * empty string. Equality and hashing depend on channelId alone, so two channels with the same id
 * but different titles count as equal in list contains or remove calls.
 */
package com.zalnera.android.data.entertainment;

import java.io.Serializable;

public class MyChannel implements Serializable{
	
	public String channelId;
	
	public String imageUrl;
	
	public String link;

	public String title;
	
	public int type;
	
	public int sortOrder;
	
	public int status = 0;
	
	public String remark = "";
	
	public String tag;
	
	private static final long serialVersionUID = 4906823721973217798L;

	public MyChannel()
	{
		
	}

	/**
	 * The hash is 31 * 1 plus channelId's hash, or 31 when channelId is null, which keeps it
	 * consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((channelId == null) ? 0 : channelId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MyChannel other = (MyChannel) obj;
		// Two channels whose ids are both null compare equal.
		if (channelId == null) {
			if (other.channelId != null)
				return false;
		} else if (!channelId.equals(other.channelId))
			return false;
		return true;
	}

}
