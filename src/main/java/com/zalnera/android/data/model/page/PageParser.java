/*
 * Turns a response string into a PageResult through ItemParser.parsePage, stamping the response
 * code and message onto it. With no "page" object the whole string is parsed; with one, only a
 * code of 200 parses it. Empty input, a non-200 wrapped page, a null parse result or any exception
 * gives null, and exceptions are logged.
 */
package com.zalnera.android.data.model.page;

import android.ppmedia.util.LogUtils;
import android.text.TextUtils;

import org.json.JSONObject;

public class PageParser {
  private ItemParser itemParser;
  public PageParser(){
    itemParser = new ItemParser();
  }
  public PageResult parse(String content){
    PageResult lists = null;
    if (!TextUtils.isEmpty(content)) {
      new PageResult();
      try {
        JSONObject json = new JSONObject(content);
        if (json != null) {
          int code = json.optInt("code");
          String message = json.optString("msg");
          JSONObject child = json.optJSONObject("page");
          PageResult page = null;
          if (null == child) {
            page = itemParser.parsePage(content);
          } else {
            if (code == 200) { // 成功
              page = itemParser.parsePage(child.toString());
            }
          }
          if (null != page) {
            page.setErrorCode(code);
            page.setMessage(message);
            lists = page;
          }
        }
      } catch (Exception e) {
        LogUtils.error(e.getMessage());
      }
    }
    return lists;
  }
}
