/*
 * Serializable class whose only member is its serialVersionUID constant.
 */
package com.zalnera.android.data.entertainment;

import java.io.Serializable;

public class MyChannelTag implements Serializable{
	
	private static final long serialVersionUID = 4906823721973217798L;
	
}
