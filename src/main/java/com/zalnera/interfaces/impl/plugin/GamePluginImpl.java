package com.zalnera.interfaces.impl.plugin;

import com.zalnera.interfaces.plugin.IGamePluginInterface;

/**
 * The host's implementation bound to the game centre plug-in (its Manager keeps it).
 */
public class GamePluginImpl extends PluginBaseImpl implements IGamePluginInterface {
}
