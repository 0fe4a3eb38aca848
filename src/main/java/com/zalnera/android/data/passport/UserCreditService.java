/*
 * Performs one HTTP GET while constructing the service and offers several readers over the same
 * stored JSON body: sign-in text, daily card result, credit records, exchange result, and card
 * records. The caller picks the reader that matches the URL it passed in. Every reader re-parses
 * responseJson and returns null when there is no body. Most readers go through checkResult, which
 * treats a flag of 0 as success and records the decoded message.
 */
package com.zalnera.android.data.passport;

import android.content.Context;
import android.util.Log;

import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.data.model.base.api.result.CodeResult;
import com.zalnera.android.data.model.card.CardRecords;
import com.zalnera.android.data.model.userpoints.CreditRecord;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCreditService {


    private String url;
    /**
     * This is null when the fetch returned no model or no data, and each reader checks for that
     * first.
     */
    private String responseJson = null;

    public UserCreditService(Context context, String url) {
        this.url = url;
        LogUtils.info("url\n" + this.url);
        // Creating the service starts the network call, and its body is stored before the
        // constructor returns.
        responseJson = fetchData(context);
    }

    /**
     * 检查返回结果的flag是否为成功
     */
    private int checkResult(JSONObject json, CodeResult result) {

        // optInt gives 0 when flag is absent, so a reply without a flag counts as success.
        int code = json.optInt("flag");
        String msg = json.optString("message");
        result.setCode(code);
        try {
            // If decoding fails, the message is left unset, but the code is still set and
            // returned.
            result.setMessage(URLDecoder.decode(msg, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (code != 0)
            LogUtils.info("code = " + code + " msg = " + msg);
        return code;
    }

    /**
     * 请求数据
     */
    private String fetchData(Context context) {
        BaseLocalModel br = HttpUtils.httpGet(context, url, null, 30000, true, null, true, new UserCreditListener(this));
        // A null model from httpGet leaves the stored body null.
        return br != null ? br.getData() : null;
    }

    /**
     * 获得签到结果
     */
    public String getSignInInfo() {
        String signInfo = null;
        CodeResult result = new CodeResult();
        try {
            if (responseJson == null) {
                return signInfo;
            }
            JSONObject json = new JSONObject(responseJson);

            int code = checkResult(json, result);
            // The result is read only when the flag is zero. optString returns "" when result is
            // missing, so signInfo becomes an empty string rather than null.
            if (code == 0) {
                String signResult = json.optString("result");
                try {
                    if (signResult != null)
                        signInfo = URLDecoder.decode(signResult, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error("getUserSignInfo handler error");
        }

        return signInfo;
    }

    public CodeResult getDailyPcardResult() {
        CodeResult result = new CodeResult();
        try {
            // Returns null when there is no body. After a JSON error it still returns the
            // CodeResult, possibly unfilled.
            if (responseJson == null)
                return null;
            JSONObject json = new JSONObject(responseJson);
            // Only the code and message are kept; the returned code is not checked here.
            checkResult(json, result);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error("doDailyPcard handler error");
        }
        return result;
    }

    /**
     * 获得积分记录列表
     */
    public ArrayList<CreditRecord> getCreditPointRecords() {
        CodeResult result = new CodeResult();
        ArrayList<CreditRecord> user_records = null;
        try {
            if (responseJson == null)
                return user_records;
            JSONObject json = new JSONObject(responseJson);
            int code = checkResult(json, result);
            if (code == 0) {
                String resultsstr = "result";
                // getJSONArray throws when result is missing or not an array. The catch then
                // returns null rather than an empty list.
                JSONArray resultjson = json.getJSONArray(resultsstr);
                if (resultjson != null) {
                    int count = resultjson.length();
                    user_records = new ArrayList<CreditRecord>();
                    for (int i = 0; i < count; i++) {
                        CreditRecord record = new CreditRecord();
                        JSONObject result_json = (JSONObject) resultjson.opt(i);
                        try {
                            // A title that fails to decode is left unset, while date, value and
                            // operation are still filled.
                            record.setTitle(URLDecoder.decode(result_json.optString("log"), "utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        record.setDate(result_json.optString("date"));
                        record.setValue(result_json.optString("value"));
                        record.setOperate(result_json.optString("op"));

                        user_records.add(record);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            user_records = null;
            LogUtils.error("getCreditPointRecords handler error");
        }
        return user_records;
    }

    /**
     * 获得兑换结果
     */
    public CodeResult getExchangeResult() {
        CodeResult result = new CodeResult();
        // Starts at -1 so that a JSON error still reports failure.
        result.setCode(-1);
        try {
            if (responseJson == null)
                return null;

            JSONObject json = new JSONObject(responseJson);
            // This reply uses a string errorCode in place of flag, and only the exact text "0"
            // counts as success, so "00" gives -1. getString throws when the key is missing, which
            // leaves the code at -1 with no message.
            String errorCode = json.getString("errorCode");
            int code = -1;
            if (errorCode != null && errorCode.equals("0")) {
                code = 0;
            }

            String msg = json.optString("message");
            result.setCode(code);
            try {
                result.setMessage(URLDecoder.decode(msg, "utf-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (code != 0)
                LogUtils.info("code = " + code + " msg = " + msg);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error("getExchangeResult handler error");
        }
        return result;
    }

    /**
     * 获得PP卡记录
     */
    public CardRecords getDailyCardRecords() {
        CardRecords cardRecords = null;
        CodeResult result = new CodeResult();
        try {
            if (responseJson == null) {
                return cardRecords;
            }
            JSONObject json = new JSONObject(responseJson);
            int code = checkResult(json, result);
            if (code == 0) {
                String resultstr = "result";
                // optJSONObject returns null when result is missing, so a successful flag can
                // still produce null records.
                JSONObject resultjson = json.optJSONObject(resultstr);
                if (resultjson != null) {
                    cardRecords = new CardRecords();
                    String monthPcardLog = "monthPcardLog";
                    Log.v("month", "string \n" + resultjson.optString(monthPcardLog));
                    // Only monthPcardLog is copied, as raw text.
                    cardRecords.setMonthPcardLog(resultjson.optString(monthPcardLog));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cardRecords = null;
            LogUtils.error("getDailyCardRecords handler error");
        }
        return cardRecords;
    }

    public CardRecords getContinueCardRecords() {
        CardRecords cardRecords = null;
        CodeResult result = new CodeResult();
        try {
            if (responseJson == null) {
                return cardRecords;
            }
            JSONObject json = new JSONObject(responseJson);
            int code = checkResult(json, result);
            if (code == 0) {
                String resultstr = "result";
                // Both lookups are strict. A missing result or continuePcardDays throws, and the
                // method returns null.
                JSONObject resultjson = json.getJSONObject(resultstr);
                if (resultjson != null) {
                    cardRecords = new CardRecords();
                    String continuePcardDays = "continuePcardDays";
                    cardRecords.setContinuePcardDays(resultjson.getInt(continuePcardDays));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cardRecords = null;
            LogUtils.error("getContinueCardRecords handler error");
        }
        return cardRecords;
    }


    /**
     * 获得未解析的response
     */
    public String getRawResponse() {
        // Returns the body exactly as fetched, or null if the fetch failed.
        return responseJson;
    }

}
