/*
 * Logger creates one of these only to read the current call stack from its trace.
 */
package com.zalnera.vas.gamecenter.update;

class StackProbeException extends Exception {
}
