// Stand-in for the aggregated payment plugin (com.ipaynow)'s PreSignMessageUtil: joins the order fields into the
// "key=value&..." text that the merchant signature covers (keys in alphabetical order, empty ones left out).
package com.ipaynow.plugin.utils;

import java.util.TreeMap;

public class PreSignMessageUtil {
    public String appId;
    public String mhtOrderName;
    public String mhtOrderNo;
    public String mhtOrderType;
    public String mhtCurrencyType;
    public String mhtOrderAmt;
    public String mhtOrderDetail;
    public String mhtOrderStartTime;
    public String notifyUrl;
    public String mhtCharset;
    public String payChannelType;

    public String generatePreSignMessage() {
        TreeMap<String, String> fields = new TreeMap<String, String>();
        fields.put("appId", appId);
        fields.put("mhtOrderName", mhtOrderName);
        fields.put("mhtOrderNo", mhtOrderNo);
        fields.put("mhtOrderType", mhtOrderType);
        fields.put("mhtCurrencyType", mhtCurrencyType);
        fields.put("mhtOrderAmt", mhtOrderAmt);
        fields.put("mhtOrderDetail", mhtOrderDetail);
        fields.put("mhtOrderStartTime", mhtOrderStartTime);
        fields.put("notifyUrl", notifyUrl);
        fields.put("mhtCharset", mhtCharset);
        fields.put("payChannelType", payChannelType);
        StringBuilder text = new StringBuilder();
        for (String key : fields.keySet()) {
            String value = fields.get(key);
            if (value != null && value.length() > 0) {
                text.append(text.length() == 0 ? "" : "&").append(key).append('=').append(value);
            }
        }
        return text.toString();
    }
}
