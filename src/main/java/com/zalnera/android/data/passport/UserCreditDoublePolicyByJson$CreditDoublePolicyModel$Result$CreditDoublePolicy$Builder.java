/*
 * Fluent builder for a single double-credit policy. The constructor creates an empty policy, and
 * each with-method sets one string field and returns the builder. getCreditDoublePolicy returns
 * the instance being filled. setCreditDoublePolicy swaps in another policy as the target, so later
 * with-calls write into that object instead.
 */
package com.zalnera.android.data.passport;

public class UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy$Builder{
            private UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy policy;
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy$Builder(){
                policy = new UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy();
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy$Builder withVipTypeName(String vipTypeName){
                this.policy.vipTypeName = vipTypeName;
                return this;
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy$Builder withVipType(String vipType){
                policy.vipType = vipType;
                return this;
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy$Builder withDoubleValue(String doubleValue){
                policy.doubleValue = doubleValue;
                return this;
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy getCreditDoublePolicy(){
                return policy;
            }

            /**
             * Passing null here makes any following with-call throw a NullPointerException.
             */
            public void setCreditDoublePolicy(UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy policy) {
                this.policy = policy;
            }
        }
