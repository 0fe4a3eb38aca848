/*
 * Groups the user-center task helpers. Static calls forward task and password-reset requests to
 * DataService, and runTaskAsync queues a DoTaskRunnable that uses doTask. A lazily created
 * singleton, which holds no state of its own, offers text formatting and list filtering. Task
 * status strings drive several branches: resolveTaskTitle maps "-" to the do-task label, "0" to
 * the receive-reward label and "1" to award text, and filterTasks drops tasks with status "1".
 */
package com.zalnera.androidphone.ui.usercenter.task;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.model.task.DoTaskRequest;
import com.zalnera.android.data.model.task.DoTaskResponse;
import com.zalnera.android.data.model.task.RewardRequest;
import com.zalnera.android.data.model.task.RewardResponse;
import com.zalnera.android.data.model.task.TaskInfoResponse;
import com.zalnera.android.data.model.task.TaskPolicy;
import com.zalnera.android.data.model.task.UserTaskItem;
import com.zalnera.android.data.model.task.UserTaskList;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ThreadPool;
import com.zalnera.vas.gamecenter.R;

import java.util.ArrayList;

public class TaskHelper {

    private static TaskHelper instance;

    private TaskHelper() {}


    /**
     * Returns DataService's answer directly; DoTaskRunnable calls this on a pool thread, and a
     * null result there means nothing is reported.
     */
    public static DoTaskResponse doTask(Context context, DoTaskRequest req) {
        return DataService.get(context).getDoTaskMsg(req);
    }

    public static RewardResponse resetPassword(Context context, RewardRequest req) {
        return DataService.get(context).getResertPwdMsg(req);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static TaskHelper getInstance() {
        if (instance == null) {
            instance = new TaskHelper();
        }
        return instance;
    }

    /**
     * Wraps text in a font tag and lets Html.fromHtml turn it into a colored Spanned.
     */
    public Spanned colorText(String text, String color) {
        return Html.fromHtml("<font color=" + color + ">"
                + text + "</font>");
    }

    /**
     * Returns "" when context is null or the status is anything other than "-", "0" or "1";
     * statusInfo must not be null.
     */
    public String resolveTaskTitle(Context context, String statusInfo, String awardInfo) {
        String result = "";

        if (context != null) {
            if (statusInfo.equals("-")) {
                result = context.getString(R.string.do_task);
            }
            else if (statusInfo.equals("0")) {
                result = context.getString(R.string.task_receive_reward);
            }
            else if (statusInfo.equals("1")) {
                // Keeps the text before the character that precedes "ct": for "10pt+5ct" the 'c'
                // is at index 6, so "10pt+" is kept; if "ct" starts the string, substring(0, -1)
                // throws, the error is logged and awardInfo stays whole.
                if (awardInfo.contains("ct")) {
                    try {
                        awardInfo = awardInfo.substring(0, awardInfo.indexOf("ct") - 1);
                    } catch (Exception e) {
                        LogUtils.debug(e.getMessage() );
                    }
                }

                // "pt" is swapped for the localized point label, so "10pt+" becomes "10" plus that
                // label plus "+".
                if (awardInfo.contains("pt")) {
                    result = awardInfo.replace("pt", context.getString(R.string.task_award_point));
                }
                else {
                    result = awardInfo;
                }
            }
        }
        return result;
    }

    public static String formatAwardTips(Context context, String award) {
        String desp = context.getString(R.string.task_award_tips) + " ";

        // Both "+" and "￥" act as separators after this swap, so one split handles either form.
        award = award.replace("+", "￥");
        String[] datas = award.split("￥");
        for (int i=0; i<datas.length; i++) {
            // For "<point label>:20+vip:7" the pieces give "20" plus unit plus point label, then
            // "7" plus day label plus "vip", each followed by two spaces; pieces that match
            // neither branch are dropped.
            if (datas[i].contains(context.getString(R.string.task_award_point))) {
                desp += datas[i].replace(context.getString(R.string.task_award_point) + ":", "")
                        + context.getString(R.string.task_award_unit) + context.getString(R.string.task_award_point)
                        + "  ";
            } else if (datas[i].contains("vip:")) {
                desp += datas[i].replace("vip:", "")
                        + context.getString(R.string.cn_day) + "vip  ";
            }
        }

        return desp;
    }

    public void release() {
    }

    /**
     * The codes (task_category) of the list's tasks whose reward is not taken yet (state other than
     * "1"): the pending-task keys that the personal info screen shows as tips.
     */
    public ArrayList<String> transTask2JsonStringList(UserTaskList list) {
        ArrayList<String> result = new ArrayList<String>();
        if (list != null && list.task != null) {
            for (UserTaskItem item : list.task) {
                // Null items and items without a category are skipped; duplicate categories are
                // kept in list order.
                if (item != null && item.task_category != null && !"1".equals(item.assignment_state)) {
                    result.add(item.task_category);
                }
            }
        }
        return result;
    }

    /**
     * Collects names of tasks still to do (status "-") whose policy is one of the two once
     * policies; resp and resp.policies must be non-null, and every non-null task needs a status
     * and a policy.
     */
    public ArrayList<String> getOnceTaskNames(TaskInfoResponse resp) {
        ArrayList<String> result = new ArrayList<String>();

        for (TaskPolicy task : resp.policies) {
            if (task != null) {
                if (task.status.equals("-")) {
                    // only once tasks
                    if (task.policy.equals("once_fresh") || task.policy.equals("once_security")) {
                        result.add(task.name);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Keeps tasks whose policy is neither argument and whose status is not "1", in input order;
     * null input gives an empty list.
     */
    public <T extends TaskPolicy> ArrayList<T> filterTasks(String taskPolicy1, String taskPolicy2, ArrayList<T> datas) {
        ArrayList<T> tasks = new ArrayList<T>();
        if (datas != null) {
            for (T task : datas) {
                if (task != null) {
                    if (!task.policy.equals(taskPolicy1)
                            && !task.policy.equals(taskPolicy2)
                            && !task.status.equals("1")) {
                        tasks.add(task);
                    }
                }
            }
        }
        return tasks;
    }

    /**
     * Unlike filterTasks, this ignores status and keeps every task of the given policy.
     */
    public <T extends TaskPolicy> ArrayList<T> filterByType(String taskPolicy, ArrayList<T> datas) {
        ArrayList<T> tasks = new ArrayList<T>();
        if (datas != null) {
            for (T task : datas) {
                if (task != null) {
                    if (task.policy.equals(taskPolicy)) {
                        tasks.add(task);
                    }
                }
            }
        }
        return tasks;
    }

    /**
     * Returns at once; the callback fires later on the main thread, and only if the request
     * succeeds.
     */
    public static void runTaskAsync(Context context, String taskCode, TaskFinishCallback callback) {
        DoTaskRunnable runnable = new DoTaskRunnable(context, taskCode, callback);
        ThreadPool.add(runnable);
    }
}
