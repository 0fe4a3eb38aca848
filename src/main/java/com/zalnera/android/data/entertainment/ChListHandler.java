/*
 * Holds one process-wide, mutable list of MyChannel objects in a static field.
 */
package com.zalnera.android.data.entertainment;

import java.util.ArrayList;

public class ChListHandler {
	public static ArrayList<MyChannel> channels = new ArrayList<MyChannel>();
	
}
