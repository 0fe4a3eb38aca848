/*
 * Plain holder for one policy entry: VIP type name, VIP type and double value, all kept as
 * strings.
 */
package com.zalnera.android.data.passport;

public class UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy{
            public String vipTypeName;
            public String vipType;
            public String doubleValue;
        }
