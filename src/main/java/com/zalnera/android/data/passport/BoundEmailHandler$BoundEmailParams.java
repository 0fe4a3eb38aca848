/*
 * Holds the request values for binding an email to an account, which BoundEmailHandler reads when
 * it builds its query string.
 */
package com.zalnera.android.data.passport;

public class BoundEmailHandler$BoundEmailParams extends BasePassportParams
{
    public String emailUrl;
    public String password;
    public String preUserMail;
    public String userMail;
    
    protected BoundEmailHandler$BoundEmailParams()
    {
        super(null);
    }
    
}
