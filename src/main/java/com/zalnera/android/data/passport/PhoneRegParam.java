/*
 * Holds the registration values. PhoneRegHandler encrypts phone, checkCode and password from here
 * and sends from2 as the from parameter.
 */
package com.zalnera.android.data.passport;

public class PhoneRegParam extends BasePassportParams
{
    public String address;
    
    public String checkCode;
    
    public String email;
    
    public String from2;
    
    public String idCard;
    
    public String password;
    
    public String phone;
    
    public String realName;
    
    protected PhoneRegParam()
    {
        super(null);
    }
    
}
