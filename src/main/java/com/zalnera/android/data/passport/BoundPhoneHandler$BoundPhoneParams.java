/*
 * Carries the password, phone number and phone check code that BoundPhoneHandler encodes into its
 * query.
 */
package com.zalnera.android.data.passport;

public class BoundPhoneHandler$BoundPhoneParams extends BasePassportParams
{
    public String password;
    public String phone;
    public String phoneCheckCode;
    
    protected BoundPhoneHandler$BoundPhoneParams()
    {
        super(null);
    }
    
}
