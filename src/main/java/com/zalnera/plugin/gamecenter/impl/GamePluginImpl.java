/*
 * Implements IGamePluginInterface with no members of its own.
 */
package com.zalnera.plugin.gamecenter.impl;

import com.zalnera.interfaces.plugin.IGamePluginInterface;

public class GamePluginImpl implements IGamePluginInterface {
	
}
