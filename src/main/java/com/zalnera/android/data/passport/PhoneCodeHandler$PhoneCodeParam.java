/*
 * Holds the phone number and a type value for a phone code request, alongside the fields inherited
 * from BasePassportParams.
 */
package com.zalnera.android.data.passport;

public class PhoneCodeHandler$PhoneCodeParam extends BasePassportParams
{
    public String phone;
    
    public String type;
    
    protected PhoneCodeHandler$PhoneCodeParam()
    {
        super(null);
    }
    
}
