/*
 * Starts shares and reports their outcome. shareWithRecord can send a share report first, then
 * registers the task with ShareTaskManager and opens ShareAssitActivity with the task id.
 * showResultToast and getShareTargetName turn targets and result codes into text.
 */
package com.zalnera.androidphone.ui.share;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalnera.android.data.report.ShareReporter;
import com.zalnera.vas.gamecenter.R;

public class ShareUtils {

    /**
     * Any code not listed, including 12, falls back to the generic failure message.
     */
    private static int getFailMessageRes(int code) {
        int res = R.string.share_fail;
        if (code == 200) {
            res = R.string.share_success;
        } else if (code == 0) {
            res = R.string.cancel;
        } else if (code == 2) {
            res = R.string.share_login_fail;
        } else if (code == 3) {
            res = R.string.share_token_expired;
        } else if (code == 4) {
            res = R.string.share_repeat_published;
        } else if (code == 5) {
            res = R.string.share_frequently_published;
        } else if (code == 9) {
            res = R.string.share_junk_information;
        } else if (code == 10) {
            res = R.string.weixin_unavailable;
        }

        return res;
    }

    public static String getShareTargetName(Context context, int shareTo) {
        int res = R.string.unknow;
        // Target 5 and any other unlisted target get the unknown name.
        switch (shareTo) {
            case 0:
                res = R.string.share_weixin;
                break;
            case 1:
                res = R.string.weixin_to_timeline;
                break;
            case 2:
                res = R.string.share_sina;
                break;
            case 3:
                res = R.string.share_renren;
                break;
            case 4:
                res = R.string.share_tencent;
                break;
            case 6:
                res = R.string.share_qq;
                break;
            case 7:
                res = R.string.share_qzone;
                break;
            default:
                break;
        }
        return context.getString(res);
    }

    public static void showResultToast(Context context, int shareTo, int code) {
        // 微信只提示这两种结果
        if (shareTo == 0 || shareTo == 1) {
            if (code != 10 && code != 12) {
                return;
            }
        }
        // Cancel (0) and login failure (2) never show a toast for any target.
        if (code != 0 && code != 2) {
            Toast.makeText(context, getFailMessageRes(code), Toast.LENGTH_SHORT).show();
        }
    }

    private static void recordShare(Context context, int shareTo, ShareContent shareData) {
        // Zero means no value and is sent as null, and a video id of 0 is treated the same way.
        int shareWhere = 0;
        long vid = 0;
        if (shareData.getVideoInfo() != null) {
            vid = shareData.getVideoInfo().videoId;
        }
        // Only targets 0, 1, 2, 6 and 7 have a report channel, and Renren (3) and Tencent (4) get
        // none; for example, target 6 gives channel 4.
        switch (shareTo) {
            case 0:
                shareWhere = 1;
                break;
            case 1:
                shareWhere = 2;
                break;
            case 2:
                shareWhere = 3;
                break;
            case 6:
                shareWhere = 4;
                break;
            case 7:
                shareWhere = 5;
                break;
            default:
                break;
        }
        ShareReporter instance = new ShareReporter(context);
        instance.sendShareAsync(instance.buildShareParams(vid > 0 ? String.valueOf(vid) : null, shareWhere > 0 ? String.valueOf(shareWhere) : null, shareData.getBody(), shareData.getLinkUrl()));
    }

    public static void startShareAssist(Context context, int shareTo, ShareContent shareData, ShareCallback callback) {
        // The intent carries only the task id; the content and callback stay in ShareTaskManager
        // until the task is run or removed.
        long taskId = ShareTaskManager.getInstance(context).addTask(shareTo, shareData, callback);
        Intent intent = new Intent(context, ShareAssitActivity.class);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    public static void shareWithRecord(Context context, int shareTo, ShareContent shareData, ShareCallback callback, boolean needRecord) {
        // The report is sent before the share screen opens, so it records the content as passed
        // in, not the user's later edits.
        if (needRecord) {
            recordShare(context, shareTo, shareData);
        }
        startShareAssist(context, shareTo, shareData, callback);
    }
}
