package com.zalnera.dac.logclient;

/**
 * Who sends a statistics log: the app itself or its value-added services.
 */
public enum DataLogSource {
	AndroidApp, ZalneraVAS
}
