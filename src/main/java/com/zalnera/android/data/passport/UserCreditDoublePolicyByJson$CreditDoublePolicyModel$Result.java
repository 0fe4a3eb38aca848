/*
 * Wraps the list of parsed policies. The field is package-private so the builder can set it, and
 * the getter returns it without copying.
 */
package com.zalnera.android.data.passport;

import java.util.List;

public class UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result{
           List<UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy> creditDoublePolicies;

        public List<UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy> getCreditDoublePolicys() {
            return creditDoublePolicies;
        }
            
        }
