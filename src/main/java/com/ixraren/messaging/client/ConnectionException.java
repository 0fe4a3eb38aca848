/*
 * Checked exception without message or cause; its package-private constructor lets only this
 * package create it.
 */
package com.ixraren.messaging.client;

public class ConnectionException extends Exception {
	ConnectionException() {
	}
}
