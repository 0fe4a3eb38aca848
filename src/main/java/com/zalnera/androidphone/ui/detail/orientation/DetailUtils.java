/*
 * Static helpers shared by the detail screen. They cover paging of episode and download lists,
 * formatting of times and durations, choosing icons and category or client names from codes, and
 * toasts and dialogs for login, VIP, network and start-time messages. They also decide whether to
 * show an episode grid or allow a download, and fetch virtual-channel videos page by page.
 * buildPages uses pageCount, and shouldShowEpisodes uses hasNumericTitle. formatDuration keeps a
 * shared StringBuilder and Formatter between calls.
 */
package com.zalnera.androidphone.ui.detail.orientation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnera.android.data.DataService;
import com.zalnera.android.data.channel.ChannelFollowInfo;
import com.zalnera.android.data.common.DataCommon;
import com.zalnera.android.data.model.ChannelColumn;
import com.zalnera.android.data.model.ChannelDetail;
import com.zalnera.android.data.model.ChannelInfo;
import com.zalnera.android.data.model.ChannelInfo2;
import com.zalnera.android.data.model.DownloadItem;
import com.zalnera.android.data.model.VirtualChannelResult;
import com.zalnera.android.data.model.Video;
import com.zalnera.android.download.provider.DownloadInfo;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.ConfigUtil;
import com.zalnera.android.util.LogUtils;
import com.zalnera.android.util.NetworkUtils;
import com.zalnera.android.util.TimeUtil;
import com.zalnera.androidphone.auth.PPTVAuth;
import com.zalnera.vas.gamecenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class DetailUtils {

    /**
     * Rounds up: with 25 items and 3 × 4 per page, 25 % 12 is 1, so 25 / 12 + 1 gives 3 pages. A
     * count of 0 gives 0 pages, and a zero rowNum or lineNum makes the division throw.
     */
    public static int pageCount(int count, int rowNum, int lineNum) {
        int page = count % (rowNum * lineNum) != 0 ? count / (rowNum * lineNum) + 1 : count / (rowNum * lineNum);
        return page;
    }

	
	/**
	 * 获取站点图标
	 */
	public static Drawable getSiteIcon(Context context, int site) {

		Drawable result = null;
		// Site codes with no case here, such as 8 or 17, fall through to default and return null,
		// so callers must handle a missing icon.
		switch (site) {
		case 1:
			result = context.getResources().getDrawable(R.drawable.youku);
			break;

		case 21:
			result = context.getResources().getDrawable(R.drawable.baidu);
			break;

		case 2:
			result = context.getResources().getDrawable(R.drawable.tudou);
			break;

		case 22:
			result = context.getResources().getDrawable(R.drawable.mangotv);
			break;

		case 3:
			result = context.getResources().getDrawable(R.drawable.souhu);
			break;

		case 4:
			result = context.getResources().getDrawable(R.drawable.sina);
			break;

		case 5:
			result = context.getResources().getDrawable(R.drawable.qiyi);
			break;

		case 6:
			result = context.getResources().getDrawable(R.drawable.leshi);
			break;

		case 7:
			result = context.getResources().getDrawable(R.drawable.tencentvideo);
			break;

		case 9:
			result = context.getResources().getDrawable(R.drawable.pps);
			break;

		case 10:
			result = context.getResources().getDrawable(R.drawable.xunlei);
			break;

		case 11:
			result = context.getResources().getDrawable(R.drawable.tv56);
			break;

		case 12:
			result = context.getResources().getDrawable(R.drawable.ku6);
			break;

		case 13:
			result = context.getResources().getDrawable(R.drawable.m1905);
			break;

		case 14:
			result = context.getResources().getDrawable(R.drawable.fenxing);
			break;

		case 15:
			result = context.getResources().getDrawable(R.drawable.pptv);
			break;

		case 16:
			result = context.getResources().getDrawable(R.drawable.tianyi);
			break;

		case 20:
			result = context.getResources().getDrawable(R.drawable.huashutv);
			break;
		default:
			break;
		}
		return result;
	}


    public static Toast showPopupToast(
            final CharSequence text, Context context) {
        Toast toast = new Toast(context);
        LinearLayout yo = new LinearLayout(
                context);

        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);

        // Converts 14 dp to pixels; on a screen with density 2.0 the padding is 28 px on every
        // side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        tv.setGravity(Gravity.LEFT | Gravity.TOP);
        tv.setBackgroundResource(R.drawable.player_popbg);
        yo.addView(tv);
        toast.setView(yo);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // The toast is already showing; it is returned so the caller can cancel it early.
        return toast;
    }


    public static ChannelDetail findChannelItem(ChannelInfo2 channelInfos, int type) {
        ChannelDetail channel = null;
        if (channelInfos == null || channelInfos.channelDetails == null || channelInfos.channelDetails.isEmpty()) {
            return channel;
        }
        // The loop does not stop at a match, so when several details share the type the last one
        // wins.
        for (ChannelDetail item : channelInfos.channelDetails) {
            if (item != null && item.type == type) {
                channel = item;
            }
        }
        return channel;
    }

    public static CharSequence formatModifyTime(long modifyTime) {
        String sTime = "";

        try {
            long currentTime = new Date().getTime();
            // The gap is in milliseconds. Under 3 minutes, and also any future time since the gap
            // is then negative, gives the "just now" text. Under an hour gives whole minutes, so
            // 10.5 minutes shows as 10.
            if (currentTime - modifyTime < 3 * 60 * 1000) {
                sTime = "刚刚";
            } else if (currentTime - modifyTime < 60 * 60 * 1000) {
                sTime = (currentTime - modifyTime) / (1000 * 60) + "分钟前";
            } else {

                Date today = new Date();           //当前时间
                Calendar todayCalendar = Calendar.getInstance();
                todayCalendar.setTime(today);
                todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
                todayCalendar.set(Calendar.MINUTE, 0);
                todayCalendar.set(Calendar.SECOND, 0);
                todayCalendar.set(Calendar.MILLISECOND, 0);
                Date todayStart = todayCalendar.getTime();       //今天的0时0分0秒
                // Stepping the same calendar back one day gives midnight of yesterday, which
                // bounds the "yesterday" branch. Anything older gets month, day and time.
                todayCalendar.add(Calendar.DATE, -1);
                Date yesterdayStart = todayCalendar.getTime(); //昨天的0时0分0秒
                SimpleDateFormat time_format = new SimpleDateFormat("HH:mm");
                if (modifyTime >= todayStart.getTime()) {
                    sTime = time_format.format(modifyTime);
                } else if (modifyTime >= yesterdayStart.getTime()) {
                    sTime = "昨天" + time_format.format(modifyTime);
                } else {
                    SimpleDateFormat date_format = new SimpleDateFormat("MM月dd日 HH:mm");
                    sTime = date_format.format(modifyTime);
                }
            }
        } catch (Exception e) {
            // On any failure the error is logged and the empty string is returned.
            LogUtils.error("jijian: convert modifyTime fails, modifytime: " + modifyTime);
        }
        return sTime;
    }

    /**
     * Shared by every formatDuration call. Each call clears the buffer first and copies its text
     * out with toString before the next call reuses it.
     */
    private static StringBuilder mFormatBuilder = new StringBuilder();

    private static Formatter mFormatter = new Formatter(mFormatBuilder,
            Locale.getDefault());

    /**
     * Takes seconds. 3725 gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05", while 125 has
     * no hours and shows as "02:05".
     */
    public static String formatDuration(int duration) {
        int seconds = duration % 60;
        int minutes = (duration / 60) % 60;
        int hours = duration / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter
                    .format("%d:%02d:%02d", hours, minutes, seconds).toString();// 小时格式
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds)
                    .toString();

        }

    }

    /**
     * 获取CldMode的状态
     */
    public static String applyCldMode(Context context, String cldMode, String channelId) {
        String ret = cldMode;
        try {
            // A mode already equal to "1" is returned unchanged. Otherwise the channel may switch
            // to "1" only if it is absent from the pipe-separated list stored in config.
            if (!"1".equals(cldMode)) {
                String channelStr = ConfigUtil.getBlackChannels(context, "");
                String[] channels = TextUtils.isEmpty(channelStr) ? null : channelStr
                        .split("\\|");

                boolean isExist = false;

                if (channels != null && channelId != null) {

                    for (String channel : channels) {
                        if (channelId.equals(channel)) {
                            isExist = true;
                            break;
                        }
                    }
                }

                if (!isExist) {
                    // For a channel not in the list, the configured mode, which defaults to "0",
                    // decides. Only "1" changes the result, so any other value keeps the caller's
                    // mode.
                    cldMode = ConfigUtil.getCldMode(context, "0");

                    if ("1".equals(cldMode)) {
                        ret = "1";
                    }

                }


            }

        } catch (Exception e) {
        }
        // Any exception leaves ret at the mode passed in.
        return ret;
    }

    /**
     * 获取分类的名称
     */
    public static String getCategoryName(String channelId) {
        // Ids with no case, including ones that do not parse to a listed number, get the "other"
        // name.
        switch (ParseUtil.parseInt(channelId)) {
            case 1:
                return "电影";
            case 2:
                return "电视剧";
            case 3:
                return "动漫";
            case 4:
                return "综艺";
            case 5:
                return "体育";
            case 6:
                return "热点";
            case 7:
                return "游戏";
            case 75099:
                return "VIP";
            case 75199:
                return "音乐";
            case 75340:
                return "搞笑";
            case 75374:
                return "娱乐";
            case 210548:
                return "纪录片";
            case 210602:
                return "财经";
            default:
                return "其他";
        }

    }
    /**
     * Returns null, not an empty list, for a null or empty list. Pages are numbered from 0, while
     * beginNum and endNum count items from 1.
     */
    public static ArrayList<PageInfo> buildPages(ArrayList<DownloadItem> list,int rowNum,int lineNum) {
        ArrayList<PageInfo>pageInfoList=null;
        if (list!=null&&list.size()>0){
            pageInfoList=new ArrayList<PageInfo>();
            int pageCount=pageCount(list.size(), rowNum, lineNum);
            LogUtils.error("pageCount:"+pageCount);
            for (int page=0;page<pageCount;page++){
                // With 25 items and 12 per page: page 0 covers items 1–12, page 1 covers 13–24,
                // and page 2 covers 25–25. On that last page the numbers are equal, so it takes
                // the else branch and endTitle stays null.
                int beginNum=page* rowNum* lineNum+1;
                int endNum=(page+1)* (rowNum* lineNum);
                if (endNum>list.size()){
                    endNum=list.size();
                }
                LogUtils.error("begin:"+beginNum+"end:"+endNum);
                PageInfo pageInfo=new PageInfo();
                if (endNum>beginNum){
                    LogUtils.error("end>begin");
                    pageInfo.startTitle = list.get(beginNum-1).getTitle();
                    pageInfo.endTitle = list.get(endNum-1).getTitle();
                    pageInfo.index = page;
                }else{
                    LogUtils.error("end=begin");
                    pageInfo.startTitle = list.get(beginNum-1).getTitle();
                    pageInfo.index = page;
                }
                pageInfoList.add(pageInfo);
            }
        }
        return  pageInfoList;
    }

    public static void requireLogin(Activity act,String login,String message,int loginType) {
        // A null message falls back to the app's default login prompt string.
        if (message == null) {
            Toast.makeText(act,act.getString(R.string.detail_if_login),Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(act,message,Toast.LENGTH_SHORT).show();
        }
        // A non-zero loginType below 65535, negatives included, is passed to the login call; 0 or
        // anything from 65535 up logs in with a null type.
        if(loginType != 0 && loginType < 65535){
            PPTVAuth.login(act, loginType, new Bundle[0]);
        }else{
            PPTVAuth.login(act, null, new Bundle[0]);
        }
    }

    public static void showLeftTime(Context context, long scptime) {
        // scptime is in seconds and is scaled to milliseconds before being compared with the
        // current time. A start time already passed shows nothing.
        long s = scptime * 1000 - com.zalnera.android.data.common.TimeHelper.currentTime();
        if (s < 0) {
            return;
        }
        Toast t = Toast.makeText(context, String.format("剩余%s开播", TimeUtil.getLeftTime(s)), Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    @Deprecated
    public static void unusedPlay(Context activity, ChannelColumn ColumnInfo, ChannelFollowInfo ChannelItem, Video video, int videoPosition, ChannelInfo ChannelInfo) {
    }

    public static void showVipDialog(Context context, String message, final long vid) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window's content is replaced with the custom layout, so
        // the text and buttons found below belong to that layout.
        dialog.show();
        Window win = dialog.getWindow();
        win.setContentView(R.layout.default_message_dialog);
        ((TextView) win.findViewById(R.id.text)).setText(message);
        ((TextView) win.findViewById(R.id.ok)).setOnClickListener(new VipDialogClickListener(vid, context, dialog));
        ((TextView) win.findViewById(R.id.cancel)).setOnClickListener(new CancelDialogClickListener(dialog));
    }

    /**
     * Appends to the given list rather than replacing it, so items already in the list count
     * toward result.maxTotal. Pages of 200 are requested starting at page 1.
     */
    public static void fillVirtualVideos(ArrayList<Video> list, Context context, int type,
                                         String columnId) {
        if(list == null)
        	return;

        String platform = DataCommon.platform == null ? "android" : DataCommon.platform.toString();
    	String pagesize = "200";
    	String page = "";
    	
    	int i=1;
        while(true){
        	page = String.valueOf(i);
        	VirtualChannelResult result = DataService.getVirtualChannel(context, columnId, pagesize, page, platform, String.valueOf(type));
        	ArrayList<Video> videos = null;
        	// The check comes after the request, and it ends the loop once ten pages have been
        	// handled.
        	if(i > 10){	//最多循环10次
        		break;
        	}
            if (result != null) {
                videos = result.getVideos(type);
                if(videos != null){
                	list.addAll(videos);
                }
            }
            // Stops on a failed request, an empty page, or once the list holds at least maxTotal
            // items.
            if(result == null || videos == null || videos.isEmpty()
            		|| list.size() >= result.maxTotal)	//条数满足或为空，结束
            	break;
            i++;
        }
        LogUtils.error("fill videos->"+list.size());
    }

    public static boolean checkNetwork(Context context) {
        // Returns false and shows a network-error toast when no network is available, so callers
        // can simply return on false.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    public static boolean hasNumericTitle(ChannelInfo2 channel) {
        if (channel == null || channel.getVideoList() == null) {
            return false;
        }
        // Only the first four titles at most are examined.
        int size = channel.getVideoList().size() > 4 ? 4 : channel.getVideoList().size();
        for (int i = 0; i < size; i++) {
            String title = channel.getVideoList().get(i).getTitle();
            try {
                // A title of up to 4 characters that parses as an integer, such as "01", gives
                // true. A short non-numeric title, or a null one whose exception is caught, moves
                // on to the next. The first title longer than 4 characters ends the check with
                // false.
                if (title.length() <= 4) {
                    Integer.parseInt(title);
                    return true;
                }
            } catch (Exception e) {
                continue;
            }
            // 首个较长的标题即结束检查
            break;
        }

        return false;
    }

    public static  boolean canDownload(List<DownloadInfo> downloadInfos){
        // Only the first entry decides. An empty or null list, or a null first entry, allows the
        // download, and a channelType of "2" or "3" blocks it.
        if(downloadInfos == null || downloadInfos.isEmpty()) return true;
        DownloadInfo downloadInfo = downloadInfos.get(0);
        if(downloadInfo == null) return true;
        if("2".equals(downloadInfo.channelType) || "3".equals(downloadInfo.channelType)){
            return false;
        }
        return true;
    }


    public static int shouldShowEpisodes(ChannelInfo2 channel) {
        // Returns 1 when the list is non-empty and episodes are forced. It also returns 1 when the
        // type is "2" or "3", or the channel is episodic, and the first titles are numeric.
        // Otherwise it returns 0.
        if (channel != null && channel.getVideoList() != null && channel.getVideoList().size() > 0
                && (channel.isForceEpisodes() || ((channel.getType().equals("2") || channel.getType().equals("3") || channel.isEpisodic()) && DetailUtils.hasNumericTitle(channel)))) {
            return 1;
        } else {
            return 0;
        }
    }


    public static String getClientName(String client) {
        // Null, empty, "unknown" and any code not matched below all give the empty string, so the
        // caller can show no source text.
        if (client == null || client.equals("")
                || client.equals("unknown")) {
            return "";
        }

        if (client.equals("aph")) {
            return "来自Android客户端";
        } else if (client.equals("apd")) {
            return "来自Apad客户端";
        } else if (client.equals("atv")) {
            return "来自AndroidTV客户端";
        } else if (client.equals("clt")) {
            return "来自Windows客户端";
        } else if (client.equals("ik")) {
            return "来自IKan播放器";
        } else if (client.equals("web")) {
            return "来自PPTV网页";
        } else if (client.equals("wph")) {
            return "来自WinPhone客户端";
        } else if (client.equals("wpd")) {
            return "来自WindowsMetro客户端";
        } else if (client.equals("iph")) {
            return "来自iphone客户端";
        } else if (client.equals("ipd")) {
            return "来自ipad客户端";
        } else if (client.equals("box")) {
            return "来自PPTV机顶盒客户端";
        } else if (client.equals("mcl")) {
            return "来自Mac客户端";
        } else {
            return "";
        }
    }
}
