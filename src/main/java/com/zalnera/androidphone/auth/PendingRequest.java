/*
 * Pairs the request code sent to AuthAssitActivity with the listener that
 * AuthManager.onActivityResult calls for that code; the constructor always replaces the default
 * code 1.
 */
package com.zalnera.androidphone.auth;

public class PendingRequest {

    final AuthManager manager;

    private int requestCode = 1;
    private IAuthUiListener listener = null;
    
    public PendingRequest(AuthManager manager, int requestCode, IAuthUiListener listener) {
        this.manager = manager;
        this.requestCode = requestCode;
        this.listener = listener;
    }

    public IAuthUiListener getListener() {
        return this.listener;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
