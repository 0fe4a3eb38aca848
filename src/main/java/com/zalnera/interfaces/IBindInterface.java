package com.zalnera.interfaces;

/**
 * A plug-in's entry class: the host binds its implementation to it once the plug-in is loaded.
 */
public interface IBindInterface {

    void setBindInterface(IBaseInterface interfaceName);
}
