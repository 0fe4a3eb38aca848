/*
 * Sends one search as a JSON POST and turns the reply into a SearchResult2. The constructor keeps
 * the SearchParams and calls prepare() on it once. search() then serializes the params with
 * toString() as the request body, reads the whole response and passes it to parseResponse. Any
 * failure is logged and yields null, and the connection is disconnected either way.
 */
package com.zalnera.android.data.search;

import com.zalnera.android.data.handler.ResponseReader;
import com.zalnera.android.data.search.model.SearchResult2;
import com.zalnera.android.data.search.request.SearchParams;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.util.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchClient {

	private SearchParams searchParams;

	public SearchClient(SearchParams params) {
		searchParams = params;
		params.prepare();
	}

	private SearchResult2 parseResponse(String response) {
		SearchResult2 result = null;
		try {
			
			JSONObject json = new JSONObject(response);

			// getInt throws when errorCode is absent, and the JSONException is caught so null is
			// returned.
			int errorCode = json.getInt("errorCode");

			if (errorCode == 0) {
				JSONObject jsonResult = json.optJSONObject("result");
				result = SearchResult2.parse(jsonResult);
				result.isFilter = searchParams.isFilter();
				// the posted ids, or the posted category (a tap on the category bar): their filters show ticked
				result.idList = searchParams.getIds() != null ? (java.util.List<Integer>) searchParams.getIds()
						: java.util.Collections.singletonList(searchParams.getCategoryId());
			} else {
				// A non-zero code only logs the server message and returns null.
				LogUtils.error("search request message : "+json.getString("msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	public SearchResult2 search() {
		SearchResult2 result = null;
		HttpURLConnection connection = null;
		try {
			URL url = new URL("http://so.api.streaming.example/uniSearch.api");
			connection = HttpUtils.openConnection(url);
			// 30000 ms, that is 30 seconds, for both connecting and reading.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.connect();
			
			String postData = searchParams.toString();
			LogUtils.verbose(postData);
			
			connection.getOutputStream().write(postData.getBytes());
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			
			// For an HTTP error status getInputStream throws, so the outer catch logs it and null
			// is returned.
			InputStream in = connection.getInputStream();

			String response = ResponseReader.readString(in);
			
			result = parseResponse(response);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		return result;
	}
	

	
	
}
