/*
 * Checked error that ServerConnection treats like an IOException: it triggers recovery or counts
 * as a failed connect attempt.
 */
package com.ixraren.messaging.client;

class ProtocolException extends Exception {
}
