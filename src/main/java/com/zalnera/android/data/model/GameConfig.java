package com.zalnera.android.data.model;

import java.io.Serializable;

/**
 * The game center's configuration: the answer's state, its statistics addresses and the
 * new-server badge.
 */
public class GameConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean state;
	public String message;
	public String modShow;
	public String appShow;
	public String uptime;
	public boolean light;
	public int newServerCount;
	public String handleClick;
}
