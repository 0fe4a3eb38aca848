package com.zalnera.android.data.video_segment;

/**
 * <drag allowdrag="1" draginterval="0">5</drag>
 * */
public class VideoDrag {
	public boolean allowDrag;
	public int dragInterval;
	/** text content of the <drag> element */
	public String content;

	/**
	 * Called with the element's text at </drag>. allowDrag and dragInterval come from attributes
	 * instead.
	 */
	public void setContent(String content) {
		this.content = content;
	}
}
