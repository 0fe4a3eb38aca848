/*
 * Abstract SAX handler that downloads XML over HTTP or HTTPS and parses the response with itself
 * as the content handler. Subclasses supply the address through getUrl and fill result during the
 * SAX callbacks. fetchResult times the request with dacWatch and may move the query string into a
 * POST body. It unpacks gzip, can optionally buffer the body into rawXML, and always closes the
 * connection. When a transport failure occurs or getResultCode returns nonzero, it reports an
 * error record built by buildBaseInfo. The static appContext is shared by all handlers and feeds
 * both the timeout and this reporting.
 */
package com.zalnera.android.data.handler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.android.data.DACService;
import com.zalnera.android.data.account.Account;
import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.dac.DacBaseInfo;
import com.zalnera.android.data.dac.DacInterfaceInfo;
import com.zalnera.android.data.database.UUIDDatabaseHelper;
import com.zalnera.android.data.database.WAYDatabaseHelper;
import com.zalnera.android.data.model.DACWatch;
import com.zalnera.android.data.way.WAYGet;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.network.UnicomHttpUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.conn.ConnectTimeoutException;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseXmlHandler<Params, Result> extends DefaultHandler {
	/**
	 * When greater than zero, this value in seconds overrides both the 30-second default and the
	 * configured timeout.
	 */
	protected int timeoutSeconds;
	protected Params param;
	/**
	 * Passed to DACService.recordWatchDuration on every fetch; stays -1 unless a subclass assigns
	 * it.
	 */
	protected int dacId = -1;
	/**
	 * Each key is sent as an extra request header, using the string value stored under it.
	 */
	protected Bundle requestParams;

	public BaseXmlHandler(Params param) {
		this.param = param;
	}

	public Params getParam() {
		return this.param;
	}
	
	public String getRawXML() {
		return this.rawXML;
	}

	public Result getResult() {
		return result;
	}

	public void setParam(Params param) {
		this.param = param;
	}

	/**
	 * fetchResult never assigns this itself; it reads it back through getResult after parsing, so
	 * the SAX callbacks must set it.
	 */
	protected Result result;
	protected String url;
	protected String rawXML;
	/** The play handlers keep the answer's text (rawXML) for the media SDK. */
	protected boolean keepRawXML;
	protected DACWatch dacWatch = new DACWatch();
	
	/**
	 * Shared by every handler instance. While it is null the timeout stays at 30000 ms and no
	 * error report is sent.
	 */
	public static Context appContext;
	
	/**
	 * 自定义http error code
	 */
	protected int getResultCode(Result result) {
		// A value of 0 means success. Any other value makes the finally block of fetchResult
		// report the request, but only if no transport error code was already set.
		return 0;
	}

	public String getUrl() {
		return this.url;
	}

	protected String normalizeUrl(String url) {
		if (url == null) {
			url = "";
		} else if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		return url;
	}

	public Result execute() throws ParserConfigurationException, SAXException, IOException {
		return fetchResult();
	}

	public Result fetchResult() throws ParserConfigurationException,
			SAXException, IOException {
		// The watch is stopped in the finally block, so it is recorded even when the fetch fails.
		dacWatch.start();
		
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// as Android's parser does by default, so handlers see local names
		spf.setNamespaceAware(true);
		HttpURLConnection conn = null;
		URL httpUrl = null;
		InputStream httpIs = null;
		Result data = null;

		int httpCode = 0;
		int serverResponseCode = 0;
		// Example: a configured value of 20 gives 20000 ms, and timeoutSeconds of 8 then wins with
		// 8000 ms.
		int timeout = 30000;
		if (appContext != null) {
			timeout = ConfigUtil.getHttpTimeout(appContext) * 1000;
		}
		if (timeoutSeconds > 0) {
			timeout = timeoutSeconds * 1000;//将超时时间进行更新
		}
		
		long startTime = SystemClock.elapsedRealtime();
		String qurl = getUrl();  
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			// Do not resolve external entities where the parser allows turning them off
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}
			xr.setContentHandler(this);

			LogUtils.error("url:"+qurl);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				System.setProperty("http.keepAlive", "false");
			}
			
			httpUrl = new URL(qurl);
			boolean isPost = HttpUtils.shouldUsePost(httpUrl);
			String postData = null;
			if (isPost) {
				postData = httpUrl.getQuery();
				
				qurl = qurl.substring(0,qurl.indexOf("?"));
				
				httpUrl = new URL(qurl);
			}
			
			if (httpUrl.getProtocol().toLowerCase().equals("https")) {
				conn = HttpUtils.openHttpsConnection(httpUrl);
			} else {
				// Plain HTTP opens the connection from the possibly shortened qurl string, not
				// from httpUrl.
				conn = (HttpURLConnection)UnicomHttpUtil.openConnection(qurl, appContext);
			}
			
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);	
			
			//添加额外的header info
			if (requestParams != null) {
				for (String key : requestParams.keySet()) {
					String val = requestParams.getString(key);
					conn.addRequestProperty(key, val);
				}
			}
			
			if (isPost) {
				conn.setRequestMethod("POST");
			}
				
			// Output is enabled only for PUT or POST; this method itself sets POST only.
			boolean output = "PUT".equals(conn.getRequestMethod())
					|| "POST".equals(conn.getRequestMethod());
			conn.setDoOutput(output);
			
			
			conn.connect();
			// The body must be written and closed before getResponseCode, because that call
			// completes the request.
			if (isPost && postData != null) {
				conn.getOutputStream().write(postData.getBytes());
				conn.getOutputStream().flush();
				conn.getOutputStream().close();
			}
			serverResponseCode = conn.getResponseCode();
			// On any status other than 200, code 2 is set and null is returned. The finally block
			// still runs and reports.
			if (serverResponseCode != HttpURLConnection.HTTP_OK) {
				httpCode = 2;
				LogUtils.warn("conn.getResponseCode():" + conn.getResponseCode());
				return null;
			}
			httpIs = conn.getInputStream();
			
			String encoding = conn.getContentEncoding();
			if (!TextUtils.isEmpty(encoding)) {
				LogUtils.info("encoding:" + encoding);
				if (encoding.toLowerCase().contains("gzip")) {
					httpIs = new GZIPInputStream(httpIs); 
				}
			}

			// Only the play handlers buffer the body into rawXML. readLine drops line breaks, and
			// the text is re-encoded with the platform charset before parsing.
			if (keepRawXML) {
				BufferedReader reader = null;
				try {
					reader = new BufferedReader(new InputStreamReader(httpIs));
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					rawXML = sb.toString();
					httpIs = new ByteArrayInputStream(rawXML.getBytes());
				} catch (IOException e) {
					LogUtils.error(e.toString());
				} finally {
					if (reader != null) {
						reader.close();
					}
				}
			}
			
			
			// Parsing drives the SAX callbacks on this instance, which build result.
			xr.parse(new InputSource(httpIs));

			data = getResult();
		} catch (ParserConfigurationException ex) {
			httpCode = 3;
			throw ex;
		} catch (SAXException ex) {
			httpCode = 3;
			throw ex;
		} catch (SocketTimeoutException ex) {
			httpCode = 5;
			throw ex;
		} catch (ConnectTimeoutException ex) {
			httpCode = 5;
			throw ex;
		} catch (UnknownHostException e) {
			httpCode = 1;
			throw e;
		} finally {
			// Success here means only that getResult is non-null at this point.
			dacWatch.stop(getResult() != null);
			DACService.recordWatchDuration(dacId, dacWatch);

			// A transport code set above takes precedence over the subclass code.
			if (httpCode == 0) {
				httpCode = getResultCode(data);
			}

			// A report needs a context, a nonzero code and a connection that was at least opened.
			if (appContext != null && httpCode != 0 && conn != null) {
				
				long costTime = SystemClock.elapsedRealtime() - startTime;
				String host = null;
				try 
				{
					// The host name is replaced by its first resolved address. If resolution
					// fails, the name is kept, and it stays null if httpUrl was never built.
					host = httpUrl.getHost();
					InetAddress[] addrList = InetAddress.getAllByName(host);
					if(addrList != null && addrList.length > 0) {
						host = addrList[0].getHostAddress();
					}
				} 
				catch (Exception e1) 
				{
					LogUtils.error(e1.toString().trim());
				}
				
				try {
					DacInterfaceInfo dacInfo = new DacInterfaceInfo(buildBaseInfo(appContext));
					dacInfo.yTag = String.valueOf(httpCode);
					
					//冒号分隔
					String formatStr = "%s::%s::%s::%s::%s::%s::%s::%s::%s";//url::ll::pstatus::ip::x-cache::content-length::cc::expire::Date
					dacInfo.userInfo = String.format(formatStr, 
							qurl, 
							costTime+"", 
							serverResponseCode+"", 
							emptyIfNull(host), 
							emptyIfNull(conn.getHeaderField("X-Cache")), 
							conn.getContentLength()+"",
							emptyIfNull(conn.getHeaderField("Cache-Control")), 
							emptyIfNull(conn.getHeaderField("expires")), 
							emptyIfNull(conn.getHeaderField("date")));
					LogUtils.error("+++error resquest->"+dacInfo.userInfo);
					// Failures while building or sending the report are only logged, so they never
					// hide the original exception.
					DACService.create(appContext).report(dacInfo);
				} catch (Exception e) {
					LogUtils.error(e.getMessage());
				}
			} 

			// Cleanup errors are logged rather than thrown, so they cannot replace the result or
			// an exception already in flight.
			try {
				if (httpIs != null) {
					httpIs.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception ex) {
				LogUtils.error(qurl, ex);
			}
		}

		return data;
	}

	/**
	 * TextUtils.isEmpty covers both null and "", so the report fields never contain the text
	 * "null".
	 */
	private String emptyIfNull(String value) {
		String text = value;
		if(TextUtils.isEmpty(value)) {
			text = "";
		}
		return text;
	}

	/**
	 * Builds the client and device identity attached to error reports. The device is
	 * "MANUFACTURER|MODEL|DEVICE" and imeiOverride is "uuid|mac". clientVer falls back to "" when
	 * the package lookup fails, and d3Value is set only when a current WAYGet record exists.
	 */
	public static DacBaseInfo buildBaseInfo(Context context) {
		DacBaseInfo baseInfo = new DacBaseInfo();
		baseInfo.setInterfaceType(1);
		baseInfo.setInterfaceVer(1);
		baseInfo.setClientType(4);
		baseInfo.setImei(UUIDDatabaseHelper.getInstance(context).getUUID());
		baseInfo.imeiOverride = UUIDDatabaseHelper.getInstance(context).getUUID()+"|"+NetworkUtils.getMacAddress(context);
		// The distribution id is read from the static channel field of RequestHandler2.
		baseInfo.setDistributionId(RequestHandler2.channel);

		String clientVer = "";
		try {
			clientVer = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.error(e.toString().trim(), e);
		}
		baseInfo.setClientVer(clientVer);

		StringBuilder builder = new StringBuilder();
		builder.append(android.os.Build.MANUFACTURER).append("|");
		builder.append(android.os.Build.MODEL).append("|");
		builder.append(android.os.Build.DEVICE);

		baseInfo.setDevice(builder.toString());
		baseInfo.setSdkVer(android.os.Build.VERSION.SDK_INT);
		baseInfo.d1Status = Account.getLoginState(context);
		baseInfo.d2Value = AccountPreferences.getUsername(context);
		WAYGet way = WAYDatabaseHelper.getInstance(context).getCurrentGet();
		if (way != null)
			baseInfo.d3Value = way.iscool;
		return baseInfo;
	}
	
	/**
	 * Reads one byte at a time until end of stream, decodes with the platform default charset, and
	 * trims surrounding whitespace. The stream is left open for the caller to close.
	 */
	public static String readStream(InputStream httpIs) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int ch = 0;
		while ((ch = httpIs.read()) != -1) {
			bos.write(ch);
		}
		String text = bos.toString();
		return text.trim();
	}

}
