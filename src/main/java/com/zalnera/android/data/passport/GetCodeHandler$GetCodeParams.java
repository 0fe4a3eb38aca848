/*
 * Holds the mobile number that GetCodeHandler places in its request.
 */
package com.zalnera.android.data.passport;

public class GetCodeHandler$GetCodeParams extends BasePassportParams
{
    public String mobile;
    
    protected GetCodeHandler$GetCodeParams()
    {
        super(null);
    }
    
}
