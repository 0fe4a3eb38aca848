/*
 * Builds the task-service request url from TaskBaseParams and parses its JSON reply into a
 * TaskBean. buildUrl puts taskName in the path and username, type, token, format, from and version
 * in the query, and adds forbidden for getTask with a positive taskType. parseResult hands the
 * body to parseTaskBean, which URL-decodes the message and each result entry into TaskInfo
 * objects.
 */
package com.zalnera.android.data.handler.task;

import com.zalnera.android.data.comments.friend.BaseJsonHandler;
import com.zalnera.android.data.model.task.TaskBaseParams;
import com.zalnera.android.data.model.task.TaskBean;
import com.zalnera.android.data.model.task.TaskInfo;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListHadler extends BaseJsonHandler {

	protected TaskBean parseTaskBean(String json) throws JSONException {
		// Stays null when json is null or not a JSON object, since the bean is created only after
		// parsing succeeds; a failure inside the result loop instead returns the bean with the
		// tasks read so far.
		TaskBean taskBean = null;
		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				taskBean = new TaskBean();
				// A missing key becomes an empty string rather than null; present values are
				// URL-decoded.
				taskBean.name = jsonObject.has("message") ? URLDecoder.decode(jsonObject.optString("message")) : "";
				if (jsonObject.has("result")) {
					JSONArray array = jsonObject.getJSONArray("result");

					for (int i = 0; i < array.length(); i++) {
						TaskInfo taskInfo = new TaskInfo();
						// A non-object element fails this cast; the exception is caught below and
						// the loop stops.
						JSONObject object = (JSONObject) array.get(i);

						taskInfo.policyName = object.has("policyName") ? URLDecoder.decode(object.getString("policyName")) : "";
						taskInfo.policyCode = object.has("policyCode") ? URLDecoder.decode(object.getString("policyCode")) : "";
						taskInfo.policyDescribe = object.has("policyDescribe") ? URLDecoder.decode(object.getString("policyDescribe")) : "";
						taskInfo.taskType = object.has("taskType") ? URLDecoder.decode(object.getString("taskType")) : "";
						taskInfo.taskPicSmall = object.has("taskPicSmall") ? URLDecoder.decode(object.getString("taskPicSmall")) : "";
						taskInfo.taskPicBig = object.has("taskPicBig") ? URLDecoder.decode(object.getString("taskPicBig")) : "";
						taskInfo.taskTarget = object.has("taskTarget") ? URLDecoder.decode(object.getString("taskTarget")) : "";
						taskInfo.doTaskUrl = object.has("doTaskUrl") ? URLDecoder.decode(object.getString("doTaskUrl")) : "";
						taskInfo.status = object.has("status") ? URLDecoder.decode(object.getString("status")) : "";
						taskInfo.timeStamp = object.has("timeStamp") ? URLDecoder.decode(object.getString("timeStamp")) : "";
						// award is the one field copied without URL decoding.
						taskInfo.award = object.has("award") ? object.getString("award") : "";
						taskBean.taskInfos.add(taskInfo);
					}
				}

			} catch (Exception e) {
				LogUtils.error(e.getMessage());
			}

		}
		return taskBean;
	}

	@Override
	protected String buildUrl() {
		String url = null;
		try {
			// Only username is URL-encoded, so a name like a b becomes a+b, while the other values
			// are appended as they are; params must be a TaskBaseParams or each cast throws.
			url = new StringBuilder("https://api.tasks.example/otherTaskInfo/").append(((TaskBaseParams) params).taskName)
					.append("?username=").append(URLEncoder.encode(((TaskBaseParams) params).username, "UTF-8"))
					.append("&type=").append(((TaskBaseParams) params).taskId).append("&token=")
					.append(((TaskBaseParams) params).token).append("&format=").append(((TaskBaseParams) params).extra)
					.append("&from=").append(((TaskBaseParams) params).from).append("&version=")
					.append(((TaskBaseParams) params).version).toString();
			// Added only when taskName is exactly getTask and taskType is above zero; for example,
			// taskType 3 appends &forbidden=3.
			if (((TaskBaseParams) params).taskName.equals("getTask") && ((TaskBaseParams) params).taskType > 0) {

				url = new StringBuilder(url).append("&forbidden=").append(((TaskBaseParams) params).taskType).toString();
				// the url carries the user token, so it is not logged
				LogUtils.error("gettask: forbidden=" + ((TaskBaseParams) params).taskType);

			}
		} catch (UnsupportedEncodingException e) {
			// Encoding fails before url is assigned, so null is returned.
			LogUtils.error(e.getMessage());
		}
		return url;
	}

	@Override
	protected Object parseResult(String json) throws JSONException {
		return parseTaskBean(json);
	}

	protected TaskListHadler() {
		super(null);
	}

}
