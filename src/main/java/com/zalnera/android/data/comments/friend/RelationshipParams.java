/*
 * Holds the ids whose relationship GetRelationshipHandler checks, in addition to the passport
 * fields it inherits.
 */
package com.zalnera.android.data.comments.friend;

import com.zalnera.android.data.passport.BasePassportParams;

public class RelationshipParams extends BasePassportParams{
	
	public String[] userIds;

	protected RelationshipParams(){
		super(null);
	}

}
