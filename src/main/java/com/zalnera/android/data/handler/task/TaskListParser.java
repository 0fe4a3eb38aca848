/*
 * Requests one otherTaskInfo action and turns the JSON reply into a TaskInfoResponse. buildUrl
 * assembles the query from the TaskInfoRequest held in params. parseResponse hands the body to
 * parseTaskList, which reads each entry of the result array into a UserTaskItem. It then copies
 * those values onto a second set of field names and adds the same item object to both the policies
 * list and the task list.
 */
package com.zalnera.android.data.handler.task;

import com.zalnera.android.data.model.task.TaskInfoRequest;
import com.zalnera.android.data.model.task.TaskInfoResponse;
import com.zalnera.android.data.model.task.UserTaskItem;
import com.zalnera.android.data.request.FriendHttpTask;
import com.zalnera.android.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskListParser extends FriendHttpTask {

    public TaskListParser(TaskInfoRequest c) {
        super(c);
    }

    @Override
    protected String buildUrl() {
        // The URL stays null if UTF-8 encoding throws, so the caller then receives a null URL.
        String url = null;
        try {
            // The action becomes a path segment, so action "getTask" gives
            // ".../otherTaskInfo/getTask?username=...". Only the username is percent-encoded.
            url = "https://growth.api.example/otherTaskInfo/"
                    + ((TaskInfoRequest) params).action + "?username="
                    + URLEncoder.encode(((TaskInfoRequest) params).username, "UTF-8")
                    + "&type=" + ((TaskInfoRequest) params).type + "&token=" + ((TaskInfoRequest) params).token
                    + "&format=" + ((TaskInfoRequest) params).format + "&from=" + ((TaskInfoRequest) params).from
                    + "&version=" + ((TaskInfoRequest) params).version;

            // The forbidden parameter is appended only for the getTask action and only when its
            // value is positive. A zero or negative value is left off the URL.
            if (((TaskInfoRequest) params).action.equals("getTask") && ((TaskInfoRequest) params).forbidden > 0) {
                url = url+"&forbidden=" + ((TaskInfoRequest) params).forbidden;
                LogUtils.error("gettask forbidden:" + ((TaskInfoRequest) params).forbidden);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.debug(e.getMessage());
        }
        return url;
    }

    @Override
    protected Object parseResponse(String s) throws JSONException {
        return parseTaskList(s);
    }

    protected TaskInfoResponse parseTaskList(String s) throws JSONException {
        // The response stays null when s is null, so callers must handle a null response as well
        // as one with empty lists.
        TaskInfoResponse response = null;
        if (s != null) {
            try {
                // If s is not a JSON object, the response stays null. A failure after this point
                // is caught and logged, and the partly filled response is still returned with the
                // items added before the failing entry.
                JSONObject obj = new JSONObject(s);
                response = new TaskInfoResponse();
                // A missing message becomes an empty string, not null. Each item field below
                // follows the same has-then-decode-else-empty pattern.
                response.message = obj.has("message") ? URLDecoder.decode(obj
                        .optString("message")) : "";
                if (obj.has("result")) {
                    // getJSONArray throws when result is present but not an array. The catch below
                    // then ends parsing with empty lists.
                    JSONArray array = obj.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        UserTaskItem policy = new UserTaskItem();
                        // The cast expects every array entry to be an object. Any other entry
                        // throws a ClassCastException, which is also caught below and stops the
                        // loop.
                        JSONObject json = (JSONObject) array.get(i);
                        policy.policyName = json.has("policyName") ? URLDecoder
                                .decode(json.getString("policyName")) : "";
                                policy.policyCode = json.has("policyCode") ? URLDecoder
                                        .decode(json.getString("policyCode")) : "";
                                        policy.policyDescribe = json.has("policyDescribe") ? URLDecoder
                                                .decode(json.getString("policyDescribe")) : "";
                                                policy.taskType = json.has("taskType") ? URLDecoder.decode(json
                                                        .getString("taskType")) : "";
                                                        policy.taskPicSmall = json.has("taskPicSmall") ? URLDecoder
                                                                .decode(json.getString("taskPicSmall")) : "";
                                                                policy.taskPicBig = json.has("taskPicBig") ? URLDecoder
                                                                        .decode(json.getString("taskPicBig")) : "";
                                                                        policy.taskTarget = json.has("taskTarget") ? URLDecoder
                                                                                .decode(json.getString("taskTarget")) : "";
                                                                                policy.doTaskUrl = json.has("doTaskUrl") ? URLDecoder
                                                                                        .decode(json.getString("doTaskUrl")) : "";
                                                                                        policy.status = json.has("status") ? URLDecoder.decode(json
                                                                                                .getString("status")) : "";
                                                                                                policy.timeStamp = json.has("timeStamp") ? URLDecoder
                                                                                                        .decode(json.getString("timeStamp")) : "";
                                                                                                        // award is the only item field taken without URL
                                                                                                        // decoding.
                                                                                                        policy.award = json.has("award") ? json
                                                                                                                .getString("award") : "";
                                                                                                                // The item is added before its alias fields are set.
                                                                                                                // Because the list holds the same object, the
                                                                                                                // aliases still appear on it.
                                                                                                                response.policies.add(policy);
                        // the task list screen reads the task under these names
                        policy.title = policy.name = policy.task_title = policy.policyName;
                        policy.description = policy.task_description = policy.policyDescribe;
                        policy.iconUrl = policy.task_logo = policy.taskPicSmall;
                        policy.policy = policy.taskType;
                        // The category alias takes policyCode, not taskType.
                        policy.task_category = policy.policyCode;
                        policy.assignment_state = policy.status;
                        policy.assignment_award = policy.award;
                        // task and policies hold the same UserTaskItem instances, so a change made
                        // through one list shows in the other.
                        response.task.add(policy);
                    }
                }
            } catch (Exception e) {
                LogUtils.debug(e.getMessage());
            }
        }
        return response;
    }

}
