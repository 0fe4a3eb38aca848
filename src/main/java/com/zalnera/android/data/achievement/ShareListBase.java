/*
 * Holds the "more" link and the PostItem list for one page of a share list, alongside the code and
 * message set through inherited setters.
 */
package com.zalnera.android.data.achievement;

import com.zalnera.android.data.model.BaseModel;

import java.util.ArrayList;

public class ShareListBase extends BaseModel {
	private String more;
	private ArrayList<PostItem> posts;

	public String getMore() {
		return more;
	}

	public void setPosts(ArrayList<PostItem> posts) {
		this.posts = posts;
	}

	public void setMore(String more) {
		this.more = more;
	}

	public ArrayList<PostItem> getPosts() {
		return posts;
	}

	@Override
	public String toString() {
		return null;
	}

}
