package com.zalnera.interfaces.plugin;

import com.zalnera.interfaces.IBaseInterface;

/**
 * What the host offers the game centre plug-in.
 */
public interface IGamePluginInterface extends IBaseInterface {
}
