/*
 * Fluent builder that creates one empty Result up front and stores the given policy list on it by
 * reference. getResult returns that same Result, so later with-calls keep changing it.
 */
package com.zalnera.android.data.passport;

import java.util.List;

public class UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$Builder{
            private UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result result;
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$Builder() {
                result = new UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result();
            }
            /**
             * A null list is stored as is.
             */
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$Builder withCreditDoublePolicies(List<UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy> policies){
                result.creditDoublePolicies = policies;
                return this;
            }
               
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result getResult() {
                return result;
            }
        }
