/*
 * Joins actor and director lists into name strings, giving an empty string when a list is null.
 */
package com.zalnera.android.data.search.model;

import java.util.List;

public class Video {

	public List<People> actors;
	
	public List<People> directors;
	
	public String getActors() {
		return actors != null ? People.joinNames(actors) : "";
	}

	public String getDirectors() {
		return directors != null ? People.joinNames(directors) : "";
	}

}
