package com.zalnera.interfaces.impl.plugin;

import com.zalnera.interfaces.impl.BaseImpl;

/**
 * The host's implementation bound to a plug-in that needs nothing of its own.
 */
public class PluginBaseImpl extends BaseImpl {
}
