/*
 * Fluent builder for the double-credit policy model. The constructor creates one empty model, and
 * each with-method sets one field on it and returns the builder. getCreditDoublePolicyModel hands
 * back that same instance, so with-calls made after the getter still change the returned object.
 */
package com.zalnera.android.data.passport;

public class UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Builder{
            private UserCreditDoublePolicyByJson$CreditDoublePolicyModel policyModel ;

            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Builder (){
                policyModel = new UserCreditDoublePolicyByJson$CreditDoublePolicyModel();
                }
            
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Builder withType(int type){
                policyModel.type = type;
                return this;
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Builder withResult(UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result result){
                policyModel.result = result;
                return this;
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Builder withMessage(String message){
                policyModel.message = message;
                return this;
            }
            public UserCreditDoublePolicyByJson$CreditDoublePolicyModel getCreditDoublePolicyModel(){
                return policyModel;
            }
 }
