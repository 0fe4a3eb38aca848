/*
 * Plain holder for the username, password and optional from and version values that LoginHandler
 * sends.
 */
package com.zalnera.android.data.passport;

public class LoginHandler$LoginParams
{
    public String from;
    
    public String password;
    
    public String username;
    
    public String version;
}
