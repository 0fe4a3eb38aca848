/*
 * Uploads one local video in fixed stages: an init call that returns an upload id and URL, a
 * multipart POST of the file with progress reports, a video_update call, and a commit call. Each
 * stage reports a status through reportStatus, and upload() uses a saved status to resume at the
 * matching stage. The inherited stopRequested flag is shared state: upload() sets it to true, and
 * every stage throws InterruptedException once it reads false. Request bodies use a fixed content
 * length, so the byte counts computed in doUpload must match exactly what is written.
 */
package com.zalnera.android.upload.ugc;

import android.accounts.NetworkErrorException;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.BaseLocalModel;
import com.zalnera.android.network.HttpUtils;
import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.upload.UploadStatus;
import com.zalnera.android.util.DeviceInfo;
import com.zalnera.android.util.LogUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class UgcUploadService extends AbstractUploadService {


	public UgcUploadService() {
		super("com.zalnera.androidphone.upload_service.ugc");
	}

	/**
	 * Counts each field as one boundary plus its header and value bytes, mirroring the write loop
	 * in doUpload. For example, two fields of 50 bytes each with a 40-byte boundary give 180.
	 */
	private long sumFieldsLength(Map<String, String> params, long boundaryBytesCount) {
		long sum = 0;
		if (params != null && !params.isEmpty()) {
			for (String key : params.keySet()) {
				sum += boundaryBytesCount;
				String value = params.get(key);
				byte[] formFieldValueBytes = formFieldBytes(key, value);
				sum += formFieldValueBytes.length;
			}
		}
		return sum;
	}

	/**
	 * The same string goes into the Content-Type header and into every boundary line of the body.
	 */
	private String createBoundary(){
		StringBuilder sb = new StringBuilder();
		sb.append("---------------------------").append(System.currentTimeMillis());
		return sb.toString();
	}

	/**
	 * Lines are joined with their line breaks dropped. A null stream, such as a missing error
	 * stream, makes the reader constructor throw inside the try, so the result is an empty string.
	 */
	private String readStream(InputStream in) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			String line;
			reader = new BufferedReader(new InputStreamReader(in));
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
	
	private String buildRequestUrl(String basePath,Bundle params){
		if(params == null){
			params = new Bundle();
		}
		params.putString("from", "aph");
		params.putString("format", "json");
		try {
			params.putString("version", DeviceInfo.getAppVersionName(this));
			params.putString("username", URLEncoder.encode(AccountPreferences.getUsername(this), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.putString("token", AccountPreferences.getLoginToken(this));
		if(!basePath.contains("?")){
			basePath = new StringBuilder(basePath).append("?").toString();
		}
		return basePath.endsWith("?") ? new StringBuilder(basePath).append(HttpUtils.generateQuery(params, false)).toString()
			: new StringBuilder(basePath).append("&").append(HttpUtils.generateQuery(params, false)).toString();	
	}

	/**
	 * length is the file size, not the body length; the body length is fixed later with
	 * setFixedLengthStreamingMode.
	 */
	private HttpURLConnection openUploadConnection(String route, String method,String boundary, long length) throws IOException{
		HttpURLConnection conn = (HttpURLConnection) new URL(
				route).openConnection();
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod(method);
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setRequestProperty("ENCTYPE", "multipart/form-data");
		conn.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=" + boundary);
		conn.setRequestProperty("Content-Range", "bytes 0 - " + length + "/"
				+ length);
		return conn;
	}

	/**
	 * Writes the file part of the multipart body and reports the upload progress.
	 */
	private void writeFileContent(final UploadRequest uploadRequest, OutputStream requestStream, byte[] boundaryBytes)throws IOException, FileNotFoundException, InterruptedException {
		// Boundary and file part header go first, then the raw file bytes, matching the length
		// counted in doUpload.
		requestStream.write(boundaryBytes, 0, boundaryBytes.length);
		byte[] fileHeaderBytes = fileHeaderBytes(uploadRequest);
		requestStream.write(fileHeaderBytes, 0, fileHeaderBytes.length);
		InputStream fileStream = new FileInputStream(uploadRequest.getFilePath());
		byte[] buff = new byte[4168];
		try {
			long uploadTotal = 0;
			int bytesRead = 0;
			while ((bytesRead = fileStream.read(buff, 0, buff.length)) > 0) {
				// The flag is checked after each read and before its write, so a stop leaves the
				// body shorter than the declared length.
				if(!this.stopRequested){//用户请求停止，破坏，线程状态检查显示，终止上传。
					throw new InterruptedException();
				}
				requestStream.write(buff, 0, bytesRead);
				uploadTotal += bytesRead;
				uploadRequest.setUploadedSize(uploadTotal);
				// For example, 250 of 1000 bytes gives 25; with a crop percent above 0 the range
				// is 50 to 100, giving 50 + 12.5 = 62. The value is capped at 99, so only
				// saveInfoToChang sets 100.
				float progress = uploadTotal * 1.0f / uploadRequest.getSize() * 100f;
				if(uploadRequest.getCropPercent() > 0 ){
					progress = 50f + (uploadTotal * 1.0f / uploadRequest.getSize()) / 2f * 100f;
				}
				if (progress >= 100f)
					progress = 99f;
				uploadRequest.setUploadProgress((int)progress);
				reportStatus(this, uploadRequest, UploadStatus.IN_PROGRESS, "", true);
			}
			LogUtils.error("jdoe ugc upload over :" + uploadRequest.getUploadedSize() + "/" + uploadRequest.getSize());
		}finally{
			try {
				if (fileStream != null) {
					fileStream.close();
				}
			} catch (Exception e) {
				LogUtils.error("jdoe ugc uploadFiles is close error: " + e);
			}
		}
	}
	
	private void doUpload(UploadRequest uploadRequest,Map<String, String> formFieldParams, Map<String, String> requestCookiesParams) throws Exception {
		// Bails out before any network work if stopping was requested.
		if(!this.stopRequested){//线程状态检查显示，终止上传。
			throw new InterruptedException();
		}
		String boundary = createBoundary();
		byte[] boundaryBytes = boundaryBytes(boundary);
		OutputStream requestStream = null;
		InputStream responseStream = null;
		HttpURLConnection conn = null;
		try {
			long uploadContentLength = 0;
			// Must equal every byte written below, in the same order: form fields, file boundary,
			// file header, file bytes, closing boundary.
			long contentLength = sumFieldsLength(formFieldParams, boundaryBytes.length)
					+ uploadRequest.getSize() + boundaryBytes.length
					+ fileHeaderBytes(uploadRequest).length
					+ closingBoundaryBytes(boundary).length;
			uploadContentLength = contentLength;
			// The length is later cast to int, so anything above Integer.MAX_VALUE is refused
			// here.
			if (uploadContentLength > Integer.MAX_VALUE) {
				throw new IOException(
						"You need Android API version 19 or newer to upload more than 2GB in a single request ");
			}
			
			Bundle params = new Bundle();
			params.putString("uploadid", uploadRequest.getUploadId());
			params.putString("type", URLEncoder.encode("video/mp4", "UTF-8"));
			params.putString("size", uploadRequest.getSize() + "");
			params.putString("lastmodifiedtime", uploadRequest.getLastModifyTime() + "");
			String uploadFilePath = uploadRequest.getFilePath();
			// Sends only the last path segment, URL-encoded, e.g. "/sdcard/a b.mp4" becomes
			// "a+b.mp4"; a path without "/" or ending in "/" is encoded whole.
			if (uploadFilePath.contains("/") && !uploadFilePath.endsWith("/")) {
				uploadFilePath = URLEncoder.encode(uploadFilePath.substring(uploadFilePath.lastIndexOf("/") + 1), "UTF-8");
			}else{
				uploadFilePath = URLEncoder.encode(uploadFilePath, "UTF-8");
			}
			params.putString("filename", uploadFilePath);
			params.putString("cp", "UGC");

			String routeUrl = buildRequestUrl(uploadRequest.getUploadURL(), params);
			LogUtils.error("jdoe ugc upload :  upload to ->" + routeUrl);

			conn = openUploadConnection(routeUrl, "POST", boundary,uploadRequest.getSize());

			// Entries are sent as request headers, not as a Cookie header.
			if (requestCookiesParams != null && !requestCookiesParams.isEmpty()) {
				for (String key : requestCookiesParams.keySet()) {
					String value = requestCookiesParams.get(key);
					conn.setRequestProperty(key, value);
				}
			}

			// Safe to cast because of the size check above.
			conn.setFixedLengthStreamingMode((int) contentLength);
			
			requestStream = conn.getOutputStream();
			
			if (formFieldParams != null && !formFieldParams.isEmpty()) {
				for (String key : formFieldParams.keySet()) {
					requestStream.write(boundaryBytes, 0, boundaryBytes.length);
					byte[] formFieldBytes = formFieldBytes(key, formFieldParams.get(key));
					requestStream.write(formFieldBytes, 0, formFieldBytes.length);
				}
			}
			LogUtils.error("jdoe ugc upload : ready to uploadFiles ->");
			writeFileContent(uploadRequest, requestStream, boundaryBytes);
			byte[] closingBoundaryBytes = closingBoundaryBytes(boundary);
			requestStream.write(closingBoundaryBytes, 0, closingBoundaryBytes.length);
			String responseString = "";
			int code = conn.getResponseCode();
			// Any 2xx code counts as success; otherwise the error stream body becomes the ERROR
			// message.
			if (code / 100 == 2) {
				responseStream = conn.getInputStream();
			} else {
				responseStream = conn.getErrorStream();
			}
			responseString = readStream(responseStream);
			LogUtils.error("jdoe ugc upload : response is -> " + responseString + " ;and code is :" + code);
			if (code / 100 == 2) {
				reportStatus(this, uploadRequest, UploadStatus.ON_SAVED, "");
				// The later stages run in the same call, so a failure there propagates out of
				// doUpload after ON_SAVED was reported.
				updateVideoInfo(uploadRequest);
				saveInfoToChang(uploadRequest);
			} else {
				reportStatus(this, uploadRequest, UploadStatus.ERROR, new Exception(responseString));
			}
		} finally {
			// Each close step is guarded separately, so one failure does not skip the others.
			if(requestStream != null){
				try {
					requestStream.flush();
					requestStream.close();
				} catch (Exception e) {
					LogUtils.error("jdoe ugc upload, close requestStream ->" + e);
				}
			}
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (Exception e) {
					LogUtils.error("jdoe ugc upload, close responseStream ->" + e);
				}
			}
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception e) {
					LogUtils.error("jdoe ugc upload, close conn ->" + e);
				}
			}
		}
	}

	/**
	 * The leading CRLF ends the previous part, so the first boundary also begins with a blank
	 * line. The same getBytes result is both counted and written.
	 */
	private byte[] boundaryBytes(String boundary)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("\r\n").append("--").append(boundary).append("\r\n");
		return sb.toString().getBytes();
	}
	
	/**
	 * The field name and the filename "blob" are fixed, whatever the request.
	 */
	private byte[] fileHeaderBytes(UploadRequest request)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Content-Disposition: form-data; name=\"").append("fileToUpload").append("\"; filename=\"").append("blob").append("\"").append("\r\n");
		sb.append("Content-Type: application/octet-stream").append("\r\n").append("\r\n");
		return sb.toString().getBytes();
	}
	
	private byte[] closingBoundaryBytes(String boundary)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("\r\n").append("--").append(boundary).append("--").append("\r\n");
		return sb.toString().getBytes();
	}
	
	private byte[] formFieldBytes(String fieldName, String fieldValue)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Content-Disposition: form-data; name=\"").append(fieldName).append("\"").append("\r\n").append("\r\n").append(fieldValue);
		return sb.toString().getBytes();
	}

	/**
	 * A null response throws TimeoutException and empty data throws IllegalStateException.
	 * parseReuslt throws unless errorCode is 0, and getString throws if either key is missing. The
	 * id and URL stored on the request drive the resume branch in upload().
	 */
	private void initUpload(UploadRequest uploadRequest) throws TimeoutException,JSONException {
		BaseLocalModel response = HttpUtils.httpPost(buildRequestUrl("https://ugc.api.video.example/init_upload",null), null);
		String uploadID = "";
		String uploadUrl = "";
		if(response == null){
			throw new TimeoutException("do upload init time out");
		}
		if (TextUtils.isEmpty(response.getData())) {
			throw new IllegalStateException("do upload init , but respone is null");
		}
		JSONObject json = new JSONObject(parseReuslt(response.getData()));
		uploadID = json.getString("uploadID");
		uploadUrl = json.getString("html5UploadUrl");
		if (TextUtils.isEmpty(uploadID) || TextUtils.isEmpty(uploadUrl)) {
			throw new IllegalStateException("do upload init , but respone uploadid or uploadUrl is null");
		}
		LogUtils.error("jdoe ugc upload init->" + response.getData());
		uploadRequest.setUploadId(uploadID);
		uploadRequest.setUploadURL(uploadUrl);
	}

	private void updateVideoInfo(UploadRequest request) throws NetworkErrorException, InterruptedException {
		// Bails out if stopping was requested.
		if(!this.stopRequested){//线程状态检查显示，终止上传。
			throw new InterruptedException();
		}
		Bundle params = new Bundle();
		params.putString("uploadID", request.getUploadId());
		try {
			String uploadFilePath = request.getFilePath();
			if (uploadFilePath.contains("/") && !uploadFilePath.endsWith("/")) {
				uploadFilePath = URLEncoder.encode(uploadFilePath.substring(uploadFilePath.lastIndexOf("/") + 1), "UTF-8");
			}else{
				uploadFilePath = URLEncoder.encode(uploadFilePath, "UTF-8");
			}
			params.putString("title", uploadFilePath);
		} catch (Exception e) {
			LogUtils.error("jdoe updateUploadInfo encoding error " + e);
		}
		// params is reused on every try; buildRequestUrl overwrites the same keys, so each attempt
		// sends the same query.
		params.putString("CataID", "939");
		int i = 0;
		// Up to three attempts. A null or empty response, a JSON error or a non-zero errorCode
		// each use one attempt; success reports SAVED_INFO and returns, and exhausting the
		// attempts throws NetworkErrorException.
		while (i < 3) {
			BaseLocalModel response = HttpUtils.httpPost(buildRequestUrl("https://ugc.api.video.example/video_update", params), null);
			if (response == null || TextUtils.isEmpty(response.getData())) {
				i++;
				LogUtils.error("jdoe do video_update , but respone is null, this is try ->" + i);
				continue;
			}
			LogUtils.error("jdoe ugc upload : video_update ->" + response.getData());
			try {
				JSONObject json = new JSONObject(response.getData());
				int code = json.getInt("errorCode");
				if (code == 0) {
					reportStatus(this, request, UploadStatus.SAVED_INFO, "");
					return;
				}
			} catch (Exception e) {
				LogUtils.error("jdoe ugc upload : video_update json error -> " + e);
			}
			i++;
		}
		throw new NetworkErrorException("upload_update error");
	}

	/**
	 * Bails out if stopping was requested.
	 */
	private void saveInfoToChang(UploadRequest request) throws NetworkErrorException, InterruptedException {
		if(!this.stopRequested){	
			throw new InterruptedException();
		}
		
		Bundle params = new Bundle();
		params.putString("title", request.getNickName());
		params.putString("platform", "aph");
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("cobratoken", AccountPreferences.getLoginToken(this));
		// The commit address is built from the request's area id and upload id, and the login
		// token goes in a cobratoken header.
		String addr = "https://api.share.video.example/api/cimmit_video/" + request.getAreaId() + "/" + request.getUploadId();
		int i = 0;
		// Same three-attempt pattern as updateVideoInfo. Only a status of "1" counts as success:
		// it sets the end time and progress 100 and reports COMPLETED.
		while (i < 3) {
			BaseLocalModel response = HttpUtils.httpGet(buildRequestUrl(addr,params), "", headers);
			if (response == null || TextUtils.isEmpty(response.getData())) {
				i++;
				LogUtils.error("jdoe do saveInfoToChang , but respone is null, this is try ->" + i);
				continue;
			}
			LogUtils.error("jdoe ugc upload : saveInfoToChang ->"+ response.getData());
			try {
				JSONObject json = new JSONObject(response.getData());
				String status = json.getString("status");
				if ("1".equals(status)) {
					request.setEndTime(System.currentTimeMillis());
					request.setUploadProgress(100);
					reportStatus(this, request, UploadStatus.COMPLETED, "");
					return;
				}
			} catch (Exception e) {
				LogUtils.error("jdoe ugc upload : saveInfoToChang json error -> "+ e);
			}
			i++;
		}
		throw new NetworkErrorException("upload_update error");
	}

	@Override
	protected void upload(UploadRequest request) throws Exception {
		// A null request is reported as ERROR and nothing else runs.
		if (request == null) {
			reportStatus(this, request, UploadStatus.ERROR, "the upload file is empty");
			return;
		}
		// Every stage checks this flag and proceeds only while it is true.
		this.stopRequested = true;
		// No upload id means the request was never initialised, so the full sequence runs from
		// init.
		if (TextUtils.isEmpty(request.getUploadId())) {
			request.setStartTime(System.currentTimeMillis());
			reportStatus(this, request, UploadStatus.START, "");
			initUpload(request);
			reportStatus(this, request, UploadStatus.INITED, "");
			doUpload(request, null, null);
		} else {
			int status = request.getUploadStatus();
			// Clears the ERROR and CANCEL bits to recover the stage, e.g. 0xFFF2 & ~0xFF00 = 0xF2,
			// IN_PROGRESS. doUpload then resends the file from byte 0. Statuses not listed here,
			// such as START or COMPLETED, do nothing.
			if ((UploadStatus.ERROR.getCode() & status) > 0) {
				status &= ~UploadStatus.ERROR.getCode();
			}
			if ((UploadStatus.CANCEL.getCode() & status) > 0) {
				status &= ~UploadStatus.CANCEL.getCode();
			}
			if (status == UploadStatus.INITED.getCode()) {
				doUpload(request, null, null);
			} else if (status == UploadStatus.IN_PROGRESS.getCode()) {
				doUpload(request, null, null);
			} else if (status == UploadStatus.ON_SAVED.getCode()) {
				updateVideoInfo(request);
				saveInfoToChang(request);
			} else if (status == UploadStatus.SAVED_INFO.getCode()) {
				saveInfoToChang(request);
			}
		}
	}
	
	/**
	 * A missing errorCode defaults to -1 and throws. On success returns the "result" string, or an
	 * empty string when that key is absent.
	 */
	public String parseReuslt(String result) throws JSONException {
		JSONObject json = new JSONObject(result);
		int code = json.optInt("errorCode", -1);
		if (code != 0) {
			throw new JSONException(json.optString("message"));
		}
		return json.optString("result");
	}
}
