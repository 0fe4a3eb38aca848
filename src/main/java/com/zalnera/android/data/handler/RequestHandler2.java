package com.zalnera.android.data.handler;

import android.content.Context;

import com.zalnera.android.data.dac.DacBaseInfo;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * SAX request base of the handlers that build their address from params: a subclass sets url or
 * overrides getUrl(), buildUrl() or getRequestUrl(); execute() downloads and parses it (through
 * BaseXmlHandler) and gives the result.
 */
public abstract class RequestHandler2<Params, Result> extends BaseXmlHandler<Params, Result> {
	/** the request's input (the same object as param) */
	protected Params params;
	protected int requestType;
	protected int mode;
	/** ms; 0 keeps the configured timeout */
	protected int timeout;

	protected static String channel = "";

	public RequestHandler2(Params params) {
		super(params);
		this.params = params;
	}

	/**
	 * Called once when the app starts: the context the requests use and the release channel.
	 */
	public static void init(Context context, String releaseChannel) {
		appContext = context.getApplicationContext();
		channel = releaseChannel == null ? "" : releaseChannel;
	}

	/** The app's base report info, for the records sent with a request. */
	public static DacBaseInfo getRequestParams(Context context) {
		return buildBaseInfo(context);
	}

	public static DacBaseInfo getInstance(Context context) {
		return getRequestParams(context);
	}

	public static DacBaseInfo from(Context context) {
		return getRequestParams(context);
	}

	public Params getParams() {
		return params;
	}

	@Override
	public String getUrl() {
		return buildUrl();
	}

	public String buildUrl() {
		return getRequestUrl();
	}

	public String getRequestUrl() {
		return url;
	}

	public Result execute() throws ParserConfigurationException, SAXException, IOException {
		if (timeout > 0) {
			timeoutSeconds = timeout / 1000;
		}
		return fetchResult();
	}
}
