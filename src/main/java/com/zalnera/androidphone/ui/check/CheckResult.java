/*
 * Outcome of one check unit; success stays false unless a check sets it.
 */
package com.zalnera.androidphone.ui.check;

public class CheckResult {
    public boolean success;
    public String message;
    public Exception error;

    @Override
    public String toString() {
        return String.format("ok=%s,message=%s,e=%s", success, message, error+"");
    }
}
