/*
 * Response model for the double-credit policy request, parsed with org.json. parseResponse and
 * parseJson turn the text into a JSONObject. parseModel reads message and type, then hands the
 * same object to parseResult, which maps its result array through parsePolicies and parsePolicy.
 * Each level is assembled with its builder, and the data lands in a new model rather than in the
 * instance called.
 */
package com.zalnera.android.data.passport;

import com.zalnera.android.util.HttpRespModel;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCreditDoublePolicyByJson$CreditDoublePolicyModel
  extends HttpRespModel
{
  String message;
  int type;
  UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result result;

    private static List<UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy> parsePolicies(JSONArray jsonArray) {
        List<UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy> list = null;
        // A null array yields null and an empty array yields an empty list. Elements that are not
        // objects become null entries, because optJSONObject returns null for them and parsePolicy
        // passes null through.
        if(null != jsonArray){
        int length = jsonArray.length();
        list = new ArrayList<UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy>();
        for(int i = 0;i<length;++i){
            list.add(parsePolicy(jsonArray.optJSONObject(i)));
        }
        }
        return list;
    }

    private static UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result parseResult(JSONObject object) {
        if(null == object)return null;
        UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result result = null;
        // Policies are read from the top-level object's result key; when that key is missing or is
        // not an array, the model's result stays null.
        JSONArray jsonArray = object.optJSONArray("result");
        if(null != jsonArray){
            result = new UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$Builder().withCreditDoublePolicies(parsePolicies(jsonArray)).getResult();
        }
        return result;
    }

    private static UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy parsePolicy(JSONObject object) {
        if(null == object)return null;
        // optDouble gives NaN for a missing or non-numeric value, and the number is turned into
        // text, so 2 becomes 2.0 and a missing value becomes NaN. Missing strings become empty.
        return new UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result$CreditDoublePolicy$Builder().withDoubleValue(object.optDouble("doubleValue")+"").withVipType(object.optString("vipType")).withVipTypeName(object.optString("vipTypeName")).getCreditDoublePolicy();
    }

    public UserCreditDoublePolicyByJson$CreditDoublePolicyModel parseJson(String json){
        UserCreditDoublePolicyByJson$CreditDoublePolicyModel model = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
             model = parseModel(jsonObject);
        } catch (JSONException e) {
            // Malformed JSON is only logged, so callers receive null.
            LogUtils.error(e.toString());
        }
        return model;
    }
    public static UserCreditDoublePolicyByJson$CreditDoublePolicyModel parseModel(JSONObject json){
        if(null == json)return null;
        // A missing message becomes an empty string and a missing type becomes 0.
        UserCreditDoublePolicyByJson$CreditDoublePolicyModel  model = new UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Builder()
                                                            .withMessage(json.optString("message"))
                                                            .withType(json.optInt("type"))
                                                            .withResult(parseResult(json))
                                                            .getCreditDoublePolicyModel();
        return model;
    }

    @Override
    public HttpRespModel parseResponse(String json) {
        return parseJson(json);
    }

    public String getMessage() {
        return this.message;
    }
    public UserCreditDoublePolicyByJson$CreditDoublePolicyModel$Result getResult() {
            return result;
    }
    public int getType() {
            return type;
    }
    public void setType(int type) {
            this.type = type;
    }
  
 
}
