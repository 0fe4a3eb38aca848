/*
 * Asks the passport service whether a login name is already taken and reads the XML reply into a
 * LoginNameResult. buildUrl URL-encodes the name, adds the login type found by getLoginType and a
 * fixed source, then appends the device id through DataCommon. The SAX callbacks collect text into
 * a shared buffer, which endElement maps to errorCode or message and then resets. The result and
 * buffer are created in the constructor, not per document.
 */
package com.zalnera.android.data.handler;

import android.text.TextUtils;

import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.LoginNameResult;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.PhoneUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LoginNameExistHandler extends RequestHandler2<String, LoginNameResult> {

	private StringBuffer buffer;

	private String pendingKey = "";
	private String deviceId = "";

	public LoginNameExistHandler(String deviceId, String loginname) {
		super(loginname);
		this.deviceId = deviceId;
		this.url = "https://api.passport.example/v3/query/loginname_exist.do";
		result = new LoginNameResult();
		buffer = new StringBuffer();
	}

	@Override
	public String buildUrl() {
		StringBuffer sb = new StringBuffer(url);
		String params = this.params;
		try {
			// If encoding fails, the raw name is left in params and only a log line is written.
			params = URLEncoder.encode(this.params, "UTF-8");
		} catch (Exception e) {
			LogUtils.error("email error!");
		}
		sb.append("?").append("username=").append(params).append("&")
				.append("logintype=").append(getLoginType(this.params)).append("&")
				.append("from=").append("aph");
		return DataCommon.addDeviceIdParams(sb.toString().trim(), deviceId);
	}

	/**
	 * The phone check runs first, so a value that passes it is never typed as mail; null or empty
	 * input returns null, which append writes as "null".
	 */
	public String getLoginType(String uname) {
		String loginType = null;
		if (!TextUtils.isEmpty(uname)) {
			if (PhoneUtil.isPhoneNum(uname)) {
				loginType = "mobilephoneno";
			} else if (uname.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
				loginType = "usermail";
			} else {
				loginType = "username";
			}
		}
		return loginType;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String tmpString = new String(ch, start, length);
		buffer.append(tmpString);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Whitespace-only text is ignored; the buffer is reset after every end tag, so a parent
		// element never sees its children's text.
		if (!(buffer.toString().trim()).equals("")) {
			// Tags are matched on qName exactly and case-sensitively.
			if (qName.equals("errorCode")) {
				result.setErrorCode(buffer.toString().trim());
			} else if (qName.equals("message")) {
				try {
					// The message arrives URL-encoded and is decoded as UTF-8; with the decoding
					// error caught, message stays unset.
					result.setMessage(URLDecoder.decode(buffer.toString().trim(), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					LogUtils.error(e.toString().trim(), e);
				}
			}
		}
		buffer = new StringBuffer();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

}
