/*
 * Routes app-internal addresses for the sing-to-fame feature to screens and gates video recording.
 * jumpByAddress requires the activity=singtofame marker, then picks a branch by the first matching
 * path: web page, player, enroll or ugc. For the first three it copies query values into Intent
 * extras and starts the activity. The ugc branch hands off to recordOrUpload, which checks login
 * and any pending upload before launching VideoRecordActivity with an output file and the screen
 * to finish into.
 */
package com.zalnera.androidphone.ui.singtoknown;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnera.android.data.account.AccountPreferences;
import com.zalnera.android.data.model.CategoryInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.upload.AbstractUploadService;
import com.zalnera.android.upload.UploadRequest;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.ToastUtils;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.androidphone.ui.singtoknown.detail.SensationDetailActivity;
import com.zalnera.androidphone.videorecoder.VideoRecordActivity;
import com.zalnera.androidphone.videorecoder.configuration.CaptureConfiguration;
import com.zalnera.androidphone.videorecoder.configuration.CaptureQuality;
import com.zalnera.androidphone.videorecoder.configuration.CaptureResolution;
import com.zalnera.vas.gamecenter.CategoryWebActivity;
import com.zalnera.vas.gamecenter.R;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 路由处理
 */
public class SingRouter {
    public static final String ENROLL_URL = "app://aph.app.example/v4/activity/web?activity=singtofame&url=" + URLEncoder.encode("http://sing.example/app/enroll/?type=app");
    public static final String HOME_URL = "app://aph.app.example/v4/activity/web?activity=singtofame&url=" + URLEncoder.encode("http://sing.example/app/?type=app");
    
    /**
     * Matching uses indexOf, so the marker and paths may appear anywhere in the string. Returns
     * false for empty input, a missing marker, an unknown path or a parsing exception. backType
     * becomes the view_from extra on the three branches that build their own Intent.
     */
    public static boolean jumpByAddress(Context context, String address, int backType) {
        if (TextUtils.isEmpty(address)) {
            LogUtils.error("jumpByAddress address error");
            return false;
        }
        
        boolean ret = false;
        int index = address.indexOf("activity=singtofame");
        if (index != -1) {
            // Paths are tested in this order and only the first match runs, so an address
            // containing several of them goes to the web page.
            if (address.indexOf("app://aph.app.example/v4/activity/web") != -1) {
                Intent intent = new Intent(context, CategoryWebActivity.class);

                try {
                    // Splitting on ? and & yields the path plus each name=value pair. The first
                    // segment containing url= wins, and its decoded value goes in a CategoryInfo
                    // under _type; with no url= segment the activity starts without _type.
                    String[] vals = address.split("[?&]");
                    for (int i = 0; i < vals.length; ++i) {
                        int idx = vals[i].indexOf("url=");
                        if (idx != -1) {
                            String url = URLDecoder.decode(vals[i].substring(idx + 4));
                            CategoryInfo typeInfo = new CategoryInfo();
                            typeInfo.url = url;
                            intent.putExtra("_type", typeInfo);
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e + " ");
                    return false;
                }
                
                intent.putExtra("view_from", backType);
                // The web branch sets the singtofame flag on the Intent, while the ugc branch puts
                // the same flag into its Bundle.
                intent.putExtra("singtofame", true);
                
                context.startActivity(intent);
                ret = true;
            } else if (address.indexOf("app://aph.app.example/v4/player") != -1) {
                Intent intent = new Intent(context, SensationDetailActivity.class);

                try {
                    String[] vals = address.split("[&?]");
                    for (int i = 0; i < vals.length; ++i) {
                        int idx = vals[i].indexOf("type=");
                        if (idx != -1) {
                            String type = URLDecoder.decode(vals[i].substring(idx + 5));
                            intent.putExtra("type", type);
                            continue;
                        }
                        
                        idx = vals[i].indexOf("vid=");
                        if (idx != -1) {
                            String vid = URLDecoder.decode(vals[i].substring(idx + 4));
                            intent.putExtra("vid", vid);
                            continue;
                        }
                        
                        idx = vals[i].indexOf("sid=");
                        if (idx != -1) {
                            String sid = URLDecoder.decode(vals[i].substring(idx + 4));
                            intent.putExtra("sid", sid);
                            continue;
                        }
                        
                        // The player path is the first segment after the split. If neither
                        // halfscreen nor fullscreen appears, show_player is left unset.
                        idx = vals[i].indexOf("app://aph.app.example/v4/player/halfscreen");
                        if (idx != -1) {
                            intent.putExtra("show_player", 1);
                            continue;
                        }
                        
                        idx = vals[i].indexOf("app://aph.app.example/v4/player/fullscreen");
                        if (idx != -1) {
                            intent.putExtra("show_player", 0);
                            continue;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e + " ");
                    return false;
                }
                
                intent.putExtra("view_from", backType);
                
                context.startActivity(intent);
                ret = true;
            } else if (address.indexOf("app://aph.app.example/v4/activity/enroll") != -1) {
                Intent intent = new Intent(context, RegisterStepOneActivity.class);

                try {
                    // Each mode= value is parsed with ParseUtil.parseInt and stored under
                    // SingUpDataManager.PLAY_MODE_KEY. The loop doesn't break, so the last mode=
                    // wins.
                    String[] vals = address.split("[&?]");
                    for (int i = 0; i < vals.length; ++i) {
                        int idx = vals[i].indexOf("mode=");
                        if (idx != -1) {
                            String vid = URLDecoder.decode(vals[i].substring(idx + 5));
                            int modeVal = ParseUtil.parseInt(vid);
                            intent.putExtra(SingUpDataManager.PLAY_MODE_KEY, modeVal);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error(e + " ");
                    return false;
                }
                
                intent.putExtra("view_from", backType);
                
                context.startActivity(intent);
                ret = true;
            } else if (address.indexOf("app://aph.app.example/v4/activity/ugc") != -1) {
                Bundle args = new Bundle();
                args.putInt("action", 1);
                args.putBoolean("singtofame", true);
                CategoryInfo categoryInfo = new CategoryInfo();
                categoryInfo.url = "http://space.sing.example/?type=app";
                args.putSerializable("_type", categoryInfo);
                ret = recordOrUpload(context, CategoryWebActivity.class.getName(), args);
            }
        }

        return ret;
    }
    
    /**
     * finishActivityName and args are only forwarded to the recorder as extras, and they are left
     * out when empty or null. Returns false for a null context, a login prompt, or a folder error.
     * Returns true once a pending-upload prompt is shown or the recorder is started.
     */
    public static boolean recordOrUpload(Context context, String finishActivityName, Bundle args) {
        boolean ret = false;
        if (context == null) {
            return ret;
        } else if (!AccountPreferences.getLogin(context)) {
            PPTVAuth.login(context, null);
        } else {
            // If the upload service still holds an unfinished request, recording is skipped. The
            // user is offered a retry dialog, or a toast when the context isn't an Activity, and
            // true is returned because something was shown.
            UploadRequest r = AbstractUploadService.hasNotUploadRequested(context);
            if (r != null) {
                if (context instanceof Activity) {
                    new UploadFailedDialogHelper().showUploadFailedDialog((Activity) context, r);
                } else {
                    ToastUtils.showToast(context, R.string.upload_has_upload_already, Toast.LENGTH_SHORT);
                }
                
                return true;
            }

            Intent intent = new Intent(context, VideoRecordActivity.class);
            
            // The default folder is video_record under internal storage. It is replaced by the
            // app-specific external video_record folder whenever external storage is mounted.
            String outPath = context.getFilesDir().getAbsolutePath() + File.separator + "video_record" + File.separator;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                outPath = context.getExternalFilesDir("video_record").getAbsolutePath();
            }
            
            // An exception while creating the folder returns false before the recorder is started.
            try {
                File dir = new File(outPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                LogUtils.error("zhangsan create file error " + e);
                return ret;
            }
            
            // The file name is the current time in milliseconds plus .mp4, e.g. outPath/1234.mp4
            // for a clock value of 1234.
            intent.putExtra("com.zalnera.androidphone.EXTRA_OUTPUT_FILENAME", outPath + File.separator + System.currentTimeMillis() + ".mp4");
            // The recorder gets a fixed 480p, medium-quality CaptureConfiguration and names
            // VideoUpLoadActivity as its out activity.
            intent.putExtra("com.zalnera.androidphone.EXTRA_CAPTURE_CONFIGURATION", new CaptureConfiguration(CaptureResolution.RES_480P, CaptureQuality.MEDIUM, 24, -1));
            intent.putExtra("com.zalnera.androidphone.EXTRA_OUT_ACTIVITY_NAME", VideoUpLoadActivity.class.getName());
            
            if (!TextUtils.isEmpty(finishActivityName)) {
                intent.putExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_NAMES", finishActivityName);
            }
            if (args != null) {
                intent.putExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_EXTRAS", args);
            }
            
            // CLEAR_TOP|SINGLE_TOP is only stored as an extra for the finish activity. CLEAR_TOP
            // on this Intent makes Android close activities above an existing VideoRecordActivity
            // in the task.
            intent.putExtra("com.zalnera.androidphone.EXTRA_FINISH_ACTIVITY_FLAGS", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context such as an application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            
            context.startActivity(intent);
            ret = true;
        }
        
        return ret;
    }
}
