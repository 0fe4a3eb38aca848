package com.zalnera.interfaces;

/**
 * The type of every interface the host app hands to a plug-in.
 */
public interface IBaseInterface {
}
