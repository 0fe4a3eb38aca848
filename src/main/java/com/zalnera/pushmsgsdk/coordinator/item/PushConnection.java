/*
 * Keeps one app's push channel over a shared ConnectionManager and relays what the channel reports
 * to that app as broadcasts. startMsgService asks the PushClient for a new PushChannel with this
 * object as its listener, then starts it with the app's client ID, app ID and key. The channel
 * calls back onLogined, onMessage, onConnectionLost and onLoginFailed, and each sends an Intent
 * carrying a numeric "action" code to the app's action, and to its receive package when one is
 * set. Subscribed tags are cached in a list loaded from the MainServiceListener and are subscribed
 * again after each login. setReceive and stopMsgService close the channel, and starts are
 * throttled to one per six seconds.
 */
package com.zalnera.pushmsgsdk.coordinator.item;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalnera.pushmsgsdk.SdkMainService;
import com.zalnera.pushmsgsdk.aidl.PTag;
import com.zalnera.pushmsgsdk.coordinator.MainServiceListener;
import com.zalnera.pushmsgsdk.util.LogUtil;
import com.ixraren.messaging.client.ConnectReturnCode;
import com.ixraren.messaging.client.ConnectionManager;
import com.ixraren.push.PushChannel;
import com.ixraren.push.PushClient;
import com.ixraren.push.PushListener;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 推送一个连接
 */
public class PushConnection implements PushListener {
    private static final String TAG = PushConnection.class.getSimpleName();

    /**
     * Window in milliseconds during which a new startMsgService call after a successful start
     * returns without doing anything.
     */
    private static final long MAX_DELAY_TIME = 6 * 1000;
    /**
     * Main Service
     */
    private SdkMainService m_MainService = null;
    /**
     * 主消息通道
     */
    private ConnectionManager mMainConnection;
    /**
     * Factory that builds a fresh channel on every start attempt; the channel is never reused
     * after stopMsgService.
     */
    private PushClient m_PushFactory = null;
    private PushChannel m_PushImp;
    private MainServiceListener m_Listener = null;
    /**
     * the App Information(模块)
     */
    private PushAppInfo m_AppInfo = null;
    /**
     * Time of the last successful startPushImp, or -1 when no start is counted; stopMsgService
     * resets it to -1.
     */
    private long mLastStartTime = -1;

    /**
     * Tags known for this app's package, loaded lazily from the listener; setTag, setTags and
     * removeLocalTag change it in place.
     */
    private List<PTag> m_ListPTag = null;

    /**
     * SdkMainService doubles as the MainServiceListener here, so the tag list comes from the
     * service itself.
     */
    public PushConnection(PushAppInfo info, SdkMainService service,
                          ConnectionManager mainConnection, PushClient pushFactory) {
        m_MainService = service;
        m_Listener = service;
        m_AppInfo = info;
        mMainConnection = mainConnection;
        m_PushFactory = pushFactory;
        if (m_Listener != null && m_AppInfo != null) {
            m_ListPTag = m_Listener.getTag(m_AppInfo.getM_AppPackageName());
        }
        LogUtil.d(TAG, "PushConnection " + info);
    }

    public PushConnection(MainServiceListener listener, PushAppInfo info,
                          SdkMainService service, ConnectionManager mainConnection,
                          PushClient pushFactory) {
        m_Listener = listener;
        m_AppInfo = info;
        m_MainService = service;
        mMainConnection = mainConnection;
        m_PushFactory = pushFactory;
        if (m_Listener != null && m_AppInfo != null) {
            m_ListPTag = m_Listener.getTag(m_AppInfo.getM_AppPackageName());
        }
    }

    /**
     * Called from onLogined because each start creates a new channel, which has none of the cached
     * subscriptions; does nothing while no channel exists.
     */
    private void addExistTag() {
        if (!m_ListPTag.isEmpty() && m_PushImp != null) {
            for (PTag tag : m_ListPTag) {
                m_PushImp.subscribe(tag.getName());
                LogUtil.d(TAG, "setTag--->" + tag.getName());
            }
        }
    }

    /**
     * Matches by tag name only and scans the whole list; a null list or null tag yields false.
     */
    private boolean isExistTag(PTag tag){
        boolean result = false;
        if (m_ListPTag != null && tag != null) {
            for (PTag tagInList : m_ListPTag) {
                if (tagInList.getName().equals(tag.getName())) {
                    result = true;
                }
            }
        }
        LogUtil.d(TAG,"isExistTag: " + result);
        return result;
    }

    /**
     * Uses the active network only; no active network counts as disconnected.
     */
    private boolean isNetConnect() {
        ConnectivityManager mConnManager = (ConnectivityManager) m_MainService
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = mConnManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return networkInfo.isAvailable();
        }
    }

    /**
     * Returns 0 on success, 1 when start throws IllegalStateException, 2 on any other exception,
     * and 3 when the client ID or app ID is missing, in which case no channel is created.
     */
    private int startPushImp() {
        int result;
        if (m_AppInfo != null && m_AppInfo.m_ClientID != null
                && m_AppInfo.m_AppID != null) {
            try {
                m_PushImp = m_PushFactory.createChannel(mMainConnection, this);
                m_PushImp.setLogFile(m_AppInfo.m_LoggerFile);
                m_PushImp.start(m_AppInfo.m_ClientID, m_AppInfo.m_AppID,
                        m_AppInfo.m_AppKey);
                LogUtil.d(TAG, "startPushImp logfile: " + m_AppInfo.m_LoggerFile);
                result = 0;
            } catch (IllegalStateException e) {
                result = 1;
                LogUtil.d(TAG, "startPushImp m_PushImp start: " + e.toString());
            } catch (Exception ex) {
                result = 2;
                LogUtil.d(TAG, "startPushImp m_PushImp start: " + ex.toString());
            }
            LogUtil.d(TAG, "startPushImp result: " + result);
        } else {
            result = 3;
        }
        return result;
    }

    public PushAppInfo getM_AppInfo() {
        return m_AppInfo;
    }

    public ConnectionManager getmMainConnection() {
        return mMainConnection;
    }

    /**
     * True only when a channel exists, a main connection is set and the channel reports itself
     * open; being open does not imply logged in.
     */
    public boolean isMsgServiceStart() {
        boolean result = false;
        if (m_PushImp != null && mMainConnection != null) {
            result = m_PushImp.isOpen();
        }
        LogUtil.d(TAG,"isMsgServiceStart result: "+result);
        return result;
    }

    /**
     * 是否与传入的appName对应一致
     *
     * @param name app名称
     */
    public boolean isSameApp(String name) {
        boolean result = false;
        if (name != null && name.equals(m_AppInfo.m_AppPackageName)) {
            result = true;
        }
        LogUtil.d(TAG,"isSameApp result: "+result);
        return result;
    }

    /**
     * 是否相同的连接
     *
     * @param info 连接信息
     * @return true为相同，false为不相同
     */
    public boolean isSameInfo(PushAppInfo info) {
        boolean result = false;

        if (m_AppInfo != null && m_AppInfo.isSame(info)) {
            result = true;
        }
        LogUtil.d(TAG,"isSameInfo result: "+result);
        return result;
    }

    /**
     * @return 当前是否登录
     */
    public boolean isServiceLogined() {
        boolean result = false;
        if (isMsgServiceStart() && m_PushImp != null) {
            result = m_PushImp.isConnected();
        }
        LogUtil.d(TAG,"isServiceLogined result: "+result);
        return result;
    }

    @Override
    public void onConnectionLost() {
        LogUtil.d(TAG, "onConnectionLost--->");
        // 通知APP其Socket与PPTV服务器断开
        Intent msgIntent = new Intent();
        msgIntent.setAction(m_AppInfo.m_AppAction);
        // Without a receive package the broadcast stays implicit and reaches any receiver
        // registered for the action.
        if (m_AppInfo.m_ReceivePackageName != null && !TextUtils.isEmpty(m_AppInfo.m_ReceivePackageName)) {
            msgIntent.setPackage(m_AppInfo.m_ReceivePackageName);
        }
        // Lets the broadcast reach apps that are installed but stopped.
        msgIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        Bundle bundle = new Bundle();
        bundle.putInt("action", 20014);
        bundle.putString("clientid", m_AppInfo.getM_ClientID());
        bundle.putString("infos", "onConnectionLost---> clientId: " + m_AppInfo.m_ClientID + ", action: " + m_AppInfo.m_AppAction + ", ip(port): " + m_AppInfo.m_ServerIP + ":" + m_AppInfo.m_ServerPort);

        msgIntent.putExtras(bundle);
        if (m_MainService != null) {
            m_MainService.sendBroadcast(msgIntent);
        }
    }

    @Override
    public void onLoginFailed(ConnectReturnCode reason) {
        LogUtil.d(TAG, "onLoginFailed--->" + reason + ", clientId: " + m_AppInfo.m_ClientID + ", action: " + m_AppInfo.m_AppAction + ", ip(port): " + m_AppInfo.m_ServerIP + ":" + m_AppInfo.m_ServerPort);
        // 通知APP其登录失败
        Intent msgIntent = new Intent();
        msgIntent.setAction(m_AppInfo.m_AppAction);
        if (m_AppInfo.m_ReceivePackageName != null && !TextUtils.isEmpty(m_AppInfo.m_ReceivePackageName)) {
            msgIntent.setPackage(m_AppInfo.m_ReceivePackageName);
        }
        msgIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        Bundle bundle = new Bundle();
        // 20013 marks a failed login; the return code is only included inside the "infos" text,
        // not as its own extra.
        bundle.putInt("action", 20013);
        bundle.putString("clientid", m_AppInfo.getM_ClientID());
        bundle.putString("infos", "onLoginFailed--->" + reason + ", clientId: " + m_AppInfo.m_ClientID + ", action: " + m_AppInfo.m_AppAction + ", ip(port): " + m_AppInfo.m_ServerIP + ":" + m_AppInfo.m_ServerPort);

        msgIntent.putExtras(bundle);
        if (m_MainService != null) {
            m_MainService.sendBroadcast(msgIntent);
        }
    }

    @Override
    public void onLogined() {
        LogUtil.d(TAG, "onLogined");
        Intent intent = new Intent();
        intent.setAction(m_AppInfo.m_AppAction);
        if (m_AppInfo.m_ReceivePackageName != null && !TextUtils.isEmpty(m_AppInfo.m_ReceivePackageName)) {
            intent.setPackage(m_AppInfo.m_ReceivePackageName);
        }
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        Bundle bundle = new Bundle();
        // 10002 marks a successful login; only the action code and client ID are sent, with no
        // "infos" text.
        bundle.putInt("action", 10002);
        bundle.putString("clientid", m_AppInfo.getM_ClientID());
        intent.putExtras(bundle);
        if (m_MainService != null) {
            m_MainService.sendBroadcast(intent);
            LogUtil.d(TAG,
                    "onLogined--->" + m_AppInfo.m_ClientID + " ; "+m_AppInfo.m_ServerIP+" ; "+m_AppInfo.m_AppAction);
        } else {
            LogUtil.e(TAG, "onLogined--->m_MainService==null");
        }
        // Runs even when the broadcast could not be sent, so subscriptions are restored
        // regardless.
        addExistTag();
    }

    @Override
    public void onMessage(String id, String tag, byte[] message) {
        try {
            // The UTF-8 decoding is only for the log line; the broadcast below carries the raw
            // bytes.
            LogUtil.d(TAG, "message[tag:" + id + ", msgid:" + tag + "]: " + (new String(message, "UTF-8")) + "package:" + m_AppInfo.m_AppPackageName + ", receiver: "+m_PushImp.toString()+", pushConnection: "+ this.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        if (m_AppInfo.m_ReceivePackageName != null && !TextUtils.isEmpty(m_AppInfo.m_ReceivePackageName)) {
            intent.setPackage(m_AppInfo.m_ReceivePackageName);
        }
        intent.setAction(m_AppInfo.m_AppAction);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        Bundle bundle = new Bundle();
        // 10001 marks a pushed message; unlike the other callbacks, no "clientid" extra is added.
        bundle.putInt("action", 10001);

        bundle.putByteArray("payload", message);
        bundle.putString("infos", "onMessage---> clientId: " + m_AppInfo.m_ClientID + ", action: " + m_AppInfo.m_AppAction + ", ip(port): " + m_AppInfo.m_ServerIP + ":" + m_AppInfo.m_ServerPort);
        intent.putExtras(bundle);
        if (m_MainService != null) {
            m_MainService.sendBroadcast(intent);
        }
    }

    /**
     * Unsubscribes on the live channel first, then drops the first cached tag with the same name;
     * the cache is updated even when no channel exists.
     */
    public void removeLocalTag(PTag tag) {
        LogUtil.d(TAG,"removeLocalTag");
        if (m_ListPTag == null && m_AppInfo != null) {
            m_ListPTag = m_Listener.getTag(m_AppInfo.getM_AppPackageName());
        }
        if (m_PushImp != null) {
            LogUtil.d(TAG, "removeTag--->" + tag.getName());
            m_PushImp.unsubscribe(tag.getName());
        }

        PTag removeTag = null;
        if (m_ListPTag != null && !m_ListPTag.isEmpty() && tag != null) {
            for (PTag tagInList : m_ListPTag) {
                if (tagInList.getName().equals(tag.getName())) {
                    removeTag = tagInList;
                    break;
                }
            }
            if (removeTag != null) {
                m_ListPTag.remove(removeTag);
            }

        }
    }

    /**
     * 设置是否接收推送的消息
     */
    public void setReceive(boolean isReceive) {
        LogUtil.d(TAG,"setReceive--->"+isReceive);
        m_AppInfo.m_IsReceive = isReceive;
        if (isReceive && isNetConnect()) {
            // An already connected channel is left alone so a repeated call does not tear down a
            // working login.
            if (m_PushImp != null && m_PushImp.isConnected()) {
                LogUtil.d(TAG,"setReceive push is logined!");
            } else {
                startMsgService();
            }
        } else {
            stopMsgService();
        }
    }

    /**
     * 设置单个tag并返回成功标记，0 为失败，1为成功
     */
    public int setTag(PTag tag) {
        int result = 0;
        if (m_ListPTag == null && m_AppInfo != null) {
            m_ListPTag = m_Listener.getTag(m_AppInfo.getM_AppPackageName());
        }
        if (m_PushImp != null && !isExistTag(tag)) {
            LogUtil.d(TAG, "setTag--->" + tag.getName());
            m_PushImp.subscribe(tag.getName());
            m_ListPTag.add(tag);
            result = 1;
        }
        return result;
    }
    /**
     * 设置多个tag并返回设置成功的tag数量
     */
    public int setTags(PTag[] tags) {
        int result = 0;
        if (m_ListPTag == null && m_AppInfo != null) {
            m_ListPTag = m_Listener.getTag(m_AppInfo.getM_AppPackageName());
        }
        for (PTag tag : tags) {
            if (m_PushImp != null && tag != null && !isExistTag(tag)) {
                LogUtil.d(TAG, "setTag--->" + tag.getName());
                m_PushImp.subscribe(tag.getName());
                m_ListPTag.add(tag);
                ++result;
            }
        }
        return result;
    }
    /**
     * The new connection only takes effect at the next startPushImp; a running channel keeps the
     * one it was created with.
     */
    public void setmMainConnection(ConnectionManager mMainConnection) {
        this.mMainConnection = mMainConnection;
    }

    /**
     * start the msg service the socket know the push server
     */
    public synchronized void startMsgService() {
        LogUtil.d(TAG, "startMsgService");
        if (isMsgServiceStart()) {
            LogUtil.d(TAG, "startMsgService serviceStarted and return!");
        } else if (isServiceLogined()) {
            LogUtil.d(TAG, "startMsgService serviceLogined and return!");
        } else {
            // Example: last start at 10,000 ms and now 15,000 gives 16,000 >= 15,000, so it
            // returns; at 17,000 it stops and starts again.
            if (mLastStartTime != -1
                    && mLastStartTime + MAX_DELAY_TIME >= System
                    .currentTimeMillis()) {
                LogUtil.d(TAG, "startMsgService last started in 6 seconds and return!");
                return;
            } else if (mLastStartTime != -1) {
                // The channel was just found not open, so this mainly clears mLastStartTime before
                // the new attempt.
                stopMsgService();
            }
            LogUtil.d(TAG,"startMsgService isReceive: " + m_AppInfo.m_IsReceive +", mMainConnection == null: "+(mMainConnection == null));

            // Nothing is started while receiving is off or before a main connection has been set
            // through setmMainConnection.
            if (m_AppInfo.m_IsReceive && mMainConnection != null) {// 如果获取到了mainConnection，就开始链接Push服务器
               int connectCode = startPushImp();

                if (connectCode == 0) {
                    // Only a successful start arms the throttle, so failed attempts can be retried
                    // at once.
                    mLastStartTime = System.currentTimeMillis();
                    LogUtil.d(
                            TAG,
                            "info : [clientid="
                                    + m_AppInfo.m_ClientID + ", appPackageName=" + m_AppInfo.m_AppPackageName
                                    + ", appID="
                                    + m_AppInfo.m_AppID + ", as_master=" + m_AppInfo.m_AsMaster
                                    + "]"
                                    + m_AppInfo.m_ServerIP);
                } else if (connectCode == 1 || connectCode == 2) {
                    // Codes 1 and 2 mean a channel may exist in a half-started state; code 3
                    // created none, so nothing is stopped.
                    stopMsgService();
                }
            }
        }

    }

    /**
     * stop the msg service and disconnect with Push server
     */
    public void stopMsgService() {
        LogUtil.d(TAG, "stopMsgService");
        mLastStartTime = -1;
        // A channel that exists but is not open is not closed or cleared here; the next
        // startPushImp replaces it.
        if (isMsgServiceStart() && m_PushImp != null) {
            m_PushImp.close();
            m_PushImp = null;
        }
    }

}
