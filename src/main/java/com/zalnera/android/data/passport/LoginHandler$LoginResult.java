/*
 * Receives the errorCode, message and token text that LoginHandler reads from the matching reply
 * elements.
 */
package com.zalnera.android.data.passport;

public class LoginHandler$LoginResult
{
    public String errorCode;
    
    public String message;
    
    public String token;
}
