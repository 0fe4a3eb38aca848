package com.zalnera.interfaces.impl;

import com.zalnera.interfaces.IBaseInterface;

/**
 * The base of the host's implementations bound to the plug-ins.
 */
public class BaseImpl implements IBaseInterface {
}
